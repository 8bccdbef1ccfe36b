/*
 * Binds the photo_pager_activity layout: a FrameLayout root holding a ViewPager and an included
 * tip view, which gets its own nested TipViewBinding. Both inflate overloads funnel into bind.
 * bind finds pager first, then tip_view, and fails with the id of the first one it cannot find.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;

public final class PhotoPagerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TipViewBinding tipView;

  private PhotoPagerActivityBinding(@NonNull FrameLayout rootView, @NonNull ViewPager pager,
      @NonNull TipViewBinding tipView) {
    this.rootView = rootView;
    this.pager = pager;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the root receive layout params from a non-null parent.
    // attachToParent=true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.photo_pager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPagerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is built only after tip_view was found, so TipViewBinding.bind is never
      // handed null from this path.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PhotoPagerActivityBinding((FrameLayout) rootView, pager, binding_tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
