/*
 * Binds the register_activity layout. inflate builds the tree and passes its root to bind. bind
 * locates fifteen required children by id in a fixed order, nests the tip_view child in a
 * TipViewBinding, and returns one holder whose public final fields expose the edit fields, images,
 * RoundTextViews, texts and the FlexboxLayout. The first absent id ends the bind with a
 * NullPointerException carrying that id's resource name. Callers therefore either get every view
 * or get no holder at all.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Fields are final and set only by the private constructor, which bind alone calls after every
 * lookup succeeded, so none of them is null.
 */
public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivPwdVisibility;

  @NonNull
  public final RoundTextView rtvArea;

  @NonNull
  public final RoundTextView rtvSendVerifyCode;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final FlexboxLayout vgStoreItems;

  private RegisterActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etInviteCode, @NonNull EditText etPhoneNumber, @NonNull EditText etPwd,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivCheckbox, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivPwdVisibility, @NonNull RoundTextView rtvArea,
      @NonNull RoundTextView rtvSendVerifyCode, @NonNull TipViewBinding tipView,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRegister, @NonNull TextView tvService,
      @NonNull FlexboxLayout vgStoreItems) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etInviteCode = etInviteCode;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivCheckbox = ivCheckbox;
    this.ivNavBack = ivNavBack;
    this.ivPwdVisibility = ivPwdVisibility;
    this.rtvArea = rtvArea;
    this.rtvSendVerifyCode = rtvSendVerifyCode;
    this.tipView = tipView;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvService = tvService;
    this.vgStoreItems = vgStoreItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned view is the layout root that bind
    // expects; when attachToParent is set, the root is added to parent below instead.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups follow the field order, so the first absent id decides the message. For
      // example, if both tv_privacy and tv_service are missing, the exception names tv_privacy and
      // tv_service is never looked up.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visibility;
      ImageView ivPwdVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisibility == null) {
        break missingId;
      }

      id = R.id.rtv_area;
      RoundTextView rtvArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvArea == null) {
        break missingId;
      }

      id = R.id.rtv_send_verify_code;
      RoundTextView rtvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rtvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip view is first found as a plain View; turning it into a nested binding is left to
      // TipViewBinding.bind, and it happens only after its presence is confirmed.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.vg_store_items;
      FlexboxLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreItems == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested binding_tipView in the
      // tipView slot; the cast requires the bound root to be a FrameLayout.
      return new RegisterActivityBinding((FrameLayout) rootView, etEmail, etInviteCode,
          etPhoneNumber, etPwd, etVerifyCode, ivCheckbox, ivNavBack, ivPwdVisibility, rtvArea,
          rtvSendVerifyCode, binding_tipView, tvPrivacy, tvRegister, tvService, vgStoreItems);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is then appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
