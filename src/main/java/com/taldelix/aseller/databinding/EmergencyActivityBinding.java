/*
 * Gives typed access to the children of the emergency_activity layout under a FrameLayout root: an
 * EditText for the SKU, a back image, a RoundTextView, a nested tip view, a subtitle and a
 * LinearLayout named vg1. Both inflate overloads inflate the layout and call bind. bind looks up
 * the six children in order and wraps tip_view in a TipViewBinding. It returns a binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class EmergencyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSku;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvNext;

  /**
   * A nested binding: the tip_view child's own views are reached through this object, built by
   * TipViewBinding.bind.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayout vg1;

  private EmergencyActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etSku,
      @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvNext, @NonNull TipViewBinding tipView,
      @NonNull TextView tvSubTitle, @NonNull LinearLayout vg1) {
    this.rootView = rootView;
    this.etSku = etSku;
    this.ivNavBack = ivNavBack;
    this.rtvNext = rtvNext;
    this.tipView = tipView;
    this.tvSubTitle = tvSubTitle;
    this.vg1 = vg1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the next step attaches, and with attachToParent true
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.emergency_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.et_sku;
      EditText etSku = ViewBindings.findChildViewById(rootView, id);
      if (etSku == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      RoundTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Found first as a plain View, so a missing tip_view breaks out with its own id before
      // TipViewBinding.bind runs.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException after all lookups
      // succeeded.
      return new EmergencyActivityBinding((FrameLayout) rootView, etSku, ivNavBack, rtvNext,
          binding_tipView, tvSubTitle, vg1);
    }
    // Example: with et_sku, iv_nav_back and rtv_next found but tip_view absent, id holds
    // R.id.tip_view and neither tv_sub_title nor vg1 is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
