/*
 * Holds typed references to the setting_activity layout: a back image, a logout RoundTextView, a
 * SwitchCompat, a nested tip binding and five LinearLayout rows, under a FrameLayout root. inflate
 * creates the view tree and passes its root to bind. bind looks up the nine children in the same
 * order as the constructor's parameters, turns the tip_view child into a TipViewBinding, and
 * constructs the binding only when every lookup succeeded. When one is missing it throws a
 * NullPointerException whose message carries that child's resource name, and later children are
 * not examined.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvLogout;

  /**
   * A SwitchCompat from AppCompat; bind requires the switch_ai view to be of this class, since the
   * generic lookup result is cast on assignment.
   */
  @NonNull
  public final SwitchCompat switchAi;

  /**
   * Wraps the tip_view child via TipViewBinding.bind; the raw View itself is not kept as a field.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final LinearLayout vgAccount;

  @NonNull
  public final LinearLayout vgSettingAbout;

  @NonNull
  public final LinearLayout vgSettingAutoMessage;

  @NonNull
  public final LinearLayout vgSettingCurrency;

  @NonNull
  public final LinearLayout vgSettingNotification;

  private SettingActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNavBack,
      @NonNull RoundTextView rtvLogout, @NonNull SwitchCompat switchAi,
      @NonNull TipViewBinding tipView, @NonNull LinearLayout vgAccount,
      @NonNull LinearLayout vgSettingAbout, @NonNull LinearLayout vgSettingAutoMessage,
      @NonNull LinearLayout vgSettingCurrency, @NonNull LinearLayout vgSettingNotification) {
    this.rootView = rootView;
    this.ivNavBack = ivNavBack;
    this.rtvLogout = rtvLogout;
    this.switchAi = switchAi;
    this.tipView = tipView;
    this.vgAccount = vgAccount;
    this.vgSettingAbout = vgSettingAbout;
    this.vgSettingAutoMessage = vgSettingAutoMessage;
    this.vgSettingCurrency = vgSettingCurrency;
    this.vgSettingNotification = vgSettingNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so both attachment and parent-derived layout parameters are skipped.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies the failed child;
    // e.g. if vg_setting_currency is missing, the seven earlier lookups have passed and id equals
    // R.id.vg_setting_currency.
    missingId:
    {
      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_logout;
      RoundTextView rtvLogout = ViewBindings.findChildViewById(rootView, id);
      if (rtvLogout == null) {
        break missingId;
      }

      id = R.id.switch_ai;
      SwitchCompat switchAi = ViewBindings.findChildViewById(rootView, id);
      if (switchAi == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is built only after tip_view itself was found, so TipViewBinding.bind
      // is never called with a null view from here.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.vg_account;
      LinearLayout vgAccount = ViewBindings.findChildViewById(rootView, id);
      if (vgAccount == null) {
        break missingId;
      }

      id = R.id.vg_setting_about;
      LinearLayout vgSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingAbout == null) {
        break missingId;
      }

      id = R.id.vg_setting_auto_message;
      LinearLayout vgSettingAutoMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingAutoMessage == null) {
        break missingId;
      }

      id = R.id.vg_setting_currency;
      LinearLayout vgSettingCurrency = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingCurrency == null) {
        break missingId;
      }

      id = R.id.vg_setting_notification;
      LinearLayout vgSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingNotification == null) {
        break missingId;
      }

      // All nine children are non-null here; the FrameLayout cast throws ClassCastException if
      // bind was given a root of another class.
      return new SettingActivityBinding((FrameLayout) rootView, ivNavBack, rtvLogout, switchAi,
          binding_tipView, vgAccount, vgSettingAbout, vgSettingAutoMessage, vgSettingCurrency,
          vgSettingNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
