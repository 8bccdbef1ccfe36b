/*
 * Gives typed access to the views of the messenger_item layout, whose root is a ConstraintLayout.
 * Both inflate overloads inflate the layout and pass the result to bind, and callers holding an
 * existing view can call bind directly. bind looks up each child by ID and builds the holder only
 * when every one is found. After that, callers read the public fields instead of searching the
 * view tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MessengerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a layout whose root
   * is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailTitle2;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final LinearLayout vgItem;

  /**
   * Private, so instances come only from bind, which passes views it has already found and checked
   * for null.
   */
  private MessengerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollection,
      @NonNull ImageView ivUnread, @NonNull TextView tvContent, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvEmailTitle2,
      @NonNull TextView tvStoreName, @NonNull LinearLayout vgItem) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivUnread = ivUnread;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailTitle2 = tvEmailTitle2;
    this.tvStoreName = tvStoreName;
    this.vgItem = vgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item view and not the parent. When
    // attaching is requested, the view is added right after this call.
    View root = inflater.inflate(R.layout.messenger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its ID in id before searching. A failed lookup breaks out of this labeled
    // block with id still naming the view that was not found. Because the lookups run in field
    // order, iv_collection is checked before iv_unread and so on, and the first missing view in
    // that order is the one reported.
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_title2;
      TextView tvEmailTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.vg_item;
      LinearLayout vgItem = ViewBindings.findChildViewById(rootView, id);
      if (vgItem == null) {
        break missingId;
      }

      return new MessengerItemBinding((ConstraintLayout) rootView, ivCollection, ivUnread,
          tvContent, tvCreateTime, tvEmailTitle, tvEmailTitle2, tvStoreName, vgItem);
    }
    // Only the break paths reach this line. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
