/*
 * Holds typed references to the views of the login_activity layout, so callers reach each view
 * through a named field instead of looking it up by id. Both inflate methods end in bind, and a
 * caller can also hand an already inflated root to bind directly. bind looks up each of the
 * eighteen required child ids in turn and wraps the included tip view in a TipViewBinding; only
 * then does it build the instance, so every public field of an existing object is non-null. A
 * missing id stops construction with a NullPointerException that names the id. A root that is not
 * a FrameLayout fails the cast with a ClassCastException.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.flexbox.FlexboxLayout;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The root is private and handed out through getRoot, which returns it typed as FrameLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final RoundTextView rtvArea;

  @NonNull
  public final RoundTextView rtvSendVerifyCode;

  /**
   * Holds a nested binding built from the view with id tip_view rather than the view itself, so
   * the tip layout's own children are reached through this object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvChange1;

  @NonNull
  public final TextView tvChange2;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final LinearLayout vgInputView1;

  @NonNull
  public final LinearLayout vgInputView2;

  @NonNull
  public final FlexboxLayout vgStoreItems;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor only stores the references.
   */
  private LoginActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPwd, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivCheckbox, @NonNull RoundTextView rtvArea,
      @NonNull RoundTextView rtvSendVerifyCode, @NonNull TipViewBinding tipView,
      @NonNull TextView tvChange1, @NonNull TextView tvChange2, @NonNull TextView tvCreate,
      @NonNull TextView tvForgot, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy,
      @NonNull TextView tvService, @NonNull LinearLayout vgInputView1,
      @NonNull LinearLayout vgInputView2, @NonNull FlexboxLayout vgStoreItems) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivCheckbox = ivCheckbox;
    this.rtvArea = rtvArea;
    this.rtvSendVerifyCode = rtvSendVerifyCode;
    this.tipView = tipView;
    this.tvChange1 = tvChange1;
    this.tvChange2 = tvChange2;
    this.tvCreate = tvCreate;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.vgInputView1 = vgInputView1;
    this.vgInputView2 = vgInputView2;
    this.vgStoreItems = vgStoreItems;
  }

  /**
   * Returns the exact root that was passed to bind, narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false even when attaching, so the parent only supplies layout parameters
    // during inflation; the attach is done by hand below, which keeps root pointing at the
    // inflated layout rather than at the parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves id
    // holding that view's id. For example, if et_email is found but et_phone_number is not, the
    // exception names et_phone_number. Only the first missing view in this lookup order is
    // reported.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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
      // The tip view is looked up as a plain View because the included layout is wrapped as a
      // whole rather than used as a widget.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // This call runs only after the null check, so TipViewBinding.bind never receives null; any
      // exception it throws propagates out of this bind unchanged.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_change1;
      TextView tvChange1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChange1 == null) {
        break missingId;
      }

      id = R.id.tv_change2;
      TextView tvChange2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChange2 == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.vg_input_view1;
      LinearLayout vgInputView1 = ViewBindings.findChildViewById(rootView, id);
      if (vgInputView1 == null) {
        break missingId;
      }

      id = R.id.vg_input_view2;
      LinearLayout vgInputView2 = ViewBindings.findChildViewById(rootView, id);
      if (vgInputView2 == null) {
        break missingId;
      }

      id = R.id.vg_store_items;
      FlexboxLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreItems == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast assumes the layout's root
      // is a FrameLayout and throws ClassCastException otherwise.
      return new LoginActivityBinding((FrameLayout) rootView, etEmail, etPhoneNumber, etPwd,
          etVerifyCode, ivCheckbox, rtvArea, rtvSendVerifyCode, binding_tipView, tvChange1,
          tvChange2, tvCreate, tvForgot, tvLogin, tvPrivacy, tvService, vgInputView1, vgInputView2,
          vgStoreItems);
    }
    // getResourceName turns the numeric id into a full name of the form package:type/entry, so the
    // message ends in id/et_pwd when et_pwd is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here makes a layout that lacks a required view fail at binding time
    // rather than later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
