/*
 * Performs the network requests for the profile page and holds their latest responses for
 * MinePresenter. Each do* method posts to the same /v2/main/index endpoint with its own action
 * parameter and the user token, tagging the request with the method's name. NetworkRequest reports
 * back through the CallbackListener methods, which use that tag to store the response in the
 * matching field and then notify the presenter. The presenter then reads the fields through the
 * getters, so a getter has data only after the matching callback has run.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MineModel implements CallbackListener {
    private final String TAG = "ProfileModel";
    private MinePresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * One field per request holds the whole response map; a newer response for the same request
     * overwrites the older one.
     */
    private Map<String, Object> resultGetPlan;
    private Map<String, Object> resultGetStores;
    private Map<String, Object> result_getRewardInfo;
    private Map<String, Object> result_getMallData;

    public MineModel(MinePresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        // The action string is the tag given to requestPost, so each tag compared here must match
        // the one used in the do* methods; an unknown tag is only logged.
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doGetPlan")) {
            resultGetPlan = result;
            presenter.getPlanSuccess();
        } else if (action.equals("doGetStores")) {
            resultGetStores = result;
            presenter.getStoresSuccess();
        } else if (action.equals("doGetRewardInfo")) {
            result_getRewardInfo = result;
            presenter.getRewardInfoSuccess();
        } else if (action.equals("doGetMallData")) {
            result_getMallData = result;
            presenter.getMallDataSuccess();
        }
    }

    @Override
    public void returnError(String action, String code, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + code);
        if (action.equals("doGetPlan")) {
            // Error responses are stored as well, so the presenter can read the server's msg
            // field; plan and store errors show that message.
            resultGetPlan = result;
            presenter.getPlanError();
        } else if (action.equals("doGetStores")) {
            resultGetStores = result;
            presenter.getStoresError();
        } else if (action.equals("doGetRewardInfo")) {
            result_getRewardInfo = result;
            presenter.getRewardInfoError();
        } else if (action.equals("doGetMallData")) {
            result_getMallData = result;
            presenter.getMallDataError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        // A failure carries no response map, so the stored field keeps its previous response and
        // only the presenter is told.
        if (action.equals("doGetPlan")) {
            presenter.getPlanFailure();
        } else if (action.equals("doGetStores")) {
            presenter.getStoresFailure();
        } else if (action.equals("doGetRewardInfo")) {
            presenter.getRewardInfoFailure();
        } else if (action.equals("doGetMallData")) {
            presenter.getMallDataFailure();
        }
    }

    public void doGetPlan() {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "setting/profile2");
        // The token is read from UserInfo on each call, so every request sends the current one.
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetPlan", urlString, params);
    }

    public void doGetStores() {
        String urlString = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "account/count-seller");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetStores", urlString, params);
    }

    public void doGetRewardInfo(String maskId) {
        String uri = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "extension/withdrawal");
        params.put("token", UserInfo.getToken());
        // p is sent as the fixed value "1" together with the mask id passed in by the caller.
        params.put("p", "1");
        params.put("maskId", maskId);
        networkRequest.requestPost(this, "doGetRewardInfo", uri, params);
    }

    public void doGetMallData(String maskId) {
        String uri = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/mask/plus");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        networkRequest.requestPost(this, "doGetMallData", uri, params);
    }

    public Map<String, Object> getPlanResultData() {
        // Pulls the data map out of the stored plan response through ObjectUtil; getPlanSuccess
        // calls this several times within one callback.
        Map<String, Object> data = ObjectUtil.getMap(resultGetPlan, "data");
        return data;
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
        // Reads data directly rather than through ObjectUtil and returns it untyped;
        // getStoresSuccess casts it to a list after returnSuccess has stored the response.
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

    public String getMallData_code() {
        return ObjectUtil.getString(result_getMallData, "code");
    }

    public String getMallData_msg() {
        return ObjectUtil.getString(result_getMallData, "msg");
    }

    public Map getMallData_data() {
        return ObjectUtil.getMap(result_getMallData, "data");
    }
}
