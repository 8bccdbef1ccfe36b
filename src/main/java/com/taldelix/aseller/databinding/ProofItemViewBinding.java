/*
 * Gives typed, null-checked access to the views of the proof_item_view layout, an image and two
 * FlexboxLayouts. inflate passes the root to bind, which looks up each view and throws a
 * NullPointerException naming the first missing id.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ProofItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProof;

  /**
   * Both groups are FlexboxLayout, so the layout must use that class under vg_country and
   * vg_platform, or bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout vgCountry;

  @NonNull
  public final FlexboxLayout vgPlatform;

  private ProofItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProof,
      @NonNull FlexboxLayout vgCountry, @NonNull FlexboxLayout vgPlatform) {
    this.rootView = rootView;
    this.ivProof = ivProof;
    this.vgCountry = vgCountry;
    this.vgPlatform = vgPlatform;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.proof_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_proof;
      ImageView ivProof = ViewBindings.findChildViewById(rootView, id);
      if (ivProof == null) {
        break missingId;
      }

      id = R.id.vg_country;
      FlexboxLayout vgCountry = ViewBindings.findChildViewById(rootView, id);
      if (vgCountry == null) {
        break missingId;
      }

      id = R.id.vg_platform;
      FlexboxLayout vgPlatform = ViewBindings.findChildViewById(rootView, id);
      if (vgPlatform == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ProofItemViewBinding((FrameLayout) rootView, ivProof, vgCountry, vgPlatform);
    }
    // id keeps the last id tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
