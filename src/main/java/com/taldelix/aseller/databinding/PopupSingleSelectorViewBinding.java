/*
 * Wraps the popup_single_selector_view layout in a holder with fixed fields for its title text,
 * header container and contents container. inflate builds the tree, adds it to the parent only on
 * request, and always finishes in bind. bind resolves each child by ID below the given root and
 * fails on the first one it cannot find.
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

public final class PopupSingleSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContains;

  @NonNull
  public final LinearLayout vgHeader;

  private PopupSingleSelectorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgContains,
      @NonNull LinearLayout vgHeader) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgContains = vgContains;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSingleSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSingleSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is done separately so that the
    // returned view is the new root, and a true attachToParent requires a parent.
    View root = inflater.inflate(R.layout.popup_single_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSingleSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_title, vg_contains, vg_header. The first one that returns null
    // ends the block, and id is left pointing at that view for the error message.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_contains;
      LinearLayout vgContains = ViewBindings.findChildViewById(rootView, id);
      if (vgContains == null) {
        break missingId;
      }

      id = R.id.vg_header;
      LinearLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-ID message. A root that
      // is not a ViewGroup has no children to search, so tv_title is reported missing first.
      return new PopupSingleSelectorViewBinding((LinearLayout) rootView, tvTitle, vgContains,
          vgHeader);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so a
    // missing header gives a message ending in id/vg_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
