/*
 * Gives final fields for the views of the logi_order_simple_view layout: eight TextView fields and
 * a nested LogiOrderOperViewBinding under a LinearLayout root. LogiOrderDetailActivityBinding and
 * LogiOrderRecordActivityBinding both bind it from an included view. Its bind then runs inside
 * theirs, and its missing-view exception passes out through them unchanged. bind looks ids up in a
 * fixed order and creates an instance only once every one has been found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class LogiOrderSimpleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the layout_oper_view view before any TextView here is looked up.
   */
  @NonNull
  public final LogiOrderOperViewBinding layoutOperView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSub1;

  @NonNull
  public final TextView tvSub2;

  @NonNull
  public final TextView tvTo;

  /**
   * Private; bind supplies every argument after all lookups have succeeded, and the fields never
   * change afterwards.
   */
  private LogiOrderSimpleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LogiOrderOperViewBinding layoutOperView, @NonNull TextView tvDetail,
      @NonNull TextView tvFrom, @NonNull TextView tvOrderId, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPrice, @NonNull TextView tvSub1, @NonNull TextView tvSub2,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.layoutOperView = layoutOperView;
    this.tvDetail = tvDetail;
    this.tvFrom = tvFrom;
    this.tvOrderId = tvOrderId;
    this.tvPayStatus = tvPayStatus;
    this.tvPrice = tvPrice;
    this.tvSub1 = tvSub1;
    this.tvSub2 = tvSub2;
    this.tvTo = tvTo;
  }

  /**
   * Narrows the root's type to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiOrderSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are built for the root, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, which is what bind expects
    // to cast.
    View root = inflater.inflate(R.layout.logi_order_simple_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiOrderSimpleViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id looked up last is reported.
    int id;
    missingId: {
      id = R.id.layout_oper_view;
      View layoutOperView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperView == null) {
        break missingId;
      }
      // Because this nested bind runs first, a miss inside the operation layout is reported ahead
      // of a missing tv_detail or any later TextView.
      LogiOrderOperViewBinding binding_layoutOperView = LogiOrderOperViewBinding.bind(layoutOperView);

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub1;
      TextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub1 == null) {
        break missingId;
      }

      id = R.id.tv_sub2;
      TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2 == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast is reached only when every lookup has passed; a root of another type fails with
      // ClassCastException here.
      return new LogiOrderSimpleViewBinding((LinearLayout) rootView, binding_layoutOperView,
          tvDetail, tvFrom, tvOrderId, tvPayStatus, tvPrice, tvSub1, tvSub2, tvTo);
    }
    // id is the value whose lookup returned null. For example, a missing tv_price yields a name
    // ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
