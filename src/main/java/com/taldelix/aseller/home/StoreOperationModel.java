/*
 * Sends the store's chart, product-list and export requests as POSTs to a single endpoint and
 * keeps the replies for the presenter. Each do* method posts with a tag equal to its own name. The
 * CallbackListener methods dispatch on that tag, store the reply map in the matching field, then
 * call the presenter's success, error or failure hook, so the presenter should read results
 * through the getters after that hook. The getters walk the stored map by key: "data", "msg" and
 * "code", plus nested chart fields under "data" and "data/choice".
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

public class StoreOperationModel implements CallbackListener {
    private StoreOperationPresenter presenter;  // Presenter 參照
    private NetworkRequest networkRequest;      // 網路連接
    private final String TAG = "StoreOperationModel";           // log額外說明

    //  查詢資訊
    private Map<String, Object> accountInfoResult;  // 查詢：帳號資訊
    /**
     * Overwritten by every chart reply, success or error. A network failure leaves it unchanged,
     * so the getters then still return the previous reply's values.
     */
    private Map<String, Object> chartResult;   // 查詢：圖表資訊
    private Map<String, Object> productListResult;   // 查詢：商品清單
    private Map<String, Object> result_export;   // 查詢：匯出資料

    public StoreOperationModel(StoreOperationPresenter presenter) {
        this.presenter = presenter;     // 設置 Presenter 參照
        networkRequest = new NetworkRequest();  // 初始化 NetworkRequest
    }

    @Override
    public void returnSuccess(String tag, Map<String, Object> translateResult) {
        Log.i(TAG, tag + " - " + translateResult.toString());
        // Only the three literal tags used by the do* methods are handled; any other tag is logged
        // and then ignored.
        if (tag.equals("doGetChartData")) {
            chartResult = translateResult;
            presenter.getChartDataSuccess();
        } else if (tag.equals("doGetProductList")) {
            productListResult = translateResult;
            presenter.getProductsSuccess();
        } else if (tag.equals("doExportData")) {
            result_export = translateResult;
            presenter.exportDataSuccess();
        }
    }

    @Override
    public void returnError(String tag, String error_msg, Map<String, Object> translateResult) {
        // An error reply is still stored, so the presenter can read its msg and code through the
        // same getters it uses on success.
        Log.e(TAG, tag + "_Error - " + error_msg);
        if (tag.equals("doGetChartData")) {
            chartResult = translateResult;
            presenter.getChartDataError();
        } else if (tag.equals("doGetProductList")) {
            productListResult = translateResult;
            presenter.getProductsError();
        } else if (tag.equals("doExportData")) {
            result_export = translateResult;
            presenter.exportDataError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception ex) {
        // A failure carries no reply map, so the stored results are left as they were.
        Log.e(TAG, tag + "_Failure - " + ex.toString());
        if (tag.equals("doGetChartData")) {
            presenter.getChartDataFailure();
        } else if (tag.equals("doGetProductList")) {
            presenter.getProductsFailure();
        } else if (tag.equals("doExportData")) {
            presenter.exportDataFailure();
        }
    }

    /*
    表格資料：回傳圖表資訊
     */
    public void doGetChartData(String timeRange, String sellerId, String startTime, String endTime) {
        // All three requests post to the same path, and the "action" field selects the operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        //  建立 Post Data
        Map<String, String> postData = new HashMap<>();
        postData.put("action", "bi/chart");
        postData.put("token", UserInfo.getToken());
        // The chart request sends the period under "type", while the product-list request sends it
        // under "time_type".
        postData.put("type", timeRange);
        postData.put("sellerId", sellerId);
        postData.put("start_time", startTime);
        postData.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetChartData", url, postData);
    }

    /*
    表格資料：回傳商品清單
     */
    public void doGetProductList(String type, String sellerId, String startTime, String endTime) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        //  建立 Post Data
        Map<String, String> postData = new HashMap<>();
        postData.put("action", "product/list");
        postData.put("token", UserInfo.getToken());
        postData.put("time_type", type);
        postData.put("sellerId", sellerId);
        // These values are fixed: is_all "0", page "1" and an empty search, so this call only ever
        // asks for page 1 with no search term.
        postData.put("is_all", "0");
        postData.put("p", "1");
        postData.put("search", "");
        postData.put("start_time", startTime);
        postData.put("end_time", endTime);
        networkRequest.requestPost(this, "doGetProductList", url, postData);
    }

    //  匯出資料
    public void doExportData(String type, String startTime, String endTime, String sellerId) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        //  建立 Post Data
        Map<String, String> postData = new HashMap<>();
        // This method takes its arguments as (type, startTime, endTime, sellerId), unlike the
        // other two, which take sellerId before the times; callers must follow this order.
        postData.put("action", "bi/export-sales");
        postData.put("token", UserInfo.getToken());
        postData.put("type", type);
        postData.put("sellerId", sellerId);
        postData.put("start_time", startTime);
        postData.put("end_time", endTime);
        networkRequest.requestPost(this, "doExportData", url, postData);
    }

    //  解析資訊
    //  解析資訊：查詢資料
    //  Data
    public Map<String, Object> getChartResultData() {
        // Every chart getter reads chartResult again on each call, so its values always come from
        // the latest stored chart reply.
        return ObjectUtil.getMap(chartResult, "data");
    }

    //  Msg
    public String getChartResultMsg() {
        return ObjectUtil.getString(chartResult, "msg");
    }

    //  Code
    public String getChartResultCode() {
        return ObjectUtil.getString(chartResult, "code");
    }

    //  Data/overall
    public Map<String, Object> getChartOverall() {
        // "overall" and "choice" are maps nested under "data"; the four time getters below read
        // their keys from "choice".
        return ObjectUtil.getMap(getChartResultData(), "overall");
    }

    //  Data/choice
    public Map<String, Object> getChartChoice() {
        return ObjectUtil.getMap(getChartResultData(), "choice");
    }

    //  Data/choice/comparedStartTime
    public String getChartComparedStartTime() {
        // For example, a reply {"data":{"choice":{"comparedStartTime":X}}} makes this method
        // return X as a string.
        return ObjectUtil.getString(getChartChoice(), "comparedStartTime");
    }

    //  Data/choice/comparedEndTime
    public String getChartComparedEndTime() {
        return ObjectUtil.getString(getChartChoice(), "comparedEndTime");
    }

    //  Data/choice/presentStartTime
    public String getChartPresentStartTime() {
        return ObjectUtil.getString(getChartChoice(), "presentStartTime");
    }

    //  Data/choice/presentEndTime
    public String getChartPresentEndTime() {
        return ObjectUtil.getString(getChartChoice(), "presentEndTime");
    }

    //  Data/order_data_present
    public ArrayList<Object> getChartDataPresent() {
        // "order_data_present" and "order_data_compared" are the two lists under "data", for the
        // present and compared periods.
        return ObjectUtil.getArrayList(getChartResultData(), "order_data_present");
    }

    //  Data/order_data_compared
    public ArrayList<Object> getChartDataCompared() {
        return ObjectUtil.getArrayList(getChartResultData(), "order_data_compared");
    }

    //  Data/present_inventor
    public ArrayList<Object> getChartInventorPresent() {
        // The keys "present_inventor" and "compared_inventor" are read exactly as spelled here.
        return ObjectUtil.getArrayList(getChartResultData(), "present_inventor");
    }

    //  Data/compared_inventor
    public ArrayList<Object> getChartInventorCompared() {
        return ObjectUtil.getArrayList(getChartResultData(), "compared_inventor");
    }

    //  Data/new_currency
    public String getCurrency() {
        // The currency code comes from "new_currency" under the chart reply's "data", not from the
        // product-list reply.
        return ObjectUtil.getString(getChartResultData(), "new_currency");
    }

    //  解析資訊：商品清單
    //  Data
    public Map<String, Object> getProductListResultData() {
        // The product-list getters follow the same data, msg and code pattern, but read
        // productListResult.
        return ObjectUtil.getMap(productListResult, "data");
    }

    //  Msg
    public String getProductListResultMsg() {
        return ObjectUtil.getString(productListResult, "msg");
    }

    //  Code
    public String getProductListResultCode() {
        return ObjectUtil.getString(productListResult, "code");
    }

    //  Data
    public Map<String, Object> getExportData() {
        // The export getters read result_export, which is set only by "doExportData" replies.
        return ObjectUtil.getMap(result_export, "data");
    }

    //  Msg：訊息
    public String getExportMessage() {
        return ObjectUtil.getString(result_export, "msg");
    }

    //  Code：編號
    public String getExportCode() {
        return ObjectUtil.getString(result_export, "code");
    }
}
