/*
 * Sends the ad-group screen's network requests and keeps the last response of each. Every do*
 * method builds a POST form carrying an action name, the session token and the ids, and tags the
 * call with a request name. The three CallbackListener methods route on that name: they store the
 * response map in the matching field and call the presenter's success, error or failure hook. The
 * presenter then reads code, msg and data through the getters, which reflect only the latest
 * stored response for that request.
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

public class AdGroupDetailModel implements CallbackListener {
    private AdGroupDetailPresenter presenter;            // P
    private final String TAG = "AdGroupDetailModel";      // Tag

    // region 私有成员变量
    private NetworkRequest networkRequest;      // 网络访问类
    /**
     * One field per request holds the most recent raw response. Both returnSuccess and returnError
     * overwrite it with the new map.
     */
    private Map<String, Object> result_getAdList;
    private Map<String, Object> result_updateKeywordAds;
    private Map<String, Object> result_updateProductAds;
    private Map<String, Object> result_getAdDetail;  // 获取广告详情返回的数据
    private Map<String, Object> result_getKeywordBidSuggest;
    private Map<String, Object> result_getTargetBidSuggest;
    // endregion

    public AdGroupDetailModel(AdGroupDetailPresenter _presenter) {
        presenter = _presenter;
        networkRequest = new NetworkRequest();  // 创建网络请求对象
    }


    @Override
    public void returnSuccess(String requestName, Map<String, Object> result) {      //处理成功返回
        Log.i(TAG, requestName + " - " + result.toString());
        // Request names here must match exactly the strings given to requestPost in the do*
        // methods. A name that matches nothing is logged and otherwise ignored.
        if (requestName.equals("doGetAdList")) {
            result_getAdList = result;
            presenter.getAdListSuccess();
        } else if (requestName.equals("doUpdateKeywordAds")) {
            result_updateKeywordAds = result;
            presenter.updateKeywordAdSuccess();
        } else if (requestName.equals("doUpdateProductAds")) {
            result_updateProductAds = result;
            presenter.updateProductAdSuccess();
        } else if (requestName.equals("doGetAdDetail")) {      // 获取广告详情
            result_getAdDetail = result;
            presenter.getAdDetailSuccess();

        } else if (requestName.equals("doGetKeywordBidSuggest")) {
            result_getKeywordBidSuggest = result;
            presenter.getKeywordBidSuggestSuccess();
        } else if (requestName.equals("doGetTargetBidSuggest")) {
            result_getTargetBidSuggest = result;
            presenter.getTargetBidSuggestSuccess();
        }
    }

    @Override
    public void returnError(String requestName, String result, Map<String, Object> resultData) {     // 处理错误返回
        Log.e(TAG, requestName + "_Error - " + result);
        if (requestName.equals("doGetAdList")) {
            // On an error the error's data map is stored, so code and msg read afterwards come
            // from the error response, not from the last success.
            result_getAdList = resultData;
            presenter.getAdListError();
        } else if (requestName.equals("doUpdateKeywordAds")) {
            result_updateKeywordAds = resultData;
            presenter.updateKeywordAdError();
        } else if (requestName.equals("doUpdateProductAds")) {
            result_updateProductAds = resultData;
            presenter.updateProductAdError();
        } else if (requestName.equals("doGetAdDetail")) {      // 获取广告详情
            result_getAdDetail = resultData;
            presenter.getAdDetailError();
        } else if (requestName.equals("doGetKeywordBidSuggest")) {
            result_getKeywordBidSuggest = resultData;
            presenter.getKeywordBidSuggestError();
        } else if (requestName.equals("doGetTargetBidSuggest")) {
            result_getTargetBidSuggest = resultData;
            presenter.getTargetBidSuggestError();
        }
    }

    @Override
    public void requestFailure(String requestName, Exception e) {      //返回失败
        Log.e(TAG, requestName + "_Failure - " + e.toString());
        // No field is updated on failure, so the getters still return the previous response, or
        // whatever ObjectUtil yields for a field that was never set.
        if (requestName.equals("doGetAdList")) {
            presenter.getAdListFailure();
        } else if (requestName.equals("doUpdateKeywordAds")) {
            presenter.updateKeywordAdFailure();
        } else if (requestName.equals("doUpdateProductAds")) {
            presenter.updateProductAdFailure();
        } else if (requestName.equals("doGetAdDetail")) {      // 获取广告详情
            presenter.getAdDetailFailure();
        } else if (requestName.equals("doGetKeywordBidSuggest")) {
            presenter.getKeywordBidSuggestFailure();
        } else if (requestName.equals("doGetTargetBidSuggest")) {
            presenter.getTargetBidSuggestFailure();
        }
    }

    public void doGetAdDetail(String onAccountId, String onCampaignId, String adGroupId, String type, String dateType,
                               String startDate, String stopDate, String search) { // 广告详情
        // Every request except the keyword bid suggestion posts to the v2 endpoint. The "action"
        // value selects the server operation.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("action", "cpc/ad-chart");
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        requestMap.put("ad_group_id", adGroupId);

        // The same type, period and search values as the list request are sent, so the detail
        // matches the list the user is viewing.
        requestMap.put("record_type", type);
        requestMap.put("time_type", dateType);
        requestMap.put("start_time", startDate);
        requestMap.put("end_time", stopDate);
        requestMap.put("search", search);
        networkRequest.requestPost(this, "doGetAdDetail", url, requestMap);
    }


    public void doGetAdList(String onAccountId, String onCampaignId, String adGroupId, String type, String page,
                               String dateType, String startDate, String stopDate, String search) { // 列表明细
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "cpc/ad-group");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        requestMap.put("ad_group_id", adGroupId);
        requestMap.put("record_type", type);
        // The page number travels as a string under the key "p". The presenter supplies it for
        // paging.
        requestMap.put("p", page);
        requestMap.put("time_type", dateType);
        requestMap.put("start_time", startDate);
        requestMap.put("end_time", stopDate);
        requestMap.put("search", search);
        networkRequest.requestPost(this, "doGetAdList", url, requestMap);
    }

    public void doUpdateKeywordAds(String onAccountId, String onCampaignId, String adGroupId, String keywordId,  // 设置关键词广告
                               String amount, String state) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "cpc/update-keywords");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        // The update and bid calls send the group id as "adGroupId", while the detail and list
        // calls use "ad_group_id". Keep the key each action already uses.
        requestMap.put("adGroupId", adGroupId);
        requestMap.put("keyword_id", keywordId);
        // The amount argument is sent under the key "dailyBudget". The state argument is passed
        // through unchanged.
        requestMap.put("dailyBudget", amount);
        requestMap.put("state", state);
        networkRequest.requestPost(this, "doUpdateKeywordAds", url, requestMap);
    }

    public void doUpdateProductAds(String onAccountId, String onCampaignId, String adGroupId, String targetId,  // 设置商品广告
                                  String amount, String state) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "cpc/update-product-ads");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        requestMap.put("adGroupId", adGroupId);
        // Product updates identify the row by "target_id", whereas keyword updates use
        // "keyword_id".
        requestMap.put("target_id", targetId);
        requestMap.put("dailyBudget", amount);
        requestMap.put("state", state);
        networkRequest.requestPost(this, "doUpdateProductAds", url, requestMap);
    }

    public void doGetKeywordBidSuggest(String onAccountId, String onCampaignId, String adGroupId, String keywordId) {
        // This request alone uses the v3 endpoint, and it sends the keyword id under "kid".
        String url = networkRequest.getInterfaceAddr() + "/v3/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "cpc/bid-keyword");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        requestMap.put("adGroupId", adGroupId);
        requestMap.put("kid", keywordId);
        networkRequest.requestPost(this, "doGetKeywordBidSuggest", url, requestMap);
    }

    public void doGetTargetBidSuggest(String onAccountId, String onCampaignId, String adGroupId, String targetId) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "cpc/bid-targets");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sellerId", onAccountId);
        requestMap.put("campaign_id", onCampaignId);
        requestMap.put("adGroupId", adGroupId);
        // The target id is sent as "tid", mirroring "kid" in the keyword bid request.
        requestMap.put("tid", targetId);
        networkRequest.requestPost(this, "doGetTargetBidSuggest", url, requestMap);
    }

    // region 取得广告列表的返回值
    public String getAdList_code() {
        // These getters read from whatever was last stored for doGetAdList, whether that came from
        // a success or from an error.
        return ObjectUtil.getString(result_getAdList, "code");
    }

    public String getAdList_msg() {
        return ObjectUtil.getString(result_getAdList, "msg");
    }

    public Map getAdList_data() {
        return ObjectUtil.getMap(result_getAdList, "data");
    }

    public List getAdList_dataList() {
        // The rows sit two levels deep, under "data" and then "list".
        return ObjectUtil.getArrayList(getAdList_data(), "list");
    }

    public int getAdList_dataType() {
        // "type" is read from inside "data", not from the top level of the response.
        return ObjectUtil.getInt(getAdList_data(), "type");
    }

    // endregion

    // region 取得设置关键词广告的返回值
    public String updateKeywordAds_code() {
        return ObjectUtil.getString(result_updateKeywordAds, "code");
    }

    public String updateKeywordAds_msg() {
        return ObjectUtil.getString(result_updateKeywordAds, "msg");
    }

    public Map updateKeywordAds_data() {
        return ObjectUtil.getMap(result_updateKeywordAds, "data");
    }
    // endregion

    // region 取得设置商品广告的返回值
    public String updateProductAds_code() {
        return ObjectUtil.getString(result_updateProductAds, "code");
    }

    public String updateProductAds_msg() {
        return ObjectUtil.getString(result_updateProductAds, "msg");
    }

    public Map updateProductAds_data() {
        return ObjectUtil.getMap(result_updateProductAds, "data");
    }
    // endregion

    public Map<String, Object> getAdDetail_resultData() { return ObjectUtil.getMap(result_getAdDetail, "data"); }
    public String getAdDetail_resultMsg() { return ObjectUtil.getString(result_getAdDetail, "msg"); }
    public String getAdDetail_resultCode() { return ObjectUtil.getString(result_getAdDetail, "code"); }

    public Map<String, Object> getKeywordBidSuggest_resultData() { return ObjectUtil.getMap(result_getKeywordBidSuggest, "data"); }
    public String getKeywordBidSuggest_resultMsg() { return ObjectUtil.getString(result_getKeywordBidSuggest, "msg"); }
    public String getKeywordBidSuggest_resultCode() { return ObjectUtil.getString(result_getKeywordBidSuggest, "code"); }
    public Map<String, Object> getTargetBidSuggest_resultData() { return ObjectUtil.getMap(result_getTargetBidSuggest, "data"); }
    public String getTargetBidSuggest_resultMsg() { return ObjectUtil.getString(result_getTargetBidSuggest, "msg"); }
    public String getTargetBidSuggest_resultCode() { return ObjectUtil.getString(result_getTargetBidSuggest, "code"); }
}
