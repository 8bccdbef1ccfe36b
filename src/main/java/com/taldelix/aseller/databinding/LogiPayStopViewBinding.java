/*
 * Binds the pay-stop layout, R.layout.logi_pay_stop_view, to six typed views below a LinearLayout
 * root. inflate creates the tree and defers to bind. bind checks rtv_cancel, rtv_confirm,
 * tv_amount, tv_content, tv_desc and tv_off_time in that order and stops at the first one missing.
 * The constructor is private and only bind calls it, so every instance holds all six views.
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
import com.taldelix.aseller.common.RoundTextView;

public final class LogiPayStopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvCancel;

  @NonNull
  public final RoundTextView rtvConfirm;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOffTime;

  /**
   * Stores references only; the non-null guarantee comes from the checks in bind.
   */
  private LogiPayStopViewBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvCancel,
      @NonNull RoundTextView rtvConfirm, @NonNull TextView tvAmount, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvOffTime) {
    this.rootView = rootView;
    this.rtvCancel = rtvCancel;
    this.rtvConfirm = rtvConfirm;
    this.tvAmount = tvAmount;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvOffTime = tvOffTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiPayStopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiPayStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Attaching happens below, so the
    // returned view is the new root.
    View root = inflater.inflate(R.layout.logi_pay_stop_view, parent, false);
    // parent must be non-null here because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiPayStopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if rtv_cancel and rtv_confirm are present but tv_amount is not, the block is left
    // with id equal to R.id.tv_amount, and the message names that entry.
    missingId: {
      id = R.id.rtv_cancel;
      RoundTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtv_confirm;
      RoundTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_off_time;
      TextView tvOffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOffTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type makes this throw a
      // ClassCastException.
      return new LogiPayStopViewBinding((LinearLayout) rootView, rtvCancel, rtvConfirm, tvAmount,
          tvContent, tvDesc, tvOffTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
