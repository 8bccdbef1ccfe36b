/*
 * Binds the product_store_item layout, a LinearLayout with four text views, so callers reach those
 * views through fields instead of id lookups. inflate builds the tree and bind resolves the four
 * ids in order, throwing with the name of the first one missing.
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

public final class ProductStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvUnits;

  /**
   * Private; only bind creates instances, after checking every argument for null.
   */
  private ProductStoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvailable,
      @NonNull TextView tvSales, @NonNull TextView tvStoreTitle, @NonNull TextView tvUnits) {
    this.rootView = rootView;
    this.tvAvailable = tvAvailable;
    this.tvSales = tvSales;
    this.tvStoreTitle = tvStoreTitle;
    this.tvUnits = tvUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation ignores the root's layout_ attributes; the three-argument form
    // with the eventual parent keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent, because attaching is left to the check below.
    View root = inflater.inflate(R.layout.product_store_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStoreItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // With both tv_sales and tv_units missing, the break happens at tv_sales, so the message names
    // that one.
    missingId: {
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

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new ProductStoreItemBinding((LinearLayout) rootView, tvAvailable, tvSales,
          tvStoreTitle, tvUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
