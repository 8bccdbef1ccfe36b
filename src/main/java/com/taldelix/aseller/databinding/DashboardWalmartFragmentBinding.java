/*
 * Binds the dashboard_walmart_fragment layout by inflating it or accepting an already inflated
 * root. It returns an object whose public final fields point at the layout's refresh container,
 * clock, tip area, value, rise and key text views, and the compare, top and lowest containers.
 * Control always passes through bind, which looks for each id in turn under the root and stops at
 * the first one missing. The tip_view child is bound into its own TipViewBinding, so its inner
 * views are reached through that object. Nothing here sets text or listens for events; it only
 * locates views.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class DashboardWalmartFragmentBinding implements ViewBinding {
  /**
   * Private and fixed at construction; exposed only through getRoot, which returns it as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * A nested binding built from the tip_view child rather than a View, so code works with the
   * views inside that subtree through this object's own fields.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvAllAvgKey;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvKeyCancelled;

  @NonNull
  public final TextView tvKeyRefunded;

  @NonNull
  public final TextView tvRangeTime1;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRangeVs;

  @NonNull
  public final TextView tvRiseAvg;

  @NonNull
  public final TextView tvRiseGmv;

  @NonNull
  public final TextView tvRiseOrders;

  @NonNull
  public final TextView tvRiseUnits;

  @NonNull
  public final TextView tvSelectedStore;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvValueAvg;

  @NonNull
  public final TextView tvValueCancelled;

  @NonNull
  public final TextView tvValueGmv;

  /**
   * A separate field from tvValueGmv, bound to its own id tv_value_gmv2; both ids must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvValueGmv2;

  @NonNull
  public final TextView tvValueOrders;

  @NonNull
  public final TextView tvValueRefunded;

  @NonNull
  public final TextView tvValueTotal;

  @NonNull
  public final TextView tvValueUnits;

  /**
   * The bind lookups for this and the other two containers below assign to LinearLayout locals, so
   * a layout declaring another view class at these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final LinearLayout vgLowestContainer;

  @NonNull
  public final LinearLayout vgTopContainer;

  /**
   * Private, so instances come only from bind, after all thirty references have passed their null
   * checks; the constructor only stores them.
   */
  private DashboardWalmartFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAfter, @NonNull TextView tvAllAvgKey,
      @NonNull TextView tvBefore, @NonNull TextView tvKeyCancelled,
      @NonNull TextView tvKeyRefunded, @NonNull TextView tvRangeTime1,
      @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs, @NonNull TextView tvRiseAvg,
      @NonNull TextView tvRiseGmv, @NonNull TextView tvRiseOrders, @NonNull TextView tvRiseUnits,
      @NonNull TextView tvSelectedStore, @NonNull TextView tvTimeType,
      @NonNull TextView tvTimezone, @NonNull TextView tvValueAvg,
      @NonNull TextView tvValueCancelled, @NonNull TextView tvValueGmv,
      @NonNull TextView tvValueGmv2, @NonNull TextView tvValueOrders,
      @NonNull TextView tvValueRefunded, @NonNull TextView tvValueTotal,
      @NonNull TextView tvValueUnits, @NonNull LinearLayout vgCompare,
      @NonNull LinearLayout vgLowestContainer, @NonNull LinearLayout vgTopContainer) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvAllAvgKey = tvAllAvgKey;
    this.tvBefore = tvBefore;
    this.tvKeyCancelled = tvKeyCancelled;
    this.tvKeyRefunded = tvKeyRefunded;
    this.tvRangeTime1 = tvRangeTime1;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRangeVs = tvRangeVs;
    this.tvRiseAvg = tvRiseAvg;
    this.tvRiseGmv = tvRiseGmv;
    this.tvRiseOrders = tvRiseOrders;
    this.tvRiseUnits = tvRiseUnits;
    this.tvSelectedStore = tvSelectedStore;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
    this.tvValueAvg = tvValueAvg;
    this.tvValueCancelled = tvValueCancelled;
    this.tvValueGmv = tvValueGmv;
    this.tvValueGmv2 = tvValueGmv2;
    this.tvValueOrders = tvValueOrders;
    this.tvValueRefunded = tvValueRefunded;
    this.tvValueTotal = tvValueTotal;
    this.tvValueUnits = tvValueUnits;
    this.vgCompare = vgCompare;
    this.vgLowestContainer = vgLowestContainer;
    this.vgTopContainer = vgTopContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWalmartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root lacks container layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWalmartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent is passed only so the root gets
    // matching layout parameters, and the conditional below does the adding.
    View root = inflater.inflate(R.layout.dashboard_walmart_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent is dereferenced here, so that flag
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWalmartFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, bypassing the return; the shared id
    // variable keeps the id of the view that was not found for the message built after the block.
    missingId: {
      // The lookup order fixes which id is reported when several are missing; with both
      // tv_value_gmv and vg_top_container absent, for example, tv_value_gmv is named because it is
      // checked first.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View, and only turned into a TipViewBinding after it is known to be
      // non-null.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Bound here, in the middle of the sequence, so a failure inside TipViewBinding.bind happens
      // before the later lookups run.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_all_avg_key;
      TextView tvAllAvgKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAvgKey == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_key_cancelled;
      TextView tvKeyCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyCancelled == null) {
        break missingId;
      }

      id = R.id.tv_key_refunded;
      TextView tvKeyRefunded = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyRefunded == null) {
        break missingId;
      }

      id = R.id.tv_range_time1;
      TextView tvRangeTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime1 == null) {
        break missingId;
      }

      id = R.id.tv_range_time2;
      TextView tvRangeTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime2 == null) {
        break missingId;
      }

      id = R.id.tv_range_vs;
      TextView tvRangeVs = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeVs == null) {
        break missingId;
      }

      id = R.id.tv_rise_avg;
      TextView tvRiseAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseAvg == null) {
        break missingId;
      }

      id = R.id.tv_rise_gmv;
      TextView tvRiseGmv = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseGmv == null) {
        break missingId;
      }

      id = R.id.tv_rise_orders;
      TextView tvRiseOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseOrders == null) {
        break missingId;
      }

      id = R.id.tv_rise_units;
      TextView tvRiseUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseUnits == null) {
        break missingId;
      }

      id = R.id.tv_selected_store;
      TextView tvSelectedStore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStore == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_value_avg;
      TextView tvValueAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAvg == null) {
        break missingId;
      }

      id = R.id.tv_value_cancelled;
      TextView tvValueCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCancelled == null) {
        break missingId;
      }

      id = R.id.tv_value_gmv;
      TextView tvValueGmv = ViewBindings.findChildViewById(rootView, id);
      if (tvValueGmv == null) {
        break missingId;
      }

      id = R.id.tv_value_gmv2;
      TextView tvValueGmv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueGmv2 == null) {
        break missingId;
      }

      id = R.id.tv_value_orders;
      TextView tvValueOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOrders == null) {
        break missingId;
      }

      id = R.id.tv_value_refunded;
      TextView tvValueRefunded = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRefunded == null) {
        break missingId;
      }

      id = R.id.tv_value_total;
      TextView tvValueTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTotal == null) {
        break missingId;
      }

      id = R.id.tv_value_units;
      TextView tvValueUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnits == null) {
        break missingId;
      }

      id = R.id.vg_compare;
      LinearLayout vgCompare = ViewBindings.findChildViewById(rootView, id);
      if (vgCompare == null) {
        break missingId;
      }

      id = R.id.vg_lowest_container;
      LinearLayout vgLowestContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLowestContainer == null) {
        break missingId;
      }

      id = R.id.vg_top_container;
      LinearLayout vgTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgTopContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout to match the rootView field; a layout whose root is another
      // type fails here with ClassCastException after every child lookup has succeeded.
      return new DashboardWalmartFragmentBinding((FrameLayout) rootView, swipeRefreshLayout,
          tcDateTime, binding_tipView, tvAfter, tvAllAvgKey, tvBefore, tvKeyCancelled,
          tvKeyRefunded, tvRangeTime1, tvRangeTime2, tvRangeVs, tvRiseAvg, tvRiseGmv, tvRiseOrders,
          tvRiseUnits, tvSelectedStore, tvTimeType, tvTimezone, tvValueAvg, tvValueCancelled,
          tvValueGmv, tvValueGmv2, tvValueOrders, tvValueRefunded, tvValueTotal, tvValueUnits,
          vgCompare, vgLowestContainer, vgTopContainer);
    }
    // Looks up the readable resource name for the id left by the failed step, so the message names
    // the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that name, so a mismatch between
    // layout and binding surfaces as soon as bind runs instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
