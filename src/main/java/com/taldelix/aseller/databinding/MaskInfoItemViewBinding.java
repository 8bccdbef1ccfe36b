/*
 * Turns the mask_info_item_view layout, whose root is a LinearLayout, into an object with six
 * typed child fields. inflate creates the view tree and hands it to bind, which looks up the
 * children by id in a fixed order. bind passes them to the private constructor only when every one
 * is present; otherwise it throws, naming the first id not found.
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

public final class MaskInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMaskAvatar;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind, so each stored field is already known to be non-null.
   */
  private MaskInfoItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender,
      @NonNull ImageView ivMaskAvatar, @NonNull RoundTextView rtvLevel, @NonNull TextView tvArea,
      @NonNull TextView tvSub, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivMaskAvatar = ivMaskAvatar;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvSub = tvSub;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which yields a root with no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off while still passing the parent for layout params, then attaches
    // explicitly when asked. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.mask_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskInfoItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes id before its lookup, so the failure path knows which one broke. If
    // rtv_level and tv_sub are both absent, the error names rtv_level, which is checked first.
    missingId: {
      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_mask_avatar;
      ImageView ivMaskAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      // The generic lookup casts here, so a view of another class under rtv_level throws
      // ClassCastException instead of reporting it missing.
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, matching getRoot's declared type; any other root
      // fails this cast.
      return new MaskInfoItemViewBinding((LinearLayout) rootView, ivGender, ivMaskAvatar, rtvLevel,
          tvArea, tvSub, tvUserName);
    }
    // Maps the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
