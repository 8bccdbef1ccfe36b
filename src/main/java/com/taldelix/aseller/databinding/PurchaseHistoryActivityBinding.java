/*
 * Binds the purchase history layout: an ImageView, a ProgressBar, three TextViews, a LinearLayout
 * and an included tip view, all under a FrameLayout root. inflate builds
 * R.layout.purchase_history_activity and delegates to bind. bind finds the seven children in order
 * and throws on the first one that is missing.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class PurchaseHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ProgressBar pbRefreshing;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed as its concrete LinearLayout type, so callers can add child views to it without a
   * cast.
   */
  @NonNull
  public final LinearLayout vgItems;

  private PurchaseHistoryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNavBack, @NonNull ProgressBar pbRefreshing,
      @NonNull TipViewBinding tipView, @NonNull TextView tvEmail, @NonNull TextView tvRefresh,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgItems) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.pbRefreshing = pbRefreshing;
    this.tipView = tipView;
    this.tvEmail = tvEmail;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.vgItems = vgItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so its return value is the layout root rather than parent.
    View root = inflater.inflate(R.layout.purchase_history_activity, parent, false);
    if (attachToParent) {
      // Manual attach, which requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the id left after a break identifies the view
    // that was not found.
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.pb_refreshing;
      ProgressBar pbRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshing == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The included layout is wrapped right after it is found, before the remaining lookups
      // continue.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_items;
      LinearLayout vgItems = ViewBindings.findChildViewById(rootView, id);
      if (vgItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PurchaseHistoryActivityBinding((FrameLayout) rootView, ivNavBack, pbRefreshing,
          binding_tipView, tvEmail, tvRefresh, tvTitle, vgItems);
    }
    // Example: if pb_refreshing is absent, only iv_nav_back was found, id is R.id.pb_refreshing,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
