/*
 * Gives typed, non-null references to the views of the trademark_detail_activity layout, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each required child by id, stops at the first
 * one absent, and hands all of them to the private constructor. The view under tip_view is wrapped
 * in its own TipViewBinding instead of being kept as a plain View. Every field is final and set
 * once, so an instance never changes after it is built.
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

/**
 * The ViewBinding contract is met only through getRoot. All other access goes through the public
 * final fields, which are never null because bind refuses to build an instance when any view is
 * missing.
 */
public final class TrademarkDetailActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed FrameLayout because bind casts the root
   * it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvOper;

  @NonNull
  public final CardView cvTrademarkType1;

  @NonNull
  public final CardView cvTrademarkType2;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivTrademark;

  @NonNull
  public final RoundTextView rtvChat;

  @NonNull
  public final RoundTextView rtvUploadReceipt;

  /**
   * Holds the binding of the view found under R.id.tip_view, so that view's children are reached
   * as tipView fields with no further lookups.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvApplyId;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvKinds;

  @NonNull
  public final TextView tvLawyer;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvModifyPrice;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  /**
   * tvRecord1 to tvRecord3 and vgRecord1 to vgRecord3 are numbered sets, but each is looked up on
   * its own. Removing any one of them from the layout makes bind fail even if the rest are still
   * there.
   */
  @NonNull
  public final TextView tvRecord1;

  @NonNull
  public final TextView tvRecord2;

  @NonNull
  public final TextView tvRecord3;

  @NonNull
  public final TextView tvRegisterDate;

  @NonNull
  public final TextView tvRegisterId;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrademarkName;

  @NonNull
  public final TextView tvTrademarkNameEn;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvView2;

  @NonNull
  public final TextView tvView3;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final LinearLayout vgOrderInfo;

  @NonNull
  public final LinearLayout vgRecord1;

  @NonNull
  public final LinearLayout vgRecord2;

  @NonNull
  public final LinearLayout vgRecord3;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check. Several parameters share a type, so arguments passed in the wrong order would
   * still compile and would simply bind the wrong views.
   */
  private TrademarkDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvOper,
      @NonNull CardView cvTrademarkType1, @NonNull CardView cvTrademarkType2,
      @NonNull ImageView ivNavBack, @NonNull ImageView ivTrademark,
      @NonNull RoundTextView rtvChat, @NonNull RoundTextView rtvUploadReceipt,
      @NonNull TipViewBinding tipView, @NonNull TextView tvApplicant, @NonNull TextView tvApplyDate,
      @NonNull TextView tvApplyId, @NonNull TextView tvBuy, @NonNull TextView tvEmail,
      @NonNull TextView tvKinds, @NonNull TextView tvLawyer, @NonNull TextView tvLink,
      @NonNull TextView tvLocation, @NonNull TextView tvModifyPrice, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPhone, @NonNull TextView tvPrice, @NonNull TextView tvRecord1,
      @NonNull TextView tvRecord2, @NonNull TextView tvRecord3, @NonNull TextView tvRegisterDate,
      @NonNull TextView tvRegisterId, @NonNull TextView tvSell, @NonNull TextView tvTitle,
      @NonNull TextView tvTrademarkName, @NonNull TextView tvTrademarkNameEn,
      @NonNull TextView tvView1, @NonNull TextView tvView2, @NonNull TextView tvView3,
      @NonNull LinearLayout vgBottom, @NonNull LinearLayout vgOrderInfo,
      @NonNull LinearLayout vgRecord1, @NonNull LinearLayout vgRecord2,
      @NonNull LinearLayout vgRecord3) {
    this.rootView = rootView;
    this.cvOper = cvOper;
    this.cvTrademarkType1 = cvTrademarkType1;
    this.cvTrademarkType2 = cvTrademarkType2;
    this.ivNavBack = ivNavBack;
    this.ivTrademark = ivTrademark;
    this.rtvChat = rtvChat;
    this.rtvUploadReceipt = rtvUploadReceipt;
    this.tipView = tipView;
    this.tvApplicant = tvApplicant;
    this.tvApplyDate = tvApplyDate;
    this.tvApplyId = tvApplyId;
    this.tvBuy = tvBuy;
    this.tvEmail = tvEmail;
    this.tvKinds = tvKinds;
    this.tvLawyer = tvLawyer;
    this.tvLink = tvLink;
    this.tvLocation = tvLocation;
    this.tvModifyPrice = tvModifyPrice;
    this.tvPayStatus = tvPayStatus;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvRecord1 = tvRecord1;
    this.tvRecord2 = tvRecord2;
    this.tvRecord3 = tvRecord3;
    this.tvRegisterDate = tvRegisterDate;
    this.tvRegisterId = tvRegisterId;
    this.tvSell = tvSell;
    this.tvTitle = tvTitle;
    this.tvTrademarkName = tvTrademarkName;
    this.tvTrademarkNameEn = tvTrademarkNameEn;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
    this.tvView3 = tvView3;
    this.vgBottom = vgBottom;
    this.vgOrderInfo = vgOrderInfo;
    this.vgRecord1 = vgRecord1;
    this.vgRecord2 = vgRecord2;
    this.vgRecord3 = vgRecord3;
  }

  /**
   * Returns the same root view that bind received, the parent of every other bound view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is therefore created without
   * layout params from any parent and is left unattached, so the caller must place it.
   */
  @NonNull
  public static TrademarkDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException. A non-null parent is used even when attachToParent is false, so
   * that the root gets layout params from it.
   */
  @NonNull
  public static TrademarkDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and the view is added separately below because LayoutInflater.inflate
    // with true returns the parent rather than the layout's root. bind would then receive the
    // parent and cast it to FrameLayout.
    View root = inflater.inflate(R.layout.trademark_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every listed id, whether it came from inflate or from an
   * existing hierarchy. The root itself must be a FrameLayout, or the final cast throws
   * ClassCastException even after all lookups have succeeded.
   */
  @NonNull
  public static TrademarkDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this labeled block so its value survives a break. Each step writes id
    // before searching, so after any break it still holds the id of the view that was not found,
    // and a single exit path below handles every miss.
    missingId: {
      id = R.id.cv_oper;
      // findChildViewById searches the descendants of rootView and returns null on no match. A
      // null result is the only reason this block exits early.
      CardView cvOper = ViewBindings.findChildViewById(rootView, id);
      if (cvOper == null) {
        break missingId;
      }

      id = R.id.cv_trademark_type1;
      CardView cvTrademarkType1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTrademarkType1 == null) {
        break missingId;
      }

      id = R.id.cv_trademark_type2;
      CardView cvTrademarkType2 = ViewBindings.findChildViewById(rootView, id);
      if (cvTrademarkType2 == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_trademark;
      ImageView ivTrademark = ViewBindings.findChildViewById(rootView, id);
      if (ivTrademark == null) {
        break missingId;
      }

      id = R.id.rtv_chat;
      RoundTextView rtvChat = ViewBindings.findChildViewById(rootView, id);
      if (rtvChat == null) {
        break missingId;
      }

      id = R.id.rtv_upload_receipt;
      RoundTextView rtvUploadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rtvUploadReceipt == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View because it is only passed on to TipViewBinding.bind.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs only after the null check above, so TipViewBinding.bind never receives null. The
      // resulting nested binding, not the View, is what the constructor stores.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_applicant;
      TextView tvApplicant = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_apply_date;
      TextView tvApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_apply_id;
      TextView tvApplyId = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyId == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_kinds;
      TextView tvKinds = ViewBindings.findChildViewById(rootView, id);
      if (tvKinds == null) {
        break missingId;
      }

      id = R.id.tv_lawyer;
      TextView tvLawyer = ViewBindings.findChildViewById(rootView, id);
      if (tvLawyer == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_modify_price;
      TextView tvModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_record1;
      TextView tvRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord1 == null) {
        break missingId;
      }

      id = R.id.tv_record2;
      TextView tvRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord2 == null) {
        break missingId;
      }

      id = R.id.tv_record3;
      TextView tvRecord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord3 == null) {
        break missingId;
      }

      id = R.id.tv_register_date;
      TextView tvRegisterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDate == null) {
        break missingId;
      }

      id = R.id.tv_register_id;
      TextView tvRegisterId = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterId == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trademark_name;
      TextView tvTrademarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrademarkName == null) {
        break missingId;
      }

      id = R.id.tv_trademark_name_en;
      TextView tvTrademarkNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTrademarkNameEn == null) {
        break missingId;
      }

      id = R.id.tv_view1;
      TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.tv_view2;
      TextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      id = R.id.tv_view3;
      TextView tvView3 = ViewBindings.findChildViewById(rootView, id);
      if (tvView3 == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vg_order_info;
      LinearLayout vgOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderInfo == null) {
        break missingId;
      }

      id = R.id.vg_record1;
      LinearLayout vgRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (vgRecord1 == null) {
        break missingId;
      }

      id = R.id.vg_record2;
      LinearLayout vgRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (vgRecord2 == null) {
        break missingId;
      }

      id = R.id.vg_record3;
      LinearLayout vgRecord3 = ViewBindings.findChildViewById(rootView, id);
      if (vgRecord3 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order must match the
      // constructor's parameter list exactly, because most arguments are TextViews and a swap
      // would go unnoticed by the compiler.
      return new TrademarkDetailActivityBinding((FrameLayout) rootView, cvOper, cvTrademarkType1,
          cvTrademarkType2, ivNavBack, ivTrademark, rtvChat, rtvUploadReceipt, binding_tipView,
          tvApplicant, tvApplyDate, tvApplyId, tvBuy, tvEmail, tvKinds, tvLawyer, tvLink,
          tvLocation, tvModifyPrice, tvPayStatus, tvPhone, tvPrice, tvRecord1, tvRecord2, tvRecord3,
          tvRegisterDate, tvRegisterId, tvSell, tvTitle, tvTrademarkName, tvTrademarkNameEn,
          tvView1, tvView2, tvView3, vgBottom, vgOrderInfo, vgRecord1, vgRecord2, vgRecord3);
    }
    // Reached only through a break, with id holding the first missing view in lookup order. For
    // example, if the layout lacks tv_lawyer but every view checked before it exists, id is
    // R.id.tv_lawyer and getResourceName yields a name of the form package:id/tv_lawyer. Views
    // after it are never checked, so a second missing one shows up only once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a half-filled binding. The local
    // String missingId does not clash with the block label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
