/*
 * Sends the three network requests this screen uses and keeps their latest replies for the
 * presenter. Each request is posted to the same /v2/main/index path with its own action value and
 * the user's token, and is tagged with a call name. NetworkRequest reports back through the
 * CallbackListener methods, which switch on that name to store the reply and notify the matching
 * presenter method. The presenter reads the data, msg and code of a stored reply through the
 * accessors, so it should read a reply only after the success or error callback for that call has
 * fired.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AuthRecordsModel implements CallbackListener {

    private final String TAG = "AuthRecordsModel";

    private AuthRecordsPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * One slot per call. Each holds the most recent success or error reply, is overwritten by the
     * next one, and stays null until the first reply arrives.
     */
    private Map<String, Object> result_getAuthRecordList, result_authAccount, result_getPrepayId;

    public AuthRecordsModel(AuthRecordsPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String callName, Map<String, Object> result) {
        // Logs the whole reply map at info level on every success.
        Log.i(TAG, callName + " - " + result.toString());

        // Call names not listed here are only logged.
        switch (callName) {
            case "doGetAuthRecordList": {
                result_getAuthRecordList = result;
                presenter.getAuthRecordListSuccess();
                break;
            }
            case "doAuthAccount": {
                result_authAccount = result;
                presenter.authAccountSuccess();
                break;
            }
            case "doGetPrepayId": {
                result_getPrepayId = result;
                presenter.getPrepayIdSuccess();
                break;
            }
        }

    }

    @Override
    public void returnError(String callName, String error, Map<String, Object> errorResult) {
        Log.e(TAG, callName + "_Error - " + error);

        switch (callName) {
            case "doGetAuthRecordList": {
                // The error reply is stored as well, so getAuthRecordList_msg returns the server's
                // error message for display.
                result_getAuthRecordList = errorResult;
                presenter.getAuthRecordListError();
                break;
            }
            case "doAuthAccount": {
                result_authAccount = errorResult;
                presenter.authAccountError();
                break;
            }
            case "doGetPrepayId": {
                result_getPrepayId = errorResult;
                presenter.getPrepayIdError();
                break;
            }
        }
    }

    @Override
    public void requestFailure(String callName, Exception exception) {
        Log.e(TAG, callName + "_Failure - " + exception.toString());

        switch (callName) {
            case "doGetAuthRecordList": {
                presenter.getAuthRecordListFailure();
                break;
            }
            case "doAuthAccount": {
                presenter.authAccountFailure();
                break;
            }
            case "doGetPrepayId": {
                presenter.getPrepayIdFailure();
                break;
            }
        }
    }

    public void doGetAuthRecordList(String maskId, String page) {
        String reqURL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> reqParams = new HashMap<>();
        reqParams.put("action", "bbs/mask/apply");
        reqParams.put("token", UserInfo.getToken());
        reqParams.put("maskId", maskId);
        // Page numbers are sent as strings; the presenter passes "1" to refresh and page+1 to load
        // more.
        reqParams.put("p", page);

        networkRequest.requestPost(this, "doGetAuthRecordList", reqURL, reqParams);
    }

    /**
     * Writes action and token into the caller's map, so the map passed in is changed.
     */
    public void doAuthAccount(Map reqParams) {
        reqParams.put("action", "subscribe/deduction");
        reqParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doAuthAccount", networkRequest.getInterfaceAddr() + "/v2/main/index", reqParams);
    }

    public void doGetPrepayId(String maskId, String order_id) {
        String reqURL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> reqParams = new HashMap<>();
        reqParams.put("action", "lsp/pay/add");
        reqParams.put("token", UserInfo.getToken());
        reqParams.put("maskId", maskId);
        // Requests a prepay id for one order; the presenter later reads it from
        // data.info.prepay_id.
        reqParams.put("order_id", order_id);

        networkRequest.requestPost(this, "doGetPrepayId", reqURL, reqParams);
    }

    //getAuthRecordList
    public Map<String, Object> getAuthRecordList_data() {
        // Each accessor reads one key of the stored reply through ObjectUtil; for example, the
        // list reply's data map, from which the presenter takes the info list.
        return ObjectUtil.getMap(result_getAuthRecordList, "data");
    }

    public String getAuthRecordList_msg() {
        return ObjectUtil.getString(result_getAuthRecordList, "msg");
    }

    public String getAuthRecordList_code() {
        return ObjectUtil.getString(result_getAuthRecordList, "code");
    }

    //authAccount
    public Map<String, Object> authAccount_data() {
        return ObjectUtil.getMap(result_authAccount, "data");
    }

    public String authAccount_msg() {
        return ObjectUtil.getString(result_authAccount, "msg");
    }

    public String authAccount_code() {
        return ObjectUtil.getString(result_authAccount, "code");
    }

    //getPrepayId
    public Map<String, Object> getPrepayId_data() {
        return ObjectUtil.getMap(result_getPrepayId, "data");
    }

    public String getPrepayId_msg() {
        return ObjectUtil.getString(result_getPrepayId, "msg");
    }

    public String getPrepayId_code() {
        return ObjectUtil.getString(result_getPrepayId, "code");
    }
}
