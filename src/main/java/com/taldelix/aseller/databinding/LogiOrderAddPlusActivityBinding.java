/*
 * Binds logi_order_add_plus_activity to typed fields under a FrameLayout root, including an
 * EditText, two RoundTextView instances, two LinearLayouts and a nested TipViewBinding for the
 * tip_view view. inflate creates the tree and calls bind. bind finds each child by id in a fixed
 * order, passes tip_view to TipViewBinding.bind, and returns a holder only when every lookup
 * succeeds. A missing view stops the lookups and becomes a NullPointerException naming its
 * resource id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taldelix.aseller.common.RoundTextView;

public final class LogiOrderAddPlusActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RoundTextView rtvSend;

  @NonNull
  public final RoundTextView rtvUpload;

  /**
   * Holds the binding that TipViewBinding.bind built from the tip_view view, not the view itself.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by its own id from the root, separately from vgAddInfoContainer; the shown code sets
   * no relation between the two.
   */
  @NonNull
  public final LinearLayout vgAddInfo;

  @NonNull
  public final LinearLayout vgAddInfoContainer;

  private LogiOrderAddPlusActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivNavBack, @NonNull RoundTextView rtvSend,
      @NonNull RoundTextView rtvUpload, @NonNull TipViewBinding tipView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgAddInfo, @NonNull LinearLayout vgAddInfoContainer) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivNavBack = ivNavBack;
    this.rtvSend = rtvSend;
    this.rtvUpload = rtvUpload;
    this.tipView = tipView;
    this.tvTitle = tvTitle;
    this.vgAddInfo = vgAddInfo;
    this.vgAddInfoContainer = vgAddInfoContainer;
  }

  /**
   * Returns the root View that bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiOrderAddPlusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderAddPlusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The root is added by hand below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.logi_order_add_plus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiOrderAddPlusActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // For example, if et_content and iv_nav_back exist but rtv_send does not, the block is left
      // with id equal to R.id.rtv_send, and rtv_upload is never checked.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.rtv_send;
      RoundTextView rtvSend = ViewBindings.findChildViewById(rootView, id);
      if (rtvSend == null) {
        break missingId;
      }

      id = R.id.rtv_upload;
      RoundTextView rtvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpload == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // Runs between the tip_view and tv_title lookups, so an exception from the nested bind is
      // thrown before tv_title, vg_add_info and vg_add_info_container are checked.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_add_info;
      LinearLayout vgAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAddInfo == null) {
        break missingId;
      }

      id = R.id.vg_add_info_container;
      LinearLayout vgAddInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgAddInfoContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here after every lookup has succeeded.
      return new LogiOrderAddPlusActivityBinding((FrameLayout) rootView, etContent, ivNavBack,
          rtvSend, rtvUpload, binding_tipView, tvTitle, vgAddInfo, vgAddInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
