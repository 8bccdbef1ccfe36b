/*
 * Requests one page of inventory rows for a store and time range and relays the outcome to
 * StoreInventoroyPresenter. doGetInventoryProductList posts the request tagged
 * "doGetInventoryProductList". Each network callback checks that tag and calls the presenter; on
 * success or a server error it first stores the response map. The presenter reads the rows and the
 * message through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreInventoryModel implements CallbackListener {
    final String TAG = "StoreInventoryModel";
    private NetworkRequest networkRequest;
    private StoreInventoroyPresenter presenter;
    /**
     * Response to the latest list request. It is kept on success and on a server error and left
     * unchanged on a transport failure, so after a failure the getters still return an older
     * reply's values.
     */
    private Map<String, Object> resultGetProducts;

    public StoreInventoryModel(StoreInventoroyPresenter presenter){
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    public void returnSuccess(String className, Map<String, Object> result) {
        Log.i(TAG, className + " - " + result.toString());
        if (className.equals("doGetInventoryProductList")) {
            resultGetProducts = result;
            presenter.getProductListSuccess();
        }
    }

    /**
     * Error replies are stored too, so the presenter can show their "msg".
     */
    public void returnError(String className, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, className + "_Error - " + errorMsg);
        if (className.equals("doGetInventoryProductList")) {
            resultGetProducts = result;
            presenter.getProductListError();
        }
    }

    public void requestFailure(String className, Exception error) {
        Log.e(TAG, className + "_Failure - " + error.toString());
        if (className.equals("doGetInventoryProductList")) {
            presenter.getProductListFailure();
        }
    }

    /**
     * All arguments are strings: page is 1-based, and startTime is yyyy-MM-dd, or empty when no
     * start date is set.
     */
    public void doGetInventoryProductList(String storeId, String page, String timeType, String startTime) {
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("action", "inventory/index");
        param.put("time_type", timeType);
        param.put("sellerId", storeId);
        param.put("p", page);
        param.put("start_time", startTime);
        networkRequest.requestPost(this, "doGetInventoryProductList", requestUrl, param);
    }

    /**
     * The "data" field of the stored reply as a list; the presenter treats fewer than 10 entries
     * as the last page.
     */
    public ArrayList<Object> getProductList_resultData() {
        return ObjectUtil.getArrayList(resultGetProducts, "data");
    }

    public String getProductList_resultMsg() {
        return ObjectUtil.getString(resultGetProducts, "msg");
    }

    public String getProductList_resultCode() {
        return ObjectUtil.getString(resultGetProducts, "code");
    }
}
