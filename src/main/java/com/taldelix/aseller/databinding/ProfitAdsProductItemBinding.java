/*
 * Wraps the profit_ads_product_item layout in a typed holder: inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each required child by id and passes them
 * all to the private constructor. The result exposes one product image, a code label and six
 * title/value text pairs numbered 0 to 5, alongside the LinearLayout root. Either every view is
 * found and a fully populated binding is returned, or bind throws and names the first missing id,
 * so a partly filled binding is never produced.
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

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; to bind another tree, call bind again and get a new instance.
 */
public final class ProfitAdsProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCode;

  /**
   * Titles 0 to 5 pair by index with tvItemValue0 to tvItemValue5, each matched by its own fixed
   * id in bind.
   */
  @NonNull
  public final TextView tvItemTitle0;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvItemTitle5;

  @NonNull
  public final TextView tvItemValue0;

  @NonNull
  public final TextView tvItemValue1;

  @NonNull
  public final TextView tvItemValue2;

  @NonNull
  public final TextView tvItemValue3;

  @NonNull
  public final TextView tvItemValue4;

  @NonNull
  public final TextView tvItemValue5;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private ProfitAdsProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tvCode, @NonNull TextView tvItemTitle0, @NonNull TextView tvItemTitle1,
      @NonNull TextView tvItemTitle2, @NonNull TextView tvItemTitle3,
      @NonNull TextView tvItemTitle4, @NonNull TextView tvItemTitle5,
      @NonNull TextView tvItemValue0, @NonNull TextView tvItemValue1,
      @NonNull TextView tvItemValue2, @NonNull TextView tvItemValue3,
      @NonNull TextView tvItemValue4, @NonNull TextView tvItemValue5) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCode = tvCode;
    this.tvItemTitle0 = tvItemTitle0;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvItemTitle5 = tvItemTitle5;
    this.tvItemValue0 = tvItemValue0;
    this.tvItemValue1 = tvItemValue1;
    this.tvItemValue2 = tvItemValue2;
    this.tvItemValue3 = tvItemValue3;
    this.tvItemValue4 = tvItemValue4;
    this.tvItemValue5 = tvItemValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitAdsProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the returned root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitAdsProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // while the add step is left to the explicit addView below. Parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.profit_ads_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing child throws only after the root has already been
    // placed in parent.
    return bind(root);
  }

  @NonNull
  public static ProfitAdsProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id; the block can
    // only end by such a break or by the return at its end.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, only the first one met,
      // starting here with iv_product, is reported.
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

      id = R.id.tv_item_title0;
      TextView tvItemTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_item_title1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_item_title2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_item_title3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_item_title4;
      TextView tvItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_item_title5;
      TextView tvItemTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_item_value0;
      TextView tvItemValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue0 == null) {
        break missingId;
      }

      id = R.id.tv_item_value1;
      TextView tvItemValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue1 == null) {
        break missingId;
      }

      id = R.id.tv_item_value2;
      TextView tvItemValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue2 == null) {
        break missingId;
      }

      id = R.id.tv_item_value3;
      TextView tvItemValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue3 == null) {
        break missingId;
      }

      id = R.id.tv_item_value4;
      TextView tvItemValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue4 == null) {
        break missingId;
      }

      id = R.id.tv_item_value5;
      TextView tvItemValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type raises
      // ClassCastException here even when every child was found.
      return new ProfitAdsProductItemBinding((LinearLayout) rootView, ivProduct, tvCode,
          tvItemTitle0, tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4, tvItemTitle5,
          tvItemValue0, tvItemValue1, tvItemValue2, tvItemValue3, tvItemValue4, tvItemValue5);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full name, so a
    // missing tv_code gives a message ending in com.taldelix.aseller:id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
