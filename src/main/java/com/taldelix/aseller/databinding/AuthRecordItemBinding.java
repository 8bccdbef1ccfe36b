/*
 * Binds the auth_record_item layout, a FrameLayout with four text views for content, error, status
 * and time. bind resolves them in that order and either returns the holder or throws a
 * NullPointerException naming the first absent ID. Both inflate overloads delegate to bind after
 * inflating without attaching.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class AuthRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWhen;

  /**
   * All four view parameters are TextViews, so the argument order in bind's final call is the only
   * thing keeping each field on the right view. A swap would compile silently.
   */
  private AuthRecordItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvError, @NonNull TextView tvStatus, @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvStatus = tvStatus;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens via addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with tv_status absent, tv_content and tv_error are found, id stays on
    // tv_status, and tv_when is never looked up before the exception is thrown.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      return new AuthRecordItemBinding((FrameLayout) rootView, tvContent, tvError, tvStatus,
          tvWhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
