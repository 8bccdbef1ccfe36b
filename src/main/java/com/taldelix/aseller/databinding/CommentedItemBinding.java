/*
 * Binds the commented_item layout, rooted at a LinearLayout, to eight required children: an
 * ImageView, a RoundTextView, five TextViews and an inner LinearLayout. Both inflate overloads
 * load the layout and end in bind. bind looks the children up in the order the fields are
 * declared, then either returns a binding holding all eight or throws naming the first ID it could
 * not find. getRoot gives back the root that bind received.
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
import com.taldelix.aseller.common.RoundTextView;

/**
 * All child fields are public, final and non-null, and set only by the private constructor, so a
 * caller never needs a null check.
 */
public final class CommentedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMaskName;

  @NonNull
  public final TextView tvWhen;

  @NonNull
  public final LinearLayout vgOriginalMoment;

  private CommentedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull RoundTextView rtvLevel, @NonNull TextView tvArea, @NonNull TextView tvCommentContent,
      @NonNull TextView tvContent, @NonNull TextView tvMaskName, @NonNull TextView tvWhen,
      @NonNull LinearLayout vgOriginalMoment) {
    this.rootView = rootView;
    this.iv = iv;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvCommentContent = tvCommentContent;
    this.tvContent = tvContent;
    this.tvMaskName = tvMaskName;
    this.tvWhen = tvWhen;
    this.vgOriginalMoment = vgOriginalMoment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout params, since no parent is given.
   */
  @NonNull
  public static CommentedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root. Attachment is done
   * separately here when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static CommentedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commented_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break from inside missingId skips the constructor call and lands on the exception path with
   * id still set to the ID just looked up.
   */
  @NonNull
  public static CommentedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mask_name;
      TextView tvMaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskName == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // As with each earlier lookup, a null here stops the walk before the binding is built.
      id = R.id.vg_original_moment;
      LinearLayout vgOriginalMoment = ViewBindings.findChildViewById(rootView, id);
      if (vgOriginalMoment == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; five TextViews are passed side by side, so a swap
      // would compile and silently misassign them.
      return new CommentedItemBinding((LinearLayout) rootView, iv, rtvLevel, tvArea,
          tvCommentContent, tvContent, tvMaskName, tvWhen, vgOriginalMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
