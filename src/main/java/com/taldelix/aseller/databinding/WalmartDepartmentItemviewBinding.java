/*
 * Binds the walmart_department_itemview layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the two required TextViews beneath that root, then either
 * returns an immutable binding or throws naming the first id it could not find.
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

public final class WalmartDepartmentItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemKey;

  @NonNull
  public final TextView tvItemValue;

  private WalmartDepartmentItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemKey, @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.tvItemKey = tvItemKey;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalmartDepartmentItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalmartDepartmentItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is what bind needs,
    // while a non-null parent still supplies layout params. Attaching is then done here, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.walmart_department_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalmartDepartmentItemviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first missing view breaks out of this block; if both are missing, id still holds
    // tv_item_key, so that name is reported.
    missingId: {
      id = R.id.tv_item_key;
      TextView tvItemKey = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKey == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      return new WalmartDepartmentItemviewBinding((LinearLayout) rootView, tvItemKey, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
