/*
 * Binds the notification_data_view layout: a LinearLayout root with two ImageViews and six
 * TextViews, among them the numbered key and value fields. The inflate overloads create the tree
 * and pass it to bind, which alone builds instances after confirming every child exists, so the
 * public fields are never null once a binding is returned. Lookups follow a fixed order, and the
 * first absent id ends the process with an exception.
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

public final class NotificationDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivValue1;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Private so instances only come from bind, which supplies a found view for every argument.
   */
  private NotificationDataViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull ImageView ivValue1, @NonNull TextView tvKey1, @NonNull TextView tvKey2,
      @NonNull TextView tvSince, @NonNull TextView tvType, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivValue1 = ivValue1;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvSince = tvSince;
    this.tvType = tvType;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so layout params match it. Attaching is done
    // by addView only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notification_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDataViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.iv_product;
      // findChildViewById looks through the root's children and their subtrees rather than the
      // root itself, and yields null instead of throwing when no view has the id.
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_value1;
      ImageView ivValue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivValue1 == null) {
        break missingId;
      }

      id = R.id.tv_key1;
      TextView tvKey1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tv_key2;
      TextView tvKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, and a different root type raises
      // ClassCastException here even after all eight lookups passed.
      return new NotificationDataViewBinding((LinearLayout) rootView, ivProduct, ivValue1, tvKey1,
          tvKey2, tvSince, tvType, tvValue1, tvValue2);
    }
    // If tv_key2 is the first view absent, the three earlier finds succeeded and this line
    // resolves R.id.tv_key2 to its package:id/tv_key2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
