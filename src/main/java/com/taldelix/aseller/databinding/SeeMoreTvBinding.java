/*
 * Binds the see_more_tv layout; no child views are looked up, so the binding holds only its
 * LinearLayout root.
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

public final class SeeMoreTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SeeMoreTvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeMoreTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeMoreTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.see_more_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreTvBinding bind(@NonNull View rootView) {
    // Checks for null even though the parameter is annotated @NonNull, because the annotation is
    // not enforced at run time; the cast below then requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeeMoreTvBinding((LinearLayout) rootView);
  }
}
