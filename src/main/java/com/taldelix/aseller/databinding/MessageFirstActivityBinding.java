/*
 * Holds typed references to the views of the message_first_activity layout, whose root is a
 * FrameLayout holding a reply card and editor, back and send controls, a date clock, text labels
 * and a nested tip view. Instances come only from inflate or bind: inflate builds the view tree
 * and hands its root to bind, which finds each required child by id and throws as soon as one is
 * absent. Every field is final and non-null afterwards, so callers need no null checks.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MessageFirstActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvReply;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Exposed as its own binding rather than a plain View, so the tip view's children are reached
   * through it.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final LinearLayout vgReplyContent;

  @NonNull
  public final LinearLayout vgSendBg;

  private MessageFirstActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvReply,
      @NonNull EditText etReply, @NonNull ImageView ivNavBack, @NonNull TextClock tcDateTime,
      @NonNull TipViewBinding tipView, @NonNull TextView tvOriginal, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSend, @NonNull TextView tvTimezone,
      @NonNull LinearLayout vgReplyContent, @NonNull LinearLayout vgSendBg) {
    this.rootView = rootView;
    this.cvReply = cvReply;
    this.etReply = etReply;
    this.ivNavBack = ivNavBack;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvOriginal = tvOriginal;
    this.tvPageTitle = tvPageTitle;
    this.tvSend = tvSend;
    this.tvTimezone = tvTimezone;
    this.vgReplyContent = vgReplyContent;
    this.vgSendBg = vgSendBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFirstActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container; the caller must place it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFirstActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the parent only supplies
    // layout params and the root is attached by the explicit addView. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_first_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFirstActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view; for example, if tv_send
      // is missing after cv_reply through tv_page_title were found, id still holds R.id.tv_send
      // when control leaves the block.
      id = R.id.cv_reply;
      CardView cvReply = ViewBindings.findChildViewById(rootView, id);
      if (cvReply == null) {
        break missingId;
      }

      id = R.id.et_reply;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups run.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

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

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.vg_reply_content;
      LinearLayout vgReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (vgReplyContent == null) {
        break missingId;
      }

      id = R.id.vg_send_bg;
      LinearLayout vgSendBg = ViewBindings.findChildViewById(rootView, id);
      if (vgSendBg == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds and throws ClassCastException if the root
      // is not a FrameLayout.
      return new MessageFirstActivityBinding((FrameLayout) rootView, cvReply, etReply, ivNavBack,
          tcDateTime, binding_tipView, tvOriginal, tvPageTitle, tvSend, tvTimezone,
          vgReplyContent, vgSendBg);
    }
    // Reached only through a break; the id becomes its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
