/*
 * Binds the mall_business_fragment layout: a FrameLayout root holding an included tip view, three
 * TextViews and a ViewPager2. Both inflate methods finish in bind, which checks each id in turn
 * and wraps the tip view in a TipViewBinding. The object is constructed only once all five lookups
 * succeed. A missing view aborts with a NullPointerException naming the first absent id, and a
 * root of any class other than FrameLayout fails the cast.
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

public final class MallBusinessFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding for the included tip layout, built in bind from the view with id
   * tip_view.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvBought;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final ViewPager2 viewPager;

  private MallBusinessFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TipViewBinding tipView, @NonNull TextView tvBought, @NonNull TextView tvDefault,
      @NonNull TextView tvSold, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tipView = tipView;
    this.tvBought = tvBought;
    this.tvDefault = tvDefault;
    this.tvSold = tvSold;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallBusinessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallBusinessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout parameters here. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_business_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallBusinessFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order tip_view, tv_bought, tv_default, tv_sold, view_pager. Because id is
    // updated before each one, the break reports the first view that is absent.
    missingId: {
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // This runs only after the null check above, so it always receives a view that was found.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_bought;
      TextView tvBought = ViewBindings.findChildViewById(rootView, id);
      if (tvBought == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_sold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MallBusinessFragmentBinding((FrameLayout) rootView, binding_tipView, tvBought,
          tvDefault, tvSold, viewPager);
    }
    // The numeric id is turned into its resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
