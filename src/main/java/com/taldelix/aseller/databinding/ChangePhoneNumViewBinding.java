/*
 * Binds the change_phone_num_view layout, rooted at a LinearLayout, to two EditTexts, two
 * RoundTextViews and a TextView. bind resolves et_code, et_phone, rtv_area, rtv_send_code and
 * tv_view_title in that order and throws on the first one not found; both inflate overloads end in
 * bind.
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

public final class ChangePhoneNumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RoundTextView rtvArea;

  @NonNull
  public final RoundTextView rtvSendCode;

  @NonNull
  public final TextView tvViewTitle;

  /**
   * Private so instances only come from bind, after every argument has been checked non-null.
   */
  private ChangePhoneNumViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull RoundTextView rtvArea, @NonNull RoundTextView rtvSendCode,
      @NonNull TextView tvViewTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.rtvArea = rtvArea;
    this.rtvSendCode = rtvSendCode;
    this.tvViewTitle = tvViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView, so it needs a non-null parent; otherwise parent is
   * used only for the root's layout params.
   */
  @NonNull
  public static ChangePhoneNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_phone_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rtv_area is absent, the lookups for rtv_send_code and tv_view_title never run and the
   * exception names rtv_area.
   */
  @NonNull
  public static ChangePhoneNumViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rtv_area;
      RoundTextView rtvArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvArea == null) {
        break missingId;
      }

      id = R.id.rtv_send_code;
      RoundTextView rtvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (rtvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_view_title;
      TextView tvViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout is the last step, so a layout with another root type passes every
      // lookup and then fails with ClassCastException.
      return new ChangePhoneNumViewBinding((LinearLayout) rootView, etCode, etPhone, rtvArea,
          rtvSendCode, tvViewTitle);
    }
    // getResourceName turns the saved int ID back into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
