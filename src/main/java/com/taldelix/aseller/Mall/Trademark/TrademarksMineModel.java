/*
 * Fetches the two trademark lists for the current mask through one POST endpoint and keeps each
 * raw response for the presenter to read. A do* method builds the parameters and passes itself as
 * the callback together with a string mark. The three callback methods route on that mark to the
 * matching result field and presenter method. The presenter then pulls data, msg or code out of
 * the stored map, so a result field must be stored before the presenter is notified.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TrademarksMineModel implements CallbackListener {

    private final String TAG = "TrademarksMineModel";
    private TrademarksMinePresenter presenter;
    private NetworkRequest networkRequest;


    public TrademarksMineModel(TrademarksMinePresenter presenter){
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * Routes on the mark given to requestPost, so the strings here must match the ones used in the
     * do* methods. A mark that matches neither branch is only logged. The map is stored before the
     * presenter is told, because the presenter reads it through the getters.
     */
    public void returnSuccess(String callbackMark, Map<String, Object> result) {
        Log.i(TAG,callbackMark+" - "+result.toString());
        if(callbackMark.equals("doGetMyTrademarkList")) {
            result_getMyTrademarkList = result;
            presenter.getMyTrademarkListSuccess();
        }else if(callbackMark.equals("doGetTradingTrademarkList")) {
            result_getTradingTrademarkList = result;
            presenter.getTradingTrademarkListSuccess();
        }
    }
    /**
     * The error result is stored as well, so the presenter's msg getter returns the message from
     * this error response.
     */
    public void returnError(String callbackMark, String errorCode, Map<String, Object> result) {
        Log.e(TAG,callbackMark+"_Error - "+errorCode);
        if(callbackMark.equals("doGetMyTrademarkList")) {
            result_getMyTrademarkList = result;
            presenter.getMyTrademarkListError();
        }else if(callbackMark.equals("doGetTradingTrademarkList")) {
            result_getTradingTrademarkList = result;
            presenter.getTradingTrademarkListError();
        }
    }
    /**
     * No response exists here, so the result fields keep whatever the last callback stored. The
     * presenter shows a fixed network-error string instead of reading msg.
     */
    public void requestFailure(String callbackMark, Exception e) {
        Log.e(TAG,callbackMark+"_Failure - "+e.toString());
        if(callbackMark.equals("doGetMyTrademarkList")) {
            presenter.getMyTrademarkListFailure();
        }else if(callbackMark.equals("doGetTradingTrademarkList")) {
            presenter.getTradingTrademarkListFailure();
        }
    }


    // 获取商标列表
    public void doGetMyTrademarkList(String maskId, String page) {
        // Both list requests post to the same address; the "action" value picks which list the
        // server returns.
        String apiUrl= networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/my-brand");
        params.put("token", UserInfo.getToken());
        // The page number travels as a string: the presenter sends "1" on refresh and its last
        // page plus one on load-more.
        params.put("p", page);
        params.put("maskId", maskId);

        networkRequest.requestPost(this, "doGetMyTrademarkList", apiUrl, params);
    }
    private Map<String, Object> result_getMyTrademarkList;
    public Map<String, Object> getMyTrademarkList_data(){
        return ObjectUtil.getMap(result_getMyTrademarkList, "data");
    }
    public String getMyTrademarkList_msg(){
        return ObjectUtil.getString(result_getMyTrademarkList, "msg");
    }
    public String getMyTrademarkList_code(){
        return ObjectUtil.getString(result_getMyTrademarkList, "code");
    }
    // 获取商标列表
    public void doGetTradingTrademarkList(String maskId, String page, String type) {
        String apiUrl= networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/my-going");
        params.put("token", UserInfo.getToken());
        params.put("p", page);
        params.put("maskId", maskId);
        // Carries the presenter's filter value (0 to 4 from the selector), sent as text.
        params.put("type", type);

        networkRequest.requestPost(this, "doGetTradingTrademarkList", apiUrl, params);
    }
    private Map<String, Object> result_getTradingTrademarkList;
    public Map<String, Object> getTradingTrademarkList_data(){
        return ObjectUtil.getMap(result_getTradingTrademarkList, "data");
    }
    public String getTradingTrademarkList_msg(){
        return ObjectUtil.getString(result_getTradingTrademarkList, "msg");
    }
    public String getTradingTrademarkList_code(){
        return ObjectUtil.getString(result_getTradingTrademarkList, "code");
    }

}
