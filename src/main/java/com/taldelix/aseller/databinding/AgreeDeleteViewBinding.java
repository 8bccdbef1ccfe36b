/*
 * Binds the agree_delete_view layout, a LinearLayout holding a password entry field and two
 * RoundTextView controls, rtvAgreeDelete and rtvCancel. inflate creates the tree and calls bind,
 * which finds the three ids in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

/**
 * A view binding for the agree_delete_view.xml layout.
 */
public final class AgreeDeleteViewBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and bind casts the passed view to it, so a root of any other class
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes this field; reading or clearing its text is left to callers.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final RoundTextView rtvAgreeDelete;

  @NonNull
  public final RoundTextView rtvCancel;

  private AgreeDeleteViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull RoundTextView rtvAgreeDelete, @NonNull RoundTextView rtvCancel) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.rtvAgreeDelete = rtvAgreeDelete;
    this.rtvCancel = rtvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agree_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeDeleteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: with et_pwd and rtv_agree_delete present but rtv_cancel absent, the third check
    // breaks out with id set to R.id.rtv_cancel.
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rtv_agree_delete;
      RoundTextView rtvAgreeDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvAgreeDelete == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RoundTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      return new AgreeDeleteViewBinding((LinearLayout) rootView, etPwd, rtvAgreeDelete, rtvCancel);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
