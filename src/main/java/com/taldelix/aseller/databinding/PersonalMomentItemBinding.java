/*
 * Gives typed, final references to the six child views of the personal_moment_item layout and to
 * its LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks the ids in a fixed order and builds an instance only when all are found; otherwise it
 * names the first missing id in a NullPointerException.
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

public final class PersonalMomentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOnlyContent;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private; bind is the only caller and has null-checked each view first.
   */
  private PersonalMomentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoment,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvNum,
      @NonNull TextView tvOnlyContent, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.ivMoment = ivMoment;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNum = tvNum;
    this.tvOnlyContent = tvOnlyContent;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, not parent; parent is passed
    // only so the root's layout params fit it.
    View root = inflater.inflate(R.layout.personal_moment_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_num is missing, iv_moment, tv_content and tv_date are found first, id holds
   * R.id.tv_num at the break, and tv_only_content and vg_content are never looked up.
   */
  @NonNull
  public static PersonalMomentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_moment;
      ImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_only_content;
      TextView tvOnlyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyContent == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PersonalMomentItemBinding((LinearLayout) rootView, ivMoment, tvContent, tvDate,
          tvNum, tvOnlyContent, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
