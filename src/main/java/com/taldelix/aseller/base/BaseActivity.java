/*
 * Base class for screens, offering status bar styling, window-inset helpers, keyboard control, a
 * route to the login screen and an overlay for loading and timed messages. The overlay views are
 * looked up lazily by the ids tip_view, base_pb and tv_base_tip in the subclass layout and then
 * cached. A layout must contain them before any showLoading or showMessage call. Timed messages
 * are hidden by tasks on one Timer that switch back to the UI thread, and onDestroy cancels that
 * Timer. onResume registers the screen as the top activity, shows any "startMsg" extra (as toLogin
 * sets) and wires an iv_nav_back button to onClickBack.
 */
package com.taldelix.aseller.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity {
    private View contentViewGroup;
    private ViewGroup baseTipView;
    private ProgressBar basePb;
    private TextView tvBaseTip;
    private Timer baseTipTimer;
    private ImageView ivNavBack;

    /*
     * 将状态栏设置透明
     * */
    protected void setStatusBarFullTransparent() {
        // On 21 and up the translucent flag is cleared and the bar is painted fully transparent
        // while the layout extends under it; 19 and 20 only offer the translucent flag.
        if (Build.VERSION.SDK_INT >= 21) {// 21表示5.0
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {// 19表示4.4
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Keeps FLAG_TRANSLUCENT_STATUS on 21 and up, so the system draws its tinted scrim instead of
     * full transparency, while the layout still extends under the bar.
     */
    protected void setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {// 21表示5.0
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else if (Build.VERSION.SDK_INT >= 19) {// 19表示4.4
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Each call replaces the whole visibility flag set. true sets LIGHT_STATUS_BAR for dark icons
     * and drops LAYOUT_STABLE; false clears the light flag again.
     */
    public void setStatusTextDarkStyle(boolean isDark) {
        if (isDark) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置根布局参数
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The first child of android.R.id.content is the subclass root layout, cached in
        // contentViewGroup, which setDrawerLayoutFitSystemWindow shares. Call this after
        // setContentView, or getChildAt(0) yields null and this line throws.
        if (contentViewGroup == null)
            contentViewGroup = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * 抽屉DrawerLayout的处理
     */
    protected void setDrawerLayoutFitSystemWindow(){
        // Acts only on API 19; every other level leaves the layout untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (contentViewGroup == null)
                contentViewGroup = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
            //DrawerLayout
            if (contentViewGroup instanceof DrawerLayout){
                DrawerLayout drawerLayout = (DrawerLayout)contentViewGroup;
                drawerLayout.setClipToPadding(true);
                drawerLayout.setFitsSystemWindows(false);
                // Each drawer child stops fitting system windows and gets a fixed 20-pixel top
                // padding instead; the value is raw pixels, not dp.
                for (int i = 0, count = drawerLayout.getChildCount(); i < count; i++) {
                    View child = drawerLayout.getChildAt(i);
                    child.setFitsSystemWindows(false);
                    child.setPadding(0,20,0,0);
                }
            }
        }
    }

    /*
     * 错误信息提示框设置
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the application-wide top activity follows whichever screen is in
        // front.
        MainApplication.getInstance().setTopActivity(this);
        String startMsg = getIntent().getStringExtra("startMsg");
        if (EmptyUtil.isNotEmpty(startMsg)) {
            showMessage(startMsg);
            // The extra is replaced with an empty string after showing, so a later resume on the
            // same intent reads "" instead of the message.
            getIntent().putExtra("startMsg", "");
        }
        // Looked up until found; a layout without iv_nav_back repeats the lookup on every resume.
        if (ivNavBack == null) {
            ivNavBack = findViewById(R.id.iv_nav_back);
            if (ivNavBack != null) {
                ivNavBack.setOnClickListener(this::onClickBack);
            }
        }
    }

    /**
     * 公用返回上一步
     * @param view
     */
    public void onClickBack(View view) {
        // Subclasses may override this to change what the shared back button does.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling discards pending hide tasks so none touch views after destroy; nulling lets
        // getBaseTipTimer create a fresh Timer if needed.
        if (baseTipTimer != null) {
            baseTipTimer.cancel();
            baseTipTimer = null;
        }
    }

    /**
     * 打开软键盘
     * @param editText
     */
    public void showKeyboard(EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭键盘事件
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The decor view token closes the keyboard whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 跳转到登陆界面
     */
    public void toLogin(String errMsg) {
        // This screen is not finished, so it stays in the back stack beneath the login screen.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("startMsg", errMsg);
        this.startActivity(intent);
    }

    /**
     * loading setting
     */
    private ViewGroup getBaseTipView() {
        // Throws if the layout lacks tip_view. The click listener makes the overlay clickable, so
        // it consumes taps and blocks the views beneath while shown.
        if (baseTipView == null) {
            baseTipView = findViewById(R.id.tip_view);
            baseTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("Tip View", "In tip view, unable click!");
                }
            });
        }
        return baseTipView;
    }
    private ProgressBar getBasePb() {
        if (basePb == null) {
            View tipView = getBaseTipView();
            // Both child views are found inside the overlay and cached on first use.
            basePb = tipView.findViewById(R.id.base_pb);
        }
        return basePb;
    }
    private TextView getTvBaseTip() {
        if (tvBaseTip == null) {
            View tipView = getBaseTipView();
            tvBaseTip = tipView.findViewById(R.id.tv_base_tip);
        }
        return tvBaseTip;
    }
    private Timer getBaseTipTimer() {
        if (baseTipTimer == null)
            baseTipTimer = new Timer();
        return baseTipTimer;
    }

    public void showLoading() {
        String showTip = getResources().getString(R.string.PleaseWait);
        this.showLoading(showTip);
    }
    /**
     * The spinner shows and the overlay stays until hideLoading; no timer is involved.
     */
    public void showLoading(String showTip) {
        getTvBaseTip().setText(showTip);
        getBasePb().setVisibility(View.VISIBLE);
        getBaseTipView().setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Hides the whole overlay, message included; hide tasks already scheduled still run later.
        getBaseTipView().setVisibility(View.GONE);
    }
    public void showMessage(int stringId) {
        // Shown for the default of 2000 ms.
        this.showMessage(getString(stringId), 2000, null);
    }
    public void showMessage(String showTip) {
        this.showMessage(showTip, 2000, null);
    }
    public void showMessage(String showTip, int miliSecond) {
        this.showMessage(showTip, miliSecond, null);
    }
    /**
     * A new call does not cancel pending tasks, so whichever task is due first hides the overlay;
     * afterRun runs right after that hide.
     */
    public void showMessage(String showTip, int miliSecond, final Runnable afterRun){
        getTvBaseTip().setText(showTip);
        getBasePb().setVisibility(View.GONE);
        getBaseTipView().setVisibility(View.VISIBLE);

        getBaseTipTimer().schedule(new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's background thread, and views may only change on
                // the UI thread.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBaseTipView().setVisibility(View.GONE);
                        if(afterRun != null)
                            afterRun.run();
                    }
                });
            }
        }, miliSecond);
    }
}
