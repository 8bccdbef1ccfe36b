/*
 * Binds the proof progress layout, whose LinearLayout root holds a RoundTextView, a TextView and
 * an inner LinearLayout. A caller inflates R.layout.proof_progress_view through inflate or passes
 * an existing tree to bind. bind looks up the three children in order and throws on the first one
 * that is absent.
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
import com.taldelix.aseller.common.RoundTextView;

public final class ProofProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvClose;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final LinearLayout vgContainer;

  private ProofProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvClose, @NonNull TextView tvUpdate,
      @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.rtvClose = rtvClose;
    this.tvUpdate = tvUpdate;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without a parent for layout parameters, so the caller adds
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below instead of here so that the return value is the inflated
    // root, which bind needs.
    View root = inflater.inflate(R.layout.proof_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rtv_close, tv_update, vg_container. Only the first missing one is
    // reported, because the break skips the rest.
    missingId: {
      id = R.id.rtv_close;
      RoundTextView rtvClose = ViewBindings.findChildViewById(rootView, id);
      if (rtvClose == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vg_container;
      LinearLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ProofProgressViewBinding((LinearLayout) rootView, rtvClose, tvUpdate, vgContainer);
    }
    // getResourceName turns the numeric id into a readable name for the error message, such as one
    // ending in id/tv_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
