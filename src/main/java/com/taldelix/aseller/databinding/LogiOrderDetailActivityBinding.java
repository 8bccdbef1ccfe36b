/*
 * Gives typed, final fields for the views of the logi_order_detail_activity layout, so callers
 * need no id lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required id in a fixed order and binds three included sub-layouts
 * through their own binding classes as it reaches them. It constructs the object only when every
 * lookup succeeds. A missing view ends binding with a NullPointerException naming that id, so a
 * partly filled instance is never returned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class LogiOrderDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * Bound from the layout_operation_view view. It is a separate object from
   * layoutSimpleView.layoutOperView, which is bound from layout_oper_view inside the simple
   * sub-layout, so the two wrap different views.
   */
  @NonNull
  public final LogiOrderOperViewBinding layoutOperationView;

  @NonNull
  public final LogiOrderSimpleViewBinding layoutSimpleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Wrapped in its own binding, so the views inside tip_view are reached through tipView's fields,
   * not directly on this class.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAddInfo;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddressKey;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTakeDate;

  @NonNull
  public final TextView tvTakeType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhenKey;

  @NonNull
  public final LinearLayout vgAddInfo;

  @NonNull
  public final LinearLayout vgAddInfoContainer;

  @NonNull
  public final LinearLayout vgCargoInfoContainer;

  /**
   * Private, so instances come only from bind, which supplies a non-null view or nested binding
   * for every parameter; each field is set once here and never reassigned.
   */
  private LogiOrderDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull LogiOrderOperViewBinding layoutOperationView,
      @NonNull LogiOrderSimpleViewBinding layoutSimpleView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAddInfo, @NonNull TextView tvAddr, @NonNull TextView tvAddressKey,
      @NonNull TextView tvChat, @NonNull TextView tvName, @NonNull TextView tvNotes,
      @NonNull TextView tvPhone, @NonNull TextView tvReceive, @NonNull TextView tvTakeDate,
      @NonNull TextView tvTakeType, @NonNull TextView tvTitle, @NonNull TextView tvWhenKey,
      @NonNull LinearLayout vgAddInfo, @NonNull LinearLayout vgAddInfoContainer,
      @NonNull LinearLayout vgCargoInfoContainer) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.layoutOperationView = layoutOperationView;
    this.layoutSimpleView = layoutSimpleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvAddInfo = tvAddInfo;
    this.tvAddr = tvAddr;
    this.tvAddressKey = tvAddressKey;
    this.tvChat = tvChat;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvPhone = tvPhone;
    this.tvReceive = tvReceive;
    this.tvTakeDate = tvTakeDate;
    this.tvTakeType = tvTakeType;
    this.tvTitle = tvTitle;
    this.tvWhenKey = tvWhenKey;
    this.vgAddInfo = vgAddInfo;
    this.vgAddInfoContainer = vgAddInfoContainer;
    this.vgCargoInfoContainer = vgCargoInfoContainer;
  }

  /**
   * Narrows ViewBinding's return type, so callers get the FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. With true, inflate would return parent instead of the layout's root, and the
    // FrameLayout cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.logi_order_detail_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout containing every listed id;
   * both inflate overloads end here.
   */
  @NonNull
  public static LogiOrderDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id looked up last is reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both tv_chat and
      // tv_notes are absent, tv_chat is checked first, so only tv_chat is reported.
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.layout_operation_view;
      View layoutOperationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationView == null) {
        break missingId;
      }
      // The included layout is bound at once, before the later lookups. If one of its own views is
      // missing, LogiOrderOperViewBinding.bind throws with that inner id, and the outer ids below
      // are never checked.
      LogiOrderOperViewBinding binding_layoutOperationView = LogiOrderOperViewBinding.bind(layoutOperationView);

      id = R.id.layout_simple_view;
      View layoutSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleView == null) {
        break missingId;
      }
      // LogiOrderSimpleViewBinding.bind in turn binds its own layout_oper_view, so this step
      // creates a second, separate operation-view binding.
      LogiOrderSimpleViewBinding binding_layoutSimpleView = LogiOrderSimpleViewBinding.bind(layoutSimpleView);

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

      id = R.id.tv_add_info;
      TextView tvAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfo == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_address_key;
      TextView tvAddressKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressKey == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_take_date;
      TextView tvTakeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeDate == null) {
        break missingId;
      }

      id = R.id.tv_take_type;
      TextView tvTakeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_when_key;
      TextView tvWhenKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenKey == null) {
        break missingId;
      }

      id = R.id.vg_add_info;
      LinearLayout vgAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAddInfo == null) {
        break missingId;
      }

      id = R.id.vg_add_info_container;
      LinearLayout vgAddInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgAddInfoContainer == null) {
        break missingId;
      }

      id = R.id.vg_cargo_info_container;
      LinearLayout vgCargoInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgCargoInfoContainer == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new LogiOrderDetailActivityBinding((FrameLayout) rootView, ivNavBack,
          binding_layoutOperationView, binding_layoutSimpleView, swipeRefreshLayout,
          binding_tipView, tvAddInfo, tvAddr, tvAddressKey, tvChat, tvName, tvNotes, tvPhone,
          tvReceive, tvTakeDate, tvTakeType, tvTitle, tvWhenKey, vgAddInfo, vgAddInfoContainer,
          vgCargoInfoContainer);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    // getResourceName renders it in package:type/entry form, so a missing tv_addr gives a name
    // ending in id/tv_addr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
