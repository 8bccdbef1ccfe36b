/*
 * Maps the views of the moment_fragment layout onto typed final fields, following the same path as
 * the home binding. inflate creates the layout without attaching it and optionally adds it to the
 * parent. bind then looks up each required ID under the root and fills the private constructor.
 * The tip_view entry is wrapped in a TipViewBinding instead of being stored as a view, and bind
 * throws on the first ID it cannot find, so a returned instance has every field set.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;

public final class MomentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPost;

  @NonNull
  public final CardView cvPosting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final FrameLayout vgNavBar;

  @NonNull
  public final LinearLayout vgTopTag;

  private MomentFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPost,
      @NonNull CardView cvPosting, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull FrameLayout vgNavBar, @NonNull LinearLayout vgTopTag) {
    this.rootView = rootView;
    this.cvPost = cvPost;
    this.cvPosting = cvPosting;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.vgNavBar = vgNavBar;
    this.vgTopTag = vgTopTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; the parent, if any, only
    // supplies layout params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.moment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID, skipping
    // the return and reaching the throw below; lookups stop at the first miss.
    missingId: {
      id = R.id.cv_post;
      CardView cvPost = rootView.findViewById(id);
      if (cvPost == null) {
        break missingId;
      }

      id = R.id.cv_posting;
      CardView cvPosting = rootView.findViewById(id);
      if (cvPosting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the same swipe_refresh_layout and tip_view IDs as the home layout. Each bind searches
      // only under its own root, so the two bindings never pick up each other's views.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      // Built before vg_nav_bar and vg_top_tag are checked, so it is discarded if either of them
      // is missing.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.vg_nav_bar;
      FrameLayout vgNavBar = rootView.findViewById(id);
      if (vgNavBar == null) {
        break missingId;
      }

      id = R.id.vg_top_tag;
      LinearLayout vgTopTag = rootView.findViewById(id);
      if (vgTopTag == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the root to be a FrameLayout.
      return new MomentFragmentBinding((FrameLayout) rootView, cvPost, cvPosting, recyclerView,
          swipeRefreshLayout, binding_tipView, vgNavBar, vgTopTag);
    }
    // Resolves the failing ID to its resource name for the message, for example ending in
    // id/cv_post when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
