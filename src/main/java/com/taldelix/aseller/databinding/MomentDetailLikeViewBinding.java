/*
 * Gives typed access to the four child views of R.layout.moment_detail_like_view, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind finds each child by ID
 * and throws a NullPointerException naming the first one that is missing.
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

public final class MomentDetailLikeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvMaskName;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored as given.
   */
  private MomentDetailLikeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RoundTextView rtvLevel, @NonNull TextView tvArea, @NonNull TextView tvMaskName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvMaskName = tvMaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailLikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; when attachToParent is true the
    // root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.moment_detail_like_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailLikeViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's ID. Example: if
    // only tv_area is missing, iv_avatar and rtv_level are found first, and the error names
    // tv_area.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tv_mask_name;
      TextView tvMaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskName == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another type throws ClassCastException
      // here.
      return new MomentDetailLikeViewBinding((LinearLayout) rootView, ivAvatar, rtvLevel, tvArea,
          tvMaskName);
    }
    // The numeric ID is turned into its package:id/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
