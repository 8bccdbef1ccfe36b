/*
 * Gives typed access to the two text views of the text_view layout, whose root is a LinearLayout.
 * Either inflate overload hands the inflated tree to bind, which requires tv_sub_text and then
 * tv_text before building the instance, so both fields are always non-null.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvText;

  private TextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubText,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to it below, and only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides the message: with both ids absent, the exception names tv_sub_text,
    // because the break happens before tv_text is tried.
    missingId: {
      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a LinearLayout gives
      // ClassCastException instead of the missing-id message.
      return new TextViewBinding((LinearLayout) rootView, tvSubText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
