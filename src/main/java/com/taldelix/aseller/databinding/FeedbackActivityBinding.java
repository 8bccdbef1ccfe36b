/*
 * Gives typed access to the children of the feedback_activity layout, whose root must be a
 * FrameLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds the
 * feedback EditText, back image, submit RoundTextView, tip view and title in that order, and wraps
 * the tip view in a TipViewBinding. The first child not found ends the lookup with a
 * NullPointerException that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * A nested binding built from the tip_view child by TipViewBinding.bind, not the child view
   * itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTitle;

  private FeedbackActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etFeedback,
      @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvSubmit,
      @NonNull TipViewBinding tipView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.ivNavBack = ivNavBack;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent here only shapes layout params; attaching
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View so a missing tip_view is reported by id before it is wrapped.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new FeedbackActivityBinding((FrameLayout) rootView, etFeedback, ivNavBack, rtvSubmit,
          binding_tipView, tvTitle);
    }
    // Example: if only tv_title is missing, every earlier lookup succeeds and id ends as
    // R.id.tv_title, so the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
