/*
 * Sends the two traffic requests for the presenter and keeps the last response of each. Both POST
 * to the same /v2/main/index endpoint and are told apart by the action field and the request id
 * passed to NetworkRequest. That id comes back in the three callbacks, which store the response or
 * error body and then notify the matching presenter method. The presenter should therefore read
 * results through the getters only after a callback; each getter pulls code, msg or data from the
 * stored map for its request.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StoreTrafficModel implements CallbackListener {
    private final String TAG = "StoreProfitModel";
    private NetworkRequest networkRequest;
    private StoreTrafficPresenter presenter;
    /**
     * Last raw response for each request; it is set on success or error and left unchanged on
     * failure, so after a failure the getters still return the previous result.
     */
    private Map<String, Object> resultGetTrafficDetailData;
    private Map<String, Object> resultGetProductList;

    public StoreTrafficModel(StoreTrafficPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String requestId, Map<String, Object> response) {
        Log.i(TAG, requestId + " - " + response.toString());
        // A request id that matches neither branch is only logged.
        if(requestId.equals("doGetTrafficDetailData")) {
            resultGetTrafficDetailData = response;
            presenter.getTrafficDetailSuccess();
        } else if(requestId.equals("doGetProductList")) {
            resultGetProductList = response;
            presenter.getProductListSuccess();
        }
    }

    @Override
    public void returnError(String requestId, String errorMsg, Map<String, Object> body) {
        Log.e(TAG, requestId + "_Error - " + errorMsg);
        if(requestId.equals("doGetTrafficDetailData")) {
            // The error body is stored like a success response, so the msg and code getters then
            // describe the error.
            resultGetTrafficDetailData = body;
            presenter.getTrafficDetailError();
        } else if(requestId.equals("doGetProductList")) {
            resultGetProductList = body;
            presenter.getProductListError();
        }
    }

    @Override
    public void requestFailure(String requestId, Exception exception) {
        Log.e(TAG, requestId + "_Failure - " + exception.toString());
        // No body exists on failure, so nothing is stored and the presenter is only notified.
        if(requestId.equals("doGetTrafficDetailData")) {
            presenter.getTrafficDetailFailure();
        } else if(requestId.equals("doGetProductList")) {
            presenter.getProductListFailure();
        }
    }


    /**
     * The token is read from UserInfo at call time; the response arrives later through
     * returnSuccess, returnError or requestFailure with the id doGetTrafficDetailData.
     */
    public void doGetTrafficDetailData(String timeType, String sellerId, String startTime, String endTime) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("action", "traffic/index");
        requestBody.put("token", UserInfo.getToken());
        requestBody.put("time_type", timeType);
        requestBody.put("sellerId", sellerId);
        requestBody.put("start_time", startTime);
        requestBody.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetTrafficDetailData", url, requestBody);
    }

    public void doGetProductList(String timeType, String sellerId, String startTime, String endTime, String page) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("action", "traffic/list");
        requestBody.put("token", UserInfo.getToken());
        requestBody.put("time_type", timeType);
        requestBody.put("sellerId", sellerId);
        // The page number is sent as a string under p; apart from this field and the action, the
        // body matches doGetTrafficDetailData.
        requestBody.put("p", page);
        requestBody.put("start_time", startTime);
        requestBody.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetProductList", url, requestBody);
    }


    public Map<String, Object> getTrafficDetailData_resultData() {
        return ObjectUtil.getMap(resultGetTrafficDetailData, "data");
    }

    public String getTrafficDetailData_resultMsg() {
        return ObjectUtil.getString(resultGetTrafficDetailData, "msg");
    }

    public String getTrafficDetailData_resultCode() {
        return ObjectUtil.getString(resultGetTrafficDetailData, "code");
    }

    /**
     * Reads choice from inside data, so it means something only after a detail request has
     * returned.
     */
    public Map<String, Object> getTrafficDetailData_resultData_choice() {
        return ObjectUtil.getMap(getTrafficDetailData_resultData(), "choice");
    }

    public Map<String, Object> getProductList_resultData() {
        return ObjectUtil.getMap(resultGetProductList, "data");
    }

    public String getProductList_resultMsg() {
        return ObjectUtil.getString(resultGetProductList, "msg");
    }

    public String getProductList_resultCode() {
        return ObjectUtil.getString(resultGetProductList, "code");
    }
}
