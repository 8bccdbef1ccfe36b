/*
 * Holds typed references to the views of the messenger_activity layout, a FrameLayout root with a
 * search field and its clear card, back and search icons, a RecyclerView inside a
 * SwipeRefreshLayout, three RoundTextView tabs, store selector and title labels, and a nested tip
 * view. inflate builds the tree and passes its root to bind, which looks up each required child by
 * id in a fixed order and throws on the first one absent. The constructor is private, so instances
 * come only from these factories, and all fields are final and non-null.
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
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MessengerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivNavBack;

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

  /**
   * Kept as its own binding so the tip view's inner views are reached through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final TextView tvSelectedStore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgStoresSelector;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views.
   */
  private MessengerActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvClear,
      @NonNull EditText etSearch, @NonNull ImageView ivNavBack, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView rtvInbox,
      @NonNull RoundTextView rtvSent, @NonNull RoundTextView rtvUnread,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull TextView tvSearchType, @NonNull TextView tvSelectedStore, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgStoresSelector) {
    this.rootView = rootView;
    this.cvClear = cvClear;
    this.etSearch = etSearch;
    this.ivNavBack = ivNavBack;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rtvInbox = rtvInbox;
    this.rtvSent = rtvSent;
    this.rtvUnread = rtvUnread;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvSearchType = tvSearchType;
    this.tvSelectedStore = tvSelectedStore;
    this.tvTitle = tvTitle;
    this.vgStoresSelector = vgStoresSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no layout params from a container, and the caller must
    // attach it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true; the parent supplies only layout params and
    // the explicit addView attaches the root. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.messenger_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view, with id left on that view;
      // for example, if rtv_sent is missing, cv_clear through rtv_inbox are found, rtv_unread and
      // later views are never looked up, and the error names rtv_sent.
      id = R.id.cv_clear;
      CardView cvClear = ViewBindings.findChildViewById(rootView, id);
      if (cvClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtv_inbox;
      RoundTextView rtvInbox = ViewBindings.findChildViewById(rootView, id);
      if (rtvInbox == null) {
        break missingId;
      }

      id = R.id.rtv_sent;
      RoundTextView rtvSent = ViewBindings.findChildViewById(rootView, id);
      if (rtvSent == null) {
        break missingId;
      }

      id = R.id.rtv_unread;
      RoundTextView rtvUnread = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnread == null) {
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
      // The nested binding is built as soon as its view is found, before the remaining lookups.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.tv_selected_store;
      TextView tvSelectedStore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_stores_selector;
      LinearLayout vgStoresSelector = ViewBindings.findChildViewById(rootView, id);
      if (vgStoresSelector == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds and throws ClassCastException if it is
      // not a FrameLayout.
      return new MessengerActivityBinding((FrameLayout) rootView, cvClear, etSearch, ivNavBack,
          ivSearch, recyclerView, rtvInbox, rtvSent, rtvUnread, swipeRefreshLayout, binding_tipView,
          tvSearchType, tvSelectedStore, tvTitle, vgStoresSelector);
    }
    // Reached only through a break; the id is converted to its package:id/entry resource name so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
