/*
 * Maps the views of the home_fragment layout onto typed final fields, so callers can reach each
 * one without doing their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up every required ID under that root in a fixed order and passes the
 * results to the private constructor. Two entries, tipView and vgMail, are wrapped in their own
 * binding objects instead of being kept as plain views. An instance is built only when all lookups
 * succeed; otherwise bind throws, so every public field of a returned instance is non-null.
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
 * Holds no state beyond the references the constructor sets once. The fields are final, so a
 * binding stays tied to the one view tree it was built from, and a new tree needs a new binding
 * from bind or inflate.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts it to
   * FrameLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvAvg;

  @NonNull
  public final CardView cvExpand0;

  @NonNull
  public final CardView cvExpand1;

  @NonNull
  public final CardView cvProfit;

  @NonNull
  public final ImageView ivAllArrow;

  @NonNull
  public final ImageView ivExpandStores;

  @NonNull
  public final ImageView ivNotificationSetting;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Not a view but a nested binding that TipViewBinding.bind builds from the view with ID
   * tip_view; callers reach that part's children through it.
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
  public final TextView tvAvg;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvItemsSalesKey;

  @NonNull
  public final TextView tvNetSales;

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
  public final TextView tvUnits;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final LinearLayout vgLoadingProfit;

  /**
   * Not a view but a nested binding that MessengerItemBinding.bind builds from the view with ID
   * vg_mail, even though the field name reads like a view group.
   */
  @NonNull
  public final MessengerItemBinding vgMail;

  @NonNull
  public final LinearLayout vgNotifications;

  @NonNull
  public final LinearLayout vgStores;

  /**
   * Private, so instances come only from bind or inflate, which have already checked that every
   * argument was found. The constructor stores the references and performs no checks of its own.
   */
  private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAvg,
      @NonNull CardView cvExpand0, @NonNull CardView cvExpand1, @NonNull CardView cvProfit,
      @NonNull ImageView ivAllArrow, @NonNull ImageView ivExpandStores,
      @NonNull ImageView ivNotificationSetting, @NonNull ImageView ivQuestion,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAfter, @NonNull TextView tvAllAvgKey,
      @NonNull TextView tvAllNetSalesKey, @NonNull TextView tvAllSalesKey, @NonNull TextView tvAvg,
      @NonNull TextView tvBefore, @NonNull TextView tvExport, @NonNull TextView tvItemsSalesKey,
      @NonNull TextView tvNetSales, @NonNull TextView tvOrders, @NonNull TextView tvRangeTime1,
      @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs, @NonNull TextView tvRiseAvg,
      @NonNull TextView tvRiseNetSales, @NonNull TextView tvRiseOrders,
      @NonNull TextView tvRiseSales, @NonNull TextView tvRiseUnits, @NonNull TextView tvSales,
      @NonNull TextView tvTimeType, @NonNull TextView tvTimezone, @NonNull TextView tvUnits,
      @NonNull TextView tvUser, @NonNull LinearLayout vgCompare,
      @NonNull LinearLayout vgLoadingProfit, @NonNull MessengerItemBinding vgMail,
      @NonNull LinearLayout vgNotifications, @NonNull LinearLayout vgStores) {
    this.rootView = rootView;
    this.cvAvg = cvAvg;
    this.cvExpand0 = cvExpand0;
    this.cvExpand1 = cvExpand1;
    this.cvProfit = cvProfit;
    this.ivAllArrow = ivAllArrow;
    this.ivExpandStores = ivExpandStores;
    this.ivNotificationSetting = ivNotificationSetting;
    this.ivQuestion = ivQuestion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvAllAvgKey = tvAllAvgKey;
    this.tvAllNetSalesKey = tvAllNetSalesKey;
    this.tvAllSalesKey = tvAllSalesKey;
    this.tvAvg = tvAvg;
    this.tvBefore = tvBefore;
    this.tvExport = tvExport;
    this.tvItemsSalesKey = tvItemsSalesKey;
    this.tvNetSales = tvNetSales;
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
    this.tvUnits = tvUnits;
    this.tvUser = tvUser;
    this.vgCompare = vgCompare;
    this.vgLoadingProfit = vgLoadingProfit;
    this.vgMail = vgMail;
    this.vgNotifications = vgNotifications;
    this.vgStores = vgStores;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view passed to bind, which is the value to hand to anything that needs the
    // whole inflated layout.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent. When a parent is given, it still supplies the root's layout params.
    // Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means any mismatch between the layout and these fields
    // surfaces right here, as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves this value on
    // the failing ID, and the code after the block turns it into the error message.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out of it, skipping the
    // return at its end and landing on the throw. Lookups run in a fixed order and stop at the
    // first missing view, so only that one is reported even if several are absent.
    missingId: {
      id = R.id.cv_avg;
      // findViewById searches rootView and all its descendants, so IDs inside nested containers
      // are found too. If two views share an ID, the first one met in the traversal wins.
      CardView cvAvg = rootView.findViewById(id);
      if (cvAvg == null) {
        break missingId;
      }

      id = R.id.cv_expand0;
      CardView cvExpand0 = rootView.findViewById(id);
      if (cvExpand0 == null) {
        break missingId;
      }

      id = R.id.cv_expand1;
      CardView cvExpand1 = rootView.findViewById(id);
      if (cvExpand1 == null) {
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

      id = R.id.iv_expand_stores;
      ImageView ivExpandStores = rootView.findViewById(id);
      if (ivExpandStores == null) {
        break missingId;
      }

      id = R.id.iv_notification_setting;
      ImageView ivNotificationSetting = rootView.findViewById(id);
      if (ivNotificationSetting == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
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
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound by TipViewBinding.bind below.
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if a later view is missing, this nested binding is
      // built and then discarded by the throw.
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

      id = R.id.tv_items_sales_key;
      TextView tvItemsSalesKey = rootView.findViewById(id);
      if (tvItemsSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_net_sales;
      TextView tvNetSales = rootView.findViewById(id);
      if (tvNetSales == null) {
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
      // Looked up as a plain View and then wrapped by MessengerItemBinding.bind. Like tipView, the
      // nested binding is built before the last two lookups run.
      View vgMail = rootView.findViewById(id);
      if (vgMail == null) {
        break missingId;
      }
      MessengerItemBinding binding_vgMail = MessengerItemBinding.bind(vgMail);

      id = R.id.vg_notifications;
      LinearLayout vgNotifications = rootView.findViewById(id);
      if (vgNotifications == null) {
        break missingId;
      }

      id = R.id.vg_stores;
      LinearLayout vgStores = rootView.findViewById(id);
      if (vgStores == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires rootView to be a
      // FrameLayout; any other root type throws ClassCastException here, after all lookups have
      // passed.
      return new HomeFragmentBinding((FrameLayout) rootView, cvAvg, cvExpand0, cvExpand1, cvProfit,
          ivAllArrow, ivExpandStores, ivNotificationSetting, ivQuestion, swipeRefreshLayout,
          tcDateTime, binding_tipView, tvAfter, tvAllAvgKey, tvAllNetSalesKey, tvAllSalesKey, tvAvg,
          tvBefore, tvExport, tvItemsSalesKey, tvNetSales, tvOrders, tvRangeTime1, tvRangeTime2,
          tvRangeVs, tvRiseAvg, tvRiseNetSales, tvRiseOrders, tvRiseSales, tvRiseUnits, tvSales,
          tvTimeType, tvTimezone, tvUnits, tvUser, vgCompare, vgLoadingProfit, binding_vgMail,
          vgNotifications, vgStores);
    }
    // Turns the failing ID into its full resource name in package:type/entry form, for example
    // ending in id/cv_avg when the very first lookup fails, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or of either inflate overload receive this unchecked exception, and nothing
    // here catches it. A layout missing any required ID therefore fails at binding time rather
    // than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
