/*
 * Sends review-notification list requests and keeps the last reply for its presenter.
 * doGetNotificationList posts the filters under the action name "doGetNotificationList", and the
 * NetworkRequest callbacks use that name to route the reply to the presenter's success, error or
 * failure method. The getters then read the code, message, data map and row list out of the stored
 * reply.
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

public class NotificationReviewListModel implements CallbackListener {

    private final String TAG = "NotificationReviewListModel";

    private NotificationReviewListPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> result_notificationList;

    public NotificationReviewListModel(NotificationReviewListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    //====================================================callback
    @Override
    public void returnSuccess(String action, Map<String, Object> returnMap) {
        Log.i(TAG, action + " - " +returnMap.toString());
        if (action.equals("doGetNotificationList")) {
            // Stored before the presenter is told, so its getters already see this reply.
            result_notificationList = returnMap;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String code, Map<String, Object> returnMap) {
        Log.e(TAG,action + "_Error - " + code);

        if (action.equals("doGetNotificationList")) {
            // The error reply is stored too, so the presenter can read its "msg" text.
            result_notificationList = returnMap;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG ,action + "_Failure - " + e.toString());

        // Nothing is stored on failure, so the getters still read the previous reply.
        if (action.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }

    //======================================================method
    public void doGetNotificationList(String sellerId, String p, String timeType, String startTime, String endTime) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<>();
        // Both the "action" value and the fields below are sent as post data; empty strings are
        // sent for unset filters.
        postData.put("action", "notice/review-list");
        postData.put("token", UserInfo.getToken());
        postData.put("sellerId", sellerId);
        postData.put("p", p);
        postData.put("time_type", timeType);
        postData.put("start_time", startTime);
        postData.put("end_time", endTime);

        // This name must match the checks in the three callbacks, or the reply is only logged.
        networkRequest.requestPost(this, "doGetNotificationList", urlString, postData);
    }

    //result
    public String getNotificationListResultCode() {
        return ObjectUtil.getString(result_notificationList, "code");
    }
    public String getNotificationListResultMessage() {
        return ObjectUtil.getString(result_notificationList, "msg");
    }
    public Map getNotificationListResultData() {
        return ObjectUtil.getMap(result_notificationList, "data");
    }
    public List getNotificationListResultData_list() {
        // Rows are the "list" entry inside the reply's "data" map.
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }
}
