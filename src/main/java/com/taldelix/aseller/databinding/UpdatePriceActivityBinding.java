/*
 * Binds the views of the update_price_activity layout under a FrameLayout root to typed fields.
 * These are a CardView, two EditTexts, two ImageViews, two RoundTextViews, five TextViews, three
 * LinearLayouts and the included tip view. inflate builds the tree and passes its root to bind.
 * bind checks sixteen ids in a fixed order, wraps the tip_view child in a TipViewBinding, and
 * calls the private constructor only when all are found. Lookups search only under the given root,
 * so the same ids can appear in other layouts without conflict.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class UpdatePriceActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind obtains it by casting its argument to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSetup;

  @NonNull
  public final EditText etSalePrice;

  @NonNull
  public final EditText etStandardPrice;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvApply;

  @NonNull
  public final RoundTextView rtvRefresh;

  /**
   * Nested binding over the included tip view; its children are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvSalePriceKey;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStandardKey;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayout vgCheck;

  @NonNull
  public final LinearLayout vgOperation;

  @NonNull
  public final LinearLayout vgSkuList;

  /**
   * Private, so every instance comes from bind after all sixteen lookups have succeeded.
   */
  private UpdatePriceActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSetup,
      @NonNull EditText etSalePrice, @NonNull EditText etStandardPrice,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvApply,
      @NonNull RoundTextView rtvRefresh, @NonNull TipViewBinding tipView,
      @NonNull TextView tvSalePriceKey, @NonNull TextView tvSchedule, @NonNull TextView tvSku,
      @NonNull TextView tvStandardKey, @NonNull TextView tvSubTitle, @NonNull LinearLayout vgCheck,
      @NonNull LinearLayout vgOperation, @NonNull LinearLayout vgSkuList) {
    this.rootView = rootView;
    this.cvSetup = cvSetup;
    this.etSalePrice = etSalePrice;
    this.etStandardPrice = etStandardPrice;
    this.ivCheckbox = ivCheckbox;
    this.ivNavBack = ivNavBack;
    this.rtvApply = rtvApply;
    this.rtvRefresh = rtvRefresh;
    this.tipView = tipView;
    this.tvSalePriceKey = tvSalePriceKey;
    this.tvSchedule = tvSchedule;
    this.tvSku = tvSku;
    this.tvStandardKey = tvStandardKey;
    this.tvSubTitle = tvSubTitle;
    this.vgCheck = vgCheck;
    this.vgOperation = vgOperation;
    this.vgSkuList = vgSkuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePriceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePriceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's root rather than the parent, and
    // bind must receive that root. A given parent still supplies layout params, and attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.update_price_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePriceActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so at a break it holds the first absent id. If only
    // vg_check is missing, thirteen lookups and the nested bind succeed first and the message
    // names vg_check.
    missingId: {
      id = R.id.cv_setup;
      CardView cvSetup = ViewBindings.findChildViewById(rootView, id);
      if (cvSetup == null) {
        break missingId;
      }

      id = R.id.et_sale_price;
      EditText etSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (etSalePrice == null) {
        break missingId;
      }

      id = R.id.et_standard_price;
      EditText etStandardPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStandardPrice == null) {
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

      id = R.id.rtv_apply;
      RoundTextView rtvApply = ViewBindings.findChildViewById(rootView, id);
      if (rtvApply == null) {
        break missingId;
      }

      id = R.id.rtv_refresh;
      RoundTextView rtvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rtvRefresh == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Built only once tip_view is found, so the nested bind never receives null. A failure in
      // any of the eight later lookups discards it.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_sale_price_key;
      TextView tvSalePriceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceKey == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_standard_key;
      TextView tvStandardKey = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardKey == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vg_check;
      LinearLayout vgCheck = ViewBindings.findChildViewById(rootView, id);
      if (vgCheck == null) {
        break missingId;
      }

      id = R.id.vg_operation;
      LinearLayout vgOperation = ViewBindings.findChildViewById(rootView, id);
      if (vgOperation == null) {
        break missingId;
      }

      id = R.id.vg_sku_list;
      LinearLayout vgSkuList = ViewBindings.findChildViewById(rootView, id);
      if (vgSkuList == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      return new UpdatePriceActivityBinding((FrameLayout) rootView, cvSetup, etSalePrice,
          etStandardPrice, ivCheckbox, ivNavBack, rtvApply, rtvRefresh, binding_tipView,
          tvSalePriceKey, tvSchedule, tvSku, tvStandardKey, tvSubTitle, vgCheck, vgOperation,
          vgSkuList);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
