/*
 * Binds the tip_view layout, a FrameLayout root holding a progress bar and a text view, to typed
 * fields. It can be inflated on its own, or bound on an included view, as the other bindings here
 * do for their tip_view child. bind requires base_pb and then tv_base_tip, so a returned binding
 * has both fields non-null.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TipViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar basePb;

  @NonNull
  public final TextView tvBaseTip;

  private TipViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar basePb,
      @NonNull TextView tvBaseTip) {
    this.rootView = rootView;
    this.basePb = basePb;
    this.tvBaseTip = tvBaseTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; the view is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When this runs for an included view, a missing id here throws before the enclosing binding
    // looks up any of its later ids; the message names base_pb or tv_base_tip.
    missingId: {
      id = R.id.base_pb;
      ProgressBar basePb = ViewBindings.findChildViewById(rootView, id);
      if (basePb == null) {
        break missingId;
      }

      id = R.id.tv_base_tip;
      TextView tvBaseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so an included tip view of another type fails here with
      // ClassCastException.
      return new TipViewBinding((FrameLayout) rootView, basePb, tvBaseTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
