/*
 * Gives typed access to the views of the top_store_item layout, whose LinearLayout root also
 * serves as vgItemView. Both inflate methods build the layout and pass its root to bind. bind
 * looks up six children by id in order, then either builds the binding or throws a
 * NullPointerException that names the first missing id. Fields are final and set once in the
 * private constructor.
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

public final class TopStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final LinearLayout vgDetail;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout vgItemView;

  private TopStoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull TextView tvAvailable, @NonNull TextView tvSales, @NonNull TextView tvStoreTitle,
      @NonNull TextView tvUnits, @NonNull LinearLayout vgDetail,
      @NonNull LinearLayout vgItemView) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvAvailable = tvAvailable;
    this.tvSales = tvSales;
    this.tvStoreTitle = tvStoreTitle;
    this.tvUnits = tvUnits;
    this.vgDetail = vgDetail;
    this.vgItemView = vgItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.top_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopStoreItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_units;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.vg_detail;
      // This lookup must yield a LinearLayout. The generic result is cast to the variable's type,
      // so a view of another class here throws ClassCastException instead of taking the missing-id
      // path.
      LinearLayout vgDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgDetail == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used, so vgItemView can never be reported
      // missing. A root that is not a LinearLayout fails at this cast with ClassCastException.
      LinearLayout vgItemView = (LinearLayout) rootView;

      return new TopStoreItemBinding((LinearLayout) rootView, ivChecked, tvAvailable, tvSales,
          tvStoreTitle, tvUnits, vgDetail, vgItemView);
    }
    // getResourceName gives the full resource name, for example com.taldelix.aseller:id/tv_units
    // when tv_units is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
