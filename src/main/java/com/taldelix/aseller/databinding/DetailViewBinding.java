/*
 * Gives typed access to the detail_view layout: an image, a RoundTextView, a title and a
 * LinearLayout named vg_detail_items, all under a LinearLayout root. The inflate overloads inflate
 * the layout and call bind. bind finds the four children in declaration order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first one missing.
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
import com.taldelix.aseller.common.RoundTextView;

public final class DetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final RoundTextView rtvType;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Typed as LinearLayout because bind reads vg_detail_items into a LinearLayout variable; a view
   * of another type under that id fails with a ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout vgDetailItems;

  private DetailViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetail,
      @NonNull RoundTextView rtvType, @NonNull TextView tvDetailTitle,
      @NonNull LinearLayout vgDetailItems) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.rtvType = rtvType;
    this.tvDetailTitle = tvDetailTitle;
    this.vgDetailItems = vgDetailItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, and a null
    // parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.rtv_type;
      RoundTextView rtvType = ViewBindings.findChildViewById(rootView, id);
      if (rtvType == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.vg_detail_items;
      LinearLayout vgDetailItems = ViewBindings.findChildViewById(rootView, id);
      if (vgDetailItems == null) {
        break missingId;
      }

      // Needs the inflated root to be a LinearLayout for the cast to succeed.
      return new DetailViewBinding((LinearLayout) rootView, ivDetail, rtvType, tvDetailTitle,
          vgDetailItems);
    }
    // Example: with iv_detail and rtv_type found but tv_detail_title absent, id holds
    // R.id.tv_detail_title, and vg_detail_items is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
