/*
 * Gives typed, null-checked handles to six views of the store_pfms_page_fragment layout, one of
 * them the included tip view held as its own binding. inflate builds the tree and passes its root
 * to bind. bind checks the ids in order and builds the holder only when all six are present.
 * getRoot returns the FrameLayout root.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class StorePfmsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView rtvHealthy;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final LinearLayout vgContainer1;

  @NonNull
  public final LinearLayout vgContainer2;

  @NonNull
  public final LinearLayout vgContainer3;

  private StorePfmsPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView rtvHealthy, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TipViewBinding tipView, @NonNull LinearLayout vgContainer1,
      @NonNull LinearLayout vgContainer2, @NonNull LinearLayout vgContainer3) {
    this.rootView = rootView;
    this.rtvHealthy = rtvHealthy;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.vgContainer1 = vgContainer1;
    this.vgContainer2 = vgContainer2;
    this.vgContainer3 = vgContainer3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePfmsPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePfmsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the new root rather than parent comes back to be bound;
    // attaching is done on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.store_pfms_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePfmsPageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Six ids are checked in the same order as the fields; the first absent one stops the rest.
    missingId: {
      id = R.id.rtv_healthy;
      RoundTextView rtvHealthy = ViewBindings.findChildViewById(rootView, id);
      if (rtvHealthy == null) {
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
      // TipViewBinding.bind runs as soon as its view is found, so if a container lookup below
      // fails, this binding is discarded.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // The three containers are separate required ids: a layout without vg_container3 still fails
      // to bind even though the first two were found.
      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      id = R.id.vg_container2;
      LinearLayout vgContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer2 == null) {
        break missingId;
      }

      id = R.id.vg_container3;
      LinearLayout vgContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer3 == null) {
        break missingId;
      }

      // vgContainer1 to vgContainer3 share a type, so their order here must match the
      // constructor's by position.
      return new StorePfmsPageFragmentBinding((FrameLayout) rootView, rtvHealthy, swipeRefreshLayout,
          binding_tipView, vgContainer1, vgContainer2, vgContainer3);
    }
    // If only vg_container3 is absent, id ends at R.id.vg_container3 and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
