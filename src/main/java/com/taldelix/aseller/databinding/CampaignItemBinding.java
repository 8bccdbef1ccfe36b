/*
 * Holds typed references to the views of the campaign_item layout: a rounded bid view, a status
 * switch and four text views under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which looks up every child by id and throws on the first one absent, so a
 * returned binding has no null fields. getRoot hands back the root for the caller to place in its
 * hierarchy.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class CampaignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvBid;

  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvBidKey;

  @NonNull
  public final TextView tvCampaignTitle;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvState;

  private CampaignItemBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvBid,
      @NonNull Switch switchStatus, @NonNull TextView tvBidKey, @NonNull TextView tvCampaignTitle,
      @NonNull TextView tvOrders, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.rtvBid = rtvBid;
    this.switchStatus = switchStatus;
    this.tvBidKey = tvBidKey;
    this.tvCampaignTitle = tvCampaignTitle;
    this.tvOrders = tvOrders;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes from the XML have no container to
    // apply to, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, which is what
    // bind needs; attaching is done by hand below. With attachToParent true and parent null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.campaign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rtv_bid;
      // findChildViewById is generic, so the type check happens on this assignment: a view with id
      // rtv_bid that is not a RoundTextView throws ClassCastException instead of reaching the null
      // check.
      RoundTextView rtvBid = ViewBindings.findChildViewById(rootView, id);
      if (rtvBid == null) {
        break missingId;
      }

      id = R.id.switch_status;
      Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_bid_key;
      TextView tvBidKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBidKey == null) {
        break missingId;
      }

      id = R.id.tv_campaign_title;
      TextView tvCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignTitle == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new CampaignItemBinding((LinearLayout) rootView, rtvBid, switchStatus, tvBidKey,
          tvCampaignTitle, tvOrders, tvState);
    }
    // Reached only through a break, so id names the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
