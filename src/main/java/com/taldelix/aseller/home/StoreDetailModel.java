/*
 * Fetches one store's account data over HTTP and relays the outcome to StoreDetailPresenter.
 * doGetStoreInfo posts the request tagged "doGetStoreInfo". The network layer answers through one
 * of three callbacks, each of which checks that tag and notifies the presenter; on success or a
 * server error the callback first keeps the response map. The presenter then reads the parsed
 * pieces through the getters.
 */
package com.taldelix.aseller.home;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailModel implements CallbackListener {
    final String TAG = "StoreDetailModel";
    private NetworkRequest networkRequest;
    private StoreDetailPresenter presenter;
    /**
     * Last response for the store request; it is kept on success and on a server error so the
     * getters can read it, and is left unchanged on a transport failure.
     */
    private Map<String, Object> resultGetStoreInfo;

    public StoreDetailModel(StoreDetailPresenter presenter){
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    public void returnSuccess(String className, Map<String, Object> result) {
        Log.i(TAG, className + " - " + result.toString());
        if (className.equals("doGetStoreInfo")) {
            resultGetStoreInfo = result;
            presenter.getStoreInfoSuccess();
        }
    }

    /**
     * Error replies still carry a body, which is stored so the presenter can show its "msg".
     */
    public void returnError(String className, String errorMsg, Map<String, Object> result) {
        Log.e(TAG, className + "_Error - " + errorMsg);
        if (className.equals("doGetStoreInfo")) {
            resultGetStoreInfo = result;
            presenter.getStoreInfoError();
        }
    }

    public void requestFailure(String className, Exception error) {
        Log.e(TAG, className + "_Failure - " + error.toString());
        if (className.equals("doGetStoreInfo")) {
            presenter.getStoreInfoFailure();
        }
    }

    /**
     * The endpoint is shared with other requests; "action" selects the store account query and
     * "seller_id" identifies the store.
     */
    public void doGetStoreInfo(String storeId) {
        String requestUrl = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("action", "bi/account");
        param.put("seller_id", storeId);
        networkRequest.requestPost(this, "doGetStoreInfo", requestUrl, param);
    }

    /**
     * Returns the "data" map of the stored response; the presenter reads "accountInfo" from it.
     */
    public Map getStoreInfo_resultData() {
        return ObjectUtil.getMap(resultGetStoreInfo, "data");
    }

    public String getStoreInfo_resultMsg() {
        return ObjectUtil.getString(resultGetStoreInfo, "msg");
    }

    public String getStoreInfo_resultCode() {
        return ObjectUtil.getString(resultGetStoreInfo, "code");
    }
}
