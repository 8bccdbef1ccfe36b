/*
 * Sends the buy box notification list request and passes its outcome back to the presenter.
 * doGetNotificationList posts the filters to the main index endpoint with a notice/box-list
 * action. The NetworkRequest callbacks store the response map and then call back into the
 * presenter. The getter methods read that stored map, so they give the latest response only after
 * a success or error callback has stored it.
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

public class NotificationBuyBoxListModel implements CallbackListener {
    private final String TAG = "NotificationBuyBoxListModel";

    private NotificationBuyBoxListPresenter presenter;
    private NetworkRequest networkRequest;
    private Map<String, Object> result_notificationList;


    public NotificationBuyBoxListModel(NotificationBuyBoxListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String apiName, Map<String, Object> resultMap) {
        Log.i(TAG, apiName + " - " + resultMap.toString());

        // Only responses for this request name are handled; other names are logged and ignored.
        if (apiName.equals("doGetNotificationList")) {
            result_notificationList = resultMap;
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String apiName, String errorMsg, Map<String, Object> resultMap) {
        Log.e(TAG, apiName + "_Error - " + errorMsg);

        if (apiName.equals("doGetNotificationList")) {
            // The error response is kept so the presenter can read its msg through
            // getNotificationListResultMessage.
            result_notificationList = resultMap;
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String apiName, Exception e) {
        Log.e(TAG, apiName + "_Failure - " + e.toString());

        // A failure brings no response map, so the previously stored result is left as it was.
        if (apiName.equals("doGetNotificationList")) {
            presenter.getNotificationListFailure();
        }
    }


    public void doGetNotificationList(String sellerId, String p, String type, String start_time, String end_time,
                                      String event_type) {
        String apiName = "doGetNotificationList";
        String url = this.networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "notice/box-list");
        dataMap.put("token", UserInfo.getToken());
        dataMap.put("sellerId", sellerId);
        dataMap.put("p", p);
        dataMap.put("time_type", type);
        dataMap.put("start_time", start_time);
        dataMap.put("end_time", end_time);
        // The selected condition goes out under the win_off parameter, and the time range code
        // under time_type.
        dataMap.put("win_off", event_type);

        this.networkRequest.requestPost(this, apiName, url, dataMap);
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
     * Reads the data map, then its list entry, out of the last stored response.
     */
    public List getNotificationListResultData_list() {
        Map resultData = getNotificationListResultData();
        return ObjectUtil.getArrayList(resultData, "list");
    }
}
