/*
 * Binds the system-message center screen. inflate builds sys_msges_center_activity, and bind pulls
 * out the back icon, a TabLayout, the nested tip view and a ViewPager2 by ID. The tip view is
 * wrapped in its own TipViewBinding during bind, so its children are reached through the tipView
 * field rather than directly. Callers keep the returned object and use getRoot, a FrameLayout, as
 * the screen's content.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.google.android.material.tabs.TabLayout;

public final class SysMsgesCenterActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding, built in bind from the view with ID tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final ViewPager2 viewPager;

  private SysMsgesCenterActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNavBack, @NonNull TabLayout tabLayout, @NonNull TipViewBinding tipView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tabLayout = tabLayout;
    this.tipView = tipView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysMsgesCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysMsgesCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.sys_msges_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysMsgesCenterActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the failing view when a break reaches the throw.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Built only after tip_view was found and before view_pager is checked. If view_pager is
      // missing, this object is discarded and the throw reports view_pager.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SysMsgesCenterActivityBinding((FrameLayout) rootView, ivNavBack, tabLayout,
          binding_tipView, viewPager);
    }
    // For example, if tab_layout is absent, id still equals R.id.tab_layout here, so the message
    // names it and the tip and pager lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
