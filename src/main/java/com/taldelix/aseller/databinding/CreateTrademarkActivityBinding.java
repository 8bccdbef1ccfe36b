/*
 * Binds the views of the create_trademark_activity layout to typed, final fields, so callers can
 * reach each widget without their own lookups. Callers either call inflate, which creates the
 * layout and then hands its root to bind, or call bind directly on a root that is already
 * inflated. bind looks up every required ID below that root. It builds the binding through the
 * private constructor only once all of them are found, and otherwise throws, naming the first
 * missing ID. The tip_view include is wrapped in its own TipViewBinding, so its children are
 * reached through the tipView field.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

@SuppressWarnings("all")
public final class CreateTrademarkActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etApplicant;

  @NonNull
  public final EditText etApplyId;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLawyer;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRegisterId;

  @NonNull
  public final EditText etTrademarkName;

  @NonNull
  public final EditText etTrademarkNameEn;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivTrademark;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * Holds the nested binding for the included tip_view, not the View itself. bind wraps the found
   * view with TipViewBinding.bind before storing it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvKinds;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRegisterDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgApplicant;

  @NonNull
  public final LinearLayout vgApplyDate;

  @NonNull
  public final LinearLayout vgApplyId;

  @NonNull
  public final LinearLayout vgEmail;

  @NonNull
  public final LinearLayout vgKind;

  @NonNull
  public final LinearLayout vgLawyer;

  @NonNull
  public final LinearLayout vgLocation;

  @NonNull
  public final LinearLayout vgPhone;

  @NonNull
  public final LinearLayout vgRegisterDate;

  @NonNull
  public final LinearLayout vgRegisterId;

  @NonNull
  public final LinearLayout vgTrademarkImg;

  @NonNull
  public final LinearLayout vgWebsite;

  /**
   * Private, so bind is the only way to create an instance. The arguments arrive in the same order
   * as the lookups in bind, and each must be the view found for the matching ID.
   */
  private CreateTrademarkActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etApplicant, @NonNull EditText etApplyId, @NonNull EditText etEmail,
      @NonNull EditText etLawyer, @NonNull EditText etPhone, @NonNull EditText etRegisterId,
      @NonNull EditText etTrademarkName, @NonNull EditText etTrademarkNameEn,
      @NonNull EditText etWebsite, @NonNull ImageView ivNavBack, @NonNull ImageView ivTrademark,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1, @NonNull RoundTextView rtvSubmit,
      @NonNull TipViewBinding tipView, @NonNull TextView tvApplyDate, @NonNull TextView tvKinds,
      @NonNull TextView tvLocation, @NonNull TextView tvRegisterDate, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgApplicant, @NonNull LinearLayout vgApplyDate,
      @NonNull LinearLayout vgApplyId, @NonNull LinearLayout vgEmail, @NonNull LinearLayout vgKind,
      @NonNull LinearLayout vgLawyer, @NonNull LinearLayout vgLocation,
      @NonNull LinearLayout vgPhone, @NonNull LinearLayout vgRegisterDate,
      @NonNull LinearLayout vgRegisterId, @NonNull LinearLayout vgTrademarkImg,
      @NonNull LinearLayout vgWebsite) {
    this.rootView = rootView;
    this.etApplicant = etApplicant;
    this.etApplyId = etApplyId;
    this.etEmail = etEmail;
    this.etLawyer = etLawyer;
    this.etPhone = etPhone;
    this.etRegisterId = etRegisterId;
    this.etTrademarkName = etTrademarkName;
    this.etTrademarkNameEn = etTrademarkNameEn;
    this.etWebsite = etWebsite;
    this.ivNavBack = ivNavBack;
    this.ivTrademark = ivTrademark;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvApplyDate = tvApplyDate;
    this.tvKinds = tvKinds;
    this.tvLocation = tvLocation;
    this.tvRegisterDate = tvRegisterDate;
    this.tvTitle = tvTitle;
    this.vgApplicant = vgApplicant;
    this.vgApplyDate = vgApplyDate;
    this.vgApplyId = vgApplyId;
    this.vgEmail = vgEmail;
    this.vgKind = vgKind;
    this.vgLawyer = vgLawyer;
    this.vgLocation = vgLocation;
    this.vgPhone = vgPhone;
    this.vgRegisterDate = vgRegisterDate;
    this.vgRegisterId = vgRegisterId;
    this.vgTrademarkImg = vgTrademarkImg;
    this.vgWebsite = vgWebsite;
  }

  /**
   * Returns the same root view that bind received, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the result is a detached view tree whose root layout
   * parameters are not resolved against any parent.
   */
  @NonNull
  public static CreateTrademarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTrademarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so that the root's layout
    // parameters are generated from it, and the add is done by hand below.
    View root = inflater.inflate(R.layout.create_trademark_activity, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the throw happens after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on its own with a view inflated elsewhere from this layout. rootView must
   * be that layout's FrameLayout root.
   */
  @NonNull
  public static CreateTrademarkActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the ID that was not found. For example, if et_email is absent, the two earlier
    // lookups succeed, id is R.id.et_email when the break fires, and the message names that
    // resource.
    missingId: {
      id = R.id.et_applicant;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an ID set
      // only on the root counts as missing.
      EditText etApplicant = ViewBindings.findChildViewById(rootView, id);
      if (etApplicant == null) {
        break missingId;
      }

      id = R.id.et_apply_id;
      EditText etApplyId = ViewBindings.findChildViewById(rootView, id);
      if (etApplyId == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_lawyer;
      EditText etLawyer = ViewBindings.findChildViewById(rootView, id);
      if (etLawyer == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_register_id;
      EditText etRegisterId = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterId == null) {
        break missingId;
      }

      id = R.id.et_trademark_name;
      EditText etTrademarkName = ViewBindings.findChildViewById(rootView, id);
      if (etTrademarkName == null) {
        break missingId;
      }

      id = R.id.et_trademark_name_en;
      EditText etTrademarkNameEn = ViewBindings.findChildViewById(rootView, id);
      if (etTrademarkNameEn == null) {
        break missingId;
      }

      id = R.id.et_website;
      EditText etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_trademark;
      ImageView ivTrademark = ViewBindings.findChildViewById(rootView, id);
      if (ivTrademark == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Found as a plain View rather than a typed widget, since only its nested binding is kept.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups, so whatever TipViewBinding.bind does with
      // this view happens ahead of the checks from tv_apply_date onward.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_apply_date;
      TextView tvApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_kinds;
      TextView tvKinds = ViewBindings.findChildViewById(rootView, id);
      if (tvKinds == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_register_date;
      TextView tvRegisterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_applicant;
      LinearLayout vgApplicant = ViewBindings.findChildViewById(rootView, id);
      if (vgApplicant == null) {
        break missingId;
      }

      id = R.id.vg_apply_date;
      LinearLayout vgApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (vgApplyDate == null) {
        break missingId;
      }

      id = R.id.vg_apply_id;
      LinearLayout vgApplyId = ViewBindings.findChildViewById(rootView, id);
      if (vgApplyId == null) {
        break missingId;
      }

      id = R.id.vg_email;
      LinearLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = R.id.vg_kind;
      LinearLayout vgKind = ViewBindings.findChildViewById(rootView, id);
      if (vgKind == null) {
        break missingId;
      }

      id = R.id.vg_lawyer;
      LinearLayout vgLawyer = ViewBindings.findChildViewById(rootView, id);
      if (vgLawyer == null) {
        break missingId;
      }

      id = R.id.vg_location;
      LinearLayout vgLocation = ViewBindings.findChildViewById(rootView, id);
      if (vgLocation == null) {
        break missingId;
      }

      id = R.id.vg_phone;
      LinearLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      id = R.id.vg_register_date;
      LinearLayout vgRegisterDate = ViewBindings.findChildViewById(rootView, id);
      if (vgRegisterDate == null) {
        break missingId;
      }

      id = R.id.vg_register_id;
      LinearLayout vgRegisterId = ViewBindings.findChildViewById(rootView, id);
      if (vgRegisterId == null) {
        break missingId;
      }

      id = R.id.vg_trademark_img;
      LinearLayout vgTrademarkImg = ViewBindings.findChildViewById(rootView, id);
      if (vgTrademarkImg == null) {
        break missingId;
      }

      id = R.id.vg_website;
      LinearLayout vgWebsite = ViewBindings.findChildViewById(rootView, id);
      if (vgWebsite == null) {
        break missingId;
      }

      // Reached only when all 32 lookups above have succeeded. The cast requires the root to be a
      // FrameLayout.
      return new CreateTrademarkActivityBinding((FrameLayout) rootView, etApplicant, etApplyId,
          etEmail, etLawyer, etPhone, etRegisterId, etTrademarkName, etTrademarkNameEn, etWebsite,
          ivNavBack, ivTrademark, radioGroup, rb1, rtvSubmit, binding_tipView, tvApplyDate, tvKinds,
          tvLocation, tvRegisterDate, tvTitle, vgApplicant, vgApplyDate, vgApplyId, vgEmail, vgKind,
          vgLawyer, vgLocation, vgPhone, vgRegisterDate, vgRegisterId, vgTrademarkImg, vgWebsite);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // A NullPointerException is thrown, so a layout that lacks a required view fails here in bind
    // rather than on a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
