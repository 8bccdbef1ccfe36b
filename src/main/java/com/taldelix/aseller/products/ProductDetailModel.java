/*
 * Sends requests about one product to the server and keeps each reply for the presenter to read.
 * Each do method posts a form to the same index path, picks the operation by its "action" value
 * and tags the call with a name. The three callbacks branch on that name, store the reply map in
 * the matching result field and then notify the presenter, so the presenter should read the
 * getters only after its Success or Error call. The getters walk a stored reply from its top-level
 * "data", "msg" and "code" keys down to nested maps and lists.
 */
package com.taldelix.aseller.products;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CallbackListener so that the NetworkRequest can hand replies back to this instance,
 * which every request below passes as its listener.
 */
public class ProductDetailModel implements CallbackListener
{
    /**
     * Used as the log tag in all three callbacks, so success, error and failure lines from this
     * model can be filtered together.
     */
    private final String TAG = "ProductDetailModel";

    /**
     * Set once in the constructor and told about every finished request, one Success, Error or
     * Failure call per reply.
     */
    private ProductDetailPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * One field per request kind, each holding the whole last reply map. A success or error
     * replaces it, and a failure leaves it as it was. It is null until the first reply of that
     * kind arrives.
     */
    private Map<String, Object> resultDetailInfo;
    private Map<String, Object> resultCollect;
    private Map<String, Object> resultAddTag;
    private Map<String, Object> resultDeleteTag;
    private Map<String, Object> resultChartData;
    private Map<String, Object> resultRankingData;
    private Map<String, Object> resultProfitData;


    public ProductDetailModel(ProductDetailPresenter _presenter)
    {
        presenter = _presenter;
        // Each model creates its own NetworkRequest, and all seven requests below go through it.
        networkRequest = new NetworkRequest();
    }


    @Override
    public void returnSuccess(String name, final Map<String, Object> resInfo)
    {
        Log.i(TAG, name + " - " + resInfo.toString());
        // The name is the tag that the matching do method gave to requestPost. A name with no
        // branch here is only logged, and it is neither stored nor reported.
        if (name.equals("doGetDetailInfo")) {
            // Stored before the presenter is told, so the presenter's callback can already read
            // the reply through the getters.
            resultDetailInfo = resInfo;
            presenter.getDetailInfoSuccess();
        }
        else if (name.equals("doCollectedProduct")) {
            resultCollect = resInfo;
            presenter.collectedProductSuccess();
        }
        else if (name.equals("doAddProductTag")) {
            resultAddTag = resInfo;
            presenter.addProductTagSuccess();
        }
        else if (name.equals("doDeleteProductTag")) {
            resultDeleteTag = resInfo;
            presenter.deleteProductTagSuccess();
        }
        else if (name.equals("doGetChartData")) {
            resultChartData = resInfo;
            presenter.getChartDataSuccess();
        }
        else if (name.equals("doGetRankingData")) {
            resultRankingData = resInfo;
            presenter.getRankingDataSuccess();
        }
        else if (name.equals("doGetProfitData")) {
            resultProfitData = resInfo;
            presenter.getProfitDataSuccess();
        }
    }


    @Override
    public void returnError(String name, String strErrorMsg, final Map<String, Object> resInfo)
    {
        // Error replies are stored just like successes, so after an Error call the presenter can
        // still read that reply's "msg" and "code" through the getters.
        Log.e(TAG, name + "_Error - " + strErrorMsg);
        if (name.equals("doGetDetailInfo")) {
            resultDetailInfo = resInfo;
            presenter.getDetailInfoError();
        }
        else if (name.equals("doCollectedProduct")) {
            resultCollect = resInfo;
            presenter.collectedProductError();
        }
        else if (name.equals("doAddProductTag")) {
            resultAddTag = resInfo;
            presenter.addProductTagError();
        }
        else if (name.equals("doDeleteProductTag")) {
            resultDeleteTag = resInfo;
            presenter.deleteProductTagError();
        }
        else if (name.equals("doGetChartData")) {
            resultChartData = resInfo;
            presenter.getChartDataError();
        }
        else if (name.equals("doGetRankingData")) {
            resultRankingData = resInfo;
            presenter.getRankingDataError();
        }
        else if (name.equals("doGetProfitData")) {
            resultProfitData = resInfo;
            presenter.getProfitDataError();
        }

    }


    @Override
    public void requestFailure(String name, Exception e)
    {
        // A failure carries no reply map, so no result field changes. The getters keep returning
        // what the last success or error stored for that kind.
        Log.e(TAG, name + "_Failure - " + e.toString());
        if (name.equals("doGetDetailInfo")) {
            presenter.getDetailInfoFailure();
        }
        else if (name.equals("doCollectedProduct")) {
            presenter.collectedProductFailure();
        }
        else if (name.equals("doAddProductTag")) {
            presenter.addProductTagFailure();
        }
        else if (name.equals("doDeleteProductTag")) {
            presenter.deleteProductTagFailure();
        }
        else if (name.equals("doGetChartData")) {
            presenter.getChartDataFailure();
        }
        else if (name.equals("doGetRankingData")) {
            presenter.getRankingDataFailure();
        }
        else if (name.equals("doGetProfitData")) {
            presenter.getProfitDataFailure();
        }
    }


    public void doGetDetailInfo(String asin, String account_id)
    {
        // All seven requests post to this same path and differ only in "action" and the other
        // fields. The token is read from UserInfo each time a request is built.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/detail");
        map.put("token", UserInfo.getToken());
        map.put("asin", asin);
        map.put("sellerId", account_id);
        // The name given here must match a branch in the callbacks for the reply to be stored and
        // passed on to the presenter.
        networkRequest.requestPost(this, "doGetDetailInfo", url, map);
    }
    public void doCollectedProduct(String is_collected, String asin)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/collection");
        map.put("token", UserInfo.getToken());
        // The caller's is_collected string is sent as the "up" field unchanged.
        map.put("up", is_collected);
        map.put("asin", asin);
        networkRequest.requestPost(this, "doCollectedProduct", url, map);
    }
    public void doAddProductTag(String asin, String tag)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/add-tag");
        map.put("token", UserInfo.getToken());
        // Adding a tag sends its text, while doDeleteProductTag sends a tag_id instead.
        map.put("tag", tag);
        map.put("asin", asin);
        networkRequest.requestPost(this, "doAddProductTag", url, map);
    }
    public void doDeleteProductTag(String asin, String tag_id)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/del-tag");
        map.put("token", UserInfo.getToken());
        map.put("tag_id", tag_id);
        map.put("asin", asin);
        networkRequest.requestPost(this, "doDeleteProductTag", url, map);
    }
    /**
     * The chart, ranking and profit requests share one field set: asin, sellerId (from
     * account_id), and a time range given as time_type with start_time and end_time. All values
     * are passed through unchanged.
     */
    public void doGetChartData(String asin, String account_id, String time_type, String start_time, String end_time)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/contrast");
        map.put("token", UserInfo.getToken());
        map.put("asin", asin);
        map.put("sellerId", account_id);
        map.put("time_type", time_type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetChartData", url, map);
    }
    public void doGetRankingData(String asin, String account_id, String time_type, String start_time, String end_time)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/bsr");
        map.put("token", UserInfo.getToken());
        map.put("asin", asin);
        map.put("sellerId", account_id);
        map.put("time_type", time_type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetRankingData", url, map);
    }
    public void doGetProfitData(String asin, String account_id, String time_type, String start_time, String end_time)
    {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "product/detail-profit");
        map.put("token", UserInfo.getToken());
        map.put("asin", asin);
        map.put("sellerId", account_id);
        map.put("time_type", time_type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        networkRequest.requestPost(this, "doGetProfitData", url, map);
    }


    /**
     * The chart getters walk resultChartData. Under "data" sit account_list, choice, list and
     * statistics; "list" holds the present and compared series and inventory lists. For example,
     * getChartResultData_chartDataPresent reads
     * resultChartData["data"]["list"]["present_list_data"].
     */
    public Map<String, Object> getChartResultData()
    {
        return ObjectUtil.getMap(resultChartData, "data");
    }
    public String getChartResultMsg()
    {
        return ObjectUtil.getString(resultChartData, "msg");
    }
    public String getChartResultCode()
    {
        return ObjectUtil.getString(resultChartData, "code");
    }
    public ArrayList<Object> getChartResultData_storeList()
    {
        return ObjectUtil.getArrayList(getChartResultData(), "account_list");
    }
    public Map<String, Object> getChartResultData_choice()
    {
        return ObjectUtil.getMap(getChartResultData(), "choice");
    }
    public Map<String, Object> getChartResultData_chartData()
    {
        return ObjectUtil.getMap(getChartResultData(), "list");
    }
    public ArrayList<Object> getChartResultData_statistics()
    {
        return ObjectUtil.getArrayList(getChartResultData(), "statistics");
    }
    public ArrayList<Object> getChartResultData_chartDataPresent()
    {
        return ObjectUtil.getArrayList(getChartResultData_chartData(), "present_list_data");
    }
    public ArrayList<Object> getChartResultData_chartDataCompared()
    {
        return ObjectUtil.getArrayList(getChartResultData_chartData(), "compared_list_data");
    }
    public ArrayList<Object> getChartResultData_inventorPresent()
    {
        return ObjectUtil.getArrayList(getChartResultData_chartData(), "present_inventor");
    }
    public ArrayList<Object> getChartResultData_inventorCompared()
    {
        return ObjectUtil.getArrayList(getChartResultData_chartData(), "compared_inventor");
    }
    /**
     * These four read the ranges from the reply's "choice" map, not the start_time and end_time
     * that were sent to doGetChartData.
     */
    public String getChartResultData_presentStartTime()
    {
        return ObjectUtil.getString(getChartResultData_choice(), "presentStartTime");
    }
    public String getChartResultData_presentEndTime()
    {
        return ObjectUtil.getString(getChartResultData_choice(), "presentEndTime");
    }
    public String getChartResultData_comparedStartTime()
    {
        return ObjectUtil.getString(getChartResultData_choice(), "comparedStartTime");
    }
    public String getChartResultData_comparedEndTime()
    {
        return ObjectUtil.getString(getChartResultData_choice(), "comparedEndTime");
    }


    public Map<String, Object> getDetailInfoResultData()
    {
        return ObjectUtil.getMap(resultDetailInfo, "data");
    }
    public String getDetailInfoResultMsg()
    {
        return ObjectUtil.getString(resultDetailInfo, "msg");
    }
    public String getDetailInfoResultCode()
    {
        return ObjectUtil.getString(resultDetailInfo, "code");
    }
    /**
     * "info" sits under "data" and holds country_code and bsr_compare, while "tag" sits directly
     * under "data". The tag list and the bsr list are therefore read from different levels.
     */
    public Map<String, Object> getDetailInfoResultData_productInfo()
    {
        return ObjectUtil.getMap(getDetailInfoResultData(), "info");
    }
    /**
     * Returns the raw country_code string from the info map.
     */
    public String getDetailInfoResultData_currency()
    {
        return ObjectUtil.getString(getDetailInfoResultData_productInfo(), "country_code");
    }
    public ArrayList<Map<String, Object>> getDetailInfoResultData_tagList()
    {
        return ObjectUtil.getArrayList(getDetailInfoResultData(), "tag");
    }
    public ArrayList<Map<String, Object>> getDetailInfoResultData_bsr()
    {
        return ObjectUtil.getArrayList(getDetailInfoResultData_productInfo(), "bsr_compare");
    }


    /**
     * The collect, add-tag and delete-tag replies are read only at the top level: data, msg and
     * code.
     */
    public Map<String, Object> getCollectResultData()
    {
        return ObjectUtil.getMap(resultCollect, "data");
    }
    public String getCollectResultMsg()
    {
        return ObjectUtil.getString(resultCollect, "msg");
    }
    public String getCollectResultCode()
    {
        return ObjectUtil.getString(resultCollect, "code");
    }


    public Map<String, Object> getAddTagResultData()
    {
        return ObjectUtil.getMap(resultAddTag, "data");
    }
    public String getAddTagResultMsg()
    {
        return ObjectUtil.getString(resultAddTag, "msg");
    }
    public String getAddTagResultCode()
    {
        return ObjectUtil.getString(resultAddTag, "code");
    }


    public Map<String, Object> getDeleteTagResultData()
    {
        return ObjectUtil.getMap(resultDeleteTag, "data");
    }
    public String getDeleteTagResultMsg()
    {
        return ObjectUtil.getString(resultDeleteTag, "msg");
    }
    public String getDeleteTagResultCode()
    {
        return ObjectUtil.getString(resultDeleteTag, "code");
    }


    public Map<String, Object> getRankingResultData()
    {
        return ObjectUtil.getMap(resultRankingData, "data");
    }
    public String getRankingResultMsg()
    {
        return ObjectUtil.getString(resultRankingData, "msg");
    }
    public String getRankingResultCode()
    {
        return ObjectUtil.getString(resultRankingData, "code");
    }
    /**
     * Walks data, then statistics, then bsr_list_data. The statistics map is only a step on the
     * way here.
     */
    public ArrayList<Map<String, Object>> getRankingResultData_bsrList()
    {
        Map<String, Object> statistics = ObjectUtil.getMap(getRankingResultData(), "statistics");
        return ObjectUtil.getArrayList(statistics, "bsr_list_data");
    }


    public Map<String, Object> getProfit_data()
    {
        return ObjectUtil.getMap(resultProfitData, "data");
    }
    public String getProfit_msg()
    {
        return ObjectUtil.getString(resultProfitData, "msg");
    }
    public String getProfit_code()
    {
        return ObjectUtil.getString(resultProfitData, "code");
    }
    /**
     * Walks data, then statistics, and returns the "all" map found there.
     */
    public Map<String, Object> getProfit_dataAll()
    {
        Map<String, Object> statistics = ObjectUtil.getMap(getProfit_data(), "statistics");
        return ObjectUtil.getMap(statistics, "all");
    }
}
