/*
 * Sends the address-list and address-delete requests as POSTs to one endpoint, told apart by an
 * "action" parameter, and routes each NetworkRequest callback back to the presenter by its
 * calling-method name. For any response, the raw result is stored in a per-request field first and
 * the presenter is notified second, so the presenter reads data, msg and code through the getters
 * once the call arrives. Transport failures carry no result; they notify the presenter without
 * touching the stored fields.
 */
package com.taldelix.aseller.Mall.Logistics;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AddressBookModel implements CallbackListener {

    private final String TAG = "AddressBookModel";

    private AddressBookPresenter presenter;
    private NetworkRequest networkRequest;

    public AddressBookModel(AddressBookPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String callingMethod, Map<String, Object> result) {
        Log.i(TAG, callingMethod + " - " + result.toString());
        // The names compared here must equal the second argument given to requestPost below; a
        // callback with any other name is ignored.
        if (callingMethod.equals("doGetAddressList")) {
            result_getAddressList = result;
            presenter.getAddressListSuccess();
        }
        else if (callingMethod.equals("doDeleteAddress")) {
            result_deleteAddress = result;
            presenter.deleteAddressSuccess();
        }
    }

    @Override
    public void returnError(String callingMethod, String url, Map<String, Object> result) {
        Log.e(TAG, callingMethod + "_Error - " + url);
        if (callingMethod.equals("doGetAddressList")) {
            result_getAddressList = result;
            presenter.getAddressListError();
        }
        else if (callingMethod.equals("doDeleteAddress")) {
            result_deleteAddress = result;
            presenter.deleteAddressError();
        }
    }

    @Override
    public void requestFailure(String callingMethod, Exception e) {
        Log.e(TAG, callingMethod + "_Failure - " + e.toString());
        if (callingMethod.equals("doGetAddressList")) {
            presenter.getAddressListFailure();
        }
        else if (callingMethod.equals("doDeleteAddress")) {
            presenter.deleteAddressFailure();
        }
    }

    /**
     * p is the page number as a string; the presenter sends "1" on refresh and the next page
     * number on load-more.
     */
    public void doGetAddressList(String maskId, String p) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/address-list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", p);
        params.put("all", "all");
        networkRequest.requestPost(this, "doGetAddressList", url, params);
    }
    /**
     * Holds the latest list response, whether success or error; null until the first one arrives.
     */
    private Map<String, Object> result_getAddressList;
    public Map<String, Object> getAddressList_data() {
        return ObjectUtil.getMap(result_getAddressList, "data");
    }
    public String getAddressList_msg() {
        return ObjectUtil.getString(result_getAddressList, "msg");
    }
    public String getAddressList_code() {
        return ObjectUtil.getString(result_getAddressList, "code");
    }

    /**
     * address_id identifies the entry to delete; the presenter reads it from the item map chosen
     * in the list.
     */
    public void doDeleteAddress(String maskId, String address_id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "lsp/newly/del-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("address_id", address_id);
        networkRequest.requestPost(this, "doDeleteAddress", url, params);
    }
    private Map<String, Object> result_deleteAddress;
    public Map<String, Object> deleteAddress_data() {
        return ObjectUtil.getMap(result_deleteAddress, "data");
    }
    public String deleteAddress_msg() {
        return ObjectUtil.getString(result_deleteAddress, "msg");
    }
    public String deleteAddress_code() {
        return ObjectUtil.getString(result_deleteAddress, "code");
    }

}
