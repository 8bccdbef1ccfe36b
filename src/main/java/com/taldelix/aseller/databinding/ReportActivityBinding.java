/*
 * Binds the report_activity layout. inflate builds the tree and passes its root to bind. bind
 * looks up twenty-one required children by id: the content EditText, the numbered check images,
 * the back image, the report RoundTextView, the tip view, the title and the numbered LinearLayout
 * groups. All of them go into one holder with a FrameLayout root, and the tip view is nested as a
 * TipViewBinding. The first absent id stops the bind with a NullPointerException naming that
 * resource, so no holder is returned with a missing view.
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
 * Every public field is final and is set once by the private constructor, so callers can keep
 * references to the views for as long as they keep the holder.
 */
public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivCheck3;

  @NonNull
  public final ImageView ivCheck4;

  @NonNull
  public final ImageView ivCheck5;

  @NonNull
  public final ImageView ivCheck6;

  @NonNull
  public final ImageView ivCheck7;

  @NonNull
  public final ImageView ivCheck9;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvReport;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vg1;

  @NonNull
  public final LinearLayout vg2;

  @NonNull
  public final LinearLayout vg3;

  @NonNull
  public final LinearLayout vg4;

  @NonNull
  public final LinearLayout vg5;

  @NonNull
  public final LinearLayout vg6;

  @NonNull
  public final LinearLayout vg7;

  @NonNull
  public final LinearLayout vg9;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null.
   */
  private ReportActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ImageView ivCheck3,
      @NonNull ImageView ivCheck4, @NonNull ImageView ivCheck5, @NonNull ImageView ivCheck6,
      @NonNull ImageView ivCheck7, @NonNull ImageView ivCheck9, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvReport, @NonNull TipViewBinding tipView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vg1, @NonNull LinearLayout vg2, @NonNull LinearLayout vg3,
      @NonNull LinearLayout vg4, @NonNull LinearLayout vg5, @NonNull LinearLayout vg6,
      @NonNull LinearLayout vg7, @NonNull LinearLayout vg9) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivCheck4 = ivCheck4;
    this.ivCheck5 = ivCheck5;
    this.ivCheck6 = ivCheck6;
    this.ivCheck7 = ivCheck7;
    this.ivCheck9 = ivCheck9;
    this.ivNavBack = ivNavBack;
    this.rtvReport = rtvReport;
    this.tipView = tipView;
    this.tvTitle = tvTitle;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
    this.vg4 = vg4;
    this.vg5 = vg5;
    this.vg6 = vg6;
    this.vg7 = vg7;
    this.vg9 = vg9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root then has no container layout params
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the layout's own root for bind;
    // attaching, when requested, is done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is stored in id before its lookup so that a break leaves the failing id there. For
      // example, if iv_check4 is absent, id stays R.id.iv_check4, and the sixteen lookups after it
      // are skipped.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_check1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.iv_check3;
      ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = R.id.iv_check4;
      ImageView ivCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck4 == null) {
        break missingId;
      }

      id = R.id.iv_check5;
      ImageView ivCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck5 == null) {
        break missingId;
      }

      id = R.id.iv_check6;
      ImageView ivCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck6 == null) {
        break missingId;
      }

      id = R.id.iv_check7;
      ImageView ivCheck7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck7 == null) {
        break missingId;
      }

      id = R.id.iv_check9;
      ImageView ivCheck9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck9 == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_report;
      RoundTextView rtvReport = ViewBindings.findChildViewById(rootView, id);
      if (rtvReport == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip_view child is bound as a nested TipViewBinding only once the plain view has been
      // found; any checks inside that layout are up to TipViewBinding.bind.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The group lookups come after tv_title, so when a title and a group are both absent the
      // message names tv_title.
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

      id = R.id.vg5;
      LinearLayout vg5 = ViewBindings.findChildViewById(rootView, id);
      if (vg5 == null) {
        break missingId;
      }

      id = R.id.vg6;
      LinearLayout vg6 = ViewBindings.findChildViewById(rootView, id);
      if (vg6 == null) {
        break missingId;
      }

      id = R.id.vg7;
      LinearLayout vg7 = ViewBindings.findChildViewById(rootView, id);
      if (vg7 == null) {
        break missingId;
      }

      id = R.id.vg9;
      LinearLayout vg9 = ViewBindings.findChildViewById(rootView, id);
      if (vg9 == null) {
        break missingId;
      }

      // The argument list must match the constructor's twenty-two parameters in order, with
      // binding_tipView passed in the tipView slot; the cast requires the bound root to be a
      // FrameLayout.
      return new ReportActivityBinding((FrameLayout) rootView, etContent, ivCheck1, ivCheck2,
          ivCheck3, ivCheck4, ivCheck5, ivCheck6, ivCheck7, ivCheck9, ivNavBack, rtvReport,
          binding_tipView, tvTitle, vg1, vg2, vg3, vg4, vg5, vg6, vg7, vg9);
    }
    // The int id is turned into its package:type/entry resource name, so the exception text points
    // at the exact layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
