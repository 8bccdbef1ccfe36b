/*
 * Gives typed access to the messenger_stores_popup_item layout: a LinearLayout root holding a
 * CardView and two TextViews. Both inflate overloads inflate the layout and hand it to bind. bind
 * finds each child by ID and throws if any is absent, so a returned binding always has all three
 * fields set.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MessengerStoresPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvUnread;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUnread;

  private MessengerStoresPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvUnread, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUnread) {
    this.rootView = rootView;
    this.cvUnread = cvUnread;
    this.tvItemTitle = tvItemTitle;
    this.tvItemUnread = tvItemUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerStoresPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerStoresPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. If attachToParent is true, the view is added after
    // inflation, so root remains the item view.
    View root = inflater.inflate(R.layout.messenger_stores_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerStoresPopupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is cv_unread, then tv_item_title, then tv_item_unread. The first missing
    // view leaves its ID in id and exits the block to the throw below.
    missingId: {
      id = R.id.cv_unread;
      CardView cvUnread = ViewBindings.findChildViewById(rootView, id);
      if (cvUnread == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_unread;
      TextView tvItemUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnread == null) {
        break missingId;
      }

      // This cast requires the item layout's root to be a LinearLayout.
      return new MessengerStoresPopupItemBinding((LinearLayout) rootView, cvUnread, tvItemTitle,
          tvItemUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
