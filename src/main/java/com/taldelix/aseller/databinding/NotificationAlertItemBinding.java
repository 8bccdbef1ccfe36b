/*
 * Holds the one ImageView and six TextViews of the notification_alert_item layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass its root to bind. Bind
 * resolves iv_product, then tv_code, tv_event, tv_since, tv_store, tv_type and tv_when in that
 * order. The seven references are set once in the private constructor and never change afterwards.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class NotificationAlertItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the constructor receives it already cast to LinearLayout by
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView in this binding. A view of another type at R.id.iv_product makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWhen;

  private NotificationAlertItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull TextView tvCode, @NonNull TextView tvEvent, @NonNull TextView tvSince,
      @NonNull TextView tvStore, @NonNull TextView tvType, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCode = tvCode;
    this.tvEvent = tvEvent;
    this.tvSince = tvSince;
    this.tvStore = tvStore;
    this.tvType = tvType;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply, while the
    // returned view stays this layout's root.
    View root = inflater.inflate(R.layout.notification_alert_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAlertItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Any break below skips the return and reaches the throw, with id holding the id that was not
    // found.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // All seven children are non-null at this point. The cast assumes the layout root is a
      // LinearLayout.
      return new NotificationAlertItemBinding((LinearLayout) rootView, ivProduct, tvCode, tvEvent,
          tvSince, tvStore, tvType, tvWhen);
    }
    // For example, with tv_since and tv_when both missing, the message names tv_since, since it is
    // looked up before tv_when.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
