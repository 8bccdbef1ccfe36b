/*
 * Binds the purchase_record_item layout, a LinearLayout root holding five TextViews. inflate
 * builds it from R.layout.purchase_record_item and hands the root to bind, which resolves all five
 * TextViews before constructing the instance.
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

public final class PurchaseRecordItemBinding implements ViewBinding {
  /**
   * The root keeps its LinearLayout type, so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStatus;

  private PurchaseRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTime,
      @NonNull TextView tvOrderId, @NonNull TextView tvPrice, @NonNull TextView tvSku,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvOrderId = tvOrderId;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching is deferred so that inflate returns
    // the root view, not parent.
    View root = inflater.inflate(R.layout.purchase_record_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way to reach the error path. id is updated before every
    // lookup, so it always names the view being searched.
    missingId: {
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all five TextViews were found, and the cast needs a LinearLayout root.
      return new PurchaseRecordItemBinding((LinearLayout) rootView, tvDateTime, tvOrderId, tvPrice,
          tvSku, tvStatus);
    }
    // Example: if tv_price is missing, tv_date_time and tv_order_id were found, id is
    // R.id.tv_price, and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
