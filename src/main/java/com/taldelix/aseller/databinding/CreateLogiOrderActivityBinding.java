/*
 * Holds direct references to the views of the create_logi_order_activity layout, so callers reach
 * each one without searching the tree again. inflate builds the view tree from that layout and
 * hands its root to bind. bind looks up every required child by id in a fixed order and wraps the
 * tip_view child in its own TipViewBinding. It builds the object only when all lookups succeed,
 * and otherwise reports the first id it could not find. Once built, the fields never change and
 * all point into the tree returned by getRoot.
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

/**
 * Each instance is tied to one inflated view tree; binding the same tree twice yields two objects
 * whose fields refer to the same views.
 */
public final class CreateLogiOrderActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as FrameLayout because bind casts the
   * supplied root to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned once by the private constructor, so a field always
   * refers to the view found when bind ran, even if that view is later removed from the tree.
   */
  @NonNull
  public final EditText etCouponCode;

  @NonNull
  public final EditText etPostscript;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final FlexboxLayout flOther;

  @NonNull
  public final ImageView ivAddCargo;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivShipping;

  @NonNull
  public final RoundTextView rtvCreateOrder;

  /**
   * A nested binding rather than a View: bind finds the child under tip_view and passes it to
   * TipViewBinding.bind, so views inside that included part are reached through this object.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressBook;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGiveDay;

  @NonNull
  public final TextView tvMeans;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvShippingMethod;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTakeType1;

  @NonNull
  public final TextView tvTakeType2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvWhen;

  @NonNull
  public final LinearLayout vgAddress;

  @NonNull
  public final LinearLayout vgCargoContainer;

  @NonNull
  public final LinearLayout vgContainer1;

  @NonNull
  public final LinearLayout vgContainer2;

  @NonNull
  public final LinearLayout vgContainer3;

  @NonNull
  public final FrameLayout vgCoupon;

  private CreateLogiOrderActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etCouponCode, @NonNull EditText etPostscript, @NonNull EditText etPrice,
      @NonNull FlexboxLayout flOther, @NonNull ImageView ivAddCargo, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivShipping, @NonNull RoundTextView rtvCreateOrder,
      @NonNull TipViewBinding tipView, @NonNull TextView tvAddress, @NonNull TextView tvAddressBook,
      @NonNull TextView tvChannel, @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone, @NonNull TextView tvFrom, @NonNull TextView tvGiveDay,
      @NonNull TextView tvMeans, @NonNull TextView tvNext, @NonNull TextView tvReminder,
      @NonNull TextView tvShippingMethod, @NonNull TextView tvSuggest,
      @NonNull TextView tvTakeType1, @NonNull TextView tvTakeType2, @NonNull TextView tvTitle,
      @NonNull TextView tvTo, @NonNull TextView tvWhen, @NonNull LinearLayout vgAddress,
      @NonNull LinearLayout vgCargoContainer, @NonNull LinearLayout vgContainer1,
      @NonNull LinearLayout vgContainer2, @NonNull LinearLayout vgContainer3,
      @NonNull FrameLayout vgCoupon) {
    this.rootView = rootView;
    this.etCouponCode = etCouponCode;
    this.etPostscript = etPostscript;
    this.etPrice = etPrice;
    this.flOther = flOther;
    this.ivAddCargo = ivAddCargo;
    this.ivNavBack = ivNavBack;
    this.ivShipping = ivShipping;
    this.rtvCreateOrder = rtvCreateOrder;
    this.tipView = tipView;
    this.tvAddress = tvAddress;
    this.tvAddressBook = tvAddressBook;
    this.tvChannel = tvChannel;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvFrom = tvFrom;
    this.tvGiveDay = tvGiveDay;
    this.tvMeans = tvMeans;
    this.tvNext = tvNext;
    this.tvReminder = tvReminder;
    this.tvShippingMethod = tvShippingMethod;
    this.tvSuggest = tvSuggest;
    this.tvTakeType1 = tvTakeType1;
    this.tvTakeType2 = tvTakeType2;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
    this.tvWhen = tvWhen;
    this.vgAddress = vgAddress;
    this.vgCargoContainer = vgCargoContainer;
    this.vgContainer1 = vgContainer1;
    this.vgContainer2 = vgContainer2;
    this.vgContainer3 = vgContainer3;
    this.vgCoupon = vgCoupon;
  }

  /**
   * Returns the root passed to bind; on the inflate path this is the top view of
   * create_logi_order_activity, not the optional parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is inflated with no parent, so the root
   * comes back detached and placing it on screen is left to the caller.
   */
  @NonNull
  public static CreateLogiOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLogiOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout
    // parameters and the inflater returns the layout's own root rather than the parent; attaching
    // is done separately just below.
    View root = inflater.inflate(R.layout.create_logi_order_activity, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException, so
    // a parent must be supplied whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing view still throws even though the root
    // may already sit inside the parent.
    return bind(root);
  }

  /**
   * Resolves all children of rootView and either returns a complete binding or throws; it never
   * returns an object with some views absent.
   */
  @NonNull
  public static CreateLogiOrderActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // that failed, and the code after the block can name it.
    missingId: {
      id = R.id.et_coupon_code;
      // findChildViewById searches rootView's descendants; its generic result is cast to the
      // declared variable type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      EditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.et_postscript;
      EditText etPostscript = ViewBindings.findChildViewById(rootView, id);
      if (etPostscript == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.fl_other;
      FlexboxLayout flOther = ViewBindings.findChildViewById(rootView, id);
      if (flOther == null) {
        break missingId;
      }

      id = R.id.iv_add_cargo;
      ImageView ivAddCargo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCargo == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_shipping;
      ImageView ivShipping = ViewBindings.findChildViewById(rootView, id);
      if (ivShipping == null) {
        break missingId;
      }

      id = R.id.rtv_create_order;
      RoundTextView rtvCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (rtvCreateOrder == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View because only its presence is checked here; the views inside it are
      // resolved by TipViewBinding.bind, not by this method.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it executes even when a later id
      // such as tv_address turns out to be missing and the whole call then throws.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // From here the lookups continue in the same order as the fields; reordering them only
      // changes which id is reported when several views are missing at once.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_book;
      TextView tvAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBook == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_give_day;
      TextView tvGiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveDay == null) {
        break missingId;
      }

      id = R.id.tv_means;
      TextView tvMeans = ViewBindings.findChildViewById(rootView, id);
      if (tvMeans == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_shipping_method;
      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_take_type1;
      TextView tvTakeType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeType1 == null) {
        break missingId;
      }

      id = R.id.tv_take_type2;
      TextView tvTakeType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeType2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      id = R.id.vg_address;
      LinearLayout vgAddress = ViewBindings.findChildViewById(rootView, id);
      if (vgAddress == null) {
        break missingId;
      }

      id = R.id.vg_cargo_container;
      LinearLayout vgCargoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgCargoContainer == null) {
        break missingId;
      }

      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      id = R.id.vg_container2;
      LinearLayout vgContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer2 == null) {
        break missingId;
      }

      id = R.id.vg_container3;
      LinearLayout vgContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer3 == null) {
        break missingId;
      }

      // vg_coupon is the last check, so a layout missing only this view still performs the
      // thirty-one earlier lookups before failing.
      id = R.id.vg_coupon;
      FrameLayout vgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vgCoupon == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast of rootView to FrameLayout can still
      // throw ClassCastException if bind was called with a root of another class, since the
      // lookups never check the root's own type.
      return new CreateLogiOrderActivityBinding((FrameLayout) rootView, etCouponCode, etPostscript,
          etPrice, flOther, ivAddCargo, ivNavBack, ivShipping, rtvCreateOrder, binding_tipView,
          tvAddress, tvAddressBook, tvChannel, tvContactName, tvContactPhone, tvFrom, tvGiveDay,
          tvMeans, tvNext, tvReminder, tvShippingMethod, tvSuggest, tvTakeType1, tvTakeType2,
          tvTitle, tvTo, tvWhen, vgAddress, vgCargoContainer, vgContainer1, vgContainer2,
          vgContainer3, vgCoupon);
    }
    // Turns the numeric id into its resource name in package:type/entry form; for example, a
    // missing tv_when is reported as the app package followed by :id/tv_when.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying that name, so a caller wanting to
    // recover from an incomplete layout must catch that type; no binding is produced on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
