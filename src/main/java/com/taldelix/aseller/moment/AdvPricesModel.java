/*
 * Sends the price request and keeps the last response map for the presenter to read.
 * doGetPricesInfo tags the request "doGetPricesInfo", and each callback checks that same tag
 * before storing the result and calling the matching presenter method, so the two strings must
 * stay equal. The accessors read code, msg and data from whichever response was stored last.
 */
package com.taldelix.aseller.moment;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AdvPricesModel implements CallbackListener {
    private final String TAG = "AdvPricesModel";
    private AdvPricesPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> result_getPricesInfo;

    public AdvPricesModel(AdvPricesPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String action, Map<String, Object> result) {
        Log.i(TAG, action + " - " + result.toString());
        if (action.equals("doGetPricesInfo")) {
            result_getPricesInfo = result;
            presenter.getPricesInfoSuccess();
        }
    }

    @Override
    public void returnError(String action, String msg, Map<String, Object> result) {
        Log.e(TAG, action + "_Error - " + msg);
        if (action.equals("doGetPricesInfo")) {
            // Error replies are stored too, so the presenter can show their msg text.
            result_getPricesInfo = result;
            presenter.getPricesInfoError();
        }
    }

    @Override
    public void requestFailure(String action, Exception e) {
        // A transport failure leaves the previously stored response untouched.
        Log.e(TAG, action + "_Failure - " + e.toString());
        if (action.equals("doGetPricesInfo")) {
            presenter.getPricesInfoFailure();
        }
    }

    public void doGetPricesInfo() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> params = new HashMap<>();
        // The action value and the user's token are sent as post parameters to the shared index
        // endpoint.
        params.put("action", "bbs/post/information");
        params.put("token", UserInfo.getToken());
        networkRequest.requestPost(this, "doGetPricesInfo", url, params);
    }

    public String getPricesInfo_code() {
        return ObjectUtil.getString(result_getPricesInfo, "code");
    }

    public String getPricesInfo_msg() {
        return ObjectUtil.getString(result_getPricesInfo, "msg");
    }

    public Map getPricesInfo_data() {
        return ObjectUtil.getMap(result_getPricesInfo, "data");
    }
}
