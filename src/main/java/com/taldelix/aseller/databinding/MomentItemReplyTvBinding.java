/*
 * Binds the single required TextView of the moment_item_reply_tv layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind throws
 * NullPointerException naming tv_comment's resource when that child is absent, so a returned
 * binding always has a non-null tvComment.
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

public final class MomentItemReplyTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComment;

  private MomentItemReplyTvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemReplyTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind sees the layout root. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MomentItemReplyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_item_reply_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemReplyTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if a root of another type is passed to bind directly.
      return new MomentItemReplyTvBinding((LinearLayout) rootView, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
