/*
 * Binds the product_item layout: a LinearLayout root with two ImageViews and five TextViews
 * exposed as final public fields. The inflate overloads pass the inflated root to bind. bind looks
 * up each child by id in declaration order and calls the private constructor only once all seven
 * exist. The first absent id ends the search with an exception carrying its resource name.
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

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvInventory;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvUnits;

  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivProduct, @NonNull TextView tvCode, @NonNull TextView tvInventory,
      @NonNull TextView tvReviews, @NonNull TextView tvSales, @NonNull TextView tvUnits) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivProduct = ivProduct;
    this.tvCode = tvCode;
    this.tvInventory = tvInventory;
    this.tvReviews = tvReviews;
    this.tvSales = tvSales;
    this.tvUnits = tvUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the product_item root, not parent, is returned and bound. When
    // attachToParent is true the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_favorite;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class with this id throws ClassCastException instead of yielding null.
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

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

      id = R.id.tv_inventory;
      TextView tvInventory = ViewBindings.findChildViewById(rootView, id);
      if (tvInventory == null) {
        break missingId;
      }

      id = R.id.tv_reviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_units;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires a LinearLayout root.
      return new ProductItemBinding((LinearLayout) rootView, ivFavorite, ivProduct, tvCode,
          tvInventory, tvReviews, tvSales, tvUnits);
    }
    // getResourceName yields the form package:id/entry, so an absent tv_sales is reported by its
    // full resource name. Lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
