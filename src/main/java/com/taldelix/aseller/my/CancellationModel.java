/*
 * Sends the account cancellation request and routes the network callbacks to the presenter. Each
 * callback carries the function tag given to requestPost; only "doSubmit" is handled. The last
 * response map is kept in resultSubmit so the presenter can read its msg, code or data afterwards.
 */
package com.taldelix.aseller.my;

import android.util.Log;

import com.taldelix.aseller.common.CallbackListener;
import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CancellationModel implements CallbackListener {

    final String TAG = "CancellationModel";

    private CancellationPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> resultSubmit;

    public CancellationModel(CancellationPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String function, Map<String, Object> result) {
        Log.i(TAG, function + " - " + result.toString());
        // The tag must match the string passed to requestPost in doSubmit; callbacks with any
        // other tag are ignored.
        if (function.equals("doSubmit")) {
            resultSubmit = result;
            presenter.submitSuccess();
        }
    }

    @Override
    public void returnError(String function, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, function + "_Error - " + errorMessage);
        if (function.equals("doSubmit")) {
            // The error response is stored too, so the presenter can show its msg.
            resultSubmit = result;
            presenter.submitError();
        }
    }

    @Override
    public void requestFailure(String function, Exception e) {
        Log.e(TAG, function + "_Failure - " + e.toString());
        // No response body arrives on failure, so resultSubmit keeps whatever it held before.
        if (function.equals("doSubmit")) {
            presenter.submitFailure();
        }
    }

    public void doSubmit() {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        // Uses the same "msg/add-reply" action and sns_id "0" as the feedback request, so the
        // cancellation goes out as a message with fixed text.
        param.put("action", "msg/add-reply");
        param.put("sns_id", "0");
        param.put("html_embedded", "注销账号，Cancellation");
        networkRequest.requestPost(this, "doSubmit", url, param);
    }

    public ArrayList<Map<String, Object>> getResult_submitData() {
        // The getters read the most recently stored response, whether it came from a success or an
        // error.
        return ObjectUtil.getArrayList(resultSubmit, "data");
    }
    public String getResult_submitMsg() {
        return ObjectUtil.getString(resultSubmit, "msg");
    }
    public String getResult_submitCode() {
        return ObjectUtil.getString(resultSubmit, "code");
    }

}
