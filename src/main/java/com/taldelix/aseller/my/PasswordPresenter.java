/*
 * Validates the password form and relays the reset result to the screen. clickSavePwd checks the
 * current password, the new password, the repeated password and then their equality, stopping at
 * the first failure with a tip on that field. Only a fully valid form shows the loading state and
 * calls the model. The model's callbacks come back through the three reset methods, each of which
 * posts a message to the UI thread.
 */
package com.taldelix.aseller.my;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;

public class PasswordPresenter {
    private PasswordActivity activity;
    private PasswordModel model;

    public PasswordPresenter(PasswordActivity activity_) {
        activity = activity_;
        model = new PasswordModel(this);
    }

    public void clickSavePwd(){
        if (EmptyUtil.isEmpty(activity.etOldPwd)) {
            activity.showEtOldPwdTip(activity.getResources().getString(R.string.EnterCurrentPassword));
            return;
        }
        if (EmptyUtil.isEmpty(activity.etNewPwd)) {
            activity.showEtNewPwdTip(activity.getResources().getString(R.string.EnterNewPassword));
            return;
        }
        if (EmptyUtil.isEmpty(activity.etRePwd)) {
            activity.showEtReNewPwdTip(activity.getResources().getString(R.string.ReEnterNewPassword));
            return;
        }
        // Compares the raw text, so "abc" and "abc " count as different passwords.
        if (!activity.etNewPwd.getText().toString().equals(activity.etRePwd.getText().toString())) {
            activity.showEtReNewPwdTip(activity.getResources().getString(R.string.TwoPasswordDiff));
            return;
        }

        activity.showLoading();
        model.doResetPwd(activity.etOldPwd.getText().toString(), activity.etNewPwd.getText().toString());
    }

    public void resetPwdSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success and error both show the server's "msg" text; only a failed request falls
                // back to the local network-error string.
                activity.showMessage(model.getResetPwdResultMessage());
            }
        });
    }

    public void resetPwdError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getResetPwdResultMessage());
            }
        });
    }

    public void resetPwdFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
