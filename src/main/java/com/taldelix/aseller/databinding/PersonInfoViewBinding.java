/*
 * Holds typed, final references to the seventeen child views of the person_info_view layout and to
 * its RelativeLayout root. Each inflate overload inflates that layout and passes the new root to
 * bind, and bind can also be called directly on a root inflated some other way. Lookups run in a
 * fixed order, and an instance is built only when all of them succeed. The first id not found
 * stops the walk and is named in a NullPointerException. The references are assigned once in the
 * private constructor, and the class keeps nothing else.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class PersonInfoViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; each public field names a view that bind found beneath this
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final RoundTextView rtvAdv;

  @NonNull
  public final RoundTextView rtvFollow;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final RoundTextView rtvUnread;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvMaskStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final LinearLayout vgFollowInfo;

  @NonNull
  public final LinearLayout vgFollowers;

  @NonNull
  public final LinearLayout vgFollowing;

  /**
   * Reachable only from bind, so every argument has already passed its null check and the fields
   * below are never null.
   */
  private PersonInfoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivGender, @NonNull RoundTextView rtvAdv,
      @NonNull RoundTextView rtvFollow, @NonNull RoundTextView rtvLevel,
      @NonNull RoundTextView rtvUnread, @NonNull TextView tvAreaFlag, @NonNull TextView tvCategories,
      @NonNull TextView tvFollowersNum, @NonNull TextView tvFollowingNum,
      @NonNull TextView tvMaskStatus, @NonNull TextView tvNickname, @NonNull TextView tvNotice,
      @NonNull LinearLayout vgFollowInfo, @NonNull LinearLayout vgFollowers,
      @NonNull LinearLayout vgFollowing) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.rtvAdv = rtvAdv;
    this.rtvFollow = rtvFollow;
    this.rtvLevel = rtvLevel;
    this.rtvUnread = rtvUnread;
    this.tvAreaFlag = tvAreaFlag;
    this.tvCategories = tvCategories;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowingNum = tvFollowingNum;
    this.tvMaskStatus = tvMaskStatus;
    this.tvNickname = tvNickname;
    this.tvNotice = tvNotice;
    this.vgFollowInfo = vgFollowInfo;
    this.vgFollowers = vgFollowers;
    this.vgFollowing = vgFollowing;
  }

  /**
   * Declared to return RelativeLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false; the root then has no parent-derived layout
   * params until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static PersonInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent, which is what
    // bind needs. parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.person_info_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Example: in a tree without rtv_unread, the six lookups from iv_avatar through rtv_level
   * succeed, id is R.id.rtv_unread when the block is left, and the ten lookups after it are
   * skipped.
   */
  @NonNull
  public static PersonInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from anywhere inside this labelled block bypasses the return and reaches the throw,
    // with id set to the failing lookup.
    missingId: {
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

      id = R.id.rtv_adv;
      RoundTextView rtvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdv == null) {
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

      id = R.id.rtv_unread;
      RoundTextView rtvUnread = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnread == null) {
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

      id = R.id.tv_followers_num;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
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

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.vg_follow_info;
      LinearLayout vgFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgFollowInfo == null) {
        break missingId;
      }

      id = R.id.vg_followers;
      LinearLayout vgFollowers = ViewBindings.findChildViewById(rootView, id);
      if (vgFollowers == null) {
        break missingId;
      }

      id = R.id.vg_following;
      LinearLayout vgFollowing = ViewBindings.findChildViewById(rootView, id);
      if (vgFollowing == null) {
        break missingId;
      }

      // Runs only once all seventeen views are found; the cast raises ClassCastException when the
      // root is not a RelativeLayout.
      return new PersonInfoViewBinding((RelativeLayout) rootView, ivAvatar, ivBg, ivGender, rtvAdv,
          rtvFollow, rtvLevel, rtvUnread, tvAreaFlag, tvCategories, tvFollowersNum, tvFollowingNum,
          tvMaskStatus, tvNickname, tvNotice, vgFollowInfo, vgFollowers, vgFollowing);
    }
    // Converts the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
