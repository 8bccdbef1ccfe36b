/*
 * Gives typed access to the three TextViews of the notice_item layout, whose root is a
 * LinearLayout. Inflating creates the view tree and hands it to bind. Bind checks tv_item_content,
 * tv_item_title and tv_item_when in that order. It either returns a binding holding all three or
 * throws, naming the absent id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemWhen;

  private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemContent,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemWhen) {
    this.rootView = rootView;
    this.tvItemContent = tvItemContent;
    this.tvItemTitle = tvItemTitle;
    this.tvItemWhen = tvItemWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params. Attaching is done separately, so the view
    // passed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block skips the return, leaving id set to the lookup that came back
    // null.
    missingId: {
      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_when;
      TextView tvItemWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWhen == null) {
        break missingId;
      }

      // Reached only when all three TextViews were found. The cast requires the layout root to be
      // a LinearLayout.
      return new NoticeItemBinding((LinearLayout) rootView, tvItemContent, tvItemTitle, tvItemWhen);
    }
    // For example, if tv_item_title and tv_item_when are both missing, the message names only
    // tv_item_title, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
