/*
 * Wraps the views of the mall_proof_fragment layout as typed fields. Both inflate overloads end in
 * bind, which finds each required child by id and wraps the tip view in its own TipViewBinding. An
 * instance is built only when all four children are found; otherwise bind throws, naming the first
 * id that is missing.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;

public final class MallProofFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private MallProofFragmentBinding(@NonNull FrameLayout rootView, @NonNull TipViewBinding tipView,
      @NonNull TextView tvDefault, @NonNull TextView tvMine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tipView = tipView;
    this.tvDefault = tvDefault;
    this.tvMine = tvMine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallProofFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallProofFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater while attach is forced off, so the inflater uses the
    // parent's layout params and the addView below does any attaching. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.mall_proof_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallProofFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the one that failed. If
    // tip_view is found but tv_default and tv_mine are both absent, the message names tv_default,
    // because it comes first in this order.
    missingId: {
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, the type getRoot returns; any other root class fails at
      // this cast.
      return new MallProofFragmentBinding((FrameLayout) rootView, binding_tipView, tvDefault, tvMine,
          viewPager);
    }
    // Converts the numeric id into its resource name, so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
