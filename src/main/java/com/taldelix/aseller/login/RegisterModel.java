/*
 * Network side of sign-up. Each do* method posts a form to the same /v2/main/index endpoint with
 * an action parameter, and tags the request with a name that comes back to the three
 * CallbackListener methods. Those methods pick the request by that name, store the response map in
 * its field and then notify RegisterPresenter, which reads the map through the getters. So a
 * getter reflects the latest response of its kind, and requestFailure leaves the stored map as it
 * was.
 */
package com.taldelix.aseller.login;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel implements CallbackListener {
    final private String TAG = "RegisterModel";
    private RegisterPresenter presenter;
    private NetworkRequest networkRequest;
    private Map<String, Object> registerResultMap;
    private Map<String, Object> result_sendVerifyCode;

    public RegisterModel(RegisterPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        // Names here must match the strings given to requestPost below. An unknown name is logged,
        // but the presenter is not notified.
        if (action.equals("doRegister")) {
            this.registerResultMap = result;
            this.presenter.registerSuccess();
        } else if (action.equals("doSendVerifyCode")) {
            this.result_sendVerifyCode = result;
            this.presenter.sendVerifyCodeSuccess();
        }
    }

    @Override
    public void returnError(String action, String title, Map<String, Object> result) {
        Log.e(TAG,action + "_Error - " + title);
        if (action.equals("doRegister")) {
            // An error response overwrites the same map as a success, so getRegisterMessage then
            // returns the server's error msg.
            this.registerResultMap = result;
            this.presenter.registerError();
        } else if (action.equals("doSendVerifyCode")) {
            this.result_sendVerifyCode = result;
            this.presenter.sendVerifyCodeError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        // A failure has no response map, so the stored result is not changed.
        if (action.equals("doRegister")) {
            this.presenter.registerFailure();
        } else if (action.equals("doSendVerifyCode")) {
            this.presenter.sendVerifyCodeFailure();
        }
    }

    // Action ******************************************************************************
    public void doSendVerifyCode(String phone, String global, String type) {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> keyValueList = new HashMap<>();
        keyValueList.put("action", "account/sendsms");
        keyValueList.put("token", UserInfo.getToken());
        keyValueList.put("phone", phone);
        keyValueList.put("global", global);
        keyValueList.put("type", type);
        this.networkRequest.requestPost(this,"doSendVerifyCode", requestUrl, keyValueList);
    }

    /**
     * pap carries the invitation code field, which may be empty. subscribe is fixed at "1", and no
     * token is sent, unlike the SMS request.
     */
    public void doRegister(String email, String password, String pap, String phone, String verifyCode, String global) {
        String requestUrl = this.networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> keyValueList = new HashMap<>();
        keyValueList.put("action", "account/register");
        keyValueList.put("e_email", email);
        keyValueList.put("password", password);
        keyValueList.put("subscribe", "1");
        keyValueList.put("pap", pap);
        keyValueList.put("phone", phone);
        keyValueList.put("verifyCode", verifyCode);
        keyValueList.put("global", global);
        this.networkRequest.requestPost(this,"doRegister", requestUrl, keyValueList);
    }

    // Get Result **************************************************************************

    public String sendVerifyCode_resultCode() {
        // These three getters read the most recent doSendVerifyCode response, success or error.
        return ObjectUtil.getString(this.result_sendVerifyCode, "code");
    }

    public String sendVerifyCode_resultMsg() {
        return ObjectUtil.getString(this.result_sendVerifyCode, "msg");
    }

    public Object sendVerifyCode_resultData() {
        return this.result_sendVerifyCode.get("data");
    }

    /**
     * Returns the stored map itself, which RegisterPresenter passes to UserInfo.saveLoginUserInfo.
     */
    public Map<String, Object> getRegisterResult() {
        return this.registerResultMap;
    }

    public String getRegisterMessage() {
        return ObjectUtil.getString(this.registerResultMap, "msg");
    }
}
