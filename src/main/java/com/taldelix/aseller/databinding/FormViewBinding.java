/*
 * Wraps the views of the form_view layout in one object of typed references: inflate builds the
 * layout and hands its root to bind, bind looks up 44 child views by id in a fixed order, and the
 * private constructor stores them with the root. If any id is not found, bind stops at that id and
 * throws a NullPointerException naming it, so a binding exists only when every view was found. The
 * ids form six parallel sets with the suffixes 0, 00 and 1 to 4, plus line4 and vgItemTitle4,
 * which have no partners.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.R;

public final class FormViewBinding implements ViewBinding {
  /**
   * Holds the object passed to bind, cast to LinearLayout; it is not looked up by id itself, and
   * getRoot is the only way to read it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group of fields from here on has one entry per set, 0, 00, 1, 2, 3 and 4, and set 00 is
   * looked up under its own id, separate from set 0.
   */
  @NonNull
  public final ImageView ivItemRise0;

  @NonNull
  public final ImageView ivItemRise00;

  @NonNull
  public final ImageView ivItemRise1;

  @NonNull
  public final ImageView ivItemRise2;

  @NonNull
  public final ImageView ivItemRise3;

  @NonNull
  public final ImageView ivItemRise4;

  /**
   * Typed as plain View, so bind accepts any view class under this id, while every other field
   * needs the found view to be an ImageView, TextView or LinearLayout.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvItemRise0;

  @NonNull
  public final TextView tvItemRise00;

  @NonNull
  public final TextView tvItemRise1;

  @NonNull
  public final TextView tvItemRise2;

  @NonNull
  public final TextView tvItemRise3;

  @NonNull
  public final TextView tvItemRise4;

  @NonNull
  public final TextView tvItemSubValue0;

  @NonNull
  public final TextView tvItemSubValue00;

  @NonNull
  public final TextView tvItemSubValue1;

  @NonNull
  public final TextView tvItemSubValue2;

  @NonNull
  public final TextView tvItemSubValue3;

  @NonNull
  public final TextView tvItemSubValue4;

  @NonNull
  public final TextView tvItemTitle0;

  @NonNull
  public final TextView tvItemTitle00;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvItemValue0;

  @NonNull
  public final TextView tvItemValue00;

  @NonNull
  public final TextView tvItemValue1;

  @NonNull
  public final TextView tvItemValue2;

  @NonNull
  public final TextView tvItemValue3;

  @NonNull
  public final TextView tvItemValue4;

  @NonNull
  public final LinearLayout vgItem0;

  @NonNull
  public final LinearLayout vgItem00;

  @NonNull
  public final LinearLayout vgItem1;

  @NonNull
  public final LinearLayout vgItem2;

  @NonNull
  public final LinearLayout vgItem3;

  @NonNull
  public final LinearLayout vgItem4;

  @NonNull
  public final LinearLayout vgItemRise0;

  @NonNull
  public final LinearLayout vgItemRise00;

  @NonNull
  public final LinearLayout vgItemRise1;

  @NonNull
  public final LinearLayout vgItemRise2;

  @NonNull
  public final LinearLayout vgItemRise3;

  @NonNull
  public final LinearLayout vgItemRise4;

  /**
   * Has no counterpart in sets 0, 00, 1, 2 or 3, so set 4 has one more container than the others.
   */
  @NonNull
  public final LinearLayout vgItemTitle4;

  /**
   * Private, so bind is the only path to an instance; the parameter order must match bind's return
   * statement exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FormViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemRise0,
      @NonNull ImageView ivItemRise00, @NonNull ImageView ivItemRise1,
      @NonNull ImageView ivItemRise2, @NonNull ImageView ivItemRise3,
      @NonNull ImageView ivItemRise4, @NonNull View line4, @NonNull TextView tvItemRise0,
      @NonNull TextView tvItemRise00, @NonNull TextView tvItemRise1, @NonNull TextView tvItemRise2,
      @NonNull TextView tvItemRise3, @NonNull TextView tvItemRise4,
      @NonNull TextView tvItemSubValue0, @NonNull TextView tvItemSubValue00,
      @NonNull TextView tvItemSubValue1, @NonNull TextView tvItemSubValue2,
      @NonNull TextView tvItemSubValue3, @NonNull TextView tvItemSubValue4,
      @NonNull TextView tvItemTitle0, @NonNull TextView tvItemTitle00,
      @NonNull TextView tvItemTitle1, @NonNull TextView tvItemTitle2,
      @NonNull TextView tvItemTitle3, @NonNull TextView tvItemTitle4,
      @NonNull TextView tvItemValue0, @NonNull TextView tvItemValue00,
      @NonNull TextView tvItemValue1, @NonNull TextView tvItemValue2,
      @NonNull TextView tvItemValue3, @NonNull TextView tvItemValue4,
      @NonNull LinearLayout vgItem0, @NonNull LinearLayout vgItem00, @NonNull LinearLayout vgItem1,
      @NonNull LinearLayout vgItem2, @NonNull LinearLayout vgItem3, @NonNull LinearLayout vgItem4,
      @NonNull LinearLayout vgItemRise0, @NonNull LinearLayout vgItemRise00,
      @NonNull LinearLayout vgItemRise1, @NonNull LinearLayout vgItemRise2,
      @NonNull LinearLayout vgItemRise3, @NonNull LinearLayout vgItemRise4,
      @NonNull LinearLayout vgItemTitle4) {
    // Each assignment stores one reference with no check; the non-null contract holds because bind
    // never reaches this constructor while a lookup is null.
    this.rootView = rootView;
    this.ivItemRise0 = ivItemRise0;
    this.ivItemRise00 = ivItemRise00;
    this.ivItemRise1 = ivItemRise1;
    this.ivItemRise2 = ivItemRise2;
    this.ivItemRise3 = ivItemRise3;
    this.ivItemRise4 = ivItemRise4;
    this.line4 = line4;
    this.tvItemRise0 = tvItemRise0;
    this.tvItemRise00 = tvItemRise00;
    this.tvItemRise1 = tvItemRise1;
    this.tvItemRise2 = tvItemRise2;
    this.tvItemRise3 = tvItemRise3;
    this.tvItemRise4 = tvItemRise4;
    this.tvItemSubValue0 = tvItemSubValue0;
    this.tvItemSubValue00 = tvItemSubValue00;
    this.tvItemSubValue1 = tvItemSubValue1;
    this.tvItemSubValue2 = tvItemSubValue2;
    this.tvItemSubValue3 = tvItemSubValue3;
    this.tvItemSubValue4 = tvItemSubValue4;
    this.tvItemTitle0 = tvItemTitle0;
    this.tvItemTitle00 = tvItemTitle00;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvItemValue0 = tvItemValue0;
    this.tvItemValue00 = tvItemValue00;
    this.tvItemValue1 = tvItemValue1;
    this.tvItemValue2 = tvItemValue2;
    this.tvItemValue3 = tvItemValue3;
    this.tvItemValue4 = tvItemValue4;
    this.vgItem0 = vgItem0;
    this.vgItem00 = vgItem00;
    this.vgItem1 = vgItem1;
    this.vgItem2 = vgItem2;
    this.vgItem3 = vgItem3;
    this.vgItem4 = vgItem4;
    this.vgItemRise0 = vgItemRise0;
    this.vgItemRise00 = vgItemRise00;
    this.vgItemRise1 = vgItemRise1;
    this.vgItemRise2 = vgItemRise2;
    this.vgItemRise3 = vgItemRise3;
    this.vgItemRise4 = vgItemRise4;
    this.vgItemTitle4 = vgItemTitle4;
  }

  /**
   * Returns the same root object on every call, so layout params or listeners set on it stay in
   * place for the life of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes from XML are not applied until it is added to a parent.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; the add, if asked for, is done next by hand.
    View root = inflater.inflate(R.layout.form_view, parent, false);
    // A true flag needs a non-null parent; with parent null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; the root must be a LinearLayout, and that
   * cast only runs after all 44 lookups succeed.
   */
  @NonNull
  public static FormViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A labelled block rather than a loop: each lookup either falls through to the next or breaks
    // out, and only the final return leaves the method without reaching the throw below.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed;
      // setting it after the lookup would report the wrong view.
      id = R.id.iv_item_rise0;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is cast to the declared type, so a view of another class with this id
      // throws ClassCastException here instead of giving null.
      ImageView ivItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise0 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise00;
      ImageView ivItemRise00 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise00 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise1;
      ImageView ivItemRise1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise1 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise2;
      ImageView ivItemRise2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise2 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise3;
      ImageView ivItemRise3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise3 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise4;
      ImageView ivItemRise4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise4 == null) {
        break missingId;
      }

      // Worked example: if the layout lacks line4, the six image lookups above succeed, id becomes
      // R.id.line4, the null check breaks out, and no TextView or LinearLayout below is looked up.
      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise0;
      TextView tvItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise0 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise00;
      TextView tvItemRise00 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise00 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise1;
      TextView tvItemRise1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise1 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise2;
      TextView tvItemRise2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise2 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise3;
      TextView tvItemRise3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise3 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise4;
      TextView tvItemRise4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise4 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value0;
      TextView tvItemSubValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue0 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value00;
      TextView tvItemSubValue00 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue00 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value1;
      TextView tvItemSubValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue1 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value2;
      TextView tvItemSubValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue2 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value3;
      TextView tvItemSubValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue3 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value4;
      TextView tvItemSubValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue4 == null) {
        break missingId;
      }

      id = R.id.tv_item_title0;
      TextView tvItemTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_item_title00;
      TextView tvItemTitle00 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle00 == null) {
        break missingId;
      }

      id = R.id.tv_item_title1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_item_title2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_item_title3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_item_title4;
      TextView tvItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_item_value0;
      TextView tvItemValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue0 == null) {
        break missingId;
      }

      id = R.id.tv_item_value00;
      TextView tvItemValue00 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue00 == null) {
        break missingId;
      }

      id = R.id.tv_item_value1;
      TextView tvItemValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue1 == null) {
        break missingId;
      }

      id = R.id.tv_item_value2;
      TextView tvItemValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue2 == null) {
        break missingId;
      }

      id = R.id.tv_item_value3;
      TextView tvItemValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue3 == null) {
        break missingId;
      }

      id = R.id.tv_item_value4;
      TextView tvItemValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue4 == null) {
        break missingId;
      }

      id = R.id.vg_item0;
      LinearLayout vgItem0 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem0 == null) {
        break missingId;
      }

      id = R.id.vg_item00;
      LinearLayout vgItem00 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem00 == null) {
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

      id = R.id.vg_item_rise0;
      LinearLayout vgItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise0 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise00;
      LinearLayout vgItemRise00 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise00 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise1;
      LinearLayout vgItemRise1 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise1 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise2;
      LinearLayout vgItemRise2 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise2 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise3;
      LinearLayout vgItemRise3 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise3 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise4;
      LinearLayout vgItemRise4 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise4 == null) {
        break missingId;
      }

      // Last of the 44 lookups; passing this check means every local handed to the constructor is
      // non-null.
      id = R.id.vg_item_title4;
      LinearLayout vgItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemTitle4 == null) {
        break missingId;
      }

      // Arguments follow constructor order; the cast of rootView happens only here, so a root of
      // another class fails with ClassCastException after all children were found.
      return new FormViewBinding((LinearLayout) rootView, ivItemRise0, ivItemRise00, ivItemRise1,
          ivItemRise2, ivItemRise3, ivItemRise4, line4, tvItemRise0, tvItemRise00, tvItemRise1,
          tvItemRise2, tvItemRise3, tvItemRise4, tvItemSubValue0, tvItemSubValue00, tvItemSubValue1,
          tvItemSubValue2, tvItemSubValue3, tvItemSubValue4, tvItemTitle0, tvItemTitle00,
          tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4, tvItemValue0, tvItemValue00,
          tvItemValue1, tvItemValue2, tvItemValue3, tvItemValue4, vgItem0, vgItem00, vgItem1,
          vgItem2, vgItem3, vgItem4, vgItemRise0, vgItemRise00, vgItemRise1, vgItemRise2,
          vgItemRise3, vgItemRise4, vgItemTitle4);
    }
    // getResourceName turns the int id into package:type/entry text, so a missing line4 gives a
    // name ending in id/line4 rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure show at bind time, rather than as a null dereference later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
