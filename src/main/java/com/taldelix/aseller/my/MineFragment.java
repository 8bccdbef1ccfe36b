/*
 * Shows the user's own profile page: it inflates the layout, keeps its widgets in public fields
 * that MinePresenter writes to, and routes taps on them to other screens. Creating the view builds
 * a MinePresenter and calls completeCreate, which fills the widgets from cached data. Each
 * onResume then calls didAppearView, which asks the presenter to reload from the network. All
 * navigation goes through onClick, which compares the tapped view against the stored widget
 * references; some targets receive extras that select a role or a tab.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.Mall.MallOrdersActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.login.LoginActivity;
import com.taldelix.aseller.moment.CommunityProfileActivity;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.moment.MoreInfoActivity;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    /**
     * Created in onCreateView and null until then, which is why didAppearView checks it before
     * use.
     */
    private MinePresenter presenter;
    /**
     * Widget fields are public so MinePresenter can set their text and visibility directly; they
     * are assigned in onCreateView and must not be touched before it runs.
     */
    public ImageView ivQRCode;
    public ImageView ivSetting;
    public ImageView ivAvatar;
    public ImageView ivAuth;
    public TextView tvNickname;
    public TextView tvAreaFlag;
    public TextView tvCompany;
    public TextView tvApply;
    public RoundTextView rtvSellerTag;
    public TextView tvNums;
    public TextView tvBillDate;
    public TextView tvPlan;
    public ImageView ivQuestion;
    public CardView cvMyPlan;
    public CardView cvMyBought;
    public CardView cvMySold;
    public TextView tvUnpaid;
    public TextView tvProgressing;
    public TextView tvAllOrders;
    public TextView tvPending;
    public TextView tvReceived;
    public TextView tvRefund;
    public TextView tvRewardReceived;
    public TextView tvRewardSent;
    public TextView tvRewardAvailable;
    private RoundTextView rtvWithdraw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);

        // Every lookup has to finish before the presenter is created below, because completeCreate
        // writes to these fields at once.
        ivQRCode = view.findViewById(R.id.iv_qr);
        ivSetting = view.findViewById(R.id.iv_setting);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivAuth = view.findViewById(R.id.iv_auth);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvAreaFlag = view.findViewById(R.id.tv_area_flag);
        tvCompany = view.findViewById(R.id.tv_company);
        tvApply = view.findViewById(R.id.tv_apply);
        rtvSellerTag = view.findViewById(R.id.rtv_level);
        tvNums = view.findViewById(R.id.tv_num);
        tvBillDate = view.findViewById(R.id.tv_bill_date);
        tvPlan = view.findViewById(R.id.tv_plan);
        ivQuestion = view.findViewById(R.id.iv_question);
        cvMyPlan = view.findViewById(R.id.cv_my_plan);
        cvMyBought = view.findViewById(R.id.cv_my_bought);
        cvMySold = view.findViewById(R.id.cv_my_sold);
        tvUnpaid = view.findViewById(R.id.tv_unpaid);
        tvProgressing = view.findViewById(R.id.tv_progressing);
        tvAllOrders = view.findViewById(R.id.tv_all_orders);
        tvPending = view.findViewById(R.id.tv_pending);
        tvReceived = view.findViewById(R.id.tv_received);
        tvRefund = view.findViewById(R.id.tv_refund);
        tvRewardReceived = view.findViewById(R.id.tv_reward_received);
        tvRewardSent = view.findViewById(R.id.tv_reward_sent);
        tvRewardAvailable = view.findViewById(R.id.tv_reward_available);
        rtvWithdraw = view.findViewById(R.id.rtv_withdraw);

        // All listeners share onClick, which tells the sources apart by reference; a widget added
        // here also needs a branch there, or taps on it do nothing.
        ivQRCode.setOnClickListener(this::onClick);
        ivSetting.setOnClickListener(this::onClick);
        ivAvatar.setOnClickListener(this::onClick);
        tvNickname.setOnClickListener(this::onClick);
        tvApply.setOnClickListener(this::onClick);
        tvPlan.setOnClickListener(this::onClick);
        ivQuestion.setOnClickListener(this::onClick);
        cvMyBought.setOnClickListener(this::onClick);
        cvMySold.setOnClickListener(this::onClick);
        tvRewardReceived.setOnClickListener(this::onClick);
        tvRewardSent.setOnClickListener(this::onClick);
        rtvWithdraw.setOnClickListener(this::onClick);

        // Built after the widget fields are set, since completeCreate fills them from cached user
        // data before the view is returned.
        presenter = new MinePresenter(this);
        presenter.completeCreate();

        return view;
    }

    /**
     * Matches the tapped view by identity against the stored widgets; avatar and nickname share
     * one branch and open the same profile screen.
     */
    public void onClick(View view) {
        if (view == ivQRCode) {
            Intent intent = new Intent(getActivity(), InviteActivity.class);
            startActivity(intent);
        } else if (view == ivSetting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (view == ivAvatar || view == tvNickname) {
            Intent intent = new Intent(getContext(), CommunityProfileActivity.class);
            startActivity(intent);
        } else if (view == tvApply) {
            Intent intent = new Intent(getContext(), MoreInfoActivity.class);
            startActivity(intent);
        } else if (view == tvPlan) {
            Intent intent = new Intent(getContext(), MyPlanActivity.class);
            startActivity(intent);
        } else if (view == ivQuestion) {
            showRewardRule();
        } else if (view == cvMyBought) {
            Intent intent = new Intent(getContext(), MallOrdersActivity.class);
            // The role extra selects which order list opens: 2 for this bought card and 1 for the
            // sold card below.
            intent.putExtra("role", 2);
            startActivity(intent);
        } else if (view == cvMySold) {
            Intent intent = new Intent(getContext(), MallOrdersActivity.class);
            intent.putExtra("role", 1);
            startActivity(intent);
        } else if (view == tvRewardReceived) {
            Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
            // selectedTabIndex picks the opening tab of the reward record screen: 0 for received
            // here, 1 for sent below.
            intent.putExtra("selectedTabIndex", 0);
            startActivity(intent);
        } else if (view == tvRewardSent) {
            Intent intent = new Intent(getActivity(), RewardRecordActivity.class);
            intent.putExtra("selectedTabIndex", 1);
            startActivity(intent);
        } else if (view == rtvWithdraw) {
            goWithdrawView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first display right after
        // onCreateView, so network data is reloaded each time the page becomes visible.
        didAppearView();
    }

    public void didAppearView() {
        Log.e("MyFragment", "did appear view");
        // The null check covers a call made before onCreateView has created the presenter.
        if (presenter != null) presenter.refresh();
    }

    private void showRewardRule() {
        // The null listener on the OK button means the button only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.RewardRules)
                .setMessage(R.string.PointExplain)
                .setPositiveButton("OK", null)
                .show();
    }

    public void goWithdrawView() {
        // An empty mask info map sends the user to MaskAddActivity instead of withdrawal, so the
        // withdraw button never opens WithdrawActivity while MyMask holds no info.
        if (MyMask.getInfo().size() == 0) {
            startActivity(new Intent(getContext(), MaskAddActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        startActivity(intent);
    }

    public void goAffiliateView() {}

    public void goLoginView() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
        // LoginActivity in the task instead of stacking another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
