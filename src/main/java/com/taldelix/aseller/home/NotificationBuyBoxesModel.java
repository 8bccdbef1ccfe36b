/*
 * Fetches a page of buy-box notices from the server and keeps the latest response for the
 * presenter. doGetNotificationList posts the filters under the tag "doGetNotificationList".
 * NetworkRequest reports back through the three CallbackListener methods, which store the response
 * and notify the presenter. The presenter then reads code, msg, data and data.list through the
 * getters. Other tags are only logged.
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

public class NotificationBuyBoxesModel implements CallbackListener {
    private final String TAG = "NotificationBuyBoxesModel";

    private NotificationBuyBoxesPresenter presenter;
    private NetworkRequest networkRequest;

    /** doGetNotificationList */
    private Map<String, Object> result_notificationList;

    public NotificationBuyBoxesModel(NotificationBuyBoxesPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }


    @Override
    public void returnSuccess(String action, Map<String, Object> json) {
        Log.i(TAG, action + " - " + json.toString());
        if (action.equals("doGetNotificationList")) {
            result_notificationList = json;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String message, Map<String, Object> returnValue) {
        Log.e(TAG, action + "_Error - " + message);
        if (action.equals("doGetNotificationList")) {
            // On an error, the map the server returned replaces the stored result, so the getters
            // report its code and msg.
            result_notificationList = returnValue;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetNotificationList")) {
            // A transport failure leaves result_notificationList unchanged, so the getters still
            // show the previous response.
            presenter.getNotificationListFailure();
        }
    }

    /**
     * Each argument goes out as a form field under the server's name for it: storeId as sellerId,
     * page as p, type as time_type and noticeType as win_off. The current user token is sent with
     * them.
     */
    public void doGetNotificationList(String storeId, String page, String type, String startDate, String endDate, String noticeType) {
        final String url = networkRequest.getInterfaceAddr();
        Map<String, String> data = new HashMap<>();
        data.put("action", "notice/box-list");
        data.put("token", UserInfo.getToken());
        data.put("sellerId", storeId);
        data.put("p", page);
        data.put("time_type", type);
        data.put("start_time", startDate );
        data.put("end_time", endDate);
        data.put("win_off", noticeType);
        networkRequest.requestPost(this, "doGetNotificationList", url + "/v2/main/index", data);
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
    public List getNotificationListResultData_list() {
        // Reads the list entry inside the data map of the stored result.
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }

}
