/*
 * Gives typed access to the views of one statement log item: a card, three icons and four text
 * fields. inflate builds the item from its layout and calls bind. bind looks up the eight children
 * one after another and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

/**
 * Instances are immutable once built; each field keeps the view found at bind time.
 */
public final class StatementLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvStores;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final TextView tvStore;

  /**
   * Private, so bind is the single entry point that checks every view first.
   */
  private StatementLogItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvStores,
      @NonNull ImageView ivPdf, @NonNull ImageView ivSend, @NonNull ImageView ivStatus,
      @NonNull TextView tvDate, @NonNull TextView tvPeriod, @NonNull TextView tvProcessing,
      @NonNull TextView tvStore) {
    this.rootView = rootView;
    this.cvStores = cvStores;
    this.ivPdf = ivPdf;
    this.ivSend = ivSend;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvPeriod = tvPeriod;
    this.tvProcessing = tvProcessing;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item's root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.statement_log_item, parent, false);
    // Calling with true and a null parent would fail on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementLogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order here decides which ID is reported. If iv_pdf and tv_store were both missing, the
    // search stops at iv_pdf and id still holds it when the message is built.
    missingId: {
      id = R.id.cv_stores;
      CardView cvStores = ViewBindings.findChildViewById(rootView, id);
      if (cvStores == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // The item root must be a LinearLayout; another root type throws ClassCastException at this
      // cast.
      return new StatementLogItemBinding((LinearLayout) rootView, cvStores, ivPdf, ivSend,
          ivStatus, tvDate, tvPeriod, tvProcessing, tvStore);
    }
    // Converts the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
