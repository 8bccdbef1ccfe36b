/*
 * Wraps the two profit endpoints used by StoreProfitPresenter. Each do… method POSTs a form to the
 * same "/v2/main/index" address, with the "action" parameter telling the two requests apart, and
 * tags the call with a request ID. NetworkRequest reports back through the three CallbackListener
 * methods. These match on that ID, keep the raw response map for each request and then call the
 * presenter's matching success, error or failure method. The presenter reads fields out of the
 * stored map through the getters, so a getter only means something after the matching success or
 * error callback has run.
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

public class StoreProfitModel implements CallbackListener {
    private final String TAG = "StoreProfitModel";

    private StoreProfitPresenter presenter = null;
    private NetworkRequest networkRequest = null;

    /**
     * Latest raw response of each request, overwritten on every success or error of that request
     * and read back through the getters.
     */
    private Map<String, Object> resultGetProfitDetailData;
    private Map<String, Object> resultGetProductList;

    public StoreProfitModel(StoreProfitPresenter p) {
        presenter = p;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String requestID, Map<String, Object> resultData) {//成功
        Log.i(TAG, requestID + " - " + resultData.toString());
        if (requestID.equals("doGetProfitDetailData")) {
            resultGetProfitDetailData = resultData;
            presenter.getProfitDetailSuccess();
        } else if (requestID.equals("doGetProductList")) {
            resultGetProductList = resultData;
            presenter.getProductListSuccess();
        }
    }

    @Override
    public void returnError(String requestID, String errorMessage, Map<String, Object> resultData) {//错误
        Log.e(TAG, requestID + "_Error - " + errorMessage);
        if (requestID.equals("doGetProfitDetailData")) {
            // An error response is stored too, so the presenter can show its "msg" through
            // getProfitDetailData_resultMsg.
            resultGetProfitDetailData = resultData;
            presenter.getProfitDetailError();
        } else if (requestID.equals("doGetProductList")) {
            resultGetProductList = resultData;
            presenter.getProductListError();
        }
    }

    @Override
    public void requestFailure(String requestID, Exception e) {//网络错误
        Log.e(TAG, requestID + "_Failure - " + e.toString());
        if (requestID.equals("doGetProfitDetailData")) {
            presenter.getProfitDetailFailure();
        } else if (requestID.equals("doGetProductList")) {
            presenter.getProductListFailure();
        }
    }

    /**
     * The presenter passes empty strings for a missing store or date.
     */
    public void doGetProfitDetailData(String time_type,String sellerId,String start_time,String end_time) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "profit/index");
        params.put("token", UserInfo.getToken());
        params.put("time_type", time_type);
        params.put("sellerId", sellerId);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetProfitDetailData", url, params);
    }

    public void doGetProductList(String time_type,String sellerId,String start_time,String end_time,String page) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "profit/product-list");
        params.put("token", UserInfo.getToken());
        params.put("time_type", time_type);
        params.put("sellerId", sellerId);
        // "p" is the 1-based page number as a string: the presenter sends "1" on refresh and its
        // last page plus one when loading more.
        params.put("p", page);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetProductList", url, params);
    }

    public Map<String, Object> getProfitDetailData_resultData() {
        return ObjectUtil.getMap(resultGetProfitDetailData, "data");
    }

    public String getProfitDetailData_resultMsg() {
        return ObjectUtil.getString(resultGetProfitDetailData, "msg");
    }

    public String getProfitDetailData_resultCode() {
        return ObjectUtil.getString(resultGetProfitDetailData, "code");
    }

    public Map<String,Object> getProfitDetailData_resultData_choice() {
        // Goes two levels down, from "data" to "choice"; the presenter reads the period header
        // values and "presentStartTime" from it.
        return ObjectUtil.getMap(getProfitDetailData_resultData(), "choice");
    }

    public Map<String, Object> getProductList_resultData() {
        return ObjectUtil.getMap(resultGetProductList, "data");
    }

    public ArrayList<Object> getProductList_resultData_totalPresent() {
        // The product rows of the requested page, read from data.total_present.
        return ObjectUtil.getArrayList(getProductList_resultData(), "total_present");
    }

    public String getProductList_resultMsg() {
        return ObjectUtil.getString(resultGetProductList, "msg");
    }

    public String getProductList_resultCode() {
        return ObjectUtil.getString(resultGetProductList, "code");
    }
}
