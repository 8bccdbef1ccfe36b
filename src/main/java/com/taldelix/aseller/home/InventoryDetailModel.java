/*
 * Fetches an inventory item's detail from the server for the presenter and holds the last
 * response. doGetInventoryDetail posts the request with the user token. NetworkRequest then calls
 * back one of the three listener methods, tagged with the method name "doGetInventoryDetail"; that
 * method stores the response and notifies the presenter. The presenter then reads data, msg or
 * code through the getters, so those always reflect the latest stored response.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class InventoryDetailModel implements CallbackListener {
    private final String TAG = "InventoryDetailModel";
    private InventoryDetailPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Last response map, set on success or on a server error. It stays unchanged on a transport
     * failure, so the getters then return values from the previous response.
     */
    private Map<String,Object> resultGetInventoryDetail;

    public InventoryDetailModel(InventoryDetailPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String method, Map<String, Object> resultObj) {
        Log.i(TAG, method + " - " + resultObj.toString());
        // The tag must match the string passed to requestPost in doGetInventoryDetail; responses
        // with any other tag are ignored.
        if (method.equals("doGetInventoryDetail")){
            resultGetInventoryDetail = resultObj;
            presenter.getInventoryDetailSuccess();
        }
    }

    @Override
    public void returnError(String method, String error, Map<String, Object> resultObj) {
        Log.e(TAG, method + "_Error - " + error);
        if (method.equals("doGetInventoryDetail")){
            // On a server error the body is still kept, so the presenter can show its "msg".
            resultGetInventoryDetail = resultObj;
            presenter.getInventoryDetailError();
        }
    }

    @Override
    public void requestFailure(String method, Exception error) {
        Log.e(TAG, method + "_Failure - " + error.toString());
        if (method.equals("doGetInventoryDetail")){
            presenter.getInventoryDetailFailure();
        }
    }


    //################### 自定义事件 ####################
    public void doGetInventoryDetail(String sellerId, String timeType, String startTime, String asin, String sku){
        // The endpoint is shared; the "action" parameter selects inventory info.
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("action", "inventory/info");
        params.put("sellerId", sellerId);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        params.put("asin", asin);
        params.put("sku", sku);

        // The presenter's handlers post their work to the UI thread with runOnUiThread.
        this.networkRequest.requestPost(this, "doGetInventoryDetail", url, params);
    }

    public Map<String,Object> getInventoryDetail_resultData(){
        return ObjectUtil.getMap(resultGetInventoryDetail, "data");
    }
    public String getInventoryDetail_resultMsg(){
        return ObjectUtil.getString(resultGetInventoryDetail, "msg");
    }
    public String getInventoryDetail_resultCode(){
        return ObjectUtil.getString(resultGetInventoryDetail, "code");
    }
}
