/*
 * Holds typed references to the views of the adv_preview_view layout, so callers can reach the
 * avatar, the nine image slots, the counters, the text lines and the group containers without
 * repeated id lookups. The static inflate methods build the view tree from
 * R.layout.adv_preview_view and pass its root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves every id in field order and builds the object only when all
 * thirty-four child views are found. The first absent id stops the search and is reported in a
 * NullPointerException. All fields are final and set once in the private constructor, so a binding
 * never changes which views it points to.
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

/**
 * A view binding for the adv_preview_view.xml layout.
 */
public final class AdvPreviewViewBinding implements ViewBinding {
  /**
   * Root of the tree, and the same object that bind received, cast to FrameLayout, so getRoot
   * hands back exactly the view that was inflated or passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nine image slots, iv1 to iv9, follow here, each looked up in bind under the matching R.id.ivN;
   * the binding only stores them and sets no images itself.
   */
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
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOnly1;

  @NonNull
  public final ImageView ivPreviewBack;

  @NonNull
  public final ImageView ivReward;

  /**
   * line1 and line2 are typed as plain View, so bind accepts any view class under those ids, and
   * callers get only View methods on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The two RoundTextView fields hold whatever bind found under rtv_adv_tag and rtv_level; this
   * class does not configure them.
   */
  @NonNull
  public final RoundTextView rtvAdvTag;

  @NonNull
  public final RoundTextView rtvLevel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * The seven LinearLayout groups named vg* are resolved last in bind, so a layout missing one of
   * them fails only after every image and text view above was found.
   */
  @NonNull
  public final LinearLayout vgAdvDetail;

  @NonNull
  public final LinearLayout vgComment;

  @NonNull
  public final LinearLayout vgComments;

  @NonNull
  public final LinearLayout vgImages;

  @NonNull
  public final LinearLayout vgLike;

  @NonNull
  public final LinearLayout vgOperation;

  @NonNull
  public final LinearLayout vgReward;

  /**
   * Private, so instances come only from bind, which ensures each argument is non-null; the
   * constructor itself does no checks and just stores the references.
   */
  private AdvPreviewViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivOnly1,
      @NonNull ImageView ivPreviewBack, @NonNull ImageView ivReward, @NonNull View line1,
      @NonNull View line2, @NonNull RoundTextView rtvAdvTag, @NonNull RoundTextView rtvLevel,
      @NonNull TextView tvArea, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvNickname, @NonNull TextView tvRewardNum,
      @NonNull TextView tvSub, @NonNull TextView tvTitle, @NonNull LinearLayout vgAdvDetail,
      @NonNull LinearLayout vgComment, @NonNull LinearLayout vgComments,
      @NonNull LinearLayout vgImages, @NonNull LinearLayout vgLike,
      @NonNull LinearLayout vgOperation, @NonNull LinearLayout vgReward) {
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
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivOnly1 = ivOnly1;
    this.ivPreviewBack = ivPreviewBack;
    this.ivReward = ivReward;
    this.line1 = line1;
    this.line2 = line2;
    this.rtvAdvTag = rtvAdvTag;
    this.rtvLevel = rtvLevel;
    this.tvArea = tvArea;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvNickname = tvNickname;
    this.tvRewardNum = tvRewardNum;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.vgAdvDetail = vgAdvDetail;
    this.vgComment = vgComment;
    this.vgComments = vgComments;
    this.vgImages = vgImages;
    this.vgLike = vgLike;
    this.vgOperation = vgOperation;
    this.vgReward = vgReward;
  }

  /**
   * Returns the FrameLayout root, narrowing the View return type of ViewBinding.getRoot so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static AdvPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attachToParent false, so parent only supplies layout params, and adds
   * the root by hand when asked. If attachToParent is true, parent must be non-null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AdvPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adv_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves all 34 child ids against rootView in field order and returns a filled binding; any
   * absent id throws instead of returning a partial binding.
   */
  @NonNull
  public static AdvPreviewViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Labeled block: each lookup that returns null breaks straight to the error path below,
    // skipping every later lookup and the return. Example: if iv1 and iv2 resolve but iv3 does
    // not, id still holds R.id.iv3 when control leaves the block.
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

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_only1;
      ImageView ivOnly1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnly1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_back;
      ImageView ivPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBack == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rtv_adv_tag;
      // findChildViewById is generic, so a view of another class under this id passes the lookup
      // but fails with a ClassCastException at this assignment.
      RoundTextView rtvAdvTag = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdvTag == null) {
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

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_adv_detail;
      LinearLayout vgAdvDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgAdvDetail == null) {
        break missingId;
      }

      id = R.id.vg_comment;
      LinearLayout vgComment = ViewBindings.findChildViewById(rootView, id);
      if (vgComment == null) {
        break missingId;
      }

      id = R.id.vg_comments;
      LinearLayout vgComments = ViewBindings.findChildViewById(rootView, id);
      if (vgComments == null) {
        break missingId;
      }

      id = R.id.vg_images;
      LinearLayout vgImages = ViewBindings.findChildViewById(rootView, id);
      if (vgImages == null) {
        break missingId;
      }

      id = R.id.vg_like;
      LinearLayout vgLike = ViewBindings.findChildViewById(rootView, id);
      if (vgLike == null) {
        break missingId;
      }

      id = R.id.vg_operation;
      LinearLayout vgOperation = ViewBindings.findChildViewById(rootView, id);
      if (vgOperation == null) {
        break missingId;
      }

      id = R.id.vg_reward;
      LinearLayout vgReward = ViewBindings.findChildViewById(rootView, id);
      if (vgReward == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the cast needs rootView itself to be a
      // FrameLayout, otherwise a ClassCastException is thrown here after all the lookups above.
      return new AdvPreviewViewBinding((FrameLayout) rootView, iv1, iv2, iv3, iv4, iv5, iv6, iv7,
          iv8, iv9, ivAvatar, ivComment, ivLike, ivOnly1, ivPreviewBack, ivReward, line1, line2,
          rtvAdvTag, rtvLevel, tvArea, tvCommentNum, tvContent, tvLikeNum, tvNickname, tvRewardNum,
          tvSub, tvTitle, vgAdvDetail, vgComment, vgComments, vgImages, vgLike, vgOperation,
          vgReward);
    }
    // id is always set here, because every break follows an assignment to it; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so a caller that does not
    // catch it fails at bind time instead of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
