/*
 * Wraps the conversations_fragment layout and exposes one view from it, the tip_view subtree, held
 * as a TipViewBinding. Inflating builds the layout, optionally adds it to a parent and then binds
 * it. A missing tip_view ends in an exception that names it.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;

public final class ConversationsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TipViewBinding tipView;

  private ConversationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TipViewBinding tipView) {
    this.rootView = rootView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the returned view is the layout root itself. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.conversations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reached by break only when the lookup fails. At that point id still holds R.id.tip_view, so
    // the message names that view.
    missingId: {
      id = R.id.tip_view;
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // The root is cast to FrameLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ConversationsFragmentBinding((FrameLayout) rootView, binding_tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
