package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes two POST requests to the same endpoint: the mask list and a mask switch. They differ only
 * in the action parameter. Callbacks are routed to the presenter by function tag. Each request
 * keeps its last response in its own field, which the getters read.
 */
public class ChangeMaskModel implements CallbackListener {

    private final String TAG = "ChangeMaskModel";

    private ChangeMaskPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the last list response; the presenter's search reads it again on every search, so it
     * is the only copy of the list.
     */
    private Map<String, Object> result_getMaskList;
    private Map<String, Object> result_switchMask;

    public ChangeMaskModel(ChangeMaskPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String function, Map<String, Object> result) {
        Log.i(TAG, function + " - " + result.toString());
        // Tags must equal the strings passed to requestPost in doGetMaskList and doSwitchMask.
        if (function.equals("doGetMaskList")) {
            result_getMaskList = result;
            presenter.getMaskListSuccess();
        } else if (function.equals("doSwitchMask")) {
            result_switchMask = result;
            presenter.switchMaskSuccess();
        }
    }

    @Override
    public void returnError(String function, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, function + "_Error - " + errorMessage);
        if (function.equals("doGetMaskList")) {
            // An error response also replaces the stored list, so a later search reads the error
            // body instead of the earlier list.
            result_getMaskList = result;
            presenter.getMaskListError();
        } else if (function.equals("doSwitchMask")) {
            result_switchMask = result;
            presenter.switchMaskError();
        }
    }

    @Override
    public void requestFailure(String function, Exception e) {
        Log.e(TAG, function + "_Failure - " + e.toString());
        // A failure stores nothing, so the previous response for that request stays in place.
        if (function.equals("doGetMaskList")) {
            presenter.getMaskListFailure();
        } else if (function.equals("doSwitchMask")) {
            presenter.switchMaskFailure();
        }
    }

    public void doGetMaskList() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "bbs/mask/list");
        param.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetMaskList", url, param);
    }

    public void doSwitchMask(String mask_id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("action", "bbs/mask/index");
        param.put("token", UserInfo.getToken());
        // The request key is "maskId", while responses use "mask_id".
        param.put("maskId", mask_id);
        networkRequest.requestPost(this, "doSwitchMask", url, param);
    }

    public Map<String,Object> getMaskList_data() {
        // Returns the data map; the presenter takes its "info" list as the mask rows.
        return ObjectUtil.getMap(result_getMaskList, "data");
    }
    public String getMaskList_msg() {
        return ObjectUtil.getString(result_getMaskList, "msg");
    }
    public String getMaskList_code() {
        return ObjectUtil.getString(result_getMaskList, "code");
    }

    public Map<String,Object> switchMask_data() {
        return ObjectUtil.getMap(result_switchMask, "data");
    }
    public String switchMask_msg() {
        return ObjectUtil.getString(result_switchMask, "msg");
    }
    public String switchMask_code() {
        return ObjectUtil.getString(result_switchMask, "code");
    }

}
