/*
 * Sends the notification list and clear requests and keeps their latest responses for the
 * presenter. Both request methods post to the same endpoint with a different "action" parameter
 * and pass their own name as the tag. The NetworkRequest callbacks route by that tag to the
 * matching presenter method, which then reads the stored response through the getters. So the
 * getters reflect only the most recent response of each request.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MyMomentMsgModel implements CallbackListener {
    private final String TAG = "MyMomentMsgModel";
    private MyMomentMsgPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * Holds the last success or error response. A transport failure leaves it unchanged, so the
     * getters may still return an earlier response.
     */
    private Map<String, Object> result_getMyMomentMsgList;
    private Map<String, Object> result_clearMomentMsgList;

    public MyMomentMsgModel(MyMomentMsgPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        // These tags must match the strings passed to requestPost below; any other action is only
        // logged.
        if (action.equals("doGetMyMomentMsgList")) {
            result_getMyMomentMsgList = result;
            presenter.getMyMomentMsgListSuccess();
        } else if (action.equals("doClearMomentMsgList")) {
            result_clearMomentMsgList = result;
            presenter.clearMomentMsgListSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doGetMyMomentMsgList")) {
            result_getMyMomentMsgList = result;
            presenter.getMyMomentMsgListError();
        } else if (action.equals("doClearMomentMsgList")) {
            result_clearMomentMsgList = result;
            presenter.clearMomentMsgListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetMyMomentMsgList")) {
            presenter.getMyMomentMsgListFailure();
        } else if (action.equals("doClearMomentMsgList")) {
            presenter.clearMomentMsgListFailure();
        }
    }

    /**
     * page is sent as "p". The presenter passes "1" on refresh and one past its last merged page
     * on load more; id is sent as maskId.
     */
    public void doGetMyMomentMsgList(String id,String page) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/notification/list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", id);
        params.put("p", page);
        networkRequest.requestPost(this, "doGetMyMomentMsgList", url, params);
    }

    /**
     * Clears notifications for the given mask id; after a success the presenter reloads the list
     * from page one.
     */
    public void doClearMomentMsgList(String id) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bbs/notification/del");
        params.put("token", UserInfo.getToken());
        params.put("maskId", id);
        networkRequest.requestPost(this, "doClearMomentMsgList", url, params);
    }

    /**
     * Returns the "data" section of the last list response; the presenter reads its "list" entry.
     */
    public Map<String, Object> getMyMomentMsgList_data() {
        Map<String, Object> data = ObjectUtil.getMap(result_getMyMomentMsgList, "data");
        return data;
    }

    public String getMyMomentMsgList_msg() {
        return ObjectUtil.getString(result_getMyMomentMsgList, "msg");
    }

    public String getMyMomentMsgList_code() {
        return ObjectUtil.getString(result_getMyMomentMsgList, "code");
    }

    public Map<String, Object> clearMomentMsgList_data() {
        Map<String, Object> data = ObjectUtil.getMap(result_clearMomentMsgList, "data");
        return data;
    }

    public String clearMomentMsgList_msg() {
        return ObjectUtil.getString(result_clearMomentMsgList, "msg");
    }

    public String clearMomentMsgList_code() {
        return ObjectUtil.getString(result_clearMomentMsgList, "code");
    }
}
