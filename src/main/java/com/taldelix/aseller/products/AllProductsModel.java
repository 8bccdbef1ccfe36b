/*
 * Fetches the product list from the server and keeps the last response for the presenter to read.
 * doGetProductList posts the request with itself as the CallbackListener, tagged
 * "doGetProductList". The callbacks match that tag, store the response map, then notify the
 * presenter, which reads code, msg and data through the getters afterwards. resultGetProducts is
 * the only shared state, and each stored response overwrites it.
 */
package com.taldelix.aseller.products;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AllProductsModel implements CallbackListener {
    final String TAG = "AllProductsModel";
    private AllProductsPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Overwritten by the success and error callbacks but left untouched by requestFailure, so
     * after a failure the getters still return the previous response.
     */
    private Map<String, Object> resultGetProducts;

    public AllProductsModel(AllProductsPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> map) {
        Log.i(TAG, method + " - " + map.toString());
        if (method.equals("doGetProductList")) {
            // Stored before notifying the presenter so the getters already see this response when
            // it reads them.
            resultGetProducts = map;
            presenter.getProductListSuccess();
        }
    }

    @Override
    public void returnError(String method, String errorMsg, Map<String, Object> map) {
        Log.e(TAG, method + "_Error - " + errorMsg);
        if (method.equals("doGetProductList")) {
            resultGetProducts = map;
            presenter.getProductListError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure - " + e.toString());
        if (method.equals("doGetProductList")) {
            presenter.getProductListFailure();
        }
    }

    /**
     * Every argument is sent as a string under a fixed server key; is_all is always "1", and the
     * token is read from UserInfo at call time. The tag passed to requestPost must equal the
     * string checked in the callbacks, or the response is only logged.
     */
    public void doGetProductList(String saleId, String page, String search, String timeType, String searchType, String startTime, String endTime, String isCollection, String sort) {
        String path = "/v2/main/index";
        String requestUrl = networkRequest.getInterfaceAddr() + path;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserInfo.getToken());
        paramsMap.put("action", "product/list");
        paramsMap.put("time_type", timeType);
        paramsMap.put("sellerId", saleId);
        paramsMap.put("is_all", "1");
        paramsMap.put("p", page);
        paramsMap.put("search", search);
        paramsMap.put("search_type", searchType);
        paramsMap.put("start_time", startTime);
        paramsMap.put("end_time", endTime);
        paramsMap.put("is_collection", isCollection);
        paramsMap.put("sort", sort);
        networkRequest.requestPost(this, "doGetProductList", requestUrl, paramsMap);
    }

    public Map<String, Object> getResultGetProductsData() {
        // Returns the nested "data" map of the last stored response through ObjectUtil.
        return ObjectUtil.getMap(resultGetProducts, "data");
    }

    public String getResultGetProductsMsg() {
        return ObjectUtil.getString(resultGetProducts, "msg");
    }

    public String getResultGetProductsCode() {
        return ObjectUtil.getString(resultGetProducts, "code");
    }
}
