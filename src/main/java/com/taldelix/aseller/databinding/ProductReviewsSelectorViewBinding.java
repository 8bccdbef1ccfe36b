/*
 * Binds the product_reviews_selector_view layout, rooted in a LinearLayout, to its three text
 * views and two LinearLayout groups. Besides being inflated on its own, it is bound by the reviews
 * activity and header bindings on the view they find under layout_selector_bar. Its bind must
 * therefore succeed with that included view as its root.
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

public final class ProductReviewsSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvStars;

  /**
   * Typed LinearLayout, so the view under vg_filter_selector must be one; another type fails with
   * ClassCastException at the lookup rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout vgFilterSelector;

  @NonNull
  public final LinearLayout vgStarSelector;

  private ProductReviewsSelectorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvFilter, @NonNull TextView tvStars,
      @NonNull LinearLayout vgFilterSelector, @NonNull LinearLayout vgStarSelector) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvFilter = tvFilter;
    this.tvStars = tvStars;
    this.vgFilterSelector = vgFilterSelector;
    this.vgStarSelector = vgStarSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewsSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReviewsSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.product_reviews_selector_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReviewsSelectorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The order of checks decides the reported id: with tv_filter and vg_star_selector both
    // absent, the message names tv_filter. When an enclosing binding calls this, the exception
    // passes through its bind unchanged.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_stars;
      TextView tvStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStars == null) {
        break missingId;
      }

      id = R.id.vg_filter_selector;
      LinearLayout vgFilterSelector = ViewBindings.findChildViewById(rootView, id);
      if (vgFilterSelector == null) {
        break missingId;
      }

      id = R.id.vg_star_selector;
      LinearLayout vgStarSelector = ViewBindings.findChildViewById(rootView, id);
      if (vgStarSelector == null) {
        break missingId;
      }

      // The included view itself must be a LinearLayout, since the enclosing bindings pass it here
      // as the root.
      return new ProductReviewsSelectorViewBinding((LinearLayout) rootView, tvCount, tvFilter,
          tvStars, vgFilterSelector, vgStarSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
