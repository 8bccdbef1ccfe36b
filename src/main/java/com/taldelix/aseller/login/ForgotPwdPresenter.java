/*
 * Runs the reset flow between ForgotPwdActivity and ForgotPwdModel. clickSubmit validates the
 * email and starts the request, and the model later calls one of the three outcome methods. Each
 * outcome method moves its UI work onto the main thread through runOnUiThread, so it works from
 * whichever thread the network layer calls back on.
 */
package com.taldelix.aseller.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;

public class ForgotPwdPresenter {
    private ForgotPwdActivity activity;
    private ForgotPwdModel model;

    public ForgotPwdPresenter(ForgotPwdActivity activity) {
        this.activity = activity;
        this.model = new ForgotPwdModel(this);
    }

    public void clickSubmit() {
        // An empty field stops here, before the loading indicator is shown and before any request
        // is sent.
        if (EmptyUtil.isEmpty(activity.etEmail)) {
            activity.showEmailTip(activity.getResources().getString(R.string.PleaseEnterYourLoginEmail));
            return;
        }

        activity.showLoading(activity.getResources().getString(R.string.PleaseWait));
        model.doForgotPwd(activity.etEmail.getText().toString());
    }

    public void forgotPwdSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The dialog shows the server's message, and its OK button finishes the activity,
                // returning the user to the screen that opened it.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.Tip)
                        .setMessage(model.getForgotPwdMessage())
                        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        })
                        .create().show();
            }
        });
    }

    public void forgotPwdError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server's own message is shown and the screen stays open so the email can be
                // corrected.
                activity.showMessage(model.getForgotPwdMessage());
            }
        });
    }

    public void forgotPwdFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
