/*
 * Binds the statement screen layout, exposing its card, icons, list, refresh container, clock,
 * text fields and three row groups as final fields. inflate produces the view tree and defers to
 * bind. bind resolves sixteen IDs in a fixed order, converting the tip_view subtree into a
 * TipViewBinding along the way. It constructs the instance only when every lookup succeeds.
 * Otherwise the first missing ID ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class StatementActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvRun;

  @NonNull
  public final ImageView ivArrowStore;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * A nested binding over the tip_view subtree, not a plain view; reach its children through its
   * own fields.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvChooseStore;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final LinearLayout vgChooseStore;

  @NonNull
  public final LinearLayout vgEnd;

  @NonNull
  public final LinearLayout vgStart;

  /**
   * Private, so only bind creates instances, and only after every argument has been found; callers
   * may rely on every field being non-null.
   */
  private StatementActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvRun,
      @NonNull ImageView ivArrowStore, @NonNull ImageView ivNavBack,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView,
      @NonNull TextView tvChooseStore, @NonNull TextView tvEnd, @NonNull TextView tvSave,
      @NonNull TextView tvStart, @NonNull TextView tvTimezone, @NonNull TextView tvUsage,
      @NonNull LinearLayout vgChooseStore, @NonNull LinearLayout vgEnd,
      @NonNull LinearLayout vgStart) {
    this.rootView = rootView;
    this.cvRun = cvRun;
    this.ivArrowStore = ivArrowStore;
    this.ivNavBack = ivNavBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvChooseStore = tvChooseStore;
    this.tvEnd = tvEnd;
    this.tvSave = tvSave;
    this.tvStart = tvStart;
    this.tvTimezone = tvTimezone;
    this.tvUsage = tvUsage;
    this.vgChooseStore = vgChooseStore;
    this.vgEnd = vgEnd;
    this.vgStart = vgStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root itself rather than the parent, so bind always
    // receives the statement root.
    View root = inflater.inflate(R.layout.statement_activity, parent, false);
    // Attachment is done here by hand; a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of ID names, and id is updated before each one. For
    // example, if both tv_end and vg_end were absent, the break after tv_end leaves id at tv_end,
    // so only that name is reported.
    missingId: {
      id = R.id.cv_run;
      CardView cvRun = ViewBindings.findChildViewById(rootView, id);
      if (cvRun == null) {
        break missingId;
      }

      id = R.id.iv_arrow_store;
      ImageView ivArrowStore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowStore == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Reached only after tip_view was found, so the nested bind receives a non-null view.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_choose_store;
      TextView tvChooseStore = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseStore == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.vg_choose_store;
      LinearLayout vgChooseStore = ViewBindings.findChildViewById(rootView, id);
      if (vgChooseStore == null) {
        break missingId;
      }

      id = R.id.vg_end;
      LinearLayout vgEnd = ViewBindings.findChildViewById(rootView, id);
      if (vgEnd == null) {
        break missingId;
      }

      id = R.id.vg_start;
      LinearLayout vgStart = ViewBindings.findChildViewById(rootView, id);
      if (vgStart == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list. The cast assumes a
      // FrameLayout root and throws ClassCastException otherwise.
      return new StatementActivityBinding((FrameLayout) rootView, cvRun, ivArrowStore, ivNavBack,
          recyclerView, swipeRefreshLayout, tcDateTime, binding_tipView, tvChooseStore, tvEnd,
          tvSave, tvStart, tvTimezone, tvUsage, vgChooseStore, vgEnd, vgStart);
    }
    // getResourceName turns the integer ID into its resource name, so the message names the view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
