/*
 * Binds the mall_logi_fragment layout: a FrameLayout root with an included tip view, four
 * TextViews and a ViewPager2. The inflate methods inflate without attaching, optionally add the
 * root to a parent, and then call bind. bind resolves each id under the root and wraps the tip
 * view in a TipViewBinding. The object is built only after all six lookups succeed, so none of its
 * fields is null; a missing view throws a NullPointerException that names it.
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

public final class MallLogiFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds a binding, not a view; TipViewBinding.bind makes it from the view found with
   * id tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final ViewPager2 viewPager;

  private MallLogiFragmentBinding(@NonNull FrameLayout rootView, @NonNull TipViewBinding tipView,
      @NonNull TextView tvComplete, @NonNull TextView tvDefault, @NonNull TextView tvMine,
      @NonNull TextView tvProcessing, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tipView = tipView;
    this.tvComplete = tvComplete;
    this.tvDefault = tvDefault;
    this.tvMine = tvMine;
    this.tvProcessing = tvProcessing;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallLogiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflate(inflater, null, false): there is no parent, so no layout
    // parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallLogiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_logi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallLogiFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order tip_view, tv_complete, tv_default, tv_mine, tv_processing,
    // view_pager. Since id is updated before each one, a missing tv_mine is reported even if
    // view_pager is also absent.
    missingId: {
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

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

      id = R.id.tv_processing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MallLogiFragmentBinding((FrameLayout) rootView, binding_tipView, tvComplete,
          tvDefault, tvMine, tvProcessing, viewPager);
    }
    // The numeric id of the first missing view is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
