/*
 * Network side of the auto-message screen: doGetAutoList fetches one page of ASIN rules, and
 * doAutoSwitch turns one rule on or off. Both post to the same endpoint with this object as
 * callback, each under its own tag string. The callbacks route by that tag, keep the reply map in
 * the matching field, and tell AutoMsgPresenter which outcome happened. The presenter then reads
 * the stored reply through the getters, so each getter reflects the latest reply for its request
 * kind.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AutoMsgModel implements CallbackListener {

    private final String TAG = "AutoMsgModel";
    private final String TestToken = "YOUR_TEST_TOKEN";

    private AutoMsgPresenter presenter;
    private NetworkRequest  networkRequest;

    /**
     * Holds the last reply of each request kind, from success or error. Each is null until its
     * first reply, and a transport failure leaves it unchanged.
     */
    private Map<String, Object> resultGetAutoList;
    private Map<String, Object> resultAutoSwitch;

    public AutoMsgModel(AutoMsgPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();


    }


    @Override
    public void returnSuccess(String funcName, Map<String, Object> result) {
        Log.i(TAG, funcName + " - " + result.toString());
        // funcName is the tag passed to requestPost below. A reply whose tag matches neither
        // branch is only logged.
        if (funcName.equals("doGetAutoList")) {
            this.resultGetAutoList = result;
            presenter.getAutoListSuccess();
        }
        else if (funcName.equals("doAutoSwitch")) {
            this.resultAutoSwitch = result;
            presenter.switchAutoSuccess();
        }
    }

    @Override
    public void returnError(String funcName, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, funcName + "_Error - " + errorMsg);
        if (funcName.equals("doGetAutoList")) {
            this.resultGetAutoList = result;
            presenter.getAutoListError();
        }
        else if (funcName.equals("doAutoSwitch")) {
            this.resultAutoSwitch = result;
            presenter.switchAutoError();
        }
    }

    @Override
    public void requestFailure(String funcName, Exception e) {
        Log.e(TAG, funcName + "_Failure - " + e.toString());
        // A failure carries no reply map, so the stored results keep their earlier values.
        if (funcName.equals("doGetAutoList")) {
            presenter.getAutoListFailure();
        }
        else if (funcName.equals("doAutoSwitch")) {
            presenter.switchAutoFailure();
        }
    }


    /**
     * The page number travels as a string in "p". The presenter passes "1" for a refresh and
     * page+1 when loading more.
     */
    public void doGetAutoList(String page) {
        String request_url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param_map = new HashMap<>();
        param_map.put("action", "mail/asin-list");
        param_map.put("token", UserInfo.getToken());
        param_map.put("p", page);
        networkRequest.requestPost(this, "doGetAutoList", request_url, param_map);

    }

    /**
     * type is "1" to turn a rule on and "2" to turn it off, chosen by the presenter from the
     * item's current "actived" flag.
     */
    public void doAutoSwitch(String id, String type) {
        String request_url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param_map = new HashMap<>();
        param_map.put("action", "mail/switch");
        param_map.put("token", UserInfo.getToken());
        param_map.put("id", id);
        param_map.put("type", type);
        networkRequest.requestPost(this, "doAutoSwitch", request_url, param_map);
    }


    public String getAutoListResultCode() {
        return ObjectUtil.getString(resultGetAutoList, "code");
    }
    public String getAutoListResultMessage() {
        return ObjectUtil.getString(resultGetAutoList, "msg");
    }
    /**
     * Returns the raw "data" value, which the presenter casts to a list. Unlike the ObjectUtil
     * getters, this calls get directly on the stored map.
     */
    public Object getAutoListResultData() {
        return resultGetAutoList.get("data");
    }

    public String getAutoSwitchResultCode() {
        return ObjectUtil.getString(resultAutoSwitch, "code");
    }
    public String getAutoSwitchResultMessage() {
        return ObjectUtil.getString(resultAutoSwitch, "msg");
    }
    /**
     * Reads the switch reply's "data" the same direct way as the list getter above.
     */
    public Object getAutoSwitchResultData() {
        return resultAutoSwitch.get("data");
    }


}
