/*
 * Sends the add-address and update-address requests for the detail screen and hands the outcomes
 * to AddressDetailPresenter. Both are POSTs to the same endpoint, told apart by the "action"
 * parameter. NetworkRequest calls back with the action tag, and each callback branches on it to
 * the matching presenter method. Success and error responses are stored per action so the
 * presenter can read "data", "msg" and "code" through the getters afterwards.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AddressDetailModel implements CallbackListener {
    private final String TAG = "AddressDetailModel";
    private AddressDetailPresenter presenter;


    private NetworkRequest networkRequest;
    /**
     * These are replaced on success and error but left unchanged on failure, so after a failure
     * the getters return the previous response.
     */
    private Map<String, Object> result_addLogiAddr;
    private Map<String, Object> result_updateLogiAddr;


    // *********************************************************************************************
    // region  【 初始化、生命周期 】

    public AddressDetailModel(AddressDetailPresenter presenter) {
        this.presenter = presenter;

        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        // The result map is assumed non-null here, because toString is called on it directly.
        Log.i(TAG, action + " - " + result.toString());
        // These strings must match the tags set in doAddLogiAddr and doUpdateLogiAddr. Any other
        // tag is only logged.
        if (action.equals("doAddLogiAddr")) {
            result_addLogiAddr = result;
            presenter.addLogiAddrSuccess();
        }
        else if (action.equals("doUpdateLogiAddr")) {
            result_updateLogiAddr = result;
            presenter.updateLogiAddrSuccess();
        }
    }

    @Override
    public void returnError(String action, String error_msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + error_msg);
        if (action.equals("doAddLogiAddr")) {
            // The error response is kept so the presenter can show the server's "msg".
            result_addLogiAddr = result;
            presenter.addLogiAddrError();
        }
        else if (action.equals("doUpdateLogiAddr")) {
            result_updateLogiAddr = result;
            presenter.updateLogiAddrError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        // No response exists on failure, so nothing is stored and only the presenter's failure
        // handler runs.
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doAddLogiAddr")) {
            presenter.addLogiAddrFailure();
        }
        else if (action.equals("doUpdateLogiAddr")) {
            presenter.updateLogiAddrFailure();
        }
    }
    // endregion

    // *********************************************************************************************
    // region  【 网络请求 】

    public void doAddLogiAddr(String maskId, String contacts, String phone, String address) {
        String action = "doAddLogiAddr";
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        // Creating an address sends no address_id. Only the contact name, phone and address text
        // go with the token and maskId.
        params.put("action", "lsp/newly/add-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);


        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);

        // The request is asynchronous, and its result comes back through the three callbacks
        // above.
        networkRequest.requestPost(this, action, url, params);
    }



    public void doUpdateLogiAddr(String maskId,String address_id, String contacts, String phone, String address) {
        String action = "doUpdateLogiAddr";
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/newly/change-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);

        // The update needs address_id to identify the existing record, and it resends all three
        // editable fields.
        params.put("address_id", address_id);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);

        networkRequest.requestPost(this, action, url, params);
    }
    // endregion

    // *********************************************************************************************
    // region  【 网络返回读取 】

    public Map<String, Object> addLogiAddr_data() {
        // This reads the "data" map from the last stored add response, whether that response was a
        // success or an error.
        return ObjectUtil.getMap(result_addLogiAddr, "data");
    }

    public String addLogiAddr_msg() {
        return ObjectUtil.getString(result_addLogiAddr, "msg");
    }

    public String addLogiAddr_code() {
        return ObjectUtil.getString(result_addLogiAddr, "code");
    }


    public Map<String, Object> updateLogiAddr_data() {
        // This reads the "data" map from the last stored update response.
        return ObjectUtil.getMap(result_updateLogiAddr, "data");
    }

    public String updateLogiAddr_msg() {
        return ObjectUtil.getString(result_updateLogiAddr, "msg");
    }

    public String updateLogiAddr_code() {
        return ObjectUtil.getString(result_updateLogiAddr, "code");
    }
    // endregion

}
