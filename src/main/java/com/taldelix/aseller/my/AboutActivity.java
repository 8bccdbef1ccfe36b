/*
 * About screen: shows the app version, opens the privacy and terms pages in WebViewActivity, runs
 * the update check through AboutPresenter, and offers feedback, log clearing and log sharing. Long
 * presses reveal extra controls: on the title the test-code input, on the cache row the log entry.
 * A submitted code either opens InTestActivity or opens a dialog that sets the mall flag in
 * UserInfo. AboutPresenter starts a version request as soon as it is built and writes to
 * pbChecking and tvMsg from its callbacks, which is why those two views are public.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.NetworkLog;
import com.taldelix.aseller.common.PopupMenuView;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity {

    private AboutPresenter presenter;
    private TextView tvTitle,tvVersion,tvPrivacy,tvService,tvLog,tvAuth;
    public ProgressBar pbChecking;
    public TextView tvMsg;
    private ViewGroup vgCheck,vgFeedback,vgCache,vgInTest;
    private EditText etInTestCode;
    private RoundTextView rtvInTestSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        //view
        tvTitle=(TextView) findViewById(R.id.tv_title);
        tvVersion=(TextView) findViewById(R.id.tv_version);
        vgCheck=(ViewGroup)findViewById(R.id.vg_check);
        vgFeedback=(ViewGroup) findViewById(R.id.vg_feedback);
        tvMsg=(TextView) findViewById(R.id.tv_msg);
        pbChecking=(ProgressBar)findViewById(R.id.pb_checking);
        tvAuth=(TextView) findViewById(R.id.tv_auth);
        vgInTest=(ViewGroup) findViewById(R.id.vg_in_test);
        etInTestCode=(EditText)findViewById(R.id.et_in_test_code);
        rtvInTestSubmit=(RoundTextView)findViewById(R.id.rtv_in_test_submit);
        rtvInTestSubmit.setOnClickListener(this::onClick);
        tvPrivacy=(TextView) findViewById(R.id.tv_privacy);
        tvService=(TextView) findViewById(R.id.tv_service);
        vgCache=(ViewGroup) findViewById(R.id.vg_clean_cache);
        tvLog=(TextView) findViewById(R.id.tv_log);
        {
            tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            tvAuth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        //variable
        int xAppCode= APKVersionInfoUtils.getVersionCode(this);
        String xVersion=APKVersionInfoUtils.getVersionName(this);
        String interfaceType=UserInfo.getInterfaceType();
        // The label has the form "Version: <name> (<interfaceType><code>)", with the interface
        // type and version code joined without a separator.
        tvVersion.setText(getResources().getString(R.string.Version)+": "+xVersion+" ("+interfaceType+xAppCode+")");

        //event
        presenter=new AboutPresenter(this);
        tvTitle.setOnLongClickListener(this::onLongClick);
        vgCheck.setOnClickListener(presenter::clickCheck);
        vgFeedback.setOnClickListener(this::goToFeedback);
        vgCache.setOnClickListener(this::cleanCache);
        vgCache.setOnLongClickListener(this::onLongClick);
        tvLog.setOnClickListener(this::showLog);
        tvService.setOnClickListener(this::onClick);
        tvPrivacy.setOnClickListener(this::onClick);
        tvAuth.setOnClickListener(this::onClick);
    }

    /**
     * Shared click handler for four views, matched by reference.
     */
    public void onClick(View v) {
        if(v==tvPrivacy){
            Intent i=new Intent(this,WebViewActivity.class);
            i.putExtra("Title",getResources().getString(R.string.PrivacyAgreement));
            i.putExtra("URL","https://www.company.example/privacy-policy/");
            startActivity(i);
        }else if(v==tvService){
            Intent i=new Intent(this,WebViewActivity.class);
            i.putExtra("Title",getResources().getString(R.string.TermsOfService));
            i.putExtra("URL","https://www.company.example/terms-of-service/");
            startActivity(i);
        }else if(v==rtvInTestSubmit){
            handleInTestCode(etInTestCode.getText().toString());
            // The input is cleared after every submit, whether or not a code matched.
            etInTestCode.setText("");
        }else if(v==tvAuth){
            Intent intent=new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
            startActivity(intent);
        }
    }
    private void handleInTestCode(String xCode){
        // The first check wins: any input containing the fixed digit sequence opens
        // InTestActivity. Only an exact match with the longer string opens the mall setting
        // dialog, and any other input does nothing.
        if(xCode.indexOf("888550")>-1){
            startActivity(new Intent(this,InTestActivity.class));
        }else if(xCode.equals("#$:aSeller-setting=ServiceVisible$#")){
            showMallEnableSetting();
        }
    }
    /**
     * Either main button saves the choice through UserInfo.setMallVisible and shows a toast that
     * it applies after a restart. The neutral button closes the dialog without changes.
     */
    private void showMallEnableSetting(){
        new AlertDialog.Builder(this)
                .setTitle("是否启用服务商城功能？")
                .setMessage("注意：需重启App后方可生效")
                .setPositiveButton("启用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserInfo.setMallVisible(true);
                            Toast.makeText((AboutActivity.this),"重启App后生效",Toast.LENGTH_SHORT).show();
                        }
                    }
                )
                .setNegativeButton("停用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserInfo.setMallVisible(false);
                        Toast.makeText((AboutActivity.this),"重启App后生效",Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton("忽略",null)
                .create().show();
    }
    //block event
    public void goToFeedback(View view){
        startActivity(new Intent(this,FeedbackActivity.class));
    }

    /**
     * Returning true consumes the long press, so no click follows. On vgCache this keeps the long
     * press that reveals tvLog from also running cleanCache.
     */
    public boolean onLongClick(View v) {
        if(v==tvTitle){
            vgInTest.setVisibility(View.VISIBLE);
        }else if(v==vgCache){
            tvLog.setVisibility(View.VISIBLE);
        }

        return true;
    }

    private void cleanCache(View view) {
        // The result is read by sign: 0 means nothing was cleared, a positive value means success,
        // and a negative value means failure.
        int result=NetworkLog.getInstance().clearLogFiles(this);
        if(result==0){
            showMessage(getResources().getString(R.string.NoClean));
        }else if(result>0){
            showMessage(getResources().getString(R.string.CleanCacheSuccess));
        }else {
            showMessage(getResources().getString(R.string.CleanCacheFailure));
        }
    }

    private void showLog(View view) {
        List<File> list=NetworkLog.getInstance().getLogFiles(this);
        // Does nothing when no log files exist, so no empty popup is shown.
        if(list.size()==0){
            return;
        }
        ArrayList dataList=new ArrayList();
        Map xItem;
        for (File file:list){
            // Each menu entry keeps the file name under "key" for display and the File under
            // "value" for the share step.
            xItem=new HashMap();
            xItem.put("key",file.getName());
            xItem.put("value",file);
            dataList.add(xItem);
        }

        PopupMenuView menu=new PopupMenuView(this);
        menu.setMenuList(dataList,"key");
        menu.setMenuTitle(getResources().getString(R.string.ShareOpen));
        menu.setCompileListener(new Runnable() {
            @Override
            public void run() {
                // selectedObj is one of the HashMaps built above, so its "value" is the chosen
                // File.
                File xFile=(File)((HashMap)menu.selectedObj).get("value");
                shareFile(xFile);
            }
        });
        menu.showOnScreenCenter(this);
    }
    public void shareFile(File file){
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT>= 24) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName()+".fileProvider", file));
        }else{
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // Lets the receiving app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, null));
    }
}
