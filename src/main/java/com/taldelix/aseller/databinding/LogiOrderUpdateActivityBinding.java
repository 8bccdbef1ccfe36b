/*
 * Binds the order-update screen's layout to typed references. inflate builds the view tree from
 * R.layout.logi_order_update_activity and hands its root to bind. bind looks up every required
 * view by id, in a fixed order, and passes them all to the private constructor. It stops at the
 * first view that is absent and turns that id into a resource name for the exception message. Two
 * included sub-layouts are wrapped in their own bindings, so their inner views are reached through
 * layoutSimpleView and tipView rather than through fields here. An instance exists only after
 * every lookup has succeeded, so callers can use all fields without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

/**
 * Holds one final reference per looked-up view. Nothing is reassigned after construction, so a
 * binding always reflects the tree it was bound to.
 */
public final class LogiOrderUpdateActivityBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the given root to FrameLayout, so a layout whose
   * top element is another type fails with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv0;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final EditText etFbaId;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final EditText etPickNum;

  @NonNull
  public final ImageView ivNavBack;

  /**
   * A nested binding, not a view. The included layout's root is found by id and wrapped, so its
   * inner views are reached as fields of layoutSimpleView.
   */
  @NonNull
  public final LogiOrderSimpleViewBinding layoutSimpleView;

  @NonNull
  public final RoundTextView rtvArrivalDate;

  @NonNull
  public final RoundTextView rtvPickService;

  @NonNull
  public final RoundTextView rtvStartDate;

  /**
   * rtvUpdate0 to rtvUpdate6 are seven separate views, each looked up under its own id. They are
   * not held in an array, so code that walks them by index must name each field.
   */
  @NonNull
  public final RoundTextView rtvUpdate0;

  @NonNull
  public final RoundTextView rtvUpdate1;

  @NonNull
  public final RoundTextView rtvUpdate2;

  @NonNull
  public final RoundTextView rtvUpdate3;

  @NonNull
  public final RoundTextView rtvUpdate4;

  @NonNull
  public final RoundTextView rtvUpdate5;

  @NonNull
  public final RoundTextView rtvUpdate6;

  @NonNull
  public final TipViewBinding tipView;

  /**
   * tvNode0 to tvNode5 and vgStep0 to vgStep5 are two sets of six fields with the same suffixes, 0
   * to 5, each bound to its own id.
   */
  @NonNull
  public final TextView tvNode0;

  @NonNull
  public final TextView tvNode1;

  @NonNull
  public final TextView tvNode2;

  @NonNull
  public final TextView tvNode3;

  @NonNull
  public final TextView tvNode4;

  @NonNull
  public final TextView tvNode5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgStep0;

  @NonNull
  public final LinearLayout vgStep1;

  @NonNull
  public final LinearLayout vgStep2;

  @NonNull
  public final LinearLayout vgStep3;

  @NonNull
  public final LinearLayout vgStep4;

  @NonNull
  public final LinearLayout vgStep5;

  /**
   * Private, so bind is the only way to get an instance. It only stores what bind found and does
   * no checks of its own, relying on bind having rejected any null.
   */
  private LogiOrderUpdateActivityBinding(@NonNull FrameLayout rootView, @NonNull CardView cv0,
      @NonNull EditText etCustom, @NonNull EditText etFbaId, @NonNull EditText etInfo,
      @NonNull EditText etPickNum, @NonNull ImageView ivNavBack,
      @NonNull LogiOrderSimpleViewBinding layoutSimpleView, @NonNull RoundTextView rtvArrivalDate,
      @NonNull RoundTextView rtvPickService, @NonNull RoundTextView rtvStartDate,
      @NonNull RoundTextView rtvUpdate0, @NonNull RoundTextView rtvUpdate1,
      @NonNull RoundTextView rtvUpdate2, @NonNull RoundTextView rtvUpdate3,
      @NonNull RoundTextView rtvUpdate4, @NonNull RoundTextView rtvUpdate5,
      @NonNull RoundTextView rtvUpdate6, @NonNull TipViewBinding tipView, @NonNull TextView tvNode0,
      @NonNull TextView tvNode1, @NonNull TextView tvNode2, @NonNull TextView tvNode3,
      @NonNull TextView tvNode4, @NonNull TextView tvNode5, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgStep0, @NonNull LinearLayout vgStep1, @NonNull LinearLayout vgStep2,
      @NonNull LinearLayout vgStep3, @NonNull LinearLayout vgStep4, @NonNull LinearLayout vgStep5) {
    this.rootView = rootView;
    this.cv0 = cv0;
    this.etCustom = etCustom;
    this.etFbaId = etFbaId;
    this.etInfo = etInfo;
    this.etPickNum = etPickNum;
    this.ivNavBack = ivNavBack;
    this.layoutSimpleView = layoutSimpleView;
    this.rtvArrivalDate = rtvArrivalDate;
    this.rtvPickService = rtvPickService;
    this.rtvStartDate = rtvStartDate;
    this.rtvUpdate0 = rtvUpdate0;
    this.rtvUpdate1 = rtvUpdate1;
    this.rtvUpdate2 = rtvUpdate2;
    this.rtvUpdate3 = rtvUpdate3;
    this.rtvUpdate4 = rtvUpdate4;
    this.rtvUpdate5 = rtvUpdate5;
    this.rtvUpdate6 = rtvUpdate6;
    this.tipView = tipView;
    this.tvNode0 = tvNode0;
    this.tvNode1 = tvNode1;
    this.tvNode2 = tvNode2;
    this.tvNode3 = tvNode3;
    this.tvNode4 = tvNode4;
    this.tvNode5 = tvNode5;
    this.tvTitle = tvTitle;
    this.vgStep0 = vgStep0;
    this.vgStep1 = vgStep1;
    this.vgStep2 = vgStep2;
    this.vgStep3 = vgStep3;
    this.vgStep4 = vgStep4;
    this.vgStep5 = vgStep5;
  }

  /**
   * Returns the FrameLayout passed to bind, typed more narrowly than the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * applied. Use the three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static LogiOrderUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiOrderUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attach
    // stays false because inflating with attach true would return the parent instead of the new
    // root, which bind needs.
    View root = inflater.inflate(R.layout.logi_order_update_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiOrderUpdateActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed check jump straight to the error path below while id
    // still holds the id that failed. The block cannot be left any other way, because its last
    // statement returns.
    missingId: {
      // Example: if cv0 is found but et_custom is not, id is R.id.et_custom when the break runs.
      // The message then names et_custom, and no later id is looked up.
      id = R.id.cv0;
      CardView cv0 = ViewBindings.findChildViewById(rootView, id);
      if (cv0 == null) {
        break missingId;
      }

      id = R.id.et_custom;
      EditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      id = R.id.et_fba_id;
      EditText etFbaId = ViewBindings.findChildViewById(rootView, id);
      if (etFbaId == null) {
        break missingId;
      }

      id = R.id.et_info;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.et_pick_num;
      EditText etPickNum = ViewBindings.findChildViewById(rootView, id);
      if (etPickNum == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      // The include is first checked as a plain View and only then wrapped by its own binding
      // class. A missing include is therefore reported as layout_simple_view.
      id = R.id.layout_simple_view;
      View layoutSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleView == null) {
        break missingId;
      }
      LogiOrderSimpleViewBinding binding_layoutSimpleView = LogiOrderSimpleViewBinding.bind(layoutSimpleView);

      id = R.id.rtv_arrival_date;
      RoundTextView rtvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (rtvArrivalDate == null) {
        break missingId;
      }

      id = R.id.rtv_pick_service;
      RoundTextView rtvPickService = ViewBindings.findChildViewById(rootView, id);
      if (rtvPickService == null) {
        break missingId;
      }

      id = R.id.rtv_start_date;
      RoundTextView rtvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (rtvStartDate == null) {
        break missingId;
      }

      id = R.id.rtv_update0;
      RoundTextView rtvUpdate0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate0 == null) {
        break missingId;
      }

      id = R.id.rtv_update1;
      RoundTextView rtvUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate1 == null) {
        break missingId;
      }

      id = R.id.rtv_update2;
      RoundTextView rtvUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate2 == null) {
        break missingId;
      }

      id = R.id.rtv_update3;
      RoundTextView rtvUpdate3 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate3 == null) {
        break missingId;
      }

      id = R.id.rtv_update4;
      RoundTextView rtvUpdate4 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate4 == null) {
        break missingId;
      }

      id = R.id.rtv_update5;
      RoundTextView rtvUpdate5 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate5 == null) {
        break missingId;
      }

      id = R.id.rtv_update6;
      RoundTextView rtvUpdate6 = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpdate6 == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // tipView follows the same two steps: a null check on the found View, then wrapping it in
      // TipViewBinding.
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_node0;
      TextView tvNode0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode0 == null) {
        break missingId;
      }

      id = R.id.tv_node1;
      TextView tvNode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode1 == null) {
        break missingId;
      }

      id = R.id.tv_node2;
      TextView tvNode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode2 == null) {
        break missingId;
      }

      id = R.id.tv_node3;
      TextView tvNode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode3 == null) {
        break missingId;
      }

      id = R.id.tv_node4;
      TextView tvNode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode4 == null) {
        break missingId;
      }

      id = R.id.tv_node5;
      TextView tvNode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode5 == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported; for example,
      // et_info is named before tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_step0;
      LinearLayout vgStep0 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep0 == null) {
        break missingId;
      }

      id = R.id.vg_step1;
      LinearLayout vgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep1 == null) {
        break missingId;
      }

      id = R.id.vg_step2;
      LinearLayout vgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep2 == null) {
        break missingId;
      }

      id = R.id.vg_step3;
      LinearLayout vgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep3 == null) {
        break missingId;
      }

      id = R.id.vg_step4;
      LinearLayout vgStep4 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep4 == null) {
        break missingId;
      }

      id = R.id.vg_step5;
      LinearLayout vgStep5 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep5 == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has passed. The nested bindings,
      // not the raw included views, are what get stored.
      return new LogiOrderUpdateActivityBinding((FrameLayout) rootView, cv0, etCustom, etFbaId,
          etInfo, etPickNum, ivNavBack, binding_layoutSimpleView, rtvArrivalDate, rtvPickService,
          rtvStartDate, rtvUpdate0, rtvUpdate1, rtvUpdate2, rtvUpdate3, rtvUpdate4, rtvUpdate5,
          rtvUpdate6, binding_tipView, tvNode0, tvNode1, tvNode2, tvNode3, tvNode4, tvNode5, tvTitle,
          vgStep0, vgStep1, vgStep2, vgStep3, vgStep4, vgStep5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException instead if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind and inflate never receive a
    // partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
