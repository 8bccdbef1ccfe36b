/*
 * Fetches the user profile for the dashboard and keeps the last response. doGetProfile posts a
 * request through NetworkRequest with this object as the callback. The three callbacks route only
 * the "doGetProfile" answer to the matching presenter method. The presenter then reads the stored
 * response through the getProfile_ getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class DashboardsModel implements CallbackListener {
    private final String TAG = DashboardsModel.class.getSimpleName();

    private DashboardsPresenter presenter;

    private NetworkRequest networkRequest;

    /**
     * Holds the last response body for doGetProfile. It is set on success and on a server error,
     * and all three getters read from it.
     */
    private Map<String, Object> result_getProfile;

    public DashboardsModel(DashboardsPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String apiName, Map<String, Object> result) {
        Log.i(TAG, apiName + " - " + result.toString());
        // Only the "doGetProfile" name is handled; any other apiName is just logged.
        if (apiName.equals("doGetProfile")) {
            this.result_getProfile = result;
            presenter.getProfileSuccess();
        }
    }

    @Override
    public void returnError(String apiName, String err_msg, Map<String, Object> result) {
        Log.e(TAG, apiName + "_Error - " + err_msg);
        if (apiName.equals("doGetProfile")) {
            // The error body is stored so getProfile_msg can return the server's message to the
            // presenter.
            this.result_getProfile = result;
            presenter.getProfileError();
        }
    }

    @Override
    public void requestFailure(String apiName, Exception e) {
        Log.e(TAG, apiName + "_Failure - " + e.toString());
        // A failure has no body, so result_getProfile keeps whatever the previous call left in it.
        if (apiName.equals("doGetProfile")) {
            presenter.getProfileFailure();
        }
    }

    /**
     * Sends the action and the current token as POST parameters. The answer arrives later through
     * the callback methods above, not as a return value.
     */
    public void doGetProfile() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap();
        params.put("action", "setting/profile2");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetProfile", url, params);
    }

    public Map<String, Object> getProfile_data() {
        return ObjectUtil.getMap(result_getProfile, "data");
    }

    public String getProfile_msg() {
        return ObjectUtil.getString(result_getProfile, "msg");
    }

    public String getProfile_code() {
        return ObjectUtil.getString(result_getProfile, "code");
    }
}
