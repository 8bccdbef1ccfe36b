/*
 * Gives typed, null-checked access to the views of the proof_detail_activity layout. The inflate
 * overloads inflate that layout and pass the root to bind. bind finds each required child by id,
 * wraps tip_view in a TipViewBinding, and builds the binding. The first missing child makes bind
 * throw a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

/**
 * Created only through bind, because the constructor is private. Its final fields keep the views
 * found at bind time.
 */
public final class ProofDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvOpt;

  /**
   * Stores the nested binding built from the tip_view child, not the raw view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvExpressAddress;

  @NonNull
  public final TextView tvMaker;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuotations;

  @NonNull
  public final TextView tvRecreate;

  @NonNull
  public final TextView tvRequire1;

  @NonNull
  public final TextView tvRequire2;

  @NonNull
  public final TextView tvRequire3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgChat;

  @NonNull
  public final LinearLayout vgFilesContainer;

  /**
   * Typed as the AndroidX ViewPager, so the layout must use that class under view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments must match the order of the call in bind. Most are TextViews, so a swap would
   * compile and wire the wrong text to a field.
   */
  private ProofDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvOpt, @NonNull TipViewBinding tipView, @NonNull TextView tvApplicant,
      @NonNull TextView tvExpressAddress, @NonNull TextView tvMaker, @NonNull TextView tvModel,
      @NonNull TextView tvProgress, @NonNull TextView tvQuotations, @NonNull TextView tvRecreate,
      @NonNull TextView tvRequire1, @NonNull TextView tvRequire2, @NonNull TextView tvRequire3,
      @NonNull TextView tvTitle, @NonNull FrameLayout vgChat,
      @NonNull LinearLayout vgFilesContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.rtvOpt = rtvOpt;
    this.tipView = tipView;
    this.tvApplicant = tvApplicant;
    this.tvExpressAddress = tvExpressAddress;
    this.tvMaker = tvMaker;
    this.tvModel = tvModel;
    this.tvProgress = tvProgress;
    this.tvQuotations = tvQuotations;
    this.tvRecreate = tvRecreate;
    this.tvRequire1 = tvRequire1;
    this.tvRequire2 = tvRequire2;
    this.tvRequire3 = tvRequire3;
    this.tvTitle = tvTitle;
    this.vgChat = vgChat;
    this.vgFilesContainer = vgFilesContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root rather than the parent. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.proof_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in constructor order and stops at the first null. Example: if tv_model is missing,
   * the lookups from iv_nav_back up to tv_maker succeed, then id holds R.id.tv_model when the
   * block is left, and the message names tv_model.
   */
  @NonNull
  public static ProofDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_opt;
      RoundTextView rtvOpt = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpt == null) {
        break missingId;
      }

      // Only its presence is checked here. TipViewBinding.bind is then given the found view, and
      // its result is what gets stored.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_applicant;
      TextView tvApplicant = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicant == null) {
        break missingId;
      }

      id = R.id.tv_express_address;
      TextView tvExpressAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressAddress == null) {
        break missingId;
      }

      id = R.id.tv_maker;
      TextView tvMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvMaker == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_quotations;
      TextView tvQuotations = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotations == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tv_require1;
      TextView tvRequire1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire1 == null) {
        break missingId;
      }

      id = R.id.tv_require2;
      TextView tvRequire2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire2 == null) {
        break missingId;
      }

      id = R.id.tv_require3;
      TextView tvRequire3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_chat;
      FrameLayout vgChat = ViewBindings.findChildViewById(rootView, id);
      if (vgChat == null) {
        break missingId;
      }

      id = R.id.vg_files_container;
      LinearLayout vgFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgFilesContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById casts to the assigned type here, so a view of another class under
      // view_pager throws ClassCastException instead of taking the null path.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root must be a FrameLayout, or the cast
      // throws.
      return new ProofDetailActivityBinding((FrameLayout) rootView, ivNavBack, rtvOpt,
          binding_tipView, tvApplicant, tvExpressAddress, tvMaker, tvModel, tvProgress,
          tvQuotations, tvRecreate, tvRequire1, tvRequire2, tvRequire3, tvTitle, vgChat,
          vgFilesContainer, viewPager);
    }
    // id still holds the last id tried, so the name comes from the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
