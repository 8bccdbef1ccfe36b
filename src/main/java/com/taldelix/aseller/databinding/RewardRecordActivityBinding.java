/*
 * Binds reward_record_activity, a FrameLayout root, to a back image, a TabLayout, a ViewPager2 and
 * an included tip view wrapped in its own TipViewBinding. Both inflate overloads funnel into bind.
 * bind checks each id in turn and either builds the binding with all four parts or throws naming
 * the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.taldelix.aseller.R;

public final class RewardRecordActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TabLayout tabs;

  /**
   * Holds the included tip layout as a nested binding, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final ViewPager2 viewPager;

  private RewardRecordActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TabLayout tabs, @NonNull TipViewBinding tipView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tabs = tabs;
    this.tipView = tipView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout root. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.reward_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Looked up as a plain View because it is an included layout. It is wrapped by
      // TipViewBinding.bind before view_pager is checked, so an exception there surfaces first.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a FrameLayout for this cast to pass.
      return new RewardRecordActivityBinding((FrameLayout) rootView, ivNavBack, tabs,
          binding_tipView, viewPager);
    }
    // The last assigned id names the missing view in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
