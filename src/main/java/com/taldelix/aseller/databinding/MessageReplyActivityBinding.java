/*
 * Holds typed references to the views of the message_reply_activity layout, a FrameLayout root
 * with two text inputs, a row of image buttons for formatting, translation and sending, labels, an
 * order group, a WebView and a nested tip view. inflate builds the tree and passes the root to
 * bind, which fetches each required child by id in a fixed order and throws at the first absent
 * one. Only the static factories can create an instance, since the constructor is private, and
 * every field is final and non-null once it exists.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MessageReplyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etReplyTitle;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivInsert;

  @NonNull
  public final ImageView ivItalics;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivUnderline;

  /**
   * A binding of its own, so the tip view's inner views are reached through it rather than by
   * further lookups.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvGpt;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final LinearLayout vgOrder;

  @NonNull
  public final WebView wvOriginal;

  /**
   * Called only from bind, after all fifteen child lookups have returned non-null views.
   */
  private MessageReplyActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput,
      @NonNull EditText etReplyTitle, @NonNull ImageView ivBold, @NonNull ImageView ivInsert,
      @NonNull ImageView ivItalics, @NonNull ImageView ivNavBack, @NonNull ImageView ivSend,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivUnderline,
      @NonNull TipViewBinding tipView, @NonNull TextView tvGpt, @NonNull TextView tvOriginal,
      @NonNull TextView tvPageTitle, @NonNull LinearLayout vgOrder, @NonNull WebView wvOriginal) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etReplyTitle = etReplyTitle;
    this.ivBold = ivBold;
    this.ivInsert = ivInsert;
    this.ivItalics = ivItalics;
    this.ivNavBack = ivNavBack;
    this.ivSend = ivSend;
    this.ivTranslate = ivTranslate;
    this.ivUnderline = ivUnderline;
    this.tipView = tipView;
    this.tvGpt = tvGpt;
    this.tvOriginal = tvOriginal;
    this.tvPageTitle = tvPageTitle;
    this.vgOrder = vgOrder;
    this.wvOriginal = wvOriginal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the parent supplies only layout params
    // and the explicit addView attaches the root. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_reply_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReplyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first absent view and id keeps that view's id; for example, if
      // wv_original, the last of fifteen, is missing, the fourteen before it are found, the tip
      // view binding is already built, and the error names wv_original.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_reply_title;
      EditText etReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (etReplyTitle == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_insert;
      ImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      id = R.id.iv_italics;
      ImageView ivItalics = ViewBindings.findChildViewById(rootView, id);
      if (ivItalics == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The tip view is wrapped in its binding immediately, before the remaining lookups.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_gpt;
      TextView tvGpt = ViewBindings.findChildViewById(rootView, id);
      if (tvGpt == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.vg_order;
      LinearLayout vgOrder = ViewBindings.findChildViewById(rootView, id);
      if (vgOrder == null) {
        break missingId;
      }

      id = R.id.wv_original;
      WebView wvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (wvOriginal == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds and throws ClassCastException if the
      // root is not a FrameLayout.
      return new MessageReplyActivityBinding((FrameLayout) rootView, etInput, etReplyTitle, ivBold,
          ivInsert, ivItalics, ivNavBack, ivSend, ivTranslate, ivUnderline, binding_tipView, tvGpt,
          tvOriginal, tvPageTitle, vgOrder, wvOriginal);
    }
    // Reached only by a break; the id is turned into its package:id/entry resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
