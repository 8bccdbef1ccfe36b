/*
 * Binds the store_dialog_activity layout, whose root is a FrameLayout, to nine typed fields: a
 * CardView, an EditText, an ImageView, two ProgressBars, a Switch, two TextViews and a
 * LinearLayout. The inflate methods load the layout and pass its root to bind, which can also be
 * given a root that was inflated elsewhere. bind looks up each child in a fixed order and
 * constructs the object only when all of them exist. Otherwise it throws an exception that names
 * the first missing id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class StoreDialogActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final EditText etStoreLabel;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ProgressBar pbDelete;

  @NonNull
  public final ProgressBar pbSave;

  /**
   * Typed as the platform Switch widget, so the switch_tracking element in the layout must be that
   * class or a subclass for the assignment to succeed.
   */
  @NonNull
  public final Switch switchTracking;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Only bind calls this constructor, after every view has been found non-null.
   */
  private StoreDialogActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSave,
      @NonNull EditText etStoreLabel, @NonNull ImageView ivRemove, @NonNull ProgressBar pbDelete,
      @NonNull ProgressBar pbSave, @NonNull Switch switchTracking, @NonNull TextView tvMsg,
      @NonNull TextView tvSave, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.cvSave = cvSave;
    this.etStoreLabel = etStoreLabel;
    this.ivRemove = ivRemove;
    this.pbDelete = pbDelete;
    this.pbSave = pbSave;
    this.switchTracking = switchTracking;
    this.tvMsg = tvMsg;
    this.tvSave = tvSave;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the dialog layout's own root. A non-null parent only
    // shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.store_dialog_activity, parent, false);
    // Attaching is done by hand here, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDialogActivityBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that the code after the labelled block can name the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run from cv_save to vg_content, so when several views are missing, the earliest
      // one in this sequence is the one reported.
      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.et_store_label;
      EditText etStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (etStoreLabel == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.pb_delete;
      ProgressBar pbDelete = ViewBindings.findChildViewById(rootView, id);
      if (pbDelete == null) {
        break missingId;
      }

      id = R.id.pb_save;
      ProgressBar pbSave = ViewBindings.findChildViewById(rootView, id);
      if (pbSave == null) {
        break missingId;
      }

      id = R.id.switch_tracking;
      Switch switchTracking = ViewBindings.findChildViewById(rootView, id);
      if (switchTracking == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The FrameLayout cast throws
      // ClassCastException if the root is of another type.
      return new StoreDialogActivityBinding((FrameLayout) rootView, cvSave, etStoreLabel, ivRemove,
          pbDelete, pbSave, switchTracking, tvMsg, tvSave, vgContent);
    }
    // Example: with only pb_save missing, the first four lookups pass, id equals R.id.pb_save at
    // the break, and the message ends with a name ending in id/pb_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
