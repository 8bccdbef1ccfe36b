/*
 * Binds the main_activity layout, whose FrameLayout root holds three required views: an ImageView,
 * a RoundTextView and a nested FrameLayout. Both inflate methods end in bind. bind looks up each
 * id under the root and builds the instance only when all three are found, so the public fields
 * are never null.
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
import com.taldelix.aseller.common.RoundTextView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final RoundTextView rtvSkip;

  /**
   * This is a FrameLayout inside the root and is distinct from the root itself, which getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vgAdv;

  private MainActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdv,
      @NonNull RoundTextView rtvSkip, @NonNull FrameLayout vgAdv) {
    this.rootView = rootView;
    this.ivAdv = ivAdv;
    this.rtvSkip = rtvSkip;
    this.vgAdv = vgAdv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand, so root is the layout's
    // own view. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // After a failed lookup, id still holds the id just tried. So if iv_adv is found but rtv_skip
    // is not, the message names rtv_skip.
    missingId: {
      id = R.id.iv_adv;
      ImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.rtv_skip;
      RoundTextView rtvSkip = ViewBindings.findChildViewById(rootView, id);
      if (rtvSkip == null) {
        break missingId;
      }

      id = R.id.vg_adv;
      FrameLayout vgAdv = ViewBindings.findChildViewById(rootView, id);
      if (vgAdv == null) {
        break missingId;
      }

      return new MainActivityBinding((FrameLayout) rootView, ivAdv, rtvSkip, vgAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
