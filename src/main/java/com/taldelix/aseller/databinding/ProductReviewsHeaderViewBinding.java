/*
 * Binds the product_reviews_header_view layout, rooted in a LinearLayout, to typed references for
 * six direct child views plus a selector bar binding for its included layout_selector_bar. The
 * inflate methods build the tree and pass it to bind. bind checks ids in declaration order, hands
 * the selector sub-tree to ProductReviewsSelectorViewBinding.bind, and either returns a complete
 * binding or throws naming the first missing id. The activity binding includes the same selector
 * under the same id, so both expose a ProductReviewsSelectorViewBinding of the same shape.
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

public final class ProductReviewsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivReviewTip;

  /**
   * A separate instance from the activity binding's layoutSelectorBar, because each bind wraps
   * whatever view is found under layout_selector_bar in its own tree.
   */
  @NonNull
  public final ProductReviewsSelectorViewBinding layoutSelectorBar;

  @NonNull
  public final TextView tvHijacker;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvSku;

  private ProductReviewsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull ImageView ivReviewTip,
      @NonNull ProductReviewsSelectorViewBinding layoutSelectorBar, @NonNull TextView tvHijacker,
      @NonNull TextView tvProductName, @NonNull TextView tvReviewCount, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivReviewTip = ivReviewTip;
    this.layoutSelectorBar = layoutSelectorBar;
    this.tvHijacker = tvHijacker;
    this.tvProductName = tvProductName;
    this.tvReviewCount = tvReviewCount;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReviewsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching, if requested, is done by hand
    // below.
    View root = inflater.inflate(R.layout.product_reviews_header_view, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReviewsHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_review_tip;
      ImageView ivReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewTip == null) {
        break missingId;
      }

      id = R.id.layout_selector_bar;
      View layoutSelectorBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorBar == null) {
        break missingId;
      }
      // If the selector layout lacks a child, this throws from the nested bind, with that inner id
      // in the message, before tv_hijacker and the later ids are checked.
      ProductReviewsSelectorViewBinding binding_layoutSelectorBar = ProductReviewsSelectorViewBinding.bind(layoutSelectorBar);

      id = R.id.tv_hijacker;
      TextView tvHijacker = ViewBindings.findChildViewById(rootView, id);
      if (tvHijacker == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ProductReviewsHeaderViewBinding((LinearLayout) rootView, ivProduct, ivReviewTip,
          binding_layoutSelectorBar, tvHijacker, tvProductName, tvReviewCount, tvSku);
    }
    // id keeps the value set just before the failing lookup: if iv_product through tv_hijacker
    // pass and tv_product_name is absent, the message names tv_product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
