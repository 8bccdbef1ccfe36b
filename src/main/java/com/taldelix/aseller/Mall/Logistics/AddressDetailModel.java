/*
 * Sends add-address and change-address requests as POSTs to one endpoint, told apart by the
 * "action" parameter, and routes NetworkRequest callbacks to AddressDetailPresenter by matching
 * the calling-method name. Each response, success or server error, is stored in its own field
 * before the presenter is notified. The presenter then reads data, msg and code through the
 * matching getters. A transport failure only notifies the presenter and leaves the stored response
 * as it was.
 */
package com.taldelix.aseller.Mall.Logistics;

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

    public AddressDetailModel(AddressDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String callingMethod, Map<String, Object> result) {
        Log.i(TAG, callingMethod + " - " + result.toString());
        // These names must match the second argument passed to requestPost in the do methods
        // below; any other name is ignored.
        if (callingMethod.equals("doAddLogiAddr")) {
            result_addLogiAddr = result;
            presenter.addLogiAddrSuccess();
        }
        else if (callingMethod.equals("doUpdateLogiAddr")) {
            result_updateLogiAddr = result;
            presenter.updateLogiAddrSuccess();
        }
    }

    @Override
    public void returnError(String callingMethod, String url, Map<String, Object> result) {
        // Only the URL is logged here; the response body is kept for addLogiAddr_msg or
        // updateLogiAddr_msg.
        Log.e(TAG, callingMethod + "_Error - " + url);
        if (callingMethod.equals("doAddLogiAddr")) {
            result_addLogiAddr = result;
            presenter.addLogiAddrError();
        }
        else if (callingMethod.equals("doUpdateLogiAddr")) {
            result_updateLogiAddr = result;
            presenter.updateLogiAddrError();
        }
    }

    @Override
    public void requestFailure(String callingMethod, Exception e) {
        Log.e(TAG, callingMethod + "_Failure - " + e.toString());
        if (callingMethod.equals("doAddLogiAddr")) {
            presenter.addLogiAddrFailure();
        }
        else if (callingMethod.equals("doUpdateLogiAddr")) {
            presenter.updateLogiAddrFailure();
        }
    }

    /**
     * Sends only the contact name, phone and address text, with no address_id.
     */
    public void doAddLogiAddr(String maskId, String contacts, String phone, String address) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/add-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);
        networkRequest.requestPost(this, "doAddLogiAddr", url, params);
    }
    /**
     * Latest add response, whether success or error; null until the first one arrives.
     */
    private Map<String, Object> result_addLogiAddr;
    public Map<String, Object> addLogiAddr_data() {
        return ObjectUtil.getMap(result_addLogiAddr, "data");
    }
    public String addLogiAddr_msg() {
        return ObjectUtil.getString(result_addLogiAddr, "msg");
    }
    public String addLogiAddr_code() {
        return ObjectUtil.getString(result_addLogiAddr, "code");
    }

    /**
     * Sends the same fields as doAddLogiAddr plus address_id, which names the entry being changed.
     */
    public void doUpdateLogiAddr(String maskId, String address_id, String contacts, String phone, String address) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/change-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("address_id", address_id);
        params.put("contacts", contacts);
        params.put("phone", phone);
        params.put("address", address);
        networkRequest.requestPost(this, "doUpdateLogiAddr", url, params);
    }
    /**
     * Latest change response; a transport failure leaves it untouched.
     */
    private Map<String, Object> result_updateLogiAddr;
    public Map<String, Object> updateLogiAddr_data() {
        return ObjectUtil.getMap(result_updateLogiAddr, "data");
    }
    public String updateLogiAddr_msg() {
        return ObjectUtil.getString(result_updateLogiAddr, "msg");
    }
    public String updateLogiAddr_code() {
        return ObjectUtil.getString(result_updateLogiAddr, "code");
    }

}
