/*
 * Gives an activity typed, non-null references to the views of the message_detail_activity layout,
 * so it reads fields instead of searching the view tree. inflate builds the layout and passes its
 * root to bind. bind looks up 18 ids under that root, turns the tip_view subtree into a
 * TipViewBinding, and either returns a fully populated instance or throws naming the first id it
 * could not find. The fields are final and set once by the private constructor, and getRoot
 * returns the FrameLayout that bind received.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MessageDetailActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextClock tcDateTime;

  /**
   * Held as a TipViewBinding rather than the raw View found under tip_view; bind builds it from
   * that view before construction.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final LinearLayout vgFile;

  @NonNull
  public final FlexboxLayout vgFileList;

  @NonNull
  public final LinearLayout vgOrder;

  /**
   * Required alongside tvMsgContent: bind fails if either id is absent, so neither can be dropped
   * from the layout even when only one is shown.
   */
  @NonNull
  public final WebView wvMsgContent;

  /**
   * Reached only from bind, after every lookup has returned a view, so no argument is null when it
   * runs.
   */
  private MessageDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivNavBack, @NonNull ImageView ivReply, @NonNull ImageView ivTranslate,
      @NonNull TextClock tcDateTime, @NonNull TipViewBinding tipView, @NonNull TextView tvFrom,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle, @NonNull TextView tvOrderId,
      @NonNull TextView tvPageTitle, @NonNull TextView tvTime, @NonNull TextView tvTimezone,
      @NonNull TextView tvTo, @NonNull LinearLayout vgFile, @NonNull FlexboxLayout vgFileList,
      @NonNull LinearLayout vgOrder, @NonNull WebView wvMsgContent) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivNavBack = ivNavBack;
    this.ivReply = ivReply;
    this.ivTranslate = ivTranslate;
    this.tcDateTime = tcDateTime;
    this.tipView = tipView;
    this.tvFrom = tvFrom;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvOrderId = tvOrderId;
    this.tvPageTitle = tvPageTitle;
    this.tvTime = tvTime;
    this.tvTimezone = tvTimezone;
    this.tvTo = tvTo;
    this.vgFile = vgFile;
    this.vgFileList = vgFileList;
    this.vgOrder = vgOrder;
    this.wvMsgContent = wvMsgContent;
  }

  /**
   * Returns the exact view given to bind; after inflate this is the inflated layout's top-level
   * view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root rather than the parent; the parent,
    // if any, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.message_detail_activity, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every required id; a wrong root type fails the cast
   * at construction, and a missing id fails with a NullPointerException.
   */
  @NonNull
  public static MessageDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return below and lands on the throw, with id still holding the lookup that
    // failed; the label shares its name with a later local, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tc_date_time;
      TextClock tcDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tcDateTime == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding needs its type.
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.vg_file;
      LinearLayout vgFile = ViewBindings.findChildViewById(rootView, id);
      if (vgFile == null) {
        break missingId;
      }

      id = R.id.vg_file_list;
      FlexboxLayout vgFileList = ViewBindings.findChildViewById(rootView, id);
      if (vgFileList == null) {
        break missingId;
      }

      id = R.id.vg_order;
      LinearLayout vgOrder = ViewBindings.findChildViewById(rootView, id);
      if (vgOrder == null) {
        break missingId;
      }

      id = R.id.wv_msg_content;
      WebView wvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (wvMsgContent == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; lookups run alphabetically by id, so when
      // several views are missing only the alphabetically first is reported.
      return new MessageDetailActivityBinding((FrameLayout) rootView, ivDelete, ivNavBack, ivReply,
          ivTranslate, tcDateTime, binding_tipView, tvFrom, tvMsgContent, tvMsgTitle, tvOrderId,
          tvPageTitle, tvTime, tvTimezone, tvTo, vgFile, vgFileList, vgOrder, wvMsgContent);
    }
    // Turns the failing id into its full resource name, e.g. a missing tv_from yields a message
    // ending in the package name followed by ":id/tv_from".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
