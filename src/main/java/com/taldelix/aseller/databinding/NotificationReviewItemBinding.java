/*
 * Holds the views of the notification_review_item layout, a FrameLayout root containing two
 * ImageViews and six TextViews, among them review tip and verified fields. Instances are built
 * only by bind, after each child is found by id, and both inflate overloads finish by calling bind
 * on the inflated root. The first child not found stops the lookup and raises an exception naming
 * that id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class NotificationReviewItemBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted item bindings, this root is a FrameLayout, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvReviewTip;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVerified;

  private NotificationReviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProduct, @NonNull ImageView ivRating, @NonNull TextView tvCode,
      @NonNull TextView tvReviewTip, @NonNull TextView tvSince, @NonNull TextView tvStore,
      @NonNull TextView tvType, @NonNull TextView tvVerified) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivRating = ivRating;
    this.tvCode = tvCode;
    this.tvReviewTip = tvReviewTip;
    this.tvSince = tvSince;
    this.tvStore = tvStore;
    this.tvType = tvType;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_review_item, parent, false);
    // addView runs only when asked and needs a non-null parent. Doing it here keeps root pointing
    // at the layout's own FrameLayout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // If iv_rating is the absent view, the scan stops after iv_product, id holds R.id.iv_rating,
    // and no TextView lookups run.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_review_tip;
      TextView tvReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTip == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a view of another type,
      // even when every child was found.
      return new NotificationReviewItemBinding((FrameLayout) rootView, ivProduct, ivRating, tvCode,
          tvReviewTip, tvSince, tvStore, tvType, tvVerified);
    }
    // The resource name has package:type/entry form, so the message ends in something like
    // id/iv_rating rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
