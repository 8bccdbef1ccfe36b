/*
 * Binds the navigation_activity layout, whose root is a FrameLayout. It keeps twenty-three public
 * references: twenty-one plain views and two included sub-layouts. The sub-layouts under post_view
 * and tip_view are stored as their own binding objects, not as views. Both inflate overloads defer
 * to bind, which resolves the ids in a fixed order and wraps each include once it is found. Bind
 * builds the instance only if no lookup came back null; otherwise it throws, naming the id that
 * failed.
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
import com.taldelix.aseller.common.RoundTextView;

public final class NavigationActivityBinding implements ViewBinding {
  /**
   * Bind casts the root to FrameLayout, so the layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child looked up under the root by R.id.frame_layout, kept separately from rootView.
   * getRoot returns rootView, not this field.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivChatDot;

  @NonNull
  public final ImageView ivMomentDot;

  @NonNull
  public final ImageView ivNavChat;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMall;

  @NonNull
  public final ImageView ivNavMoment;

  @NonNull
  public final ImageView ivNavMy;

  /**
   * Holds the binding of the view found at R.id.post_view, so the included layout's own children
   * are reached through this object rather than through this class.
   */
  @NonNull
  public final MomentPostViewBinding postView;

  /**
   * All three badges are typed as the app's RoundTextView. If the view at one of these ids is a
   * different class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView rtvChatBadge;

  @NonNull
  public final RoundTextView rtvMomentBadge;

  @NonNull
  public final RoundTextView rtvServiceBadge;

  /**
   * Like postView, this is the binding built from the view at R.id.tip_view rather than the view
   * itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvNavChat;

  @NonNull
  public final TextView tvNavHome;

  @NonNull
  public final TextView tvNavMall;

  @NonNull
  public final TextView tvNavMoment;

  @NonNull
  public final TextView tvNavMy;

  @NonNull
  public final LinearLayout vgNavChat;

  @NonNull
  public final LinearLayout vgNavHome;

  /**
   * Unlike the other four vgNav containers, which are LinearLayouts, this one is a FrameLayout.
   * The field, the constructor and the lookup in bind must all agree with the type the layout
   * declares.
   */
  @NonNull
  public final FrameLayout vgNavMall;

  @NonNull
  public final LinearLayout vgNavMoment;

  @NonNull
  public final LinearLayout vgNavMy;

  private NavigationActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivChatDot,
      @NonNull ImageView ivMomentDot, @NonNull ImageView ivNavChat, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavMall, @NonNull ImageView ivNavMoment, @NonNull ImageView ivNavMy,
      @NonNull MomentPostViewBinding postView, @NonNull RoundTextView rtvChatBadge,
      @NonNull RoundTextView rtvMomentBadge, @NonNull RoundTextView rtvServiceBadge,
      @NonNull TipViewBinding tipView, @NonNull TextView tvNavChat, @NonNull TextView tvNavHome,
      @NonNull TextView tvNavMall, @NonNull TextView tvNavMoment, @NonNull TextView tvNavMy,
      @NonNull LinearLayout vgNavChat, @NonNull LinearLayout vgNavHome,
      @NonNull FrameLayout vgNavMall, @NonNull LinearLayout vgNavMoment,
      @NonNull LinearLayout vgNavMy) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivChatDot = ivChatDot;
    this.ivMomentDot = ivMomentDot;
    this.ivNavChat = ivNavChat;
    this.ivNavHome = ivNavHome;
    this.ivNavMall = ivNavMall;
    this.ivNavMoment = ivNavMoment;
    this.ivNavMy = ivNavMy;
    this.postView = postView;
    this.rtvChatBadge = rtvChatBadge;
    this.rtvMomentBadge = rtvMomentBadge;
    this.rtvServiceBadge = rtvServiceBadge;
    this.tipView = tipView;
    this.tvNavChat = tvNavChat;
    this.tvNavHome = tvNavHome;
    this.tvNavMall = tvNavMall;
    this.tvNavMoment = tvNavMoment;
    this.tvNavMy = tvNavMy;
    this.vgNavChat = vgNavChat;
    this.vgNavHome = vgNavHome;
    this.vgNavMall = vgNavMall;
    this.vgNavMoment = vgNavMoment;
    this.vgNavMy = vgNavMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout params but
    // returns this layout's own root, which bind needs. The attach happens separately just below.
    View root = inflater.inflate(R.layout.navigation_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A break from any check jumps past the return to the throw, with id left at the id that was
    // just tried.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat_dot;
      ImageView ivChatDot = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDot == null) {
        break missingId;
      }

      id = R.id.iv_moment_dot;
      ImageView ivMomentDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentDot == null) {
        break missingId;
      }

      id = R.id.iv_nav_chat;
      ImageView ivNavChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNavChat == null) {
        break missingId;
      }

      id = R.id.iv_nav_home;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.iv_nav_mall;
      ImageView ivNavMall = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMall == null) {
        break missingId;
      }

      id = R.id.iv_nav_moment;
      ImageView ivNavMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMoment == null) {
        break missingId;
      }

      id = R.id.iv_nav_my;
      ImageView ivNavMy = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMy == null) {
        break missingId;
      }

      id = R.id.post_view;
      // Fetched as a plain View, because only the binding built from it is kept. A null here
      // reports post_view itself.
      View postView = ViewBindings.findChildViewById(rootView, id);
      if (postView == null) {
        break missingId;
      }
      // Whatever MomentPostViewBinding.bind does with the included view runs before rtv_chat_badge
      // is looked up.
      MomentPostViewBinding binding_postView = MomentPostViewBinding.bind(postView);

      id = R.id.rtv_chat_badge;
      RoundTextView rtvChatBadge = ViewBindings.findChildViewById(rootView, id);
      if (rtvChatBadge == null) {
        break missingId;
      }

      id = R.id.rtv_moment_badge;
      RoundTextView rtvMomentBadge = ViewBindings.findChildViewById(rootView, id);
      if (rtvMomentBadge == null) {
        break missingId;
      }

      id = R.id.rtv_service_badge;
      RoundTextView rtvServiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (rtvServiceBadge == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Same pattern as post_view: a null reports tip_view, otherwise the view is passed straight
      // to TipViewBinding.bind.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_nav_chat;
      TextView tvNavChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNavChat == null) {
        break missingId;
      }

      id = R.id.tv_nav_home;
      TextView tvNavHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHome == null) {
        break missingId;
      }

      id = R.id.tv_nav_mall;
      TextView tvNavMall = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMall == null) {
        break missingId;
      }

      id = R.id.tv_nav_moment;
      TextView tvNavMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMoment == null) {
        break missingId;
      }

      id = R.id.tv_nav_my;
      TextView tvNavMy = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMy == null) {
        break missingId;
      }

      id = R.id.vg_nav_chat;
      LinearLayout vgNavChat = ViewBindings.findChildViewById(rootView, id);
      if (vgNavChat == null) {
        break missingId;
      }

      id = R.id.vg_nav_home;
      LinearLayout vgNavHome = ViewBindings.findChildViewById(rootView, id);
      if (vgNavHome == null) {
        break missingId;
      }

      id = R.id.vg_nav_mall;
      // Looked up as a FrameLayout to match the field's type; the other vgNav lookups use
      // LinearLayout.
      FrameLayout vgNavMall = ViewBindings.findChildViewById(rootView, id);
      if (vgNavMall == null) {
        break missingId;
      }

      id = R.id.vg_nav_moment;
      LinearLayout vgNavMoment = ViewBindings.findChildViewById(rootView, id);
      if (vgNavMoment == null) {
        break missingId;
      }

      id = R.id.vg_nav_my;
      LinearLayout vgNavMy = ViewBindings.findChildViewById(rootView, id);
      if (vgNavMy == null) {
        break missingId;
      }

      // Every argument is non-null here and follows the constructor's parameter order. The cast
      // requires the root to be a FrameLayout.
      return new NavigationActivityBinding((FrameLayout) rootView, frameLayout, ivChatDot,
          ivMomentDot, ivNavChat, ivNavHome, ivNavMall, ivNavMoment, ivNavMy, binding_postView,
          rtvChatBadge, rtvMomentBadge, rtvServiceBadge, binding_tipView, tvNavChat, tvNavHome,
          tvNavMall, tvNavMoment, tvNavMy, vgNavChat, vgNavHome, vgNavMall, vgNavMoment, vgNavMy);
    }
    // Builds the message from the resource name of the failed id. For example, if iv_nav_my and
    // tv_nav_my are both missing, only iv_nav_my is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
