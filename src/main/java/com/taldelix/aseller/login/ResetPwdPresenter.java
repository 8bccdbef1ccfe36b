/*
 * Checks the reset form, then sends the new password through a ResetPwdModel it creates, which
 * holds a reference back to this presenter. The model's network callbacks return to
 * resetPwdSuccess, resetPwdError or resetPwdFailure. Each of these posts its UI work with
 * runOnUiThread, so the views are touched on the main thread whatever thread the callback arrives
 * on. The success and error messages come from the model's stored response map.
 */
package com.taldelix.aseller.login;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.UserInfo;

public class ResetPwdPresenter
{
    private ResetPwdActivity activity;
    private ResetPwdModel model;

    /**
     * Constructor-Initialization ResetPwdActivity and ResetPwdModel
     * @param activity
     */
    public ResetPwdPresenter( ResetPwdActivity activity )
    {
        this.activity   = activity;
        this.model      = new ResetPwdModel( this );
    }

    /**
     * Callback of view.clickSubmit()
     * First, Input checking, then send "Reset Password" request to server
     */
    public void clickSubmit()
    {
        // Checks run in order (new password empty, re-entry empty, mismatch), and only the first
        // failing check is shown.
        if(EmptyUtil.isEmpty( activity.etNewPwd )){
            activity.showEtNewPwdTip( activity.getResources().getString( R.string.PleaseEnterYourNewPassword ) );
        }else if(EmptyUtil.isEmpty( activity.etReNewPwd )){
            activity.showEtReNewPwdTip( activity.getResources().getString( R.string.PleaseReEnterYourNewPassword ) );
        }else if( !activity.etNewPwd.getText().toString().equals( activity.etReNewPwd.getText().toString() ) ){
            activity.showEtReNewPwdTip( activity.getResources().getString(R.string.TwoPasswordDiff) );
        }else{
            // The loading indicator goes up before the request is sent, so it covers the whole
            // pending call.
            activity.showLoading( activity.getResources().getString( R.string.PleaseWait ) );
            model.doResetPwd( activity.etNewPwd.getText().toString() );
        }
    }

    /**
     * Execution when Client "Reset Password" success
     */
    public void resetPwdSuccess()
    {
        // The initialization flag is cleared as soon as the server reports success, before the
        // message is shown.
        UserInfo.setIsInitialization( "0" );
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Shows the server's "msg" text and finishes the activity through the callback
                // after the 2000 delay.
                activity.showMessage( model.getResetPwdResultMessage(), 2000, new Runnable() {
                    @Override
                    public void run()
                    {
                        activity.finish();
                    }
                } );
            }
        } );

    }

    /**
     * Execution when Client "Reset Password" error
     */
    public void resetPwdError()
    {
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The server's own message is shown and the screen stays open so the user can try
                // again.
                activity.showMessage( model.getResetPwdResultMessage() );
            }
        } );
    }

    /**
     * Execution when Client "Reset Password" failure
     */
    public void resetPwdFailure()
    {
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // A failure carries no response map, so a local network-error string is shown
                // instead.
                activity.showMessage( activity.getResources().getString( R.string.NetworkError ) );
            }
        } );
    }
}
