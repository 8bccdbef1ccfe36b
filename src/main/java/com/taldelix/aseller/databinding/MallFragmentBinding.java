/*
 * Binds the mall_fragment layout, whose FrameLayout root holds another FrameLayout, a TabLayout,
 * an included tip view and two TextViews. Inflation goes through bind, which resolves the ids in a
 * fixed order and builds a TipViewBinding from the tip view once it is found. bind returns the
 * instance only when nothing is missing. Otherwise it throws a NullPointerException with the
 * resource name of the first absent id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.material.tabs.TabLayout;

public final class MallFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child container with id frame_layout, separate from the private root returned by
   * getRoot. Both are FrameLayouts, so their types alone do not tell them apart.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvUnable;

  private MallFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull TabLayout tabs, @NonNull TipViewBinding tipView, @NonNull TextView tvCreate,
      @NonNull TextView tvUnable) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabs = tabs;
    this.tipView = tipView;
    this.tvCreate = tvCreate;
    this.tvUnable = tvUnable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not the parent. When
    // attachToParent is true the root is then added to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.mall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup. If frame_layout and tabs are found but tip_view is not, the
    // break leaves id at tip_view and the exception names it.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_unable;
      TextView tvUnable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnable == null) {
        break missingId;
      }

      // This line is reached only when all five lookups are non-null. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new MallFragmentBinding((FrameLayout) rootView, frameLayout, tabs, binding_tipView,
          tvCreate, tvUnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
