/*
 * Binds the seller_level_tip layout, exposing four text views and a FlexboxLayout from the Google
 * flexbox library under a LinearLayout root. Creation goes through inflate, which delegates to
 * bind. bind checks five children in a fixed order and builds the binding only when all are found;
 * otherwise it raises a NullPointerException naming the first missing resource.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SellerLevelTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNot;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  /**
   * Declared as FlexboxLayout, so the vg_store_items view must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout vgStoreItems;

  private SellerLevelTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvNot, @NonNull TextView tvPrivacy, @NonNull TextView tvService,
      @NonNull FlexboxLayout vgStoreItems) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvNot = tvNot;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.vgStoreItems = vgStoreItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerLevelTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerLevelTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_level_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerLevelTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every lookup searches below rootView, so each ID must belong to a descendant of rootView; a
    // view with a matching ID elsewhere in the window is not found here.
    missingId:
    {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not;
      TextView tvNot = ViewBindings.findChildViewById(rootView, id);
      if (tvNot == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.vg_store_items;
      FlexboxLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreItems == null) {
        break missingId;
      }

      return new SellerLevelTipBinding((LinearLayout) rootView, tvAgree, tvNot, tvPrivacy,
          tvService, vgStoreItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
