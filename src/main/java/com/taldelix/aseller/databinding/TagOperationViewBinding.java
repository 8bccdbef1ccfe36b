/*
 * Binds a small layout holding an add icon and a delete icon. inflate builds tag_operation_view,
 * and bind finds iv_add and then iv_delete by ID, failing on the first that is absent. itemView is
 * the root itself, so getRoot and itemView refer to one LinearLayout.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TagOperationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view cast to LinearLayout, not a separately found child.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  private TagOperationViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next, and only on request.
    View root = inflater.inflate(R.layout.tag_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagOperationViewBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a wrong root type fails with ClassCastException before
    // any missing-ID check.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // Checked only after iv_add was found, so when both icons are missing the error names
      // iv_add.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new TagOperationViewBinding((LinearLayout) rootView, itemView, ivAdd, ivDelete);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
