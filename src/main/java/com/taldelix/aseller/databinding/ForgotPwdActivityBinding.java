/*
 * Gives typed access to the views of the forgot_pwd_activity layout: a FrameLayout root with a
 * submit card, an email field, a back-navigation image and a nested tip view. Callers get an
 * instance either from inflate, which builds the layout and passes its root to bind, or by calling
 * bind on an existing view tree. bind resolves each child by ID and either returns a binding with
 * every field filled or throws, so no field of a returned instance is null.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class ForgotPwdActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Holds the nested tip_view subtree wrapped in its own binding, not the raw View found by ID.
   */
  @NonNull
  public final TipViewBinding tipView;

  private ForgotPwdActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSubmit,
      @NonNull EditText etEmail, @NonNull ImageView ivNavBack, @NonNull TipViewBinding tipView) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.etEmail = etEmail;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. A true attachToParent then adds the root here, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.forgot_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPwdActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_submit;
      CardView cvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested view is handed to TipViewBinding.bind only after all four lookups have
      // succeeded.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // The cast requires the bound tree's root to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new ForgotPwdActivityBinding((FrameLayout) rootView, cvSubmit, etEmail, ivNavBack,
          binding_tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
