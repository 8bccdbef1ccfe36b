/*
 * Binds the language_activity layout to typed fields. inflate turns the layout into a view tree
 * and passes its root to bind. bind looks up each required child by id, wraps the tip_view view in
 * a TipViewBinding, and builds one instance whose fields are final. Callers either inflate new
 * views or call bind on a tree they already hold, and getRoot returns the FrameLayout at the top
 * of that tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class LanguageActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type narrows the ViewBinding contract
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final ImageView ivChecked0;

  @NonNull
  public final ImageView ivChecked1;

  @NonNull
  public final ImageView ivChecked2;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Holds the binding that TipViewBinding.bind built from the tip_view view, not the view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vg0;

  @NonNull
  public final LinearLayout vg1;

  @NonNull
  public final LinearLayout vg2;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private LanguageActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSave,
      @NonNull ImageView ivChecked0, @NonNull ImageView ivChecked1, @NonNull ImageView ivChecked2,
      @NonNull ImageView ivNavBack, @NonNull TipViewBinding tipView, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull LinearLayout vg0, @NonNull LinearLayout vg1,
      @NonNull LinearLayout vg2) {
    this.rootView = rootView;
    this.cvSave = cvSave;
    this.ivChecked0 = ivChecked0;
    this.ivChecked1 = ivChecked1;
    this.ivChecked2 = ivChecked2;
    this.ivNavBack = ivNavBack;
    this.tipView = tipView;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vg0 = vg0;
    this.vg1 = vg1;
    this.vg2 = vg2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the returned root is not attached and its layout_
    // attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the new root
    // itself, ready for bind. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.language_activity, parent, false);
    if (attachToParent) {
      // The root is attached by hand here, which needs a non-null parent whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if cv_save and iv_checked0 exist but iv_checked1
      // does not, the block is left with id equal to R.id.iv_checked1, and the error names that
      // view even when later views are missing too.
      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.iv_checked0;
      ImageView ivChecked0 = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked0 == null) {
        break missingId;
      }

      id = R.id.iv_checked1;
      ImageView ivChecked1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked1 == null) {
        break missingId;
      }

      id = R.id.iv_checked2;
      ImageView ivChecked2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked2 == null) {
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
      // The tip_view lookup only shows that the view exists. TipViewBinding.bind then does its own
      // binding, and any exception from it is thrown here, before tv_save and the later views are
      // checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg0;
      LinearLayout vg0 = ViewBindings.findChildViewById(rootView, id);
      if (vg0 == null) {
        break missingId;
      }

      id = R.id.vg1;
      LinearLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      LinearLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new LanguageActivityBinding((FrameLayout) rootView, cvSave, ivChecked0, ivChecked1,
          ivChecked2, ivNavBack, binding_tipView, tvSave, tvTitle, vg0, vg1, vg2);
    }
    // Reached only through a break, with id still set to the failed lookup; the numeric id becomes
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
