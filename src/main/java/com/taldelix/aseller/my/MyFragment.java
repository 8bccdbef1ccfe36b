/*
 * Builds the account screen: a profile card, usage progress bars, reward points and a settings
 * list, with a floating title that follows the scroll position. onCreateView binds every view and
 * sends all taps to one onClick, which tells views apart by reference. It fills the email and join
 * date from UserInfo, then creates a MyPresenter with this fragment and calls completeCreate.
 * Loading the rest is left to the presenter: onResume calls didAppearView, which asks it to
 * refresh and set up reward info each time the page shows. Two posted tasks record the offsets of
 * the usage and setting titles, and onScrollChange compares the scroll position against them.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.plan.PlanActivity;

public class MyFragment extends BaseFragment {
    // 顶部
    private CardView cvProfile; // 点击卡片收起、展开
    public ImageView ivAvatar; // 头像
    public TextView tvAffiliateRecord; // 邀请返现记录
    public TextView tvBillDate, tvPlan, tvSince, tvAccount; // 当前套餐
    public TextView tvFloatTitle;   // 跟随标题
    public TextView tvAffiliateCode;  // 推广码，长按复制
    private ImageView ivQuestion; // 推广码tip
    private RoundTextView rtvUpgradePlan; // 升级按钮，点击进套餐页
    public RoundProgressBar rpb1, rpb2, rpb3, rpb4; // 4个进度条
    public TextView tvRewardReceived, tvRewardSent, tvRewardAvailable; // 积分显示
    public ViewGroup vgRewardReceived, vgRewardSent; // 点击进入兑换记录
    public ImageView ivProfileArrow;
    private ImageView ivQuestion2;
    private RoundTextView rtvWithdraw; // 提现

    private CardView cvLogout;
    private ScrollView scrollView;
    public ViewGroup vgSectionUsage; // usage区域
    public ViewGroup vgTitleUsage; // 正常的usage标题
    /**
     * Holds the Y offset of the usage title, read after layout. Scroll positions from here on show
     * the Usage title. It stays 0 until the posted task in onCreateView runs.
     */
    private float usageX;
    // 设置
    public ViewGroup vgAccountInfo;
    public ViewGroup vgAutoMessage;
    public ViewGroup vgSecurity;
    public ViewGroup vgUsageStores, vgUsageTeammates, vgUsageMessages, vgUsageStatement;
    public TextView tvTitleSetting; // 正常的setting标题
    public ViewGroup vgLanguage, vgCurrency, vgNotification, vgTimezone, vgAbout;
    /**
     * Holds the Y offset of the setting title. Scroll positions at or past it show the Settings
     * title.
     */
    private float settingX;

    private MyPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment, container, false);

        cvProfile = view.findViewById(R.id.cv_profile);
        vgSectionUsage = view.findViewById(R.id.vg_section_usage);
        tvFloatTitle = view.findViewById(R.id.tv_float_title);
        scrollView = view.findViewById(R.id.scroll_view);
        vgTitleUsage = view.findViewById(R.id.vg_title_usage);
        tvTitleSetting = view.findViewById(R.id.tv_title_setting);

        tvAccount = view.findViewById(R.id.tv_account);
        tvSince = view.findViewById(R.id.tv_since);

        tvPlan = view.findViewById(R.id.tv_plan);
        tvBillDate = view.findViewById(R.id.tv_bill_date);

        ivAvatar = view.findViewById(R.id.iv_avatar); // 头像
        tvAffiliateCode = view.findViewById(R.id.tv_affiliate_code);
        ivQuestion = view.findViewById(R.id.iv_question);
        rtvUpgradePlan = view.findViewById(R.id.rtv_upgrade_plan);

        rpb1 = view.findViewById(R.id.round_progress_bar1); // Stores
        rpb2 = view.findViewById(R.id.round_progress_bar2); // Teammates
        rpb3 = view.findViewById(R.id.round_progress_bar3); // Messages matched
        rpb4 = view.findViewById(R.id.round_progress_bar4); // Statements

        vgSecurity = view.findViewById(R.id.vg_setting_security);

        vgUsageStores = view.findViewById(R.id.vg_usage_stores);
        vgUsageTeammates = view.findViewById(R.id.vg_usage_teammates);
        vgUsageMessages = view.findViewById(R.id.vg_usage_messages);
        vgUsageStatement = view.findViewById(R.id.vg_usage_statement);

        vgAutoMessage = view.findViewById(R.id.vg_setting_auto_message);
        vgCurrency = view.findViewById(R.id.vg_setting_currency);
        vgNotification = view.findViewById(R.id.vg_setting_notification);
        vgLanguage = view.findViewById(R.id.vg_setting_language);
        vgAbout = view.findViewById(R.id.vg_setting_about);
        vgTimezone = view.findViewById(R.id.vg_setting_timezone);
        cvLogout = view.findViewById(R.id.cv_logout);

        tvAffiliateRecord = view.findViewById(R.id.tv_invite_record);
        ivProfileArrow = view.findViewById(R.id.iv_invite_arrow);
        vgAccountInfo = view.findViewById(R.id.vg_account_info);
        rtvWithdraw = view.findViewById(R.id.rtv_withdraw);
        tvRewardReceived = view.findViewById(R.id.tv_reward_received);
        tvRewardSent = view.findViewById(R.id.tv_reward_sent);
        tvRewardAvailable = view.findViewById(R.id.tv_reward_available);
        vgRewardReceived = view.findViewById(R.id.vg_reward_received);
        vgRewardSent = view.findViewById(R.id.vg_reward_sent);
        ivQuestion2 = view.findViewById(R.id.iv_question2);

        // 注册事件
        tvAffiliateCode.setOnLongClickListener(this::onLongClick);

        // Every click listener points at the same onClick, which compares the clicked view against
        // these fields. A new clickable view therefore also needs its own branch there.
        cvProfile.setOnClickListener(this::onClick);
        ivQuestion.setOnClickListener(this::onClick);
        ivQuestion2.setOnClickListener(this::onClick);
        vgSecurity.setOnClickListener(this::onClick);

        vgUsageStores.setOnClickListener(this::onClick);
        vgUsageTeammates.setOnClickListener(this::onClick);
        vgUsageMessages.setOnClickListener(this::onClick);
        vgUsageStatement.setOnClickListener(this::onClick);

        vgAutoMessage.setOnClickListener(this::onClick);
        vgCurrency.setOnClickListener(this::onClick);
        vgNotification.setOnClickListener(this::onClick);
        vgLanguage.setOnClickListener(this::onClick);
        vgAbout.setOnClickListener(this::onClick);
        vgTimezone.setOnClickListener(this::onClick);
        cvLogout.setOnClickListener(this::onClick);

        rtvUpgradePlan.setOnClickListener(this::onClick);
        tvAffiliateRecord.setOnClickListener(this::onClick);
        ivAvatar.setOnClickListener(this::onClick);

        rtvWithdraw.setOnClickListener(this::onClick);
        vgRewardReceived.setOnClickListener(this::onClick);
        vgRewardSent.setOnClickListener(this::onClick);

        // 进度条设置
        rpb1.setMax(100);
        rpb2.setMax(100);
        rpb3.setMax(100);
        rpb4.setMax(100);

        // set account, since text
        String email = UserInfo.getEmail();
        // Email and createAt are shown only when they are non-empty. Otherwise the layout's own
        // text stays.
        if (EmptyUtil.isNotEmpty(email)) {
            tvAccount.setText(email);
        }

        String createAt = UserInfo.getCreateAt();
        if (EmptyUtil.isNotEmpty(createAt)) {
            // Only the first ten characters of createAt are kept for the since text.
            tvSince.setText(createAt.substring(0, 10));
        }

        // 进度条填充颜色
        rpb1.setFrontColor(Color.parseColor("#339DFB"));
        rpb2.setFrontColor(Color.parseColor("#FF7C00"));
        rpb3.setFrontColor(Color.parseColor("#E41403"));
        rpb4.setFrontColor(Color.parseColor("#339DFB"));

        // 滚动监听，切换跟随标题
        scrollView.setOnScrollChangeListener(this::onScrollChange);

        // The presenter is created after all views are bound and all listeners are set, so every
        // view field is filled when it receives this fragment and completeCreate runs.
        presenter = new MyPresenter(this);
        presenter.completeCreate();

        // 计算依据
        vgTitleUsage.post(new Runnable() {
            // Posting defers the read until the view has been laid out. While both offsets are
            // still 0, any scroll position shows Settings, because scrollY is never below 0.
            @Override
            public void run() {
                // 在这里获取y坐标的位置
                usageX = vgTitleUsage.getY(); // 获取相对于父视图的y坐标
            }
        });

        // This is the same deferred read for the setting title. settingX must be larger than
        // usageX, or the Usage band in onScrollChange is empty and Usage is never shown.
        tvTitleSetting.post(new Runnable() {
            @Override
            public void run() {
                // 在这里获取y坐标的位置
                settingX = tvTitleSetting.getY(); // 获取相对于父视图的y坐标
            }
        });
        return view;
    }

    // onClick
    public void onClick(View view) {
        // Each branch compares by reference against a stored field, and a view matching none of
        // them does nothing. Some branches open a screen directly, while others hand the tap to
        // the presenter or to a helper method.
        if (view == ivQuestion) {
            showAffiliateTip();

        } else if (view == ivQuestion2) {
            showRewardRule();

        } else if (view == vgSecurity) {
            startActivity(new Intent(getActivity(), SecurityActivity.class));

        } else if (view == vgUsageStatement) {
            // The usage rows are passed to the presenter instead of opening a screen here.
            presenter.clickStatementUsageView();

        } else if (view == vgUsageStores) {
            presenter.clickStoresUsageView();

        } else if (view == vgUsageTeammates) {
            presenter.clickTeammatesUsageView();

        } else if (view == vgAutoMessage |
                view == vgUsageMessages) {
            // The auto-message setting row and the messages usage row end in the same presenter
            // call.
            presenter.clickMessagesUsageView();

        } else if (view == vgLanguage) {
            startActivity(new Intent(getActivity(), LanguageActivity.class));

        } else if (view == vgCurrency) {
            startActivity(new Intent(getActivity(), CurrencyActivity.class));

        } else if (view == vgNotification) {
            startActivity(new Intent(getActivity(), NotificationSettingActivity.class));

        } else if (view == vgAbout) {
            startActivity(new Intent(getActivity(), AboutActivity.class));

        } else if (view == vgTimezone) {
            startActivity(new Intent(getActivity(), TimezoneActivity.class));

        } else if (view == cvLogout) {
            presenter.clickLogout();

        } else if (view == rtvUpgradePlan) {
            startActivity(new Intent(getActivity(), PlanActivity.class));

        } else if (view == tvAffiliateRecord) {
            goAffiliateView();

        } else if (view == cvProfile) {
            presenter.switchExpand();

        } else if (view == ivAvatar) {
            goInviteView();

        } else if (view == rtvWithdraw) {
            goWithdrawView();

        } else if (view == vgRewardReceived) {
            // Both reward rows open the same record screen. The selectedTabIndex extra picks the
            // tab: 0 for received and 1 for sent.
            Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
            intent.putExtra("selectedTabIndex", 0);
            startActivity(intent);

        } else if (view == vgRewardSent) {
            Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
            intent.putExtra("selectedTabIndex", 1);
            startActivity(intent);
        }
    }

    // 页面显示触发
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the data reloads whenever the page comes back into view,
        // not only after it is first created.
        didAppearView();
    }

    // 页面显示，刷新数据和积分信息
    public void didAppearView() {
        Log.e("MyFragment", "did appear view");
        // The null check covers a call made before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.refresh();
            presenter.setupRewardInfo();
        }
    }

    private void showRewardRule() {
        // The dialog has only an OK button with no listener, so tapping it just dismisses the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.RewardRules)
                .setMessage(R.string.PointExplain)
                .setPositiveButton("OK", null)
                .show();
    }

    private void showAffiliateTip() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.AboutAffiliate)
                .setMessage(R.string.AboutAffiliateTip)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Picks the floating title from three bands of scrollY: below usageX shows Profile, from
     * usageX up to settingX shows Usage, and settingX onward shows Settings. For example, with
     * usageX 600 and settingX 1500, scrollY 800 shows Usage and scrollY 1500 shows Settings.
     */
    private void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 按滚动位置切换跟随标题：profile、usage、setting
        if (scrollY < usageX) {
            tvFloatTitle.setText(R.string.Profile);
        } else if (scrollY < settingX) {
            tvFloatTitle.setText(R.string.Usage);
        } else {
            tvFloatTitle.setText(R.string.Settings);
        }
    }

    private boolean onLongClick(View view) {
        // Only the affiliate code view is handled, and its currently shown text is copied as plain
        // text. Returning true consumes the long press so no click follows it; returning false
        // leaves other views to default handling.
        if (view == tvAffiliateCode) {
            // 获取剪贴板管理器服务
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // 创建一个新的ClipData对象
            ClipData clip = ClipData.newPlainText("Label", tvAffiliateCode.getText());

            // 将此数据添加到剪贴板
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getResources().getString(R.string.MyAffiliateCode) + "copied.", Toast.LENGTH_SHORT).show();

            return true;
        }

        return false;
    }

    public void goAffiliateView() {
        startActivity(new Intent(getActivity(), AffiliateActivity.class));
    }

    public void goInviteView() {
        startActivity(new Intent(getActivity(), InviteActivity.class));
    }

    public void goWithdrawView() {
        // With no entries in MyMask.getInfo, the user is sent to add one first. The withdraw
        // screen opens only once at least one entry exists.
        if (MyMask.getInfo().size() == 0) {
            startActivity(new Intent(getContext(), MaskAddActivity.class));
        } else {
            startActivity(new Intent(getActivity(), WithdrawActivity.class));
        }
    }

    public void goLoginView() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // If a LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings it forward and
        // finishes every activity above it, instead of stacking a new login screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
