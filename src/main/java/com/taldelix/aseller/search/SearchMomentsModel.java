/*
 * Sends the two search requests through NetworkRequest and receives their outcomes through the
 * CallbackListener methods, routed by the action string passed as the request tag. Each success or
 * error response is stored in that action's field before the matching presenter callback. The
 * presenter then reads data, msg and code through the accessors only after being notified.
 * Transport failures store nothing, so the field keeps the previous response.
 */
package com.taldelix.aseller.search;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SearchMomentsModel implements CallbackListener {

    private SearchMomentsPresenter presenter;
    private NetworkRequest networkRequest;
    private final String TAG = "MomentModel";

    /**
     * These fields hold the last response per action and are null until the first one arrives.
     * Each new response overwrites them, so the accessors reflect the latest reply.
     */
    private Map<String, Object> result_searchMomentList;
    private Map<String, Object> result_getTopicMomentList;

    public SearchMomentsModel(SearchMomentsPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());

        // The action strings must match the tags passed to requestPost below. Any other action is
        // only logged.
        if (action.equals("doSearchMomentList")) {
            result_searchMomentList = result;
            presenter.searchMomentListSuccess();
        } else if (action.equals("doGetTopicMomentList")) {
            result_getTopicMomentList = result;
            presenter.getTopicMomentListSuccess();
        }
    }

    @Override
    public void returnError(String action, String errorType, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + errorType);

        if (action.equals("doSearchMomentList")) {
            // The error body is kept so the presenter can show its "msg" to the user.
            result_searchMomentList = result;
            presenter.searchMomentListError();
        } else if (action.equals("doGetTopicMomentList")) {
            result_getTopicMomentList = result;
            presenter.getTopicMomentListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());

        // There is no response body here, so only the presenter's failure path runs and the stored
        // result stays unchanged.
        if (action.equals("doSearchMomentList")) {
            presenter.searchMomentListFailure();
        } else if (action.equals("doGetTopicMomentList")) {
            presenter.getTopicMomentListFailure();
        }
    }

    /**
     * Every value is sent as a string. The presenter passes the page as "1" on a refresh and as
     * the next page number when loading more.
     */
    public void doSearchMomentList(String maskId, String page, String search, String searchType) {
        String url = networkRequest.getInterfaceAddr() + "/v3/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/post/list");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", page);
        params.put("search", search);
        params.put("search_type", searchType);  // 1 帖子内容 2用户 3话题

        networkRequest.requestPost(this, "doSearchMomentList", url, params);
    }

    /**
     * Topic listing uses a different endpoint path and takes no search_type. The presenter passes
     * the topic already stripped of its '#' marks.
     */
    public void doGetTopicMomentList(String maskId, String page, String topic) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("action", "bbs/post/topic");
        params.put("token", UserInfo.getToken());
        params.put("maskId", maskId);
        params.put("p", page);
        params.put("topic", topic);

        networkRequest.requestPost(this, "doGetTopicMomentList", url, params);
    }

    /**
     * Valid only after a doSearchMomentList callback has stored a response. The three accessors
     * read "data", "msg" and "code" from that same stored map.
     */
    public Map<String, Object> searchMomentList_data() {
        return ObjectUtil.getMap(result_searchMomentList, "data");
    }

    public String searchMomentList_msg() {
        return ObjectUtil.getString(result_searchMomentList, "msg");
    }

    public String searchMomentList_code() {
        return ObjectUtil.getString(result_searchMomentList, "code");
    }

    /**
     * Same as the search accessors, but reading the last topic-list response.
     */
    public Map<String, Object> getTopicMomentList_data() {
        return ObjectUtil.getMap(result_getTopicMomentList, "data");
    }

    public String getTopicMomentList_msg() {
        return ObjectUtil.getString(result_getTopicMomentList, "msg");
    }

    public String getTopicMomentList_code() {
        return ObjectUtil.getString(result_getTopicMomentList, "code");
    }
}
