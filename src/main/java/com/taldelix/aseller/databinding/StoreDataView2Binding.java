/*
 * Binds the store_data_view2 layout, whose root is a LinearLayout, to nine typed child fields: two
 * image views and seven text views. The inflate methods load the layout and hand its root to bind;
 * bind can also be called on a root that was inflated elsewhere. bind looks up each child in a
 * fixed order and builds the object only when all of them are present. Otherwise it throws an
 * exception that names the first missing id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class StoreDataView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarketplace;

  @NonNull
  public final ImageView ivNail;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSubValue1;

  @NonNull
  public final TextView tvSubValue2;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Only bind calls this constructor, with every view already checked for null.
   */
  private StoreDataView2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarketplace,
      @NonNull ImageView ivNail, @NonNull TextView tvKey1, @NonNull TextView tvKey2,
      @NonNull TextView tvStoreName, @NonNull TextView tvSubValue1, @NonNull TextView tvSubValue2,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.ivMarketplace = ivMarketplace;
    this.ivNail = ivNail;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvStoreName = tvStoreName;
    this.tvSubValue1 = tvSubValue1;
    this.tvSubValue2 = tvSubValue2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDataView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDataView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than parent. parent only
    // lends the LayoutParams for that root.
    View root = inflater.inflate(R.layout.store_data_view2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDataView2Binding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so the error path after the labelled block can
    // name it.
    int id;
    missingId: {
      // This order decides which id is reported when several are missing: iv_marketplace is
      // checked first and tv_value2 last.
      id = R.id.iv_marketplace;
      ImageView ivMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketplace == null) {
        break missingId;
      }

      id = R.id.iv_nail;
      ImageView ivNail = ViewBindings.findChildViewById(rootView, id);
      if (ivNail == null) {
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

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_sub_value1;
      TextView tvSubValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubValue1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_value2;
      TextView tvSubValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubValue2 == null) {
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

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new StoreDataView2Binding((LinearLayout) rootView, ivMarketplace, ivNail, tvKey1,
          tvKey2, tvStoreName, tvSubValue1, tvSubValue2, tvValue1, tvValue2);
    }
    // Example: a root that lacks only tv_key2 passes the first three lookups and breaks with id
    // equal to R.id.tv_key2, so the message ends with a name ending in id/tv_key2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
