/*
 * Fetches the hijack notification list from the server and keeps the last response for the
 * presenter. doGetNotificationList builds a POST with the filter values and registers this model
 * as the callback. The network layer then calls one of the three callback methods, which store the
 * response and notify the presenter. The presenter then reads code, msg, data and data.list
 * through the getters, which read whatever response was stored last.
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
 * Acts as the CallbackListener for its own requests, so every network result for this screen comes
 * back through the three overridden methods below.
 */
public class NotificationHijacksModel implements CallbackListener {
    private final String TAG = "NotificationHijacksModel";
    private NotificationHijacksPresenter presenter;
    private NetworkRequest networkRequest;

    // 定义返回结果的数据接口
    private Map<String, Object> result_notificationList;

    public NotificationHijacksModel(NotificationHijacksPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String requestType, Map<String, Object> result) {
        Log.i(TAG, requestType + " - " + result.toString());
        // Only the type string passed to requestPost in doGetNotificationList is handled, so the
        // two strings must stay identical or the presenter is never notified.
        if (requestType.equals("doGetNotificationList")) {
            // 设置返回结果
            this.result_notificationList = result;
            // 主动通知presenter，让 presenter知道请求已经成功结束
            // 然后 presenter会get这个model返回的数据并做其他逻辑处理
            presenter.getNotificationListSuccess();
        }
    }

    @Override
    public void returnError(String requestType, String message, Map<String, Object> result) {
        Log.e(TAG, requestType + "_Error - " + message);
        // The error payload is stored too, so the presenter can read the server's msg from it
        // through getNotificationListResultMessage.
        if (requestType.equals("doGetNotificationList")) {
            // 设置返回结果
            this.result_notificationList = result;
            // 主动通知presenter，让 presenter知道请求已经出错结束
            // 然后 presenter会get这个model返回的数据并做其他逻辑处理
            presenter.getNotificationListError();
        }
    }

    @Override
    public void requestFailure(String requestType, Exception e) {
        Log.e(TAG, requestType + "_Failure - " + e.toString());
        // A failure brings no response map, so the previously stored result stays in place and the
        // presenter shows its own message instead.
        if (requestType.equals("doGetNotificationList")) {
            // 主动通知presenter，让 presenter知道请求已经失败结束
            // 然后 presenter会进行其他逻辑处理
            presenter.getNotificationListFailure();
        }
    }

    // 定义请求接口
    // 获取通知列表接口
    public void doGetNotificationList(String specific_store, String p, String time_type, String startTime, String endTime, String hijack_off) {
        // 定义请求的服务器地址
        String serverName = networkRequest.getInterfaceAddr();
        String method = "/v2/main/index"; // 方法地址，需要根据对接的API做调整
        // The URL is the configurable interface address plus a fixed path, and the action
        // parameter below selects the list call on that path.
        String url = serverName + method;

        // 定义接口的参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/hijack-list"); // 方法名，需要根据对接的API做调整
        params.put("token", UserInfo.getToken()); // 每个接口都需要带上会员的token

        // 其他参数
        params.put("sellerId", specific_store); // 店铺ID,（0为全部店铺）
        params.put("p", p); // 页码
        params.put("time_type", time_type); // 日期维度,（0为全部，3为近7天，8为近14天，5为近30天，1为今天，2为昨天，4为本周，6为本月，7为自定义区间）
        params.put("start_time", startTime); // 自定义区间-开始时间
        params.put("end_time", endTime); // 自定义区间-结束时间
        params.put("hijack_off", hijack_off); // 劫持是否下架,（ 0为全部, 1为未下架、2为已下架 ）

        // 使用网络请求对象的工具来统一处理，回调接口的类也用当前接口
        networkRequest.requestPost(this, "doGetNotificationList", url, params);
    }

    // code参数解析
    public String getNotificationListResultCode() {
        return ObjectUtil.getString(this.result_notificationList, "code");
    }

    // msg参数解析
    public String getNotificationListResultMessage() {
        return ObjectUtil.getString(this.result_notificationList, "msg");
    }

    // data参数解析
    public Map getNotificationListResultData() {
        return ObjectUtil.getMap(this.result_notificationList, "data");
    }

    // getNotificationListResultData中key为"list"的参数解析
    public List getNotificationListResultData_list() {
        // Goes through getNotificationListResultData, so this is the list nested at data.list of
        // the stored response, not a top-level list.
        return ObjectUtil.getArrayList(getNotificationListResultData(), "list");
    }
}
