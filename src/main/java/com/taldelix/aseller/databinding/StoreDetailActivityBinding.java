/*
 * Binds the store_detail_activity layout, whose root is a FrameLayout, to typed fields that
 * include a TabLayout, a ViewPager and a nested TipViewBinding for the tip_view subtree. Both
 * inflate methods load the layout and end in bind, which also accepts a root that was inflated
 * elsewhere. bind finds each required child in a fixed order, wraps tip_view once it is found, and
 * builds the object only after every lookup has succeeded. A missing id ends bind with an
 * exception that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.google.android.material.tabs.TabLayout;

public final class StoreDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Holds a binding rather than a raw view: the view found under tip_view is passed through
   * TipViewBinding.bind before construction.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvEmergency;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private StoreDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TabLayout tabs, @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView,
      @NonNull TextView tvEmergency, @NonNull TextView tvExport, @NonNull TextView tvStoreName,
      @NonNull TextView tvTimezone, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tabs = tabs;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvEmergency = tvEmergency;
    this.tvExport = tvExport;
    this.tvStoreName = tvStoreName;
    this.tvTimezone = tvTimezone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root. parent,
    // if given, still supplies that root's LayoutParams.
    View root = inflater.inflate(R.layout.store_detail_activity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break the error path can report exactly which
    // view was absent.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      // The TabLayout and the ViewPager are looked up separately, and nothing in bind connects one
      // to the other.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Wrapped at once because the constructor takes the TipViewBinding, not the raw view. This
      // happens before the remaining five lookups.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_emergency;
      TextView tvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergency == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast to FrameLayout fails with
      // ClassCastException for any other root type.
      return new StoreDetailActivityBinding((FrameLayout) rootView, ivNavBack, tabs, tcDateTime,
          binding_tipView, tvEmergency, tvExport, tvStoreName, tvTimezone, viewPager);
    }
    // Example: if view_pager is the only absent id, the eight earlier lookups pass, id equals
    // R.id.view_pager, and the message ends with a name ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
