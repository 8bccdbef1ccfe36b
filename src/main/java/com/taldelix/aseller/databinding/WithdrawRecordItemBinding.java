/*
 * Binds the withdraw_record_item layout to three TextViews under a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind checks tv_amount, tv_status and
 * tv_withdraw_time in that order, then either returns an immutable binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class WithdrawRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWithdrawTime;

  private WithdrawRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvStatus, @NonNull TextView tvWithdrawTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvStatus = tvStatus;
    this.tvWithdrawTime = tvWithdrawTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects, while parent, if
    // non-null, still provides layout params; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.withdraw_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawRecordItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break skips the return and falls through to the throw with id still set to the failed
    // lookup; for instance, a missing tv_status is reported even if tv_withdraw_time is missing
    // too.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_time;
      TextView tvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTime == null) {
        break missingId;
      }

      return new WithdrawRecordItemBinding((LinearLayout) rootView, tvAmount, tvStatus,
          tvWithdrawTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
