/*
 * Fetches the notification order list for the presenter: doGetNotificationList posts the query
 * with the user token, and NetworkRequest answers through the CallbackListener methods tagged with
 * the action name. Success and error responses are stored in one shared map before the presenter
 * is told, so the getters read code, msg, data and data.list from the latest stored response. A
 * failure only notifies the presenter and leaves the previous map in place.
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

/**
 * 通知-订单列表：模型类
 */

public class NotificationOrdersModel implements CallbackListener {

    private final String TAG = "NotificationOrdersModel";
    private NotificationOrdersPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Response of the most recent doGetNotificationList call that reached the server; null until
     * the first success or error callback.
     */
    private Map<String, Object> result_notificationList;

    public NotificationOrdersModel(NotificationOrdersPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        // Callbacks for any other action name are logged and otherwise ignored.
        if (action.equals("doGetNotificationList")) {
            result_notificationList = result;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doGetNotificationList")) {
            result_notificationList = result;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }

    /**
     * 查询用户通知的订单
     * @param page 页码
     */
    public void doGetNotificationList(String sellerId, String orderStatus, String page, String timeType,
                                      String start_time, String end_time) {

        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/order-list");
        param.put("token", UserInfo.getToken());
        param.put("sellerId", sellerId);
        param.put("order_status", orderStatus);
        param.put("p", page);
        param.put("time_type", timeType);
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        // The action string passed here is the tag the callbacks match on, so it must equal the
        // literal checked in them.
        networkRequest.requestPost(this, "doGetNotificationList", url, param);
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
     * Reads the list under data, so it depends on the map stored by the last success or error
     * callback.
     */
    public List getNotificationListResultData_list() {
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }
}
