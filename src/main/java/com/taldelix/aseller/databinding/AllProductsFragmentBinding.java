/*
 * Binds the all_products_fragment layout, a FrameLayout screen with search and sort controls, a
 * clock, time labels, a pull-to-refresh list and a tip area. It exposes sixteen views plus a
 * nested TipViewBinding as final fields. Both inflate overloads inflate without attaching and hand
 * the root to bind. bind resolves seventeen IDs in field order and throws a NullPointerException
 * naming the first missing one; otherwise it builds the holder.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class AllProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvSort;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * A binding rather than a view: bind builds it from whatever view sits under tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  /**
   * Typed as plain View, so any view class under top_space_view satisfies the lookup.
   */
  @NonNull
  public final View topSpaceView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvItemsSalesKey;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimezone;

  /**
   * Only stores references. The argument order must match the call at the end of bind: many
   * parameters share the TextView type, so a swapped pair would compile without error and bind the
   * wrong fields.
   */
  private AllProductsFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSearch,
      @NonNull CardView cvSort, @NonNull EditText etSearch, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull View topSpaceView, @NonNull TextView tvClear,
      @NonNull TextView tvItemsSalesKey, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSearchType, @NonNull TextView tvSort, @NonNull TextView tvTimeType,
      @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.cvSort = cvSort;
    this.etSearch = etSearch;
    this.ivFavorite = ivFavorite;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.topSpaceView = topSpaceView;
    this.tvClear = tvClear;
    this.tvItemsSalesKey = tvItemsSalesKey;
    this.tvPageTitle = tvPageTitle;
    this.tvSearchType = tvSearchType;
    this.tvSort = tvSort;
    this.tvTimeType = tvTimeType;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllProductsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the root. The
    // addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.all_products_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllProductsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it on the failing ID. For example, if
    // tc_date_time is missing, the seven earlier views are found and dropped, and tip_view and
    // everything after it are never looked up.
    missingId: {
      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cv_sort;
      CardView cvSort = ViewBindings.findChildViewById(rootView, id);
      if (cvSort == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Declared as SwipeRefreshLayout, so a view of another class under swipe_refresh_layout
      // fails with a ClassCastException at this assignment rather than through the missing-ID
      // path.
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
      // Built only after tip_view is found. An exception from the nested bind propagates before
      // top_space_view and the later IDs are checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.top_space_view;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_items_sales_key;
      TextView tvItemsSalesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsSalesKey == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      return new AllProductsFragmentBinding((FrameLayout) rootView, cvSearch, cvSort, etSearch,
          ivFavorite, ivSearch, recyclerView, swipeRefreshLayout, tcDateTime, binding_tipView,
          topSpaceView, tvClear, tvItemsSalesKey, tvPageTitle, tvSearchType, tvSort, tvTimeType,
          tvTimezone);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
