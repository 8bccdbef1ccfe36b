/*
 * Binds the plan_activity layout: a FrameLayout root with a back icon, a RoundTextView, four text
 * views, two LinearLayout containers and an included tip view. inflate creates the view tree and
 * hands its root to bind. bind resolves the nine ids one after another and builds a nested
 * TipViewBinding for the tip view. Only then does it call the private constructor, so every
 * looked-up view of a returned binding is non-null. If any lookup fails, the id stored in `id` at
 * that moment becomes the resource name in the exception message.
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

public final class PlanActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvAboutSubscribe;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvBillDate;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final LinearLayout vgContainer1;

  @NonNull
  public final LinearLayout vgContainer2;

  /**
   * Private, so the only way to obtain an instance is through bind.
   */
  private PlanActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvAboutSubscribe, @NonNull TipViewBinding tipView,
      @NonNull TextView tvBillDate, @NonNull TextView tvCurrentPlan, @NonNull TextView tvPrice,
      @NonNull TextView tvSkip, @NonNull LinearLayout vgContainer1,
      @NonNull LinearLayout vgContainer2) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.rtvAboutSubscribe = rtvAboutSubscribe;
    this.tipView = tipView;
    this.tvBillDate = tvBillDate;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvPrice = tvPrice;
    this.tvSkip = tvSkip;
    this.vgContainer1 = vgContainer1;
    this.vgContainer2 = vgContainer2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so no layout params are created for the root
    // from a parent and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=true calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_about_subscribe;
      RoundTextView rtvAboutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rtvAboutSubscribe == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_bill_date;
      TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Both containers are typed LinearLayout. A different view type under either id throws
      // ClassCastException at this assignment rather than a NullPointerException.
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

      // The root cast requires a FrameLayout at the top of plan_activity.
      return new PlanActivityBinding((FrameLayout) rootView, ivNavBack, rtvAboutSubscribe,
          binding_tipView, tvBillDate, tvCurrentPlan, tvPrice, tvSkip, vgContainer1, vgContainer2);
    }
    // Example: if tv_price is absent, `id` holds R.id.tv_price when the block is left, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
