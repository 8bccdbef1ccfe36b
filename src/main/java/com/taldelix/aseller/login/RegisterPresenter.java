/*
 * Connects RegisterActivity and RegisterModel for sign-up. Click handlers check the form and start
 * requests, and the model's callbacks update the screen through runOnUiThread. registerSuccess
 * saves the returned user info before it posts to the UI thread. It then shows the server message,
 * passing 2000 and a follow-up runnable that opens the congratulations screen.
 */
package com.taldelix.aseller.login;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;

import java.util.Map;

public class RegisterPresenter {
    private RegisterActivity activity;
    private RegisterModel model;
    /**
     * Built on the first area-code tap and reused after that. Choosing an item copies its "code"
     * entry into rtvAreaCode.
     */
    private PopupSingleSelectorView singleSelectorView;
    /**
     * Flipped only by clickCheckbox; clickRegister sends nothing while it is false.
     */
    private Boolean isChecked = false;

    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
        this.model = new RegisterModel(this);
    }

    public void clickAreaCode() {
        activity.hideKeyboard();

        if (singleSelectorView == null) {
            singleSelectorView = PopupSingleSelectorView.newInstance(activity, "",
                    GetterUtil.getAreaCodeList(activity), "text", 0);
            singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object obj) {
                    Map<String, Object> map = (Map<String, Object>) obj;
                    activity.rtvAreaCode.setText(ObjectUtil.getString(map, "code"));
                    return true;
                }
            });
        }
        singleSelectorView.showOnScreenCenter(activity);
    }

    /**
     * Only a zero-length number is rejected, with no trimming. Sign-up asks for the code with type
     * "2", where login uses "1".
     */
    public void clickSendVerifyCode() {
        String phoneNumber = this.activity.etPhoneNumber.getText().toString();
        if (phoneNumber.length() == 0) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
        } else {
            this.activity.showLoading();
            this.model.doSendVerifyCode(phoneNumber, this.activity.rtvAreaCode.getText().toString(), "2");
        }
    }

    /**
     * Checks email, password, phone and code in that order and stops at the first empty one. Only
     * the first two also mark their field through the tip methods. The agreement check comes last,
     * so an empty form reports the email first.
     */
    public void clickRegister() {
        if (EmptyUtil.isEmpty(this.activity.etEmail)) {
            this.activity.showEmailTip(this.activity.getResources().getString(R.string.PleaseEnterAccount));
            return;
        } else if (EmptyUtil.isEmpty(this.activity.etPwd)) {
            this.activity.showPwdTip(this.activity.getResources().getString(R.string.PleaseEnterPwd));
            return;
        } else if (EmptyUtil.isEmpty(this.activity.etPhoneNumber)) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
            return;
        } else if (EmptyUtil.isEmpty(this.activity.etVerifyCode)) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.PleaseEnterVerifyCode));
            return;
        }
        if (!this.isChecked) {
            this.activity.showPrivacyTip(this.activity.getResources().getString(R.string.PleaseAgreeFull));
            return;
        }

        // The invite code is never checked, so an empty one is sent as an empty pap value.
        activity.showLoading();
        this.model.doRegister(this.activity.etEmail.getText().toString().trim(),
                this.activity.etPwd.getText().toString().trim(),
                this.activity.etInviteCode.getText().toString().trim(),
                this.activity.etPhoneNumber.getText().toString().trim(),
                this.activity.etVerifyCode.getText().toString().trim(),
                this.activity.rtvAreaCode.getText().toString().trim());
    }

    public void clickCheckbox() {
        this.isChecked = !this.isChecked;
        this.activity.checkedBox(this.isChecked);
    }

    /**
     * Hides loading and starts the 60-second resend countdown on the button.
     */
    public void sendVerifyCodeSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.startVerifyTimer();
            }
        });
    }

    /**
     * Error means the server answered and rejected the request, so its msg is shown; failure means
     * the request failed, so a generic network message is shown.
     */
    public void sendVerifyCodeError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.sendVerifyCode_resultMsg());
            }
        });
    }

    public void sendVerifyCodeFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * A successful sign-up also logs the user in: the result is stored as a normal login, with
     * token-login flag "0".
     */
    public void registerSuccess() {
        UserInfo.saveLoginUserInfo(this.model.getRegisterResult());
        UserInfo.setIsTokenLogin("0");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getRegisterMessage(), 2000, new Runnable() {
                    @Override
                    public void run() {
                        activity.toCongratulations();
                    }
                });
            }
        });
    }

    public void registerError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getRegisterMessage());
            }
        });
    }

    public void registerFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
