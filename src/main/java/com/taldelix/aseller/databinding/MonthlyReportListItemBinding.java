/*
 * Binds the monthly_report_list_item layout, whose FrameLayout root holds two required TextViews,
 * and exposes them through final fields once bind has found both.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MonthlyReportListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemSince;

  @NonNull
  public final TextView tvItemTitle;

  private MonthlyReportListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvItemSince, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemSince = tvItemSince;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so the returned root
    // is the item view itself.
    View root = inflater.inflate(R.layout.monthly_report_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_item_since before tv_item_title, so if both are missing the exception names
   * tv_item_since.
   */
  @NonNull
  public static MonthlyReportListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_item_since;
      TextView tvItemSince = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSince == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after both views were found.
      return new MonthlyReportListItemBinding((FrameLayout) rootView, tvItemSince, tvItemTitle);
    }
    // id still holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
