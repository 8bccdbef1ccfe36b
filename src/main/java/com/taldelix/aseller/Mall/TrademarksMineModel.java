/*
 * Model for a trademarks screen that sends two list queries and passes their outcomes to the
 * presenter through tagged callbacks. Both queries post to the same endpoint and differ only in
 * their "action" field, plus an extra type field for the trading list. When a response comes back,
 * the callback with the matching tag stores it in that query's field and then notifies the
 * presenter. The getters read from these stored maps, so they show the latest response only once
 * its callback has run.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TrademarksMineModel implements CallbackListener {

    /* 变量区 */
    private final String TAG = "TrademarksMineModel";

    private TrademarksMinePresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Latest response map for each query; null until its first success or error callback, and left
     * untouched by requestFailure.
     */
    private Map<String, Object> result_getMyTrademarkList;
    private Map<String, Object> result_getTradingTrademarkList;

    /* 构造函数 */
    public TrademarksMineModel(TrademarksMinePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /* 网络访问返回结果 */
    @Override
    public void returnSuccess(String tag, Map<String, Object> retMap) {
        Log.i(TAG, tag + " - " + retMap.toString());
        // The tag equals the string passed to requestPost by each request method; any other tag is
        // only logged.
        if(tag.equals("doGetMyTrademarkList")){
            result_getMyTrademarkList = retMap;
            presenter.getMyTrademarkListSuccess();
        }else if(tag.equals("doGetTradingTrademarkList")){
            result_getTradingTrademarkList = retMap;
            presenter.getTradingTrademarkListSuccess();
        }
    }

    @Override
    public void returnError(String tag, String errDesc, Map<String, Object> retMap) {
        Log.e(TAG, tag + "_Error - " + errDesc);
        if(tag.equals("doGetMyTrademarkList")){
            // Error responses also replace the stored map, so the code and msg getters then report
            // the error payload.
            result_getMyTrademarkList = retMap;
            presenter.getMyTrademarkListError();
        }else if(tag.equals("doGetTradingTrademarkList")){
            result_getTradingTrademarkList = retMap;
            presenter.getTradingTrademarkListError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());
        // No response map exists on this path, so the stored result from an earlier call stays in
        // place.
        if(tag.equals("doGetMyTrademarkList")){
            presenter.getMyTrademarkListFailure();
        }else if(tag.equals("doGetTradingTrademarkList")){
            presenter.getTradingTrademarkListFailure();
        }
    }

    /* 网络请求 */

    public void doGetMyTrademarkList(String maskId, String page){
        // Both requests use this URL, and the "action" entry tells the server which list to
        // return.
        String actionUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> requestData = new HashMap<String, String>();
        requestData.put("action","lsp/square/my-brand");
        requestData.put("token", UserInfo.getToken());
        requestData.put("p", page);
        requestData.put("maskId", maskId);
        // This tag must match the literal checked in the callbacks, or the response never reaches
        // the presenter.
        networkRequest.requestPost(this,"doGetMyTrademarkList", actionUrl, requestData);
    }

    public void doGetTradingTrademarkList(String maskId, String page, String type){
        String actionUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> requestData = new HashMap<String, String>();
        requestData.put("action","lsp/square/my-going");
        requestData.put("token", UserInfo.getToken());
        requestData.put("p", page);
        requestData.put("maskId", maskId);
        // The type field is the only parameter the trading-list request adds over the my-brand
        // request.
        requestData.put("type", type);
        networkRequest.requestPost(this,"doGetTradingTrademarkList", actionUrl, requestData);
    }

    /* 返回结果 */

    public Map<String, Object> getMyTrademarkList_data(){
        // Reads the "data" entry of the stored response, which may come from an error reply as
        // well as a success.
        return ObjectUtil.getMap(result_getMyTrademarkList, "data");
    }

    public String getMyTrademarkList_msg(){
        return ObjectUtil.getString(result_getMyTrademarkList, "msg");
    }

    public String getMyTrademarkList_code(){
        return ObjectUtil.getString(result_getMyTrademarkList, "code");
    }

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
