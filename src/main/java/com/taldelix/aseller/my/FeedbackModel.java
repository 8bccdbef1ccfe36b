/*
 * Posts the user's feedback text as a message with action "msg/add-reply" and sns_id "0".
 * Callbacks tagged "doSubmitFeedback" are routed to the presenter's addFeedback methods. The last
 * response is kept in resultFeedback for the getters.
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

public class FeedbackModel implements CallbackListener {

    final String TAG = "FeedbackModel";

    private FeedbackPresenter presenter;
    private NetworkRequest networkRequest;

    private Map<String, Object> resultFeedback;

    public FeedbackModel(FeedbackPresenter presenter) {
        this.presenter = presenter;
        this.networkRequest = new NetworkRequest();
    }

    @Override
    public void returnSuccess(String function, Map<String, Object> result) {
        Log.i(TAG, function + " - " + result.toString());
        // The tag must match the string passed to requestPost in doSubmitFeedback; other tags are
        // ignored.
        if (function.equals("doSubmitFeedback")) {
            resultFeedback = result;
            presenter.addFeedbackSuccess();
        }
    }

    @Override
    public void returnError(String function, String errorMessage, Map<String, Object> result) {
        Log.e(TAG, function + "_Error - " + errorMessage);
        if (function.equals("doSubmitFeedback")) {
            // Error responses are stored as well, so their msg can be read through
            // getResult_feedbackMsg.
            resultFeedback = result;
            presenter.addFeedbackError();
        }
    }

    @Override
    public void requestFailure(String function, Exception e) {
        Log.e(TAG, function + "_Failure - " + e.toString());
        // A failure brings no body, so resultFeedback keeps its previous value.
        if (function.equals("doSubmitFeedback")) {
            presenter.addFeedbackFailure();
        }
    }

    public void doSubmitFeedback(String feedback) {
        String url = networkRequest.getInterfaceAddr() + "/v2/main/index";
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("action", "msg/add-reply");
        param.put("sns_id", "0");
        // The text is sent exactly as given; this method does not check for empty input.
        param.put("html_embedded", feedback);
        networkRequest.requestPost(this, "doSubmitFeedback", url, param);
    }

    public ArrayList<Map<String, Object>> getResult_feedbackData() {
        // Returns the data list from whichever response was stored last.
        return ObjectUtil.getArrayList(resultFeedback, "data");
    }
    public String getResult_feedbackMsg() {
        return ObjectUtil.getString(resultFeedback, "msg");
    }
    public String getResult_feedbackCode() {
        return ObjectUtil.getString(resultFeedback, "code");
    }

}
