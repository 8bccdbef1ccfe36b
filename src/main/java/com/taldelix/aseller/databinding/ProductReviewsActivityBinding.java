/*
 * Binds the product_reviews_activity layout, whose root is a FrameLayout, to typed references for
 * its direct views and to two nested bindings for included sub-layouts. inflate builds the tree
 * and hands it to bind. bind resolves each id in a fixed order, and for layout_selector_bar and
 * tip_view it wraps the found view by calling that sub-layout's own bind. A failure anywhere,
 * including inside a nested bind, throws before any binding is returned, so callers get either
 * every reference or an exception.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class ProductReviewsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Holds the selector bar's binding rather than its view, so its children are reached as
   * layoutSelectorBar.tvCount and so on; the reviews header binding exposes the same type under
   * the same id.
   */
  @NonNull
  public final ProductReviewsSelectorViewBinding layoutSelectorBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * A nested binding built by TipViewBinding.bind over the view found under tip_view; only the
   * binding is kept, not the view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAsin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimezone;

  private ProductReviewsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNavBack, @NonNull ProductReviewsSelectorViewBinding layoutSelectorBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView, @NonNull TextView tvAsin,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.layoutSelectorBar = layoutSelectorBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAsin = tvAsin;
    this.tvSubTitle = tvSubTitle;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReviewsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself; inflating with true would
    // return parent, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.product_reviews_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReviewsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.layout_selector_bar;
      // Looked up as a plain View because only its binding is stored; the child checks and the
      // root cast happen inside the nested bind.
      View layoutSelectorBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorBar == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and the later ids are checked. If the selector
      // layout is incomplete, it throws its own NullPointerException naming an id inside that
      // layout, such as tv_count. Its cast also requires the included root to be a LinearLayout.
      ProductReviewsSelectorViewBinding binding_layoutSelectorBar = ProductReviewsSelectorViewBinding.bind(layoutSelectorBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Same pattern as the selector bar: the found view goes to TipViewBinding.bind, and any
      // exception from there escapes this method unchanged.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_asin;
      TextView tvAsin = ViewBindings.findChildViewById(rootView, id);
      if (tvAsin == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a mismatch throws
      // ClassCastException instead of the missing-view error.
      return new ProductReviewsActivityBinding((FrameLayout) rootView, ivNavBack,
          binding_layoutSelectorBar, recyclerView, swipeRefreshLayout, tcDateTime,
          binding_tipView, tvAsin, tvSubTitle, tvTimezone);
    }
    // Reached only by a break, so id holds the first id in this method whose lookup failed;
    // failures inside a nested bind throw from there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
