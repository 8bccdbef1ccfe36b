/*
 * Sends the product review list request and keeps its last response for the presenter to read. As
 * the CallbackListener of NetworkRequest, it receives success, error or failure for the action
 * name "doGetProductReviewList". On success or error it stores the result map and then tells the
 * presenter, which calls the getters below. A failure stores nothing, so the getters keep
 * returning the previous response.
 */
package com.taldelix.aseller.products;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductReviewsModel implements CallbackListener {

    private final String TAG = "ProductReviewsModel";

    private NetworkRequest networkRequest;
    private ProductReviewsPresenter presenter;
    /**
     * Last response map for the review list; it is replaced on success and on error, and read by
     * every getter.
     */
    private Map<String, Object> reviewListResult;

    public ProductReviewsModel(ProductReviewsPresenter presenterListener) {
        presenter = presenterListener;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doGetProductReviewList")) {
            reviewListResult = result;
            presenter.getReviewListSuccess();
        }
    }

    @Override
    public void returnError(String action, String errInfo, Map<String, Object> result) {
        Log.e(TAG, action + "_Error" + " - " + errInfo);
        if (action.equals("doGetProductReviewList")) {
            reviewListResult = result;
            presenter.getReviewListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure" + " - " + e.toString());
        if (action.equals("doGetProductReviewList")) {
            presenter.getReviewListFailure();
        }
    }

    /**
     * Builds the POST parameters from the presenter's current ASIN, store id, sort value, star
     * value and page string. The action name passed to requestPost must match the one the
     * callbacks check.
     */
    public void doGetProductReviewList(String asin, String storeId, String sortType, String star, String page) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "product/reviews");
        params.put("token", UserInfo.getToken());
        params.put("asin", asin);
        params.put("sellerId", storeId);
        params.put("is_top", sortType);
        params.put("all", "1");
        params.put("stars", star);
        params.put("p", page);

        networkRequest.requestPost(this, "doGetProductReviewList", url, params);
    }

    /**
     * The two nested getters read through this, so "reviews_all" and "count" are taken from the
     * data map of the stored response.
     */
    public Map<String, Object> getReviewListResultData() {
        return ObjectUtil.getMap(reviewListResult, "data");
    }
    public String getReviewListResultMsg() {
        return ObjectUtil.getString(reviewListResult, "msg");
    }
    public String getReviewListResultCode() {
        return ObjectUtil.getString(reviewListResult, "code");
    }

    public ArrayList<Map<String, Object>> getReviewListResultData_reviews() {
        return ObjectUtil.getArrayList(getReviewListResultData(), "reviews_all");
    }
    public String getReviewListResultData_count() {
        return ObjectUtil.getString(getReviewListResultData(), "count");
    }
}
