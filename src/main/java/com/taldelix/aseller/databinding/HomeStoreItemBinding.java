/*
 * Wraps the home_store_item layout: inflate builds it and passes its root to bind, which looks up
 * ten child views by id and hands them with the root to the private constructor. The lookups run
 * in field order and stop at the first id not found, throwing a NullPointerException that names
 * it, so a returned binding holds all ten. By name, sales and units each have a text, a rise text,
 * a rise image and a rise container, with ivNail and tvTitle standing alone.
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

public final class HomeStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNail;

  @NonNull
  public final ImageView ivSalesRise;

  @NonNull
  public final ImageView ivUnitsRise;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSalesRise;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView tvUnitsRise;

  @NonNull
  public final LinearLayout vgSalesRise;

  @NonNull
  public final LinearLayout vgUnitsRise;

  /**
   * Private, so bind is the only way to build one; several parameters share a type, so their order
   * must match bind's return statement.
   */
  private HomeStoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNail,
      @NonNull ImageView ivSalesRise, @NonNull ImageView ivUnitsRise, @NonNull TextView tvSales,
      @NonNull TextView tvSalesRise, @NonNull TextView tvTitle, @NonNull TextView tvUnits,
      @NonNull TextView tvUnitsRise, @NonNull LinearLayout vgSalesRise,
      @NonNull LinearLayout vgUnitsRise) {
    this.rootView = rootView;
    this.ivNail = ivNail;
    this.ivSalesRise = ivSalesRise;
    this.ivUnitsRise = ivUnitsRise;
    this.tvSales = tvSales;
    this.tvSalesRise = tvSalesRise;
    this.tvTitle = tvTitle;
    this.tvUnits = tvUnits;
    this.tvUnitsRise = tvUnitsRise;
    this.vgSalesRise = vgSalesRise;
    this.vgUnitsRise = vgUnitsRise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the root without adding it; the add, if asked for, happens
    // next.
    View root = inflater.inflate(R.layout.home_store_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so a missing-view failure leaves it attached to parent.
    return bind(root);
  }

  @NonNull
  public static HomeStoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_nail;
      // Null means no view below rootView has this id; a view of another class with it throws
      // ClassCastException at this assignment.
      ImageView ivNail = ViewBindings.findChildViewById(rootView, id);
      if (ivNail == null) {
        break missingId;
      }

      id = R.id.iv_sales_rise;
      ImageView ivSalesRise = ViewBindings.findChildViewById(rootView, id);
      if (ivSalesRise == null) {
        break missingId;
      }

      id = R.id.iv_units_rise;
      ImageView ivUnitsRise = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitsRise == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sales_rise;
      TextView tvSalesRise = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesRise == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_units;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_units_rise;
      TextView tvUnitsRise = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsRise == null) {
        break missingId;
      }

      id = R.id.vg_sales_rise;
      LinearLayout vgSalesRise = ViewBindings.findChildViewById(rootView, id);
      if (vgSalesRise == null) {
        break missingId;
      }

      id = R.id.vg_units_rise;
      LinearLayout vgUnitsRise = ViewBindings.findChildViewById(rootView, id);
      if (vgUnitsRise == null) {
        break missingId;
      }

      // Only reached once all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new HomeStoreItemBinding((LinearLayout) rootView, ivNail, ivSalesRise, ivUnitsRise,
          tvSales, tvSalesRise, tvTitle, tvUnits, tvUnitsRise, vgSalesRise, vgUnitsRise);
    }
    // For example, a missing tv_units stops the search after six views are found and yields a name
    // ending in id/tv_units.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
