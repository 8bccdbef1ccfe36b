/*
 * Launch screen that decides where the user goes. On every start it compares the stored agreement
 * version with the app's version code and shows a blocking terms dialog if they differ; once that
 * is settled, switchActivity sends users without a token to login and others to
 * NavigationActivity, sometimes after a timed full-screen ad. The ad state (skipLaunchAdv,
 * advSeconds and vgAdv's visibility) is shared between the UI thread and a background countdown.
 * Because clickSkip only acts while vgAdv is visible and then hides it, the skip button and the
 * timer's end cannot both start navigation.
 */
package com.taldelix.aseller;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.ImageUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;
import java.util.Map;

public class MainActivity extends AppCompatActivity
{
    /**
     * Set to true before the first ad attempt. This makes the ad show at most once per activity
     * instance, even though onStart, and with it switchActivity, can run again.
     */
    private boolean skipLaunchAdv = false;
    /**
     * Kept so that clickAgree can dismiss the dialog that showAgreeIfNeed created.
     */
    private AlertDialog agreeDialog;

    private ViewGroup vgAdv;
    private ImageView ivAdv;
    private RoundTextView rtvSkip;
    private Map launchAdv;
    // 秒数
    private int advSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        vgAdv = findViewById(R.id.vg_adv);
        ivAdv = findViewById(R.id.iv_adv);
        rtvSkip = findViewById(R.id.rtv_skip);

        // Both the skip label and a tap anywhere on the ad container end the ad. A tap on the
        // container also opens the banner target.
        rtvSkip.setOnClickListener(this::clickSkip);
        vgAdv.setOnClickListener(this::clickLaunchAdv);

        // Lets content draw behind a transparent status bar: translucency is cleared, the layout
        // is extended under the bar and the window paints the bar background itself.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
        // Turns off fit-to-system-windows on the root content child, so no status-bar padding is
        // inserted above the layout.
        contentView.getChildAt(0).setFitsSystemWindows(false);

        // setSystemUiVisibility replaces the whole flag set. After this call the flags are
        // LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR (dark icons), and the LAYOUT_STABLE set above no
        // longer applies.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only reports the change: it shows the new locale in a short toast and logs the full
        // configuration.
        Toast.makeText(this,  "onConfigurationChanged language change " + newConfig.locale.toString(), Toast.LENGTH_SHORT).show();
        Log.d("devlog", "onConfigurationChanged newConfig:" + newConfig.toString());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // This check runs on every start, so a user who has not agreed for this version code sees
        // the dialog again after returning to the activity.
        if(!showAgreeIfNeed())
        {
            switchActivity();
        }
    }

    private boolean showAgreeIfNeed()
    {
        // Example: with version code 130 the stored value must be exactly "130". An older value
        // such as "129" therefore brings the dialog back after an update.
        int appVersion = APKVersionInfoUtils.getVersionCode(this);
        String userAgreeVersion = UserInfo.getAgreeVersion();
        if(userAgreeVersion.equals(appVersion + ""))
        {
            return false;
        }

        LayoutInflater tipInflater = LayoutInflater.from(this);
        View tipLayout = tipInflater.inflate(R.layout.once_tip, null);
        TextView tvService = tipLayout.findViewById(R.id.tv_service);
        tvService.setOnClickListener(this::showService);

        TextView tvPrivacy = tipLayout.findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this::showPrivacy);

        TextView tvNot = tipLayout.findViewById(R.id.tv_not);
        tvNot.setOnClickListener(this::clickNot);

        TextView tvAgree = tipLayout.findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this::clickAgree);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(tipLayout);
        // The dialog is not cancelable, so only the Agree or Not buttons can close the flow; the
        // two links open web pages on top of it.
        builder.setCancelable(false);
        agreeDialog = builder.show();

        return true;
    }

    private void showService(View view)
    {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.TermsOfService));
        intent.putExtra("URL", "https://www.vendor.example/terms-of-service/");
        startActivity(intent);
    }

    private void showPrivacy(View view)
    {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.PrivacyAgreement));
        intent.putExtra("URL", "https://www.vendor.example/privacy-policy");
        startActivity(intent);
    }

    private void clickNot(View view)
    {
        // Declining finishes the activity without storing anything, so the dialog appears again on
        // the next launch.
        finish();
    }

    private void clickAgree(View view)
    {
        // The current version code is stored only after agreement, and navigation then continues
        // exactly as if no dialog had been needed.
        agreeDialog.hide();
        int appVersion = APKVersionInfoUtils.getVersionCode(this);
        UserInfo.setAgreeVersion(appVersion + "");

        switchActivity();
    }

    private void switchActivity()
    {
        Intent intent;
        // Crash reporting is initialized every time this runs, which is after agreement, never
        // before it.
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        String token = UserInfo.getToken();
        // An empty stored token means there is no session, so login is opened directly and the ad
        // is never considered.
        if(EmptyUtil.isEmpty(token))
        {
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        else
        {
            if(!skipLaunchAdv)
            {
                skipLaunchAdv = true;
                // If an ad is shown, navigation is postponed until clickSkip runs, either from the
                // skip label or from the end of the countdown.
                if(showLaunchAdv())
                {
                    return;
                }
            }

            intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
        }
    }

    private void clickSkip(View view)
    {
        // The visibility check means only the first caller moves on to navigation; hiding the
        // container afterwards turns any later call into a no-op.
        if(vgAdv.getVisibility() == View.VISIBLE)
        {
            switchActivity();
            vgAdv.setVisibility(View.GONE);
        }
    }

    private void clickLaunchAdv(View view)
    {
        Map launchAdvInfo = UserInfo.getLaunchAdvInfo();

        String url = ObjectUtil.getString(launchAdvInfo, "banner_url");
        // With no banner URL a tap on the ad does nothing, and the countdown keeps running.
        if(url.length() == 0)
        {
            return;
        }

        // Ends the ad and starts navigation first, so the banner target opens on top of
        // NavigationActivity.
        clickSkip(null);
        if(!url.contains("https://") && !url.contains("http://"))
        {
            url = "https://" + url;
        }

        // Type 1 opens the URL in the in-app web view titled with banner_name, and type 2 hands it
        // to any app that handles ACTION_VIEW. Any other type only performs the skip above.
        int type = ObjectUtil.getInt(launchAdvInfo, "banner_type");
        if(type == 1)
        {
            Intent intent = new Intent(this, WebViewActivity.class);
            String title = ObjectUtil.getString(launchAdvInfo, "banner_name");
            intent.putExtra("Title", title);
            intent.putExtra("URL", url);
            startActivity(intent);
        }
        else if(type == 2)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private boolean showLaunchAdv()
    {
        Map launchAdvInfo = UserInfo.getLaunchAdvInfo();
        // An empty stored ad map means there is no ad, so the caller goes straight to navigation.
        if(launchAdvInfo.size() == 0)
        {
            return false;
        }

        long start = ObjectUtil.getLong(launchAdvInfo, "start_time");
        long end = ObjectUtil.getLong(launchAdvInfo, "end_time");
        // Times are compared in seconds, so the current milliseconds are divided by 1000. Both
        // bounds are exclusive: with start 1000 and end 2000, the ad shows for now from 1001 to
        // 1999.
        long now = (new Date().getTime()) / 1000;
        if(start < now && now < end)
        {
            ImageUtil.loadImage(ivAdv, R.mipmap.default_moment_large,
                    ObjectUtil.getString(launchAdvInfo, "banner_img_url"));

            advSeconds = ObjectUtil.getInt(launchAdvInfo, "seconds");
            // A missing or zero duration falls back to 5 seconds.
            if(advSeconds == 0)
            {
                advSeconds = 5;
            }

            vgAdv.setVisibility(View.VISIBLE);
            startAdvTimer();
            return true;
        }

        return false;
    }

    private void startAdvTimer()
    {
        // The countdown runs on a background executor so that the sleeps do not block the UI
        // thread. All view changes are posted back with runOnUiThread.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // advSeconds is decremented only inside the posted UI runnable, so the loop ends
                // only after a posted update has brought it to zero.
                while(advSeconds > 0)
                {
                    try
                    {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The label shows the current count before it is lowered. A
                                // 5-second ad therefore shows 5, 4, 3, 2, 1 at roughly one-second
                                // intervals.
                                rtvSkip.setText(advSeconds + " | " + getString(R.string.Skip));
                                advSeconds = advSeconds - 1;
                            }
                        });
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

                // When the count runs out, the same skip path as a manual tap is used. If the user
                // already skipped, vgAdv is gone and this call does nothing.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        clickSkip(null);
                    }
                });
            }
        });
    }
}
