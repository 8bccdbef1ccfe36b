/*
 * Binds the cargo_detail_activity layout to typed view references. Both inflate overloads load the
 * layout and pass its root to bind. bind resolves each required child by ID in a fixed order, then
 * either builds the binding or throws on the first ID it cannot find. The root must be a
 * FrameLayout, and the tip_view child is wrapped in its own TipViewBinding rather than exposed as
 * a plain View. The constructor is private, so every instance comes out of bind with all 26 child
 * references present.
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

/**
 * Holds one final reference per required view, set once in the constructor and never reassigned,
 * so a binding stays tied to the view tree it was bound to.
 */
public final class CargoDetailActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to FrameLayout only after every lookup
   * succeeds, so a layout with a different root type fails late, with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCnName;

  @NonNull
  public final EditText etCustomCode;

  @NonNull
  public final EditText etEnName;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etMaterial;

  @NonNull
  public final EditText etModel;

  @NonNull
  public final EditText etPurchasePrice;

  @NonNull
  public final EditText etPurpose;

  @NonNull
  public final EditText etSku;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvDelete;

  @NonNull
  public final RoundTextView rtvSave;

  /**
   * Not a raw View: bind finds the tip_view child and passes it to TipViewBinding.bind, so callers
   * reach that child's inner views through this nested binding.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvBrandType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout vgContainer1;

  /**
   * Private so that bind is the only way to create a binding; it receives views already checked
   * for null and only stores them.
   */
  private CargoDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etBrand,
      @NonNull EditText etCnName, @NonNull EditText etCustomCode, @NonNull EditText etEnName,
      @NonNull EditText etLink, @NonNull EditText etMaterial, @NonNull EditText etModel,
      @NonNull EditText etPurchasePrice, @NonNull EditText etPurpose, @NonNull EditText etSku,
      @NonNull EditText etValue, @NonNull EditText etWeight, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView ivAdd, @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvDelete,
      @NonNull RoundTextView rtvSave, @NonNull TipViewBinding tipView,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvBrandType, @NonNull TextView tvCurrency,
      @NonNull TextView tvDescription, @NonNull LinearLayout vgContainer1) {
    this.rootView = rootView;
    this.etBrand = etBrand;
    this.etCnName = etCnName;
    this.etCustomCode = etCustomCode;
    this.etEnName = etEnName;
    this.etLink = etLink;
    this.etMaterial = etMaterial;
    this.etModel = etModel;
    this.etPurchasePrice = etPurchasePrice;
    this.etPurpose = etPurpose;
    this.etSku = etSku;
    this.etValue = etValue;
    this.etWeight = etWeight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivAdd = ivAdd;
    this.ivNavBack = ivNavBack;
    this.rtvDelete = rtvDelete;
    this.rtvSave = rtvSave;
    this.tipView = tipView;
    this.tvActivityTitle = tvActivityTitle;
    this.tvBrandType = tvBrandType;
    this.tvCurrency = tvCurrency;
    this.tvDescription = tvDescription;
    this.vgContainer1 = vgContainer1;
  }

  /**
   * Returns the exact view handed to bind (or inflated by inflate), typed as FrameLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no container layout params and is left
   * detached.
   */
  @NonNull
  public static CargoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to build the root's layout params, and the inflater is
   * always told not to attach. Attaching is done here by addView when attachToParent is true,
   * which needs a non-null parent. A layout missing a required ID fails in the bind call at the
   * end.
   */
  @NonNull
  public static CargoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.cargo_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order inside the labeled block. Any null lookup breaks out
   * with id still holding the ID just tried, so only the first missing view is reported and later
   * ones are never checked.
   */
  @NonNull
  public static CargoDetailActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.et_brand;
      // findChildViewById looks for et_brand among rootView's descendants and yields null when
      // none has that ID.
      EditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.et_cn_name;
      EditText etCnName = ViewBindings.findChildViewById(rootView, id);
      if (etCnName == null) {
        break missingId;
      }

      id = R.id.et_custom_code;
      EditText etCustomCode = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCode == null) {
        break missingId;
      }

      id = R.id.et_en_name;
      EditText etEnName = ViewBindings.findChildViewById(rootView, id);
      if (etEnName == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_material;
      EditText etMaterial = ViewBindings.findChildViewById(rootView, id);
      if (etMaterial == null) {
        break missingId;
      }

      id = R.id.et_model;
      EditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.et_purchase_price;
      EditText etPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (etPurchasePrice == null) {
        break missingId;
      }

      id = R.id.et_purpose;
      EditText etPurpose = ViewBindings.findChildViewById(rootView, id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.et_sku;
      EditText etSku = ViewBindings.findChildViewById(rootView, id);
      if (etSku == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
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

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_delete;
      RoundTextView rtvDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelete == null) {
        break missingId;
      }

      id = R.id.rtv_save;
      RoundTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by TipViewBinding.bind on the next line.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand_type;
      TextView tvBrandType = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandType == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. Twelve arguments are EditTexts and several
      // others share a type, so the order must match the constructor's parameter list exactly; a
      // swap would compile but bind fields to the wrong views.
      return new CargoDetailActivityBinding((FrameLayout) rootView, etBrand, etCnName,
          etCustomCode, etEnName, etLink, etMaterial, etModel, etPurchasePrice, etPurpose, etSku,
          etValue, etWeight, iv1, iv2, iv3, iv4, ivAdd, ivNavBack, rtvDelete, rtvSave,
          binding_tipView, tvActivityTitle, tvBrandType, tvCurrency, tvDescription, vgContainer1);
    }
    // Turns the failing numeric ID into its full resource name. For example, if et_sku is absent,
    // id is R.id.et_sku and the message reads "Missing required view with ID:
    // <package>:id/et_sku".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
