/*
 * Holds direct references to the views of the improve_activity layout so callers can reach its
 * form fields, image slots, buttons and section containers without repeated lookups. An instance
 * comes from inflate, which inflates the layout and hands the root to bind, or from bind alone on
 * a tree that is already inflated. bind looks up every required child in a fixed order and builds
 * the object only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding never changes after creation.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. The constructor is private, so instances exist only through the static inflate and bind
 * methods.
 */
public final class ImproveActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts it to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final ImageView ivId1;

  @NonNull
  public final ImageView ivId2;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtv1;

  @NonNull
  public final RoundTextView rtv2;

  @NonNull
  public final RoundTextView rtv3;

  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * A nested binding for the tip_view subtree rather than the raw view. bind wraps the found view
   * with TipViewBinding.bind, so that subtree's children are reached through this object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAuthFeeNote;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgBrand;

  @NonNull
  public final LinearLayout vgBusiness;

  @NonNull
  public final LinearLayout vgCategory;

  @NonNull
  public final LinearLayout vgLicense;

  /**
   * Only stores the references. Every null check happens in bind before this is called, which is
   * why each parameter can be marked non-null.
   */
  private ImproveActivityBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText etAccountName, @NonNull EditText etAccountNumber,
      @NonNull EditText etAddress, @NonNull EditText etBank, @NonNull EditText etBrand,
      @NonNull EditText etCompanyName, @NonNull EditText etPhone, @NonNull EditText etWebsite,
      @NonNull ImageView ivArrow5, @NonNull ImageView ivCertificate, @NonNull ImageView ivId1,
      @NonNull ImageView ivId2, @NonNull ImageView ivLicense, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtv1, @NonNull RoundTextView rtv2, @NonNull RoundTextView rtv3,
      @NonNull RoundTextView rtvSubmit, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAgreement, @NonNull TextView tvAuthFeeNote, @NonNull TextView tvCategory,
      @NonNull TextView tvHistory, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgBrand, @NonNull LinearLayout vgBusiness,
      @NonNull LinearLayout vgCategory, @NonNull LinearLayout vgLicense) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etAccountName = etAccountName;
    this.etAccountNumber = etAccountNumber;
    this.etAddress = etAddress;
    this.etBank = etBank;
    this.etBrand = etBrand;
    this.etCompanyName = etCompanyName;
    this.etPhone = etPhone;
    this.etWebsite = etWebsite;
    this.ivArrow5 = ivArrow5;
    this.ivCertificate = ivCertificate;
    this.ivId1 = ivId1;
    this.ivId2 = ivId2;
    this.ivLicense = ivLicense;
    this.ivNavBack = ivNavBack;
    this.rtv1 = rtv1;
    this.rtv2 = rtv2;
    this.rtv3 = rtv3;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvAgreement = tvAgreement;
    this.tvAuthFeeNote = tvAuthFeeNote;
    this.tvCategory = tvCategory;
    this.tvHistory = tvHistory;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vgBrand = vgBrand;
    this.vgBusiness = vgBusiness;
    this.vgCategory = vgCategory;
    this.vgLicense = vgLicense;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the returned root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ImproveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, its layout params shape the root even if attachToParent is false. If
   * attachToParent is true and parent is null, the call fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ImproveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.improve_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from improve_activity, whether inflated here or elsewhere. The
   * root must be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ImproveActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still set to the view that was not found. The lookups run in field order, so if both
    // et_bank and et_phone are missing, only et_bank is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_account_number;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_brand;
      EditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_website;
      EditText etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      ImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.iv_id1;
      ImageView ivId1 = ViewBindings.findChildViewById(rootView, id);
      if (ivId1 == null) {
        break missingId;
      }

      id = R.id.iv_id2;
      ImageView ivId2 = ViewBindings.findChildViewById(rootView, id);
      if (ivId2 == null) {
        break missingId;
      }

      id = R.id.iv_license;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv1;
      RoundTextView rtv1 = ViewBindings.findChildViewById(rootView, id);
      if (rtv1 == null) {
        break missingId;
      }

      id = R.id.rtv2;
      RoundTextView rtv2 = ViewBindings.findChildViewById(rootView, id);
      if (rtv2 == null) {
        break missingId;
      }

      id = R.id.rtv3;
      RoundTextView rtv3 = ViewBindings.findChildViewById(rootView, id);
      if (rtv3 == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      // The tip view is fetched as a plain View because only its presence is checked here. Its own
      // children are resolved by TipViewBinding.bind on the next step.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so a nested binding is never built for an
      // absent view.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_auth_fee_note;
      TextView tvAuthFeeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthFeeNote == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_brand;
      LinearLayout vgBrand = ViewBindings.findChildViewById(rootView, id);
      if (vgBrand == null) {
        break missingId;
      }

      id = R.id.vg_business;
      LinearLayout vgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (vgBusiness == null) {
        break missingId;
      }

      id = R.id.vg_category;
      LinearLayout vgCategory = ViewBindings.findChildViewById(rootView, id);
      if (vgCategory == null) {
        break missingId;
      }

      id = R.id.vg_license;
      LinearLayout vgLicense = ViewBindings.findChildViewById(rootView, id);
      if (vgLicense == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded. The cast of rootView is the last thing that
      // can fail.
      return new ImproveActivityBinding((FrameLayout) rootView, checkbox, etAccountName,
          etAccountNumber, etAddress, etBank, etBrand, etCompanyName, etPhone, etWebsite, ivArrow5,
          ivCertificate, ivId1, ivId2, ivLicense, ivNavBack, rtv1, rtv2, rtv3, rtvSubmit,
          binding_tipView, tvAgreement, tvAuthFeeNote, tvCategory, tvHistory, tvProgress, tvTitle,
          vgBrand, vgBusiness, vgCategory, vgLicense);
    }
    // getResourceName turns the numeric id back into its package:type/name form. For example, a
    // missing et_phone shows up in the message with id/et_phone as its last part.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null because every field is declared non-null. The exception
    // means the inflated layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
