/*
 * Sends the listing request for the emergency screen and keeps its last response. doDeleteListing
 * posts the token, action, sellerId, sku and pass through NetworkRequest, with this object as the
 * callback. The callbacks pass only the "doDeleteListing" answer on to the presenter's success,
 * error or failure method. The presenter then reads code, msg and data from the stored response.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class EmergencyModel implements CallbackListener {
    private final String TAG = "CampaignListModel";

    private EmergencyPresenter presenter;

    private NetworkRequest networkRequest;

    /**
     * Holds the last response body, set on success and on a server error. The three getters read
     * from it.
     */
    private Map<String, Object> result_deleteListing;

    public EmergencyModel(EmergencyPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }
    @Override
    public void returnSuccess(String apiName, Map<String, Object> result) {
        Log.i(TAG, apiName + " - " + result.toString());
        // Only the "doDeleteListing" name is handled; any other apiName is just logged.
        if (apiName.equals("doDeleteListing")) {
            this.result_deleteListing = result;
            presenter.deleteListingSuccess();
        }
    }

    @Override
    public void returnError(String apiName, String err_msg, Map<String, Object> result) {
        Log.e(TAG, apiName + "_Error - " + err_msg);
        if (apiName.equals("doDeleteListing")) {
            this.result_deleteListing = result;
            presenter.deleteListingError();
        }
    }

    @Override
    public void requestFailure(String apiName, Exception e) {
        Log.e(TAG, apiName + "_Failure - " + e.toString());
        // A failure carries no body, so result_deleteListing keeps the previous response.
        if (apiName.equals("doDeleteListing")) {
            presenter.deleteListingFailure();
        }
    }

    /**
     * The arguments go into the POST parameters unchanged. The result arrives later through the
     * callbacks, not as a return value.
     */
    public void doDeleteListing(String sellerId, String sku, String pass) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap();
        params.put("token", UserInfo.getToken());
        params.put("action", "product/oper");
        params.put("sellerId", sellerId);
        params.put("sku", sku);
        params.put("pass", pass);
        networkRequest.requestPost(this, "doDeleteListing", url, params);
    }

    public String deleteListing_code() {
        return ObjectUtil.getString(result_deleteListing, "code");
    }

    public String deleteListing_msg() {
        return ObjectUtil.getString(result_deleteListing, "msg");
    }

    /**
     * Returns the data section as a raw Map, which callers must read with their own key types.
     */
    public Map deleteListing_data() {
        return ObjectUtil.getMap(result_deleteListing, "data");
    }
}
