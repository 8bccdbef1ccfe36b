/*
 * Gives final fields for the views of the logi_order_record_activity layout under a FrameLayout
 * root. These include a CardView, two EditText fields, two RoundTextView fields, seven TextView
 * fields, and two included sub-layouts bound through LogiOrderSimpleViewBinding and
 * TipViewBinding. inflate builds the tree and passes its root to bind. bind looks up each id in
 * field order, binds each included layout when it reaches it, and builds the instance only when
 * all are present. Any absence ends in a NullPointerException naming that id.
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

public final class LogiOrderRecordActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPickView;

  @NonNull
  public final EditText etAddRecord;

  @NonNull
  public final EditText etPickNum;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * The operation-view binding nested inside is reached as layoutSimpleView.layoutOperView. This
   * class keeps no direct field for it.
   */
  @NonNull
  public final LogiOrderSimpleViewBinding layoutSimpleView;

  @NonNull
  public final RoundTextView rtvPickService;

  @NonNull
  public final RoundTextView rtvViewFile;

  /**
   * Its inner views are reached through tipView's own fields.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvSubmitPick;

  @NonNull
  public final TextView tvSubmitRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final LinearLayout vgUpdate;

  /**
   * Private; only bind calls it, after every view and nested binding has been found, and each
   * field is assigned exactly once.
   */
  private LogiOrderRecordActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvPickView, @NonNull EditText etAddRecord, @NonNull EditText etPickNum,
      @NonNull ImageView ivNavBack, @NonNull LogiOrderSimpleViewBinding layoutSimpleView,
      @NonNull RoundTextView rtvPickService, @NonNull RoundTextView rtvViewFile,
      @NonNull TipViewBinding tipView, @NonNull TextView tvComplete, @NonNull TextView tvRecords,
      @NonNull TextView tvStop, @NonNull TextView tvSubmitPick, @NonNull TextView tvSubmitRecord,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull LinearLayout vgUpdate) {
    this.rootView = rootView;
    this.cvPickView = cvPickView;
    this.etAddRecord = etAddRecord;
    this.etPickNum = etPickNum;
    this.ivNavBack = ivNavBack;
    this.layoutSimpleView = layoutSimpleView;
    this.rtvPickService = rtvPickService;
    this.rtvViewFile = rtvViewFile;
    this.tipView = tipView;
    this.tvComplete = tvComplete;
    this.tvRecords = tvRecords;
    this.tvStop = tvStop;
    this.tvSubmitPick = tvSubmitPick;
    this.tvSubmitRecord = tvSubmitRecord;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.vgUpdate = vgUpdate;
  }

  /**
   * Returns the root as FrameLayout, so no cast is needed where a concrete type is wanted.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root, so bind casts and
    // searches the right tree. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.logi_order_record_activity, parent, false);
    // parent must not be null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiOrderRecordActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id looked up last is reported.
    int id;
    missingId: {
      // cv_pick_view is checked first, so a root that lacks every id reports cv_pick_view.
      id = R.id.cv_pick_view;
      CardView cvPickView = ViewBindings.findChildViewById(rootView, id);
      if (cvPickView == null) {
        break missingId;
      }

      id = R.id.et_add_record;
      EditText etAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (etAddRecord == null) {
        break missingId;
      }

      id = R.id.et_pick_num;
      EditText etPickNum = ViewBindings.findChildViewById(rootView, id);
      if (etPickNum == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.layout_simple_view;
      View layoutSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleView == null) {
        break missingId;
      }
      // The nested binding also binds its own layout_oper_view. A miss anywhere inside either
      // included layout throws from here with that inner id, before rtv_pick_service and the later
      // ids are checked.
      LogiOrderSimpleViewBinding binding_layoutSimpleView = LogiOrderSimpleViewBinding.bind(layoutSimpleView);

      id = R.id.rtv_pick_service;
      RoundTextView rtvPickService = ViewBindings.findChildViewById(rootView, id);
      if (rtvPickService == null) {
        break missingId;
      }

      id = R.id.rtv_view_file;
      RoundTextView rtvViewFile = ViewBindings.findChildViewById(rootView, id);
      if (rtvViewFile == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Bound as soon as tip_view is found, so a miss inside it is reported ahead of any missing
      // TextView below.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_submit_pick;
      TextView tvSubmitPick = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPick == null) {
        break missingId;
      }

      id = R.id.tv_submit_record;
      TextView tvSubmitRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vg_update;
      LinearLayout vgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vgUpdate == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; a non-FrameLayout root raises
      // ClassCastException here instead.
      return new LogiOrderRecordActivityBinding((FrameLayout) rootView, cvPickView, etAddRecord,
          etPickNum, ivNavBack, binding_layoutSimpleView, rtvPickService, rtvViewFile,
          binding_tipView, tvComplete, tvRecords, tvStop, tvSubmitPick, tvSubmitRecord, tvTitle,
          tvUpdate, vgUpdate);
    }
    // id holds the id of the failed lookup. getResourceName gives its package:type/entry name; for
    // example, a missing vg_update gives a name ending in id/vg_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
