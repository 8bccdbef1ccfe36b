/*
 * Binds the campain_modify_view layout, whose LinearLayout root carries an editable bid field, a
 * rounded suggested-bid view, a bid label, a title, and nine numbered key and value text views.
 * inflate builds the tree and passes it to bind, which resolves all 22 children in a fixed order
 * and throws on the first absent one, so a returned instance never holds a null field. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class CampainModifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBid;

  @NonNull
  public final RoundTextView rtvSuggested;

  @NonNull
  public final TextView tvBidKey;

  @NonNull
  public final TextView tvCampaignTitle;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvKey3;

  @NonNull
  public final TextView tvKey4;

  @NonNull
  public final TextView tvKey5;

  @NonNull
  public final TextView tvKey6;

  @NonNull
  public final TextView tvKey7;

  @NonNull
  public final TextView tvKey8;

  @NonNull
  public final TextView tvKey9;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  @NonNull
  public final TextView tvValue7;

  @NonNull
  public final TextView tvValue8;

  @NonNull
  public final TextView tvValue9;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * argument order in bind must match this list exactly: 20 of the parameters share the TextView
   * type, so a swapped pair would still compile and silently bind the wrong views.
   */
  private CampainModifyViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etBid,
      @NonNull RoundTextView rtvSuggested, @NonNull TextView tvBidKey,
      @NonNull TextView tvCampaignTitle, @NonNull TextView tvKey1, @NonNull TextView tvKey2,
      @NonNull TextView tvKey3, @NonNull TextView tvKey4, @NonNull TextView tvKey5,
      @NonNull TextView tvKey6, @NonNull TextView tvKey7, @NonNull TextView tvKey8,
      @NonNull TextView tvKey9, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5,
      @NonNull TextView tvValue6, @NonNull TextView tvValue7, @NonNull TextView tvValue8,
      @NonNull TextView tvValue9) {
    this.rootView = rootView;
    this.etBid = etBid;
    this.rtvSuggested = rtvSuggested;
    this.tvBidKey = tvBidKey;
    this.tvCampaignTitle = tvCampaignTitle;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvKey6 = tvKey6;
    this.tvKey7 = tvKey7;
    this.tvKey8 = tvKey8;
    this.tvKey9 = tvKey9;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
    this.tvValue8 = tvValue8;
    this.tvValue9 = tvValue9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampainModifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampainModifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attachToRoot is false; the call
    // therefore returns this layout's root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.campain_modify_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, after inflation
      // has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampainModifyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order: bid field, suggested view, label, title, then all keys, then
      // all values. Because id is set before each search, a layout missing both tv_key3 and
      // tv_value3 reports only tv_key3, the earlier of the two, and no later id is searched.
      id = R.id.et_bid;
      // The assignment checks the type: a view with id et_bid that is not an EditText throws
      // ClassCastException, not the missing-view exception.
      EditText etBid = ViewBindings.findChildViewById(rootView, id);
      if (etBid == null) {
        break missingId;
      }

      id = R.id.rtv_suggested;
      RoundTextView rtvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rtvSuggested == null) {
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

      id = R.id.tv_key1;
      TextView tvKey1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tv_key2;
      TextView tvKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tv_key3;
      TextView tvKey3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey3 == null) {
        break missingId;
      }

      id = R.id.tv_key4;
      TextView tvKey4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey4 == null) {
        break missingId;
      }

      id = R.id.tv_key5;
      TextView tvKey5 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey5 == null) {
        break missingId;
      }

      id = R.id.tv_key6;
      TextView tvKey6 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey6 == null) {
        break missingId;
      }

      id = R.id.tv_key7;
      TextView tvKey7 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey7 == null) {
        break missingId;
      }

      id = R.id.tv_key8;
      TextView tvKey8 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey8 == null) {
        break missingId;
      }

      id = R.id.tv_key9;
      TextView tvKey9 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey9 == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tv_value5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tv_value6;
      TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      id = R.id.tv_value7;
      TextView tvValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue7 == null) {
        break missingId;
      }

      id = R.id.tv_value8;
      TextView tvValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue8 == null) {
        break missingId;
      }

      id = R.id.tv_value9;
      TextView tvValue9 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue9 == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException only
      // after all 22 lookups succeed.
      return new CampainModifyViewBinding((LinearLayout) rootView, etBid, rtvSuggested, tvBidKey,
          tvCampaignTitle, tvKey1, tvKey2, tvKey3, tvKey4, tvKey5, tvKey6, tvKey7, tvKey8, tvKey9,
          tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6, tvValue7, tvValue8, tvValue9);
    }
    // id here names the first failing lookup; getResourceName renders it as package:type/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
