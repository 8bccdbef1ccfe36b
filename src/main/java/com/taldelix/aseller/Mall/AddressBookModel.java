/*
 * Sends the address-list and delete-address requests and passes the results back to
 * AddressBookPresenter. Both requests are POSTs to the same endpoint and differ only in the
 * "action" parameter. NetworkRequest reports back through the three CallbackListener methods,
 * which branch on the action tag passed to requestPost. Success and error responses are stored per
 * action. The presenter then reads them through the accessor getters, so a getter only reflects
 * the latest stored response for its action.
 */
package com.taldelix.aseller.Mall;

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
    /**
     * These are overwritten on both success and error, but not on a request failure, so after a
     * failure they still hold the previous response.
     */
    private Map<String, Object> result_getAddressList;
    private Map<String, Object> result_deleteAddress;


    // *********************************************************************************************
    // region  【 初始化、生命周期 】

    public AddressBookModel(AddressBookPresenter presenter) {
        this.presenter = presenter;

        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        // The result map is assumed non-null here, because toString is called on it
        // unconditionally.
        Log.i(TAG, action + " - " + result.toString());
        // Each action string must match the tag set in the matching request method. Any other tag
        // is logged and then dropped.
        if (action.equals("doGetAddressList")) {
            result_getAddressList = result;
            presenter.getAddressListSuccess();
        }
        else if (action.equals("doDeleteAddress")) {
            result_deleteAddress = result;
            presenter.deleteAddressSuccess();
        }
    }

    @Override
    public void returnError(String action, String error_msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + error_msg);
        if (action.equals("doGetAddressList")) {
            // The error response is kept so the presenter can show its "msg" text to the user.
            result_getAddressList = result;
            presenter.getAddressListError();
        }
        else if (action.equals("doDeleteAddress")) {
            result_deleteAddress = result;
            presenter.deleteAddressError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        // A failure has no response body, so nothing is stored and the presenter shows a generic
        // network-error string instead.
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetAddressList")) {
            presenter.getAddressListFailure();
        }
        else if (action.equals("doDeleteAddress")) {
            presenter.deleteAddressFailure();
        }
    }
    // endregion

    // *********************************************************************************************
    // region  【 网络请求 】

    public void doGetAddressList(String maskId, String p) {
        // This tag is echoed back by NetworkRequest and selects the branch in the callbacks above.
        String action = "doGetAddressList";
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/newly/address-list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        // The page number is sent as a string: "1" for a refresh, or the last page plus one for
        // load-more.
        params.put("p", p);
        params.put("all", "all");

        // This request is asynchronous, and its outcome arrives through returnSuccess, returnError
        // or requestFailure.
        networkRequest.requestPost(this, action, url, params);
    }

    public void doDeleteAddress(String maskId, String address_id) {
        String action = "doDeleteAddress";
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "lsp/newly/del-address");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        // The address_id comes from the tapped item's map, read by the presenter when the user
        // confirms.
        params.put("address_id", address_id);

        networkRequest.requestPost(this, action, url, params);
    }
    // endregion

    // *********************************************************************************************
    // region  【 网络返回读取 】
    
    public Map<String, Object> getAddressList_data() {
        // The presenter pulls the "list" array out of this "data" map to get one page of
        // addresses.
        return ObjectUtil.getMap(result_getAddressList, "data");
    }

    public String getAddressList_msg() {
        return ObjectUtil.getString(result_getAddressList, "msg");
    }

    public String getAddressList_code() {
        return ObjectUtil.getString(result_getAddressList, "code");
    }


    public Map<String, Object> deleteAddress_data() {
        return ObjectUtil.getMap(result_deleteAddress, "data");
    }

    public String deleteAddress_msg() {
        return ObjectUtil.getString(result_deleteAddress, "msg");
    }

    public String deleteAddress_code() {
        return ObjectUtil.getString(result_deleteAddress, "code");
    }
    // endregion

}
