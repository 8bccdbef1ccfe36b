/*
 * Shows a confirmation screen for a login started by scanning a code, with a login button and a
 * cancel link. Both controls share one click handler that forwards to the presenter.
 * completeCreated runs after the listeners are set and sends the first scan status.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.RoundTextView;

public class AuthWebLoginActivity extends BaseActivity {
    private AuthWebLoginPresenter presenter;
    private RoundTextView rtvLogin;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_web_login_activity);

        rtvLogin = (RoundTextView) findViewById(R.id.rtv_login);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        rtvLogin.setOnClickListener(this::onClick);
        tvCancel.setOnClickListener(this::onClick);

        presenter = new AuthWebLoginPresenter(this);
        presenter.completeCreated();
    }

    public void onClick(View v) {
        // Views are told apart by reference, so adding a control means adding a branch here.
        if (v == rtvLogin) {
            presenter.clickLogin();
        } else if (v == tvCancel) {
            presenter.clickCancel();
        }
    }


}
