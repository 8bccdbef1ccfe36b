/*
 * Sends the password-change request and receives its outcome through the CallbackListener methods.
 * doResetPwd posts a form with the session token, the main-account flag and both passwords, tagged
 * with the action name "doResetPwd". Each callback matches that tag, stores the response map where
 * there is one, and then notifies the presenter. The presenter reads the code, message or data
 * through the getters, so those reflect only the most recent success or error reply.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class PasswordModel implements CallbackListener {
    private final String TAG = "PasswordModel";
    private PasswordPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Last response map from a success or error callback; null until one arrives, and a transport
     * failure leaves the previous value in place.
     */
    private Map<String, Object> resultResetPwd;

    public PasswordModel(PasswordPresenter presenter_) {
        presenter = presenter_;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> returnObject) {
        Log.i(TAG, action + " - " + returnObject.toString());
        if (action.equals("doResetPwd")) {
            resultResetPwd = returnObject;
            presenter.resetPwdSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> returnObject) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doResetPwd")) {
            resultResetPwd = returnObject;
            presenter.resetPwdError();
        }
    }

    @Override
    public void requestFailure(String action, Exception ex) {
        Log.e(TAG, action + "_Failure - " + ex.toString());
        if (action.equals("doResetPwd")) {
            presenter.resetPwdFailure();
        }
    }

    public void doResetPwd(String oldPwd, String newPwd) {
        // The endpoint is fixed; the operation is chosen by the "action" parameter, and identity
        // comes from the stored token and main-account flag.
        String URL = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "account/reset-new");
        param.put("token", UserInfo.getToken());
        param.put("is_main", UserInfo.getIsMain());
        param.put("old_pass", oldPwd);
        param.put("new_pass", newPwd);
        networkRequest.requestPost(this, "doResetPwd", URL, param);
    }

    public String getResetPwdResultCode() {
        return ObjectUtil.getString(resultResetPwd, "code");
    }

    public String getResetPwdResultMessage() {
        return ObjectUtil.getString(resultResetPwd, "msg");
    }

    public Object getResetPwdResultData() {
        // Unlike the two getters above, this reads the map directly, so a response must already be
        // stored before it is called.
        return resultResetPwd.get("data");
    }
}
