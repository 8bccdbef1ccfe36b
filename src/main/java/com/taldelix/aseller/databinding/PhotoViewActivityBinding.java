/*
 * Binds the photo_view_activity layout, a FrameLayout root with a back icon, a photo image, a
 * RoundTextView, a title and an included tip view. Both inflate overloads end in bind, which
 * checks the five ids in a fixed order and throws a NullPointerException naming the first absent
 * one, so callers never get a half-filled binding. The tip view is wrapped in a nested
 * TipViewBinding during that same pass.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class PhotoViewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RoundTextView rtvOk;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTitle;

  private PhotoViewActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivPhoto, @NonNull RoundTextView rtvOk, @NonNull TipViewBinding tipView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.ivPhoto = ivPhoto;
    this.rtvOk = rtvOk;
    this.tipView = tipView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; a null parent with attachToParent=true
    // throws at addView.
    View root = inflater.inflate(R.layout.photo_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      // Lookups run in this order, so if both iv_nav_back and tv_title are missing, the message
      // names only iv_nav_back.
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rtv_ok;
      // The view found under this id must be a RoundTextView. Any other widget type fails this
      // assignment with ClassCastException rather than a NullPointerException.
      RoundTextView rtvOk = ViewBindings.findChildViewById(rootView, id);
      if (rtvOk == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // This nested bind runs before tv_title is checked, so any exception it raises surfaces
      // ahead of a missing-title error.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PhotoViewActivityBinding((FrameLayout) rootView, ivNavBack, ivPhoto, rtvOk,
          binding_tipView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
