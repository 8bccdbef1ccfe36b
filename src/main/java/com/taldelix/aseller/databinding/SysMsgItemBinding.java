/*
 * Binds one system-message item. inflate builds the sys_msg_item layout, and bind finds the unread
 * icon and the title, description and time text views by ID. The returned object keeps those four
 * views in final fields, so callers can fill an item without repeated lookups; getRoot gives the
 * item's LinearLayout.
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

public final class SysMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemSince;

  @NonNull
  public final TextView tvItemTitle;

  private SysMsgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUnread,
      @NonNull TextView tvItemDesc, @NonNull TextView tvItemSince, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivUnread = ivUnread;
    this.tvItemDesc = tvItemDesc;
    this.tvItemSince = tvItemSince;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params for that container; attaching
    // happens on the next lines, and only when asked.
    View root = inflater.inflate(R.layout.sys_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. The first null breaks out of this block and skips the
    // constructor, and id still holds that view's ID.
    missingId: {
      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_since;
      TextView tvItemSince = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSince == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SysMsgItemBinding((LinearLayout) rootView, ivUnread, tvItemDesc, tvItemSince,
          tvItemTitle);
    }
    // getResourceName turns the numeric ID into its full name, so if tv_item_since was absent the
    // message ends with that name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
