/*
 * Fetches two paged user lists from the same endpoint and reports each outcome back to the
 * presenter. Each request carries a tag string, and the network layer calls returnSuccess,
 * returnError or requestFailure with that tag. The tag routes the response into the matching
 * result field and the matching presenter callback. The presenter then reads code, msg and data
 * through the getters, so a getter reflects only the last response stored for its list.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FollowListModel implements CallbackListener {
    private FollowListPresenter presenter;
    private NetworkRequest networkRequest;
    private final String TAG = "RewardRecordModel";
    /**
     * Last response map for each list. Each stays null until the first success or error for its
     * tag and is overwritten by every later one.
     */
    private Map<String, Object> result_getFollowingList;
    private Map<String, Object> result_getFollowersList;

    public FollowListModel(FollowListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String tag, Map<String, Object> result) {
        Log.i(TAG, tag + " - " + result.toString());
        // Tags other than the two request tags fall through and are ignored.
        if (tag.equals("doGetFollowingList")) {
            this.result_getFollowingList = result;
            this.presenter.getFollowingListSuccess();
        } else if (tag.equals("doGetFollowersList")) {
            this.result_getFollowersList = result;
            this.presenter.getFollowersListSuccess();
        }
    }

    @Override
    public void returnError(String tag, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, tag + "_Error - " + errorMsg);
        if (tag.equals("doGetFollowingList")) {
            // The error payload is kept so getFollowingList_msg can show the server's message.
            this.result_getFollowingList = result;
            this.presenter.getFollowingListError();
        } else if (tag.equals("doGetFollowersList")) {
            this.result_getFollowersList = result;
            this.presenter.getFollowersListError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());
        // No payload arrives on failure, so the stored result keeps whatever the previous response
        // held.
        if (tag.equals("doGetFollowingList")) {
            this.presenter.getFollowingListFailure();
        } else if (tag.equals("doGetFollowersList")) {
            this.presenter.getFollowersListFailure();
        }
    }

    /**
     * maskId selects the user whose followings are listed, and fMaskId is sent as "0". p is the
     * page number as a string; the presenter starts at "1".
     */
    public void doGetFollowingList(String maskId, String p) {
        String urlPath = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "follow/index");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("fMaskId", "0");
        params.put("p", p);
        networkRequest.requestPost(this, "doGetFollowingList", urlPath, params);
    }

    public void doGetFollowersList(String maskId, String p) {
        String urlPath = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "follow/index");
        params.put("token", UserInfo.getToken());
        // Mirror of doGetFollowingList with the same action and endpoint: the id moves to fMaskId
        // and maskId becomes "0".
        params.put("maskId", "0");
        params.put("fMaskId", maskId);
        params.put("p", p);
        networkRequest.requestPost(this, "doGetFollowersList", urlPath, params);
    }

    public String getFollowingList_code() {
        return ObjectUtil.getString(result_getFollowingList, "code");
    }

    public String getFollowingList_msg() {
        return ObjectUtil.getString(result_getFollowingList, "msg");
    }

    /**
     * Raw item list; the presenter unwraps each item's "info" map.
     */
    public ArrayList getFollowingList_data() {
        return ObjectUtil.getArrayList(result_getFollowingList, "data");
    }

    public String getFollowersList_code() {
        return ObjectUtil.getString(result_getFollowersList, "code");
    }

    public String getFollowersList_msg() {
        return ObjectUtil.getString(result_getFollowersList, "msg");
    }

    public ArrayList getFollowersList_data() {
        return ObjectUtil.getArrayList(result_getFollowersList, "data");
    }
}
