/*
 * Sends the two scan-login requests and keeps the last response of each. doScanOper reports a
 * status for a scan sign, and doScanLogin confirms the login. The callbacks route on the request
 * name, store the response map and notify the presenter, which then reads code, msg and data
 * through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AuthWebLoginModel implements CallbackListener {
    private AuthWebLoginPresenter presenter;
    private NetworkRequest networkRequest;      // 网络访问类
    private final String TAG = "AuthWebLoginModel";      // Tag


    // region 私有成员变量
    private Map<String, Object> result_scanOper;
    private Map<String, Object> result_scanLogin;
    // endregion

    public AuthWebLoginModel(AuthWebLoginPresenter _presenter) {
        presenter = _presenter;
        networkRequest = new NetworkRequest();  // 创建网络请求对象
    }



    @Override
    public void returnSuccess(String requestName, Map<String, Object> result) {      //处理成功返回
        Log.i(TAG, requestName + " - " + result.toString());
        // These names must match the ones passed to requestPost below, or the response is dropped
        // after logging.
        if (requestName.equals("doScanOper")) {
            result_scanOper = result;
            presenter.scanOperSuccess();
        } else if (requestName.equals("doScanLogin")) {
            result_scanLogin = result;
            presenter.scanLoginSuccess();
        }
    }

    @Override
    public void returnError(String requestName, String result, Map<String, Object> resultData) {     // 处理错误返回
        Log.e(TAG, requestName + "_Error - " + result);
        if (requestName.equals("doScanOper")) {
            // An error response's data is stored, so scanOper_Msg then returns the error message.
            result_scanOper = resultData;
            presenter.scanOperError();
        } else if (requestName.equals("doScanLogin")) {
            result_scanLogin = resultData;
            presenter.scanLoginError();
        }
    }

    @Override
    public void requestFailure(String requestName, Exception e) {      //返回失败
        Log.e(TAG, requestName + "_Failure - " + e.toString());
        // Nothing is stored on failure, so the getters keep the previous response.
        if (requestName.equals("doScanOper")) {
            presenter.scanOperFailure();
        } else if (requestName.equals("doScanLogin")) {
            presenter.scanLoginFailure();
        }
    }


    /**
     * type is the status string chosen by the presenter: "1" when the screen opens and "-1" on
     * cancel.
     */
    public void doScanOper(String sign, String type) {  // 上报扫码操作状态
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "account/scan-tips");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sign", sign);
        requestMap.put("type", type);
        networkRequest.requestPost(this, "doScanOper", url, requestMap);
    }

    public void doScanLogin(String sign) {  // 扫码登录
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("action", "account/scan");
        requestMap.put("token", UserInfo.getToken());
        requestMap.put("sign", sign);
        // Only the sign and token are sent, so the sign from the scan alone identifies which login
        // to confirm.
        networkRequest.requestPost(this, "doScanLogin", url, requestMap);
    }

    public String scanOper_Code() {  // 上报扫码操作状态
        return ObjectUtil.getString(result_scanOper, "code");
    }
    public String scanOper_Msg() {
        return ObjectUtil.getString(result_scanOper, "msg");
    }
    public Map scanOper_Data() {
        return ObjectUtil.getMap(result_scanOper, "data");
    }

    public String scanLogin_Code() {  // 扫码登录
        return ObjectUtil.getString(result_scanLogin, "code");
    }
    public String scanLogin_Msg() {
        return ObjectUtil.getString(result_scanLogin, "msg");
    }
    public Map scanLogin_Data() {
        return ObjectUtil.getMap(result_scanLogin, "data");
    }


}
