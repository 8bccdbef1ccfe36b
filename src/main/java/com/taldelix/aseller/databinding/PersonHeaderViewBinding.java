/*
 * Gives typed, final references to the sixteen child views of the person_header_view layout and to
 * its FrameLayout root, so callers need no repeated id lookups. Both inflate overloads inflate the
 * layout and hand the new root to bind, which can also be used on its own for a root built
 * elsewhere. bind checks each id in a fixed order and builds an instance only when every one is
 * found. The first missing id ends the search and is reported by name in a NullPointerException.
 * The class keeps no state beyond these view references, which the private constructor sets once.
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

public final class PersonHeaderViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public field below refers to a view found
   * under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final RoundTextView rtvFollow;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvMaskStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPostsNum;

  @NonNull
  public final LinearLayout vgFollowInfo;

  /**
   * Private, so the only way to create an instance is through bind, which has already rejected a
   * null for every view argument.
   */
  private PersonHeaderViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAuth,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivGender,
      @NonNull RoundTextView rtvFollow, @NonNull RoundTextView rtvLevel, @NonNull TextView tvApply,
      @NonNull TextView tvAreaFlag, @NonNull TextView tvCategories, @NonNull TextView tvCompany,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollowingNum,
      @NonNull TextView tvMaskStatus, @NonNull TextView tvNickname, @NonNull TextView tvPostsNum,
      @NonNull LinearLayout vgFollowInfo) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.rtvFollow = rtvFollow;
    this.rtvLevel = rtvLevel;
    this.tvApply = tvApply;
    this.tvAreaFlag = tvAreaFlag;
    this.tvCategories = tvCategories;
    this.tvCompany = tvCompany;
    this.tvFansNum = tvFansNum;
    this.tvFollowingNum = tvFollowingNum;
    this.tvMaskStatus = tvMaskStatus;
    this.tvNickname = tvNickname;
    this.tvPostsNum = tvPostsNum;
    this.vgFollowInfo = vgFollowInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent, and the
   * caller must place getRoot() into a view tree itself.
   */
  @NonNull
  public static PersonHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, the inflater returns the parent rather
    // than the new root, and bind needs that root. Passing parent still lets the inflater give the
    // root layout params that match it.
    View root = inflater.inflate(R.layout.person_header_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Example: when iv_auth and iv_avatar are found but iv_bg is not, id still holds R.id.iv_bg at
   * the break, the thirteen later lookups never run, and the exception names iv_bg.
   */
  @NonNull
  public static PersonHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: each break skips the return below and falls through to the throw, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.rtv_follow;
      RoundTextView rtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollow == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_area_flag;
      TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFlag == null) {
        break missingId;
      }

      id = R.id.tv_categories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_following_num;
      TextView tvFollowingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.tv_mask_status;
      TextView tvMaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_posts_num;
      TextView tvPostsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsNum == null) {
        break missingId;
      }

      id = R.id.vg_follow_info;
      LinearLayout vgFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgFollowInfo == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast still throws ClassCastException
      // if the root is not a FrameLayout.
      return new PersonHeaderViewBinding((FrameLayout) rootView, ivAuth, ivAvatar, ivBg, ivGender,
          rtvFollow, rtvLevel, tvApply, tvAreaFlag, tvCategories, tvCompany, tvFansNum,
          tvFollowingNum, tvMaskStatus, tvNickname, tvPostsNum, vgFollowInfo);
    }
    // Resource name of the failed id, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
