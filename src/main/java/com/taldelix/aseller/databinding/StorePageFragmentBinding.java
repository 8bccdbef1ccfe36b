/*
 * Gives typed, null-checked handles to the fourteen views of the store_page_fragment layout that
 * this class exposes; two of them are included sub-layouts held as their own bindings. inflate
 * builds the tree and hands its root to bind. bind looks each id up in a fixed order and
 * constructs the holder only after all fourteen are found; otherwise it throws, naming the first
 * absent id. getRoot returns the FrameLayout root, and the fields are final, so a holder's
 * references do not change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class StorePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCampaign;

  /**
   * Holds the result of PeriodHeaderLayoutBinding.bind on the included view; tipView is held the
   * same way.
   */
  @NonNull
  public final PeriodHeaderLayoutBinding periodHeaderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView rtvAdsType1;

  @NonNull
  public final RoundTextView rtvAdsType2;

  @NonNull
  public final RoundTextView rtvAdsType3;

  /**
   * Declared as a plain TextView, unlike the three RoundTextView fields above it, and bind checks
   * it only as a TextView.
   */
  @NonNull
  public final TextView rtvCampaign;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final LinearLayout vgAdsMenu;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private; bind is its only caller.
   */
  private StorePageFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCampaign,
      @NonNull PeriodHeaderLayoutBinding periodHeaderLayout, @NonNull RecyclerView recyclerView,
      @NonNull RoundTextView rtvAdsType1, @NonNull RoundTextView rtvAdsType2,
      @NonNull RoundTextView rtvAdsType3, @NonNull TextView rtvCampaign,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAfter, @NonNull TextView tvBefore, @NonNull TextView tvNoAds,
      @NonNull LinearLayout vgAdsMenu, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.cvCampaign = cvCampaign;
    this.periodHeaderLayout = periodHeaderLayout;
    this.recyclerView = recyclerView;
    this.rtvAdsType1 = rtvAdsType1;
    this.rtvAdsType2 = rtvAdsType2;
    this.rtvAdsType3 = rtvAdsType3;
    this.rtvCampaign = rtvCampaign;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvNoAds = tvNoAds;
    this.vgAdsMenu = vgAdsMenu;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root while taking layout params from
    // parent; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.store_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // The fourteen lookups run top to bottom, so each id is checked only if every earlier one was
    // found.
    missingId: {
      id = R.id.cv_campaign;
      // findChildViewById searches inside rootView rather than the whole window, so ids that the
      // other layouts here reuse, such as swipe_refresh_layout, resolve to this layout's own view.
      CardView cvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cvCampaign == null) {
        break missingId;
      }

      id = R.id.period_header_layout;
      View periodHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodHeaderLayout == null) {
        break missingId;
      }
      PeriodHeaderLayoutBinding binding_periodHeaderLayout = PeriodHeaderLayoutBinding.bind(periodHeaderLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three ad-type views are checked one by one; if rtv_ads_type2 is absent, rtv_ads_type3
      // and everything after it are never looked up.
      id = R.id.rtv_ads_type1;
      RoundTextView rtvAdsType1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdsType1 == null) {
        break missingId;
      }

      id = R.id.rtv_ads_type2;
      RoundTextView rtvAdsType2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdsType2 == null) {
        break missingId;
      }

      id = R.id.rtv_ads_type3;
      RoundTextView rtvAdsType3 = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdsType3 == null) {
        break missingId;
      }

      id = R.id.rtv_campaign;
      // Any TextView or TextView subclass with this id passes, since the assignment only requires
      // TextView.
      TextView rtvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (rtvCampaign == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_no_ads;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.vg_ads_menu;
      LinearLayout vgAdsMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgAdsMenu == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Arguments are matched by position: rtvCampaign, tvAfter, tvBefore and tvNoAds are all
      // TextViews, and the three rtvAdsType values share a type, so this order must track the
      // constructor's by hand.
      return new StorePageFragmentBinding((FrameLayout) rootView, cvCampaign,
          binding_periodHeaderLayout, recyclerView, rtvAdsType1, rtvAdsType2, rtvAdsType3,
          rtvCampaign, swipeRefreshLayout, binding_tipView, tvAfter, tvBefore, tvNoAds, vgAdsMenu,
          vgContent);
    }
    // If only the last lookup failed, id holds R.id.vg_content and the message ends with that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
