/*
 * Holds references to the input_view layout's children under a LinearLayout root: an EditText,
 * three image views, a submit view, a title and a selection container. inflate inflates the layout
 * and passes its root to bind. bind checks each child in turn, then either returns the binding or
 * throws a NullPointerException naming the first child that is absent.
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

public final class InputViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to this type, so the input_view layout must
   * use it as its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivInsert;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RoundTextView rtvSubmit;

  @NonNull
  public final TextView tvViewTitle;

  /**
   * A FrameLayout child, not the root. bind requires it to exist like every other field.
   */
  @NonNull
  public final FrameLayout vgSelected;

  private InputViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivDelete, @NonNull ImageView ivInsert, @NonNull ImageView ivPic,
      @NonNull RoundTextView rtvSubmit, @NonNull TextView tvViewTitle,
      @NonNull FrameLayout vgSelected) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.ivInsert = ivInsert;
    this.ivPic = ivPic;
    this.rtvSubmit = rtvSubmit;
    this.tvViewTitle = tvViewTitle;
    this.vgSelected = vgSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A missing child breaks out with id still holding its resource id, so only the first absent
    // view in this order is reported. For example, if both iv_pic and vg_selected are missing,
    // only iv_pic is named.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_insert;
      ImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_view_title;
      TextView tvViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTitle == null) {
        break missingId;
      }

      id = R.id.vg_selected;
      FrameLayout vgSelected = ViewBindings.findChildViewById(rootView, id);
      if (vgSelected == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new InputViewBinding((LinearLayout) rootView, etInput, ivDelete, ivInsert, ivPic,
          rtvSubmit, tvViewTitle, vgSelected);
    }
    // Converts the numeric id to its readable resource name so the message points at the exact
    // view, such as one ending in id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
