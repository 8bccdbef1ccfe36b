/*
 * Binds a tag item made of a name label and a delete icon. inflate builds tag_item_view, and bind
 * finds both children by ID, failing on the first one that is absent. The root LinearLayout is
 * exposed twice, through getRoot and through the public itemView field, so callers reach the whole
 * item either way.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TagItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself and does not look up a child
   * with this name.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTagName;

  private TagItemViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivDelete, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivDelete = ivDelete;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when both children exist.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    missingId: {
      // iv_delete is checked first, so if both children are missing the error names iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the same reference stored in two fields.
      return new TagItemViewBinding((LinearLayout) rootView, itemView, ivDelete, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
