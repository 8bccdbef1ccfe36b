/*
 * Sends the home screen's network requests and keeps the latest reply for each one so the
 * presenter can read it. Each do* method builds a parameter map and posts it to the same
 * /v2/main/index address. The map holds an action, the stored user token and that method's own
 * arguments. Each post passes this object as the callback, with a label that matches the method
 * name. The three callbacks match on that label: they store a reply or error body in the matching
 * result_ field and then tell the presenter about success, error or failure. The getters only read
 * those stored fields, so they give current data only after the matching notice.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeModel implements CallbackListener {
    private final String TAG = "HomeModel";
    /**
     * Created once in the constructor and reused for every request this model sends.
     */
    private NetworkRequest networkRequest;

    /**
     * Receives every success, error and failure notice. It is set once in the constructor.
     */
    private HomePresenter presenter;

    /**
     * One field per request label, each holding the last reply body for that label. A field stays
     * null until its request has returned success or error, and each later reply for the same
     * label overwrites it.
     */
    private Map<String, Object> result_dashboard, // 獲取儀表板
            result_profit, // 獲取利潤統計
            result_export, // 匯出帳戶每日銷售額
            result_notificationOrder, // 獲取訂單通知資訊
            result_notificationReview, // 獲取評論通知資訊
            result_notificationAlert, // 獲取賣家事件資訊
            result_notificationHijack, // 獲取賣家劫持資訊
            result_notificationBuyBox, // 獲取賣家Buybox資訊
            result_getNotificationSetting, // 獲取賣家通知設置
            result_updateNotificationSetting, // 更新賣家通知設置
            result_getMessageList; // 獲取訊息列表

    public HomeModel(HomePresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Called with the label that was passed to requestPost. That label picks the field to fill and
     * the presenter method to call.
     */
    @Override
    public void returnSuccess(String action, Map<String, Object> resultMap) {
        // Logs the full reply map on every successful reply.
        Log.i(TAG, action + " - " + resultMap.toString());
        // The reply is stored before the presenter is notified, so any getter the presenter calls
        // in response already sees the new data. A label with no branch is only logged: nothing is
        // stored and the presenter is not told.
        if (action.equals("doGetDashboard")) {
            result_dashboard = resultMap;
            presenter.getDashboardSuccess();
        } else if (action.equals("doGetProfit")) {
            result_profit = resultMap;
            presenter.getProfitSuccess();
        } else if (action.equals("doExportData")) {
            result_export = resultMap;
            presenter.exportDataSuccess();
        } else if (action.equals("doGetNotificationOrder")) {
            result_notificationOrder = resultMap;
            presenter.getNotificationOrderSuccess();
        } else if (action.equals("doGetNotificationReview")) {
            result_notificationReview = resultMap;
            presenter.getNotificationReviewSuccess();
        } else if (action.equals("doGetNotificationAlert")) {
            result_notificationAlert = resultMap;
            presenter.getNotificationAlertSuccess();
        } else if (action.equals("doGetNotificationHijack")) {
            result_notificationHijack = resultMap;
            presenter.getNotificationHijackSuccess();
        } else if (action.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = resultMap;
            presenter.getNotificationBuyBoxSuccess();
        } else if (action.equals("doGetNotificationSetting")) {
            result_getNotificationSetting = resultMap;
            presenter.getNotificationSettingSuccess();
        } else if (action.equals("doUpdateNotificationSetting")) {
            result_updateNotificationSetting = resultMap;
            presenter.updateNotificationSettingSuccess();
        } else if (action.equals("doGetMessageList")) {
            result_getMessageList = resultMap;
            presenter.getMessageListSuccess();
        }
    }

    /**
     * Stores the error body in the same field a success would use, so afterwards the code and msg
     * getters return the server's error code and message. Any earlier successful data for that
     * label is replaced.
     */
    @Override
    public void returnError(String action, String errMsg, Map<String, Object> resultMap) {
        Log.e(TAG, action + "_Error - " + errMsg);
        if (action.equals("doGetDashboard")) {
            result_dashboard = resultMap;
            presenter.getDashboardError();
        } else if (action.equals("doGetProfit")) {
            result_profit = resultMap;
            presenter.getProfitError();
        } else if (action.equals("doExportData")) {
            result_export = resultMap;
            presenter.exportDataError();
        } else if (action.equals("doGetNotificationOrder")) {
            result_notificationOrder = resultMap;
            presenter.getNotificationOrderError();
        } else if (action.equals("doGetNotificationReview")) {
            result_notificationReview = resultMap;
            presenter.getNotificationReviewError();
        } else if (action.equals("doGetNotificationAlert")) {
            result_notificationAlert = resultMap;
            presenter.getNotificationAlertError();
        } else if (action.equals("doGetNotificationHijack")) {
            result_notificationHijack = resultMap;
            presenter.getNotificationHijackError();
        } else if (action.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = resultMap;
            presenter.getNotificationBuyBoxError();
        } else if (action.equals("doGetNotificationSetting")) {
            result_getNotificationSetting = resultMap;
            presenter.getNotificationSettingError();
        } else if (action.equals("doUpdateNotificationSetting")) {
            result_updateNotificationSetting = resultMap;
            presenter.updateNotificationSettingError();
        } else if (action.equals("doGetMessageList")) {
            result_getMessageList = resultMap;
            presenter.getMessageListError();
        }
    }


    /**
     * Used when there is no reply body. Only the presenter is notified, and each result field
     * keeps whatever the previous reply for that label left. Getters called after a failure
     * therefore return older data, or read a field that is still null.
     */
    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetDashboard")) {
            presenter.getDashboardFailure();
        } else if (action.equals("doGetProfit")) {
            presenter.getProfitFailure();
        } else if (action.equals("doExportData")) {
            presenter.exportDataFailure();
        } else if (action.equals("doGetNotificationOrder")) {
            presenter.getNotificationOrderFailure();
        } else if (action.equals("doGetNotificationReview")) {
            presenter.getNotificationReviewFailure();
        } else if (action.equals("doGetNotificationAlert")) {
            presenter.getNotificationAlertFailure();
        } else if (action.equals("doGetNotificationHijack")) {
            presenter.getNotificationHijackFailure();
        } else if (action.equals("doGetNotificationBuyBox")) {
            presenter.getNotificationBuyBoxFailure();
        } else if (action.equals("doGetNotificationSetting")) {
            presenter.getNotificationSettingFailure();
        } else if (action.equals("doUpdateNotificationSetting")) {
            presenter.updateNotificationSettingFailure();
        } else if (action.equals("doGetMessageList")) {
            presenter.getMessageListFailure();
        }
    }

    // 獲取儀表板
    public void doGetDashboard(String type, String startTime, String endTime){
        // Every request in this class posts to this one address; the action parameter picks the
        // server operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "bi/dashboard");
        // The token is read at call time, so each request carries whatever token UserInfo holds at
        // that moment.
        param.put("token", UserInfo.getToken());
        // The type and both time bounds are passed through unchanged as strings; no checks are
        // made here.
        param.put("type", type);
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        // This label must match the string tested in all three callbacks. If they differ, the
        // reply is never stored and the presenter never hears back.
        networkRequest.requestPost(this, "doGetDashboard", url, param);
    }

    // 獲取利潤統計
    public void doGetProfit(String type, String startTime, String endTime){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        // Same request shape as the dashboard call; only the action and the label differ.
        param.put("action", "bi/profit");
        param.put("token", UserInfo.getToken());
        param.put("type", type);
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetProfit", url, param);
    }

    // 匯出帳戶每日銷售額
    public void doExportData(String type, String startTime, String endTime){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "bi/export");
        param.put("token", UserInfo.getToken());
        param.put("type", type);
        // Unlike the other arguments, seller_id is a fixed "0" rather than a value taken from a
        // parameter.
        param.put("seller_id", "0");
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        networkRequest.requestPost(this, "doExportData", url, param);
    }

    // 獲取訂單通知資訊
    public void doGetNotificationOrder(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        // The notification queries send only the action and the token.
        param.put("action", "notice/order");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationOrder", url, param);
    }

    // 獲取評論通知資訊
    public void doGetNotificationReview(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/review");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationReview", url, param);
    }

    // 獲取賣家事件資訊
    public void doGetNotificationAlert(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        // The server action is notice/event, while the label and the result field use the Alert
        // name.
        param.put("action", "notice/event");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationAlert", url, param);
    }

    // 獲取賣家劫持資訊
    public void doGetNotificationHijack(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/hijack");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationHijack", url, param);
    }

    // 獲取賣家BuyBox資訊
    public void doGetNotificationBuyBox(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/box");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationBuyBox", url, param);
    }

    // 獲取賣家通知設置
    public void doGetNotificationSetting(){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/get-setting");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationSetting", url, param);
    }

    // 更新賣家通知設置
    public void doUpdateNotificationSetting(String jsonStr){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "notice/set-up");
        // The caller must supply the settings already encoded as a JSON string. It is sent as one
        // message parameter.
        param.put("message",jsonStr);
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doUpdateNotificationSetting", url, param);
    }

    // 獲取訊息列表
    public void doGetMessageList(String sellerId, String page, String search, String sType, String choose){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("action", "msg/seller-msg2");
        param.put("seller_id", sellerId);
        // The page is sent as a string under the short key p; search, s_type and choose are passed
        // on as given.
        param.put("p", page);
        param.put("search", search);
        param.put("s_type", sType);
        param.put("choose", choose);
        networkRequest.requestPost(this, "doGetMessageList", url, param);
    }

    //-----------------------GetResult-----------------------

    // 獲取儀表板
    public Map<String, Object> getDashboardData(){
        // Returns the nested data map of the last dashboard reply. Call it after
        // getDashboardSuccess or getDashboardError; before that the field may be null or hold an
        // older reply.
        return ObjectUtil.getMap(result_dashboard, "data");
    }

    public String getDashboardMessage(){
        // msg and code are read from the top level of the reply, next to data, not from inside it.
        return ObjectUtil.getString(result_dashboard, "msg");
    }

    public String getDashboardCode(){
        return ObjectUtil.getString(result_dashboard, "code");
    }

    // 獲取利潤統計
    public Map<String, Object> getProfit_Data(){
        // Reads from the profit reply in the same way as the dashboard getters.
        return ObjectUtil.getMap(result_profit, "data");
    }

    public String getProfit_Msg(){
        return ObjectUtil.getString(result_profit, "msg");
    }

    public String getProfit_Code(){
        return ObjectUtil.getString(result_profit, "code");
    }

    // 匯出帳戶每日銷售額
    public Map<String, Object> getExportData(){
        // Returns the data map of the last export reply.
        return ObjectUtil.getMap(result_export, "data");
    }

    public String getExportMessage(){
        return ObjectUtil.getString(result_export, "msg");
    }

    public String getExportCode(){
        return ObjectUtil.getString(result_export, "code");
    }

    // 獲取訂單通知資訊
    public Map<String, Object> getNotificationOrder_data(){
        return ObjectUtil.getMap(result_notificationOrder, "data");
    }

    public Map<String, Object> getNotificationOrder_Info(){
        // Reads two levels down. For example, a stored reply {code, msg, data:{info:{...}}} yields
        // the inner info map.
        return ObjectUtil.getMap(getNotificationOrder_data(), "info");
    }

    public String getNotificationOrder_message(){
        return ObjectUtil.getString(result_notificationOrder, "msg");
    }

    public String getNotificationOrder_code(){
        return ObjectUtil.getString(result_notificationOrder, "code");
    }

    // 獲取評論通知資訊
    public Map<String, Object> getNotificationReview_data(){
        return ObjectUtil.getMap(result_notificationReview, "data");
    }

    public Map<String, Object> getNotificationReview_Info(){
        // Same two-level lookup of data.info, applied to the review reply.
        return ObjectUtil.getMap(getNotificationReview_data(), "info");
    }

    public String getNotificationReview_message(){
        return ObjectUtil.getString(result_notificationReview, "msg");
    }

    public String getNotificationReview_code(){
        return ObjectUtil.getString(result_notificationReview, "code");
    }

    // 獲取賣家事件資訊
    public Map<String, Object> getNotificationAlert_data(){
        return ObjectUtil.getMap(result_notificationAlert, "data");
    }

    public Map<String, Object> getNotificationAlert_Info(){
        // Same data.info lookup, applied to the event reply.
        return ObjectUtil.getMap(getNotificationAlert_data(), "info");
    }

    public String getNotificationAlert_message(){
        return ObjectUtil.getString(result_notificationAlert, "msg");
    }

    public String getNotificationAlert_code(){
        return ObjectUtil.getString(result_notificationAlert, "code");
    }

    // 獲取賣家劫持資訊
    public Map<String, Object> getNotificationHijack_data(){
        return ObjectUtil.getMap(result_notificationHijack, "data");
    }

    public Map<String, Object> getNotificationHijack_Info(){
        // Same data.info lookup, applied to the hijack reply.
        return ObjectUtil.getMap(getNotificationHijack_data(), "info");
    }

    public String getNotificationHijack_message(){
        return ObjectUtil.getString(result_notificationHijack, "msg");
    }

    public String getNotificationHijack_code(){
        return ObjectUtil.getString(result_notificationHijack, "code");
    }

    // 獲取賣家BuyBox資訊
    public Map<String, Object> getNotificationBuyBox_data(){
        return ObjectUtil.getMap(result_notificationBuyBox, "data");
    }

    public Map<String, Object> getNotificationBuyBox_Info(){
        // Same data.info lookup, applied to the BuyBox reply.
        return ObjectUtil.getMap(getNotificationBuyBox_data(), "info");
    }

    public String getNotificationBuyBox_message(){
        return ObjectUtil.getString(result_notificationBuyBox, "msg");
    }

    public String getNotificationBuyBox_code(){
        return ObjectUtil.getString(result_notificationBuyBox, "code");
    }

    // 獲取賣家通知設置
    public ArrayList getNotificationSetting_data(){
        // Here data is read as a list, while every other label reads data as a map.
        return ObjectUtil.getArrayList(result_getNotificationSetting, "data");
    }

    public ArrayList getNotificationSetting_typeList(){
        // event_type is taken from the top-level type map of the reply, not from data. For
        // example, a reply shaped {data:[...], type:{event_type:[...]}} gives the event_type list.
        return ObjectUtil.getArrayList(
                ObjectUtil.getMap(result_getNotificationSetting, "type"), "event_type");
    }

    public String getNotificationSetting_message(){
        return ObjectUtil.getString(result_getNotificationSetting, "msg");
    }

    public String getNotificationSetting_code(){
        return ObjectUtil.getString(result_getNotificationSetting, "code");
    }

    // 更新賣家通知設置
    public Map<String, Object> getNotificationUpdate_data(){
        // Returns the data map of the last settings-update reply, whether that reply was a success
        // or an error.
        return ObjectUtil.getMap(result_updateNotificationSetting, "data");
    }

    public String getNotificationUpdate_message(){
        return ObjectUtil.getString(result_updateNotificationSetting, "msg");
    }

    public String getNotificationUpdate_code(){
        return ObjectUtil.getString(result_updateNotificationSetting, "code");
    }

    // 獲取訊息列表
    public Map<String, Object> getMessageList_data(){
        // Returns the data map of the last message-list reply.
        return ObjectUtil.getMap(result_getMessageList, "data");
    }

    public String getMessageList_msg(){
        return ObjectUtil.getString(result_getMessageList, "msg");
    }

    public String getMessageList_code(){
        return ObjectUtil.getString(result_getMessageList, "code");
    }
}
