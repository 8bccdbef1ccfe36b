/*
 * Fetches the system message list. doGetSysMessages posts action "message/list", the page and the
 * user token to the interface address plus "/v2/main/index", tagged "doGetSysMessages".
 * NetworkRequest answers through the three CallbackListener methods. Success and error store the
 * response map before notifying the presenter, which then reads code, msg and data through the
 * getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SysMessagesModel implements CallbackListener {
    private final String TAG = SysMessagesModel.class.getSimpleName();

    private SysMessagesPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Response map of the last success or error. A transport failure leaves it unchanged, so the
     * getters then return the previous response.
     */
    private Map<String, Object> result;

    public SysMessagesModel(SysMessagesPresenter presenter) {
        this.presenter = presenter;

        networkRequest = new NetworkRequest();
    }

    /**********     CallbackListener      **********/

    @Override
    public void returnSuccess(String method, Map<String, Object> result) {
        Log.i(TAG, method + " - " + result.toString());

        // The tag must match the one passed to requestPost, and other tags are ignored.
        if (method.equals("doGetSysMessages")) {
            this.result = result;
            presenter.getSysMessagesSuccess();
        }
    }

    @Override
    public void returnError(String method, String returnMessage, Map<String, Object> result) {
        Log.e(TAG, method + "_Error - " + returnMessage);

        if (method.equals("doGetSysMessages")) {
            // Stored so that getSysMessages_msg can read the server's message for the error.
            this.result = result;
            presenter.getSysMessagesError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure - " + e.toString());

        if (method.equals("doGetSysMessages")) {
            presenter.getSysMessagesFailure();
        }
    }

    /**********     请求      **********/

    /**
     * 获取 消息列表
     */
    public void doGetSysMessages(String page) {
        String allAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> mapParams = new HashMap<>();

        mapParams.put("action", "message/list");
        mapParams.put("p", page);
        mapParams.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetSysMessages", allAddr, mapParams);
    }

    public String getSysMessages_code() {
        return ObjectUtil.getString(result, "code");
    }

    public String getSysMessages_msg() {
        return ObjectUtil.getString(result, "msg");
    }

    public Map getSysMessages_data() {
        return ObjectUtil.getMap(result, "data");
    }


}
