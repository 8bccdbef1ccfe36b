/*
 * Binds the person_page_activity layout: thirteen child views as typed, final fields, plus a
 * nested TipViewBinding for the tip_view child, all under a FrameLayout root. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each id in a fixed order
 * and builds an instance only when every lookup succeeds. For tip_view, bind hands the found view
 * to TipViewBinding.bind and stores that result instead of the raw view. The first id not found
 * ends the search and is named in a NullPointerException.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class PersonPageActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cvNavBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding built from the tip_view child rather than the view itself, so that child's
   * own views are reached through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgBlock;

  @NonNull
  public final LinearLayout vgChat;

  @NonNull
  public final LinearLayout vgContainer;

  @NonNull
  public final LinearLayout vgMsg;

  @NonNull
  public final LinearLayout vgNavBar;

  @NonNull
  public final LinearLayout vgProfile;

  @NonNull
  public final LinearLayout vgReport;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after every view argument has passed a null check.
   */
  private PersonPageActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cvNavBack,
      @NonNull TabLayout tabLayout, @NonNull TipViewBinding tipView, @NonNull TextView tvBlock,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgBlock, @NonNull LinearLayout vgChat,
      @NonNull LinearLayout vgContainer, @NonNull LinearLayout vgMsg,
      @NonNull LinearLayout vgNavBar, @NonNull LinearLayout vgProfile,
      @NonNull LinearLayout vgReport, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvNavBack = cvNavBack;
    this.tabLayout = tabLayout;
    this.tipView = tipView;
    this.tvBlock = tvBlock;
    this.tvTitle = tvTitle;
    this.vgBlock = vgBlock;
    this.vgChat = vgChat;
    this.vgContainer = vgContainer;
    this.vgMsg = vgMsg;
    this.vgNavBar = vgNavBar;
    this.vgProfile = vgProfile;
    this.vgReport = vgReport;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached, and the caller places
   * getRoot() into a view tree.
   */
  @NonNull
  public static PersonPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, because attaching would make inflate return parent
    // instead of this layout's root. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.person_page_activity, parent, false);
    // A null parent with attachToParent true fails at addView, which is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if vg_chat is absent, the seven lookups before it succeed, TipViewBinding.bind has
   * already run on tip_view, id holds R.id.vg_chat at the break, and the six later lookups are
   * skipped.
   */
  @NonNull
  public static PersonPageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id naming
    // the failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_nav_back;
      CardView cvNavBack = ViewBindings.findChildViewById(rootView, id);
      if (cvNavBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Fetched as a plain View, since only its presence is checked here before it is bound below.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs in sequence with the lookups, so anything it throws propagates from here before
      // tv_block and the rest are checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_block;
      LinearLayout vgBlock = ViewBindings.findChildViewById(rootView, id);
      if (vgBlock == null) {
        break missingId;
      }

      id = R.id.vg_chat;
      LinearLayout vgChat = ViewBindings.findChildViewById(rootView, id);
      if (vgChat == null) {
        break missingId;
      }

      id = R.id.vg_container;
      LinearLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vg_msg;
      LinearLayout vgMsg = ViewBindings.findChildViewById(rootView, id);
      if (vgMsg == null) {
        break missingId;
      }

      id = R.id.vg_nav_bar;
      LinearLayout vgNavBar = ViewBindings.findChildViewById(rootView, id);
      if (vgNavBar == null) {
        break missingId;
      }

      id = R.id.vg_profile;
      LinearLayout vgProfile = ViewBindings.findChildViewById(rootView, id);
      if (vgProfile == null) {
        break missingId;
      }

      id = R.id.vg_report;
      LinearLayout vgReport = ViewBindings.findChildViewById(rootView, id);
      if (vgReport == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached once all fourteen lookups succeed; the cast throws ClassCastException when the
      // root is not a FrameLayout.
      return new PersonPageActivityBinding((FrameLayout) rootView, appBarLayout, cvNavBack,
          tabLayout, binding_tipView, tvBlock, tvTitle, vgBlock, vgChat, vgContainer, vgMsg,
          vgNavBar, vgProfile, vgReport, viewPager);
    }
    // Readable resource name of the failed id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
