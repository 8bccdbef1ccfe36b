/*
 * Holds direct references to the eight child views of the my_recycler_footer layout, so callers do
 * not have to look each one up by id again. Both inflate overloads end in bind. Bind resolves
 * every required id under the root. Only when all of them are present does it build an instance
 * whose fields then never change. The root itself is reached through getRoot, as the ViewBinding
 * interface requires.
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

public final class MyRecyclerFooterBinding implements ViewBinding {
  /**
   * Stays private and is exposed only through getRoot; its LinearLayout type comes from the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvNetworkErrAction;

  @NonNull
  public final TextView tvTap;

  /**
   * The four LinearLayout groups are held side by side; nothing in this class shows, hides or
   * switches between them.
   */
  @NonNull
  public final LinearLayout vgEmpty;

  @NonNull
  public final LinearLayout vgEnd;

  @NonNull
  public final LinearLayout vgLoading;

  @NonNull
  public final LinearLayout vgNetworkErr;

  private MyRecyclerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyAction, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvNetworkErrAction, @NonNull TextView tvTap,
      @NonNull LinearLayout vgEmpty, @NonNull LinearLayout vgEnd, @NonNull LinearLayout vgLoading,
      @NonNull LinearLayout vgNetworkErr) {
    this.rootView = rootView;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvNetworkErrAction = tvNetworkErrAction;
    this.tvTap = tvTap;
    this.vgEmpty = vgEmpty;
    this.vgEnd = vgEnd;
    this.vgLoading = vgLoading;
    this.vgNetworkErr = vgNetworkErr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent's layout params apply to
    // the root. It also keeps the returned view as this layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.my_recycler_footer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRecyclerFooterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Any break below skips the return and lands on the throw after the block. At that point id
    // still holds the id whose lookup failed, which is why id is reassigned before each lookup.
    missingId: {
      id = R.id.tv_empty_action;
      // The lookup result is cast to the declared TextView type on assignment, so a view of
      // another type at this id throws ClassCastException here.
      TextView tvEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_network_err_action;
      TextView tvNetworkErrAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkErrAction == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.vg_empty;
      LinearLayout vgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vgEmpty == null) {
        break missingId;
      }

      id = R.id.vg_end;
      LinearLayout vgEnd = ViewBindings.findChildViewById(rootView, id);
      if (vgEnd == null) {
        break missingId;
      }

      id = R.id.vg_loading;
      LinearLayout vgLoading = ViewBindings.findChildViewById(rootView, id);
      if (vgLoading == null) {
        break missingId;
      }

      id = R.id.vg_network_err;
      LinearLayout vgNetworkErr = ViewBindings.findChildViewById(rootView, id);
      if (vgNetworkErr == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast assumes the layout's top view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new MyRecyclerFooterBinding((LinearLayout) rootView, tvEmptyAction, tvEmptyMessage,
          tvNetworkErrAction, tvTap, vgEmpty, vgEnd, vgLoading, vgNetworkErr);
    }
    // Turns the numeric id back into its package:type/entry name. For example, if both tv_tap and
    // vg_end are missing, the message ends in ":id/tv_tap" because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
