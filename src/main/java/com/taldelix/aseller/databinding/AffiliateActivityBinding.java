/*
 * Holds typed references for the affiliate_activity layout: navigation and refresh icons, two
 * progress bars, income and sales text, two spacer views and an embedded tip view. inflate creates
 * the tree and passes it to bind. bind resolves the thirteen child ids in declaration order, wraps
 * the tip view in a TipViewBinding, and constructs the binding only if every lookup succeeds. A
 * missing id ends the search at once and is reported by name in a NullPointerException, so no
 * partial binding is ever returned.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * A view binding for the affiliate_activity.xml layout.
 */
public final class AffiliateActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Two separate ProgressBar fields; bind checks only that each id exists and holds a ProgressBar,
   * not its style or range.
   */
  @NonNull
  public final ProgressBar pbLine;

  @NonNull
  public final ProgressBar pbRefresh;

  /**
   * A nested binding built from the view under R.id.tip_view, not the raw view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvSalesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewPlans;

  /**
   * The spacers are typed as plain View, so any view class is accepted under view_space1 and
   * view_space2.
   */
  @NonNull
  public final View viewSpace1;

  @NonNull
  public final View viewSpace2;

  /**
   * Private; bind is the only caller shown, and it passes only non-null references.
   */
  private AffiliateActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivRefresh, @NonNull ProgressBar pbLine, @NonNull ProgressBar pbRefresh,
      @NonNull TipViewBinding tipView, @NonNull TextView tvGoal, @NonNull TextView tvIncomeValue,
      @NonNull TextView tvIndicator, @NonNull TextView tvSalesTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvViewPlans, @NonNull View viewSpace1, @NonNull View viewSpace2) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.ivRefresh = ivRefresh;
    this.pbLine = pbLine;
    this.pbRefresh = pbRefresh;
    this.tipView = tipView;
    this.tvGoal = tvGoal;
    this.tvIncomeValue = tvIncomeValue;
    this.tvIndicator = tvIndicator;
    this.tvSalesTitle = tvSalesTitle;
    this.tvTitle = tvTitle;
    this.tvViewPlans = tvViewPlans;
    this.viewSpace1 = viewSpace1;
    this.viewSpace2 = viewSpace2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffiliateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; attaching happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.affiliate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id naming the absent view; the return at
    // the end is reached only if none fail.
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pb_line;
      ProgressBar pbLine = ViewBindings.findChildViewById(rootView, id);
      if (pbLine == null) {
        break missingId;
      }

      id = R.id.pb_refresh;
      ProgressBar pbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pbRefresh == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip view is bound mid-sequence, after pb_refresh and before tv_goal, so its inner
      // lookups run before the remaining text views are checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_goal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_income_value;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_sales_title;
      TextView tvSalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_plans;
      TextView tvViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPlans == null) {
        break missingId;
      }

      id = R.id.view_space1;
      View viewSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace1 == null) {
        break missingId;
      }

      id = R.id.view_space2;
      View viewSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace2 == null) {
        break missingId;
      }

      // Argument order must match the constructor: binding_tipView goes in the tipView slot,
      // between pbRefresh and tvGoal.
      return new AffiliateActivityBinding((FrameLayout) rootView, ivNavBack, ivRefresh, pbLine,
          pbRefresh, binding_tipView, tvGoal, tvIncomeValue, tvIndicator, tvSalesTitle, tvTitle,
          tvViewPlans, viewSpace1, viewSpace2);
    }
    // Example: if tv_indicator is absent, the seven lookups before it succeed and id holds
    // R.id.tv_indicator here.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of inflate when bind is reached
    // through it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
