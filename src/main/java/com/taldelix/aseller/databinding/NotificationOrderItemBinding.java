/*
 * Binds the notification_order_item layout, whose LinearLayout root holds a product ImageView, a
 * RoundTextView for the status and six TextViews such as quantity and subtotal. bind is the only
 * constructor path and the inflate overloads feed it, so each public field refers to a view found
 * under the root. Lookups go in a fixed order, and the first id not found aborts with an exception
 * that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class NotificationOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Typed as the app's RoundTextView rather than TextView, so the view found under rtv_status must
   * be that class or a subclass.
   */
  @NonNull
  public final RoundTextView rtvStatus;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvType;

  private NotificationOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull RoundTextView rtvStatus, @NonNull TextView tvCode,
      @NonNull TextView tvQuantity, @NonNull TextView tvSince, @NonNull TextView tvStore,
      @NonNull TextView tvSubtotal, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.rtvStatus = rtvStatus;
    this.tvCode = tvCode;
    this.tvQuantity = tvQuantity;
    this.tvSince = tvSince;
    this.tvStore = tvStore;
    this.tvSubtotal = tvSubtotal;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.notification_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOrderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // For example, when iv_product, rtv_status, tv_code and tv_quantity are found but tv_since is
    // not, the block exits with id set to R.id.tv_since.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rtv_status;
      // findChildViewById is generic, so the check against RoundTextView happens on this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // returning null.
      RoundTextView rtvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtvStatus == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All eight views exist at this point, and the root itself must be a LinearLayout or the
      // cast throws ClassCastException.
      return new NotificationOrderItemBinding((LinearLayout) rootView, ivProduct, rtvStatus, tvCode,
          tvQuantity, tvSince, tvStore, tvSubtotal, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
