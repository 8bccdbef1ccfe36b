/*
 * Binds the messenger_fragment layout, a FrameLayout-rooted screen with a search field, filter and
 * store-selector rows, a swipe-refresh list and a nested tip view, to typed fields. inflate builds
 * the tree and calls bind, which finds each required view by id in a fixed order and fails on the
 * first one absent. The tip_view child is not stored as a plain View but wrapped in its own
 * TipViewBinding, so callers reach its children through tipView. All fields are assigned once in
 * the private constructor and never change.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MessengerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView rtvInbox;

  @NonNull
  public final RoundTextView rtvSent;

  @NonNull
  public final RoundTextView rtvUnread;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final TextView tvSelectedStore;

  @NonNull
  public final LinearLayout vgFilter;

  @NonNull
  public final LinearLayout vgStoresSelector;

  private MessengerFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView cvClear,
      @NonNull EditText etSearch, @NonNull ImageView ivFavorite, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView rtvInbox,
      @NonNull RoundTextView rtvSent, @NonNull RoundTextView rtvUnread,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull TextView tvFavorite, @NonNull TextView tvSearchType,
      @NonNull TextView tvSelectedStore, @NonNull LinearLayout vgFilter,
      @NonNull LinearLayout vgStoresSelector) {
    this.rootView = rootView;
    this.cvClear = cvClear;
    this.etSearch = etSearch;
    this.ivFavorite = ivFavorite;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rtvInbox = rtvInbox;
    this.rtvSent = rtvSent;
    this.rtvUnread = rtvUnread;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvFavorite = tvFavorite;
    this.tvSearchType = tvSearchType;
    this.tvSelectedStore = tvSelectedStore;
    this.vgFilter = vgFilter;
    this.vgStoresSelector = vgStoresSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root has no container layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens by hand below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.messenger_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being searched for, so after a break it identifies the view that was not
    // found. Lookups run top to bottom, so if both et_search and rtv_sent are missing, only
    // et_search is reported.
    missingId: {
      id = R.id.cv_clear;
      CardView cvClear = rootView.findViewById(id);
      if (cvClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtv_inbox;
      RoundTextView rtvInbox = rootView.findViewById(id);
      if (rtvInbox == null) {
        break missingId;
      }

      id = R.id.rtv_sent;
      RoundTextView rtvSent = rootView.findViewById(id);
      if (rtvSent == null) {
        break missingId;
      }

      id = R.id.rtv_unread;
      RoundTextView rtvUnread = rootView.findViewById(id);
      if (rtvUnread == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // bound by TipViewBinding.bind on the next line.
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is made before the remaining lookups, so it is built even if a later
      // view turns out to be missing and the whole bind fails.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_favorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = rootView.findViewById(id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.tv_selected_store;
      TextView tvSelectedStore = rootView.findViewById(id);
      if (tvSelectedStore == null) {
        break missingId;
      }

      id = R.id.vg_filter;
      LinearLayout vgFilter = rootView.findViewById(id);
      if (vgFilter == null) {
        break missingId;
      }

      id = R.id.vg_stores_selector;
      LinearLayout vgStoresSelector = rootView.findViewById(id);
      if (vgStoresSelector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new MessengerFragmentBinding((FrameLayout) rootView, cvClear, etSearch, ivFavorite,
          ivSearch, recyclerView, rtvInbox, rtvSent, rtvUnread, swipeRefreshLayout,
          binding_tipView, tvFavorite, tvSearchType, tvSelectedStore, vgFilter, vgStoresSelector);
    }
    // Only reached after a failed lookup; the resource name makes the exception message readable
    // instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
