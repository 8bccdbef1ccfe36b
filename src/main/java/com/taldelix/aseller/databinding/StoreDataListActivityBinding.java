/*
 * Binds the views of the store_data_list_activity layout to typed final fields, so a screen can
 * reach its controls without doing its own lookups. Both inflate methods load the layout and end
 * in bind. bind can also take a root that was inflated elsewhere. bind finds every required id
 * under the root, wraps the tip_view subtree in its own TipViewBinding, and only then calls the
 * private constructor, so a finished instance never holds a null field. If any id is missing, the
 * whole bind stops with an exception that names that id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class StoreDataListActivityBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts it to FrameLayout, so a root of another type fails with
   * ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * This field holds a nested binding, not a raw view: the view found under tip_view is passed to
   * TipViewBinding.bind, and its children are reached through that object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvItemsSalesKey;

  @NonNull
  public final TextView tvRangeTime1;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRangeVs;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgCompare;

  @NonNull
  public final LinearLayout vgStores;

  private StoreDataListActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivQuestion, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView, @NonNull TextView tvAfter,
      @NonNull TextView tvBefore, @NonNull TextView tvExport, @NonNull TextView tvItemsSalesKey,
      @NonNull TextView tvRangeTime1, @NonNull TextView tvRangeTime2, @NonNull TextView tvRangeVs,
      @NonNull TextView tvTimeType, @NonNull TextView tvTimezone, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgCompare, @NonNull LinearLayout vgStores) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.ivQuestion = ivQuestion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvExport = tvExport;
    this.tvItemsSalesKey = tvItemsSalesKey;
    this.tvRangeTime1 = tvRangeTime1;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRangeVs = tvRangeVs;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
    this.tvTitle = tvTitle;
    this.vgCompare = vgCompare;
    this.vgStores = vgStores;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because LayoutInflater has no parent to build
   * LayoutParams from, the root's layout_ attributes are then dropped.
   */
  @NonNull
  public static StoreDataListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDataListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, even when attaching, so the inflater returns the layout's own root
    // and not the parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.store_data_list_activity, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same lookups as a root passed to bind directly, so both
    // paths fail in the same way on a missing view.
    return bind(root);
  }

  @NonNull
  public static StoreDataListActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // id that was not found.
    int id;
    // Any failed lookup breaks out of this block. Only the return at its end avoids the error path
    // below. The lookups run in a fixed order, so when several views are missing, the first one in
    // that order is the one reported.
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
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

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip_view view is wrapped as soon as it is found, because the constructor takes the
      // TipViewBinding wrapper, not the raw view.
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

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_items_sales_key;
      TextView tvItemsSalesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsSalesKey == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_compare;
      LinearLayout vgCompare = ViewBindings.findChildViewById(rootView, id);
      if (vgCompare == null) {
        break missingId;
      }

      id = R.id.vg_stores;
      LinearLayout vgStores = ViewBindings.findChildViewById(rootView, id);
      if (vgStores == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The FrameLayout cast happens here,
      // after the child checks.
      return new StoreDataListActivityBinding((FrameLayout) rootView, ivNavBack, ivQuestion,
          swipeRefreshLayout, tcDateTime, binding_tipView, tvAfter, tvBefore, tvExport,
          tvItemsSalesKey, tvRangeTime1, tvRangeTime2, tvRangeVs, tvTimeType, tvTimezone, tvTitle,
          vgCompare, vgStores);
    }
    // Example: if only tv_after is absent, the first five lookups pass and id still equals
    // R.id.tv_after at the break. getResourceName turns it into a name ending in id/tv_after, and
    // the message becomes Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so bind either yields a fully populated binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
