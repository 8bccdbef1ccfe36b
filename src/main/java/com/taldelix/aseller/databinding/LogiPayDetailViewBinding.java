/*
 * Binds the pay-detail layout to typed references. inflate builds R.layout.logi_pay_detail_view
 * and passes its root to bind, which finds each required view by id in a fixed order and builds
 * the binding only if all are present. vgItem1 and vgItem3 are included layouts, each wrapped in a
 * ThreeValueItemViewBinding, so their inner views are reached through those bindings. A missing
 * view ends bind with an exception naming its resource.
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
import com.taldelix.aseller.common.RoundTextView;

public final class LogiPayDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvConfirm;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final LinearLayout vgContainer0;

  @NonNull
  public final LinearLayout vgContainer1;

  /**
   * vgItem1 and vgItem3 share one binding type but wrap different included views, each found under
   * its own id.
   */
  @NonNull
  public final ThreeValueItemViewBinding vgItem1;

  @NonNull
  public final ThreeValueItemViewBinding vgItem3;

  private LogiPayDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvConfirm, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull LinearLayout vgContainer0,
      @NonNull LinearLayout vgContainer1, @NonNull ThreeValueItemViewBinding vgItem1,
      @NonNull ThreeValueItemViewBinding vgItem3) {
    this.rootView = rootView;
    this.rtvConfirm = rtvConfirm;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.vgContainer0 = vgContainer0;
    this.vgContainer1 = vgContainer1;
    this.vgItem1 = vgItem1;
    this.vgItem3 = vgItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiPayDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiPayDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind receives the new root and not the
    // parent.
    View root = inflater.inflate(R.layout.logi_pay_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiPayDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On the first null lookup, control jumps past the return to the error path, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.rtv_confirm;
      RoundTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.vg_container0;
      LinearLayout vgContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer0 == null) {
        break missingId;
      }

      id = R.id.vg_container1;
      LinearLayout vgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer1 == null) {
        break missingId;
      }

      // The include is checked as a plain View first, so its absence is reported as vg_item1
      // before any inner binding is built.
      id = R.id.vg_item1;
      View vgItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem1 == null) {
        break missingId;
      }
      ThreeValueItemViewBinding binding_vgItem1 = ThreeValueItemViewBinding.bind(vgItem1);

      id = R.id.vg_item3;
      View vgItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem3 == null) {
        break missingId;
      }
      ThreeValueItemViewBinding binding_vgItem3 = ThreeValueItemViewBinding.bind(vgItem3);

      // The root must be a LinearLayout. A different root type fails this cast, and only after all
      // lookups have passed.
      return new LogiPayDetailViewBinding((LinearLayout) rootView, rtvConfirm, tvValue1, tvValue2,
          tvValue3, vgContainer0, vgContainer1, binding_vgItem1, binding_vgItem3);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
