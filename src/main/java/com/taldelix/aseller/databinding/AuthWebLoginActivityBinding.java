/*
 * Binds the auth_web_login_activity layout: a FrameLayout with a back icon, a RoundTextView login
 * control, a cancel label and a tip area. bind looks up four IDs in order and wraps the tip_view
 * view in a TipViewBinding. It throws a NullPointerException naming the first ID it cannot find.
 * The inflate overloads feed it a freshly inflated root.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class AuthWebLoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvLogin;

  /**
   * A nested binding, created in bind from the view under tip_view, not the view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCancel;

  private AuthWebLoginActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvLogin, @NonNull TipViewBinding tipView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.rtvLogin = rtvLogin;
    this.tipView = tipView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthWebLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthWebLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. With attachToParent true, the
    // addView call below requires it to be non-null.
    View root = inflater.inflate(R.layout.auth_web_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthWebLoginActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_login;
      RoundTextView rtvLogin = ViewBindings.findChildViewById(rootView, id);
      if (rtvLogin == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs before tv_cancel is looked up, so an exception from the nested bind surfaces even if
      // tv_cancel is present.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new AuthWebLoginActivityBinding((FrameLayout) rootView, ivNavBack, rtvLogin,
          binding_tipView, tvCancel);
    }
    // id still holds the ID whose lookup failed, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
