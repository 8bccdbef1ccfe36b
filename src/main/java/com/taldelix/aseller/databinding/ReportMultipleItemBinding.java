/*
 * Binds the report_multiple_item layout, a FrameLayout root with one ImageView and two TextViews,
 * to a holder with final fields. inflate builds the tree and passes the root to bind. bind looks
 * up the three ids in order and returns the holder only when all three are present; otherwise it
 * throws a NullPointerException naming the first absent id.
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

public final class ReportMultipleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ReportMultipleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the layout root comes back for bind; parent, if
    // given, only supplies layout params unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.report_multiple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMultipleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // tv1 is looked up only once iv_product was found, so a layout missing both reports
      // iv_product.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; a different root type raises
      // ClassCastException after all three lookups have passed.
      return new ReportMultipleItemBinding((FrameLayout) rootView, ivProduct, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
