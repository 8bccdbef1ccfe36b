/*
 * Login screen with email and password fields, phone, area code and verification code fields, a
 * consent checkbox, and links to registration, password reset and the terms and privacy pages.
 * Every click goes through onClick to LoginPresenter. The presenter reads the public fields
 * directly and calls back into the tip, checkbox, timer and navigation methods here.
 * completeCreate is called last in onCreate, after every view is bound and every listener
 * attached, so the presenter finds all fields set.
 */
package com.taldelix.aseller.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.RoundTextView;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public ViewGroup vgInputView1;
    public ViewGroup vgInputView2;
    public EditText etEmail;
    public EditText etPwd;
    public EditText etPhoneNumber;
    public EditText etVerifyCode;
    private TextView tvChange1;
    private TextView tvChange2;
    public RoundTextView rtvAreaCode;
    public RoundTextView rtvSend;
    public ImageView ivCheckbox;
    public TextView tvService;
    public TextView tvPrivacy;
    public TextView tvCreate;
    public TextView tvForgot;
    public TextView tvLogin;

    private final String TAG = "LoginActivity";

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        vgInputView1 = findViewById(R.id.vg_input_view1);
        vgInputView2 = findViewById(R.id.vg_input_view2);
        tvChange1 = findViewById(R.id.tv_change1);
        tvChange2 = findViewById(R.id.tv_change2);
        etEmail = findViewById(R.id.et_email);
        etPwd = findViewById(R.id.et_pwd);
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etVerifyCode = findViewById(R.id.et_verify_code);
        rtvAreaCode = findViewById(R.id.rtv_area);
        rtvSend = findViewById(R.id.rtv_send_verify_code);
        ivCheckbox = findViewById(R.id.iv_checkbox);
        tvService = findViewById(R.id.tv_service);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvCreate = findViewById(R.id.tv_create);
        tvForgot = findViewById(R.id.tv_forgot);
        tvLogin = findViewById(R.id.tv_login);

        tvChange1.setOnClickListener(this);
        tvChange2.setOnClickListener(this);
        rtvAreaCode.setOnClickListener(this);
        rtvSend.setOnClickListener(this);
        ivCheckbox.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        // Paint.setFlags replaces the paint's existing flags instead of adding to them, leaving
        // only the underline flag on these two links.
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        presenter = new LoginPresenter(this);
        presenter.completeCreate();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        // Both change links go to the same presenter method.
        if (view == tvChange1 || view == tvChange2) {
            presenter.clickChange();
        } else if (view == rtvAreaCode) {
            presenter.clickAreaCode();
        } else if (view == rtvSend) {
            presenter.clickSendVerifyCode();
        } else if (view == ivCheckbox) {
            presenter.clickCheckbox();
        } else if (view == tvService) {
            toService();
        } else if (view == tvPrivacy) {
            toPrivacy();
        } else if (view == tvCreate) {
            presenter.clickCreate();
        } else if (view == tvForgot) {
            presenter.clickForgot();
        } else if (view == tvLogin) {
            presenter.clickLogin();
        }
    }

    public void showEmailTip(String str) {
        showMessage(str);
        etEmail.setError(str);
    }
    public void showPwdTip(String str) {
        showMessage(str);
        etPwd.setError(str);
    }
    /**
     * Unlike the email and password tips, this one has no field to mark, so it only shows the
     * message.
     */
    public void showPrivacyTip(String str) {
        showMessage(str);
    }

    /**
     * Only swaps the image; the checked state itself is not stored in this class.
     */
    public void checkedBox(boolean isCheck) {
        if (isCheck) {
            ivCheckbox.setImageResource(R.mipmap.checkbox_on);
        } else {
            ivCheckbox.setImageResource(R.mipmap.checkbox_off);
        }
    }

    /**
     * The handler and runnable are created on the first start and reused afterwards. resendLimit
     * holds the seconds left and is shared between startVerifyTimer and the tick.
     */
    private Handler resendHandler;
    private Runnable resendRunnable;
    private int resendLimit = 0;

    // Counts down once per second, then re-enables the send button
    public void startVerifyTimer() {
        // new Handler() binds to the calling thread's looper, so the first call must come from a
        // thread that has one, normally the main thread.
        if (resendHandler == null) {
            resendHandler = new Handler();
        }
        if (resendRunnable == null) {
            resendRunnable = new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The UI runnable reads resendLimit when it runs, and on the main
                            // thread runOnUiThread runs it at once, before the decrement below.
                            // From 60 the button shows 60 s, 59 s down to 1 s, then at 0 turns
                            // blue, is enabled and shows the send label.
                            if (resendLimit == 0) {
                                rtvSend.setBackgroundColor(getColor(R.color.nav_blue));
                                rtvSend.setEnabled(true);
                                rtvSend.setText(R.string.SendVerifyCode);
                            } else {
                                rtvSend.setText(resendLimit + " s");
                            }
                        }
                    });

                    // After the tick for 0 the value drops to -1 and posting stops, so a full run
                    // is 61 ticks spread over 60 seconds.
                    resendLimit--;
                    if (resendLimit >= 0) {
                        resendHandler.postDelayed(this, 1000);
                    }
                }
            };
        }

        // Disabling the button stops further send taps during the countdown. Resetting to 60 and
        // posting with no delay shows the first value at once.
        rtvSend.setEnabled(false);
        rtvSend.setBackgroundColor(getColor(R.color.gray70));
        resendLimit = 60;
        resendHandler.postDelayed(resendRunnable, 0);
    }

    public void toCreateView() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void toForgotPwd() {
        startActivity(new Intent(this, ForgotPwdActivity.class));
    }

    /**
     * The presenter's message travels as the startMsg extra. Any exception while starting the
     * activity is logged, and the user stays on this screen.
     */
    public void toNavigation(String startMsg) {
        try {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("startMsg", startMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "toNavigation, " + e.toString());
        }
    }

    /**
     * Both page links open the same web view screen, passing its title and the page address as the
     * Title and URL extras.
     */
    public void toService() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.TermsOfService));
        intent.putExtra("URL", "https://www.company.example/terms-of-service/");
        startActivity(intent);
    }

    public void toPrivacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.PrivacyAgreement));
        intent.putExtra("URL", "https://www.company.example/privacy-policy");
        startActivity(intent);
    }
}
