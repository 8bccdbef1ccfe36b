/*
 * Sends the trademark list request for the hall screen and keeps the last response for the
 * presenter to read. doGetTrademarkList posts through NetworkRequest with the tag
 * "doGetTrademarkList". The CallbackListener methods match that tag, store the response and then
 * call the matching presenter method. That method reads data, msg and code through the getters
 * here. Responses with any other tag are only logged.
 */
package com.taldelix.aseller.Mall;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class TrademarksHallModel implements CallbackListener {
    private final String TAG = "TrademarksHallModel";

    private TrademarksHallPresenter presenter;
    private NetworkRequest networkRequest;

    /**
     * This holds the last response. It is replaced on success and on error, but left unchanged on
     * failure, so after a failure the getters still return the previous response's values.
     */
    private Map<String, Object> result_getTrademarkList;

    public TrademarksHallModel(TrademarksHallPresenter presenter){
        this.presenter = presenter;
        networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String tag, Map<String, Object> retMap) {
        Log.i(TAG, tag + " - " + retMap.toString());
        if(tag.equals("doGetTrademarkList")){
            result_getTrademarkList = retMap;
            presenter.getTrademarkListSuccess();
        }
    }

    @Override
    public void returnError(String tag, String errDesc, Map<String, Object> retMap) {
        Log.e(TAG, tag + "_Error - " + errDesc);
        if(tag.equals("doGetTrademarkList")){
            result_getTrademarkList = retMap;
            presenter.getTrademarkListError();
        }
    }

    @Override
    public void requestFailure(String tag, Exception e) {
        Log.e(TAG, tag + "_Failure - " + e.toString());
        if(tag.equals("doGetTrademarkList")){
            presenter.getTrademarkListFailure();
        }
    }

    /* 網路請求 */

    public void doGetTrademarkList(String maskId, String page, String search, String type, String kinds, String brand_type, String location){
        // Every filter is sent as a string; the page goes as "p" and the kinds argument is sent
        // under "category".
        String actionUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String,String> requestData = new HashMap<String, String>();
        requestData.put("action","lsp/square/trademarks");
        requestData.put("token", UserInfo.getToken());
        requestData.put("p", page);
        requestData.put("maskId", maskId);

        requestData.put("type", type);
        requestData.put("search", search);
        requestData.put("category", kinds);
        requestData.put("brand_type", brand_type);
        requestData.put("location", location);
        networkRequest.requestPost(this,"doGetTrademarkList", actionUrl, requestData);
    }

    /* 訪問結果 */

    public Map<String, Object> getTrademarkList_data(){
        // Returns the "data" sub-map of the stored response, which holds "list" and "parameter"
        // for the presenter.
        return ObjectUtil.getMap(result_getTrademarkList, "data");
    }

    public String getTrademarkList_msg(){
        return ObjectUtil.getString(result_getTrademarkList, "msg");
    }

    public String getTrademarkList_code(){
        return ObjectUtil.getString(result_getTrademarkList, "code");
    }

}
