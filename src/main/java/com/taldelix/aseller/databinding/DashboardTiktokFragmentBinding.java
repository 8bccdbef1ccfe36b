/*
 * Holds typed references to the views of the dashboard_tiktok_fragment layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up every required child by id, wraps the tip_view subtree in
 * a TipViewBinding, and passes all of them to the private constructor. An instance therefore
 * exists only once every view has been found; if any id is absent, bind throws instead of
 * returning a partly filled object.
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

public final class DashboardTiktokFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot returns it with that narrower type instead of
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a View, and the views
   * inside the tip_view subtree are reached through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvNoOrderTip;

  @NonNull
  public final TextView tvNoStoreTip;

  @NonNull
  public final TextView tvRangeTime1;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRangeVs;

  @NonNull
  public final TextView tvRiseAvg;

  @NonNull
  public final TextView tvRiseOrders;

  @NonNull
  public final TextView tvRiseSales;

  @NonNull
  public final TextView tvRiseUnits;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvValueAvg;

  @NonNull
  public final TextView tvValueOrders;

  @NonNull
  public final TextView tvValueSales;

  @NonNull
  public final TextView tvValueUnits;

  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final FrameLayout vgOnlyStoreContainer;

  @NonNull
  public final FrameLayout vgOrderContainer;

  @NonNull
  public final LinearLayout vgStoreDataListContainer;

  /**
   * Private, so bind is the only way to build an instance; it receives views that have already
   * passed their null checks and only stores them.
   */
  private DashboardTiktokFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAfter, @NonNull TextView tvBefore,
      @NonNull TextView tvNoOrderTip, @NonNull TextView tvNoStoreTip,
      @NonNull TextView tvRangeTime1, @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs,
      @NonNull TextView tvRiseAvg, @NonNull TextView tvRiseOrders, @NonNull TextView tvRiseSales,
      @NonNull TextView tvRiseUnits, @NonNull TextView tvTimeType, @NonNull TextView tvTimezone,
      @NonNull TextView tvValueAvg, @NonNull TextView tvValueOrders, @NonNull TextView tvValueSales,
      @NonNull TextView tvValueUnits, @NonNull LinearLayout vgCompare,
      @NonNull FrameLayout vgOnlyStoreContainer, @NonNull FrameLayout vgOrderContainer,
      @NonNull LinearLayout vgStoreDataListContainer) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvNoOrderTip = tvNoOrderTip;
    this.tvNoStoreTip = tvNoStoreTip;
    this.tvRangeTime1 = tvRangeTime1;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRangeVs = tvRangeVs;
    this.tvRiseAvg = tvRiseAvg;
    this.tvRiseOrders = tvRiseOrders;
    this.tvRiseSales = tvRiseSales;
    this.tvRiseUnits = tvRiseUnits;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
    this.tvValueAvg = tvValueAvg;
    this.tvValueOrders = tvValueOrders;
    this.tvValueSales = tvValueSales;
    this.tvValueUnits = tvValueUnits;
    this.vgCompare = vgCompare;
    this.vgOnlyStoreContainer = vgOnlyStoreContainer;
    this.vgOrderContainer = vgOrderContainer;
    this.vgStoreDataListContainer = vgStoreDataListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTiktokFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere; the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTiktokFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true; parent is still given
    // so the root's layout parameters fit that container, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dashboard_tiktok_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced here, so a caller
      // asking to attach must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTiktokFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw; id still holds the last id tried, so it names the view that was
    // missing.
    missingId: {
      // Lookups run in this order, so when several views are absent the error reports the first
      // one in this sequence, starting with swipe_refresh_layout.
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
      // Held as a plain View, and the nested binding is built from it only after the null check
      // passes.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_no_order_tip;
      TextView tvNoOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOrderTip == null) {
        break missingId;
      }

      id = R.id.tv_no_store_tip;
      TextView tvNoStoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStoreTip == null) {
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

      id = R.id.tv_rise_orders;
      TextView tvRiseOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseOrders == null) {
        break missingId;
      }

      id = R.id.tv_rise_sales;
      TextView tvRiseSales = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseSales == null) {
        break missingId;
      }

      id = R.id.tv_rise_units;
      TextView tvRiseUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseUnits == null) {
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

      id = R.id.tv_value_orders;
      TextView tvValueOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOrders == null) {
        break missingId;
      }

      id = R.id.tv_value_sales;
      TextView tvValueSales = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSales == null) {
        break missingId;
      }

      id = R.id.tv_value_units;
      TextView tvValueUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnits == null) {
        break missingId;
      }

      id = R.id.vg_compare;
      // The lookup's result is cast to the declared local type, so if the layout puts a different
      // view class at vg_compare, bind fails with ClassCastException rather than returning null.
      LinearLayout vgCompare = ViewBindings.findChildViewById(rootView, id);
      if (vgCompare == null) {
        break missingId;
      }

      id = R.id.vg_only_store_container;
      FrameLayout vgOnlyStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOnlyStoreContainer == null) {
        break missingId;
      }

      id = R.id.vg_order_container;
      FrameLayout vgOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderContainer == null) {
        break missingId;
      }

      id = R.id.vg_store_data_list_container;
      LinearLayout vgStoreDataListContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreDataListContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; if the layout's root is some other type, this throws
      // ClassCastException even though every child was found.
      return new DashboardTiktokFragmentBinding((FrameLayout) rootView, swipeRefreshLayout,
          tcDateTime, binding_tipView, tvAfter, tvBefore, tvNoOrderTip, tvNoStoreTip, tvRangeTime1,
          tvRangeTime2, tvRangeVs, tvRiseAvg, tvRiseOrders, tvRiseSales, tvRiseUnits, tvTimeType,
          tvTimezone, tvValueAvg, tvValueOrders, tvValueSales, tvValueUnits, vgCompare,
          vgOnlyStoreContainer, vgOrderContainer, vgStoreDataListContainer);
    }
    // Converts the numeric id left from the failed step into its full resource name, so a missing
    // tv_timezone, for example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
