/*
 * Loads one monitoring report by id for the monthly report presenter and keeps the last response.
 * doGetMonthlyReportDetail posts the action, the id and the user token to the shared endpoint.
 * NetworkRequest answers through the listener methods, tagged "doGetMonthlyReportDetail", which
 * store the response and notify the presenter. The presenter then reads code, msg and data through
 * the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MonthlyReportDetailModel implements CallbackListener {
    private final String TAG = "MonthlyReportDetailModel";
    private MonthlyReportDetailPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Set on success or server error and left unchanged on a transport failure, so the getters
     * then still return the previous response's values.
     */
    private Map<String, Object> result_getMonthlyReportDetail;

    public MonthlyReportDetailModel(MonthlyReportDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> resultObj) {
        Log.i(TAG, method + " - " + resultObj.toString());
        // The tag must match the string passed to requestPost below; responses with any other tag
        // are ignored.
        if (method.equals("doGetMonthlyReportDetail")) {
            result_getMonthlyReportDetail = resultObj;
            presenter.getMonthlyReportDetailSuccess();
        }
    }

    @Override
    public void returnError(String method, String error, Map<String, Object> resultObj) {
        Log.e(TAG, method + "_Error - " + error);
        if (method.equals("doGetMonthlyReportDetail")) {
            // The error body is kept so the presenter can read its msg.
            result_getMonthlyReportDetail = resultObj;
            presenter.getMonthlyReportDetailError();
        }
    }

    @Override
    public void requestFailure(String method, Exception error) {
        Log.e(TAG, method + "_Failure - " + error.toString());
        if (method.equals("doGetMonthlyReportDetail")) {
            presenter.getMonthlyReportDetailFailure();
        }
    }


    //################### 自定义事件 ####################
    public void doGetMonthlyReportDetail(String id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        // The shared endpoint picks the monitoring report through this action value.
        params.put("action", "setting/monitoring-report");
        params.put("id", id);
        params.put("token", UserInfo.getToken());

        this.networkRequest.requestPost(this, "doGetMonthlyReportDetail", url, params);
    }

    public String getMonthlyReportDetail_code() {
        return ObjectUtil.getString(result_getMonthlyReportDetail, "code");
    }

    public String getMonthlyReportDetail_msg() {
        return ObjectUtil.getString(result_getMonthlyReportDetail, "msg");
    }

    /**
     * Returns the "data" entry of the stored response, read through ObjectUtil.getMap.
     */
    public Map getMonthlyReportDetail_data() {
        return ObjectUtil.getMap(result_getMonthlyReportDetail, "data");
    }
}
