/*
 * Binds the products_list_activity layout, a FrameLayout root with an ImageView under iv_nav_back
 * and a FrameLayout under vg_content, to typed fields. inflate builds the tree, and bind resolves
 * the two ids in order, throwing with the first missing id's name.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class ProductsListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Must be a FrameLayout in the layout; another type makes the lookup throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout vgContent;

  private ProductsListActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.products_list_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // iv_nav_back is checked first, so if both views are missing the message names it.
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.vg_content;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ProductsListActivityBinding((FrameLayout) rootView, ivNavBack, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
