/*
 * Fetches category parameters from the server and keeps the last response for the presenter to
 * read. doGetCategories sends a POST whose outcome returns through the three callback methods, and
 * the success and error paths store the response map before notifying the presenter, so its
 * getters read the new data. On transport failure nothing is stored, so the getters still read
 * whatever response was kept before.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

// MVP패턴 Model
public class MomentsModel implements CallbackListener {
    private final String TAG = "MomentsModel";

    private MomentsPresenter presenter;

    private NetworkRequest networkRequest;

    public MomentsModel(MomentsPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String requestName, Map<String, Object> result) {
        // Logs the whole response map for every request name.
        Log.i(TAG, requestName + " - " + result.toString());

        if (requestName.equals("doGetCategories")) {
            result_getCategories = result;
            presenter.getCategoriesSuccess();
        }
    }

    @Override
    public void returnError(String requestName, String error, Map<String, Object> result) {
        Log.e(TAG, requestName + "_Error - " + error);

        if (requestName.equals("doGetCategories")) {
            result_getCategories = result;
            presenter.getCategoriesError();
        }
    }

    @Override
    public void requestFailure(String requestName, Exception e) {
        Log.e(TAG, requestName + "_Failure - " + e.toString());

        if (requestName.equals("doGetCategories")) {
            presenter.getCategoriesFailure();
        }
    }

    public void doGetCategories() {
        // All requests share one endpoint; the action parameter selects the operation on the
        // server.
        String interfaceAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/mask/param-category");
        params.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetCategories", interfaceAddr, params);
    }

    /**
     * Holds the last success or error response for categories; null until the first one arrives.
     */
    private Map<String, Object> result_getCategories;
    /**
     * data, msg and code are read from the stored map under those keys on each call.
     */
    public Map<String, Object> getCategories_data() {
        return ObjectUtil.getMap(result_getCategories, "data");
    }
    public String getCategories_msg() {
        return ObjectUtil.getString(result_getCategories, "msg");
    }
    public String getCategories_code() {
        return ObjectUtil.getString(result_getCategories, "code");
    }
}
