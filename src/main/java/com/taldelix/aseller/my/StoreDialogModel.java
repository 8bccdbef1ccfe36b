/*
 * Sends the store dialog's three account requests and relays each outcome back to
 * StoreDialogPresenter: deleting a store, renaming it, and switching its tracking flag. Each do
 * method posts to the same endpoint with a different action parameter and passes a tag string to
 * NetworkRequest. That tag comes back in returnSuccess, returnError or requestFailure and picks
 * which presenter callback fires. The success and error paths first store the response map in the
 * matching result field, so the presenter reads code, msg or data through the getters only after
 * its callback has been called. Transport failures carry no map and leave the stored results as
 * they were.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StoreDialogModel implements CallbackListener {

    private final String TAG =  "StoreDialogModel";

    private StoreDialogPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Last response map for each request kind; each is null until its first success or error
     * callback and is overwritten by the next one.
     */
    private Map<String,Object> resultDelete;
    private Map<String,Object> resultUpdate;
    private Map<String,Object> resultChangeStatus;

    public StoreDialogModel(StoreDialogPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString() );

        // The tag compared here must match the string passed to requestPost in the do methods
        // exactly; an unmatched tag is only logged.
        if(action.equals("doDeleteStore")) {
            resultDelete = result;
            presenter.deleteStoreSuccess();

        } else if(action.equals("doUpdateStore")) {
            resultUpdate = result;
            presenter.updateStoreSuccess();
        } else if(action.equals("doChangeTrackingStatus")) {
            resultChangeStatus = result;
            presenter.changeTrackingStatusSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + errorMsg );

        if(action.equals("doDeleteStore")) {
            resultDelete = result;
            presenter.deleteStoreError();

        } else if(action.equals("doUpdateStore")) {
            resultUpdate = result;
            presenter.updateStoreError();
        } else if(action.equals("doChangeTrackingStatus")) {
            resultChangeStatus = result;
            presenter.changeTrackingStatusError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString() );

        if(action.equals("doDeleteStore")) {
            presenter.deleteStoreFailure();
        } else if(action.equals("doUpdateStore")) {
            presenter.updateStoreFailure();
        } else if(action.equals("doChangeTrackingStatus")) {
            presenter.changeTrackingStatusFailure();
        }
    }

    //API
    public void doDeleteStore(String sellerId) {
        // All three requests share this URL; the action parameter selects the server operation,
        // and the token from UserInfo is sent with each.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/del-seller");
        params.put("token", UserInfo.getToken());
        params.put("sellerID", sellerId);
        networkRequest.requestPost(this, "doDeleteStore", url, params);
    }

    //API
    public void doUpdateStore(String sellerId, String storeName) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/update-seller");
        params.put("token", UserInfo.getToken());
        params.put("sellerID", sellerId);
        params.put("account_name", storeName);
        networkRequest.requestPost(this, "doUpdateStore", url, params);
    }

    //API
    public void doChangeTrackingStatus(String storeID, String tracking) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> params = new HashMap<>();
        params.put("action", "account/change");
        params.put("token", UserInfo.getToken());
        params.put("sellerID", storeID);
        // tracking is passed through as-is; StoreDialogPresenter sends "1" when the switch is on
        // and "0" when it is off.
        params.put("type", tracking);
        networkRequest.requestPost(this, "doChangeTrackingStatus", url, params);
    }

    /**
     * Read by StoreDialogPresenter only for the change-status result; for deletes it uses the msg
     * entry instead.
     */
    public String getDeleteResultCode() {
        return ObjectUtil.getString(resultDelete, "code");
    }

    public String getDeleteResultMessage() {
        return ObjectUtil.getString(resultDelete, "msg");
    }

    /**
     * Returns the raw data entry without conversion, unlike the code and msg getters, which go
     * through ObjectUtil.getString.
     */
    public Object getDeleteResultData() {
        return resultDelete.get("data");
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

    public String getChangeStatusResultCode() {
        return ObjectUtil.getString(resultChangeStatus, "code");
    }

    public String getChangeStatusResultMessage() {
        return ObjectUtil.getString(resultChangeStatus, "msg");
    }

    public Object getChangeStatusResultData() {
        return resultChangeStatus.get("data");
    }

}
