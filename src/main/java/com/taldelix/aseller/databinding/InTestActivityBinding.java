/*
 * Holds references to the seven child views of the in_test_activity layout: a back icon, a nested
 * tip binding and five text views. inflate inflates the layout and passes the root to bind. bind
 * resolves each view in order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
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

public final class InTestActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Exposes the tip_view subtree as its own binding, which bind produces by passing the found view
   * to TipViewBinding.bind.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvCopyPushToken;

  @NonNull
  public final TextView tvCopyUserToken;

  @NonNull
  public final TextView tvServiceMall;

  @NonNull
  public final TextView tvSwitchMask;

  @NonNull
  public final TextView tvTitle;

  private InTestActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TipViewBinding tipView, @NonNull TextView tvCopyPushToken,
      @NonNull TextView tvCopyUserToken, @NonNull TextView tvServiceMall,
      @NonNull TextView tvSwitchMask, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.tvCopyPushToken = tvCopyPushToken;
    this.tvCopyUserToken = tvCopyUserToken;
    this.tvServiceMall = tvServiceMall;
    this.tvSwitchMask = tvSwitchMask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself. If attachToParent is true
    // and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.in_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InTestActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks here with id left at that view, so the error names the first missing
    // view in this order. For example, tv_copy_push_token is reported before tv_title.
    missingId: {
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
      // Built right after the presence check, so a nested binding is created only for a view that
      // exists.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_copy_push_token;
      TextView tvCopyPushToken = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyPushToken == null) {
        break missingId;
      }

      id = R.id.tv_copy_user_token;
      TextView tvCopyUserToken = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUserToken == null) {
        break missingId;
      }

      id = R.id.tv_service_mall;
      TextView tvServiceMall = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMall == null) {
        break missingId;
      }

      id = R.id.tv_switch_mask;
      TextView tvSwitchMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout with a different root type throws
      // ClassCastException here even when every child was found.
      return new InTestActivityBinding((FrameLayout) rootView, ivNavBack, binding_tipView,
          tvCopyPushToken, tvCopyUserToken, tvServiceMall, tvSwitchMask, tvTitle);
    }
    // Resolves the recorded numeric id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
