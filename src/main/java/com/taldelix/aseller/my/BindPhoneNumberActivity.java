/*
 * Screen for binding or changing the account's phone number. It wires the area-code, send-code,
 * save and skip controls to BindPhoneNumberPresenter. The presenter validates input, runs the
 * network calls and calls back into the public views and methods here. The skip link is shown only
 * when the intent carries "isFromRegister" as true. The heading switches to the modify text when
 * UserInfo already holds a phone number. After a code is sent, startVerifyTimer locks the send
 * button through a 60-second countdown.
 */
package com.taldelix.aseller.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.CongratulationsActivity;

public class BindPhoneNumberActivity extends BaseActivity {
    /**
     * Seconds left before another code may be requested. startVerifyTimer sets it to 60, and each
     * timer tick lowers it by one.
     */
    private int resendLimit = 0;

    private BindPhoneNumberPresenter presenter;
    /**
     * Public so the presenter can read the inputs and write the area code. tvSkip's visibility
     * also tells the presenter which flow opened the screen.
     */
    public TextView tvOper, tvSkip;
    public EditText etPhoneNumber, etVerifyCode;
    public RoundTextView rtvAreaCode, rtvSend, rtvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   //载入layout
        setContentView(R.layout.bind_phone_number_activity);

        etPhoneNumber = findViewById(R.id.et_phone_number);
        etVerifyCode = findViewById(R.id.et_verify_code);

        rtvAreaCode = findViewById(R.id.rtv_area);
        rtvSend = findViewById(R.id.rtv_send_verify_code);
        rtvSave = findViewById(R.id.rtv_save);

        tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(this::onClick);

        rtvAreaCode.setOnClickListener(this::onClick);
        rtvSend.setOnClickListener(this::onClick);
        rtvSave.setOnClickListener(this::onClick);

        Intent theIntent = getIntent();
        // Without the extra, the default false leaves the skip link as the layout defines it.
        boolean isFromRegister = theIntent.getBooleanExtra("isFromRegister", false);
        if (isFromRegister)
            tvSkip.setVisibility(View.VISIBLE);

        tvOper = findViewById(R.id.tv_oper);
        if (UserInfo.getPhoneNumber().length() != 0)
            tvOper.setText(R.string.ModifyPhone);
        // The presenter is created after every view is found, because it reads those fields.
        presenter = new BindPhoneNumberPresenter(this);
    }

    /**
     * Dispatches on view identity; a click from any other view does nothing.
     */
    private void onClick(View v) {
        if(v == rtvAreaCode) {
            presenter.clickAreaCode();
            return;
        }

        if(v == rtvSend) {
            presenter.clickSendVerifyCode();
            return;
        }

        if(v == rtvSave) {
            presenter.clickSave();
            return;
        }

        if(v == tvSkip) {
            toCongratulations();
            return;
        }
    }


    // 定时器，限定为60秒，在此期间不能发送新的短信验证码
    private Handler resendHandler;
    private Runnable resendRunnable;

    /**
     * The Handler and Runnable are created once and reused by later calls. Trace: resendLimit
     * starts at 60, so the first tick shows "60 s" and drops it to 59, and each tick reposts
     * itself after 1000 ms. The tick that sees 0 restores the button and drops the value to -1,
     * which stops the reposting. That gives 61 ticks spanning 60 seconds.
     */
    public void startVerifyTimer() {
        if(resendHandler == null) {
            // 创建一个Handler对象
            resendHandler = new Handler();
        }

        if(resendRunnable == null) {
            // 创建一个Runnable对象来执行定时任务
            resendRunnable = new Runnable() {
                @Override
                public void run() {
                    // The handler is created on the main thread, so this block runs at once and
                    // reads resendLimit before the decrement below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // At zero the send button goes back to blue, enabled, with its
                            // original label.
                            if (resendLimit == 0) {
                                rtvSend.setBackgroundColor(getColor(R.color.nav_blue));
                                rtvSend.setEnabled(true);
                                rtvSend.setText(R.string.SendVerifyCode);
                            }
                            else
                            {
                                rtvSend.setText(resendLimit + " s");
                            }
                        }
                    });

                    // 执行倒计时
                    resendLimit--;
                    // 延迟1秒后再次执行定时任务
                    if (resendLimit >= 0)
                        resendHandler.postDelayed(this, 1000);
                }
            };
        }

        // 开始定时任务
        rtvSend.setEnabled(false);
        // The button is disabled and greyed before the first tick, so it cannot be pressed while
        // the count runs.
        rtvSend.setBackgroundColor(getColor(R.color.gray70));
        resendLimit = 60;
        // A zero delay shows the first value immediately instead of after one second.
        resendHandler.postDelayed(resendRunnable, 0);
    }


    /**
     * This activity is not finished here, so it stays on the back stack.
     */
    public void toCongratulations() {
        Intent intent = new Intent(this, CongratulationsActivity.class);
        startActivity(intent);
    }
}
