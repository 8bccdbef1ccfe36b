/*
 * Binds the profile_fragment layout to typed fields for its avatar, edit icon, clock, account and
 * plan texts, and a nested tip view. inflate creates the view tree from that layout and passes its
 * root to bind. bind looks up each child by id and stops at the first one missing. Only when all
 * are found does it call the private constructor with the root cast to FrameLayout.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldelix.aseller.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextClock tcDateTime;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDue;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout vgDue;

  @NonNull
  public final LinearLayout vgPlan;

  private ProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAccount, @NonNull TextView tvDue, @NonNull TextView tvPlan,
      @NonNull TextView tvSince, @NonNull TextView tvTimezone, @NonNull TextView tvVersion,
      @NonNull LinearLayout vgDue, @NonNull LinearLayout vgPlan) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvAccount = tvAccount;
    this.tvDue = tvDue;
    this.tvPlan = tvPlan;
    this.tvSince = tvSince;
    this.tvTimezone = tvTimezone;
    this.tvVersion = tvVersion;
    this.vgDue = vgDue;
    this.vgPlan = vgPlan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attachment is left to the explicit
    // addView below, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the missing view there.
    // For example, if iv_avatar and iv_edit are found but tc_date_time is absent, id ends as
    // R.id.tc_date_time.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = rootView.findViewById(id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }
      // Wraps the found tip view in its own binding before the lookups that follow it continue.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_due;
      TextView tvDue = rootView.findViewById(id);
      if (tvDue == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = rootView.findViewById(id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = rootView.findViewById(id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vg_due;
      LinearLayout vgDue = rootView.findViewById(id);
      if (vgDue == null) {
        break missingId;
      }

      id = R.id.vg_plan;
      LinearLayout vgPlan = rootView.findViewById(id);
      if (vgPlan == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ProfileFragmentBinding((FrameLayout) rootView, ivAvatar, ivEdit, tcDateTime,
          binding_tipView, tvAccount, tvDue, tvPlan, tvSince, tvTimezone, tvVersion, vgDue, vgPlan);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
