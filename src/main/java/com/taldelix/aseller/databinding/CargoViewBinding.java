/*
 * Binds the cargo_view layout, rooted at a LinearLayout, to seven EditTexts, the iv_remove
 * ImageView and an inner LinearLayout container. inflate loads the layout and forwards its root to
 * bind, which checks the nine IDs in declaration order. bind builds the binding when every ID is
 * found and otherwise throws with the name of the first absent ID. The fields are final and set
 * once by the private constructor, so each instance stays bound to one view tree.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class CargoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLong;

  @NonNull
  public final EditText etReferenceId;

  @NonNull
  public final EditText etShippmentId;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final LinearLayout vgCargoContentContainer;

  private CargoViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull EditText etHeight, @NonNull EditText etLong, @NonNull EditText etReferenceId,
      @NonNull EditText etShippmentId, @NonNull EditText etWeight, @NonNull EditText etWidth,
      @NonNull ImageView ivRemove, @NonNull LinearLayout vgCargoContentContainer) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.etHeight = etHeight;
    this.etLong = etLong;
    this.etReferenceId = etReferenceId;
    this.etShippmentId = etShippmentId;
    this.etWeight = etWeight;
    this.etWidth = etWidth;
    this.ivRemove = ivRemove;
    this.vgCargoContentContainer = vgCargoContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): without a parent the root gets no container
   * layout params and stays detached.
   */
  @NonNull
  public static CargoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root itself, which bind
    // needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.cargo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, then breaks out of missingId on null; this order is
   * what lets the failure path name the exact missing view.
   */
  @NonNull
  public static CargoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants and yields null when none carries the
      // ID.
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_long;
      EditText etLong = ViewBindings.findChildViewById(rootView, id);
      if (etLong == null) {
        break missingId;
      }

      id = R.id.et_reference_id;
      EditText etReferenceId = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceId == null) {
        break missingId;
      }

      id = R.id.et_shippment_id;
      EditText etShippmentId = ViewBindings.findChildViewById(rootView, id);
      if (etShippmentId == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The container lookup is the last check, so a layout lacking it still fails here even
      // though all seven EditTexts and iv_remove were found.
      id = R.id.vg_cargo_content_container;
      LinearLayout vgCargoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgCargoContentContainer == null) {
        break missingId;
      }

      // Seven arguments share the EditText type, so the order must follow the constructor's
      // parameters exactly; a swap would compile but bind fields to the wrong inputs.
      return new CargoViewBinding((LinearLayout) rootView, etCount, etHeight, etLong, etReferenceId,
          etShippmentId, etWeight, etWidth, ivRemove, vgCargoContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
