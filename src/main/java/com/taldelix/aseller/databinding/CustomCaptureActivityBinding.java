/*
 * Binds the custom_capture_activity layout's DecoratedBarcodeView and back button to final fields.
 * inflate creates the layout and passes its root to bind, which requires both views to be present
 * before it builds the binding.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

@SuppressWarnings("all")
public final class CustomCaptureActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barcode scanner view from the journeyapps barcodescanner library, found by the dbv_custom ID.
   */
  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final ImageView ivNavBack;

  private CustomCaptureActivityBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView dbvCustom, @NonNull ImageView ivNavBack) {
    this.rootView = rootView;
    this.dbvCustom = dbvCustom;
    this.ivNavBack = ivNavBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.custom_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCaptureActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // dbv_custom is checked first, so if both views are missing the exception names dbv_custom.
    // The block exits to the throw with id holding the ID that failed.
    missingId: {
      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded. The cast requires the root to be a
      // FrameLayout.
      return new CustomCaptureActivityBinding((FrameLayout) rootView, dbvCustom, ivNavBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
