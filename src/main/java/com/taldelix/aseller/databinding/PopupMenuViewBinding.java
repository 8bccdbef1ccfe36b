/*
 * Gives typed access to the views of the popup_menu_view layout. inflate builds the view tree and
 * passes it to bind. bind finds the title text and the header and contents containers below the
 * root, and stores them with the root in one holder whose fields never change. bind can also be
 * called on a tree inflated elsewhere, and it throws if any required child is absent.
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

public final class PopupMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final LinearLayout vgContains;

  @NonNull
  public final LinearLayout vgHeader;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for it, because
   * the child lookup only searches below the root and would never return the root itself.
   */
  @NonNull
  public final LinearLayout vgSelf;

  private PopupMenuViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMenuTitle,
      @NonNull LinearLayout vgContains, @NonNull LinearLayout vgHeader,
      @NonNull LinearLayout vgSelf) {
    this.rootView = rootView;
    this.tvMenuTitle = tvMenuTitle;
    this.vgContains = vgContains;
    this.vgHeader = vgHeader;
    this.vgSelf = vgSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout parameters, and
    // makes the inflater return the new root instead of the parent. The root is then added by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried. The
    // exception therefore names the first missing view in the order title, contents, header, and
    // reaching the return means all three were found.
    missingId: {
      id = R.id.tv_menu_title;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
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

      LinearLayout vgSelf = (LinearLayout) rootView;

      return new PopupMenuViewBinding((LinearLayout) rootView, tvMenuTitle, vgContains, vgHeader,
          vgSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
