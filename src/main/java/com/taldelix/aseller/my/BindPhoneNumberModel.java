/*
 * Sends the two phone-binding requests through NetworkRequest and routes each callback to the
 * presenter by its action string. Success replies and server-error replies are both stored per
 * action, so the presenter can read code, msg and data afterwards. A transport failure stores
 * nothing and leaves any earlier reply in place. Each accessor reads the map stored by the
 * matching callback, so it is meant to be called only after that callback has run.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumberModel implements CallbackListener {
    private final String TAG = "BindPhoneNumberModel";
    private BindPhoneNumberPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Both reply fields stay null until the first reply for their action arrives.
     */
    private Map<String, Object> result_sendVerifyCode;  // 保存短信验证码接口返回
    private Map<String, Object> result_bindPhoneNumber; // 保存绑定接口返回

    public BindPhoneNumberModel(BindPhoneNumberPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    // 请求成功回调
    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        // These strings must match the action names passed to requestPost below; callbacks with
        // any other action are only logged.
        if (action.equals("doSendVerifyCode")) {
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeSuccess();
        }
        else if (action.equals("doBindPhoneNumber")) {
            result_bindPhoneNumber = result;
            presenter.bindPhoneNumberSuccess();
        }
    }

    // 错误回调
    @Override
    public void returnError(String action, String errorMessage, Map<String, Object> result) {
        // The error reply is kept as well, so the presenter can show the server's msg text.
        Log.e(TAG, action + "_Error - " + errorMessage);
        if (action.equals("doSendVerifyCode")) {
            result_sendVerifyCode = result;
            presenter.sendVerifyCodeError();
        }
        else if (action.equals("doBindPhoneNumber")) {
            result_bindPhoneNumber = result;
            presenter.bindPhoneNumberError();
        }
    }

    // 网络请求失败回调
    @Override
    public void requestFailure(String action, Exception e) {
        // No reply exists here, so the presenter falls back to a generic network message.
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doSendVerifyCode")) {
            presenter.sendVerifyCodeFailure();
        }
        else if (action.equals("doBindPhoneNumber")) {
            presenter.bindPhoneNumberFailure();
        }
    }


    /**
     * Both requests post to the same endpoint and differ only in the "action" field and their
     * extra parameters. The area code goes out as "global", and verifyType goes out as "type".
     */
    public void doSendVerifyCode(String phoneNumber, String phoneArea, String verifyType) {
        String UrlAddress = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> options = new HashMap<>();
        options.put("action", "account/sendsms");
        options.put("token", UserInfo.getToken());
        options.put("phone", phoneNumber);
        options.put("global", phoneArea);
        options.put("type", verifyType);

        this.networkRequest.requestPost(this, "doSendVerifyCode", UrlAddress, options);
    }


    /**
     * The verification code typed by the user is sent together with the phone number and area code
     * to change the bound number.
     */
    public void doBindPhoneNumber(String phoneNumber, String phoneArea, String verifyCode) {
        String UrlAddress = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> options = new HashMap<>();
        options.put("action", "setting/change-phone");
        options.put("token", UserInfo.getToken());
        options.put("phone", phoneNumber);
        options.put("global", phoneArea);
        options.put("verifyCode", verifyCode);

        this.networkRequest.requestPost(this, "doBindPhoneNumber", UrlAddress, options);
    }

    public String sendVerifyCode_resultCode() {
        return ObjectUtil.getString(result_sendVerifyCode, "code");
    }

    public String sendVerifyCode_resultMsg() {
        return ObjectUtil.getString(result_sendVerifyCode, "msg");
    }

    /**
     * This calls get directly on the stored map, so a send-code reply must already be stored.
     */
    public Object sendVerifyCode_resultData() { return result_sendVerifyCode.get("data"); }

    public String bindPhoneNumber_resultCode() {
        return ObjectUtil.getString(result_bindPhoneNumber, "code");
    }

    public String bindPhoneNumber_resultMsg() {
        return ObjectUtil.getString(result_bindPhoneNumber, "msg");
    }

    /**
     * Like the send-code accessor, this requires a stored bind reply.
     */
    public Object bindPhoneNumber_resultData() { return result_bindPhoneNumber.get("data"); }
}
