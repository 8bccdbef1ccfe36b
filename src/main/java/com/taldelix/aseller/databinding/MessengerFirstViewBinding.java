/*
 * Binds the messenger_first_view layout to typed view fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each required child by id and passes them
 * to the private constructor. Because bind is the only path to the constructor and returns only
 * after every lookup succeeds, every public field of an instance is non-null.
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

import com.taldelix.aseller.R;

public final class MessengerFirstViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final LinearLayout vgItem;

  private MessengerFirstViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUnread,
      @NonNull TextView tvContent, @NonNull TextView tvEmailTitle, @NonNull LinearLayout vgItem) {
    this.rootView = rootView;
    this.ivUnread = ivUnread;
    this.tvContent = tvContent;
    this.tvEmailTitle = tvEmailTitle;
    this.vgItem = vgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached;
    // callers add it to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always left to the step below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.messenger_first_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerFirstViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. A break therefore leaves it naming the first missing
    // view: if iv_unread is found but tv_content is not, id equals R.id.tv_content and later views
    // are never searched.
    missingId: {
      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.vg_item;
      LinearLayout vgItem = rootView.findViewById(id);
      if (vgItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MessengerFirstViewBinding((ConstraintLayout) rootView, ivUnread, tvContent,
          tvEmailTitle, vgItem);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
