/*
 * Sends the home screen's server requests and holds their replies for a presenter to read. Each
 * do* method builds a form map with an action name and the current user token, then posts it to
 * one shared path. It passes itself as the listener and its own method name as the key.
 * returnSuccess and returnError match that key, store the raw reply map in the matching result_
 * field, and then notify the presenter; requestFailure only notifies the presenter. The presenter
 * then pulls msg, code and data through the getters, so a getter reflects a reply only after its
 * matching success or error callback has run.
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

public class DashboardModel implements CallbackListener{
    /**
     * Log tag used by all three callbacks below.
     */
    private final String TAG = "HomeModel";
    /**
     * Receives one success, error or failure notice per finished request. It is set once in the
     * constructor, and the callbacks call it with no null check.
     */
    private DashboardPresenter presenter;
    /**
     * One request helper is shared by every do* method of this instance and also supplies the base
     * address for each URL.
     */
    private NetworkRequest networkRequest;

    /**
     * Each result_ field holds the whole last reply for one call kind, keyed by strings such as
     * msg, code and data. It stays null until the first reply of that kind arrives, and a later
     * reply replaces it. With two overlapping calls of one kind, the field keeps whichever reply
     * came last.
     */
    private Map<String, Object> result_dashboard;
    private Map<String, Object> result_profit;
    private Map<String, Object> result_export;
    private Map<String, Object> result_notificationOrder;
    private Map<String, Object> result_notificationReview;
    private Map<String, Object> result_notificationAlert;
    private Map<String, Object> result_notificationHijack;
    private Map<String, Object> result_notificationBuyBox;
    private Map<String, Object> result_getNotificationSetting;
    private Map<String, Object> result_updateNotificationSetting;
    private Map<String, Object> result_getMessageList;
    private Map<String, Object> result_getProductList;
    private Map<String, Object> result_getProfile;

    /**
     * The presenter must be passed in because every callback reports to it; a new NetworkRequest
     * is built here, so each model instance has its own helper.
     */
    public DashboardModel(DashboardPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }
    /**
     * Dispatches a successful reply by the key string given to requestPost.
     */
    @Override
    public void returnSuccess(String methodName, Map<String, Object> result) {
        // The whole reply map is logged and dereferenced here, so a success callback must carry a
        // non-null map.
        Log.i(TAG, methodName + " - " + result.toString());
        // The chain compares against the same literal names the do* methods pass to requestPost. A
        // name that matches no branch is logged and dropped, so renaming a do* key without
        // changing its branch here loses that reply. Each field is assigned before the presenter
        // is told, so a presenter that calls a getter inside its callback reads the new reply.
        if (methodName.equals("doGetDashboard")) {
            result_dashboard = result;
            presenter.getDashboardSuccess();
        }
        else if (methodName.equals("doGetProfit")) {
            result_profit = result;
            presenter.getProfitSuccess();
        }
        else if (methodName.equals("doExportData")) {
            result_export = result;
            presenter.exportDataSuccess();
        }
        else if (methodName.equals("doGetNotificationOrder")) {
            result_notificationOrder = result;
            presenter.getNotificationOrderSuccess();
        }
        else if (methodName.equals("doGetNotificationReview")) {
            result_notificationReview= result;
            presenter.getNotificationReviewSuccess();
        }
        else if (methodName.equals("doGetNotificationAlert")) {
            result_notificationAlert = result;
            presenter.getNotificationAlertSuccess();
        }
        else if (methodName.equals("doGetNotificationHijack")) {
            result_notificationHijack = result;
            presenter.getNotificationHijackSuccess();
        }
        else if (methodName.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = result;
            presenter.getNotificationBuyBoxSuccess();
        }
        else if (methodName.equals("doGetNotificationSetting")) {
            result_getNotificationSetting = result;
            presenter.getNotificationSettingSuccess();
        }
        else if (methodName.equals("doUpdateNotificationSetting")) {
            result_updateNotificationSetting = result;
            presenter.updateNotificationSettingSuccess();
        }
        else if (methodName.equals("doGetMessageList")) {
            result_getMessageList = result;
            presenter.getMessageListSuccess();
        }
        else if (methodName.equals("doGetProductList")) {
            result_getProductList = result;
            presenter.getProductListSuccess();
        }
        else if (methodName.equals("doGetProfile")) {
            result_getProfile = result;
            presenter.getProfileSuccess();
        }
    }

    /**
     * Error replies are stored the same way as success replies, so the getters still expose the
     * server's msg and code for the presenter to show; only the presenter method called differs.
     */
    @Override
    public void returnError(String methodName, String err, Map<String, Object> result) {
        // Only methodName and err are logged here; the reply map itself is not printed.
        Log.e(TAG, methodName + "_Error - " + err);
        if (methodName.equals("doGetDashboard")) {
            result_dashboard = result;
            presenter.getDashboardError();
        }
        else if (methodName.equals("doGetProfit")) {
            result_profit = result;
            presenter.getProfitError();
        }
        else if (methodName.equals("doExportData")) {
            result_export = result;
            presenter.exportDataError();
        }
        else if (methodName.equals("doGetNotificationOrder")) {
            result_notificationOrder = result;
            presenter.getNotificationOrderError();
        }
        else if (methodName.equals("doGetNotificationReview")) {
            result_notificationReview = result;
            presenter.getNotificationReviewError();
        }
        else if (methodName.equals("doGetNotificationAlert")) {
            result_notificationAlert = result;
            presenter.getNotificationAlertError();
        }
        else if (methodName.equals("doGetNotificationHijack")) {
            result_notificationHijack = result;
            presenter.getNotificationHijackError();
        }
        else if (methodName.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = result;
            presenter.getNotificationBuyBoxError();
        }
        else if (methodName.equals("doGetNotificationSetting")) {
            result_getNotificationSetting = result;
            presenter.getNotificationSettingError();
        }
        else if (methodName.equals("doUpdateNotificationSetting")) {
            result_updateNotificationSetting = result;
            presenter.updateNotificationSettingError();
        }
        else if (methodName.equals("doGetMessageList")) {
            result_getMessageList = result;
            presenter.getMessageListError();
        }
        else if (methodName.equals("doGetProductList")) {
            result_getProductList = result;
            presenter.getProductListError();
        }
        else if (methodName.equals("doGetProfile")) {
            result_getProfile = result;
            presenter.getProfileError();
        }
    }

    /**
     * Called when the request ended with an exception instead of a server reply. No result_ field
     * is touched, so after a failure notice a getter still reads the previous reply of that kind,
     * or a null field if none arrived yet.
     */
    @Override
    public void requestFailure(String methodName, Exception err) {
        // err.toString() is called directly, so err must not be null.
        Log.e(TAG, methodName + "_Failure - " + err.toString());
        if (methodName.equals("doGetDashboard")) {
            presenter.getDashboardFailure();
        }
        else if (methodName.equals("doGetProfit")) {
            presenter.getProfitFailure();
        }
        else if (methodName.equals("doExportData")) {
            presenter.exportDataFailure();
        }
        else if (methodName.equals("doGetNotificationOrder")) {
            presenter.getNotificationOrderFailure();
        }
        else if (methodName.equals("doGetNotificationReview")) {
            presenter.getNotificationReviewFailure();
        }
        else if (methodName.equals("doGetNotificationAlert")) {
            presenter.getNotificationAlertFailure();
        }
        else if (methodName.equals("doGetNotificationHijack")) {
            presenter.getNotificationHijackFailure();
        }
        else if (methodName.equals("doGetNotificationBuyBox")) {
            presenter.getNotificationBuyBoxFailure();
        }
        else if (methodName.equals("doGetNotificationSetting")) {
            presenter.getNotificationSettingFailure();
        }
        else if (methodName.equals("doUpdateNotificationSetting")) {
            presenter.updateNotificationSettingFailure();
        }
        else if (methodName.equals("doGetMessageList")) {
            presenter.getMessageListFailure();
        }
        else if (methodName.equals("doGetProductList")) {
            presenter.getProductListFailure();
        }
        else if (methodName.equals("doGetProfile")) {
            presenter.getProfileFailure();
        }
    }
    /**
     * time_type, start_time and end_time go to the server unchanged as type, start_time and
     * end_time; no format or range check happens on this side.
     */
    public void doGetDashboard(String time_type, String start_time, String end_time) {
        // Every request in this class posts to this same path; the action value in the form is
        // what tells each request apart.
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "bi/dashboard");
        // The token is read from UserInfo at call time, not cached, so a request sends whatever
        // token UserInfo holds at that moment.
        postParams.put("token", UserInfo.getToken());
        postParams.put("type", time_type);
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        // The second argument is the key the callbacks match on, and it must stay identical to the
        // branch strings above.
        networkRequest.requestPost(this, "doGetDashboard", HOME_URL, postParams);
    }
    /**
     * Same form as doGetDashboard with action bi/profit, so period, startDate and endDate are sent
     * as type, start_time and end_time.
     */
    public void doGetProfit(String period, String startDate, String endDate) {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "bi/profit");
        postParams.put("token", UserInfo.getToken());
        postParams.put("type", period);
        postParams.put("start_time", startDate);
        postParams.put("end_time", endDate);
        networkRequest.requestPost(this, "doGetProfit", HOME_URL, postParams);
    }

    /**
     * Export sends the same three time fields plus a fixed seller_id of 0, so the caller cannot
     * choose a seller through this method.
     */
    public void doExportData(String type, String startTime, String endTime) {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "bi/export");
        postParams.put("token", UserInfo.getToken());
        postParams.put("type", type);
        postParams.put("seller_id", "0");           // 默认参数
        postParams.put("start_time", startTime);
        postParams.put("end_time", endTime);
        networkRequest.requestPost(this, "doExportData", HOME_URL, postParams);
    }
    /**
     * The five notification calls differ only in action and key. None takes arguments, so the only
     * user-specific value they send is the token.
     */
    public void doGetNotificationOrder() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "notice/order");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationOrder", HOME_URL, postParams);
    }
    public void doGetNotificationReview() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "notice/review");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationReview", HOME_URL, postParams);
    }
    public void doGetNotificationAlert() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        // This call sends action notice/event, so the action string and the callback key
        // doGetNotificationAlert do not match by name.
        postParams.put("action", "notice/event");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationAlert", HOME_URL, postParams);
    }
    public void doGetNotificationHijack() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "notice/hijack");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationHijack", HOME_URL, postParams);
    }
    public void doGetNotificationBuyBox() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        // The buy box call uses action notice/box.
        postParams.put("action", "notice/box");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationBuyBox", HOME_URL, postParams);
    }
    /**
     * Fetches the settings reply that getNotificationSetting_data and
     * getNotificationSetting_typeList later split apart.
     */
    public void doGetNotificationSetting() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "notice/get-setting");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationSetting", HOME_URL, postParams);
    }
    /**
     * msg is sent as the message field exactly as given; its content and format are decided by the
     * caller.
     */
    public void doUpdateNotificationSetting(String msg) {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "notice/set-up");
        postParams.put("message", msg);
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doUpdateNotificationSetting", HOME_URL, postParams);
    }
    /**
     * Parameter names differ from the form keys: s_amazon_account_id goes out as seller_id, page
     * as p, and isright as choose.
     */
    public void doGetMessageList(String s_amazon_account_id, String page, String search, String s_type, String isright) {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", UserInfo.getToken());
        postParams.put("action", "msg/seller-msg2");
        postParams.put("seller_id", s_amazon_account_id);
        postParams.put("p", page);              // 当前页数
        postParams.put("search", search);
        postParams.put("s_type", s_type);
        postParams.put("choose", isright);
        networkRequest.requestPost(this, "doGetMessageList", HOME_URL, postParams);
    }

    /**
     * Arguments map to different keys: status is sent as time_type, and s_amazon_account_id as
     * sellerId with a capital I, unlike seller_id in the other calls. is_all is fixed to 1. Any
     * null argument is put into the map as a null value, and NetworkRequest decides how it is
     * sent.
     */
    public void doGetProductList(String s_amazon_account_id, String page, String search, String status, String search_type, String start_time, String end_time, String is_collection) {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", UserInfo.getToken());
        postParams.put("action", "product/list");
        postParams.put("time_type", status);
        postParams.put("sellerId", s_amazon_account_id);
        postParams.put("is_all", "1");
        postParams.put("p", page);
        postParams.put("search", search);
        postParams.put("search_type", search_type); // 搜索类型
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        postParams.put("is_collection", is_collection);
        networkRequest.requestPost(this, "doGetProductList", HOME_URL, postParams);
    }

    /**
     * Uses action setting/profile2 and sends only the token.
     */
    public void doGetProfile() {
        String HOME_URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "setting/profile2");
        postParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetProfile", HOME_URL, postParams);
    }

    /**
     * Each getter reads the stored reply on every call with no caching, and ObjectUtil converts
     * the entry to the returned type. Each group of three returns the data, msg and code entries
     * of one reply kind.
     */
    public Map<String, Object> getDashboardData() {return ObjectUtil.getMap(result_dashboard, "data");}
    public String getDashboardMessage() {return ObjectUtil.getString(result_dashboard, "msg");}
    public String getDashboardCode() {return ObjectUtil.getString(result_dashboard, "code");}

    public Map<String, Object> getProfit_Data() {return ObjectUtil.getMap(result_profit, "data");}
    public String getProfit_Msg() {return ObjectUtil.getString(result_profit, "msg");}
    public String getProfit_Code() {return ObjectUtil.getString(result_profit, "code");}

    public Map<String, Object> getExportData() {return ObjectUtil.getMap(result_export, "data");}
    public String getExportMessage() {return ObjectUtil.getString(result_export, "msg");}
    public String getExportCode() {return ObjectUtil.getString(result_export, "code");}

    public Map<String, Object> getNotificationOrder_data() {return ObjectUtil.getMap(result_notificationOrder, "data");}
    /**
     * The Info getters go one level deeper and take info from inside data, so for a reply shaped
     * as data, then info, then fields, they return that inner map.
     */
    public Map<String, Object> getNotificationOrder_Info() {return ObjectUtil.getMap(getNotificationOrder_data(), "info");}
    public String getNotificationOrder_message() {return ObjectUtil.getString(result_notificationOrder, "msg");}
    public String getNotificationOrder_code() {return ObjectUtil.getString(result_notificationOrder, "code");}

    public Map<String, Object> getNotificationReview_data() {return ObjectUtil.getMap(result_notificationReview, "data");}
    public Map<String, Object> getNotificationReview_Info() {return ObjectUtil.getMap(getNotificationReview_data(), "info");}
    public String getNotificationReview_message() {return ObjectUtil.getString(result_notificationReview, "msg");}
    public String getNotificationReview_code() {return ObjectUtil.getString(result_notificationReview, "code");}


    public Map<String, Object> getNotificationAlert_data() {return ObjectUtil.getMap(result_notificationAlert, "data");}
    public Map<String, Object> getNotificationAlert_Info() {return ObjectUtil.getMap(getNotificationAlert_data(), "info");}
    public String getNotificationAlert_message() {return ObjectUtil.getString(result_notificationAlert, "msg");}
    public String getNotificationAlert_code() {return ObjectUtil.getString(result_notificationAlert, "code");}


    public Map<String, Object> getNotificationHijack_data() {return ObjectUtil.getMap(result_notificationHijack, "data");}
    public Map<String, Object> getNotificationHijack_Info() {return ObjectUtil.getMap(getNotificationHijack_data(), "info");}
    public String getNotificationHijack_message() {return ObjectUtil.getString(result_notificationHijack, "msg");}
    public String getNotificationHijack_code() {return ObjectUtil.getString(result_notificationHijack, "code");}


    public Map<String, Object> getNotificationBuyBox_data() {return ObjectUtil.getMap(result_notificationBuyBox, "data");}
    public Map<String, Object> getNotificationBuyBox_Info() {return ObjectUtil.getMap(getNotificationBuyBox_data(), "info");}
    public String getNotificationBuyBox_message() {return ObjectUtil.getString(result_notificationBuyBox, "msg");}
    public String getNotificationBuyBox_code() {return ObjectUtil.getString(result_notificationBuyBox, "code");}

    /**
     * Here data is read as a list rather than a map, unlike the other data getters.
     */
    public ArrayList getNotificationSetting_data() {return ObjectUtil.getArrayList(result_getNotificationSetting, "data");}
    /**
     * Unlike the other getters, this one reads type from the top level of the reply, beside data
     * rather than inside it, and then takes event_type from that map as a list.
     */
    public ArrayList getNotificationSetting_typeList() {return ObjectUtil.getArrayList(ObjectUtil.getMap(result_getNotificationSetting, "type"), "event_type");}
    public String getNotificationSetting_message() {return ObjectUtil.getString(result_getNotificationSetting, "msg");}
    public String getNotificationSetting_code() {return ObjectUtil.getString(result_getNotificationSetting, "code");}

    /**
     * These getters read the reply of doUpdateNotificationSetting, not the get-setting reply held
     * in result_getNotificationSetting.
     */
    public Map<String, Object> getNotificationUpdate_data() {return ObjectUtil.getMap(result_updateNotificationSetting, "data");}
    public String getNotificationUpdate_message() {return ObjectUtil.getString(result_updateNotificationSetting, "msg");}
    public String getNotificationUpdate_code() {return ObjectUtil.getString(result_updateNotificationSetting, "code");}

    /**
     * These read the message list reply stored by the doGetMessageList branch.
     */
    public Map<String, Object> getMessageList_data() {return ObjectUtil.getMap(result_getMessageList, "data");}
    public String getMessageList_msg() {return ObjectUtil.getString(result_getMessageList, "msg");}
    public String getMessageList_code() {return ObjectUtil.getString(result_getMessageList, "code");}

    /**
     * These read result_getProductList, the reply of doGetProductList.
     */
    public Map<String, Object> getResultGetProductsData() {return ObjectUtil.getMap(result_getProductList, "data");}
    public String getResultGetProductsMsg() {return ObjectUtil.getString(result_getProductList, "msg");}
    public String getResultGetProductsCode() {return ObjectUtil.getString(result_getProductList, "code");}

    /**
     * These read the profile reply stored under the doGetProfile key.
     */
    public Map<String, Object> getProfile_data() {return ObjectUtil.getMap(result_getProfile, "data");}
    public String getProfile_msg() {return ObjectUtil.getString(result_getProfile, "msg");}
    public String getProfile_code() {return ObjectUtil.getString(result_getProfile, "code");}
}
