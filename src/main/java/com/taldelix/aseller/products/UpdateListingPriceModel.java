/*
 * Sends the two price requests for the listing screen and holds their latest responses for the
 * presenter. Both requests post to the same endpoint and are told apart by the form's action
 * value. Each passes an action name that the network layer hands back to one of three callbacks.
 * Success and error callbacks store the returned map before notifying the presenter, which then
 * reads code, msg or data through the accessor methods; a transport failure notifies it without
 * storing anything.
 */
package com.taldelix.aseller.products;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UpdateListingPriceModel implements CallbackListener {

    private final String TAG = "UpdateListingPriceModel";
    private UpdateListingPricePresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Hold the last response of each kind; null until the first reply, and left unchanged by
     * requestFailure, so accessors then still see the earlier reply.
     */
    private Map<String, Object> resultGetListingPrice;
    private Map<String, Object> resultUpdatePrice;

    public UpdateListingPriceModel(UpdateListingPricePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> returnData) {
        Log.i(TAG, action + " - " + returnData.toString());
        // The action string must match the name passed to requestPost below; an unknown action is
        // logged and otherwise ignored.
        if (action.equals("doGetListingPrice")) {
            resultGetListingPrice = returnData;
            presenter.getListingPriceSuccess();
        }
        else if (action.equals("doUpdatePrice")) {
            resultUpdatePrice = returnData;
            presenter.updatePriceSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMsg, Map<String, Object> returnData) {
        Log.e(TAG, action + "_Error - " + errorMsg);
        if (action.equals("doGetListingPrice")) {
            // The error reply is stored as well, so the presenter can show its msg field.
            resultGetListingPrice = returnData;
            presenter.getListingPriceError();
        }
        else if (action.equals("doUpdatePrice")) {
            resultUpdatePrice = returnData;
            presenter.updatePriceError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetListingPrice")) {
            presenter.getListingPriceFailure();
        }
        else if (action.equals("doUpdatePrice")) {
            presenter.updatePriceFailure();
        }
    }

    public void doGetListingPrice(String sellerId, String sku) {
        String method = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("action", "product/listing");
        requestMap.put("sellerId", sellerId);
        requestMap.put("sku", sku);
        // The token is read from UserInfo at call time, so each request carries its current value.
        networkRequest.requestPost(this, "doGetListingPrice", method, requestMap);
    }

    public void doUpdatePrice(String sellerId, String sku, String currency, String productType,
                              String ourPrice, String discounted, String discountedPrice,
                              String discountedStart, String discountedEnd) {
        String method = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("action", "product/patch-listing");
        requestMap.put("sellerId", sellerId);
        requestMap.put("sku", sku);
        requestMap.put("currency", currency);
        requestMap.put("productType", productType);
        requestMap.put("our_price", ourPrice);
        // The presenter passes the listing's existing discounted_price here, and its new sale
        // price (or -1 when the sale is off) as discounted_price.
        requestMap.put("discounted", discounted);
        requestMap.put("discounted_price", discountedPrice);
        requestMap.put("discounted_start", discountedStart);
        requestMap.put("discounted_end", discountedEnd);
        networkRequest.requestPost(this, "doUpdatePrice", method, requestMap);
    }

    /**
     * Each accessor reads one key from the last stored response through ObjectUtil; data is the
     * nested map the presenter caches per SKU.
     */
    public Map<String, Object> getListingPrice_data() {
        return ObjectUtil.getMap(resultGetListingPrice, "data");
    }

    public String getListingPrice_msg() {
        return ObjectUtil.getString(resultGetListingPrice, "msg");
    }

    public String getListingPrice_code() {
        return ObjectUtil.getString(resultGetListingPrice, "code");
    }

    public Map<String, Object> updatePrice_data() {
        return ObjectUtil.getMap(resultUpdatePrice, "data");
    }

    public String updatePrice_msg() {
        return ObjectUtil.getString(resultUpdatePrice, "msg");
    }

    public String updatePrice_code() {
        return ObjectUtil.getString(resultUpdatePrice, "code");
    }
}
