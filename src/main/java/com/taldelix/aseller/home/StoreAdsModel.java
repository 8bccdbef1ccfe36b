/*
 * Sends the two POST requests behind the store ads screen and keeps the latest raw result map of
 * each for the presenter to read. Both go to /v2/main/index on the interface address, told apart
 * by the action field, and each call is tagged locally with doGetAdsProductList or doGetAdsDetail.
 * NetworkRequest reports back through the three CallbackListener methods with that tag, which
 * picks the matching presenter callback. Success and error store the result before notifying, so
 * the presenter's getters read the new response, while a failure stores nothing and the getters
 * keep returning the previous one.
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

public class StoreAdsModel implements CallbackListener {
    final String TAG = "StoreAdsModel";

    private NetworkRequest networkRequest;
    private StoreAdsPresenter presenter;


    /**
     * Both stay null until the first success or error arrives for that request.
     */
    private Map<String, Object> resultGetAdsDetail;
    private Map<String, Object> resultGetAdsProducts;


    public StoreAdsModel(StoreAdsPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> resultData) {
        // resultData is logged through toString, so this method expects a non-null map; tags other
        // than the two request names are ignored.
        Log.i(TAG, action + " - " + resultData.toString());
        if (action.equals("doGetAdsProductList")) {
            this.resultGetAdsProducts = resultData;
            presenter.getProductListSuccess();
        } else if (action.equals("doGetAdsDetail")) {
            this.resultGetAdsDetail = resultData;
            presenter.getAdsDetailSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorCode, Map<String, Object> resultData) {
        Log.e(TAG, action + "_Error - " + errorCode);
        if (action.equals("doGetAdsProductList")) {
            // Error payloads are kept as well, so the presenter can read the code and msg fields
            // through the same getters it uses on success.
            this.resultGetAdsProducts = resultData;
            presenter.getProductListError();
        } else if (action.equals("doGetAdsDetail")) {
            this.resultGetAdsDetail = resultData;
            presenter.getAdsDetailError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetAdsProductList")) {
            presenter.getProductListFailure();
        } else if (action.equals("doGetAdsDetail")) {
            presenter.getAdsDetailFailure();
        }
    }

    /**
     * Every value is sent as a string, the page index goes out as "p", and the token is read from
     * UserInfo at call time rather than cached.
     */
    public void doGetAdsProductList(String sellerId, String pageIndex, String sponsoredType, String rangeType, String startTime, String endTime) {
        String apiAddr = networkRequest.getInterfaceAddr();
        String url = apiAddr + "/v2/main/index";

        String action = "cpc/product-list";
        String token = UserInfo.getToken();

        Map<String, String> requestData = new HashMap<>();
        requestData.put("token", token);
        requestData.put("action", action);
        requestData.put("time_type", rangeType);
        requestData.put("sellerId", sellerId);
        requestData.put("type", sponsoredType);
        requestData.put("p", pageIndex);
        requestData.put("start_time", startTime);
        requestData.put("end_time", endTime);

        networkRequest.requestPost(this, "doGetAdsProductList", url, requestData);
    }

    /**
     * Builds the same request fields as the product list except the page index, with action
     * cpc/info.
     */
    public void doGetAdsDetail(String sellerId, String sponsoredType, String rangeType, String startTime, String endTime) {
        String apiAddr = networkRequest.getInterfaceAddr();
        String url = apiAddr + "/v2/main/index";

        String action = "cpc/info";
        String token = UserInfo.getToken();

        Map<String, String> requestData = new HashMap<>();
        requestData.put("token", token);
        requestData.put("action", action);
        requestData.put("time_type", rangeType);
        requestData.put("sellerId", sellerId);
        requestData.put("type", sponsoredType);
        requestData.put("start_time", startTime);
        requestData.put("end_time", endTime);

        networkRequest.requestPost(this, "doGetAdsDetail", url, requestData);
    }

    public Map<String, Object> getAdsDetail_resultData() {
        // The presenter's detail getters all start from this data map.
        return ObjectUtil.getMap(resultGetAdsDetail, "data");
    }

    public Map<String, Object> getAdsDetail_resultData_choice() {
        return ObjectUtil.getMap(getAdsDetail_resultData(), "choice");
    }

    public String getAdsDetail_resultData_cpcProfile() {
        // Reads data, then statistics, then cpc_profile from the detail response.
        return ObjectUtil.getString(ObjectUtil.getMap(getAdsDetail_resultData(), "statistics"), "cpc_profile");
    }

    public String getAdsDetail_resultMsg() {
        return ObjectUtil.getString(resultGetAdsDetail, "msg");
    }

    public String getAdsDetail_resultCode() {
        return ObjectUtil.getString(resultGetAdsDetail, "code");
    }

    public Map<String, Object> getAdsProductList_resultData() {
        return ObjectUtil.getMap(resultGetAdsProducts, "data");
    }

    public ArrayList<Object> getAdsProductList_resultData_totalPresent() {
        // Reads the total_present list from the product list's data map.
        return ObjectUtil.getArrayList(getAdsProductList_resultData(), "total_present");
    }

    public String getAdsProductList_resultMsg() {
        return ObjectUtil.getString(resultGetAdsProducts, "msg");
    }

    public String getAdsProductList_resultCode() {
        return ObjectUtil.getString(resultGetAdsProducts, "code");
    }

}
