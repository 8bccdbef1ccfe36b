/*
 * Checks that the feedback field has text, hands it to a model for submission and turns the
 * model's outcome into UI updates on the activity. The model reports back through one of three
 * callbacks: success, a server-side error whose message the model holds, or a network failure.
 * Each callback posts its work with runOnUiThread, so the model may call it from any thread.
 */
package com.taldelix.aseller.my;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;

public class FeedbackPresenter {

    private FeedbackActivity activity;
    private FeedbackModel model;

    public FeedbackPresenter(FeedbackActivity activity) {
        this.activity = activity;
        this.model = new FeedbackModel(this);
    }

    public void clickSubmit(View v) {
        // An empty field shows a prompt and returns before showLoading, so no loading indicator is
        // started for input that is never sent.
        if (EmptyUtil.isEmpty(activity.etFeedback)) {
            String msg = activity.getResources().getString(R.string.PleaseEnterFeedback);
            activity.showMessage(msg);
            return;
        }
        activity.showLoading();
        model.doSubmitFeedback(activity.etFeedback.getText().toString());
    }

    public void addFeedbackSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.showFeedbackSuccess();
            }
        });
    }

    public void addFeedbackError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is read from the model when the runnable runs, not when the callback
                // was invoked.
                activity.showMessage(model.getResult_feedbackMsg());
            }
        });
    }

    public void addFeedbackFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = activity.getResources().getString(R.string.NetworkError);
                activity.showMessage(msg);
            }
        });
    }

}
