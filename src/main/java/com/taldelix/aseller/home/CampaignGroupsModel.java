/*
 * Sends the campaign ad-group requests and routes each reply back to the presenter. Each do*
 * method builds a POST map of token, action and request fields and posts it under an action name.
 * The three CallbackListener methods match on those same names, keep the response map in the
 * matching field, then call the presenter's success, error or failure method. The getters read
 * "code", "msg" and "data" from those stored maps, so they are only meaningful after the matching
 * callback. A newer response replaces the older one.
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

public class CampaignGroupsModel implements CallbackListener {

    private final String TAG = "CampaignGroupsModel";

    private CampaignGroupsPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * One field per request type, each holding the latest response map; null until that request
     * first returns.
     */
    private Map<String, Object> result_getCampaignGroupList;
    private Map<String, Object> result_updateCampaignGroup;
    private Map<String, Object> result_getCampaignDetail;
    private Map<String, Object> result_getSuggestBid;
    private Map<String, Object> resultGetStoreInfo;

    public CampaignGroupsModel(CampaignGroupsPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    /**
     * Dispatches on the action name given to requestPost; names not listed here are only logged.
     */
    public void returnSuccess(String actionName, Map<String,Object> result) {
        Log.i(TAG, actionName+" - "+result.toString());
        if (actionName.equals("doGetCampaignGroupList")) {
            result_getCampaignGroupList = result;
            presenter.getCampaignGroupListSuccess();
        }
        else if (actionName.equals("doUpdateCampaignGroup")) {
            result_updateCampaignGroup = result;
            presenter.updateCampaignGroupSuccess();
        }
        else if (actionName.equals("doGetCampaignDetail")) {
            result_getCampaignDetail = result;
            presenter.getCampaignDetailSuccess();
        }
        else if (actionName.equals("doGetBidSuggest")) {
            result_getSuggestBid = result;
            presenter.doGetBidSuggestSuccess();
        }
        else if (actionName.equals("doGetStoreInfo")) {
            resultGetStoreInfo = result;
            presenter.getStoreInfoSuccess();
        }
    }

    /**
     * The error response is stored too, so the getters then read its code and msg instead of the
     * last success.
     */
    public void returnError(String actionName, String errorString, Map<String,Object> result) {
        Log.e(TAG, actionName+"_Error - "+errorString);
        if (actionName.equals("doGetCampaignGroupList")) {
            result_getCampaignGroupList = result;
            presenter.getCampaignGroupListError();
        }
        else if (actionName.equals("doUpdateCampaignGroup")) {
            result_updateCampaignGroup = result;
            presenter.updateCampaignGroupError();
        }
        else if (actionName.equals("doGetCampaignDetail")) {
            result_getCampaignDetail = result;
            presenter.getCampaignDetailError();
        }
        else if (actionName.equals("doGetBidSuggest")) {
            result_getSuggestBid = result;
            presenter.doGetBidSuggestError();
        }
        else if (actionName.equals("doGetStoreInfo")) {
            resultGetStoreInfo = result;
            presenter.getStoreInfoError();
        }
    }

    /**
     * Unlike the two methods above, this stores nothing, so the getters keep returning the
     * previous response or null. For example, a failed list reload after a successful one still
     * leaves the old list in getCampaignGroupList_dataList.
     */
    public void requestFailure(String actionName, Exception e) {
        Log.e(TAG, actionName+"_Failure - "+e.toString());
        if (actionName.equals("doGetCampaignGroupList")) {
            presenter.getCampaignGroupListFailure();
        }
        else if (actionName.equals("doUpdateCampaignGroup")) {
            presenter.updateCampaignGroupFailure();
        }
        else if (actionName.equals("doGetCampaignDetail")) {
            presenter.getCampaignDetailFailure();
        }
        else if (actionName.equals("doGetBidSuggest")) {
            presenter.doGetBidSuggestFailure();
        }
        else if (actionName.equals("doGetStoreInfo")) {
            presenter.getStoreInfoFailure();
        }
    }

    /**
     * Sends action "cpc/ad-chart" to /v2/main/index. The values go in as given; HashMap accepts
     * null, so a null argument is put into the post as null.
     */
    public void doGetCampaignDetail(String sellerId, String campaign_id, String time_type, String start_time, String end_time, String search) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> post = new HashMap<>();
        post.put("token", UserInfo.getToken());
        post.put("action", "cpc/ad-chart");
        //DATA
        post.put("sellerId", sellerId);
        post.put("campaign_id", campaign_id);
        post.put("time_type", time_type);
        post.put("start_time", start_time);
        post.put("end_time", end_time);
        post.put("search", search);

        networkRequest.requestPost(this, "doGetCampaignDetail", url, post);
    }

    /**
     * Same endpoint and filter fields as doGetCampaignDetail, plus "p", but with action
     * "cpc/ad-info2".
     */
    public void doGetCampaignGroupList(String sellerId, String campaign_id, String p, String time_type, String start_time, String end_time, String search) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> post = new HashMap<>();
        post.put("action", "cpc/ad-info2");
        post.put("token", UserInfo.getToken());
        //DATA
        post.put("sellerId", sellerId);
        post.put("campaign_id", campaign_id);
        post.put("p", p);
        post.put("time_type", time_type);
        post.put("start_time", start_time);
        post.put("end_time", end_time);
        post.put("search", search);

        networkRequest.requestPost(this, "doGetCampaignGroupList", url, post);
    }


    /**
     * The daily_budget argument is sent under the key "dailyBudget".
     */
    public void doUpdateCampaignGroup(String sellerId, String campaign_id, String adGroupId, String daily_budget, String state) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> post = new HashMap<>();
        post.put("action", "cpc/update-ad-groups");
        post.put("token", UserInfo.getToken());
        //DATA
        post.put("sellerId", sellerId);
        post.put("campaign_id", campaign_id);
        post.put("adGroupId", adGroupId);
        post.put("dailyBudget", daily_budget);
        post.put("state", state);

        networkRequest.requestPost(this, "doUpdateCampaignGroup", url, post);
    }

    /**
     * The only request that goes to /v3/main/index; all others use /v2.
     */
    public void doGetBidSuggest(String sellerId, String campaign_id, String adGroupId) {
        String url = networkRequest.getInterfaceAddr() + "/v3/main/index";
        Map<String, String> post = new HashMap<>();
        post.put("action", "cpc/bid-adgroup");
        post.put("token", UserInfo.getToken());
        //DATA
        post.put("sellerId", sellerId);
        post.put("campaign_id", campaign_id);
        post.put("adGroupId", adGroupId);

        networkRequest.requestPost(this, "doGetBidSuggest", url, post);
    }

    /**
     * Sends the seller under "seller_id", not the "sellerId" key the other requests use.
     */
    public void doGetStoreInfo(String sellerId){
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> post = new HashMap<>();
        post.put("action", "bi/account");
        post.put("token", UserInfo.getToken());
        //DATA
        post.put("seller_id", sellerId);

        networkRequest.requestPost(this, "doGetStoreInfo", url, post);
    }

    /**
     * All getters below read from the stored response maps through ObjectUtil and return whatever
     * it gives for a missing map or key.
     */
    public String getCampaignGroupList_code() {
        return ObjectUtil.getString(result_getCampaignGroupList, "code");
    }

    public String getCampaignGroupList_msg() {
        return ObjectUtil.getString(result_getCampaignGroupList, "msg");
    }

    public Map getCampaignGroupList_data() {
        return ObjectUtil.getMap(result_getCampaignGroupList, "data");
    }

    /**
     * The response shape read here is data.list, the "list" entry inside "data".
     */
    public List getCampaignGroupList_dataList() {
        return ObjectUtil.getArrayList(getCampaignGroupList_data(),"list");
    }


    public String updateCampaignGroup_code() {
        return ObjectUtil.getString(result_updateCampaignGroup, "code");
    }

    public String updateCampaignGroup_msg() {
        return ObjectUtil.getString(result_updateCampaignGroup, "msg");
    }

    public Map updateCampaignGroup_data() {
        return ObjectUtil.getMap(result_updateCampaignGroup, "data");
    }

    /**
     * Returns a typed Map<String, Object>, while the other data getters return a raw Map.
     */
    public Map<String, Object> getCampaignDetail_resultData() {
        return ObjectUtil.getMap(result_getCampaignDetail, "data");
    }

    public String getCampaignDetail_resultMsg() {
        return ObjectUtil.getString(result_getCampaignDetail, "msg");
    }

    public String getCampaignDetail_resultCode() {
        return ObjectUtil.getString(result_getCampaignDetail, "code");
    }

    public Map<String, Object> getSuggestBid_resultData() {
        return ObjectUtil.getMap(result_getSuggestBid, "data");
    }

    public String getSuggestBid_resultMsg() {
        return ObjectUtil.getString(result_getSuggestBid, "msg");
    }

    public String getSuggestBid_resultCode() {
        return ObjectUtil.getString(result_getSuggestBid, "code");
    }
    public Map getStoreInfo_resultData() {
        return ObjectUtil.getMap(resultGetStoreInfo, "data");
    }

    public String getStoreInfo_resultMsg() {
        return ObjectUtil.getString(resultGetStoreInfo, "msg");
    }

    public String getStoreInfo_resultCode() {
        return ObjectUtil.getString(resultGetStoreInfo, "code");
    }
}
