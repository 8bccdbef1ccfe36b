/*
 * Binds the views of the moment_detail_v2_activity layout to typed final fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required id in a fixed order, wraps two included
 * sub-layouts in their own binding classes, and throws on the first id it cannot find. An instance
 * therefore exists only when every field resolved, and getRoot returns the FrameLayout that was
 * inflated or passed in.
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

import com.taldelix.aseller.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once by the private constructor. A binding keeps pointing at the
 * views it was bound to, even if the hierarchy changes later.
 */
public final class MomentDetailV2ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDetailComment;

  @NonNull
  public final ImageView ivDetailLike;

  @NonNull
  public final ImageView ivDetailReward;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavShare;

  /**
   * Nested binding built by MomentItemV2Binding.bind on the view found under moment_view_layout.
   * Its own fields are searched below that view rather than below this root.
   */
  @NonNull
  public final MomentItemV2Binding momentViewLayout;

  @NonNull
  public final TabLayout tabs;

  /**
   * Nested binding built by TipViewBinding.bind on the view found under tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgCommentsContainer;

  @NonNull
  public final LinearLayout vgLikesContainer;

  /**
   * Private, so an instance can only come from bind, which passes a non-null value for every
   * argument.
   */
  private MomentDetailV2ActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDetailComment, @NonNull ImageView ivDetailLike,
      @NonNull ImageView ivDetailReward, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivNavShare, @NonNull MomentItemV2Binding momentViewLayout,
      @NonNull TabLayout tabs, @NonNull TipViewBinding tipView, @NonNull TextView tvBottom1,
      @NonNull TextView tvBottom2, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgCommentsContainer, @NonNull LinearLayout vgLikesContainer) {
    this.rootView = rootView;
    this.ivDetailComment = ivDetailComment;
    this.ivDetailLike = ivDetailLike;
    this.ivDetailReward = ivDetailReward;
    this.ivNavBack = ivNavBack;
    this.ivNavShare = ivNavShare;
    this.momentViewLayout = momentViewLayout;
    this.tabs = tabs;
    this.tipView = tipView;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvTitle = tvTitle;
    this.vgCommentsContainer = vgCommentsContainer;
    this.vgLikesContainer = vgLikesContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so bind runs on the layout's own root
   * and parent only supplies layout parameters to the inflater. When attachToParent is true, the
   * root is added afterwards with addView, so parent must then be non-null.
   */
  @NonNull
  public static MomentDetailV2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_detail_v2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below. If both iv_nav_back and tabs are absent, the message names
   * iv_nav_back because its lookup runs first. The root must be a FrameLayout, or the final cast
   * fails with ClassCastException.
   */
  @NonNull
  public static MomentDetailV2ActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_detail_comment;
      ImageView ivDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailComment == null) {
        break missingId;
      }

      id = R.id.iv_detail_like;
      ImageView ivDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailLike == null) {
        break missingId;
      }

      id = R.id.iv_detail_reward;
      ImageView ivDetailReward = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReward == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_nav_share;
      ImageView ivNavShare = ViewBindings.findChildViewById(rootView, id);
      if (ivNavShare == null) {
        break missingId;
      }

      id = R.id.moment_view_layout;
      View momentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentViewLayout == null) {
        break missingId;
      }
      // Binding the nested layout here means a missing id inside it throws from
      // MomentItemV2Binding.bind with that inner id. This happens before tabs and the later ids of
      // this layout are checked.
      MomentItemV2Binding binding_momentViewLayout = MomentItemV2Binding.bind(momentViewLayout);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_bottom1;
      TextView tvBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom2;
      TextView tvBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_comments_container;
      LinearLayout vgCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgCommentsContainer == null) {
        break missingId;
      }

      id = R.id.vg_likes_container;
      LinearLayout vgLikesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLikesContainer == null) {
        break missingId;
      }

      return new MomentDetailV2ActivityBinding((FrameLayout) rootView, ivDetailComment,
          ivDetailLike, ivDetailReward, ivNavBack, ivNavShare, binding_momentViewLayout, tabs,
          binding_tipView, tvBottom1, tvBottom2, tvTitle, vgCommentsContainer, vgLikesContainer);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
