/*
 * Holds typed references to the views of the security_activity layout so callers skip repeated ID
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * required child in a fixed order, wraps the tip_view subtree in its own TipViewBinding, and only
 * then calls the private constructor. A missing child stops the lookups and raises a
 * NullPointerException naming that child's resource, so an instance exists only when all seven
 * children were found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class SecurityActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to FrameLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Nested binding built from the tip_view child by TipViewBinding.bind, kept instead of the raw
   * View.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final LinearLayout vgCancellation;

  @NonNull
  public final LinearLayout vgPassword;

  @NonNull
  public final LinearLayout vgPhoneNumber;

  private SecurityActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TipViewBinding tipView, @NonNull TextView tvEmail,
      @NonNull TextView tvPhoneNumber, @NonNull LinearLayout vgCancellation,
      @NonNull LinearLayout vgPassword, @NonNull LinearLayout vgPhoneNumber) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.tvEmail = tvEmail;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vgCancellation = vgCancellation;
    this.vgPassword = vgPassword;
    this.vgPhoneNumber = vgPhoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, using parent only for the root's layout parameters, then attaches
   * by hand when asked; attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static SecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the child that was not found. For example, if tv_email is absent, id equals
    // R.id.tv_email and the later lookups are skipped.
    missingId:
    {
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
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vg_cancellation;
      LinearLayout vgCancellation = ViewBindings.findChildViewById(rootView, id);
      if (vgCancellation == null) {
        break missingId;
      }

      id = R.id.vg_password;
      LinearLayout vgPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgPassword == null) {
        break missingId;
      }

      id = R.id.vg_phone_number;
      LinearLayout vgPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new SecurityActivityBinding((FrameLayout) rootView, ivNavBack, binding_tipView,
          tvEmail, tvPhoneNumber, vgCancellation, vgPassword, vgPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
