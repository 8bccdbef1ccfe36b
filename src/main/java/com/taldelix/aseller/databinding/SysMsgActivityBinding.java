/*
 * Binds the sys_msg_activity tree, whose root is a FrameLayout, exposing an ImageView, a
 * RecyclerView, a SwipeRefreshLayout and an included tip layout wrapped in TipViewBinding. inflate
 * creates the tree and hands the root to bind. bind resolves the four ids in order and wraps the
 * tip view as soon as it is found. The first missing id aborts with a NullPointerException naming
 * it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class SysMsgActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a binding object, not a view; the included root found under tip_view is handed to
   * TipViewBinding.bind to produce it.
   */
  @NonNull
  public final TipViewBinding tipView;

  private SysMsgActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysMsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sys_msg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysMsgActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    missingId: {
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

      // tip_view is checked last, so TipViewBinding.bind runs only once the other three views have
      // been found.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // The cast requires a FrameLayout root, unlike the LinearLayout roots required by the other
      // bindings above.
      return new SysMsgActivityBinding((FrameLayout) rootView, ivNavBack, recyclerView,
          swipeRefreshLayout, binding_tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
