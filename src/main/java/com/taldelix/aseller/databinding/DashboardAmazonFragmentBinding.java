/*
 * Builds a typed holder for the views of the dashboard_amazon_fragment layout, so callers reach
 * each child through a final field instead of repeated id lookups. Control enters through one of
 * the inflate overloads or through bind directly. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id in a fixed order
 * and wraps two included sub-layouts in their own binding classes. Only then does it call the
 * private constructor, so a binding exists only when every lookup has succeeded, and a missing
 * child stops the process with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * Instances cannot change once built: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class DashboardAmazonFragmentBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it receives to FrameLayout before storing it
   * here, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The NonNull mark on this field and on each public field below holds because bind breaks out on
   * any null lookup before the constructor runs.
   */
  @NonNull
  public final CardView cvAdv;

  @NonNull
  public final CardView cvAvg;

  @NonNull
  public final CardView cvExpand0;

  @NonNull
  public final CardView cvProfit;

  @NonNull
  public final CardView cvRefund;

  @NonNull
  public final ImageView ivAllArrow;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Typed only as View, because bind looks it up as a plain View and applies no narrower type.
   */
  @NonNull
  public final View productMaskView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Holds a nested binding rather than a view. bind creates it by passing the found tip_view child
   * to TipViewBinding.bind, so that sub-layout's own views are reached through this object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvAllAdvKey;

  @NonNull
  public final TextView tvAllAvgKey;

  @NonNull
  public final TextView tvAllNetSalesKey;

  @NonNull
  public final TextView tvAllRefundKey;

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
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRiseAdv;

  @NonNull
  public final TextView tvRiseAvg;

  @NonNull
  public final TextView tvRiseNetSales;

  @NonNull
  public final TextView tvRiseOrders;

  @NonNull
  public final TextView tvRiseRefund;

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
  public final TextView tvUnits;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final LinearLayout vgLoadingAdv;

  @NonNull
  public final LinearLayout vgLoadingProfit;

  @NonNull
  public final LinearLayout vgLoadingRefund;

  /**
   * Like tipView, this is a nested binding. bind finds the vg_mail child as a plain View and wraps
   * it with MessengerItemBinding.bind, so the field holds the wrapper rather than the view.
   */
  @NonNull
  public final MessengerItemBinding vgMail;

  @NonNull
  public final LinearLayout vgNotificationsContainer;

  @NonNull
  public final FrameLayout vgOnlyProductContainer;

  @NonNull
  public final FrameLayout vgOnlyStoreContainer;

  @NonNull
  public final LinearLayout vgProductDataListContainer;

  @NonNull
  public final LinearLayout vgStoreDataListContainer;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded. The parameter
   * order must match the argument order in bind's return statement. Many parameters share the
   * TextView type, so a swapped pair would still compile but would wire the wrong views to the
   * fields.
   */
  private DashboardAmazonFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAdv,
      @NonNull CardView cvAvg, @NonNull CardView cvExpand0, @NonNull CardView cvProfit,
      @NonNull CardView cvRefund, @NonNull ImageView ivAllArrow, @NonNull ImageView ivQuestion,
      @NonNull View productMaskView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView, @NonNull TextView tvAdv,
      @NonNull TextView tvAfter, @NonNull TextView tvAllAdvKey, @NonNull TextView tvAllAvgKey,
      @NonNull TextView tvAllNetSalesKey, @NonNull TextView tvAllRefundKey,
      @NonNull TextView tvAllSalesKey, @NonNull TextView tvAllStoreData, @NonNull TextView tvAvg,
      @NonNull TextView tvBefore, @NonNull TextView tvExport,
      @NonNull TextView tvMoreProductData, @NonNull TextView tvNetSales,
      @NonNull TextView tvNoProductTip, @NonNull TextView tvNoStoreTip,
      @NonNull TextView tvOrders, @NonNull TextView tvRangeTime1,
      @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs, @NonNull TextView tvRefund,
      @NonNull TextView tvRiseAdv, @NonNull TextView tvRiseAvg, @NonNull TextView tvRiseNetSales,
      @NonNull TextView tvRiseOrders, @NonNull TextView tvRiseRefund,
      @NonNull TextView tvRiseSales, @NonNull TextView tvRiseUnits, @NonNull TextView tvSales,
      @NonNull TextView tvTimeType, @NonNull TextView tvTimezone, @NonNull TextView tvUnits,
      @NonNull TextView tvUser, @NonNull LinearLayout vgCompare,
      @NonNull LinearLayout vgLoadingAdv, @NonNull LinearLayout vgLoadingProfit,
      @NonNull LinearLayout vgLoadingRefund, @NonNull MessengerItemBinding vgMail,
      @NonNull LinearLayout vgNotificationsContainer,
      @NonNull FrameLayout vgOnlyProductContainer, @NonNull FrameLayout vgOnlyStoreContainer,
      @NonNull LinearLayout vgProductDataListContainer,
      @NonNull LinearLayout vgStoreDataListContainer) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // the lookups in bind.
    this.rootView = rootView;
    this.cvAdv = cvAdv;
    this.cvAvg = cvAvg;
    this.cvExpand0 = cvExpand0;
    this.cvProfit = cvProfit;
    this.cvRefund = cvRefund;
    this.ivAllArrow = ivAllArrow;
    this.ivQuestion = ivQuestion;
    this.productMaskView = productMaskView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAdv = tvAdv;
    this.tvAfter = tvAfter;
    this.tvAllAdvKey = tvAllAdvKey;
    this.tvAllAvgKey = tvAllAvgKey;
    this.tvAllNetSalesKey = tvAllNetSalesKey;
    this.tvAllRefundKey = tvAllRefundKey;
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
    this.tvRefund = tvRefund;
    this.tvRiseAdv = tvRiseAdv;
    this.tvRiseAvg = tvRiseAvg;
    this.tvRiseNetSales = tvRiseNetSales;
    this.tvRiseOrders = tvRiseOrders;
    this.tvRiseRefund = tvRiseRefund;
    this.tvRiseSales = tvRiseSales;
    this.tvRiseUnits = tvRiseUnits;
    this.tvSales = tvSales;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
    this.tvUnits = tvUnits;
    this.tvUser = tvUser;
    this.vgCompare = vgCompare;
    this.vgLoadingAdv = vgLoadingAdv;
    this.vgLoadingProfit = vgLoadingProfit;
    this.vgLoadingRefund = vgLoadingRefund;
    this.vgMail = vgMail;
    this.vgNotificationsContainer = vgNotificationsContainer;
    this.vgOnlyProductContainer = vgOnlyProductContainer;
    this.vgOnlyStoreContainer = vgOnlyStoreContainer;
    this.vgProductDataListContainer = vgProductDataListContainer;
    this.vgStoreDataListContainer = vgStoreDataListContainer;
  }

  /**
   * Satisfies ViewBinding by returning the FrameLayout root stored at construction; no lookup or
   * inflation happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. The returned root
   * therefore belongs to no container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static DashboardAmazonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws a NullPointerException before any binding takes place.
   */
  @NonNull
  public static DashboardAmazonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is used only so
    // LayoutInflater can build matching layout parameters for the root. With false, inflate
    // returns the layout's own root rather than the parent, and that root is the view bind
    // expects.
    View root = inflater.inflate(R.layout.dashboard_amazon_fragment, parent, false);
    // Attachment is done by hand after inflation. addView places the new root as the last child of
    // parent and keeps the layout parameters built in the previous step.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. If a required view is missing, the exception is therefore
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose tree matches the layout. rootView must contain every
   * id looked up below, or a NullPointerException is thrown. It must also be a FrameLayout, or the
   * final cast throws ClassCastException. No partially filled binding is ever returned.
   */
  @NonNull
  public static DashboardAmazonFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // The labeled block lets each failed lookup break out to the single error path that follows
    // it, so the throw is written once. Reaching the return inside the block means every lookup
    // passed.
    missingId: {
      // Example: if cv_adv is found but cv_avg is not, the break at the cv_avg check leaves id
      // equal to R.id.cv_avg, and the thrown message names cv_avg.
      id = R.id.cv_adv;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no descendant has the id. The generic result is cast to the declared
      // type at this assignment, so a view with this id but a different class throws
      // ClassCastException here instead of breaking out.
      CardView cvAdv = ViewBindings.findChildViewById(rootView, id);
      if (cvAdv == null) {
        break missingId;
      }

      // Lookups search the whole descendant tree under rootView, so a view's depth in the layout
      // does not matter, only that its id occurs somewhere below the root. If two views share an
      // id, the first match in the search order is used.
      id = R.id.cv_avg;
      CardView cvAvg = ViewBindings.findChildViewById(rootView, id);
      if (cvAvg == null) {
        break missingId;
      }

      id = R.id.cv_expand0;
      CardView cvExpand0 = ViewBindings.findChildViewById(rootView, id);
      if (cvExpand0 == null) {
        break missingId;
      }

      id = R.id.cv_profit;
      CardView cvProfit = ViewBindings.findChildViewById(rootView, id);
      if (cvProfit == null) {
        break missingId;
      }

      id = R.id.cv_refund;
      CardView cvRefund = ViewBindings.findChildViewById(rootView, id);
      if (cvRefund == null) {
        break missingId;
      }

      id = R.id.iv_all_arrow;
      ImageView ivAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllArrow == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.product_mask_view;
      View productMaskView = ViewBindings.findChildViewById(rootView, id);
      if (productMaskView == null) {
        break missingId;
      }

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

      // The included tip_view is found only as a plain View, because just its root is needed here;
      // its inner views are resolved by TipViewBinding.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The wrapping happens inside the block, so any exception thrown by TipViewBinding.bind
      // propagates directly. It does not pass through this method's missing-id path, which is
      // reached only through a null check.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_all_adv_key;
      TextView tvAllAdvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAdvKey == null) {
        break missingId;
      }

      id = R.id.tv_all_avg_key;
      TextView tvAllAvgKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAvgKey == null) {
        break missingId;
      }

      id = R.id.tv_all_net_sales_key;
      TextView tvAllNetSalesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNetSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_all_refund_key;
      TextView tvAllRefundKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRefundKey == null) {
        break missingId;
      }

      id = R.id.tv_all_sales_key;
      TextView tvAllSalesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_all_store_data;
      TextView tvAllStoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStoreData == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_more_product_data;
      TextView tvMoreProductData = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreProductData == null) {
        break missingId;
      }

      id = R.id.tv_net_sales;
      TextView tvNetSales = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSales == null) {
        break missingId;
      }

      id = R.id.tv_no_product_tip;
      TextView tvNoProductTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProductTip == null) {
        break missingId;
      }

      id = R.id.tv_no_store_tip;
      TextView tvNoStoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStoreTip == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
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

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_rise_adv;
      TextView tvRiseAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseAdv == null) {
        break missingId;
      }

      id = R.id.tv_rise_avg;
      TextView tvRiseAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseAvg == null) {
        break missingId;
      }

      id = R.id.tv_rise_net_sales;
      TextView tvRiseNetSales = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseNetSales == null) {
        break missingId;
      }

      id = R.id.tv_rise_orders;
      TextView tvRiseOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseOrders == null) {
        break missingId;
      }

      id = R.id.tv_rise_refund;
      TextView tvRiseRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseRefund == null) {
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

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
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

      id = R.id.tv_units;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vg_compare;
      LinearLayout vgCompare = ViewBindings.findChildViewById(rootView, id);
      if (vgCompare == null) {
        break missingId;
      }

      id = R.id.vg_loading_adv;
      LinearLayout vgLoadingAdv = ViewBindings.findChildViewById(rootView, id);
      if (vgLoadingAdv == null) {
        break missingId;
      }

      id = R.id.vg_loading_profit;
      LinearLayout vgLoadingProfit = ViewBindings.findChildViewById(rootView, id);
      if (vgLoadingProfit == null) {
        break missingId;
      }

      id = R.id.vg_loading_refund;
      LinearLayout vgLoadingRefund = ViewBindings.findChildViewById(rootView, id);
      if (vgLoadingRefund == null) {
        break missingId;
      }

      // Same pattern as tip_view: the vg_mail root is looked up untyped so it can be passed to
      // MessengerItemBinding.bind.
      id = R.id.vg_mail;
      View vgMail = ViewBindings.findChildViewById(rootView, id);
      if (vgMail == null) {
        break missingId;
      }
      // After this wrap the plain vgMail view is not used again; only binding_vgMail reaches the
      // constructor.
      MessengerItemBinding binding_vgMail = MessengerItemBinding.bind(vgMail);

      id = R.id.vg_notifications_container;
      LinearLayout vgNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.vg_only_product_container;
      FrameLayout vgOnlyProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOnlyProductContainer == null) {
        break missingId;
      }

      id = R.id.vg_only_store_container;
      FrameLayout vgOnlyStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOnlyStoreContainer == null) {
        break missingId;
      }

      id = R.id.vg_product_data_list_container;
      LinearLayout vgProductDataListContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgProductDataListContainer == null) {
        break missingId;
      }

      // The last lookup. Passing this check is the only way to reach the constructor call below.
      id = R.id.vg_store_data_list_container;
      LinearLayout vgStoreDataListContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreDataListContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after every lookup has passed. A root of the
      // wrong class that still contains all the ids therefore fails with ClassCastException, not
      // with the missing-view message.
      return new DashboardAmazonFragmentBinding((FrameLayout) rootView, cvAdv, cvAvg, cvExpand0,
          cvProfit, cvRefund, ivAllArrow, ivQuestion, productMaskView, swipeRefreshLayout,
          tcDateTime, binding_tipView, tvAdv, tvAfter, tvAllAdvKey, tvAllAvgKey, tvAllNetSalesKey,
          tvAllRefundKey, tvAllSalesKey, tvAllStoreData, tvAvg, tvBefore, tvExport,
          tvMoreProductData, tvNetSales, tvNoProductTip, tvNoStoreTip, tvOrders, tvRangeTime1,
          tvRangeTime2, tvRangeVs, tvRefund, tvRiseAdv, tvRiseAvg, tvRiseNetSales, tvRiseOrders,
          tvRiseRefund, tvRiseSales, tvRiseUnits, tvSales, tvTimeType, tvTimezone, tvUnits, tvUser,
          vgCompare, vgLoadingAdv, vgLoadingProfit, vgLoadingRefund, binding_vgMail,
          vgNotificationsContainer, vgOnlyProductContainer, vgOnlyStoreContainer,
          vgProductDataListContainer, vgStoreDataListContainer);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that integer into a readable name of the form package:type/entry, which ends in id/cv_avg
    // for the earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers of bind and inflate either get a
    // binding with every field non-null or get no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
