/*
 * Binds the quotation form layout: six EditText inputs, two ImageViews, a RoundTextView, three
 * TextViews and an included tip view. inflate creates the tree from
 * R.layout.proof_quotation_activity and passes it to bind. bind resolves all thirteen children in
 * declaration order and then builds the instance through the private constructor. Because the
 * constructor is private, inflate and bind are the only ways to get an instance, and each
 * instance's fields are fixed for its lifetime.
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

public final class ProofQuotationActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the FrameLayout type instead of a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etList;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQuotation;

  @NonNull
  public final EditText etWeekdays;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavChat;

  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * Nested binding for the included tip layout, rather than the raw included View.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvContactTip;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNavTitle;

  private ProofQuotationActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etContact, @NonNull EditText etList, @NonNull EditText etPhone,
      @NonNull EditText etQuotation, @NonNull EditText etWeekdays, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivNavChat, @NonNull RoundTextView rtvSubmit,
      @NonNull TipViewBinding tipView, @NonNull TextView tvContactTip, @NonNull TextView tvCountry,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etContact = etContact;
    this.etList = etList;
    this.etPhone = etPhone;
    this.etQuotation = etQuotation;
    this.etWeekdays = etWeekdays;
    this.ivNavBack = ivNavBack;
    this.ivNavChat = ivNavChat;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvContactTip = tvContactTip;
    this.tvCountry = tvCountry;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofQuotationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofQuotationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root; attaching happens below
    // if requested.
    View root = inflater.inflate(R.layout.proof_quotation_activity, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofQuotationActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any null lookup breaks to the throw below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_list;
      EditText etList = ViewBindings.findChildViewById(rootView, id);
      if (etList == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_quotation;
      EditText etQuotation = ViewBindings.findChildViewById(rootView, id);
      if (etQuotation == null) {
        break missingId;
      }

      id = R.id.et_weekdays;
      EditText etWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (etWeekdays == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_nav_chat;
      ImageView ivNavChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNavChat == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // The included tip layout is found as a plain View and then wrapped. If R.id.tip_view is
      // missing, TipViewBinding.bind is never called.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_contact_tip;
      TextView tvContactTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTip == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the cast requires a
      // FrameLayout root.
      return new ProofQuotationActivityBinding((FrameLayout) rootView, etAddress, etContact, etList,
          etPhone, etQuotation, etWeekdays, ivNavBack, ivNavChat, rtvSubmit, binding_tipView,
          tvContactTip, tvCountry, tvNavTitle);
    }
    // Example: with all views present except tv_country, the eleven lookups before it succeed, id
    // holds R.id.tv_country, and the NullPointerException message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
