/*
 * Shows a password-reset form with two password fields and a submit card, and hands the submit
 * click to a ResetPwdPresenter. The presenter reads the public EditText fields directly, then
 * calls back into showEtNewPwdTip or showEtReNewPwdTip to flag a field.
 */
package com.taldelix.aseller.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener{
    private CardView cvSubmit;
    public EditText etNewPwd;
    public EditText etReNewPwd;
    public ResetPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.reset_pwd_activity );

        etNewPwd    = findViewById( R.id.et_new_pwd );
        etReNewPwd  = findViewById( R.id.et_re_new_pwd );
        cvSubmit    = findViewById( R.id.cv_submit );

        cvSubmit.setOnClickListener( this );

        // The presenter is built only after every view is bound, because clickSubmit reads
        // etNewPwd and etReNewPwd straight from this activity.
        presenter   = new ResetPwdPresenter( this );
    }

    @Override
    public void onClick(View view)
    {
        if(view == cvSubmit)
        {
            presenter.clickSubmit();
        }
    }

    /**
     * Show Tip as ET_New_Pwd error
     * @param message - Error content
     */
    public void showEtNewPwdTip( String message ){
        // The text appears twice: as a general message and as the field's error marker on the
        // new-password box.
        super.showMessage( message );
        etNewPwd.setError( message );
    }

    /**
     * Show Tip as ET_ReNew_Pwd error
     * @param message - Error content
     */
    public void showEtReNewPwdTip( String message ){
        super.showMessage( message );
        // Also used when both passwords differ, so the mismatch is flagged on the re-entry box.
        etReNewPwd.setError( message );
    }
}
