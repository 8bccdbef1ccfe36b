/*
 * Sends the review-list request and keeps the latest response for the presenter to read.
 * doGetNotificationList posts the query, and NetworkRequest answers through one of the three
 * CallbackListener methods, tagged with the action name. Success and error callbacks store the
 * response map before notifying the presenter. The presenter then reads code, msg and data.list
 * through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationReviewsModel implements CallbackListener {
    private final String TAG = "NotificationReviewsModel";

    private NotificationReviewsPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> result_notificationList;

    public NotificationReviewsModel(NotificationReviewsPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> retData) {
        Log.i(TAG, action + " - " + retData.toString());
        // Only responses tagged doGetNotificationList are handled. The map is stored before the
        // presenter is told because the presenter reads it back through the getters.
        if (action.equals("doGetNotificationList")) {
            result_notificationList = retData;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMsg, Map<String, Object> retData) {
        Log.e(TAG, action + "_Error - " + errorMsg);
        if (action.equals("doGetNotificationList")) {
            result_notificationList = retData;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        // No response map arrives here, so the stored result still holds the previous response.
        if (action.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }

    /**
     * All arguments are sent as strings. p is a page number starting at 1, and the presenter
     * passes empty strings when no store or no custom dates are set.
     */
    public void doGetNotificationList(String sellerId, String p, String timeType, String startTime, String endTime) {
        String actionUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/review-list");
        params.put("token", UserInfo.getToken());
        params.put("sellerId", sellerId);
        params.put("p", p);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetNotificationList", actionUrl, params);
    }

    public String getNotificationListResultCode() {
        return ObjectUtil.getString(result_notificationList, "code");
    }

    public String getNotificationListResultMessage() {
        return ObjectUtil.getString(result_notificationList, "msg");
    }

    public Map getNotificationListResultData() {
        return ObjectUtil.getMap(result_notificationList, "data");
    }

    /**
     * Reads data.list from the stored response; the presenter uses its size to detect the last
     * page.
     */
    public List getNotificationListResultData_list() {
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }
}
