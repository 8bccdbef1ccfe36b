/*
 * Sign-up screen. It binds the form views, sends every tap through one onClick to either local
 * view logic or RegisterPresenter, and makes its fields and tip methods public so the presenter
 * can read input and show results. It also runs a 60-second countdown on the send-code button
 * after a code is sent, switches password visibility, and opens the terms and privacy pages in
 * WebViewActivity. The presenter is created at the end of onCreate, after every view it reads has
 * been bound.
 */
package com.taldelix.aseller.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.RoundTextView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    // 常用类定义 ****************************************************************************************************
    private RegisterPresenter presenter;

    // XML元素定义 ***************************************************************************************************
    public EditText etEmail;
    public EditText etPwd;
    public EditText etInviteCode;
    public EditText etPhoneNumber;
    public EditText etVerifyCode;
    public TextView tvService;
    public TextView tvPrivacy;
    public TextView tvRegister;
    public ImageView ivPwdVisibility;
    public ImageView ivCheckbox;
    public RoundTextView rtvAreaCode;
    public RoundTextView rtvSend;

    // 初期化 ******************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        this.etEmail = findViewById(R.id.et_email);
        this.etPwd = findViewById(R.id.et_pwd);
        this.etInviteCode = findViewById(R.id.et_invite_code);
        this.ivPwdVisibility = findViewById(R.id.iv_pwd_visibility);
        this.ivCheckbox = findViewById(R.id.iv_checkbox);
        this.tvPrivacy = findViewById(R.id.tv_privacy);
        this.tvService = findViewById(R.id.tv_service);
        this.tvRegister = findViewById(R.id.tv_register);
        this.etPhoneNumber = findViewById(R.id.et_phone_number);
        this.etVerifyCode = findViewById(R.id.et_verify_code);
        this.rtvAreaCode = findViewById(R.id.rtv_area);
        this.rtvSend = findViewById(R.id.rtv_send_verify_code);

        this.ivPwdVisibility.setOnClickListener(this);
        this.ivCheckbox.setOnClickListener(this);
        this.tvService.setOnClickListener(this);
        this.tvPrivacy.setOnClickListener(this);
        this.tvRegister.setOnClickListener(this);
        this.rtvAreaCode.setOnClickListener(this);
        this.rtvSend.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with just the underline flag; it does not
        // add to the existing flags.
        this.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        this.presenter = new RegisterPresenter(this);
    }

    // 单击事件 *****************************************************************************************************
    @Override
    public void onClick(View view) {
        // Taps are matched by identity against the bound fields; any view not in this chain does
        // nothing.
        if (view == this.ivPwdVisibility) {
            switchPwdVisibility();
        } else if (view == this.ivCheckbox) {
            this.presenter.clickCheckbox();
        } else if (view == this.tvService) {
            toService();
        } else if (view == this.tvPrivacy) {
            toPrivacy();
        } else if (view == this.tvRegister) {
            this.presenter.clickRegister();
        } else if (view == this.rtvAreaCode) {
            this.presenter.clickAreaCode();
        } else if (view == this.rtvSend) {
            this.presenter.clickSendVerifyCode();
        }
    }

    /**
     * Seconds left before another code can be requested; when a tick reads 0, the button is
     * restored.
     */
    private int resendLimit = 0;
    /**
     * Created on first use with the no-argument Handler constructor, so it posts to the looper of
     * the thread that first calls startVerifyTimer.
     */
    private Handler resendHandler;
    /**
     * One runnable, built once and reused for every tick.
     */
    private Runnable resendRunnable;

    /**
     * Trace: resendLimit is set to 60 and the tick is posted with no delay. The first tick shows
     * "60 s" and drops the count to 59, then reposts every 1000 ms. The tick that reads 0 restores
     * the button, the count becomes -1, and nothing more is posted.
     */
    public void startVerifyTimer() {
        if (this.resendHandler == null) {
            this.resendHandler = new Handler();
        }
        if (this.resendRunnable == null) {
            this.resendRunnable = new Runnable() {
                @Override
                public void run() {
                    // Label and button changes go through runOnUiThread; the decrement below runs
                    // directly on the handler's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resendLimit == 0) {
                                rtvSend.setBackgroundColor(getColor(R.color.nav_blue));
                                rtvSend.setEnabled(true);
                                rtvSend.setText(R.string.SendVerifyCode);
                            } else {
                                rtvSend.setText(resendLimit + " s");
                            }
                        }
                    });
                    resendLimit --;
                    // Keeps rescheduling only while the count is zero or more, so the loop ends
                    // right after the tick that re-enabled the button.
                    if (resendLimit >= 0)
                        resendHandler.postDelayed(this, 1000);
                }
            };
        }
        // The button is disabled and grayed before the first tick, so it can't be tapped while the
        // count runs.
        this.rtvSend.setEnabled(false);
        this.rtvSend.setBackgroundColor(getColor(R.color.gray70));
        this.resendLimit = 60;
        this.resendHandler.postDelayed(this.resendRunnable, 0);
    }

    /**
     * The icon's selected state records which of the two input-type constants is active. Each tap
     * swaps them, then puts the cursor back at the end of the text.
     */
    private void switchPwdVisibility() {
        if (this.ivPwdVisibility.isSelected()) {
            this.ivPwdVisibility.setSelected(false);
            this.etPwd.setInputType(0x000000E1);
        } else {
            this.ivPwdVisibility.setSelected(true);
            this.etPwd.setInputType(0x00000091);
        }
        this.etPwd.setSelection(this.etPwd.getText().length());
    }

    /**
     * Shows the message and also marks etEmail with setError, so the field shows the error too.
     */
    public void showEmailTip(String strMsg) {
        showMessage(strMsg);
        this.etEmail.setError(strMsg);
    }

    public void showPwdTip(String strMsg) {
        showMessage(strMsg);
        this.etPwd.setError(strMsg);
    }

    /**
     * There is no field to mark for the agreement, so only the message is shown.
     */
    public void showPrivacyTip(String strMsg) {
        showMessage(strMsg);
    }

    public void checkedBox(boolean isChecked) {
        if (isChecked) {
            this.ivCheckbox.setImageResource(R.mipmap.checkbox_on);
        } else {
            this.ivCheckbox.setImageResource(R.mipmap.checkbox_off);
        }
    }

    public void toCongratulations() {
        startActivity(new Intent(this, CongratulationsActivity.class));
    }

    /**
     * Passes the page title and address to WebViewActivity in the "Title" and "URL" extras;
     * toPrivacy uses the same keys.
     */
    public void toService() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.TermsOfService));
        intent.putExtra("URL", "https://www.vendor.example/terms-of-service/");
        startActivity(intent);
    }

    public void toPrivacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.PrivacyAgreement));
        intent.putExtra("URL", "https://www.vendor.example/privacy-policy");
        startActivity(intent);
    }
}
