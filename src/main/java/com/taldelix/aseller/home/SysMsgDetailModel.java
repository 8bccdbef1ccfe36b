/*
 * Fetches one system message's details for SysMsgDetailPresenter by posting action "message/info",
 * the message id and the user token to the main endpoint. NetworkRequest answers through the three
 * CallbackListener methods. These store the response in result_getSysMsgDetail and then notify the
 * presenter, whose handlers read the stored response back through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SysMsgDetailModel implements CallbackListener {
    private final String TAG = "SysMsgDetailModel";
    private NetworkRequest networkRequest;
    private SysMsgDetailPresenter presenter;
    private Map<String, Object> result_getSysMsgDetail;

    public SysMsgDetailModel(SysMsgDetailPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> response) {
        Log.i(TAG, method + " - " + response.toString());
        // The method name must match the one passed to requestPost in doGetSysMsgDetail, or the
        // response is ignored.
        if (method.equals("doGetSysMsgDetail")) {
            result_getSysMsgDetail = response;
            presenter.getSysMsgDetailSuccess();
        }
    }

    @Override
    public void returnError(String method, String describe, Map<String, Object> response) {
        Log.e(TAG,method + "_Error - " + describe);
        if (method.equals("doGetSysMsgDetail")) {
            result_getSysMsgDetail = response;
            presenter.getSysMsgDetailError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG,method + "_Failure - " + e.toString());
        // No response is stored on failure, so the getters still return whatever the last success
        // or error left.
        if (method.equals("doGetSysMsgDetail")) presenter.getSysMsgDetailFailure();
    }

    public void doGetSysMsgDetail(String id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        HashMap params = new HashMap();
        params.put("action", "message/info");
        params.put("id", id);
        params.put("token", UserInfo.getToken());

        networkRequest.requestPost(this, "doGetSysMsgDetail", url, params);
    }

    /**
     * Each getter reads one key of the last stored response; call them only after a callback has
     * stored one.
     */
    public String getSysMsgDetail_code() {
        return ObjectUtil.getString(result_getSysMsgDetail, "code");
    }

    public String getSysMsgDetail_msg() {
        return ObjectUtil.getString(result_getSysMsgDetail, "msg");
    }

    public Map getSysMsgDetail_data() {
        return ObjectUtil.getMap(result_getSysMsgDetail, "data");
    }
}
