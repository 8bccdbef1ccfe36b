/*
 * Requests one page of seller event notifications and keeps the last reply for
 * NotificationAlertListPresenter to read. doGetNotificationList posts the filters and the user
 * token under the label doGetNotificationList. On success or error, the callbacks store the reply
 * body and then notify the presenter; on failure they only notify it. The getters read code, msg,
 * data and data.list from that stored reply.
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

public class NotificationAlertListModel implements CallbackListener {
    private final String TAG = "NotificationAlertListModel";
    private NetworkRequest networkRequest;

    private NotificationAlertListPresenter presenter;

    /**
     * Null until the first success or error reply; replaced by each later one.
     */
    private Map<String, Object> result_notificationList; // 獲取賣家事件列表


    public NotificationAlertListModel(NotificationAlertListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> resultMap) {
        Log.i(TAG, action + " - " + resultMap.toString());
        if (action.equals("doGetNotificationList")) {
            result_notificationList = resultMap;
            presenter.getNotificationListSuccess();
        }

    }

    @Override
    public void returnError(String action, String errMsg, Map<String, Object> resultMap) {
        Log.e(TAG, action + "_Error - " + errMsg);
        if (action.equals("doGetNotificationList")) {
            result_notificationList = resultMap;
            presenter.getNotificationListError();
        }
    }


    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        // A failure leaves the earlier stored reply in place, so the getters still return its
        // values.
        if (action.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }

    // 獲取賣家事件列表
    public void doGetNotificationList(String sellerId, String page, String time_type, String start_time, String end_time, String listingType) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/event-list");
        param.put("token", UserInfo.getToken());
        // This request sends the seller under the key sellerId, and the page under p.
        param.put("sellerId", sellerId);
        param.put("p", page);
        param.put("time_type", time_type);
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        param.put("listing_type", listingType);
        networkRequest.requestPost(this, "doGetNotificationList", url, param);
    }

    //-----------------------GetResult-----------------------

    // 獲取賣家事件列表
    public String getNotificationListResultCode() {
        return ObjectUtil.getString(result_notificationList, "code");
    }
    public String getNotificationListResultMessage() {
        return ObjectUtil.getString(result_notificationList, "msg");
    }
    public Map getNotificationListResultData() {
        return ObjectUtil.getMap(result_notificationList,"data");
    }
    public List getNotificationListResultData_list() {
        // Reads the list stored under data. For example, a reply {data:{list:[a,b]}} yields [a,b].
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }
}
