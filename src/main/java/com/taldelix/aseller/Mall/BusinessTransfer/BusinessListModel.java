/*
 * Sends the two list requests and keeps each raw response for the presenter to read. Both requests
 * post to the same endpoint and pick the server action through the "action" parameter.
 * NetworkRequest reports back through the CallbackListener methods, tagged with the name passed to
 * requestPost. That name routes the result into the matching field before the presenter is
 * notified. The presenter then pulls the data, msg or code through the getters.
 */
package com.taldelix.aseller.Mall.BusinessTransfer;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class BusinessListModel implements CallbackListener {
    private final String TAG = "BusinessListModel";

    private BusinessListPresenter presenter;
    private NetworkRequest networkRequest;

    public BusinessListModel(BusinessListPresenter presenter){
        this.presenter = presenter;

        networkRequest = new NetworkRequest();
    }



    /**
     * Last response to doGetBusinessList, from a success or a server error; a transport failure
     * leaves the earlier value in place.
     */
    private Map<String, Object> result_getBusinessList;

    /**
     * page is 1-based as sent by the presenter; all is "1" for the hall and "0" for the sold tab.
     */
    public void doGetBusinessList(String maskId, String page, String all)
    {

        String urlAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/business/list");
        params.put("token", UserInfo.getToken());
        params.put("p", page);
        params.put("maskId", maskId);
        params.put("all", all);

        // The name "doGetBusinessList" is the key that returnSuccess and the other callbacks match
        // on, so it must stay equal to those checks.
        networkRequest.requestPost(this, "doGetBusinessList", urlAddr, params);

    }

    /**
     * Each getter reads from the last stored response, so it only has fresh content after the
     * matching callback has run.
     */
    public Map<String, Object> getBusinessList_data() {
        return ObjectUtil.getMap( result_getBusinessList, "data" );
    }

    public String getBusinessList_msg() {
        return ObjectUtil.getString( result_getBusinessList, "msg"  );
    }

    public String getBusinessList_code(){
        return ObjectUtil.getString( result_getBusinessList, "code"  );
    }

    private Map<String, Object> result_getBoughtList;

    public void doGetBoughtList(String maskId, String page)
    {

        String urlAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/business/purchase");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", page);

        networkRequest.requestPost(this, "doGetBoughtList", urlAddr, params);

    }

    public Map<String, Object> getBoughtList_data() {
        return ObjectUtil.getMap( result_getBoughtList, "data" );
    }

    public String getBoughtList_msg() {
        return ObjectUtil.getString( result_getBoughtList, "msg"  );
    }

    public String getBoughtList_code(){
        return ObjectUtil.getString( result_getBoughtList, "code"  );
    }


    @Override
    public void returnSuccess(String funcName, Map<String, Object> resultValue) {
        Log.i(TAG, funcName+" - "+resultValue.toString());
        // The response is stored before the presenter is told, because the presenter reads it back
        // through the getters.
        if(funcName.equals("doGetBusinessList")) {
            result_getBusinessList = resultValue;
            presenter.getBusinessListSuccess();
        } else if(funcName.equals("doGetBoughtList")) {
            result_getBoughtList = resultValue;
            presenter.getBoughtListSuccess();
        }
    }

    @Override
    public void returnError(String funcName, String retCode, Map<String, Object> resultValue) {
        Log.e(TAG, funcName+"_Error - "+retCode);

        if(funcName.equals("doGetBusinessList")) {
            // The error body is kept so getBusinessList_msg can show the server's message.
            result_getBusinessList = resultValue;
            presenter.getBusinessListError();
        } else if(funcName.equals("doGetBoughtList")) {
            result_getBoughtList = resultValue;
            presenter.getBoughtListError();
        }

    }

    @Override
    public void requestFailure(String funcName, Exception e) {
        Log.e(TAG, funcName+"_Failure - "+e.toString());

        // No response body exists here, so only the presenter's failure path runs and it shows a
        // generic network message.
        if(funcName.equals("doGetBusinessList")) {
            presenter.getBusinessListFailure();
        } else if(funcName.equals("doGetBoughtList")) {
            presenter.getBoughtListFailure();
        }

    }
}
