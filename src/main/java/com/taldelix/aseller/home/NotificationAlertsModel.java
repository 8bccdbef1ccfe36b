/*
 * Calls the notice/event-list API. doGetNotificationList posts the query through NetworkRequest
 * with the tag "doGetNotificationList". The three CallbackListener methods route that tag's
 * outcome to the matching presenter method. Success and error store the response map in
 * result_notificationList, which the getters read, so they show the latest stored response.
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

public class NotificationAlertsModel implements CallbackListener {
    private NetworkRequest networkRequest;
    private NotificationAlertsPresenter presenter;

    public NotificationAlertsModel(NotificationAlertsPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * NetworkRequest Callback
     * @param action 動作名稱
     * @param jsonMap json parse to map
     */
    @Override
    public void returnSuccess(String action, Map<String, Object> jsonMap) {
        final String TAG = "NotificationAlertsModel";
        Log.i(TAG, action + " - " + jsonMap.toString());
        // Callbacks with any other action tag are ignored.
        if(action.equals("doGetNotificationList")) {
            result_notificationList = jsonMap;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> jsonMap) {
        final String TAG = "NotificationAlertsModel";
        Log.e(TAG, action + "_Error - " + msg);
        if(action.equals("doGetNotificationList")) {
            // The error map is kept too, so the presenter can read the server's code and msg
            // through the getters.
            result_notificationList = jsonMap;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        final String TAG = "NotificationAlertsModel";
        Log.e(TAG, action + "_Failure - " + e.toString());
        if(action.equals("doGetNotificationList")) {
            // A failure leaves result_notificationList unchanged, so the getters still return the
            // previous response.
            presenter.getNotificationListFailure();
        }
    }

    /**
     * Api Get NotificationList
     */
    private Map<String, Object> result_notificationList;

    public void doGetNotificationList(String sellerId, String p, String timeType, String startTime, String endTime, String listingType) {
        // The endpoint is fixed and the real operation travels in the "action" field. The user's
        // token is added to every request, and "p" carries the page number as a string.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> action = new HashMap<>();
        action.put("action", "notice/event-list");
        action.put("token", UserInfo.getToken());
        action.put("sellerId", sellerId);
        action.put("p", p);
        action.put("time_type", timeType);
        action.put("start_time", startTime);
        action.put("end_time", endTime);
        action.put("listing_type", listingType);
        // The tag passed here must equal the string tested in the three callbacks, or the result
        // is never delivered.
        networkRequest.requestPost(this, "doGetNotificationList" , url, action);
    }
    public String getNotificationListResultCode() {
        return ObjectUtil.getString(result_notificationList,"code");
    }
    public String getNotificationListResultMessage() {
        return ObjectUtil.getString(result_notificationList,"msg");
    }
    public Map getNotificationListResultData() {
        return ObjectUtil.getMap(result_notificationList,"data");
    }
    public List getNotificationListResultData_list() {
        // The rows sit under data.list in the response map.
        return ObjectUtil.getArrayList(getNotificationListResultData(),"list");
    }
}
