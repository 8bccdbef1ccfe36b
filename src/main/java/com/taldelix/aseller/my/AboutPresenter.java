/*
 * Runs the app update check for AboutActivity. The constructor requests version info at once, and
 * clickCheck sends it again while showing the progress bar. Each model callback posts to the UI
 * thread and hides the progress bar. On success, handleVersionInfo compares the server's version
 * number with the installed code. When the app is up to date it shows a message; otherwise it
 * shows an update dialog, which can be cancelled only if the installed code is at least the forced
 * version.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.CommonUtils;

public class AboutPresenter {
    private AboutModel model;
    private AboutActivity activity;

    public AboutPresenter(AboutActivity activity){
        this.activity=activity;
        model=new AboutModel(this);
        model.doGetVersionInfo();
    }

    public void clickCheck(View view){
        activity.pbChecking.setVisibility(View.VISIBLE);
        activity.tvMsg.setVisibility(View.INVISIBLE);
        model.doGetVersionInfo();
    }
    private void handleVersionInfo(){
        activity.pbChecking.setVisibility(View.GONE);
        activity.tvMsg.setVisibility(View.VISIBLE);

        int xAppCode= APKVersionInfoUtils.getVersionCode(activity);
        // Example: installed 35 and server 35 gives the latest-version message. Server 36 with
        // forced 30 gives a cancelable dialog. Forced 36 makes 36 <= 35 false, so the dialog has
        // no cancel button.
        if(xAppCode>=model.getResultVersionData_versionNumber()){
            activity.tvMsg.setText(R.string.NowLatestVersionMsg);
            Toast.makeText((activity),R.string.NowLatestVersionMsg,Toast.LENGTH_SHORT).show();
            return;
        }
        String xMsg=model.getResultVersionData_versionContent();
        if(CommonUtils.isChinese()){
            xMsg=model.getResultVersionData_versionContent_cn();
        }
        boolean xCancelable=(model.getResultVersionData_forceVersionNumber()<=xAppCode);
        AlertDialog.Builder builder=new AlertDialog.Builder(activity)
            .setTitle(R.string.AppUpdateTitle).setMessage(xMsg).setPositiveButton(R.string.DownloadUpgrade,null);
        if(xCancelable){
            builder.setNeutralButton(R.string.Cancel,null);
        }
        // Checked before creating the dialog so nothing is shown on an activity that is being
        // closed.
        if(activity.isFinishing()){
            return;
        }
        AlertDialog alertDialog=builder.create();
        // getButton only returns the button once the dialog is shown, hence onShow. Setting the
        // click listener directly on the button replaces the dialog's own handler, so tapping
        // Download opens the page but leaves the dialog open, and a forced update stays on screen.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btn_ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://www.company.example/aSeller_scanDownload.html"));
                        activity.startActivity(intent);
                    }
                });
            }
        });

        // When false, the back key and taps outside the dialog do not close it.
        alertDialog.setCancelable(xCancelable);
        alertDialog.show();
    }
    public void onClickDialogUpdate(DialogInterface dialog, int which){
        Intent intent=new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.company.example/aSeller_scanDownload.html"));
        activity.startActivity(intent);
    }
    public void getVersionInfoSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbChecking.setVisibility(View.GONE);
                activity.tvMsg.setVisibility(View.VISIBLE);
                handleVersionInfo();
            }
        });
    }
    public void getVersionInfoError(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbChecking.setVisibility(View.GONE);
                activity.tvMsg.setVisibility(View.VISIBLE);
                activity.showMessage(model.getResultVersionMsg());
            }
        });
    }
    public void getVersionInfoFailure(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pbChecking.setVisibility(View.GONE);
                activity.tvMsg.setVisibility(View.VISIBLE);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
