/*
 * Password-reset screen: the submit card hands control to ForgotPwdPresenter. The presenter reads
 * etEmail directly and calls back into showEmailTip or the inherited loading and message helpers
 * on this activity.
 */
package com.taldelix.aseller.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {
    public EditText etEmail;
    private CardView cvSubmit;

    public ForgotPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd_activity);

        etEmail = findViewById(R.id.et_email);
        cvSubmit = findViewById(R.id.cv_submit);

        cvSubmit.setOnClickListener(this);

        presenter = new ForgotPwdPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view == cvSubmit) {
            presenter.clickSubmit();
        }
    }

    /**
     * Shows the text both as a message and as the error marker on the email field, so the reason
     * stays visible next to the input.
     */
    public void showEmailTip(String str) {
        showMessage(str);
        etEmail.setError(str);
    }
}
