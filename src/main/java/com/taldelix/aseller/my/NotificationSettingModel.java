/*
 * Sends push setting changes to the server and passes the outcome to NotificationSettingPresenter.
 * doSwitchNotification posts a save action with the token and one type flag. NetworkRequest then
 * calls returnSuccess, returnError or requestFailure with the api name, and only the
 * doSwitchNotification name is handled. The response map is kept so the getters can read its code,
 * msg and data.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class NotificationSettingModel implements CallbackListener {

    private final String TAG = "NotificationSettingModel";
    private NetworkRequest networkRequest;
    private NotificationSettingPresenter presenter;


    /**
     * Last response to the switch request, set on success and on error, and read by the getters
     * below.
     */
    private Map<String, Object> resultSwitchNotification;


    public NotificationSettingModel(NotificationSettingPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String api, Map<String, Object> data) {
        Log.i(TAG, api + " - " + data.toString());
        if (api.equals("doSwitchNotification")) {
            resultSwitchNotification = data;
            presenter.switchNotificationSuccess();
        }
    }

    @Override
    public void returnError(String api, String code, Map<String, Object> data) {
        Log.e(TAG, api + "_Error - " + code);
        if (api.equals("doSwitchNotification")) {
            // Error data is stored too, so its msg can be read through the same getters.
            resultSwitchNotification = data;
            presenter.switchNotificationSuccessError();
        }
    }

    @Override
    public void requestFailure(String api, Exception exception) {
        Log.e(TAG, api + "_Failure - " + exception.toString());
        // A failure carries no response, so the stored result is left as it was.
        if (api.equals("doSwitchNotification")) presenter.switchNotificationSuccessFailure();
    }


    //开启或关闭推送权限
    public void doSwitchNotification(String type, String on) {
        String addr = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action", "setting/save-push");
        params.put("token", UserInfo.getToken());
        // type is a key such as orders or bbs and on is "1" or "0"; for example, type orders with
        // on "0" posts orders=0.
        params.put(type, on);
        String api = "doSwitchNotification";

        // Passing this as the listener sends the result to the callbacks above, tagged with the
        // api name.
        networkRequest.requestPost(this, api, addr, params);
    }


    public String getResultSwitchNotificationCode() {
        return ObjectUtil.getString(resultSwitchNotification, "code");
    }


    public String getResultSwitchNotificationMsg() {
        return ObjectUtil.getString(resultSwitchNotification, "msg");
    }


    public Map getResultSwitchNotificationData() {
        return ObjectUtil.getMap(resultSwitchNotification, "data");
    }


}
