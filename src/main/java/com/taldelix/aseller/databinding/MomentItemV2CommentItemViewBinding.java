/*
 * Binds the moment_item_v2_comment_item_view layout, whose LinearLayout root must contain an
 * ImageView under iv_pic and a TextView under tv_comment. inflate creates the tree and hands the
 * root to bind. bind checks iv_pic first and tv_comment second, throwing NullPointerException with
 * the first missing id's resource name, so a returned binding has both fields non-null.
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

public final class MomentItemV2CommentItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvComment;

  private MomentItemV2CommentItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemV2CommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives this layout's root. When attachToParent is true,
   * addView is called on parent, which must then be non-null.
   */
  @NonNull
  public static MomentItemV2CommentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_item_v2_comment_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemV2CommentItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error names the first missing view.
    int id;
    // With both children absent, the message names iv_pic, because it is checked before
    // tv_comment.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // tv_comment is the same id that MomentItemReplyTvBinding uses. Each binding searches only
      // below the root it was given, so the two lookups stay separate.
      return new MomentItemV2CommentItemViewBinding((LinearLayout) rootView, ivPic, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
