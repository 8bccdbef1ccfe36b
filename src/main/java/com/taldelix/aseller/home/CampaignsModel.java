/*
 * Wraps the campaign actions of the backend. Each do method posts a token, sellerId and an action
 * name to the shared /v2/main/index address and tags the request with a name. NetworkRequest
 * reports back through the three CallbackListener methods. These match that name, store the
 * response map in a field and call the matching presenter method. The presenter then reads code,
 * msg and data through the getters, which return the last stored response for that request,
 * success or error.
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

public class CampaignsModel implements CallbackListener  {

    private final String TAG = "CampaignListModel";
    private CampaignsPresenter presenter;
    private NetworkRequest networkRequest;

    public CampaignsModel(CampaignsPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    /**
     * Request names must match the strings passed to requestPost exactly. A name that matches no
     * branch is only logged.
     */
    @Override
    public void returnSuccess(String requestName, Map<String, Object> result_success) {

        Log.i(TAG, requestName + " - " + result_success.toString());

        if (requestName.equals("doGetCampaignList")) {

            result_campaignList = result_success;
            presenter.getCampaignListSuccess();

        } else if (requestName.equals("doUpdateCampaign")) {

            result_updateCampaign = result_success;
            presenter.updateCampaignSuccess();

        } else if (requestName.equals("doGetCampaignsDetail")) {
            result_getCampaignsDetail = result_success;
            presenter.getAdsDetailSuccess();
        }
    }

    @Override
    public void returnError(String requestName, String errMessage, Map<String, Object> result_error) {

        Log.e(TAG, requestName + "_Error - " + errMessage);

        if (requestName.equals("doGetCampaignList")) {
            result_campaignList = result_error;
            presenter.getCampaignListError();
        } else if (requestName.equals("doUpdateCampaign")) {
            result_updateCampaign = result_error;
            presenter.updateCampaignError();
        } else if (requestName.equals("doGetCampaignsDetail")) {
            result_getCampaignsDetail = result_error;
            presenter.getAdsDetailError();
        }
    }

    @Override
    public void requestFailure(String requestName, Exception e) {

        Log.e(TAG, requestName + "_Failure - " + e.toString());

        if (requestName.equals("doGetCampaignList")) {
            presenter.getCampaignListFailure();
        } else if (requestName.equals("doUpdateCampaign")) {
            presenter.updateCampaignFailure();
        } else if (requestName.equals("doGetCampaignsDetail")) {
            presenter.getCampaignsDetailFailure();
        }

    }

    /**
     * The action parameter selects the operation at the shared address. The response is stored
     * under the doGetCampaignsDetail name.
     */
    public void doGetCampaignsDetail(String sellerId,String adType,String timeType,String start_time,String end_time,String search) {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> param = new HashMap<String, String>();
        param.put("token", UserInfo.getToken());
        param.put("action", "cpc/info");
        param.put("time_type", timeType);
        param.put("sellerId", sellerId);
        param.put("type", adType);
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        param.put("search", search);

        networkRequest.requestPost(this, "doGetCampaignsDetail", urlString, param);

    }

    private Map<String, Object> result_getCampaignsDetail;

    /**
     * page is sent as p. Each result replaces result_campaignList, so only the latest page is kept
     * here.
     */
    public void doGetCampaignList(String sellerId, String page,String timeType,String start_time,String end_time,String search) {

        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "cpc/campaigns2");
        param.put("token", UserInfo.getToken());
        param.put("sellerId", sellerId);
        param.put("p", page);
        param.put("time_type", timeType);
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        param.put("search", search);

        networkRequest.requestPost(this, "doGetCampaignList", urlString, param);
    }

    /**
     * dailyBudget must not be null. An empty string leaves dailyBudget out of the request
     * entirely.
     */
    public void doUpdateCampaign(String sellerId, String campaignId ,String dailyBudget,String state) {

        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "cpc/update-campaigns");
        param.put("token", UserInfo.getToken());
        param.put("sellerId", sellerId);
        param.put("campaign_id", campaignId);
        param.put("state", state);
        if (dailyBudget.length() != 0) {
            param.put("dailyBudget", dailyBudget);
        }

        networkRequest.requestPost(this, "doUpdateCampaign", urlString, param);
    }

    public void doGetCampaignDetail(String sellerId, String campaignId,String timeType,String start_time,String end_time,String search) {

        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> param = new HashMap<String, String>();
        param.put("token", UserInfo.getToken());
        param.put("action", "cpc/ad-chart");
        param.put("sellerId", sellerId);
        param.put("campaign_id", campaignId);
        param.put("time_type", timeType);
        param.put("start_time", start_time);
        param.put("end_time", end_time);
        param.put("search", search);
        networkRequest.requestPost(this, "doGetCampaignDetail", urlString, param);
    }

    private Map<String, Object> result_campaignList;
    private Map<String, Object> result_updateCampaign;

    public String getCampaignList_code() {
        return ObjectUtil.getString(this.result_campaignList, "code");
    }
    public String getCampaignList_msg() {
        return ObjectUtil.getString(this.result_campaignList, "msg");
    }
    public Map getCampaignList_data() {
        return ObjectUtil.getMap(this.result_campaignList, "data");
    }
    /**
     * Reads the list array nested under data, going through getCampaignList_data.
     */
    public List getCampaignList_dataList() {
        return ObjectUtil.getArrayList(this.getCampaignList_data(), "list");
    }

    public String updateCampaign_code() {
        return ObjectUtil.getString(this.result_updateCampaign, "code");
    }
    public String updateCampaign_msg() {
        return ObjectUtil.getString(this.result_updateCampaign, "msg");
    }
    public Map updateCampaign_data() {
        return ObjectUtil.getMap(this.result_updateCampaign, "data");
    }

    public Map<String, Object> getCampaignsDetail_resultData() {
        return ObjectUtil.getMap(result_getCampaignsDetail,"data");
    }
    public String getCampaignsDetail_resultMsg() {
        return ObjectUtil.getString(result_getCampaignsDetail,"msg");
    }
    public String getCampaignsDetail_resultCode() {
        return ObjectUtil.getString(result_getCampaignsDetail,"code");
    }
}
