/*
 * Requests one dashboard summary for a seller and a time range and keeps the reply for the
 * presenter. doGetTiktokDashboard posts the parameters under the tag doGetTiktokDashboard. The
 * matching callback stores the reply map, whether success or error body, and then calls the
 * presenter's success, error or failure hook. After that the presenter can read data, msg and code
 * through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class DashboardTiktokModel implements CallbackListener {
    private NetworkRequest networkRequest;
    private DashboardTiktokPresenter presenter;
    private final String TAG = "DashboardTiktokModel";

    /**
     * Null until the first reply arrives; a transport failure leaves the previous reply in place.
     */
    private Map<String, Object> result_dashboard;

    public DashboardTiktokModel(DashboardTiktokPresenter p) {
        this.presenter = p;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String tag, final Map<String, Object> jsonResultData) {
        Log.i(TAG, tag + " - " + jsonResultData.toString());
        if (tag.equals("doGetTiktokDashboard")) {
            result_dashboard = jsonResultData;
            presenter.getTiktokDashboardSuccess();
        }
    }

    @Override
    public void returnError(String tag, final String errorCode, final Map<String, Object> jsonResultData) {
        Log.e(TAG, tag + "_Error - " + errorCode);
        if(tag.equals("doGetTiktokDashboard")) {
            result_dashboard = jsonResultData;
            presenter.getTiktokDashboardError();
        }
    }

    @Override
    public void requestFailure(String tag, final Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());
        if(tag.equals("doGetTiktokDashboard")) {
            presenter.getTiktokDashboardFailure();
        }
    }

    /** Request Get Dashboard Data **/
    public void doGetTiktokDashboard(String time_type, String start_time, String end_time, String seller_id) {
        // The seller goes under sellerId and the period under time_type, start_time and end_time,
        // all forwarded without checks.
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "tiktok/dashboard");
        params.put("token", UserInfo.getToken());
        params.put("sellerId", seller_id);
        params.put("time_type", time_type);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetTiktokDashboard", url, params);
    }

    /**
     * These getters read from whichever reply was stored last, so after a failure hook they still
     * show the older reply.
     */
    public Map<String, Object> getTiktokDashboard_data() { return ObjectUtil.getMap(result_dashboard, "data");}
    public String getTiktokDashboard_msg() { return ObjectUtil.getString(result_dashboard, "msg");}
    public String getTiktokDashboard_code() { return ObjectUtil.getString(result_dashboard, "code");}
}
