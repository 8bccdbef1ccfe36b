/*
 * Hosts the main screen: a bottom bar of five tabs, a floating AI shortcut, an overlay for
 * starting a post, and unread badges. Tab clicks are routed through onClick, which swaps fragments
 * in a single container. onCreate binds the views, creates the NavigationPresenter, selects the
 * home tab, lets the presenter finish startup, registers with EventBus and then handles any deep
 * link. Each tab fragment is created once under a tag and afterwards only hidden or shown, with
 * currentFragment tracking the visible one. EventBus messages and the public badge and overlay
 * methods update the bar and the overlay from outside.
 */
package com.taldelix.aseller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldelix.aseller.Ai.AiKeywordActivity;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.home.DashboardsFragment;
import com.taldelix.aseller.login.ResetPwdActivity;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.MomentsFragment;
import com.taldelix.aseller.moment.PostAdvActivity;
import com.taldelix.aseller.moment.PostMomentHelper;
import com.taldelix.aseller.my.MineFragment;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "NavigationActivity";

    private NavigationPresenter presenter = null;
    public ViewGroup vgHome, vgMall, vgChat, vgMy;
    private ImageView ivHome, ivMall, ivChat, ivMy;
    private TextView tvHome, tvMall, tvChat, tvMy;

    private DashboardsFragment dashboardsFragment;
    private MallFragment mallFragment;
    private TUIConversationFragment conversationsFragment;
    private MineFragment mineFragment;
    private MomentsFragment momentsFragment;

    /**
     * Fragment currently shown in frame_layout; it is null until the first tab switch and is
     * compared by identity so that re-selecting the same tab does nothing.
     */
    private Fragment currentFragment;

    /**
     * Overlay for starting a new post; its visibility also decides what the back button does.
     */
    private ViewGroup vgPostView;

    public ViewGroup vgMoment;
    private ImageView ivMoment;
    private TextView tvMoment;

    private ImageView ivMomentDot, ivChatDot;
    private RoundTextView rtvMomentBadge, rtvChatBadge, rtvServiceBadge;

    private PostMomentHelper postMomentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.navigation_activity);

        vgPostView = findViewById(R.id.post_view);

        postMomentHelper = PostMomentHelper.getInstance(this,vgPostView);
        ivMomentDot = findViewById(R.id.iv_moment_dot);
        ivChatDot = findViewById(R.id.iv_chat_dot);
        rtvMomentBadge = findViewById(R.id.rtv_moment_badge);
        rtvChatBadge = findViewById(R.id.rtv_chat_badge);
        rtvServiceBadge = findViewById(R.id.rtv_service_badge);

        vgHome = findViewById(R.id.vg_nav_home);
        ivHome = findViewById(R.id.iv_nav_home);
        tvHome = findViewById(R.id.tv_nav_home);

        vgMall = findViewById(R.id.vg_nav_mall);
        ivMall = findViewById(R.id.iv_nav_mall);
        tvMall = findViewById(R.id.tv_nav_mall);

        vgChat = findViewById(R.id.vg_nav_chat);
        ivChat = findViewById(R.id.iv_nav_chat);
        tvChat = findViewById(R.id.tv_nav_chat);

        vgMy = findViewById(R.id.vg_nav_my);
        ivMy = findViewById(R.id.iv_nav_my);
        tvMy = findViewById(R.id.tv_nav_my);

        vgMoment = findViewById(R.id.vg_nav_moment);
        ivMoment = findViewById(R.id.iv_nav_moment);
        tvMoment = findViewById(R.id.tv_nav_moment);

        vgHome.setOnClickListener(this);
        vgMall.setOnClickListener(this);
        vgChat.setOnClickListener(this);
        vgMy.setOnClickListener(this);
        vgMoment.setOnClickListener(this);

        presenter = new NavigationPresenter(this);

        // The service badge is shown only when the flag info's "new" value is exactly 1, and is
        // hidden otherwise.
        if (ObjectUtil.getInt(UserInfo.getFlagInfo(),"new") == 1) {
            rtvServiceBadge.setVisibility(View.VISIBLE);
        } else {
            rtvServiceBadge.setVisibility(View.GONE);
        }

        // Selecting home through onClick runs the same path as a tap, so the first fragment is
        // added and the home item tinted before the presenter completes startup.
        onClick(vgHome);
        presenter.completeCreate();
        // A value of "1" opens ResetPwdActivity on top of this screen straight away.
        if (UserInfo.getIsInitialization().equals("1")) {
            startActivity(new Intent(this, ResetPwdActivity.class));
        }
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        setStatusTextDarkStyle(true);

        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // during this activity's lifetime.
        EventBus.getDefault().register(this);

        MobSDK.submitPolicyGrantResult(true);

        // Deep links are handled last, after the home tab is in place, so a link to the moment tab
        // replaces it.
        checkIntent();
    }

    private DraggableView draggableView;
    /**
     * Creates the floating view lazily on first need. A tap reaches onClick, which matches no tab
     * for it and so opens AiKeywordActivity; a long press offers to hide it.
     */
    private DraggableView getDraggableView(){
        if(draggableView == null){
            draggableView = new DraggableView(this);
            draggableView.setOnClickListener(this);
            draggableView.setOnLongClickListener(this::onLongClickFloatingView);
        }
        return draggableView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the AI tool flag takes effect when the user
        // returns; hide is called only if the view was ever created.
        if (UserInfo.getAiToolVisible()) {
            getDraggableView().show();
        }else if (draggableView != null) {
            draggableView.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, where the visibility changes and
     * activity starts happen. Codes that match no branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        if (msg.getMsgCode().equals("PostMoment_Start")) {
            hideAddPostView();
        } else if (msg.getMsgCode().equals("PostMoment_Show")) {
            showAddPostView();
        }else if (msg.getMsgCode().equals("AddMaskSuccess")){
            onClick(vgMoment);
        }else if (msg.getMsgCode().equals("PostMoment_Adv")){
            // An advert post closes the overlay first and then opens PostAdvActivity.
            hideAddPostView();
            startActivity(new Intent(this, PostAdvActivity.class));
        }
    }

    /**
     * Back closes the post overlay if it is open; otherwise it launches the home screen, which
     * sends the app to the background instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        if(vgPostView.getVisibility() == View.VISIBLE){
            hideAddPostView();
        }else {
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before any branch on every click, including taps that change nothing and the
        // floating view's tap that opens the AI screen.
        presenter.willTransFragment();

        if (v == vgHome) {
            resetNavBar();
            setNavItemColor(ivHome, tvHome, R.color.nav_blue);
            switchToHome();
        } else if (v == vgMall) {
            // The mall tab switches only when the presenter's mask check passes and a mask id is
            // set; otherwise the bar stays as it was.
            if (presenter.checkMaskInfo()) {
                if (MyMask.getMaskId().length() > 0) {
                    resetNavBar();
                    setNavItemColor(ivMall, tvMall, R.color.nav_blue);
                    switchToMall();
                }
            }
        } else if (v == vgChat) {
            // Chat opens if either check passes; the second check is not evaluated when the first
            // returns true.
            if (presenter.checkMaskInfo() || presenter.checkImState()) {
                resetNavBar();
                setNavItemColor(ivChat, tvChat, R.color.nav_blue);
                switchToConversations();
            }
        } else if (v == vgMy) {
            resetNavBar();
            setNavItemColor(ivMy, tvMy, R.color.nav_blue);
            switchToMy();
        } else if (v == vgMoment){
            resetNavBar();
            setNavItemColor(ivMoment, tvMoment, R.color.nav_blue);
            switchToMoment();
        }else {
            // Any other view that calls this listener, here the floating DraggableView, opens the
            // AI keyword screen.
            startActivity(new Intent(this, AiKeywordActivity.class));
        }
    }

    /**
     * Returning true consumes the long press so that no click follows. Choosing Hide clears the
     * stored visibility flag, so onResume keeps the view hidden afterwards.
     */
    public boolean onLongClickFloatingView(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.HideAiTools).setMessage(R.string.AiToolsVisibleTip).setNegativeButton(R.string.Cancel, null);
        builder.setPositiveButton(R.string.Hide, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserInfo.setAiToolVisible(false);
                draggableView.hide();
            }
        });
        builder.show();
        return true;
    }

    /**
     * Only ACTION_VIEW intents that carry data are handled. For example, path /momentdetail with
     * postId=42 produces the extra initInfo = {"momentInfo":{"id":"42"}} for
     * MomentDetailV2Activity, while an empty or missing postId does nothing.
     */
    private void checkIntent(){
        // deeplink
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if(uri != null){
                String path = uri.getPath();
                // /navigation with fragment=moment opens the moment tab; any other fragment value
                // leaves home selected.
                if (path.equals("/navigation")) {
                    String fragmentName = uri.getQueryParameter("fragment");
                    if(fragmentName != null && fragmentName.equals("moment")){
                        onClick(vgMoment);
                    }
                } else if (path.equals("/momentdetail")) {
                    String postId = uri.getQueryParameter("postId");
                    if(postId == null || postId.length() == 0){
                        return;
                    }
                    Map<String,Object> initInfoMap = new HashMap<>();
                    Map<String,Object> momentInfo = new HashMap<>();
                    momentInfo.put("id",postId);
                    initInfoMap.put("momentInfo",momentInfo);

                    Intent detailIntent = new Intent(this, MomentDetailV2Activity.class);
                    detailIntent.putExtra("initInfo", new Gson().toJson(initInfoMap));
                    startActivity(detailIntent);
                }
            }
        }
    }

    /**
     * Grays all five items so that the caller can tint only the selected one blue.
     */
    private void resetNavBar() {
        setNavItemColor(ivHome, tvHome, R.color.nav_gray);
        setNavItemColor(ivMall, tvMall, R.color.nav_gray);
        setNavItemColor(ivChat, tvChat, R.color.nav_gray);
        setNavItemColor(ivMy, tvMy, R.color.nav_gray);
        setNavItemColor(ivMoment, tvMoment, R.color.nav_gray);
    }

    /**
     * Applies the same color resource to the label text and, through a color filter, to the icon.
     */
    private void setNavItemColor(ImageView iv, TextView tv, int color) {
        tv.setTextColor(getColor(color));
        iv.setColorFilter(ContextCompat.getColor(this, color));
    }

    /**
     * Reselecting the fragment already shown returns early. The lookup by tag reuses a fragment
     * the FragmentManager already holds, for example after the activity is recreated, instead of
     * adding a duplicate; a new fragment is added under the tag only when none is found.
     */
    private void switchToHome() {
        if (currentFragment != null && currentFragment == dashboardsFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        dashboardsFragment = (DashboardsFragment) getSupportFragmentManager().findFragmentByTag("tagHomeFragment");
        if (dashboardsFragment == null) {
            dashboardsFragment = new DashboardsFragment();
            ft.add(R.id.frame_layout, dashboardsFragment, "tagHomeFragment");
        }

        if(currentFragment != null){
            // The previous tab is hidden, not removed, so its state survives the switch.
            ft.hide(currentFragment);
        }
        ft.show(dashboardsFragment);
        currentFragment = dashboardsFragment;
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example when a tab change arrives while the activity is in the
        // background.
        ft.commitAllowingStateLoss();
        // Notifies the fragment each time it becomes the shown tab, because showing a hidden
        // fragment again does not recreate it.
        dashboardsFragment.didAppearView();
    }

    /**
     * Same hide-and-show pattern as switchToHome, but without a notification after the commit.
     */
    private void switchToMall() {

        if (currentFragment != null && currentFragment == mallFragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        mallFragment = (MallFragment) getSupportFragmentManager().findFragmentByTag("tagMallFragment");
        if (mallFragment == null) {
            mallFragment = new MallFragment();
            ft.add(R.id.frame_layout, mallFragment, "tagMallFragment");
        }

        if(currentFragment != null){
            ft.hide(currentFragment);
        }
        ft.show(mallFragment);
        currentFragment = mallFragment;
        ft.commitAllowingStateLoss();
    }

    /**
     * Same pattern for the conversation list fragment from the chat library, kept under its own
     * tag.
     */
    private void switchToConversations() {

        if (currentFragment != null && currentFragment == conversationsFragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        conversationsFragment = (TUIConversationFragment) getSupportFragmentManager().findFragmentByTag("tagConversationFragment");
        if (conversationsFragment == null) {
            conversationsFragment = new TUIConversationFragment();
            ft.add(R.id.frame_layout, conversationsFragment, "tagConversationFragment");
        }
        if(currentFragment != null){
            ft.hide(currentFragment);
        }

        ft.show(conversationsFragment);
        currentFragment = conversationsFragment;
        ft.commitAllowingStateLoss();
    }

    private void switchToMy() {
        if (currentFragment != null && currentFragment == mineFragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("tagMineFragment");
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            ft.add(R.id.frame_layout, mineFragment, "tagMineFragment");
        }

        if(currentFragment != null){
            ft.hide(currentFragment);
        }
        ft.show(mineFragment);
        currentFragment = mineFragment;
        ft.commitAllowingStateLoss();
        // As with home, the fragment is notified each time it is shown.
        mineFragment.didAppearView();
    }

    /**
     * Unlike the other tabs, tapping moment while it is already shown bumps refreshFlag and asks
     * the fragment to refresh, then returns without a transaction.
     */
    private void switchToMoment() {

        if (momentsFragment != null && currentFragment == momentsFragment) {
            momentsFragment.refreshFlag++;
            momentsFragment.refreshCurrentIfNeed();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        momentsFragment = (MomentsFragment) getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        if (momentsFragment == null) {
            momentsFragment = new MomentsFragment();
            ft.add(R.id.frame_layout, momentsFragment, "tagMomentsFragment");
        }

        if(currentFragment != null){
            ft.hide(currentFragment);
        }
        ft.show(momentsFragment);
        currentFragment = momentsFragment;
        ft.commitAllowingStateLoss();

    }

    /**
     * Opens MaskAddActivity; an AddMaskSuccess event, when received, selects the moment tab.
     */
    public void showSetupMaskInfo() {
        Intent intent = new Intent(this, MaskAddActivity.class);
        startActivity(intent);
    }

    /**
     * Empty or "0" hides both badge forms and "dot" shows only the dot. Any other text is shown as
     * a count: for example, "5" puts 5 on the badge and, if the moments fragment exists, passes 5
     * as its unread count.
     */
    public void setMomentBadge(String badge) {
        if (badge.length() == 0 || badge.equals("0")) {
            rtvMomentBadge.setVisibility(View.GONE);
            ivMomentDot.setVisibility(View.GONE);
        } else {
            if (badge.equals("dot")) {
                rtvMomentBadge.setVisibility(View.GONE);
                ivMomentDot.setVisibility(View.VISIBLE);
            } else {
                rtvMomentBadge.setText(badge);
                rtvMomentBadge.setVisibility(View.VISIBLE);
                ivMomentDot.setVisibility(View.GONE);

                if(momentsFragment != null){
                    momentsFragment.setUnreadCount(Integer.parseInt(badge));
                }
            }
        }
    }

    /**
     * Same rules as setMomentBadge, but no count is passed to any fragment.
     */
    public void setChatBadge(String badge) {
        if (badge.length() == 0 || badge.equals("0")) {
            rtvChatBadge.setVisibility(View.GONE);
            ivChatDot.setVisibility(View.GONE);
        } else {
            if (badge.equals("dot")) {
                rtvChatBadge.setVisibility(View.GONE);
                ivChatDot.setVisibility(View.VISIBLE);
            } else {
                rtvChatBadge.setText(badge);
                rtvChatBadge.setVisibility(View.VISIBLE);
                ivChatDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The agreement is stored as the version code in text form, so for code 57 the stored value
     * "57" must match; the dialog therefore appears again after every version change. Both buttons
     * show the overlay, but only OK records the version, so after Cancel the dialog comes back the
     * next time.
     */
    public void showAddPostView() {
        int currentVersionCode = APKVersionInfoUtils.getVersionCode(this);
        if (UserInfo.getPhotoAgreeVersion().equals(currentVersionCode + "")) {
            vgPostView.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.PhotoPermissionTitle).setMessage(R.string.PhotoPermissionDesc).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    vgPostView.setVisibility(View.VISIBLE);
                }
            });
            builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserInfo.setPhotoAgreeVersion(APKVersionInfoUtils.getVersionCode(NavigationActivity.this) + "");
                    vgPostView.setVisibility(View.VISIBLE);
                }
            });
            builder.show();
        }
    }

    public void hideAddPostView() {
        vgPostView.setVisibility(View.GONE);
    }
}
