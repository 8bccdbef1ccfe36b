/*
 * Fetches dashboard, profit, export, notification, message-list and product-list data from one
 * server endpoint and keeps the last reply of each for a presenter to read. Each do* method builds
 * a fresh parameter map holding an action value and the user's token, then posts it through
 * NetworkRequest under a tag string that names the request. NetworkRequest reports back through
 * one of the three CallbackListener methods. Each method matches the tag, stores the reply map in
 * the matching result field and calls the presenter's success, error or failure hook. The
 * presenter then pulls msg, code and data out of the stored map through the getters, so a getter
 * reflects a request only once its hook has fired.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own callback: passing this to requestPost routes the reply to every request below
 * back into the three dispatch methods.
 */
public class DashboardAmazonModel implements CallbackListener {
    /**
     * Created once in the constructor and shared by every request this model sends.
     */
    private NetworkRequest networkRequest;
    /**
     * Set once in the constructor; every handled reply ends in exactly one call to one of its
     * hooks.
     */
    private DashboardAmazonPresenter presenter;
    private final String TAG = "DashboardAmazonModel";

    /**
     * Each result field holds the whole last reply map for one tag, success and error bodies
     * alike. It stays null until the first reply for that tag arrives, and a transport failure
     * leaves it unchanged.
     */
    private Map<String, Object> result_dashboard;
    private Map<String, Object> result_profit;
    private Map<String, Object> result_export;

    /**
     * One field per notice kind; the getters below also reach one level deeper into the info entry
     * inside data for these.
     */
    private Map<String, Object> result_notificationOrder;
    private Map<String, Object> result_notificationReview;
    private Map<String, Object> result_notificationAlert;
    private Map<String, Object> result_notificationHijack;
    private Map<String, Object> result_notificationBuyBox;

    private Map<String, Object> result_getMessageList;
    private Map<String, Object> result_getProductList;

    public DashboardAmazonModel(DashboardAmazonPresenter p) {
        this.presenter = p;
        networkRequest = new NetworkRequest();
    }

    /**
     * Dispatches on the tag given to requestPost, so each tag string here must match its do*
     * method exactly; a reply whose tag matches none is only logged. The field is assigned before
     * the hook runs, so the hook can already read the new reply through the getters.
     */
    @Override
    public void returnSuccess(String tag, final Map<String, Object> jsonResultData) {
        Log.i(TAG, tag + " - " + jsonResultData.toString());
        if (tag.equals("doGetDashboard")) {
            result_dashboard = jsonResultData;
            presenter.getDashboardSuccess();
        } else if(tag.equals("doGetProfit")) {
            result_profit = jsonResultData;
            presenter.getProfitSuccess();
        } else if(tag.equals("doExportData")) {
            result_export = jsonResultData;
            presenter.exportDataSuccess();
        } else if(tag.equals("doGetNotificationOrder")) {
            result_notificationOrder = jsonResultData;
            presenter.getNotificationOrderSuccess();
        } else if(tag.equals("doGetNotificationReview")) {
            result_notificationReview = jsonResultData;
            presenter.getNotificationReviewSuccess();
        } else if(tag.equals("doGetNotificationAlert")) {
            result_notificationAlert = jsonResultData;
            presenter.getNotificationAlertSuccess();
        } else if(tag.equals("doGetNotificationHijack")) {
            result_notificationHijack = jsonResultData;
            presenter.getNotificationHijackSuccess();
        } else if(tag.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = jsonResultData;
            presenter.getNotificationBuyBoxSuccess();
        } else if(tag.equals("doGetMessageList")) {
            result_getMessageList = jsonResultData;
            presenter.getMessageListSuccess();
        } else if(tag.equals("doGetProductList")) {
            result_getProductList = jsonResultData;
            presenter.getProductListSuccess();
        }
    }

    /**
     * Error replies are stored in the same fields as successes, so after an error hook the msg and
     * code getters report the server's error body instead of an older reply.
     */
    @Override
    public void returnError(String tag, final String errorCode, final Map<String, Object> jsonResultData) {
        Log.e(TAG, tag + "_Error - " + errorCode);
        if(tag.equals("doGetDashboard")) {
            result_dashboard = jsonResultData;
            presenter.getDashboardError();
        } else if(tag.equals("doGetProfit")) {
            result_profit = jsonResultData;
            presenter.getProfitError();
        } else if(tag.equals("doExportData")) {
            result_export = jsonResultData;
            presenter.exportDataError();
        } else if(tag.equals("doGetNotificationOrder")) {
            result_notificationOrder = jsonResultData;
            presenter.getNotificationOrderError();
        } else if(tag.equals("doGetNotificationReview")) {
            result_notificationReview = jsonResultData;
            presenter.getNotificationReviewError();
        } else if(tag.equals("doGetNotificationAlert")) {
            result_notificationAlert = jsonResultData;
            presenter.getNotificationAlertError();
        } else if(tag.equals("doGetNotificationHijack")) {
            result_notificationHijack = jsonResultData;
            presenter.getNotificationHijackError();
        } else if(tag.equals("doGetNotificationBuyBox")) {
            result_notificationBuyBox = jsonResultData;
            presenter.getNotificationBuyBoxError();
        } else if(tag.equals("doGetMessageList")) {
            result_getMessageList = jsonResultData;
            presenter.getMessageListError();
        } else if(tag.equals("doGetProductList")) {
            result_getProductList = jsonResultData;
            presenter.getProductListError();
        }
    }

    /**
     * A transport failure carries no body, so no field is touched. After a failure hook the
     * getters still read the last reply stored for that tag, or a null map if none has arrived
     * yet.
     */
    @Override
    public void requestFailure(String tag, final Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());

        if(tag.equals("doGetDashboard")) {
            presenter.getDashboardFailure();
        } else if(tag.equals("doGetProfit")) {
            presenter.getProfitFailure();
        } else if(tag.equals("doExportData")) {
            presenter.exportDataFailure();
        } else if(tag.equals("doGetNotificationOrder")) {
            presenter.getNotificationOrderFailure();
        } else if(tag.equals("doGetNotificationReview")) {
            presenter.getNotificationReviewFailure();
        } else if(tag.equals("doGetNotificationAlert")) {
            presenter.getNotificationAlertFailure();
        } else if(tag.equals("doGetNotificationHijack")) {
            presenter.getNotificationHijackFailure();
        } else if(tag.equals("doGetNotificationBuyBox")) {
            presenter.getNotificationBuyBoxFailure();
        } else if(tag.equals("doGetMessageList")) {
            presenter.getMessageListFailure();
        } else if(tag.equals("doGetProductList")) {
            presenter.getProductListFailure();
        }
    }

    /** Request Get Dashboard Data **/
    public void doGetDashboard(String type, String start_date, String end_date) {
        String url = networkRequest.getInterfaceAddr();
        // Every request in this class posts to this same path under the interface address, and
        // only the action parameter tells the server which operation to run.
        url += "/v2/main/index";
        // A new map on each call, so parameters from one request never carry over into another.
        Map<String, String> params = new HashMap<>();
        params.put("action", "bi/dashboard");
        // The token is read at send time, so the next request picks up a token that changed since
        // the last one.
        params.put("token", UserInfo.getToken());
        // The type and both dates are sent as given; nothing here checks their format or range, so
        // callers must pass what the server expects.
        params.put("type", type);
        params.put("start_time", start_date);
        params.put("end_time", end_date);
        // This tag is what routes the reply into result_dashboard in the dispatch methods above.
        networkRequest.requestPost(this, "doGetDashboard", url, params);
    }

    /**
     * Takes the same parameters as doGetDashboard; only the action and the tag differ, so its
     * reply lands in result_profit.
     */
    public void doGetProfit(String type, String start_date, String end_date) {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bi/profit");
        params.put("token", UserInfo.getToken());
        params.put("type", type);
        params.put("start_time", start_date);
        params.put("end_time", end_date);
        networkRequest.requestPost(this, "doGetProfit", url, params);
    }

    /**
     * Unlike the two requests above, this one also sends seller_id, fixed at "0" rather than taken
     * from the caller.
     */
    public void doExportData(String type, String start_date, String end_date) {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bi/export");
        params.put("token", UserInfo.getToken());
        params.put("type", type);
        params.put("seller_id", "0");
        params.put("start_time", start_date);
        params.put("end_time", end_date);
        networkRequest.requestPost(this, "doExportData", url, params);
    }

    /**
     * Notification requests send only the action and the token. Each has its own tag and result
     * field, so the five can be in flight together without overwriting each other's replies.
     */
    public void doGetNotificationOrder() {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/order");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationOrder", url, params);
    }

    public void doGetNotificationReview() {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/review");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationReview", url, params);
    }

    /**
     * The action here is notice/event, which is not derived from the method or tag name, so a
     * rename must keep all three in step by hand.
     */
    public void doGetNotificationAlert() {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/event");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationAlert", url, params);
    }

    public void doGetNotificationHijack() {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "notice/hijack");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationHijack", url, params);
    }

    public void doGetNotificationBuyBox() {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        // Again the action name differs from the tag, so the dispatch methods match on the tag,
        // never on this value.
        params.put("action", "notice/box");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetNotificationBuyBox", url, params);
    }

    /**
     * Forwards all five filters unchanged, with the page under the key p. The seller key is
     * spelled seller_id here but sellerId in doGetProductList, so copy keys per request rather
     * than from one request to the other.
     */
    public void doGetMessageList(String seller_id, String page, String search, String s_type,String choose) {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("action", "msg/seller-msg2");
        params.put("seller_id", seller_id);
        params.put("p", page);
        params.put("search", search);
        params.put("s_type", s_type);
        params.put("choose", choose);
        networkRequest.requestPost(this, "doGetMessageList", url, params);
    }

    /**
     * Always sends is_all as "1"; the other eight values are forwarded as given, with the seller
     * under sellerId.
     */
    public void doGetProductList(String seller_id, String p, String search, String time_type, String search_type,
                                 String start_time, String end_time, String is_collection) {
        String url = networkRequest.getInterfaceAddr();
        url += "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("action", "product/list");
        params.put("time_type", time_type);
        params.put("sellerId", seller_id);
        params.put("is_all", "1");
        params.put("p", p);
        params.put("search", search);
        params.put("search_type", search_type);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("is_collection", is_collection);
        networkRequest.requestPost(this, "doGetProductList", url, params);
    }

    /**
     * Each getter reads one key of the last reply stored for its tag through ObjectUtil: data as a
     * map, msg and code as strings.
     */
    public Map<String, Object> getDashboardData() { return ObjectUtil.getMap(result_dashboard, "data");}
    public String getDashboardMessage() { return ObjectUtil.getString(result_dashboard, "msg");}
    public String getDashboardCode() { return ObjectUtil.getString(result_dashboard, "code");}

    public Map<String, Object> getProfit_Data() { return ObjectUtil.getMap(result_profit, "data");}
    public String getProfit_Msg() { return ObjectUtil.getString(result_profit, "msg");}
    public String getProfit_Code() { return ObjectUtil.getString(result_profit, "code");}

    public Map<String, Object> getExportData() { return ObjectUtil.getMap(result_export, "data");}
    public String getExportMessage() { return ObjectUtil.getString(result_export, "msg");}
    public String getExportCode() { return ObjectUtil.getString(result_export, "code");}

    public Map<String, Object> getNotificationOrder_data() { return ObjectUtil.getMap(result_notificationOrder, "data");}
    /**
     * Reads data through the getter above, then its info entry, so it follows whatever that getter
     * returns; the other notice kinds repeat the same chain.
     */
    public Map<String, Object> getNotificationOrder_Info() { return ObjectUtil.getMap(getNotificationOrder_data(), "info");}
    public String getNotificationOrder_message() { return ObjectUtil.getString(result_notificationOrder, "msg");}
    public String getNotificationOrder_code() { return ObjectUtil.getString(result_notificationOrder, "code");}

    public Map<String, Object> getNotificationReview_data() { return ObjectUtil.getMap(result_notificationReview, "data");}
    public Map<String, Object> getNotificationReview_Info() { return ObjectUtil.getMap(getNotificationReview_data(), "info");}
    public String getNotificationReview_message() { return ObjectUtil.getString(result_notificationReview, "msg");}
    public String getNotificationReview_code() { return ObjectUtil.getString(result_notificationReview, "code");}

    public Map<String, Object> getNotificationAlert_data() { return ObjectUtil.getMap(result_notificationAlert, "data");}
    public Map<String, Object> getNotificationAlert_Info() { return ObjectUtil.getMap(getNotificationAlert_data(), "info");}
    public String getNotificationAlert_message() { return ObjectUtil.getString(result_notificationAlert, "msg");}
    public String getNotificationAlert_code() { return ObjectUtil.getString(result_notificationAlert, "code");}

    public Map<String, Object> getNotificationHijack_data() { return ObjectUtil.getMap(result_notificationHijack, "data");}
    public Map<String, Object> getNotificationHijack_Info() { return ObjectUtil.getMap(getNotificationHijack_data(), "info");}
    public String getNotificationHijack_message() { return ObjectUtil.getString(result_notificationHijack, "msg");}
    public String getNotificationHijack_code() { return ObjectUtil.getString(result_notificationHijack, "code");}

    public Map<String, Object> getNotificationBuyBox_data() { return ObjectUtil.getMap(result_notificationBuyBox, "data");}
    public Map<String, Object> getNotificationBuyBox_Info() { return ObjectUtil.getMap(getNotificationBuyBox_data(), "info");}
    public String getNotificationBuyBox_message() { return ObjectUtil.getString(result_notificationBuyBox, "msg");}
    public String getNotificationBuyBox_code() { return ObjectUtil.getString(result_notificationBuyBox, "code");}

    public Map<String, Object> getMessageList_data() { return ObjectUtil.getMap(result_getMessageList, "data");}
    public String getMessageList_msg() { return ObjectUtil.getString(result_getMessageList, "msg");}
    public String getMessageList_code() { return ObjectUtil.getString(result_getMessageList, "code");}

    /**
     * The product-list getters keep the same data, msg and code pattern under differently shaped
     * names.
     */
    public Map<String, Object> getResultGetProductsData() { return ObjectUtil.getMap(result_getProductList, "data"); }
    public String getResultGetProductsMsg() { return ObjectUtil.getString(result_getProductList, "msg"); }
    public String getResultGetProductsCode() { return ObjectUtil.getString(result_getProductList, "code"); }
}
