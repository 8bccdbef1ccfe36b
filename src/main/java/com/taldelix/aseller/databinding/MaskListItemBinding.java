/*
 * Exposes the seven required children of the mask_list_item layout, plus its LinearLayout root, as
 * final fields. Both inflate overloads feed the inflated root into bind. bind checks the ids in
 * alphabetical order and constructs the binding only after all of them are found. A missing child
 * ends bind with a NullPointerException carrying that child's resource name, so callers never
 * receive a partly filled binding.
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

public final class MaskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaskAvatar;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSub;

  /**
   * A LinearLayout child, distinct from the root, which getRoot returns.
   */
  @NonNull
  public final LinearLayout vgAuth;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private MaskListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMaskAvatar,
      @NonNull RoundTextView rtvLevel, @NonNull TextView tvArea, @NonNull TextView tvCompany,
      @NonNull TextView tvUserName, @NonNull TextView tvUserSub, @NonNull LinearLayout vgAuth) {
    this.rootView = rootView;
    this.ivMaskAvatar = ivMaskAvatar;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvCompany = tvCompany;
    this.tvUserName = tvUserName;
    this.tvUserSub = tvUserSub;
    this.vgAuth = vgAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. The following addView
    // attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mask_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order (iv_mask_avatar, rtv_level, tv_area, tv_company,
    // tv_user_name, tv_user_sub, vg_auth). id is set before each one, so a missing tv_company
    // together with a missing vg_auth reports tv_company.
    missingId: {
      id = R.id.iv_mask_avatar;
      ImageView ivMaskAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      // The assignment casts the generic result, so the view under rtv_level must be a
      // RoundTextView or the bind fails with ClassCastException.
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sub;
      TextView tvUserSub = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSub == null) {
        break missingId;
      }

      id = R.id.vg_auth;
      // Looked up as a LinearLayout, so the layout's view under vg_auth must be one.
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new MaskListItemBinding((LinearLayout) rootView, ivMaskAvatar, rtvLevel, tvArea,
          tvCompany, tvUserName, tvUserSub, vgAuth);
    }
    // Converts the stored id to its resource name so the thrown message identifies the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
