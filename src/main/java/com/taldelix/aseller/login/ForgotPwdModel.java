/*
 * Sends the password-reset request and keeps the server's reply for the presenter. doForgotPwd
 * posts through NetworkRequest tagged "doForgotPwd". The callback methods match that tag, store
 * the reply map and notify the presenter, which then reads the message through the getters below.
 */
package com.taldelix.aseller.login;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotPwdModel implements CallbackListener {
    private ForgotPwdPresenter presenter;
    private final String TAG = "ForgotPwdModel";
    private NetworkRequest networkRequest;

    public ForgotPwdModel(ForgotPwdPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> resultMap) {
        Log.i(TAG, method + " - " + resultMap.toString());
        // The tag passed to requestPost comes back here as method; a reply with any other tag is
        // only logged.
        if (method.equals("doForgotPwd")) {
            forgotPwdResultMap = resultMap;
            presenter.forgotPwdSuccess();
        }
    }

    @Override
    public void returnError(String method, String msg, Map<String, Object> errorMap) {
        Log.e(TAG, method + "_Error" + " - " + msg);
        if (method.equals("doForgotPwd")) {
            // An error reply is stored in the same field as a success, so getForgotPwdMessage
            // returns the server's message in both cases.
            forgotPwdResultMap = errorMap;
            presenter.forgotPwdError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure" + " - " + e.toString());
        // A transport failure carries no reply, so the stored map keeps its previous value and the
        // presenter shows its own network error text.
        if (method.equals("doForgotPwd")) {
            presenter.forgotPwdFailure();
        }
    }

    public void doForgotPwd(String email) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "account/reset");

        map.put("e_email", email);

        networkRequest.requestPost(this, "doForgotPwd", url, map);
    }

    /**
     * Null until the first success or error callback, and each later reply replaces the previous
     * one.
     */
    private Map<String, Object> forgotPwdResultMap;
    public Map<String, Object> getForgotPwdResult() {
        return forgotPwdResultMap;
    }
    public String getForgotPwdMessage() {
        return ObjectUtil.getString(forgotPwdResultMap, "msg");
    }
    public Map<String, Object> getForgotPwdData() {
        return ObjectUtil.getMap(forgotPwdResultMap, "data");
    }
}
