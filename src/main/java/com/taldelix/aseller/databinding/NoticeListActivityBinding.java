/*
 * Binds the notice_list_activity layout, whose root is a FrameLayout. It holds a back ImageView,
 * the included tip_view wrapped in its own TipViewBinding, and a LinearLayout container. Both
 * inflate overloads funnel into bind. Bind looks up iv_nav_back, tip_view and vg_container in that
 * order and returns an instance only when all three exist.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class NoticeListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Holds the binding built from the view at R.id.tip_view, not the view, so its children are
   * reached through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  /**
   * The container is only referenced here; this class never adds to or clears it.
   */
  @NonNull
  public final LinearLayout vgContainer;

  private NoticeListActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull TipViewBinding tipView, @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only contributes layout params. The optional attach
    // follows as a separate step.
    View root = inflater.inflate(R.layout.notice_list_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View and converted to TipViewBinding just below; only that binding is
      // stored.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.vg_container;
      LinearLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a FrameLayout for this
      // cast.
      return new NoticeListActivityBinding((FrameLayout) rootView, ivNavBack, binding_tipView,
          vgContainer);
    }
    // For example, a layout lacking vg_container yields a message ending in ":id/vg_container",
    // but only if iv_nav_back and tip_view were both found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
