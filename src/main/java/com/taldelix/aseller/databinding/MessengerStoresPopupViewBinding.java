/*
 * Wraps the messenger_stores_popup_view layout, whose root LinearLayout is also exposed as
 * itemViews. bind does no child lookup here, so its only checks are the explicit null test and the
 * cast.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;

public final class MessengerStoresPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViews;

  private MessengerStoresPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViews) {
    this.rootView = rootView;
    this.itemViews = itemViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerStoresPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerStoresPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so root is the inflated LinearLayout even when it gets added
    // to parent.
    View root = inflater.inflate(R.layout.messenger_stores_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerStoresPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemViews is the root itself and not a child. Both fields therefore refer to the same
    // LinearLayout, and a root of any other type throws ClassCastException here.
    LinearLayout itemViews = (LinearLayout) rootView;

    return new MessengerStoresPopupViewBinding((LinearLayout) rootView, itemViews);
  }
}
