/*
 * Binds the teammate dialog screen, a FrameLayout holding two CardViews, an EditText, an
 * ImageView, two ProgressBars, four TextViews, a LinearLayout and a FlexboxLayout. bind resolves
 * all twelve child views by ID in one pass and stops at the first one missing, so once an instance
 * exists every field holds a found view. Callers inflate or bind once, then work through the
 * fields; getRoot gives the FrameLayout to show as the dialog's content.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.google.android.flexbox.FlexboxLayout;

public final class TeammateDialogActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cv_save is looked up before cv_selector, so when both are absent the error names cv_save.
   */
  @NonNull
  public final CardView cvSave;

  @NonNull
  public final CardView cvSelector;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ProgressBar pbDelete;

  @NonNull
  public final ProgressBar pbSave;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * A FlexboxLayout from the flexbox library. bind only locates it and adds no children, so it
   * holds whatever the layout file declares until callers change it.
   */
  @NonNull
  public final FlexboxLayout vgStoreItems;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as the fields.
   */
  private TeammateDialogActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSave,
      @NonNull CardView cvSelector, @NonNull EditText etEmail, @NonNull ImageView ivRemove,
      @NonNull ProgressBar pbDelete, @NonNull ProgressBar pbSave, @NonNull TextView tvChoose,
      @NonNull TextView tvMsg, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgContent, @NonNull FlexboxLayout vgStoreItems) {
    this.rootView = rootView;
    this.cvSave = cvSave;
    this.cvSelector = cvSelector;
    this.etEmail = etEmail;
    this.ivRemove = ivRemove;
    this.pbDelete = pbDelete;
    this.pbSave = pbSave;
    this.tvChoose = tvChoose;
    this.tvMsg = tvMsg;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgStoreItems = vgStoreItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeammateDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeammateDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.teammate_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeammateDialogActivityBinding bind(@NonNull View rootView) {
    // Twelve lookups follow, each setting id first. Their order decides which ID is reported when
    // several views are missing.
    int id;
    missingId: {
      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cv_selector;
      CardView cvSelector = ViewBindings.findChildViewById(rootView, id);
      if (cvSelector == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.pb_delete;
      ProgressBar pbDelete = ViewBindings.findChildViewById(rootView, id);
      if (pbDelete == null) {
        break missingId;
      }

      id = R.id.pb_save;
      ProgressBar pbSave = ViewBindings.findChildViewById(rootView, id);
      if (pbSave == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_content;
      // vg_content must be a descendant of the root, not the root itself, because the lookup
      // searches under rootView.
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_store_items;
      FlexboxLayout vgStoreItems = ViewBindings.findChildViewById(rootView, id);
      if (vgStoreItems == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. tvChoose, tvMsg, tvSave and
      // tvTitle are all TextViews, so swapping any of them would still compile and bind the wrong
      // views.
      return new TeammateDialogActivityBinding((FrameLayout) rootView, cvSave, cvSelector, etEmail,
          ivRemove, pbDelete, pbSave, tvChoose, tvMsg, tvSave, tvTitle, vgContent, vgStoreItems);
    }
    // For example, a layout lacking pb_save passes the first five checks, sets id to R.id.pb_save,
    // breaks, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
