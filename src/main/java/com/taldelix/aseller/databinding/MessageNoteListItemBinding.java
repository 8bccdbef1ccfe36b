/*
 * Holds typed references to the four required views of the message_note_list_item layout, a
 * LinearLayout root with date, note and user name labels inside a content group. inflate creates
 * the tree and passes its root to bind, which looks up each child by id, throws at the first
 * missing one, and otherwise builds an instance whose fields are all non-null.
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

public final class MessageNoteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LinearLayout vgContent;

  private MessageNoteListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTime,
      @NonNull TextView tvNote, @NonNull TextView tvUsername, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvNote = tvNote;
    this.tvUsername = tvUsername;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only provides layout params; addView does the attaching,
    // and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.message_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoteListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        // When tv_date_time is absent, id still holds its value, so that name appears in the
        // exception.
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a non-LinearLayout root throws
      // ClassCastException.
      return new MessageNoteListItemBinding((LinearLayout) rootView, tvDateTime, tvNote,
          tvUsername, vgContent);
    }
    // Converts the last id tried into its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
