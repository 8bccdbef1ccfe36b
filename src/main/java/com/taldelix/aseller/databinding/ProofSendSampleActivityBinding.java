/*
 * Binds the proof_send_sample_activity layout, holding two EditText fields, three ImageViews, a
 * RoundTextView, five TextViews and an included tip view under a FrameLayout root. Instances come
 * from inflate, which builds R.layout.proof_send_sample_activity, or from bind on an existing
 * tree. bind resolves the twelve children one after another and passes them to the private
 * constructor.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class ProofSendSampleActivityBinding implements ViewBinding {
  /**
   * Root of the layout, stored with its concrete FrameLayout type so that getRoot needs no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etExpress;

  @NonNull
  public final EditText etExpressNum;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavChat;

  @NonNull
  public final RoundTextView rtvSubmit;

  /**
   * Typed binding for the included tip layout instead of its bare View.
   */
  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvContactTip;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvOrderNum;

  private ProofSendSampleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etExpress, @NonNull EditText etExpressNum, @NonNull ImageView imgView,
      @NonNull ImageView ivNavBack, @NonNull ImageView ivNavChat, @NonNull RoundTextView rtvSubmit,
      @NonNull TipViewBinding tipView, @NonNull TextView tvContactTip, @NonNull TextView tvCopy,
      @NonNull TextView tvDesc, @NonNull TextView tvNavTitle, @NonNull TextView tvOrderNum) {
    this.rootView = rootView;
    this.etExpress = etExpress;
    this.etExpressNum = etExpressNum;
    this.imgView = imgView;
    this.ivNavBack = ivNavBack;
    this.ivNavChat = ivNavChat;
    this.rtvSubmit = rtvSubmit;
    this.tipView = tipView;
    this.tvContactTip = tvContactTip;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvNavTitle = tvNavTitle;
    this.tvOrderNum = tvOrderNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofSendSampleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofSendSampleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for parent
    // while still returning the root view itself.
    View root = inflater.inflate(R.layout.proof_send_sample_activity, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is fine unless attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofSendSampleActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows field order. The first null lookup breaks out, and later views are not
    // searched.
    missingId: {
      id = R.id.et_express;
      EditText etExpress = ViewBindings.findChildViewById(rootView, id);
      if (etExpress == null) {
        break missingId;
      }

      id = R.id.et_express_num;
      EditText etExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNum == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_nav_chat;
      ImageView ivNavChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNavChat == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RoundTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Looked up as a plain View, because only its binding, not its own class, is stored.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_contact_tip;
      TextView tvContactTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTip == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ProofSendSampleActivityBinding((FrameLayout) rootView, etExpress, etExpressNum,
          imgView, ivNavBack, ivNavChat, rtvSubmit, binding_tipView, tvContactTip, tvCopy, tvDesc,
          tvNavTitle, tvOrderNum);
    }
    // Example: if img_view is missing, et_express and et_express_num were found, id equals
    // R.id.img_view, and the thrown message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
