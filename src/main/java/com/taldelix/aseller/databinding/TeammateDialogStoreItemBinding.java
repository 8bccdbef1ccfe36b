/*
 * Binds a single store entry with a type icon and a page-title label. inflate builds
 * teammate_dialog_store_item, and bind finds iv_type and tv_page_title by ID, throwing for the
 * first one that is missing. The root LinearLayout is exposed both through getRoot and through the
 * public itemView field.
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

public final class TeammateDialogStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvPageTitle;

  private TeammateDialogStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull ImageView ivType, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivType = ivType;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeammateDialogStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeammateDialogStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but the root is attached only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.teammate_dialog_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeammateDialogStoreItemBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
    // before any child lookup.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    missingId: {
      // iv_type is checked before tv_page_title, so when both are absent the message names
      // iv_type.
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      return new TeammateDialogStoreItemBinding((LinearLayout) rootView, itemView, ivType,
          tvPageTitle);
    }
    // The ID left in id belongs to the first view not found; it is converted to its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
