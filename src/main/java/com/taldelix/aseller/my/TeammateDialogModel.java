/*
 * Sends the teammate dialog's requests and routes each outcome back to TeammateDialogPresenter:
 * removing a sub-account, inviting one by email with a set of stores, and changing an existing
 * one's stores. Every request posts to the same endpoint, told apart by its action parameter. Each
 * also carries a tag string that NetworkRequest hands back to returnSuccess, returnError or
 * requestFailure. Success and error responses are kept in one field per request kind, so the code,
 * msg and data getters reflect the latest response for that kind. Failures deliver no response map
 * and only trigger the presenter's failure callback.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TeammateDialogModel implements CallbackListener {

    private final String TAG =  "TeammateDialogModel";

    private TeammateDialogPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Each stays null until its request kind first gets a success or error response, and is
     * replaced by every later one.
     */
    private Map<String,Object> resultDelete;
    private Map<String,Object> resultAdd;
    private Map<String,Object> resultUpdate;

    public TeammateDialogModel(TeammateDialogPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString() );

        // Tags must equal the strings passed to requestPost below; any other tag is only logged.
        if(action.equals("doDeleteTeammate")) {
            resultDelete = result;
            presenter.deleteTeammateSuccess();

        } else if(action.equals("doAddTeammate")) {
            resultAdd = result;
            presenter.addTeammateSuccess();
        } else if(action.equals("doUpdateTeammate")) {
            resultUpdate = result;
            presenter.updateTeammateSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + errorMsg );

        if(action.equals("doDeleteTeammate")) {
            resultDelete = result;
            presenter.deleteTeammateError();

        } else if(action.equals("doAddTeammate")) {
            resultAdd = result;
            presenter.addTeammateError();
        } else if(action.equals("doUpdateTeammate")) {
            resultUpdate = result;
            presenter.updateTeammateError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString() );

        if(action.equals("doDeleteTeammate")) {
            presenter.deleteTeammateFailure();
        } else if(action.equals("doAddTeammate")) {
            presenter.addTeammateFailure();
        } else if(action.equals("doUpdateTeammate")) {
            presenter.updateTeammateFailure();
        }
    }

    //API
    public void doDeleteTeammate(String userSubId) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/del-sub");
        params.put("token", UserInfo.getToken());
        // Delete and update identify the teammate by user_sub_id; add sends an email address
        // instead.
        params.put("user_sub_id", userSubId);
        networkRequest.requestPost(this, "doDeleteTeammate", url, params);
    }

    //API
    public void doAddTeammate(String teammateEmail, String storeIds) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/sub-account");
        params.put("token", UserInfo.getToken());
        params.put("e_email", teammateEmail);
        // storeIds is sent as one string in seller_ids; this model does not split, check or join
        // it.
        params.put("seller_ids", storeIds);
        networkRequest.requestPost(this, "doAddTeammate", url, params);
    }

    /**
     * Same request shape as doAddTeammate, but with the action account/update-sub and user_sub_id
     * in place of the email.
     */
    public void doUpdateTeammate(String UserSubId, String storeIds) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/update-sub");
        params.put("token", UserInfo.getToken());
        params.put("seller_ids", storeIds);
        params.put("user_sub_id", UserSubId);
        networkRequest.requestPost(this, "doUpdateTeammate", url, params);
    }

    public String getDeleteResultCode() {
        return ObjectUtil.getString(resultDelete, "code");
    }

    public String getDeleteResultMessage() {
        return ObjectUtil.getString(resultDelete, "msg");
    }

    public Object getDeleteResultData() {
        return resultDelete.get("data");
    }

    public String getAddResultCode() {
        return ObjectUtil.getString(resultAdd, "code");
    }

    public String getAddResultMessage() {
        return ObjectUtil.getString(resultAdd, "msg");
    }

    /**
     * Returns the data entry unconverted, unlike the code and msg getters, which go through
     * ObjectUtil.getString.
     */
    public Object getAddResultData() {
        return resultAdd.get("data");
    }

    public String getUpdateResultCode() {
        return ObjectUtil.getString(resultUpdate, "code");
    }

    public String getUpdateResultMessage() {
        return ObjectUtil.getString(resultUpdate, "msg");
    }

    public Object getUpdateResultData() {
        return resultUpdate.get("data");
    }

}
