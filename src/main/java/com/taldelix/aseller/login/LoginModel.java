/*
 * Network layer for login. It builds POST requests for email login, phone code login, profile
 * fetch, verification code sending and push token clearing, all to the same endpoint, told apart
 * by their action parameter and tagged with a method name. The CallbackListener methods match that
 * tag, store the reply in a per-request field and call the matching LoginPresenter method. The
 * presenter then reads the stored reply through the getters at the end.
 */
package com.taldelix.aseller.login;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements CallbackListener {
    private final String TAG = "LoginModel";
    private LoginPresenter presenter;
    private NetworkRequest networkRequest;

    public LoginModel(LoginPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> resultMap) {
        Log.i(TAG, method + " - " + resultMap.toString());
        // Both login variants share one result field and one set of presenter callbacks, so the
        // presenter cannot tell from the callback which one was used.
        if (method.equals("doLogin") || method.equals("doLogin2")) {
            loginResultMap = resultMap;
            presenter.loginSuccess();
        } else if (method.equals("doGetUserInfo")) {
            resultMap_getUserInfo = resultMap;
            presenter.getUserInfoSuccess();
        } else if (method.equals("doSendVerifyCode")) {
            result_sendVerifyCode = resultMap;
            presenter.sendVerifyCodeSuccess();
        }
    }

    @Override
    public void returnError(String method, String msg, Map<String, Object> errorMap) {
        Log.e(TAG, method + "_Error" + " - " + msg);
        // Error replies overwrite the same fields as successes, so the message and code getters
        // return the server's values for either outcome.
        if (method.equals("doLogin") || method.equals("doLogin2")) {
            loginResultMap = errorMap;
            presenter.loginError();
        } else if (method.equals("doGetUserInfo")) {
            resultMap_getUserInfo = errorMap;
            presenter.getUserInfoError();
        } else if (method.equals("doSendVerifyCode")) {
            result_sendVerifyCode = errorMap;
            presenter.sendVerifyCodeError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure" + " - " + e.toString());
        // Failures store nothing, so any earlier reply for the same tag stays readable through the
        // getters.
        if (method.equals("doLogin") || method.equals("doLogin2")) {
            presenter.loginFailure();
        } else if (method.equals("doGetUserInfo")) {
            presenter.getUserInfoFailure();
        } else if (method.equals("doSendVerifyCode")) {
            presenter.sendVerifyCodeFailure();
        }
    }

    public void doLogin2(String phone, String verifyCode, String global) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "account/login2");

        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        map.put("global", global);

        networkRequest.requestPost(this, "doLogin2", url, map);
    }

    public void doLogin(String email, String pwd) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "account/login");

        map.put("e_email", email);
        map.put("password", pwd);

        networkRequest.requestPost(this, "doLogin", url, map);
    }

    public void doGetUserInfo(String token) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "setting/profile2");

        map.put("token", token);

        networkRequest.requestPost(this, "doGetUserInfo", url, map);
    }

    /**
     * Skipped entirely when UserInfo.getIsTokenLogin() is "1"; otherwise it sends player id "0"
     * with the current token. Its tag has no branch in the callbacks, so its outcome is only
     * logged.
     */
    public void doClearPushToken(String device_uid, String isEnabled) {
        if (UserInfo.getIsTokenLogin().equals("1")) return;
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "setting/save-player");

        map.put("token", UserInfo.getToken());
        map.put("player_id", "0");
        map.put("is_en", isEnabled);

        networkRequest.requestPost(this, "doClearPushToken", url, map);
    }

    public void doSendVerifyCode(String phone, String global, String type) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "account/sendsms");

        map.put("token", UserInfo.getToken());
        map.put("phone", phone);
        map.put("global", global);
        map.put("type", type);

        networkRequest.requestPost(this, "doSendVerifyCode", url, map);
    }

    /**
     * Null until the first login reply arrives, and each later reply replaces it.
     */
    private Map<String, Object> loginResultMap;

    public Map<String, Object> getLoginResult() {
        return loginResultMap;
    }

    public String getLoginMessage() {
        return ObjectUtil.getString(loginResultMap, "msg");
    }

    /**
     * The token and is_main sit inside the reply's data map, and getUserInfo reads user_info, a
     * map nested within that same data map.
     */
    public String getLoginToken() {
        return ObjectUtil.getString(ObjectUtil.getMap(loginResultMap, "data"), "token");
    }

    public String getIsMain() {
        return ObjectUtil.getString(ObjectUtil.getMap(loginResultMap, "data"), "is_main");
    }

    public Map<String, Object> getUserInfo() {
        return ObjectUtil.getMap(ObjectUtil.getMap(loginResultMap, "data"), "user_info");
    }

    private Map<String, Object> resultMap_getUserInfo;
    public Map<String, Object> getUserInfoResultData() {
        return ObjectUtil.getMap(resultMap_getUserInfo, "data");
    }
    public String getUserInfoResultMsg() {
        return ObjectUtil.getString(resultMap_getUserInfo, "msg");
    }
    public String getUserInfoResultCode() {
        return ObjectUtil.getString(resultMap_getUserInfo, "code");
    }

    private Map<String, Object> result_sendVerifyCode;
    public String sendVerifyCode_resultCode() {
        return ObjectUtil.getString(result_sendVerifyCode, "code");
    }
    public String sendVerifyCode_resultMsg() {
        return ObjectUtil.getString(result_sendVerifyCode, "msg");
    }
    /**
     * Reads the map directly, unlike the other getters, so call it only after a success or error
     * reply has been stored. Before that the field is null and this call throws.
     */
    public Object sendVerifyCode_resultData() {
        return result_sendVerifyCode.get("data");
    }
}
