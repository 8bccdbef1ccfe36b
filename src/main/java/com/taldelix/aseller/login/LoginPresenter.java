/*
 * Runs the login screen. It checks the fields of LoginActivity, switches between account/password
 * mode and phone/verification-code mode, and passes requests to LoginModel. The model reports back
 * through the loginSuccess/Error/Failure, getUserInfo* and sendVerifyCode* callbacks, and each of
 * these runs its view work through runOnUiThread. The presenter's own state is the agreement flag
 * and the login mode: click handlers flip them and clickLogin reads them. Typing special strings
 * into the email field changes the interface type or makes a token login that reads the token from
 * the password field.
 */
package com.taldelix.aseller.login;

import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.GetterUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter {
    private LoginActivity activity;
    private LoginModel model;
    /**
     * Tracks the agreement checkbox. It starts false, only clickCheckbox flips it, and clickLogin
     * stops with a privacy tip while it is false.
     */
    private Boolean isChecked = false;
    /**
     * False means email/password login (vgInputView1) and true means phone number plus
     * verification code (vgInputView2); only clickChange flips it.
     */
    private Boolean isSnsLogin = false;
    /**
     * Built on the first area-code tap and reused after that, so the area code list is fetched
     * only once per presenter.
     */
    private PopupSingleSelectorView singleSelectorView;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        // The model keeps this presenter so it can call the callbacks below when a request
        // finishes.
        this.model = new LoginModel(this);
    }

    /**
     * If a token is stored, the earlier session is ended: local user info is cleared and TUILogin
     * is logged out. With an empty token nothing happens.
     */
    public void completeCreate() {
        if (UserInfo.getToken().length() != 0) {
            // The push-token clearing request is sent only when the stored session was not a token
            // login. getUserInfoSuccess sets the flag to "1" and loginSuccess sets it to "0".
            if (!UserInfo.getIsTokenLogin().equals("1")) {
                this.model.doClearPushToken("0", "1");
            }

            UserInfo.clearInfo();
            TUILogin.logout(new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Checks fields in a fixed order for the active mode and stops at the first empty one; the
     * agreement flag is checked only after that. Example: in phone mode with a number but no code,
     * showPwdTip gets the verify-code text and no request is sent.
     */
    public void clickLogin() {
        if (this.isSnsLogin) {
            if (EmptyUtil.isEmpty(this.activity.etPhoneNumber)) {
                this.activity.showEmailTip(this.activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
                return;
            } else if (EmptyUtil.isEmpty(this.activity.etVerifyCode)) {
                this.activity.showPwdTip(this.activity.getResources().getString(R.string.PleaseEnterVerifyCode));
                return;
            }
        } else {
            if (EmptyUtil.isEmpty(this.activity.etEmail)) {
                this.activity.showEmailTip(this.activity.getResources().getString(R.string.PleaseEnterAccount));
                return;
            } else if (EmptyUtil.isEmpty(this.activity.etPwd)) {
                this.activity.showPwdTip(this.activity.getResources().getString(R.string.PleaseEnterPwd));
                return;
            }
        }
        if (!this.isChecked) {
            this.activity.showPrivacyTip(this.activity.getResources().getString(R.string.PleaseAgreeFull));
            return;
        }

        // Loading is shown before the branch, so the token path and the normal path both start
        // with the indicator.
        activity.showLoading();
        // tokenLogin returns true once it has sent the user-info request itself, and then no login
        // request is made.
        if (!tokenLogin()) {
            if (this.isSnsLogin) {
                // All three values are trimmed. The area code is the rtvAreaCode label that the
                // picker in clickAreaCode fills in.
                this.model.doLogin2(this.activity.etPhoneNumber.getText().toString().trim(),
                        this.activity.etVerifyCode.getText().toString().trim(),
                        this.activity.rtvAreaCode.getText().toString().trim());
            } else {
                this.model.doLogin(this.activity.etEmail.getText().toString().trim(), this.activity.etPwd.getText().toString().trim());
            }
        }
    }

    /**
     * Only swaps which input group is visible; text already typed in the hidden group stays there.
     */
    public void clickChange() {
        isSnsLogin = !isSnsLogin;
        activity.hideKeyboard();
        if (isSnsLogin) {
            activity.vgInputView1.setVisibility(View.GONE);
            activity.vgInputView2.setVisibility(View.VISIBLE);
        } else {
            activity.vgInputView1.setVisibility(View.VISIBLE);
            activity.vgInputView2.setVisibility(View.GONE);
        }
    }

    public void clickAreaCode() {
        activity.hideKeyboard();

        if (singleSelectorView == null) {
            singleSelectorView = PopupSingleSelectorView.newInstance(activity, "",
                    GetterUtil.getAreaCodeList(activity), "text", 0);
            singleSelectorView.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object obj) {
                    // The picked item is a map, and its "code" entry becomes the area code label.
                    Map<String, Object> map = (Map<String, Object>) obj;
                    activity.rtvAreaCode.setText(ObjectUtil.getString(map, "code"));
                    return true;
                }
            });
        }
        singleSelectorView.showOnScreenCenter(activity);
    }

    /**
     * Unlike clickLogin, the number is not trimmed or checked with EmptyUtil, so only a
     * zero-length string is rejected. Login sends type "1" and registration sends "2".
     */
    public void clickSendVerifyCode() {
        String phoneNumber = this.activity.etPhoneNumber.getText().toString();
        if (phoneNumber.length() == 0) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.PleaseEnterPhoneNumber));
        } else {
            this.activity.showLoading();
            this.model.doSendVerifyCode(phoneNumber, this.activity.rtvAreaCode.getText().toString(), "1");
        }
    }

    public void clickCheckbox() {
        this.isChecked = !this.isChecked;
        this.activity.checkedBox(this.isChecked);
    }

    /**
     * The email field also works as a switch. Exactly ".beta." or ".production." posts a
     * ChangeInterfaceType event with that text, shows a confirmation, clears the field and stays
     * on this screen. Any other text opens the create-account view.
     */
    public void clickCreate() {
        String email = this.activity.etEmail.getText().toString();
        if (email.equals(".beta.") || email.equals(".production.")) {
            EventBus.getDefault().post(
                    new MessageEvent().setMsgText(email).setMsgCode("ChangeInterfaceType"));
            this.activity.showMessage("Changed to " + email);
            this.activity.etEmail.setText("");
            return;
        }
        this.activity.toCreateView();
    }

    public void clickForgot() {
        activity.toForgotPwd();
    }

    public void clickPrivacy() {

    }

    /**
     * When the email field reads exactly ".token.", the raw, untrimmed password text is sent as a
     * token to fetch user info. getUserInfoSuccess later stores that same text as the token.
     */
    private boolean tokenLogin() {
        if (this.activity.etEmail.getText().toString().equals(".token.")) {
            this.model.doGetUserInfo(this.activity.etPwd.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves the login result and marks a normal login ("0") on the calling thread, then navigates
     * on the UI thread with the server message.
     */
    public void loginSuccess() {
        UserInfo.saveLoginUserInfo(this.model.getLoginResult());
        UserInfo.setIsTokenLogin("0");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.toNavigation(model.getLoginMessage());
            }
        });
    }

    /**
     * Error means the server answered and rejected the login, so its message is shown. Failure
     * (below) means the request itself failed, so a generic network message is shown.
     */
    public void loginError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getLoginMessage());
            }
        });
    }

    public void loginFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The token-login flag is set right away, but the user data and the token are stored inside
     * the runnable. The token is read from etPwd when the runnable runs, so it is whatever the
     * field holds at that moment.
     */
    public void getUserInfoSuccess() {
        UserInfo.setIsTokenLogin("1");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each part of the user-info response is stored separately, under the keys info,
                // user_plan, plan_use, is_main and flag.
                UserInfo.setMyInfo(ObjectUtil.getMap(model.getUserInfoResultData(), "info"));
                UserInfo.setMyPlan(ObjectUtil.getMap(model.getUserInfoResultData(), "user_plan"));
                UserInfo.setPlanUse(ObjectUtil.getMap(model.getUserInfoResultData(), "plan_use"));
                UserInfo.setIsMain(ObjectUtil.getString(model.getUserInfoResultData(), "is_main"));
                UserInfo.setFlagInfo(ObjectUtil.getMap(model.getUserInfoResultData(), "flag"));
                UserInfo.setToken(activity.etPwd.getText().toString());
                activity.toNavigation(model.getUserInfoResultMsg());
            }
        });
    }

    public void getUserInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getUserInfoResultMsg());
            }
        });
    }

    public void getUserInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Hides loading itself and then starts the resend countdown on the activity.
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

    public void sendVerifyCodeError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's msg from the latest send-code response.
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
}
