/*
 * Fetches a customer's purchase list from the server and keeps the last reply for the presenter to
 * read. doGetPurchaseHistory posts the request with this object as the callback, tagged with the
 * name doGetPurchaseHistory. The three callback methods match that name, store the reply when
 * there is one and notify the presenter. The presenter then pulls the code, message or data
 * through the getters.
 */
package com.taldelix.aseller.messenger;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchaseHistoryModel implements CallbackListener {
    private final String TAG = "PurchaseHistoryModel";
    private NetworkRequest networkRequest;
    private PurchaseHistoryPresenter presenter;
    /**
     * Holds the last reply map from a success or error callback; a transport failure leaves the
     * previous value in place.
     */
    private Map<String, Object> result_getHistoryList;

    public PurchaseHistoryModel(PurchaseHistoryPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String methodName, Map<String, Object> result) {
        Log.i(TAG, methodName + " - " + result.toString());
        if (methodName.equals("doGetPurchaseHistory")) {
            result_getHistoryList = result;
            presenter.getPurchaseHistorySuccess();
        }
    }

    @Override
    public void returnError(String methodName, String errorStr, Map<String, Object> result) {
        Log.e(TAG, methodName + "_Error - " + errorStr);
        if (methodName.equals("doGetPurchaseHistory")) {
            // The error reply is stored as well, so the presenter can show its msg field.
            result_getHistoryList = result;
            presenter.getPurchaseHistoryError();
        }
    }

    @Override
    public void requestFailure(String methodName, Exception e) {
        Log.e(TAG, methodName + "_Failure - " + e.toString());
        if (methodName.equals("doGetPurchaseHistory")) {
            presenter.getPurchaseHistoryFailure();
        }
    }

    public void doGetPurchaseHistory(String customEmail) {
        String uri = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        // The endpoint is shared, and action selects the buyer-list query; token comes from
        // UserInfo and buy_email is the customer being looked up.
        params.put("action", "msg/buy-list");
        params.put("token", UserInfo.getToken());
        params.put("buy_email", customEmail);

        networkRequest.requestPost(this, "doGetPurchaseHistory", uri, params);
    }

    public String getPurchaseHistory_resultCode() {
        return ObjectUtil.getString(result_getHistoryList, "code");
    }

    public String getPurchaseHistory_resultMessage() {
        return ObjectUtil.getString(result_getHistoryList, "msg");
    }

    /**
     * Returns the raw list stored under data; the presenter treats each entry as a map.
     */
    public ArrayList getPurchaseHistory_resultData() {
        return ObjectUtil.getArrayList(result_getHistoryList, "data");
    }
}
