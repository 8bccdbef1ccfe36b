/*
 * Sends the order notification list request and relays its outcome to
 * NotificationOrderListPresenter. As the CallbackListener of its NetworkRequest, it receives
 * success, error and failure callbacks tagged with the request name. It stores the response map
 * and notifies the presenter, which then reads code, msg and data.list through the getters.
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

public class NotificationOrderListModel implements CallbackListener {

    private final String TAG = "NotificationOrderListModel";
    private NetworkRequest networkRequest;
    private NotificationOrderListPresenter presenter;

    /**
     * Last response map for the list request. It is replaced on success and on a server error but
     * not on a network failure, so the getters may then still read an earlier response.
     */
    private Map<String, Object> result_notificationList;

    public NotificationOrderListModel(NotificationOrderListPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String type, Map<String, Object> retParams) {
        Log.i(TAG, type + " - " + retParams.toString());
        // The type string matches the tag passed in doGetNotificationList; callbacks with other
        // tags are only logged.
        if (type.equals("doGetNotificationList")) {
            this.result_notificationList = retParams;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String type, String failReason, Map<String, Object> retParams) {
        Log.e(TAG, type + "_Error - " + failReason);
        if (type.equals("doGetNotificationList")) {
            // The error response is kept so the presenter can read its msg.
            this.result_notificationList = retParams;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String type, Exception error) {
        Log.e(TAG, type + "_Failure - " + error.toString());
        if (type.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }


    /**
     * 页面接口
     */
    // 订单通知列表
    public void doGetNotificationList(String store, String orderStatus,
                                      String page, String timeType, String startTime, String endTime) {
        // orderStatus comes before page in the argument list. Each value goes into the POST form
        // as given, and the token is read from UserInfo at call time.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action",         "notice/order-list");
        params.put("token",          UserInfo.getToken());
        params.put("sellerId",       store);
        params.put("order_status",   orderStatus);
        params.put("p",              page);
        params.put("time_type",      timeType);
        params.put("start_time",     startTime);
        params.put("end_time",       endTime);
        // The tag "doGetNotificationList" comes back in the callbacks and selects the branch
        // there.
        networkRequest.requestPost(this, "doGetNotificationList", url, params);
    }

    // 解析 doGetNotificationList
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
        Map data = getNotificationListResultData();
        // Rows sit under data.list in the response.
        return ObjectUtil.getArrayList(data, "list");
    }
}
