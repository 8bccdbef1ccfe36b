/*
 * Binds logi_handle_stop_view to typed fields under a LinearLayout root: two RoundTextView
 * instances, one EditText and two TextViews. inflate builds the tree and passes it to bind. bind
 * resolves each child by id in field order and builds the holder only after all five are found;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class LogiHandleStopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvCancel;

  @NonNull
  public final RoundTextView rtvConfirm;

  /**
   * Although the name starts with tv, this field is typed EditText, and bind looks it up as one.
   */
  @NonNull
  public final EditText tvAmount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private LogiHandleStopViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvCancel, @NonNull RoundTextView rtvConfirm,
      @NonNull EditText tvAmount, @NonNull TextView tvContent, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rtvCancel = rtvCancel;
    this.rtvConfirm = rtvConfirm;
    this.tvAmount = tvAmount;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiHandleStopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiHandleStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params. With false, the inflater returns
    // the new root itself.
    View root = inflater.inflate(R.layout.logi_handle_stop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiHandleStopViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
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

      // The result is assigned to an EditText variable, so a view with this id that is not an
      // EditText fails with ClassCastException rather than the missing-view error.
      id = R.id.tv_amount;
      EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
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

      return new LogiHandleStopViewBinding((LinearLayout) rootView, rtvCancel, rtvConfirm, tvAmount,
          tvContent, tvDesc);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
