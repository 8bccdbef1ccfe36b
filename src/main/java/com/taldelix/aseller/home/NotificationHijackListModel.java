/*
 * Requests the hijack notification list and passes the outcome back to its presenter.
 * doGetNotificationList posts the filters, and NetworkRequest then calls one of the three
 * CallbackListener methods with the same action name. Success and error store the response map
 * before notifying the presenter, so the getters that follow read code, msg and data.list from it.
 * A request failure stores nothing, so the getters keep returning the previous response.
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

public class NotificationHijackListModel implements CallbackListener {

    private final String TAG = "NotificationHijackListModel";
    private NetworkRequest networkRequest;
    private NotificationHijackListPresenter presenter;

    /**
     * The latest response map for the list action, replaced on each success or error callback.
     */
    private Map<String, Object> result_notificationList;

    public NotificationHijackListModel(NotificationHijackListPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> params) {
        Log.i(TAG, action + " - " + params.toString());
        // Only the "doGetNotificationList" action is handled; callbacks for any other action are
        // logged and otherwise ignored.
        if (action.equals("doGetNotificationList")) {
            result_notificationList = params;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorMessage, Map<String, Object> params) {
        Log.e(TAG, action + "_Error - " + errorMessage);
        if (action.equals("doGetNotificationList")) {
            // Kept so the presenter can read the server's "msg" through
            // getNotificationListResultMessage.
            result_notificationList = params;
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
     * Parameters become form fields: the page number goes out as "p", the range code as
     * "time_type", and the last argument as "hijack_off". The action name string given to
     * requestPost must match the checks in the callbacks above.
     */
    public void doGetNotificationList(String sellerId, String p, String timeType, String startTime, String endTime, String hijackOff) {
        String address = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map params = new HashMap<String, String>();
        params.put("action", "notice/hijack-list");
        params.put("token", UserInfo.getToken());
        params.put("sellerId", sellerId);
        params.put("p",p);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("hijack_off", hijackOff);
        networkRequest.requestPost(this, "doGetNotificationList", address, params);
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
     * Reads "list" inside "data"; the presenter sizes this list to decide whether paging has
     * reached its end.
     */
    public List getNotificationListResultData_list() {
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }

}
