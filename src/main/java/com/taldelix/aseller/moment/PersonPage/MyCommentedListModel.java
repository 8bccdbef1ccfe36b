/*
 * Fetches one page of the comments the current user has made and keeps the server's reply for
 * MyCommentedListPresenter. doGetMyCommentedList posts to the shared index endpoint, tagged
 * "doGetMyCommentedList". NetworkRequest answers through one of the three CallbackListener
 * methods, which store the reply map and then notify the presenter. The _data, _msg and _code
 * getters read from that stored map, so they are only meaningful after a callback and reflect the
 * latest reply.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCommentedListModel implements CallbackListener {
    private final String TAG = "MyCommentedListModel";

    private MyCommentedListPresenter presenter;
    private NetworkRequest networkRequest;

    public MyCommentedListModel(MyCommentedListPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> retMap) {
        Log.i(TAG, method + " - " + retMap.toString());

        // The tag must match the string passed to requestPost below; any other tag is ignored and
        // the presenter never hears back.
        if (method.equals("doGetMyCommentedList")) {
            result_getMyCommentedList = retMap;
            presenter.getMyCommentedListSuccess();
        }
    }

    @Override
    public void returnError(String method, String msg, Map<String, Object> retMap) {
        Log.e(TAG, method + "_Error - " + msg);

        if (method.equals("doGetMyCommentedList")) {
            // Error replies are stored too, so the presenter can show the server's msg through
            // getMyCommentedList_msg.
            result_getMyCommentedList = retMap;
            presenter.getMyCommentedListError();
        }
    }

    @Override
    public void requestFailure(String method, Exception e) {
        Log.e(TAG, method + "_Failure - " + e.toString());

        // A failure brings no map, so the reply stored by the previous request stays in place.
        if (method.equals("doGetMyCommentedList")) {
            presenter.getMyCommentedListFailure();
        }
    }

    // 获取我评论的列表
    private Map<String, Object> result_getMyCommentedList;

    /**
     * The action field picks the operation on the shared URL. p is the page number as text: the
     * presenter sends "1" on refresh and page+1 on load more.
     */
    public void doGetMyCommentedList(String maskId, String p) {
        String api = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", "bbs/reply/my-reply");
        postData.put("token", UserInfo.getToken());
        postData.put("maskId", maskId);
        postData.put("p", p);

        networkRequest.requestPost(this, "doGetMyCommentedList", api, postData);
    }

    public ArrayList getMyCommentedList_data() {
        return ObjectUtil.getArrayList(result_getMyCommentedList, "data");
    }

    public String getMyCommentedList_msg() {
        return ObjectUtil.getString(result_getMyCommentedList, "msg");
    }

    public String getMyCommentedList_code() {
        return ObjectUtil.getString(result_getMyCommentedList, "code");
    }

}
