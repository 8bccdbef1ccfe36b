/*
 * Binds the views of the trademark_mine_fragment layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required child by id, wraps the
 * tip_view child in its own TipViewBinding, and builds the instance through the private
 * constructor. bind either returns a binding with every field set or throws; it never returns a
 * partial one.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TrademarkMineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding over the included tip view, created in bind from the child found under
   * tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final LinearLayout vgFilter;

  private TrademarkMineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull TextView tvFilter,
      @NonNull LinearLayout vgFilter) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvFilter = tvFilter;
    this.vgFilter = vgFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrademarkMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrademarkMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout params. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.trademark_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrademarkMineFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the absent view. With tv_filter
    // absent, the first three lookups succeed and the message names tv_filter.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Reached only after tip_view was found, so the nested bind gets a non-null view.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vg_filter;
      LinearLayout vgFilter = ViewBindings.findChildViewById(rootView, id);
      if (vgFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout, even
      // when every child was found.
      return new TrademarkMineFragmentBinding((FrameLayout) rootView, recyclerView,
          swipeRefreshLayout, binding_tipView, tvFilter, vgFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
