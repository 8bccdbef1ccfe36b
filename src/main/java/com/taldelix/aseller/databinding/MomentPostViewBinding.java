/*
 * Wraps an inflated moment_post_view layout, whose root is a FrameLayout, and exposes typed fields
 * for its content EditText, nine numbered image views, a back image, two RoundTextViews and a
 * TextView. Instances come only from bind, called directly or through either inflate overload.
 * bind either finds every required view or throws, so no field of a returned binding is null.
 * Callers keep the binding and reach the whole layout through getRoot.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class MomentPostViewBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; bind casts the root to this class, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundTextView rtvInsertTopic;

  @NonNull
  public final RoundTextView rtvPost;

  @NonNull
  public final TextView tvAdvertise;

  /**
   * Only bind calls this, after every lookup has succeeded, and it stores the references as given.
   */
  private MomentPostViewBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView iv9,
      @NonNull ImageView ivBack, @NonNull RoundTextView rtvInsertTopic,
      @NonNull RoundTextView rtvPost, @NonNull TextView tvAdvertise) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivBack = ivBack;
    this.rtvInsertTopic = rtvInsertTopic;
    this.rtvPost = rtvPost;
    this.tvAdvertise = tvAdvertise;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout root rather than the parent,
    // while parent still supplies LayoutParams. The view is added afterwards only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.moment_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPostViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. The first view not found breaks out of this block
    // with that id still set, which skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches only below rootView, so an id carried by the root itself is not
      // matched.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rtv_insert_topic;
      RoundTextView rtvInsertTopic = ViewBindings.findChildViewById(rootView, id);
      if (rtvInsertTopic == null) {
        break missingId;
      }

      id = R.id.rtv_post;
      RoundTextView rtvPost = ViewBindings.findChildViewById(rootView, id);
      if (rtvPost == null) {
        break missingId;
      }

      id = R.id.tv_advertise;
      TextView tvAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertise == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new MomentPostViewBinding((FrameLayout) rootView, etContent, iv1, iv2, iv3, iv4, iv5,
          iv6, iv7, iv8, iv9, ivBack, rtvInsertTopic, rtvPost, tvAdvertise);
    }
    // Turns the failing numeric id into its resource name for the message. A layout that lacks a
    // required view therefore fails at bind time with a NullPointerException naming that id,
    // instead of on first use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
