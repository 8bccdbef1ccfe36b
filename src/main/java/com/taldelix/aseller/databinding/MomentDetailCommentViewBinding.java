/*
 * Gives typed access to the eleven child views of R.layout.moment_detail_comment_view, whose root
 * is a LinearLayout. inflate creates the tree, adds it to a parent only when asked, and passes the
 * root to bind. bind looks up each child by ID in a fixed order and throws a NullPointerException
 * that names the first one it cannot find. After construction nothing changes; each field keeps
 * its view for the binding's lifetime.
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
 * Every field is final, and the only way to get an instance is through bind.
 */
public final class MomentDetailCommentViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvMaskName;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvWhen;

  /**
   * Stores each view as given; bind has already checked that none is missing.
   */
  private MomentDetailCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGood, @NonNull ImageView ivPic,
      @NonNull ImageView ivReward, @NonNull RoundTextView rtvLevel, @NonNull TextView tvArea,
      @NonNull TextView tvContent, @NonNull TextView tvGoodNum, @NonNull TextView tvMaskName,
      @NonNull TextView tvRewardNum, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGood = ivGood;
    this.ivPic = ivPic;
    this.ivReward = ivReward;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.tvGoodNum = tvGoodNum;
    this.tvMaskName = tvMaskName;
    this.tvRewardNum = tvRewardNum;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied, so give the result
    // layout params when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root itself; attaching happens below
    // only when asked, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.moment_detail_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the failed lookup. Example: if tv_good_num is
    // missing after the seven lookups before it succeed, the exception names tv_good_num's
    // resource.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_good_num;
      TextView tvGoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNum == null) {
        break missingId;
      }

      id = R.id.tv_mask_name;
      TextView tvMaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskName == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new MomentDetailCommentViewBinding((LinearLayout) rootView, ivAvatar, ivGood, ivPic,
          ivReward, rtvLevel, tvArea, tvContent, tvGoodNum, tvMaskName, tvRewardNum, tvWhen);
    }
    // getResourceName gives the package:id/name form of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
