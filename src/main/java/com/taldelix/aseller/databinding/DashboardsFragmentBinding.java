/*
 * Gives typed access to the children of the dashboards_fragment layout, whose root must be a
 * FrameLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * seven required children in a fixed order and wraps the tip_view child in its own TipViewBinding.
 * It builds the instance only when every lookup succeeds, and the first child not found ends in a
 * NullPointerException that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.material.tabs.TabLayout;

public final class DashboardsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RoundTextView rtvSysMsgBadge;

  @NonNull
  public final TabLayout tabs;

  /**
   * Holds a nested binding rather than a raw view: bind hands the tip_view child to
   * TipViewBinding.bind, so that child's own views are reached through this field.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final FrameLayout vgContainer;

  @NonNull
  public final FrameLayout vgSysMsg;

  private DashboardsFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivScan,
      @NonNull RoundTextView rtvSysMsgBadge, @NonNull TabLayout tabs,
      @NonNull TipViewBinding tipView, @NonNull TextView tvTopTip,
      @NonNull FrameLayout vgContainer, @NonNull FrameLayout vgSysMsg) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.rtvSysMsgBadge = rtvSysMsgBadge;
    this.tabs = tabs;
    this.tipView = tipView;
    this.tvTopTip = tvTopTip;
    this.vgContainer = vgContainer;
    this.vgSysMsg = vgSysMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it; attaching is done by
    // hand below. When attachToParent is true, the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dashboards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardsFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rtv_sys_msg_badge;
      RoundTextView rtvSysMsgBadge = ViewBindings.findChildViewById(rootView, id);
      if (rtvSysMsgBadge == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // tip_view is first found as a plain View, so a missing tip_view is reported here by its id
      // before TipViewBinding.bind is ever called.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.vg_container;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vg_sys_msg;
      FrameLayout vgSysMsg = ViewBindings.findChildViewById(rootView, id);
      if (vgSysMsg == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws a
      // ClassCastException even when every child was found.
      return new DashboardsFragmentBinding((FrameLayout) rootView, ivScan, rtvSysMsgBadge, tabs,
          binding_tipView, tvTopTip, vgContainer, vgSysMsg);
    }
    // Example: with iv_scan found but rtv_sys_msg_badge absent, id still holds
    // R.id.rtv_sys_msg_badge, so the message ends in a resource name of the form
    // <package>:id/rtv_sys_msg_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
