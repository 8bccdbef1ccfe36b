/*
 * Binds the view tree of R.layout.moment_detail_activity to typed fields, so callers reach its
 * cards, images, texts and containers without looking up IDs themselves. Both inflate methods
 * create the tree and hand its root to bind. bind finds each required child by ID and passes them
 * all to the private constructor. bind throws a NullPointerException that names the first ID it
 * cannot find, so an instance exists only when all thirty-two children it looks up are present,
 * the tip view among them.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for its whole lifetime.
 */
public final class MomentDetailActivityBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so a root of any other type fails with a
   * ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvComments;

  @NonNull
  public final CardView cvLikes;

  @NonNull
  public final CardView cvOperation;

  @NonNull
  public final FlexboxLayout fbLikeList;

  /**
   * iv1 through iv9 are nine separate fields looked up one after another in bind; they are not
   * held in an array, so code that walks them must name each field.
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
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivOnly1;

  @NonNull
  public final ImageView ivOperationLike;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RoundTextView rtvLevel;

  /**
   * This is the binding object for the tip view, built in bind from the child found under
   * R.id.tip_view, not the view itself; its root view is reached through that binding.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOperationLike;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhen;

  @NonNull
  public final LinearLayout vgAdvDetail;

  @NonNull
  public final LinearLayout vgComments;

  @NonNull
  public final LinearLayout vgImages;

  @NonNull
  public final LinearLayout vgOperationComment;

  @NonNull
  public final LinearLayout vgOperationLike;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument as given and
   * checks nothing, relying on bind having already rejected missing views.
   */
  private MomentDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvComments, @NonNull CardView cvLikes, @NonNull CardView cvOperation,
      @NonNull FlexboxLayout fbLikeList, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView iv9, @NonNull ImageView ivAvatar, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivOnly1, @NonNull ImageView ivOperationLike,
      @NonNull ProgressBar pbLoading, @NonNull RoundTextView rtvLevel,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAreaFlag, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvNickname, @NonNull TextView tvOperationLike,
      @NonNull TextView tvTitle, @NonNull TextView tvWhen, @NonNull LinearLayout vgAdvDetail,
      @NonNull LinearLayout vgComments, @NonNull LinearLayout vgImages,
      @NonNull LinearLayout vgOperationComment, @NonNull LinearLayout vgOperationLike) {
    this.rootView = rootView;
    this.cvComments = cvComments;
    this.cvLikes = cvLikes;
    this.cvOperation = cvOperation;
    this.fbLikeList = fbLikeList;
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
    this.ivNavBack = ivNavBack;
    this.ivOnly1 = ivOnly1;
    this.ivOperationLike = ivOperationLike;
    this.pbLoading = pbLoading;
    this.rtvLevel = rtvLevel;
    this.tipView = tipView;
    this.tvAreaFlag = tvAreaFlag;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvNickname = tvNickname;
    this.tvOperationLike = tvOperationLike;
    this.tvTitle = tvTitle;
    this.tvWhen = tvWhen;
    this.vgAdvDetail = vgAdvDetail;
    this.vgComments = vgComments;
    this.vgImages = vgImages;
    this.vgOperationComment = vgOperationComment;
    this.vgOperationLike = vgOperationLike;
  }

  /**
   * Returns the same object bind received, typed as FrameLayout so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent; with no parent, LayoutInflater does not apply the root element's layout_
   * attributes, so use the three-argument form when the future parent is known.
   */
  @NonNull
  public static MomentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, which is what bind needs; parent is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.moment_detail_activity, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null when attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children below rootView in a fixed order; when several are missing, that
   * order decides which one the error names.
   */
  @NonNull
  public static MomentDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a failed lookup it still holds that ID, and
    // the code after the block reads it to build the error.
    int id;
    // Any break skips the return at the end of this labeled block and falls through to the throw.
    // Example: if cv_comments and cv_likes are found but cv_operation is not, id is
    // R.id.cv_operation at the break, and the message is Missing required view with ID: followed
    // by a name of the form package:id/cv_operation.
    missingId: {
      id = R.id.cv_comments;
      CardView cvComments = ViewBindings.findChildViewById(rootView, id);
      if (cvComments == null) {
        break missingId;
      }

      id = R.id.cv_likes;
      CardView cvLikes = ViewBindings.findChildViewById(rootView, id);
      if (cvLikes == null) {
        break missingId;
      }

      id = R.id.cv_operation;
      CardView cvOperation = ViewBindings.findChildViewById(rootView, id);
      if (cvOperation == null) {
        break missingId;
      }

      id = R.id.fb_like_list;
      FlexboxLayout fbLikeList = ViewBindings.findChildViewById(rootView, id);
      if (fbLikeList == null) {
        break missingId;
      }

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

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_only1;
      ImageView ivOnly1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnly1 == null) {
        break missingId;
      }

      id = R.id.iv_operation_like;
      ImageView ivOperationLike = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationLike == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RoundTextView rtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rtvLevel == null) {
        break missingId;
      }

      // Looked up as a plain View, and only its presence is checked here; its own contents are
      // handled by the binding built next.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip view is wrapped in its own binding at this point, before the remaining lookups, so
      // the field receives a TipViewBinding rather than the raw view.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_area_flag;
      TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFlag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_operation_like;
      TextView tvOperationLike = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationLike == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      id = R.id.vg_adv_detail;
      LinearLayout vgAdvDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgAdvDetail == null) {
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

      id = R.id.vg_operation_comment;
      LinearLayout vgOperationComment = ViewBindings.findChildViewById(rootView, id);
      if (vgOperationComment == null) {
        break missingId;
      }

      id = R.id.vg_operation_like;
      LinearLayout vgOperationLike = ViewBindings.findChildViewById(rootView, id);
      if (vgOperationLike == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the FrameLayout cast is the last check made
      // before the binding is built.
      return new MomentDetailActivityBinding((FrameLayout) rootView, cvComments, cvLikes,
          cvOperation, fbLikeList, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, ivAvatar,
          ivNavBack, ivOnly1, ivOperationLike, pbLoading, rtvLevel, binding_tipView, tvAreaFlag,
          tvContent, tvDelete, tvNickname, tvOperationLike, tvTitle, tvWhen, vgAdvDetail, vgComments,
          vgImages, vgOperationComment, vgOperationLike);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to catch this failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
