/*
 * Gives typed, null-checked access to the views of the proof_create_activity layout. Either
 * inflate overload inflates that layout and passes its root to bind. Callers can also call bind
 * directly on a root that is already inflated. bind looks up each required child by id, wraps the
 * tip_view child in a TipViewBinding, and hands everything to the private constructor. The first
 * lookup that finds nothing ends bind with a NullPointerException naming that id. All fields are
 * final, so a binding keeps the same view references for its whole life.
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
 * Implements ViewBinding so it can be handled like any other binding through getRoot. Instances
 * come only from bind, because the constructor is private.
 */
public final class ProofCreateActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to FrameLayout, so
   * this always holds the layout's top-level view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etAddressCn1;

  @NonNull
  public final EditText etAddressCn2;

  @NonNull
  public final EditText etAddressEn1;

  @NonNull
  public final EditText etAddressEn2;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCompanyCn1;

  @NonNull
  public final EditText etCompanyCn2;

  @NonNull
  public final EditText etCompanyEn1;

  @NonNull
  public final EditText etCompanyEn2;

  @NonNull
  public final EditText etEmail1;

  @NonNull
  public final EditText etEmail2;

  @NonNull
  public final EditText etMainModel;

  @NonNull
  public final EditText etMaterial;

  @NonNull
  public final EditText etName1;

  @NonNull
  public final EditText etName2;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPhone1;

  @NonNull
  public final EditText etPhone2;

  @NonNull
  public final EditText etProductNameCn;

  @NonNull
  public final EditText etProductNameEn;

  @NonNull
  public final EditText etPurpose;

  @NonNull
  public final EditText etSeries;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivArrowCountry;

  @NonNull
  public final ImageView ivArrowPlatform;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Typed as the app's RoundTextView rather than a platform widget, so the view under rtv_submit
   * must really be that class.
   */
  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * Holds the binding that bind builds from the view with id tip_view, not that view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvImgNum1;

  @NonNull
  public final TextView tvImgNum2;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgEndTime;

  @NonNull
  public final LinearLayout vgMakerContainer;

  @NonNull
  public final FrameLayout vgPlatform;

  /**
   * Private, so only bind creates instances. The arguments must stay in the same order as the call
   * in bind. Many neighbouring parameters share a type, so a swap would still compile and silently
   * wire the wrong view to a field.
   */
  private ProofCreateActivityBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText etAddressCn1, @NonNull EditText etAddressCn2,
      @NonNull EditText etAddressEn1, @NonNull EditText etAddressEn2, @NonNull EditText etBrand,
      @NonNull EditText etCompanyCn1, @NonNull EditText etCompanyCn2,
      @NonNull EditText etCompanyEn1, @NonNull EditText etCompanyEn2, @NonNull EditText etEmail1,
      @NonNull EditText etEmail2, @NonNull EditText etMainModel, @NonNull EditText etMaterial,
      @NonNull EditText etName1, @NonNull EditText etName2, @NonNull EditText etNote,
      @NonNull EditText etPhone1, @NonNull EditText etPhone2, @NonNull EditText etProductNameCn,
      @NonNull EditText etProductNameEn, @NonNull EditText etPurpose, @NonNull EditText etSeries,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivArrowCountry,
      @NonNull ImageView ivArrowPlatform, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvSubmit, @NonNull TipViewBinding tipView,
      @NonNull TextView tvCountry, @NonNull TextView tvEndTime, @NonNull TextView tvImgNum1,
      @NonNull TextView tvImgNum2, @NonNull TextView tvPlatform, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgEndTime, @NonNull LinearLayout vgMakerContainer,
      @NonNull FrameLayout vgPlatform) {
    // Plain assignments only. No view is looked up, checked or changed here.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etAddressCn1 = etAddressCn1;
    this.etAddressCn2 = etAddressCn2;
    this.etAddressEn1 = etAddressEn1;
    this.etAddressEn2 = etAddressEn2;
    this.etBrand = etBrand;
    this.etCompanyCn1 = etCompanyCn1;
    this.etCompanyCn2 = etCompanyCn2;
    this.etCompanyEn1 = etCompanyEn1;
    this.etCompanyEn2 = etCompanyEn2;
    this.etEmail1 = etEmail1;
    this.etEmail2 = etEmail2;
    this.etMainModel = etMainModel;
    this.etMaterial = etMaterial;
    this.etName1 = etName1;
    this.etName2 = etName2;
    this.etNote = etNote;
    this.etPhone1 = etPhone1;
    this.etPhone2 = etPhone2;
    this.etProductNameCn = etProductNameCn;
    this.etProductNameEn = etProductNameEn;
    this.etPurpose = etPurpose;
    this.etSeries = etSeries;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivArrowCountry = ivArrowCountry;
    this.ivArrowPlatform = ivArrowPlatform;
    this.ivNavBack = ivNavBack;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvCountry = tvCountry;
    this.tvEndTime = tvEndTime;
    this.tvImgNum1 = tvImgNum1;
    this.tvImgNum2 = tvImgNum2;
    this.tvPlatform = tvPlatform;
    this.tvTitle = tvTitle;
    this.vgEndTime = vgEndTime;
    this.vgMakerContainer = vgMakerContainer;
    this.vgPlatform = vgPlatform;
  }

  /**
   * Returns the same root each call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not applied. The caller must
   * attach the returned root itself.
   */
  @NonNull
  public static ProofCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ProofCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root. With true it would return the
    // parent, and bind would then search from the wrong view. The parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.proof_create_activity, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing child, the view
      // stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in the constructor's parameter order and stops at the first one missing.
   * Example: if et_brand is absent, the checkbox and the four address fields are found, then id is
   * left at R.id.et_brand and the block is left. The message then names et_brand, and no later
   * view is checked.
   */
  @NonNull
  public static ProofCreateActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last id tried after a break leaves
    // the block.
    int id;
    // Each break missingId skips the return and jumps to the error path after the block. Reaching
    // the return means every lookup succeeded.
    missingId: {
      // id is always set before its lookup, so on failure it names the view that was just not
      // found.
      id = R.id.checkbox;
      // findChildViewById returns null when no view with this id exists below rootView. Its
      // generic result is cast to CheckBox at this assignment, so a view of another type here
      // throws ClassCastException, not NullPointerException.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_address_cn1;
      EditText etAddressCn1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCn1 == null) {
        break missingId;
      }

      id = R.id.et_address_cn2;
      EditText etAddressCn2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCn2 == null) {
        break missingId;
      }

      id = R.id.et_address_en1;
      EditText etAddressEn1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressEn1 == null) {
        break missingId;
      }

      id = R.id.et_address_en2;
      EditText etAddressEn2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressEn2 == null) {
        break missingId;
      }

      id = R.id.et_brand;
      EditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.et_company_cn1;
      EditText etCompanyCn1 = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCn1 == null) {
        break missingId;
      }

      id = R.id.et_company_cn2;
      EditText etCompanyCn2 = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCn2 == null) {
        break missingId;
      }

      id = R.id.et_company_en1;
      EditText etCompanyEn1 = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEn1 == null) {
        break missingId;
      }

      id = R.id.et_company_en2;
      EditText etCompanyEn2 = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEn2 == null) {
        break missingId;
      }

      id = R.id.et_email1;
      EditText etEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (etEmail1 == null) {
        break missingId;
      }

      id = R.id.et_email2;
      EditText etEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (etEmail2 == null) {
        break missingId;
      }

      id = R.id.et_main_model;
      EditText etMainModel = ViewBindings.findChildViewById(rootView, id);
      if (etMainModel == null) {
        break missingId;
      }

      id = R.id.et_material;
      EditText etMaterial = ViewBindings.findChildViewById(rootView, id);
      if (etMaterial == null) {
        break missingId;
      }

      id = R.id.et_name1;
      EditText etName1 = ViewBindings.findChildViewById(rootView, id);
      if (etName1 == null) {
        break missingId;
      }

      id = R.id.et_name2;
      EditText etName2 = ViewBindings.findChildViewById(rootView, id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_phone1;
      EditText etPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone1 == null) {
        break missingId;
      }

      id = R.id.et_phone2;
      EditText etPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.et_product_name_cn;
      EditText etProductNameCn = ViewBindings.findChildViewById(rootView, id);
      if (etProductNameCn == null) {
        break missingId;
      }

      id = R.id.et_product_name_en;
      EditText etProductNameEn = ViewBindings.findChildViewById(rootView, id);
      if (etProductNameEn == null) {
        break missingId;
      }

      id = R.id.et_purpose;
      EditText etPurpose = ViewBindings.findChildViewById(rootView, id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.et_series;
      EditText etSeries = ViewBindings.findChildViewById(rootView, id);
      if (etSeries == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_country;
      ImageView ivArrowCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCountry == null) {
        break missingId;
      }

      id = R.id.iv_arrow_platform;
      ImageView ivArrowPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPlatform == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      // A view of a type other than RoundTextView under this id fails at this assignment with a
      // ClassCastException.
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View because only its presence is checked here. It is then handed to
      // TipViewBinding.bind, and that result is what the binding stores.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the tip view is bound even when a later view turns
      // out to be missing and bind throws.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_img_num1;
      TextView tvImgNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum1 == null) {
        break missingId;
      }

      id = R.id.tv_img_num2;
      TextView tvImgNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum2 == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_end_time;
      // vg_end_time and vg_platform must be FrameLayouts and vg_maker_container a LinearLayout.
      // Changing their type in the layout makes these assignments throw ClassCastException.
      FrameLayout vgEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vgEndTime == null) {
        break missingId;
      }

      id = R.id.vg_maker_container;
      LinearLayout vgMakerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMakerContainer == null) {
        break missingId;
      }

      id = R.id.vg_platform;
      FrameLayout vgPlatform = ViewBindings.findChildViewById(rootView, id);
      if (vgPlatform == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException even though every child was found. binding_tipView goes in where the
      // raw tip view would otherwise be passed.
      return new ProofCreateActivityBinding((FrameLayout) rootView, checkbox, etAddressCn1,
          etAddressCn2, etAddressEn1, etAddressEn2, etBrand, etCompanyCn1, etCompanyCn2,
          etCompanyEn1, etCompanyEn2, etEmail1, etEmail2, etMainModel, etMaterial, etName1, etName2,
          etNote, etPhone1, etPhone2, etProductNameCn, etProductNameEn, etPurpose, etSeries, iv1,
          iv2, ivArrowCountry, ivArrowPlatform, ivNavBack, rtvSubmit, binding_tipView, tvCountry,
          tvEndTime, tvImgNum1, tvImgNum2, tvPlatform, tvTitle, vgEndTime, vgMakerContainer,
          vgPlatform);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows a readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Views that come after it in the lookup order may be
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
