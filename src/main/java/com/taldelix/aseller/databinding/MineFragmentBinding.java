/*
 * Binds the mine_fragment layout, which has a FrameLayout root, to typed fields for its cards,
 * icons, RoundTextView labels, text views, one LinearLayout and an included tip view. Both inflate
 * overloads inflate the layout and then call bind, which resolves every child by ID in a fixed
 * sequence and builds the binding only if all are found. The tip view is not stored as a plain
 * View. bind wraps it in a TipViewBinding, so its children are reached through that object's
 * fields. A missing view ends binding with a NullPointerException that names the view's resource.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to FrameLayout, so this layout's root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvMyBought;

  @NonNull
  public final CardView cvMyPlan;

  @NonNull
  public final CardView cvMySold;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final RoundTextView rtvWithdraw;

  /**
   * This field is a nested binding, not a view. bind builds it by passing the view found under
   * tip_view to TipViewBinding.bind.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAllOrders;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvBillDate;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvProgressing;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRewardAvailable;

  @NonNull
  public final TextView tvRewardReceived;

  @NonNull
  public final TextView tvRewardSent;

  @NonNull
  public final TextView tvUnpaid;

  @NonNull
  public final LinearLayout vgTitleReward;

  /**
   * Private, so every instance comes from bind, which supplies only views it has found and checked
   * for null.
   */
  private MineFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvMyBought,
      @NonNull CardView cvMyPlan, @NonNull CardView cvMySold, @NonNull ImageView ivAuth,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivQr, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivSetting, @NonNull RoundTextView rtvLevel,
      @NonNull RoundTextView rtvWithdraw, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAllOrders, @NonNull TextView tvApply, @NonNull TextView tvAreaFlag,
      @NonNull TextView tvBillDate, @NonNull TextView tvCompany, @NonNull TextView tvNickname,
      @NonNull TextView tvNum, @NonNull TextView tvPending, @NonNull TextView tvPlan,
      @NonNull TextView tvProgressing, @NonNull TextView tvReceived, @NonNull TextView tvRefund,
      @NonNull TextView tvRewardAvailable, @NonNull TextView tvRewardReceived,
      @NonNull TextView tvRewardSent, @NonNull TextView tvUnpaid,
      @NonNull LinearLayout vgTitleReward) {
    this.rootView = rootView;
    this.cvMyBought = cvMyBought;
    this.cvMyPlan = cvMyPlan;
    this.cvMySold = cvMySold;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.rtvLevel = rtvLevel;
    this.rtvWithdraw = rtvWithdraw;
    this.tipView = tipView;
    this.tvAllOrders = tvAllOrders;
    this.tvApply = tvApply;
    this.tvAreaFlag = tvAreaFlag;
    this.tvBillDate = tvBillDate;
    this.tvCompany = tvCompany;
    this.tvNickname = tvNickname;
    this.tvNum = tvNum;
    this.tvPending = tvPending;
    this.tvPlan = tvPlan;
    this.tvProgressing = tvProgressing;
    this.tvReceived = tvReceived;
    this.tvRefund = tvRefund;
    this.tvRewardAvailable = tvRewardAvailable;
    this.tvRewardReceived = tvRewardReceived;
    this.tvRewardSent = tvRewardSent;
    this.tvUnpaid = tvUnpaid;
    this.vgTitleReward = vgTitleReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater returns the fragment layout rather than
    // parent. When attachToParent is true, the root is added on the next lines instead.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each lookup stores its ID in id first, so a failed lookup can break out and
    // the code after the block reports exactly which ID was absent. Lookups follow the field
    // declaration order. If several views are missing, the earliest in that order is the one
    // named, for example cv_my_bought ahead of tv_unpaid.
    missingId: {
      id = R.id.cv_my_bought;
      CardView cvMyBought = ViewBindings.findChildViewById(rootView, id);
      if (cvMyBought == null) {
        break missingId;
      }

      id = R.id.cv_my_plan;
      CardView cvMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvMyPlan == null) {
        break missingId;
      }

      id = R.id.cv_my_sold;
      CardView cvMySold = ViewBindings.findChildViewById(rootView, id);
      if (cvMySold == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.rtv_withdraw;
      RoundTextView rtvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rtvWithdraw == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Typed as a plain View because the wrapper built from it, not the view itself, is what gets
      // stored.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Wrapping happens here, between the tip_view lookup and the tv_all_orders lookup. Whatever
      // TipViewBinding.bind does therefore runs before any later view is checked. The wrapper, not
      // the raw view, is what goes to the constructor.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_all_orders;
      TextView tvAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrders == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_area_flag;
      TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFlag == null) {
        break missingId;
      }

      id = R.id.tv_bill_date;
      TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_progressing;
      TextView tvProgressing = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressing == null) {
        break missingId;
      }

      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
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

      id = R.id.tv_unpaid;
      TextView tvUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaid == null) {
        break missingId;
      }

      id = R.id.vg_title_reward;
      LinearLayout vgTitleReward = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleReward == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded: 3 cards, 5 images, 2 RoundTextViews, the tip
      // view, 16 TextViews and 1 LinearLayout. The arguments follow the constructor's parameter
      // order, so adding a view means changing the field, the constructor and this call together.
      return new MineFragmentBinding((FrameLayout) rootView, cvMyBought, cvMyPlan, cvMySold, ivAuth,
          ivAvatar, ivQr, ivQuestion, ivSetting, rtvLevel, rtvWithdraw, binding_tipView, tvAllOrders,
          tvApply, tvAreaFlag, tvBillDate, tvCompany, tvNickname, tvNum, tvPending, tvPlan,
          tvProgressing, tvReceived, tvRefund, tvRewardAvailable, tvRewardReceived, tvRewardSent,
          tvUnpaid, vgTitleReward);
    }
    // Only the break paths get here, with id still holding the ID of the failed lookup.
    // getResourceName turns that ID into the resource's full name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
