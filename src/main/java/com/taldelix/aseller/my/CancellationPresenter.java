/*
 * Confirms and submits the account cancellation. clickSubmit asks for confirmation, then shows
 * loading and starts the model request. The model calls one of the three response methods, and
 * each one posts its UI work with runOnUiThread.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.taldelix.aseller.R;

public class CancellationPresenter {

    private CancellationActivity activity;
    private CancellationModel model;

    public CancellationPresenter(CancellationActivity activity) {
        this.activity = activity;
        this.model = new CancellationModel(this);
    }

    /**
     * Submit starts the request. Cancel has a null listener, so it only dismisses the dialog.
     */
    public void clickSubmit(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.Reminder)
                .setMessage(R.string.CancellationMsg)
                .setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Loading is shown before the request starts; submitSuccess hides it
                        // again.
                        activity.showLoading();
                        model.doSubmit();
                    }
                })
                .setNeutralButton(R.string.Cancel, null)
                .show();
    }

    public void submitSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.showSubmitSuccess();
            }
        });
    }

    public void submitError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg field from the stored error response.
                activity.showMessage(model.getResult_submitMsg());
            }
        });
    }

    public void submitFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A transport failure has no server message, so a fixed network error string is
                // shown.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
