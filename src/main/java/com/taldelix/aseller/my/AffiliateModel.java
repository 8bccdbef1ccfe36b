/*
 * Fetches the affiliate estimate from the server and keeps the last reply for AffiliatePresenter
 * to read. doGetAffiliateInfo posts the request with this object as callback under the tag
 * "doGetAffiliateInfo". The three callbacks match that tag, store the reply map where there is
 * one, and notify the presenter. The presenter then pulls values through the getters, which read
 * whatever reply was stored last.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AffiliateModel implements CallbackListener {

    private final String TAG = "AffiliateModel";

    private AffiliatePresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the last reply from either a success or an error callback. It is null until the first
     * reply and is left unchanged by a transport failure.
     */
    private Map<String, Object> result_affiliateInfo;


    public AffiliateModel(AffiliatePresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String funcName, Map<String, Object> result) {
        Log.i(TAG, funcName + " - " + result.toString());
        if (funcName.equals("doGetAffiliateInfo")) {
            this.result_affiliateInfo = result;
            presenter.getAffiliateInfoSuccess();
        }
    }

    @Override
    public void returnError(String funcName, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, funcName + "_Error - " + errorMsg);
        // An error reply is stored as well, so the presenter can show its "msg" through
        // getAffiliateResultMessage.
        if (funcName.equals("doGetAffiliateInfo")) {
            this.result_affiliateInfo = result;
            presenter.getAffiliateInfoError();
        }
    }

    @Override
    public void requestFailure(String funcName, Exception e) {
        Log.e(TAG, funcName + "_Failure - " + e.toString());
        // A failure carries no reply map, so the stored result keeps its previous value.
        if (funcName.equals("doGetAffiliateInfo")) {
            presenter.getAffiliateInfoFailure();
        }
    }

    public void doGetAffiliateInfo() {
        // The endpoint is shared by other requests. The "action" parameter selects the operation,
        // and the token identifies the user.
        String request_url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param_map = new HashMap<>();
        param_map.put("action", "extension/estimate");
        param_map.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetAffiliateInfo", request_url, param_map);
    }


    public String getAffiliateResultCode() {
        return ObjectUtil.getString(result_affiliateInfo, "code");
    }
    public String getAffiliateResultMessage() {
        return ObjectUtil.getString(result_affiliateInfo, "msg");
    }
    public Map getAffiliateResultData() {
        return ObjectUtil.getMap(result_affiliateInfo, "data");
    }
    /**
     * Both numbers come from the nested "data" map; income is read from its "commission" key.
     */
    public int getAffiliateResultData_sales() {
        return ObjectUtil.getInt(getAffiliateResultData(), "sales");
    }
    public int getAffiliateResultData_income() {
        return ObjectUtil.getInt(getAffiliateResultData(), "commission");
    }


}
