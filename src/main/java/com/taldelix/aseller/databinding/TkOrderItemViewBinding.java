/*
 * Gives typed access to the views of the tk_order_item_view layout: one ImageView and six
 * TextViews under a LinearLayout root. Both inflate methods build the layout and hand its root to
 * bind. bind looks up each child by id in a fixed order, then either builds the binding or throws
 * a NullPointerException that names the first id it could not find. All fields are final and are
 * set once in the private constructor, so an instance can only come from bind.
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

public final class TkOrderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalKey;

  @NonNull
  public final TextView tvTotalValue;

  private TkOrderItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvOrderId, @NonNull TextView tvQuantityValue,
      @NonNull TextView tvStatusValue, @NonNull TextView tvTime, @NonNull TextView tvTotalKey,
      @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvOrderId = tvOrderId;
    this.tvQuantityValue = tvQuantityValue;
    this.tvStatusValue = tvStatusValue;
    this.tvTime = tvTime;
    this.tvTotalKey = tvTotalKey;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TkOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TkOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root, not the parent.
    // The parent is still used for layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.tk_order_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TkOrderItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the failing id. If both tv_time and tv_total_key are missing, only tv_time is
    // reported, because it is checked first.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_quantity_value;
      TextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_key;
      TextView tvTotalKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKey == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of another class throws ClassCastException only
      // after all seven lookups succeed.
      return new TkOrderItemViewBinding((LinearLayout) rootView, ivCopy, tvOrderId, tvQuantityValue,
          tvStatusValue, tvTime, tvTotalKey, tvTotalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
