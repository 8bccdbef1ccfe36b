/*
 * Maps one selector_view_item layout to typed fields: a check image, a RoundTextView and a title
 * text under a LinearLayout root. bind performs the lookups and either returns a fully populated
 * binding or throws a NullPointerException carrying the resource name of the first child it could
 * not find.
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

public final class SelectorViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Typed as the project's RoundTextView; the generic findChildViewById result is cast on
   * assignment, so a view of another class under rtv_item_number raises ClassCastException in
   * bind.
   */
  @NonNull
  public final RoundTextView rtvItemNumber;

  @NonNull
  public final TextView tvItemTitle;

  private SelectorViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull RoundTextView rtvItemNumber, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.rtvItemNumber = rtvItemNumber;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so this returns the bare root even
    // when a parent is given; the optional attachment is done by addView below.
    View root = inflater.inflate(R.layout.selector_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorViewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId:
    {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.rtv_item_number;
      RoundTextView rtvItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (rtvItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new SelectorViewItemBinding((LinearLayout) rootView, ivChecked, rtvItemNumber,
          tvItemTitle);
    }
    // Labels and locals have separate namespaces, so this string may share the block's name;
    // getResourceName turns the int left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
