/*
 * Binds the message_chat_item layout, whose root is a LinearLayout, to five typed child fields: a
 * CardView, a ProgressBar, two text views and an inner LinearLayout. inflate builds the view tree,
 * and bind resolves each child by id. The binding is created only if all five are found; otherwise
 * bind throws, naming the first id in its lookup order that is absent.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class MessageChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBg;

  @NonNull
  public final ProgressBar pbTranslate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Private, so construction goes through bind, which guarantees each argument is non-null.
   */
  private MessageChatItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBg,
      @NonNull ProgressBar pbTranslate, @NonNull TextView tvContent, @NonNull TextView tvFrom,
      @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.cvBg = cvBg;
    this.pbTranslate = pbTranslate;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, producing a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but keeps attach off, then adds the root only when
    // attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.message_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup in the order cv_bg, pb_translate, tv_content, tv_from,
    // vg_content. If pb_translate and tv_from are both absent, the message names pb_translate.
    missingId: {
      id = R.id.cv_bg;
      // CardView comes from androidx.cardview, so the layout must use that class under cv_bg, or
      // this assignment throws ClassCastException.
      CardView cvBg = ViewBindings.findChildViewById(rootView, id);
      if (cvBg == null) {
        break missingId;
      }

      id = R.id.pb_translate;
      ProgressBar pbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pbTranslate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Runs only once all five views are found; the root must be a LinearLayout to pass the cast.
      return new MessageChatItemBinding((LinearLayout) rootView, cvBg, pbTranslate, tvContent,
          tvFrom, vgContent);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
