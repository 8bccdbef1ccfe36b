/*
 * Binds the twenty-four required views of the mask_add_activity layout, including edit texts,
 * image views, RoundTextView widgets, a Switch, text views, LinearLayout containers and a nested
 * tip view, to final fields. Inflation goes through inflate into bind, and bind is the only caller
 * of the private constructor. bind looks up each id in turn and wraps the tip view in
 * TipViewBinding. The first missing view stops the process with a NullPointerException that
 * carries that view's resource name. Callers therefore either get a binding with every field set
 * or get no binding at all.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MaskAddActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender1;

  @NonNull
  public final ImageView ivGender2;

  @NonNull
  public final ImageView ivGender3;

  @NonNull
  public final ImageView ivLevelQuestion;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * RoundTextView comes from the app's common package; bind requires the view under this id to be
   * of that class.
   */
  @NonNull
  public final RoundTextView rtvArea;

  @NonNull
  public final RoundTextView rtvSave;

  @NonNull
  public final RoundTextView rtvSendVerifyCode;

  /**
   * Typed as android.widget.Switch, so the layout's view under swh_display_level must be that
   * class or a subclass.
   */
  @NonNull
  public final Switch swhDisplayLevel;

  /**
   * Holds a nested binding rather than a View, so the tip layout's children are reached as
   * tipView's own fields.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvClearCategories;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContainer1;

  @NonNull
  public final LinearLayout vgGender1;

  @NonNull
  public final LinearLayout vgGender2;

  @NonNull
  public final LinearLayout vgGender3;

  /**
   * Private, so only bind creates instances, after confirming all twenty-four views exist. The
   * arguments are stored unchanged.
   */
  private MaskAddActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etNickname,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGender1, @NonNull ImageView ivGender2, @NonNull ImageView ivGender3,
      @NonNull ImageView ivLevelQuestion, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvArea, @NonNull RoundTextView rtvSave,
      @NonNull RoundTextView rtvSendVerifyCode, @NonNull Switch swhDisplayLevel,
      @NonNull TipViewBinding tipView, @NonNull TextView tvCategories,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvClearCategories,
      @NonNull TextView tvGender, @NonNull TextView tvTitle, @NonNull LinearLayout vgContainer1,
      @NonNull LinearLayout vgGender1, @NonNull LinearLayout vgGender2,
      @NonNull LinearLayout vgGender3) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivAvatar = ivAvatar;
    this.ivGender1 = ivGender1;
    this.ivGender2 = ivGender2;
    this.ivGender3 = ivGender3;
    this.ivLevelQuestion = ivLevelQuestion;
    this.ivNavBack = ivNavBack;
    this.rtvArea = rtvArea;
    this.rtvSave = rtvSave;
    this.rtvSendVerifyCode = rtvSendVerifyCode;
    this.swhDisplayLevel = swhDisplayLevel;
    this.tipView = tipView;
    this.tvCategories = tvCategories;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvClearCategories = tvClearCategories;
    this.tvGender = tvGender;
    this.tvTitle = tvTitle;
    this.vgContainer1 = vgContainer1;
    this.vgGender1 = vgGender1;
    this.vgGender2 = vgGender2;
    this.vgGender3 = vgGender3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the root goes, for
    // example through setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the parent only supplies layout params. Attaching happens in
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mask_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of id name, from et_nickname to vg_gender3, and each one
    // sets id first. When several views are absent, the one reported is the alphabetically
    // earliest. For example, if iv_avatar and tv_title are both absent, the exception names
    // iv_avatar.
    missingId: {
      id = R.id.et_nickname;
      // The generic lookup casts to the variable's type at this assignment, so a view of an
      // unrelated class under this id raises ClassCastException rather than the missing-view
      // error.
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender1;
      ImageView ivGender1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGender1 == null) {
        break missingId;
      }

      id = R.id.iv_gender2;
      ImageView ivGender2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGender2 == null) {
        break missingId;
      }

      id = R.id.iv_gender3;
      ImageView ivGender3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGender3 == null) {
        break missingId;
      }

      id = R.id.iv_level_question;
      ImageView ivLevelQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelQuestion == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_area;
      // The lookup is typed to RoundTextView, so this id must resolve to that custom class in the
      // inflated layout.
      RoundTextView rtvArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvArea == null) {
        break missingId;
      }

      id = R.id.rtv_save;
      RoundTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rtv_send_verify_code;
      RoundTextView rtvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rtvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.swh_display_level;
      Switch swhDisplayLevel = ViewBindings.findChildViewById(rootView, id);
      if (swhDisplayLevel == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Found as a plain View because TipViewBinding.bind takes the nested layout's root and does
      // its own lookups inside it.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs before the tv_ and vg_ lookups, so any failure inside the nested binding surfaces
      // ahead of later missing ids.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_categories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear_categories;
      TextView tvClearCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCategories == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      // The three vg_gender containers are each checked separately, so any one of them being
      // absent is enough to fail the bind.
      id = R.id.vg_gender1;
      LinearLayout vgGender1 = ViewBindings.findChildViewById(rootView, id);
      if (vgGender1 == null) {
        break missingId;
      }

      id = R.id.vg_gender2;
      LinearLayout vgGender2 = ViewBindings.findChildViewById(rootView, id);
      if (vgGender2 == null) {
        break missingId;
      }

      id = R.id.vg_gender3;
      LinearLayout vgGender3 = ViewBindings.findChildViewById(rootView, id);
      if (vgGender3 == null) {
        break missingId;
      }

      // Only reached with every local non-null. The cast requires the layout root to be a
      // FrameLayout, matching the getRoot return type.
      return new MaskAddActivityBinding((FrameLayout) rootView, etNickname, etPhone, etVerifyCode,
          ivAvatar, ivGender1, ivGender2, ivGender3, ivLevelQuestion, ivNavBack, rtvArea, rtvSave,
          rtvSendVerifyCode, swhDisplayLevel, binding_tipView, tvCategories, tvCategoryTitle,
          tvClearCategories, tvGender, tvTitle, vgContainer1, vgGender1, vgGender2, vgGender3);
    }
    // Converts the last id that was set into its resource name, so the message identifies which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
