/*
 * Binds the moments_fragment layout. inflate builds its view tree, and bind resolves nine required
 * children by id before the private constructor stores them. One child is not kept as a raw view:
 * it is wrapped in its own TipViewBinding, so callers reach its contents through that nested
 * binding. bind stops at the first child it cannot find and reports its resource name; otherwise
 * it casts the root to FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;
import com.google.android.material.tabs.TabLayout;

public final class MomentsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RoundTextView rtvPosting;

  @NonNull
  public final TabLayout tabs;

  /**
   * Nested binding whose root is the view that bind found under the tip_view id.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final FrameLayout vgMenu;

  @NonNull
  public final LinearLayout vgNavBar;

  @NonNull
  public final ViewPager2 viewPager;

  private MomentsFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPost,
      @NonNull ImageView ivSearch, @NonNull RoundTextView rtvPosting, @NonNull TabLayout tabs,
      @NonNull TipViewBinding tipView, @NonNull TextView tvArea, @NonNull FrameLayout vgMenu,
      @NonNull LinearLayout vgNavBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivPost = ivPost;
    this.ivSearch = ivSearch;
    this.rtvPosting = rtvPosting;
    this.tabs = tabs;
    this.tipView = tipView;
    this.tvArea = tvArea;
    this.vgMenu = vgMenu;
    this.vgNavBar = vgNavBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, when asked for, happens through
    // addView, so the returned root is the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.moments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rtv_posting;
      RoundTextView rtvPosting = ViewBindings.findChildViewById(rootView, id);
      if (rtvPosting == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the tip view is found, before tv_area and the later
      // children are looked up, so its work is done even if one of those later lookups then fails.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.vg_menu;
      FrameLayout vgMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgMenu == null) {
        break missingId;
      }

      id = R.id.vg_nav_bar;
      LinearLayout vgNavBar = ViewBindings.findChildViewById(rootView, id);
      if (vgNavBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new MomentsFragmentBinding((FrameLayout) rootView, ivPost, ivSearch, rtvPosting, tabs,
          binding_tipView, tvArea, vgMenu, vgNavBar, viewPager);
    }
    // id here is the last value written before the break, so it names the first child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
