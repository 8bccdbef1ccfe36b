/*
 * Gives typed references to the views of the trademark_item_view layout. inflate builds the tree
 * and passes its root to bind. bind looks up each required child by id and either builds an
 * instance holding all of them or throws, naming the first id not found.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class TrademarkItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTrademark;

  @NonNull
  public final RoundTextView rtvArea;

  @NonNull
  public final RoundTextView rtvKind;

  @NonNull
  public final RoundTextView rtvTransfer;

  @NonNull
  public final TextView tvPrice;

  /**
   * Bound from R.id.tv_r_tag, so renaming that id in the layout means bind no longer finds this
   * view.
   */
  @NonNull
  public final TextView tvRTag;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind with every view already checked against null.
   */
  private TrademarkItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTrademark,
      @NonNull RoundTextView rtvArea, @NonNull RoundTextView rtvKind,
      @NonNull RoundTextView rtvTransfer, @NonNull TextView tvPrice, @NonNull TextView tvRTag,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivTrademark = ivTrademark;
    this.rtvArea = rtvArea;
    this.rtvKind = rtvKind;
    this.rtvTransfer = rtvTransfer;
    this.tvPrice = tvPrice;
    this.tvRTag = tvRTag;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrademarkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false, which lets a
   * container attach the root later itself. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static TrademarkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trademark_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrademarkItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search so that after a break it identifies the missing view.
    missingId: {
      id = R.id.iv_trademark;
      ImageView ivTrademark = ViewBindings.findChildViewById(rootView, id);
      if (ivTrademark == null) {
        break missingId;
      }

      id = R.id.rtv_area;
      RoundTextView rtvArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvArea == null) {
        break missingId;
      }

      id = R.id.rtv_kind;
      RoundTextView rtvKind = ViewBindings.findChildViewById(rootView, id);
      if (rtvKind == null) {
        break missingId;
      }

      id = R.id.rtv_transfer;
      RoundTextView rtvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rtvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_r_tag;
      TextView tvRTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRTag == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout. rtvArea, rtvKind and rtvTransfer share a type, so swapping
      // them would compile and bind the wrong views.
      return new TrademarkItemViewBinding((FrameLayout) rootView, ivTrademark, rtvArea, rtvKind,
          rtvTransfer, tvPrice, tvRTag, tvStatus);
    }
    // For example, if rtv_kind is missing, id is R.id.rtv_kind, and rtv_transfer and the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
