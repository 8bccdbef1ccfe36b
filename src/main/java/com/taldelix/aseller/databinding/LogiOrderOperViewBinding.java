/*
 * Gives final fields for the six views of the logi_order_oper_view layout: five RoundTextView and
 * one TextView under a LinearLayout root. It is bound on its own through inflate or bind, and it
 * is also bound as a nested layout by LogiOrderSimpleViewBinding and
 * LogiOrderDetailActivityBinding. bind checks each id in turn and throws a NullPointerException
 * naming the first one absent, so a returned instance always has every field set.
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

public final class LogiOrderOperViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvCancel;

  @NonNull
  public final RoundTextView rtvPay;

  @NonNull
  public final RoundTextView rtvRecord;

  @NonNull
  public final RoundTextView rtvRefund;

  @NonNull
  public final RoundTextView rtvUpdateRecord;

  @NonNull
  public final TextView tvOperTip;

  /**
   * Private; bind is the only caller, and it passes all six views already found.
   */
  private LogiOrderOperViewBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvCancel,
      @NonNull RoundTextView rtvPay, @NonNull RoundTextView rtvRecord,
      @NonNull RoundTextView rtvRefund, @NonNull RoundTextView rtvUpdateRecord,
      @NonNull TextView tvOperTip) {
    this.rootView = rootView;
    this.rtvCancel = rtvCancel;
    this.rtvPay = rtvPay;
    this.rtvRecord = rtvRecord;
    this.rtvRefund = rtvRefund;
    this.rtvUpdateRecord = rtvUpdateRecord;
    this.tvOperTip = tvOperTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiOrderOperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderOperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's own root. With true the inflater would return
    // parent, and the LinearLayout cast in bind would apply to it.
    View root = inflater.inflate(R.layout.logi_order_oper_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiOrderOperViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id looked up last is reported.
    int id;
    missingId: {
      // When this layout is bound as a nested one, a miss here throws from inside the outer bind.
      // The reported id is this layout's own, for example rtv_pay, not the outer include's id.
      id = R.id.rtv_cancel;
      RoundTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtv_pay;
      RoundTextView rtvPay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPay == null) {
        break missingId;
      }

      id = R.id.rtv_record;
      RoundTextView rtvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rtvRecord == null) {
        break missingId;
      }

      id = R.id.rtv_refund;
      RoundTextView rtvRefund = ViewBindings.findChildViewById(rootView, id);
      if (rtvRefund == null) {
        break missingId;
      }

      id = R.id.rtv_update_record;
      RoundTextView rtvUpdateRecord = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdateRecord == null) {
        break missingId;
      }

      id = R.id.tv_oper_tip;
      TextView tvOperTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOperTip == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new LogiOrderOperViewBinding((LinearLayout) rootView, rtvCancel, rtvPay, rtvRecord,
          rtvRefund, rtvUpdateRecord, tvOperTip);
    }
    // id is the last one assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
