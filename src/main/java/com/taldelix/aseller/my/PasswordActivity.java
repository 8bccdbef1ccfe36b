/*
 * Collects the current, new and repeated password in three text fields and passes the save tap to
 * a PasswordPresenter. The presenter reads those public fields directly and calls back into the
 * three show...Tip methods. Each tip method shows a message through the base activity and also
 * marks its own field with that error text.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class PasswordActivity extends BaseActivity{
    /**
     * Public; the presenter reads and validates the text of these fields directly.
     */
    public EditText etOldPwd, etNewPwd, etRePwd;
    private CardView cvSave;
    private PasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_activity);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etRePwd = findViewById(R.id.et_re_pwd);
        cvSave = findViewById(R.id.cv_save);
        cvSave.setOnClickListener(this::onClick);

        presenter = new PasswordPresenter(this);
    }

    private void onClick(View view){
        if(view == cvSave){
            presenter.clickSavePwd();
        }
    }

    public void showEtNewPwdTip(String tip) {
        showMessage(tip);
        etNewPwd.setError(tip);
    }

    public void showEtReNewPwdTip(String tip) {
        showMessage(tip);
        etRePwd.setError(tip);
    }

    public void showEtOldPwdTip(String tip) {
        showMessage(tip);
        etOldPwd.setError(tip);
    }
}
