/*
 * Sends two POST requests to the same endpoint, told apart by the "action" parameter, and keeps
 * each response map so the presenter can read its data, msg and code after being told it arrived.
 * Each request passes this object to NetworkRequest as the callback, together with a command
 * string. The three callbacks route on that same string, store the result where there is one, and
 * then call the matching presenter method. Read the accessors only after the matching
 * notification, because each cached map is null before its first response and is replaced by every
 * later one.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class DashboardWalmartModel implements CallbackListener {
    private final String TAG = "DashboardWalmartModel";
    private DashboardWalmartPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Last dashboard response. It is replaced on success and on error, but left as it was on a
     * request failure.
     */
    private Map<String, Object> result_dashboard;
    private Map<String, Object> result_getWalmartStoreList;

    public DashboardWalmartModel(DashboardWalmartPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String command, Map<String, Object> result) {
        Log.i(TAG, command + " - " + result.toString());
        // The command must equal the literal passed to requestPost. An unmatched command is only
        // logged.
        if (command.equals("doGetWalmartDashboard")) {
            result_dashboard = result;
            presenter.getWalmartDashboardSuccess();
        }  else if (command.equals("doGetWalmartStoreList")) {
            result_getWalmartStoreList = result;
            presenter.getWalmartStoreListSuccess();
        }
    }

    @Override
    public void returnError(String command, String error, Map<String, Object> result) {
        Log.e(TAG, command + "_Error - " + error );
        if (command.equals("doGetWalmartDashboard")) {
            result_dashboard = result;
            presenter.getWalmartDashboardError();
        }  else if (command.equals("doGetWalmartStoreList")) {
            result_getWalmartStoreList = result;
            presenter.getWalmartStoreListError();
        }
    }

    @Override
    public void requestFailure(String command, Exception error) {
        Log.e(TAG, command + "_Failure - " + error.toString() );
        // A failure carries no result map, so the cached maps keep the previous response.
        if (command.equals("doGetWalmartDashboard")) {
            presenter.getWalmartDashboardFailure();
        }  else if (command.equals("doGetWalmartStoreList")) {
            presenter.getWalmartStoreListFailure();
        }
    }

    public void doGetWalmartDashboard(String shortcutTime, String startDate, String endDate, String siteId) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "walmart/dashboard");
        params.put("token", UserInfo.getToken());
        // The presenter's selected store id is sent as sellerId. The presenter uses "0" for its
        // All Stores entry.
        params.put("sellerId", siteId);
        params.put("time_type", shortcutTime);
        // The presenter sends empty strings here when no custom range has been picked yet.
        params.put("start_time", startDate);
        params.put("end_time", endDate);
        networkRequest.requestPost(this, "doGetWalmartDashboard", url, params);
    }


    public void doGetWalmartStoreList() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "walmart/seller");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetWalmartStoreList", url, params);
    }

//**************** dashboard ****************
    public Map<String, Object> getWalmartDashboard_data() {
        // The presenter reads "statistics", "choice" and "time_zone" from this map.
        return ObjectUtil.getMap(result_dashboard, "data");
    }
    public String getWalmartDashboard_msg() {
        return ObjectUtil.getString(result_dashboard, "msg");
    }
    public String getWalmartDashboard_code() {
        return ObjectUtil.getString(result_dashboard, "code");
    }

//**************** StoreList ****************
    public Map<String, Object> getWalmartStoreList_data() {
        return ObjectUtil.getMap(result_getWalmartStoreList, "data");
    }
    public String getWalmartStoreList_msg() {
        return ObjectUtil.getString(result_getWalmartStoreList, "msg");
    }
    public String getWalmartStoreList_code() {
        return ObjectUtil.getString(result_getWalmartStoreList, "code");
    }


}
