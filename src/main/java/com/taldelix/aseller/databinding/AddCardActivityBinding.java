/*
 * Holds typed references to the views of R.layout.add_card_activity, including the Stripe
 * CardInputWidget used for card entry. inflate creates the layout and passes its root to bind.
 * bind looks up all five required views in turn and throws an exception naming the first missing
 * one, so no field of a returned binding is null.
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
import com.taldelix.aseller.common.RoundTextView;
import com.stripe.android.view.CardInputWidget;

public final class AddCardActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final CardInputWidget txtCardInput;

  private AddCardActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvNext, @NonNull TipViewBinding tipView,
      @NonNull CardInputWidget txtCardInput) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivNavBack = ivNavBack;
    this.rtvNext = rtvNext;
    this.tipView = tipView;
    this.txtCardInput = txtCardInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.add_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into the error message.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      RoundTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip view is an included layout, so it gets its own binding rather than a plain view
      // field.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.txt_card_input;
      CardInputWidget txtCardInput = ViewBindings.findChildViewById(rootView, id);
      if (txtCardInput == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout.
      return new AddCardActivityBinding((FrameLayout) rootView, ivCard, ivNavBack, rtvNext,
          binding_tipView, txtCardInput);
    }
    // Builds the message from the resource name of the missing id and throws. This path runs only
    // when a required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
