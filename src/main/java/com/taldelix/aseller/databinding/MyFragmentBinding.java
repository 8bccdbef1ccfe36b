/*
 * Binds the my_fragment layout to typed references to its views. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child id in a fixed order and wraps the tip_view child in its own TipViewBinding.
 * It then either passes every found view to the private constructor or throws, naming the first id
 * it could not find. Callers keep the returned instance and read its public final fields, and
 * getRoot gives the FrameLayout at the top of the tree; each inflate or bind call yields a new
 * object.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.my.RoundProgressBar;

/**
 * Holds one reference per required view of the my_fragment layout plus the root; instances are
 * built only by bind, because the constructor is private.
 */
public final class MyFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed FrameLayout because bind casts the
   * layout's top view to that class, so the layout root must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final, set once by the constructor, and never null after bind returns,
   * because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final CardView cvLogout;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInviteArrow;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestion2;

  @NonNull
  public final RoundProgressBar roundProgressBar1;

  @NonNull
  public final RoundProgressBar roundProgressBar2;

  @NonNull
  public final RoundProgressBar roundProgressBar3;

  @NonNull
  public final RoundProgressBar roundProgressBar4;

  @NonNull
  public final RoundTextView rtvUpgradePlan;

  @NonNull
  public final RoundTextView rtvWithdraw;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Unlike the other fields, this one holds a nested binding built from the tip_view child, not
   * the child view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAffiliateCode;

  @NonNull
  public final TextView tvBillDate;

  @NonNull
  public final TextView tvFloatTitle;

  @NonNull
  public final TextView tvInviteRecord;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvRewardAvailable;

  @NonNull
  public final TextView tvRewardReceived;

  @NonNull
  public final TextView tvRewardSent;

  @NonNull
  public final TextView tvRewardSentTitle;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvTitleSetting;

  @NonNull
  public final LinearLayout vgAccountInfo;

  @NonNull
  public final LinearLayout vgRewardReceived;

  @NonNull
  public final LinearLayout vgRewardSent;

  @NonNull
  public final LinearLayout vgSectionUsage;

  @NonNull
  public final LinearLayout vgSettingAbout;

  @NonNull
  public final LinearLayout vgSettingAutoMessage;

  @NonNull
  public final LinearLayout vgSettingCurrency;

  @NonNull
  public final LinearLayout vgSettingLanguage;

  @NonNull
  public final LinearLayout vgSettingNotification;

  @NonNull
  public final LinearLayout vgSettingSecurity;

  @NonNull
  public final LinearLayout vgSettingTimezone;

  @NonNull
  public final LinearLayout vgTitleReward;

  @NonNull
  public final LinearLayout vgTitleUsage;

  @NonNull
  public final LinearLayout vgUsageMessages;

  @NonNull
  public final LinearLayout vgUsageStatement;

  @NonNull
  public final LinearLayout vgUsageStores;

  @NonNull
  public final LinearLayout vgUsageTeammates;

  /**
   * Takes its arguments in the same order as the fields; many share a type, so swapping two
   * TextView or LinearLayout arguments here or in the call inside bind would still compile yet
   * wire the wrong views.
   */
  private MyFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvLogout,
      @NonNull CardView cvProfile, @NonNull ImageView ivAvatar, @NonNull ImageView ivInviteArrow,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestion2,
      @NonNull RoundProgressBar roundProgressBar1, @NonNull RoundProgressBar roundProgressBar2,
      @NonNull RoundProgressBar roundProgressBar3, @NonNull RoundProgressBar roundProgressBar4,
      @NonNull RoundTextView rtvUpgradePlan, @NonNull RoundTextView rtvWithdraw,
      @NonNull ScrollView scrollView, @NonNull TipViewBinding tipView, @NonNull TextView tvAccount,
      @NonNull TextView tvAffiliateCode, @NonNull TextView tvBillDate,
      @NonNull TextView tvFloatTitle, @NonNull TextView tvInviteRecord, @NonNull TextView tvPlan,
      @NonNull TextView tvRewardAvailable, @NonNull TextView tvRewardReceived,
      @NonNull TextView tvRewardSent, @NonNull TextView tvRewardSentTitle,
      @NonNull TextView tvSince, @NonNull TextView tvTitleSetting,
      @NonNull LinearLayout vgAccountInfo, @NonNull LinearLayout vgRewardReceived,
      @NonNull LinearLayout vgRewardSent, @NonNull LinearLayout vgSectionUsage,
      @NonNull LinearLayout vgSettingAbout, @NonNull LinearLayout vgSettingAutoMessage,
      @NonNull LinearLayout vgSettingCurrency, @NonNull LinearLayout vgSettingLanguage,
      @NonNull LinearLayout vgSettingNotification, @NonNull LinearLayout vgSettingSecurity,
      @NonNull LinearLayout vgSettingTimezone, @NonNull LinearLayout vgTitleReward,
      @NonNull LinearLayout vgTitleUsage, @NonNull LinearLayout vgUsageMessages,
      @NonNull LinearLayout vgUsageStatement, @NonNull LinearLayout vgUsageStores,
      @NonNull LinearLayout vgUsageTeammates) {
    this.rootView = rootView;
    this.cvLogout = cvLogout;
    this.cvProfile = cvProfile;
    this.ivAvatar = ivAvatar;
    this.ivInviteArrow = ivInviteArrow;
    this.ivQuestion = ivQuestion;
    this.ivQuestion2 = ivQuestion2;
    this.roundProgressBar1 = roundProgressBar1;
    this.roundProgressBar2 = roundProgressBar2;
    this.roundProgressBar3 = roundProgressBar3;
    this.roundProgressBar4 = roundProgressBar4;
    this.rtvUpgradePlan = rtvUpgradePlan;
    this.rtvWithdraw = rtvWithdraw;
    this.scrollView = scrollView;
    this.tipView = tipView;
    this.tvAccount = tvAccount;
    this.tvAffiliateCode = tvAffiliateCode;
    this.tvBillDate = tvBillDate;
    this.tvFloatTitle = tvFloatTitle;
    this.tvInviteRecord = tvInviteRecord;
    this.tvPlan = tvPlan;
    this.tvRewardAvailable = tvRewardAvailable;
    this.tvRewardReceived = tvRewardReceived;
    this.tvRewardSent = tvRewardSent;
    this.tvRewardSentTitle = tvRewardSentTitle;
    this.tvSince = tvSince;
    this.tvTitleSetting = tvTitleSetting;
    this.vgAccountInfo = vgAccountInfo;
    this.vgRewardReceived = vgRewardReceived;
    this.vgRewardSent = vgRewardSent;
    this.vgSectionUsage = vgSectionUsage;
    this.vgSettingAbout = vgSettingAbout;
    this.vgSettingAutoMessage = vgSettingAutoMessage;
    this.vgSettingCurrency = vgSettingCurrency;
    this.vgSettingLanguage = vgSettingLanguage;
    this.vgSettingNotification = vgSettingNotification;
    this.vgSettingSecurity = vgSettingSecurity;
    this.vgSettingTimezone = vgSettingTimezone;
    this.vgTitleReward = vgTitleReward;
    this.vgTitleUsage = vgTitleUsage;
    this.vgUsageMessages = vgUsageMessages;
    this.vgUsageStatement = vgUsageStatement;
    this.vgUsageStores = vgUsageStores;
    this.vgUsageTeammates = vgUsageTeammates;
  }

  /**
   * Returns the view that was passed to bind, which on the inflate paths is the freshly inflated
   * layout root, not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only to build the root's layout
    // params; attaching through the inflater would return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    // A caller passing true must supply a non-null parent, because parent.addView runs with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so if a required view is missing, the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the top of an inflated my_fragment tree: the children are looked up
   * below it, and it is cast to FrameLayout when the result is built.
   */
  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves this labeled block early, skipping the constructor call and falling
    // through to the throw while id still holds the failing resource id.
    missingId: {
      id = R.id.cv_logout;
      // findChildViewById returns whatever type the assignment asks for, so if the layout gives
      // cv_logout a class other than CardView, the implicit cast throws ClassCastException here
      // instead of returning null.
      CardView cvLogout = ViewBindings.findChildViewById(rootView, id);
      if (cvLogout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent, only the first one reached is
      // reported; cv_logout, for example, is reported before cv_profile.
      id = R.id.cv_profile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_invite_arrow;
      ImageView ivInviteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteArrow == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question2;
      ImageView ivQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion2 == null) {
        break missingId;
      }

      id = R.id.round_progress_bar1;
      RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar1 == null) {
        break missingId;
      }

      id = R.id.round_progress_bar2;
      RoundProgressBar roundProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar2 == null) {
        break missingId;
      }

      id = R.id.round_progress_bar3;
      RoundProgressBar roundProgressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar3 == null) {
        break missingId;
      }

      id = R.id.round_progress_bar4;
      RoundProgressBar roundProgressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar4 == null) {
        break missingId;
      }

      id = R.id.rtv_upgrade_plan;
      RoundTextView rtvUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpgradePlan == null) {
        break missingId;
      }

      id = R.id.rtv_withdraw;
      RoundTextView rtvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rtvWithdraw == null) {
        break missingId;
      }

      // The scroll view is looked up like any other child; the views after it are found by id
      // anywhere under rootView, whether or not they sit inside this scroll view.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View because the constructor takes the nested binding, not this view,
      // for the tip_view field.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception it raises propagates
      // from here and the ids after tip_view are never checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_affiliate_code;
      TextView tvAffiliateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAffiliateCode == null) {
        break missingId;
      }

      id = R.id.tv_bill_date;
      TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tv_float_title;
      TextView tvFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_record;
      TextView tvInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRecord == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_reward_available;
      TextView tvRewardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAvailable == null) {
        break missingId;
      }

      id = R.id.tv_reward_received;
      TextView tvRewardReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardReceived == null) {
        break missingId;
      }

      id = R.id.tv_reward_sent;
      TextView tvRewardSent = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSent == null) {
        break missingId;
      }

      id = R.id.tv_reward_sent_title;
      TextView tvRewardSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSentTitle == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_title_setting;
      TextView tvTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetting == null) {
        break missingId;
      }

      // Starts the LinearLayout group; adding a new required id means adding a lookup in this
      // block, a field, a constructor parameter and an argument, all in matching order.
      id = R.id.vg_account_info;
      LinearLayout vgAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAccountInfo == null) {
        break missingId;
      }

      id = R.id.vg_reward_received;
      LinearLayout vgRewardReceived = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardReceived == null) {
        break missingId;
      }

      id = R.id.vg_reward_sent;
      LinearLayout vgRewardSent = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardSent == null) {
        break missingId;
      }

      id = R.id.vg_section_usage;
      LinearLayout vgSectionUsage = ViewBindings.findChildViewById(rootView, id);
      if (vgSectionUsage == null) {
        break missingId;
      }

      id = R.id.vg_setting_about;
      LinearLayout vgSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingAbout == null) {
        break missingId;
      }

      id = R.id.vg_setting_auto_message;
      LinearLayout vgSettingAutoMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingAutoMessage == null) {
        break missingId;
      }

      id = R.id.vg_setting_currency;
      LinearLayout vgSettingCurrency = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingCurrency == null) {
        break missingId;
      }

      id = R.id.vg_setting_language;
      LinearLayout vgSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingLanguage == null) {
        break missingId;
      }

      id = R.id.vg_setting_notification;
      LinearLayout vgSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingNotification == null) {
        break missingId;
      }

      id = R.id.vg_setting_security;
      LinearLayout vgSettingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingSecurity == null) {
        break missingId;
      }

      id = R.id.vg_setting_timezone;
      LinearLayout vgSettingTimezone = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingTimezone == null) {
        break missingId;
      }

      id = R.id.vg_title_reward;
      LinearLayout vgTitleReward = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleReward == null) {
        break missingId;
      }

      id = R.id.vg_title_usage;
      LinearLayout vgTitleUsage = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleUsage == null) {
        break missingId;
      }

      id = R.id.vg_usage_messages;
      LinearLayout vgUsageMessages = ViewBindings.findChildViewById(rootView, id);
      if (vgUsageMessages == null) {
        break missingId;
      }

      id = R.id.vg_usage_statement;
      LinearLayout vgUsageStatement = ViewBindings.findChildViewById(rootView, id);
      if (vgUsageStatement == null) {
        break missingId;
      }

      id = R.id.vg_usage_stores;
      LinearLayout vgUsageStores = ViewBindings.findChildViewById(rootView, id);
      if (vgUsageStores == null) {
        break missingId;
      }

      id = R.id.vg_usage_teammates;
      LinearLayout vgUsageTeammates = ViewBindings.findChildViewById(rootView, id);
      if (vgUsageTeammates == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no argument here can be null; the
      // FrameLayout cast on the root is the one check left to pass.
      return new MyFragmentBinding((FrameLayout) rootView, cvLogout, cvProfile, ivAvatar,
          ivInviteArrow, ivQuestion, ivQuestion2, roundProgressBar1, roundProgressBar2,
          roundProgressBar3, roundProgressBar4, rtvUpgradePlan, rtvWithdraw, scrollView,
          binding_tipView, tvAccount, tvAffiliateCode, tvBillDate, tvFloatTitle, tvInviteRecord,
          tvPlan, tvRewardAvailable, tvRewardReceived, tvRewardSent, tvRewardSentTitle, tvSince,
          tvTitleSetting, vgAccountInfo, vgRewardReceived, vgRewardSent, vgSectionUsage,
          vgSettingAbout, vgSettingAutoMessage, vgSettingCurrency, vgSettingLanguage,
          vgSettingNotification, vgSettingSecurity, vgSettingTimezone, vgTitleReward, vgTitleUsage,
          vgUsageMessages, vgUsageStatement, vgUsageStores, vgUsageTeammates);
    }
    // Reached only through a break; getResourceName turns the stored int into a readable name, so
    // the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_plan, the message ends with id/tv_plan after the package prefix, in the
    // package:type/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
