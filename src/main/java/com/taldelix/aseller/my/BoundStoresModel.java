/*
 * Fetches the account's bound stores with a single POST that carries only the action and the
 * token. Success and server-error replies are kept for the presenter to read through the accessors
 * below. Callbacks are matched on "doGetStores", the action name given to requestPost. A transport
 * failure only notifies the presenter and keeps any earlier reply.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class BoundStoresModel implements CallbackListener {
    private final String TAG = "BoundStoresModel";
    private BoundStoresPresenter presenter;
    private NetworkRequest networkRequest;
    /**
     * Stays null until the first reply arrives; every accessor reads from it.
     */
    private Map<String, Object> resultGetStores;
    
    public BoundStoresModel(BoundStoresPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    // 请求成功回调
    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());

        if (action.equals("doGetStores")) {
            resultGetStores = result;
            presenter.getStoresSuccess();
        }
    }

    // 错误回调
    @Override
    public void returnError(String action, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + errorMessage);

        if (action.equals("doGetStores")) {
            // The error reply is stored too, so its msg can be shown.
            resultGetStores = result;
            presenter.getStoresError();
        }
    }

    // 网络请求失败回调
    @Override
    public void requestFailure(String action, Exception e) {
        Log.e(TAG, action + "_Failure - " + e.toString());

        if (action.equals("doGetStores")) {
            presenter.getStoresFailure();
        }
    }

    public void doGetStores() {
        String UrlAddress = networkRequest.getInterfaceAddr() + "/v2/main/index";

        Map<String, String> options = new HashMap<>();
        options.put("action", "account/count-seller");
        options.put("token", UserInfo.getToken());

        this.networkRequest.requestPost(this,"doGetStores", UrlAddress, options);
    }

    public String getStoresResultCode() {
        return ObjectUtil.getString(resultGetStores, "code");
    }

    public String getStoresResultMessage() {
        return ObjectUtil.getString(resultGetStores, "msg");
    }

    /**
     * This calls get directly, so a reply must already be stored.
     */
    public Object getStoresResultData() { return resultGetStores.get("data"); }
}
