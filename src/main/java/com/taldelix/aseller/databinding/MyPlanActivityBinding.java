/*
 * Binds the my_plan_activity layout to typed view references. inflate builds the tree under an
 * optional parent and passes the root to bind, which finds fourteen required children and wraps
 * tip_view in a TipViewBinding. bind then either constructs the binding or throws, naming the
 * first missing id. The returned object's final fields give direct access to those views, and
 * getRoot returns the top FrameLayout.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MyPlanActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout's top view to FrameLayout, so a root of a different
   * class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvUpgradePlan;

  /**
   * Holds the nested binding built from the tip_view child rather than the child view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBillDate;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final LinearLayout vg1;

  @NonNull
  public final LinearLayout vg2;

  @NonNull
  public final LinearLayout vg3;

  @NonNull
  public final LinearLayout vg4;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded; the
   * argument order must match this parameter list, since many parameters share a type and a swap
   * would still compile.
   */
  private MyPlanActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvUpgradePlan, @NonNull TipViewBinding tipView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBillDate, @NonNull TextView tvPlan, @NonNull TextView tvRecords,
      @NonNull LinearLayout vg1, @NonNull LinearLayout vg2, @NonNull LinearLayout vg3,
      @NonNull LinearLayout vg4) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.rtvUpgradePlan = rtvUpgradePlan;
    this.tipView = tipView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBillDate = tvBillDate;
    this.tvPlan = tvPlan;
    this.tvRecords = tvRecords;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
    this.vg4 = vg4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent reaches bind; passing true
    // for attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.my_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlanActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing, and iv_nav_back is
      // checked first.
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_upgrade_plan;
      RoundTextView rtvUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpgradePlan == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View and turned into a TipViewBinding at once; an exception from that
      // nested bind stops the remaining lookups.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_bill_date;
      TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      LinearLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      id = R.id.vg3;
      LinearLayout vg3 = ViewBindings.findChildViewById(rootView, id);
      if (vg3 == null) {
        break missingId;
      }

      id = R.id.vg4;
      LinearLayout vg4 = ViewBindings.findChildViewById(rootView, id);
      if (vg4 == null) {
        break missingId;
      }

      // Every local here passed its null check, and a view whose class differed from the declared
      // local type would already have thrown ClassCastException at its lookup.
      return new MyPlanActivityBinding((FrameLayout) rootView, ivNavBack, rtvUpgradePlan,
          binding_tipView, tv1, tv2, tv3, tv4, tvBillDate, tvPlan, tvRecords, vg1, vg2, vg3, vg4);
    }
    // The stored id is converted to its resource name, so the exception text ends with id/ and the
    // missing name, for example id/tv_records.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
