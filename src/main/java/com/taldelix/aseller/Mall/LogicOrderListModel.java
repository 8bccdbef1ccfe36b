/*
 * Loads two paged logistics order lists from the server and keeps the last response of each for
 * the presenter to read back. Both request methods post to the same endpoint, differ only in the
 * action parameter, and tag the request. The three CallbackListener methods route on that tag,
 * store the response map, then call the matching presenter hook, which pulls the data, message or
 * code through the getters. A response must therefore be stored before its presenter hook runs.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LogicOrderListModel implements CallbackListener {

    private final String TAG = "LogicOrderListModel";
    private NetworkRequest networkRequest;
    private LogicOrderListPresenter presenter;
    /**
     * Holds the last response map of the square list request, overwritten on success or error; the
     * getters below read from it.
     */
    private Map<String, Object> result_getLogiOrderList;
    private Map<String, Object> result_getMyLogiOrderList;


    public LogicOrderListModel(LogicOrderListPresenter presenter){
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String tag, Map<String, Object> retMap) {
        Log.i(TAG, tag + " - " + retMap.toString());
        // The tags compared here must match the strings passed to requestPost below; an unknown
        // tag is logged and otherwise ignored.
        if(tag.equals("doGetLogiOrderList")){
            result_getLogiOrderList = retMap;
            presenter.getLogiOrderListSuccess();
        }else if(tag.equals("doGetMyLogiOrderList")){
            result_getMyLogiOrderList = retMap;
            presenter.getMyLogiOrderListSuccess();
        }
    }

    @Override
    public void returnError(String tag, String errorMsg, Map<String, Object> retMap) {
        Log.e(TAG, tag+"_Error - " + errorMsg);
        if(tag.equals("doGetLogiOrderList")){
            // The error response is kept so that getLogiOrderList_msg can give the presenter the
            // server's message to show.
            result_getLogiOrderList = retMap;
            presenter.getLogiOrderListError();
        }else if(tag.equals("doGetMyLogiOrderList")){
            result_getMyLogiOrderList = retMap;
            presenter.getMyLogiOrderListError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag+"_Failure - " + e.toString());
        // Nothing is stored on failure, so the result fields keep whatever the previous response
        // left there.
        if(tag.equals("doGetLogiOrderList")){
            presenter.getLogiOrderListFailure();
        }else if(tag.equals("doGetMyLogiOrderList")){
            presenter.getMyLogiOrderListFailure();
        }
    }

    /**
     * Page and status are sent as strings, for example page "1" and status "0"; the result arrives
     * later through returnSuccess, returnError or requestFailure under the tag
     * "doGetLogiOrderList".
     */
    public void doGetLogiOrderList(String maskId, String page, String status) {
        String uri = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/index");
        params.put("token", UserInfo.getToken());
        params.put("p", page);
        params.put("maskId", maskId);
        params.put("status", status);
        networkRequest.requestPost(this, "doGetLogiOrderList", uri, params);
    }

    /**
     * Differs from doGetLogiOrderList by its action value and by sending no status parameter.
     */
    public void doGetMyLogiOrderList(String maskId, String page) {
        String uri = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/square/my");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", page);
        networkRequest.requestPost(this, "doGetMyLogiOrderList", uri, params);
    }

    /**
     * Each getter looks up one key of the stored response through ObjectUtil, so it reads
     * whichever response was stored last for that request.
     */
    public Map<String, Object> getLogiOrderList_data() {
        return ObjectUtil.getMap(result_getLogiOrderList, "data");
    }
    public String getLogiOrderList_msg() {
        return ObjectUtil.getString(result_getLogiOrderList, "msg");
    }
    public String getLogiOrderList_code() {
        return ObjectUtil.getString(result_getLogiOrderList, "code");
    }
    public Map<String, Object> getMyLogiOrderList_data() {
        return ObjectUtil.getMap(result_getMyLogiOrderList, "data");
    }
    public String getMyLogiOrderList_msg() {
        return ObjectUtil.getString(result_getMyLogiOrderList, "msg");
    }
    public String getMyLogiOrderList_code() {
        return ObjectUtil.getString(result_getMyLogiOrderList, "code");
    }
}
