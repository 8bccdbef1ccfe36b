/*
 * Sends the trademark list request and keeps its last reply for the presenter. doGetTrademarkList
 * posts the filter fields to the index endpoint, tagged with the action name doGetTrademarkList.
 * The reply comes back through the CallbackListener methods with that tag; they store the reply
 * map and notify the matching presenter method. The presenter then reads the stored map through
 * the getters, so the getters reflect only the most recent reply.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TrademarksHallModel implements CallbackListener {

    private NetworkRequest networkRequest;
    private TrademarksHallPresenter presenter;

    private final String TAG = "TrademarksHallModel";

    public TrademarksHallModel(TrademarksHallPresenter presenter) {
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> map) {
        Log.i(TAG, action + " - " + map.toString());

        // The tag must equal the one passed to requestPost below; replies with any other tag are
        // only logged.
        if (action.equals("doGetTrademarkList")) {
            result_getTrademarkList = map;
            presenter.getTrademarkListSuccess();
        }
    }

    @Override
    public void returnError(String action, String error, Map<String, Object> map) {
        Log.e(TAG, action + "_Error - " + error);

        // The error reply is still stored so that getTrademarkList_msg can supply the server's
        // message.
        if (action.equals("doGetTrademarkList")) {
            result_getTrademarkList = map;
            presenter.getTrademarkListError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());

        // No reply map exists on failure, so the stored result is left as it was.
        if (action.equals("doGetTrademarkList")) {
            presenter.getTrademarkListFailure();
        }
    }

    /**
     * Holds the most recent success or error reply and is null before any arrives.
     */
    private Map<String, Object> result_getTrademarkList;

    public void doGetTrademarkList(String maskId, String p,
                                   String search, String type, String category,
                                   String brand_type,String location) {
        String postAddr = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> map = new HashMap<>();
        map.put("action", "lsp/square/trademarks");
        map.put("token", UserInfo.getToken());
        // p is the page number as text: "1" for a refresh, and the page after the last loaded one
        // for a load-more.
        map.put("p", p);
        map.put("maskId", maskId);
        map.put("type", type);
        map.put("search", search);
        map.put("category", category);
        map.put("brand_type", brand_type);
        map.put("location", location);

        networkRequest.requestPost(this, "doGetTrademarkList", postAddr, map);
    }

    public Map<String, Object> getTrademarkList_data() {
        return ObjectUtil.getMap(result_getTrademarkList, "data");
    }

    public String getTrademarkList_msg() {
        return ObjectUtil.getString(result_getTrademarkList, "msg");
    }

    public String getTrademarkList_code() {
        return ObjectUtil.getString(result_getTrademarkList, "code");
    }


}
