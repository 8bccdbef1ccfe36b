/*
 * Runs the three account requests for MyPresenter and keeps each one's latest response. Each do
 * method posts to the same /v2/main/index endpoint, with a different action field and the user's
 * token. It passes this object as the callback, along with an action name. The callbacks use that
 * name to store the response map and call the matching presenter method. The presenter then reads
 * fields from the stored maps through the getters, so a getter only reflects a request after that
 * request's callback has run.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own network callback, so each request's action string must match one of the names
 * checked in the three callbacks. Any other name is only logged.
 */
public class MyModel implements CallbackListener {
    private final String TAG = "ProfileModel";
    private MyPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the last response of each request. It is null until the first callback arrives, and an
     * error response replaces it as well.
     */
    private Map<String, Object> resultGetPlan;
    private Map<String, Object> resultGetStores;
    private Map<String, Object> result_getRewardInfo;

    public MyModel(MyPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    // call back
    @Override
    public void returnSuccess(String action, Map<String, Object> map) {
        Log.i(TAG, action + " - " + map.toString());
        if (action.equals("doGetPlan")) {
            resultGetPlan = map;
            presenter.getPlanSuccess();

        } else if (action.equals("doGetStores")) {
            resultGetStores = map;
            presenter.getStoresSuccess();

        } else if (action.equals("doGetRewardInfo")) {
            result_getRewardInfo = map;
            presenter.getRewardInfoSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> map) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doGetPlan")) {
            // On an error the error map goes into the same field, so the code and msg getters then
            // describe the error instead of the last success.
            resultGetPlan = map;
            presenter.getPlanError();

        } else if (action.equals("doGetStores")) {
            resultGetStores = map;
            presenter.getStoresError();

        } else if (action.equals("doGetRewardInfo")) {
            result_getRewardInfo = map;
            presenter.getRewardInfoError();
        }
    }

    @Override
    public void requestFailure(String action, Exception err) {
        // A failure stores nothing, so each field keeps its previous response, or stays null if
        // none has arrived yet.
        Log.e(TAG, action + "_Failure - " + err.toString());
        if (action.equals("doGetPlan")) {
            presenter.getPlanFailure();

        } else if (action.equals("doGetStores")) {
            presenter.getStoresFailure();

        } else if (action.equals("doGetRewardInfo")) {
            presenter.getRewardInfoFailure();
        }
    }

    // http
    public void doGetPlan() {
        // 组合url
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<>();
        // The action field selects the server operation. All three requests share the URL and
        // differ only here and in any extra fields.
        postData.put("action", "setting/profile2");
        postData.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetPlan", url, postData);
    }

    public void doGetStores() {
        // 组合url
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<>();
        postData.put("action", "account/count-seller");
        postData.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetStores", url, postData);
    }

    // 获取积分信息、提现记录
    public void doGetRewardInfo(String maskId) {
        // 组合url
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<>();
        postData.put("action", "extension/withdrawal");
        postData.put("token", UserInfo.getToken());
        // Reward info is always requested with p set to 1, together with the given maskId.
        postData.put("p", "1");
        postData.put("maskId", maskId);

        networkRequest.requestPost(this, "doGetRewardInfo", url, postData);
    }

    // Get result
    public Map<String, Object> getPlanResultData() {
        return ObjectUtil.getMap(resultGetPlan, "data");
    }

    public String getPlanResultMsg() {
        return ObjectUtil.getString(resultGetPlan, "msg");
    }

    public String getPlanResultCode() {
        return ObjectUtil.getString(resultGetPlan, "code");
    }

    public String getStoresResultCode() {
        return ObjectUtil.getString(resultGetStores, "code");
    }

    public String getStoresResultMessage() {
        return ObjectUtil.getString(resultGetStores, "msg");
    }

    public Object getStoresResultData() {
        // Returns the raw data value without converting it to a map, leaving its type to the
        // caller.
        return resultGetStores.get("data");
    }

    public String getRewardInfo_code() {
        return ObjectUtil.getString(result_getRewardInfo, "code");
    }

    public String getRewardInfo_msg() {
        return ObjectUtil.getString(result_getRewardInfo, "msg");
    }

    public Map getRewardInfo_data() {
        return ObjectUtil.getMap(result_getRewardInfo, "data");
    }
}
