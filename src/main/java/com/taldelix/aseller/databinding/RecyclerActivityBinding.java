/*
 * Binds the recycler_activity layout. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up six required children by id and returns them, with the root cast to
 * FrameLayout, in one holder whose fields never change; the tip_view child is wrapped in its own
 * nested TipViewBinding. Lookups run in a fixed order and stop at the first absent id, which
 * becomes a NullPointerException naming that resource, so a partly filled holder is never
 * returned.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class RecyclerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvActivityNavRight;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Private, so each instance comes from bind after all six lookups have returned non-null views.
   */
  private RecyclerActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull TextView tvActivityNavRight,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvActivityNavRight = tvActivityNavRight;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the layout's own root rather than the
    // parent; a given parent only supplies layout params. Attaching is done by hand on the next
    // lines so bind still receives the layout root.
    View root = inflater.inflate(R.layout.recycler_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if swipe_refresh_layout is absent, id stays R.id.swipe_refresh_layout and the
      // three later lookups never run.
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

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

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_activity_nav_right;
      TextView tvActivityNavRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNavRight == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new RecyclerActivityBinding((FrameLayout) rootView, ivNavBack, recyclerView,
          swipeRefreshLayout, binding_tipView, tvActivityNavRight, tvActivityTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
