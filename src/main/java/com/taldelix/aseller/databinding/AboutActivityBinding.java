/*
 * Holds typed references to the views of R.layout.about_activity, so callers use fields instead of
 * repeated lookups. A binding comes from inflate, which inflates the layout and hands the root to
 * bind, or from bind called directly on an existing view tree. bind checks every required id and
 * throws an exception naming the first one that is absent, so every field of a returned binding is
 * non-null. The included tip view is wrapped in its own TipViewBinding.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class AboutActivityBinding implements ViewBinding {
  /**
   * The layout's top FrameLayout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInTestCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ProgressBar pbChecking;

  @NonNull
  public final RoundTextView rtvInTestSubmit;

  /**
   * Binding for the included tip layout, built from the view found under R.id.tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout vgCheck;

  @NonNull
  public final LinearLayout vgCleanCache;

  @NonNull
  public final LinearLayout vgFeedback;

  @NonNull
  public final FrameLayout vgInTest;

  /**
   * Only bind calls this, after every view has been found.
   */
  private AboutActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etInTestCode,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNavBack, @NonNull ProgressBar pbChecking,
      @NonNull RoundTextView rtvInTestSubmit, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAuth, @NonNull TextView tvLog, @NonNull TextView tvMsg,
      @NonNull TextView tvPrivacy, @NonNull TextView tvService, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull LinearLayout vgCheck, @NonNull LinearLayout vgCleanCache,
      @NonNull LinearLayout vgFeedback, @NonNull FrameLayout vgInTest) {
    this.rootView = rootView;
    this.etInTestCode = etInTestCode;
    this.ivArrow = ivArrow;
    this.ivNavBack = ivNavBack;
    this.pbChecking = pbChecking;
    this.rtvInTestSubmit = rtvInTestSubmit;
    this.tipView = tipView;
    this.tvAuth = tvAuth;
    this.tvLog = tvLog;
    this.tvMsg = tvMsg;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.vgCheck = vgCheck;
    this.vgCleanCache = vgCleanCache;
    this.vgFeedback = vgFeedback;
    this.vgInTest = vgInTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to create the root's layout params without
    // attaching it. The root is then added by hand, so it is attached only once. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the code after the block can report it. The checks run in the order listed, so
    // when several views are absent, the first one in this order is named.
    missingId: {
      id = R.id.et_in_test_code;
      EditText etInTestCode = ViewBindings.findChildViewById(rootView, id);
      if (etInTestCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.pb_checking;
      ProgressBar pbChecking = ViewBindings.findChildViewById(rootView, id);
      if (pbChecking == null) {
        break missingId;
      }

      id = R.id.rtv_in_test_submit;
      RoundTextView rtvInTestSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvInTestSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // The included layout is found as a plain View and then passed to TipViewBinding.bind.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vg_check;
      LinearLayout vgCheck = ViewBindings.findChildViewById(rootView, id);
      if (vgCheck == null) {
        break missingId;
      }

      id = R.id.vg_clean_cache;
      LinearLayout vgCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (vgCleanCache == null) {
        break missingId;
      }

      id = R.id.vg_feedback;
      LinearLayout vgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vgFeedback == null) {
        break missingId;
      }

      id = R.id.vg_in_test;
      FrameLayout vgInTest = ViewBindings.findChildViewById(rootView, id);
      if (vgInTest == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to FrameLayout, the layout's
      // top-level type; any other root type would throw ClassCastException.
      return new AboutActivityBinding((FrameLayout) rootView, etInTestCode, ivArrow, ivNavBack,
          pbChecking, rtvInTestSubmit, binding_tipView, tvAuth, tvLog, tvMsg, tvPrivacy, tvService, tvTitle,
          tvVersion, vgCheck, vgCleanCache, vgFeedback, vgInTest);
    }
    // getResourceName gives the full name, such as com.taldelix.aseller:id/tv_version, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
