/*
 * Gives typed access to a form in the trademark_buy_view layout: nine EditTexts, three ImageViews,
 * a RoundTextView, three TextViews and twelve FrameLayouts under a LinearLayout root. inflate
 * builds the layout and hands its root to bind. bind checks all 28 children by id in one fixed
 * sequence, then either builds the binding or throws a NullPointerException naming the first id
 * not found. The private constructor takes the views in that same sequence and every field is
 * final, so an instance comes only from bind with all 28 views present.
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

public final class TrademarkBuyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine EditText fields are the live input views, not copies of their text. Reading or
   * changing their contents goes straight to the on-screen widgets.
   */
  @NonNull
  public final EditText etAddressCn;

  @NonNull
  public final EditText etAddressEn;

  @NonNull
  public final EditText etCompanyCn;

  @NonNull
  public final EditText etCompanyEn;

  @NonNull
  public final EditText etCompanyIdNum;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivId1;

  @NonNull
  public final ImageView ivId2;

  @NonNull
  public final ImageView ivLicense;

  /**
   * RoundTextView comes from the project's common package. bind requires the view with id rtv_pay
   * to be of this class.
   */
  @NonNull
  public final RoundTextView rtvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  /**
   * Twelve FrameLayout fields follow. Their names mirror the EditText and ImageView fields, but
   * this class holds each one as an independent reference and does not relate them to one another.
   */
  @NonNull
  public final FrameLayout vgAddressCn;

  @NonNull
  public final FrameLayout vgAddressEn;

  @NonNull
  public final FrameLayout vgCompanyCn;

  @NonNull
  public final FrameLayout vgCompanyEn;

  @NonNull
  public final FrameLayout vgCompanyIdNum;

  @NonNull
  public final FrameLayout vgEmail;

  @NonNull
  public final FrameLayout vgId1;

  @NonNull
  public final FrameLayout vgId2;

  @NonNull
  public final FrameLayout vgIdNum;

  @NonNull
  public final FrameLayout vgLicense;

  @NonNull
  public final FrameLayout vgName;

  @NonNull
  public final FrameLayout vgPhone;

  /**
   * Parameter order matches the lookup order in bind. Many parameters share a type, so swapping
   * two of the same type would still compile and would silently bind the wrong view.
   */
  private TrademarkBuyViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddressCn,
      @NonNull EditText etAddressEn, @NonNull EditText etCompanyCn, @NonNull EditText etCompanyEn,
      @NonNull EditText etCompanyIdNum, @NonNull EditText etEmail, @NonNull EditText etIdNum,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView ivId1,
      @NonNull ImageView ivId2, @NonNull ImageView ivLicense, @NonNull RoundTextView rtvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull FrameLayout vgAddressCn, @NonNull FrameLayout vgAddressEn,
      @NonNull FrameLayout vgCompanyCn, @NonNull FrameLayout vgCompanyEn,
      @NonNull FrameLayout vgCompanyIdNum, @NonNull FrameLayout vgEmail, @NonNull FrameLayout vgId1,
      @NonNull FrameLayout vgId2, @NonNull FrameLayout vgIdNum, @NonNull FrameLayout vgLicense,
      @NonNull FrameLayout vgName, @NonNull FrameLayout vgPhone) {
    this.rootView = rootView;
    this.etAddressCn = etAddressCn;
    this.etAddressEn = etAddressEn;
    this.etCompanyCn = etCompanyCn;
    this.etCompanyEn = etCompanyEn;
    this.etCompanyIdNum = etCompanyIdNum;
    this.etEmail = etEmail;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivId1 = ivId1;
    this.ivId2 = ivId2;
    this.ivLicense = ivLicense;
    this.rtvPay = rtvPay;
    this.tvPrice = tvPrice;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.vgAddressCn = vgAddressCn;
    this.vgAddressEn = vgAddressEn;
    this.vgCompanyCn = vgCompanyCn;
    this.vgCompanyEn = vgCompanyEn;
    this.vgCompanyIdNum = vgCompanyIdNum;
    this.vgEmail = vgEmail;
    this.vgId1 = vgId1;
    this.vgId2 = vgId2;
    this.vgIdNum = vgIdNum;
    this.vgLicense = vgLicense;
    this.vgName = vgName;
    this.vgPhone = vgPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrademarkBuyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrademarkBuyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // LinearLayout. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.trademark_buy_view, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrademarkBuyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the same sequence as the constructor's parameters. id is reassigned before
    // each lookup, so the break leaves it on the view that failed. For example, a layout lacking
    // both et_email and vg_phone reports et_email, the earlier check.
    missingId: {
      id = R.id.et_address_cn;
      // findChildViewById returns null when no view with this id is found under rootView. A found
      // view of the wrong class is cast at the assignment and throws ClassCastException instead.
      EditText etAddressCn = ViewBindings.findChildViewById(rootView, id);
      if (etAddressCn == null) {
        break missingId;
      }

      id = R.id.et_address_en;
      EditText etAddressEn = ViewBindings.findChildViewById(rootView, id);
      if (etAddressEn == null) {
        break missingId;
      }

      id = R.id.et_company_cn;
      EditText etCompanyCn = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCn == null) {
        break missingId;
      }

      id = R.id.et_company_en;
      EditText etCompanyEn = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEn == null) {
        break missingId;
      }

      id = R.id.et_company_id_num;
      EditText etCompanyIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyIdNum == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_id_1;
      ImageView ivId1 = ViewBindings.findChildViewById(rootView, id);
      if (ivId1 == null) {
        break missingId;
      }

      id = R.id.iv_id_2;
      ImageView ivId2 = ViewBindings.findChildViewById(rootView, id);
      if (ivId2 == null) {
        break missingId;
      }

      id = R.id.iv_license;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.rtv_pay;
      RoundTextView rtvPay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.vg_address_cn;
      FrameLayout vgAddressCn = ViewBindings.findChildViewById(rootView, id);
      if (vgAddressCn == null) {
        break missingId;
      }

      id = R.id.vg_address_en;
      FrameLayout vgAddressEn = ViewBindings.findChildViewById(rootView, id);
      if (vgAddressEn == null) {
        break missingId;
      }

      id = R.id.vg_company_cn;
      FrameLayout vgCompanyCn = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanyCn == null) {
        break missingId;
      }

      id = R.id.vg_company_en;
      FrameLayout vgCompanyEn = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanyEn == null) {
        break missingId;
      }

      id = R.id.vg_company_id_num;
      FrameLayout vgCompanyIdNum = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanyIdNum == null) {
        break missingId;
      }

      id = R.id.vg_email;
      FrameLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = R.id.vg_id_1;
      FrameLayout vgId1 = ViewBindings.findChildViewById(rootView, id);
      if (vgId1 == null) {
        break missingId;
      }

      id = R.id.vg_id_2;
      FrameLayout vgId2 = ViewBindings.findChildViewById(rootView, id);
      if (vgId2 == null) {
        break missingId;
      }

      id = R.id.vg_id_num;
      FrameLayout vgIdNum = ViewBindings.findChildViewById(rootView, id);
      if (vgIdNum == null) {
        break missingId;
      }

      id = R.id.vg_license;
      FrameLayout vgLicense = ViewBindings.findChildViewById(rootView, id);
      if (vgLicense == null) {
        break missingId;
      }

      id = R.id.vg_name;
      FrameLayout vgName = ViewBindings.findChildViewById(rootView, id);
      if (vgName == null) {
        break missingId;
      }

      // This is the last of the 28 checks. Any new required view needs its own lookup, constructor
      // parameter and field, kept in the same order.
      id = R.id.vg_phone;
      FrameLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root other than a LinearLayout throws ClassCastException
      // only after all 28 lookups succeed.
      return new TrademarkBuyViewBinding((LinearLayout) rootView, etAddressCn, etAddressEn,
          etCompanyCn, etCompanyEn, etCompanyIdNum, etEmail, etIdNum, etName, etPhone, ivId1, ivId2,
          ivLicense, rtvPay, tvPrice, tvType1, tvType2, vgAddressCn, vgAddressEn, vgCompanyCn,
          vgCompanyEn, vgCompanyIdNum, vgEmail, vgId1, vgId2, vgIdNum, vgLicense, vgName, vgPhone);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout missing any of the 28 required views, callers see this NullPointerException,
    // not a resource or inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
