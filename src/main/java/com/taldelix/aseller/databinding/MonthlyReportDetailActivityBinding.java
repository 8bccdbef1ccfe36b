/*
 * Gives typed access to the monthly_report_detail_activity layout: a back icon, two text views,
 * four LinearLayout containers and a nested TipViewBinding, all under a FrameLayout root. An
 * instance is created by inflate, which calls bind, which calls the private constructor. bind
 * either finds all eight children or throws, naming the first one that is absent.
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

public final class MonthlyReportDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * vgContainer1 to vgContainer4 share one type and differ only by id, so if the ids were swapped
   * in the layout, the fields would point at different containers with no error raised.
   */
  @NonNull
  public final LinearLayout vgContainer1;

  @NonNull
  public final LinearLayout vgContainer2;

  @NonNull
  public final LinearLayout vgContainer3;

  @NonNull
  public final LinearLayout vgContainer4;

  private MonthlyReportDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNavBack, @NonNull TipViewBinding tipView, @NonNull TextView tvNavTitle,
      @NonNull TextView tvSubTitle, @NonNull LinearLayout vgContainer1,
      @NonNull LinearLayout vgContainer2, @NonNull LinearLayout vgContainer3,
      @NonNull LinearLayout vgContainer4) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.tvNavTitle = tvNavTitle;
    this.tvSubTitle = tvSubTitle;
    this.vgContainer1 = vgContainer1;
    this.vgContainer2 = vgContainer2;
    this.vgContainer3 = vgContainer3;
    this.vgContainer4 = vgContainer4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view returned is the layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.monthly_report_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and id is set before each one. For example, if tv_sub_title is
   * missing but everything before it is present, only iv_nav_back, tip_view and tv_nav_title get
   * resolved, and the message names tv_sub_title.
   */
  @NonNull
  public static MonthlyReportDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists even if a later
      // container turns out to be missing.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      id = R.id.vg_container4;
      LinearLayout vgContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the root to be a
      // FrameLayout.
      return new MonthlyReportDetailActivityBinding((FrameLayout) rootView, ivNavBack,
          binding_tipView, tvNavTitle, tvSubTitle, vgContainer1, vgContainer2, vgContainer3,
          vgContainer4);
    }
    // Converts the id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
