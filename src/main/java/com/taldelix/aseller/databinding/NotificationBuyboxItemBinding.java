/*
 * Holds direct references to the views of the notification_buybox_item layout: a LinearLayout
 * root, one product ImageView and seven TextViews. Both inflate overloads build the view tree and
 * hand it to bind, which is the only path to an instance, so every field is resolved once and then
 * read without further lookups. bind checks each child by id in a fixed order and throws on the
 * first absent one, so a binding is either complete or never created.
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

public final class NotificationBuyboxItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHijacker;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvType;

  private NotificationBuyboxItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull TextView tvCode, @NonNull TextView tvHijacker,
      @NonNull TextView tvSince, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvStore, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCode = tvCode;
    this.tvHijacker = tvHijacker;
    this.tvSince = tvSince;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvStore = tvStore;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBuyboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBuyboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so the inflater can create layout params suited
    // to that container, while adding to the parent happens on the next lines instead. With
    // attachToParent true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.notification_buybox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBuyboxItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Each failed lookup leaves the block at once, so only the first absent id is reported. For
    // example, if iv_product, tv_code and tv_hijacker are found but tv_since is not, id still
    // holds R.id.tv_since when control reaches the message below.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hijacker;
      TextView tvHijacker = ViewBindings.findChildViewById(rootView, id);
      if (tvHijacker == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new NotificationBuyboxItemBinding((LinearLayout) rootView, ivProduct, tvCode,
          tvHijacker, tvSince, tvStartTime, tvStatus, tvStore, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
