/*
 * Gives typed, non-null handles on every view in the dashboard_fragment layout that has an id
 * listed here, so callers read fields instead of repeating findViewById. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up each id under that root, wraps the
 * tip_view and vg_mail subtrees in their own binding classes, and builds the instance through the
 * private constructor. All fields are final and set once, so an instance keeps the views it was
 * bound to; inflating again yields new views and a new binding. The first required id that cannot
 * be found stops binding with an exception naming that id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. The class is final
 * and its constructor private, leaving inflate and bind as the only ways to obtain an instance.
 */
public final class DashboardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view passed to bind, narrowed to
   * FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvAvg;

  @NonNull
  public final CardView cvExpand0;

  @NonNull
  public final CardView cvMoreProductData;

  @NonNull
  public final CardView cvMoreStoreData;

  @NonNull
  public final CardView cvProfit;

  @NonNull
  public final ImageView ivAllArrow;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View productMaskView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A TextClock formats and shows the current time on its own, so callers configure it rather than
   * feeding it text.
   */
  @NonNull
  public final TextClock tcDateTime;

  /**
   * Not a view but the binding of the tip_view subtree. The views inside that subtree are reached
   * through this object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvAllAvgKey;

  @NonNull
  public final TextView tvAllNetSalesKey;

  @NonNull
  public final TextView tvAllSalesKey;

  @NonNull
  public final TextView tvAllStoreData;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvMoreProductData;

  @NonNull
  public final TextView tvNetSales;

  @NonNull
  public final TextView tvNoProductTip;

  @NonNull
  public final TextView tvNoStoreTip;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvRangeTime1;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRangeVs;

  @NonNull
  public final TextView tvRiseAvg;

  @NonNull
  public final TextView tvRiseNetSales;

  @NonNull
  public final TextView tvRiseOrders;

  @NonNull
  public final TextView tvRiseSales;

  @NonNull
  public final TextView tvRiseUnits;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final LinearLayout vgLoadingProfit;

  /**
   * Although it shares its prefix with the LinearLayout fields around it, this field holds a
   * MessengerItemBinding wrapping the view with id vg_mail, not a view.
   */
  @NonNull
  public final MessengerItemBinding vgMail;

  @NonNull
  public final LinearLayout vgNotificationsContainer;

  @NonNull
  public final LinearLayout vgProductDataListContainer;

  @NonNull
  public final LinearLayout vgStoreDataListContainer;

  /**
   * Only stores references; every non-null guarantee comes from bind checking each lookup before
   * calling this constructor. Argument order must match the parameter list, and many parameters
   * share the type TextView, so a swapped pair would compile and bind the wrong views without
   * error.
   */
  private DashboardFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAvg,
      @NonNull CardView cvExpand0, @NonNull CardView cvMoreProductData,
      @NonNull CardView cvMoreStoreData, @NonNull CardView cvProfit, @NonNull ImageView ivAllArrow,
      @NonNull ImageView ivQuestion, @NonNull View productMaskView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAfter, @NonNull TextView tvAllAvgKey,
      @NonNull TextView tvAllNetSalesKey, @NonNull TextView tvAllSalesKey,
      @NonNull TextView tvAllStoreData, @NonNull TextView tvAvg, @NonNull TextView tvBefore,
      @NonNull TextView tvExport, @NonNull TextView tvMoreProductData, @NonNull TextView tvNetSales,
      @NonNull TextView tvNoProductTip, @NonNull TextView tvNoStoreTip, @NonNull TextView tvOrders,
      @NonNull TextView tvRangeTime1, @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs,
      @NonNull TextView tvRiseAvg, @NonNull TextView tvRiseNetSales,
      @NonNull TextView tvRiseOrders, @NonNull TextView tvRiseSales, @NonNull TextView tvRiseUnits,
      @NonNull TextView tvSales, @NonNull TextView tvTimeType, @NonNull TextView tvTimezone,
      @NonNull TextView tvTopTip, @NonNull TextView tvUnits, @NonNull TextView tvUser,
      @NonNull LinearLayout vgCompare, @NonNull LinearLayout vgLoadingProfit,
      @NonNull MessengerItemBinding vgMail, @NonNull LinearLayout vgNotificationsContainer,
      @NonNull LinearLayout vgProductDataListContainer,
      @NonNull LinearLayout vgStoreDataListContainer) {
    this.rootView = rootView;
    this.cvAvg = cvAvg;
    this.cvExpand0 = cvExpand0;
    this.cvMoreProductData = cvMoreProductData;
    this.cvMoreStoreData = cvMoreStoreData;
    this.cvProfit = cvProfit;
    this.ivAllArrow = ivAllArrow;
    this.ivQuestion = ivQuestion;
    this.productMaskView = productMaskView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvAllAvgKey = tvAllAvgKey;
    this.tvAllNetSalesKey = tvAllNetSalesKey;
    this.tvAllSalesKey = tvAllSalesKey;
    this.tvAllStoreData = tvAllStoreData;
    this.tvAvg = tvAvg;
    this.tvBefore = tvBefore;
    this.tvExport = tvExport;
    this.tvMoreProductData = tvMoreProductData;
    this.tvNetSales = tvNetSales;
    this.tvNoProductTip = tvNoProductTip;
    this.tvNoStoreTip = tvNoStoreTip;
    this.tvOrders = tvOrders;
    this.tvRangeTime1 = tvRangeTime1;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRangeVs = tvRangeVs;
    this.tvRiseAvg = tvRiseAvg;
    this.tvRiseNetSales = tvRiseNetSales;
    this.tvRiseOrders = tvRiseOrders;
    this.tvRiseSales = tvRiseSales;
    this.tvRiseUnits = tvRiseUnits;
    this.tvSales = tvSales;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
    this.tvTopTip = tvTopTip;
    this.tvUnits = tvUnits;
    this.tvUser = tvUser;
    this.vgCompare = vgCompare;
    this.vgLoadingProfit = vgLoadingProfit;
    this.vgMail = vgMail;
    this.vgNotificationsContainer = vgNotificationsContainer;
    this.vgProductDataListContainer = vgProductDataListContainer;
    this.vgStoreDataListContainer = vgStoreDataListContainer;
  }

  /**
   * Returns the FrameLayout the layout inflated to. This is the view to place in a container to
   * put the dashboard's views on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout parameters from the XML are not applied, because there
   * is no parent to generate them from.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to the parent's type.
    // Attaching is left to the next step, which keeps the returned view the layout root. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a lookup fails the root is already in the parent as
    // the exception propagates.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided it has a FrameLayout root and contains
   * every id looked up below.
   */
  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out of this block, id names
    // the view that was not found. Lookups run in the order below and stop at the first missing
    // one.
    missingId: {
      id = R.id.cv_avg;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth. The result is cast to the declared type, so a view of a different class under this
      // id throws ClassCastException instead of being treated as missing.
      CardView cvAvg = rootView.findViewById(id);
      if (cvAvg == null) {
        break missingId;
      }

      id = R.id.cv_expand0;
      CardView cvExpand0 = rootView.findViewById(id);
      if (cvExpand0 == null) {
        break missingId;
      }

      id = R.id.cv_more_product_data;
      CardView cvMoreProductData = rootView.findViewById(id);
      if (cvMoreProductData == null) {
        break missingId;
      }

      id = R.id.cv_more_store_data;
      CardView cvMoreStoreData = rootView.findViewById(id);
      if (cvMoreStoreData == null) {
        break missingId;
      }

      id = R.id.cv_profit;
      CardView cvProfit = rootView.findViewById(id);
      if (cvProfit == null) {
        break missingId;
      }

      id = R.id.iv_all_arrow;
      ImageView ivAllArrow = rootView.findViewById(id);
      if (ivAllArrow == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.product_mask_view;
      // Looked up as plain View, so any view class is accepted under this id.
      View productMaskView = rootView.findViewById(id);
      if (productMaskView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = rootView.findViewById(id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      // The subtree is bound as soon as it is found, before the remaining lookups. If a later id
      // is missing, this binding is built and then discarded.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_after;
      TextView tvAfter = rootView.findViewById(id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_all_avg_key;
      TextView tvAllAvgKey = rootView.findViewById(id);
      if (tvAllAvgKey == null) {
        break missingId;
      }

      id = R.id.tv_all_net_sales_key;
      TextView tvAllNetSalesKey = rootView.findViewById(id);
      if (tvAllNetSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_all_sales_key;
      TextView tvAllSalesKey = rootView.findViewById(id);
      if (tvAllSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_all_store_data;
      TextView tvAllStoreData = rootView.findViewById(id);
      if (tvAllStoreData == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = rootView.findViewById(id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = rootView.findViewById(id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_more_product_data;
      TextView tvMoreProductData = rootView.findViewById(id);
      if (tvMoreProductData == null) {
        break missingId;
      }

      id = R.id.tv_net_sales;
      TextView tvNetSales = rootView.findViewById(id);
      if (tvNetSales == null) {
        break missingId;
      }

      id = R.id.tv_no_product_tip;
      TextView tvNoProductTip = rootView.findViewById(id);
      if (tvNoProductTip == null) {
        break missingId;
      }

      id = R.id.tv_no_store_tip;
      TextView tvNoStoreTip = rootView.findViewById(id);
      if (tvNoStoreTip == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = rootView.findViewById(id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_range_time1;
      TextView tvRangeTime1 = rootView.findViewById(id);
      if (tvRangeTime1 == null) {
        break missingId;
      }

      id = R.id.tv_range_time2;
      TextView tvRangeTime2 = rootView.findViewById(id);
      if (tvRangeTime2 == null) {
        break missingId;
      }

      id = R.id.tv_range_vs;
      TextView tvRangeVs = rootView.findViewById(id);
      if (tvRangeVs == null) {
        break missingId;
      }

      id = R.id.tv_rise_avg;
      TextView tvRiseAvg = rootView.findViewById(id);
      if (tvRiseAvg == null) {
        break missingId;
      }

      id = R.id.tv_rise_net_sales;
      TextView tvRiseNetSales = rootView.findViewById(id);
      if (tvRiseNetSales == null) {
        break missingId;
      }

      id = R.id.tv_rise_orders;
      TextView tvRiseOrders = rootView.findViewById(id);
      if (tvRiseOrders == null) {
        break missingId;
      }

      id = R.id.tv_rise_sales;
      TextView tvRiseSales = rootView.findViewById(id);
      if (tvRiseSales == null) {
        break missingId;
      }

      id = R.id.tv_rise_units;
      TextView tvRiseUnits = rootView.findViewById(id);
      if (tvRiseUnits == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = rootView.findViewById(id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = rootView.findViewById(id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_units;
      TextView tvUnits = rootView.findViewById(id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vg_compare;
      LinearLayout vgCompare = rootView.findViewById(id);
      if (vgCompare == null) {
        break missingId;
      }

      id = R.id.vg_loading_profit;
      LinearLayout vgLoadingProfit = rootView.findViewById(id);
      if (vgLoadingProfit == null) {
        break missingId;
      }

      id = R.id.vg_mail;
      // Fetched as plain View because only MessengerItemBinding.bind needs it. The resulting
      // binding, not this view, becomes the vgMail field.
      View vgMail = rootView.findViewById(id);
      if (vgMail == null) {
        break missingId;
      }
      MessengerItemBinding binding_vgMail = MessengerItemBinding.bind(vgMail);

      id = R.id.vg_notifications_container;
      LinearLayout vgNotificationsContainer = rootView.findViewById(id);
      if (vgNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.vg_product_data_list_container;
      LinearLayout vgProductDataListContainer = rootView.findViewById(id);
      if (vgProductDataListContainer == null) {
        break missingId;
      }

      id = R.id.vg_store_data_list_container;
      LinearLayout vgStoreDataListContainer = rootView.findViewById(id);
      if (vgStoreDataListContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The lookups never check the root's class,
      // so a root that is not a FrameLayout throws ClassCastException here even though every id
      // was found.
      return new DashboardFragmentBinding((FrameLayout) rootView, cvAvg, cvExpand0,
          cvMoreProductData, cvMoreStoreData, cvProfit, ivAllArrow, ivQuestion, productMaskView,
          swipeRefreshLayout, tcDateTime, binding_tipView, tvAfter, tvAllAvgKey, tvAllNetSalesKey,
          tvAllSalesKey, tvAllStoreData, tvAvg, tvBefore, tvExport, tvMoreProductData, tvNetSales,
          tvNoProductTip, tvNoStoreTip, tvOrders, tvRangeTime1, tvRangeTime2, tvRangeVs, tvRiseAvg,
          tvRiseNetSales, tvRiseOrders, tvRiseSales, tvRiseUnits, tvSales, tvTimeType, tvTimezone,
          tvTopTip, tvUnits, tvUser, vgCompare, vgLoadingProfit, binding_vgMail,
          vgNotificationsContainer, vgProductDataListContainer, vgStoreDataListContainer);
    }
    // Worked case: if the layout lacked tv_export, the 18 lookups before it succeed and the check
    // for tv_export breaks with id still set to R.id.tv_export. getResourceName then turns that id
    // into its full package:id/tv_export name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field. The exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
