/*
 * Holds typed references to the views of one moment_search_item layout, so callers reach each
 * child through a final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind resolves each required child by id, stops at the first one
 * it can't find, and otherwise passes them all to the private constructor. Every field is assigned
 * once there and cannot be null afterwards, because bind returns only after all twenty-nine
 * lookups succeed and the root has been cast to LinearLayout.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MomentSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOnly1;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final RoundTextView rtvLevel2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSub;

  @NonNull
  public final LinearLayout vgAuth;

  @NonNull
  public final LinearLayout vgImages;

  @NonNull
  public final FrameLayout vgLarge;

  @NonNull
  public final LinearLayout vgMoment;

  @NonNull
  public final LinearLayout vgUser;

  /**
   * Private so that bind is the only way to build an instance, which means each argument was
   * already found; the constructor stores the references without checks of its own.
   */
  private MomentSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivOnly1, @NonNull ImageView ivPlay, @NonNull ImageView ivUserAvatar,
      @NonNull RoundTextView rtvLevel, @NonNull RoundTextView rtvLevel2, @NonNull TextView tvArea,
      @NonNull TextView tvAreaFlag, @NonNull TextView tvCompany, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull TextView tvSub, @NonNull TextView tvTopic,
      @NonNull TextView tvUserName, @NonNull TextView tvUserSub, @NonNull LinearLayout vgAuth,
      @NonNull LinearLayout vgImages, @NonNull FrameLayout vgLarge, @NonNull LinearLayout vgMoment,
      @NonNull LinearLayout vgUser) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivAvatar = ivAvatar;
    this.ivOnly1 = ivOnly1;
    this.ivPlay = ivPlay;
    this.ivUserAvatar = ivUserAvatar;
    this.rtvLevel = rtvLevel;
    this.rtvLevel2 = rtvLevel2;
    this.tvArea = tvArea;
    this.tvAreaFlag = tvAreaFlag;
    this.tvCompany = tvCompany;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvSub = tvSub;
    this.tvTopic = tvTopic;
    this.tvUserName = tvUserName;
    this.tvUserSub = tvUserSub;
    this.vgAuth = vgAuth;
    this.vgImages = vgImages;
    this.vgLarge = vgLarge;
    this.vgMoment = vgMoment;
    this.vgUser = vgUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always refused here, so the inflater can build layout
    // params from the parent's type while the returned view stays the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.moment_search_item, parent, false);
    // A true flag with a null parent reaches parent.addView, so callers asking for attachment must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order, iv1 through vgUser, with
   * ViewBindings.findChildViewById, which searches the descendants of rootView rather than
   * rootView itself. Each step writes id before its lookup, so a break carries the id that failed.
   * For example, if iv1 and iv2 resolve but iv3 is absent, id holds the iv3 entry, the exception
   * names it, and nothing after iv3 is ever looked up.
   */
  @NonNull
  public static MomentSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_only1;
      ImageView ivOnly1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnly1 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.rtv_level2;
      RoundTextView rtvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_flag;
      TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFlag == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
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
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      id = R.id.vg_images;
      LinearLayout vgImages = ViewBindings.findChildViewById(rootView, id);
      if (vgImages == null) {
        break missingId;
      }

      id = R.id.vg_large;
      FrameLayout vgLarge = ViewBindings.findChildViewById(rootView, id);
      if (vgLarge == null) {
        break missingId;
      }

      id = R.id.vg_moment;
      LinearLayout vgMoment = ViewBindings.findChildViewById(rootView, id);
      if (vgMoment == null) {
        break missingId;
      }

      id = R.id.vg_user;
      LinearLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout, which none of the null checks above would catch.
      return new MomentSearchItemBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, iv5, iv6, iv7,
          iv8, iv9, ivAvatar, ivOnly1, ivPlay, ivUserAvatar, rtvLevel, rtvLevel2, tvArea, tvAreaFlag,
          tvCompany, tvContent, tvNickname, tvSub, tvTopic, tvUserName, tvUserSub, vgAuth, vgImages,
          vgLarge, vgMoment, vgUser);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a binding with null fields, so code that holds a binding can
    // dereference any of its fields without checking.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
