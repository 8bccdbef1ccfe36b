/*
 * Binds the views of the traffic_form_view layout to typed fields: eight TextViews and four
 * LinearLayout groups under a LinearLayout root. inflate turns the layout into a view tree and
 * passes its root to bind. bind finds the twelve children by id in a fixed order and hands them to
 * the private constructor, so every instance has all fields set. Calling bind directly on an
 * already inflated view skips inflation but applies the same checks.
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

public final class TrafficFormViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind fills it by casting its argument, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue11;

  @NonNull
  public final TextView tvValue12;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue21;

  @NonNull
  public final TextView tvValue22;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final LinearLayout vgItem1;

  @NonNull
  public final LinearLayout vgItem2;

  @NonNull
  public final LinearLayout vgItem3;

  @NonNull
  public final LinearLayout vgItem4;

  private TrafficFormViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValue1,
      @NonNull TextView tvValue11, @NonNull TextView tvValue12, @NonNull TextView tvValue2,
      @NonNull TextView tvValue21, @NonNull TextView tvValue22, @NonNull TextView tvValue3,
      @NonNull TextView tvValue4, @NonNull LinearLayout vgItem1, @NonNull LinearLayout vgItem2,
      @NonNull LinearLayout vgItem3, @NonNull LinearLayout vgItem4) {
    this.rootView = rootView;
    this.tvValue1 = tvValue1;
    this.tvValue11 = tvValue11;
    this.tvValue12 = tvValue12;
    this.tvValue2 = tvValue2;
    this.tvValue21 = tvValue21;
    this.tvValue22 = tvValue22;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.vgItem1 = vgItem1;
    this.vgItem2 = vgItem2;
    this.vgItem3 = vgItem3;
    this.vgItem4 = vgItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached tree, with no parent and no attach, so the caller must add getRoot
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout's root, not the parent, which is
    // what bind needs. The parent still supplies layout params, and a true attachToParent requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.traffic_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficFormViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so at the break it holds the first absent view's id. If
    // tv_value2 is the first one missing, tv_value1, tv_value1_1 and tv_value1_2 are found, then
    // the message reports tv_value2.
    missingId: {
      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value1_1;
      TextView tvValue11 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue11 == null) {
        break missingId;
      }

      id = R.id.tv_value1_2;
      TextView tvValue12 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue12 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value2_1;
      TextView tvValue21 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue21 == null) {
        break missingId;
      }

      id = R.id.tv_value2_2;
      TextView tvValue22 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue22 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.vg_item1;
      LinearLayout vgItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem1 == null) {
        break missingId;
      }

      id = R.id.vg_item2;
      LinearLayout vgItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem2 == null) {
        break missingId;
      }

      id = R.id.vg_item3;
      LinearLayout vgItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem3 == null) {
        break missingId;
      }

      id = R.id.vg_item4;
      LinearLayout vgItem4 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem4 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because eight neighbouring
      // parameters are all TextView and a swap would still compile. All twelve views are non-null
      // at this point.
      return new TrafficFormViewBinding((LinearLayout) rootView, tvValue1, tvValue11, tvValue12,
          tvValue2, tvValue21, tvValue22, tvValue3, tvValue4, vgItem1, vgItem2, vgItem3, vgItem4);
    }
    // getResourceName returns the id's full name in package:type/entry form, which is appended to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
