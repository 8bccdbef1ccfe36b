/*
 * Binds the nine numbered item slots, 0 to 8, of the form_scroll_view layout to typed fields, so
 * callers reach them without their own findViewById calls. Each slot has a LinearLayout container,
 * title, value and sub value TextViews, and a further LinearLayout together with an ImageView and
 * a TextView that share its rise name. A caller gets an instance from inflate, which inflates the
 * layout and passes it to bind, or calls bind directly on a view already inflated from that
 * layout. bind looks up every slot view, stops at the first one that is missing, and hands them
 * all to the private constructor, and after that the fields never change.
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

public final class FormScrollViewBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. Because bind casts the view it is given to
   * LinearLayout, the layout's root must be a LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same index number runs through all seven field groups, so index n in each group belongs to
   * slot n, as with ivItemRise2, tvItemTitle2 and vgItem2.
   */
  @NonNull
  public final ImageView ivItemRise0;

  /**
   * Each field of this group is found by the id iv_item_rise plus its index, and likewise for the
   * other groups, whose ids are the field names in lower case with underscores.
   */
  @NonNull
  public final ImageView ivItemRise1;

  @NonNull
  public final ImageView ivItemRise2;

  @NonNull
  public final ImageView ivItemRise3;

  @NonNull
  public final ImageView ivItemRise4;

  @NonNull
  public final ImageView ivItemRise5;

  @NonNull
  public final ImageView ivItemRise6;

  @NonNull
  public final ImageView ivItemRise7;

  @NonNull
  public final ImageView ivItemRise8;

  /**
   * TextViews of the rise kind, one for each slot, found by the ids tv_item_rise0 to
   * tv_item_rise8.
   */
  @NonNull
  public final TextView tvItemRise0;

  @NonNull
  public final TextView tvItemRise1;

  @NonNull
  public final TextView tvItemRise2;

  @NonNull
  public final TextView tvItemRise3;

  @NonNull
  public final TextView tvItemRise4;

  @NonNull
  public final TextView tvItemRise5;

  @NonNull
  public final TextView tvItemRise6;

  @NonNull
  public final TextView tvItemRise7;

  @NonNull
  public final TextView tvItemRise8;

  /**
   * Sub value TextViews, one for each slot, looked up after the rise texts and before the titles.
   */
  @NonNull
  public final TextView tvItemSubValue0;

  @NonNull
  public final TextView tvItemSubValue1;

  @NonNull
  public final TextView tvItemSubValue2;

  @NonNull
  public final TextView tvItemSubValue3;

  @NonNull
  public final TextView tvItemSubValue4;

  @NonNull
  public final TextView tvItemSubValue5;

  @NonNull
  public final TextView tvItemSubValue6;

  @NonNull
  public final TextView tvItemSubValue7;

  @NonNull
  public final TextView tvItemSubValue8;

  /**
   * Title TextViews of slots 0 to 8.
   */
  @NonNull
  public final TextView tvItemTitle0;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvItemTitle5;

  @NonNull
  public final TextView tvItemTitle6;

  @NonNull
  public final TextView tvItemTitle7;

  @NonNull
  public final TextView tvItemTitle8;

  /**
   * Value TextViews of slots 0 to 8, the last of the TextView groups in lookup order.
   */
  @NonNull
  public final TextView tvItemValue0;

  @NonNull
  public final TextView tvItemValue1;

  @NonNull
  public final TextView tvItemValue2;

  @NonNull
  public final TextView tvItemValue3;

  @NonNull
  public final TextView tvItemValue4;

  @NonNull
  public final TextView tvItemValue5;

  @NonNull
  public final TextView tvItemValue6;

  @NonNull
  public final TextView tvItemValue7;

  @NonNull
  public final TextView tvItemValue8;

  /**
   * Container LinearLayouts of slots 0 to 8.
   */
  @NonNull
  public final LinearLayout vgItem0;

  @NonNull
  public final LinearLayout vgItem1;

  @NonNull
  public final LinearLayout vgItem2;

  @NonNull
  public final LinearLayout vgItem3;

  @NonNull
  public final LinearLayout vgItem4;

  @NonNull
  public final LinearLayout vgItem5;

  @NonNull
  public final LinearLayout vgItem6;

  @NonNull
  public final LinearLayout vgItem7;

  @NonNull
  public final LinearLayout vgItem8;

  /**
   * LinearLayouts of the rise kind, one for each slot, which are the last views bind looks up.
   */
  @NonNull
  public final LinearLayout vgItemRise0;

  @NonNull
  public final LinearLayout vgItemRise1;

  @NonNull
  public final LinearLayout vgItemRise2;

  @NonNull
  public final LinearLayout vgItemRise3;

  @NonNull
  public final LinearLayout vgItemRise4;

  @NonNull
  public final LinearLayout vgItemRise5;

  @NonNull
  public final LinearLayout vgItemRise6;

  @NonNull
  public final LinearLayout vgItemRise7;

  @NonNull
  public final LinearLayout vgItemRise8;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * all 63 views exist. The parameters come in the order of bind's lookups, sorted by id name, and
   * any change to one list must be matched in the other.
   */
  private FormScrollViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemRise0,
      @NonNull ImageView ivItemRise1, @NonNull ImageView ivItemRise2,
      @NonNull ImageView ivItemRise3, @NonNull ImageView ivItemRise4,
      @NonNull ImageView ivItemRise5, @NonNull ImageView ivItemRise6,
      @NonNull ImageView ivItemRise7, @NonNull ImageView ivItemRise8, @NonNull TextView tvItemRise0,
      @NonNull TextView tvItemRise1, @NonNull TextView tvItemRise2, @NonNull TextView tvItemRise3,
      @NonNull TextView tvItemRise4, @NonNull TextView tvItemRise5, @NonNull TextView tvItemRise6,
      @NonNull TextView tvItemRise7, @NonNull TextView tvItemRise8,
      @NonNull TextView tvItemSubValue0, @NonNull TextView tvItemSubValue1,
      @NonNull TextView tvItemSubValue2, @NonNull TextView tvItemSubValue3,
      @NonNull TextView tvItemSubValue4, @NonNull TextView tvItemSubValue5,
      @NonNull TextView tvItemSubValue6, @NonNull TextView tvItemSubValue7,
      @NonNull TextView tvItemSubValue8, @NonNull TextView tvItemTitle0,
      @NonNull TextView tvItemTitle1, @NonNull TextView tvItemTitle2,
      @NonNull TextView tvItemTitle3, @NonNull TextView tvItemTitle4,
      @NonNull TextView tvItemTitle5, @NonNull TextView tvItemTitle6,
      @NonNull TextView tvItemTitle7, @NonNull TextView tvItemTitle8,
      @NonNull TextView tvItemValue0, @NonNull TextView tvItemValue1,
      @NonNull TextView tvItemValue2, @NonNull TextView tvItemValue3,
      @NonNull TextView tvItemValue4, @NonNull TextView tvItemValue5,
      @NonNull TextView tvItemValue6, @NonNull TextView tvItemValue7,
      @NonNull TextView tvItemValue8, @NonNull LinearLayout vgItem0, @NonNull LinearLayout vgItem1,
      @NonNull LinearLayout vgItem2, @NonNull LinearLayout vgItem3, @NonNull LinearLayout vgItem4,
      @NonNull LinearLayout vgItem5, @NonNull LinearLayout vgItem6, @NonNull LinearLayout vgItem7,
      @NonNull LinearLayout vgItem8, @NonNull LinearLayout vgItemRise0,
      @NonNull LinearLayout vgItemRise1, @NonNull LinearLayout vgItemRise2,
      @NonNull LinearLayout vgItemRise3, @NonNull LinearLayout vgItemRise4,
      @NonNull LinearLayout vgItemRise5, @NonNull LinearLayout vgItemRise6,
      @NonNull LinearLayout vgItemRise7, @NonNull LinearLayout vgItemRise8) {
    // Plain stores with no checks: the NonNull annotations are only a contract, and bind's lookups
    // are what make it hold.
    this.rootView = rootView;
    this.ivItemRise0 = ivItemRise0;
    this.ivItemRise1 = ivItemRise1;
    this.ivItemRise2 = ivItemRise2;
    this.ivItemRise3 = ivItemRise3;
    this.ivItemRise4 = ivItemRise4;
    this.ivItemRise5 = ivItemRise5;
    this.ivItemRise6 = ivItemRise6;
    this.ivItemRise7 = ivItemRise7;
    this.ivItemRise8 = ivItemRise8;
    this.tvItemRise0 = tvItemRise0;
    this.tvItemRise1 = tvItemRise1;
    this.tvItemRise2 = tvItemRise2;
    this.tvItemRise3 = tvItemRise3;
    this.tvItemRise4 = tvItemRise4;
    this.tvItemRise5 = tvItemRise5;
    this.tvItemRise6 = tvItemRise6;
    this.tvItemRise7 = tvItemRise7;
    this.tvItemRise8 = tvItemRise8;
    this.tvItemSubValue0 = tvItemSubValue0;
    this.tvItemSubValue1 = tvItemSubValue1;
    this.tvItemSubValue2 = tvItemSubValue2;
    this.tvItemSubValue3 = tvItemSubValue3;
    this.tvItemSubValue4 = tvItemSubValue4;
    this.tvItemSubValue5 = tvItemSubValue5;
    this.tvItemSubValue6 = tvItemSubValue6;
    this.tvItemSubValue7 = tvItemSubValue7;
    this.tvItemSubValue8 = tvItemSubValue8;
    this.tvItemTitle0 = tvItemTitle0;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvItemTitle5 = tvItemTitle5;
    this.tvItemTitle6 = tvItemTitle6;
    this.tvItemTitle7 = tvItemTitle7;
    this.tvItemTitle8 = tvItemTitle8;
    this.tvItemValue0 = tvItemValue0;
    this.tvItemValue1 = tvItemValue1;
    this.tvItemValue2 = tvItemValue2;
    this.tvItemValue3 = tvItemValue3;
    this.tvItemValue4 = tvItemValue4;
    this.tvItemValue5 = tvItemValue5;
    this.tvItemValue6 = tvItemValue6;
    this.tvItemValue7 = tvItemValue7;
    this.tvItemValue8 = tvItemValue8;
    this.vgItem0 = vgItem0;
    this.vgItem1 = vgItem1;
    this.vgItem2 = vgItem2;
    this.vgItem3 = vgItem3;
    this.vgItem4 = vgItem4;
    this.vgItem5 = vgItem5;
    this.vgItem6 = vgItem6;
    this.vgItem7 = vgItem7;
    this.vgItem8 = vgItem8;
    this.vgItemRise0 = vgItemRise0;
    this.vgItemRise1 = vgItemRise1;
    this.vgItemRise2 = vgItemRise2;
    this.vgItemRise3 = vgItemRise3;
    this.vgItemRise4 = vgItemRise4;
    this.vgItemRise5 = vgItemRise5;
    this.vgItemRise6 = vgItemRise6;
    this.vgItemRise7 = vgItemRise7;
    this.vgItemRise8 = vgItemRise8;
  }

  /**
   * Returns the view that was inflated or passed to bind, and never the parent it may have been
   * added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot to a hierarchy or set it as content.
   */
  @NonNull
  public static FormScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly to add the
   * new view.
   */
  @NonNull
  public static FormScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // LayoutInflater would return the parent, not the new view, if it attached the view itself,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.form_scroll_view, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so root stays the layout's top view and bind
      // receives the right view.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate throws too instead of returning a partly bound
    // object.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 63 ids with the expected types.
   */
  @NonNull
  public static FormScrollViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out of it, skips the constructor call, and falls
    // through to the error code below, which gives all 63 checks one exit path.
    missingId: {
      // Lookups run in a fixed order, and the first missing view ends the search, so the error
      // message names only that one view even when several are absent.
      id = R.id.iv_item_rise0;
      // findChildViewById searches below rootView but never matches rootView itself. If the view
      // with this id has another type, the generic cast throws ClassCastException instead of
      // breaking out to the error message.
      ImageView ivItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise0 == null) {
        break missingId;
      }

      // Each check from here on repeats the same three steps: record the id, look the view up, and
      // break out if it is null.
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

      id = R.id.iv_item_rise5;
      ImageView ivItemRise5 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise5 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise6;
      ImageView ivItemRise6 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise6 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise7;
      ImageView ivItemRise7 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise7 == null) {
        break missingId;
      }

      id = R.id.iv_item_rise8;
      ImageView ivItemRise8 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRise8 == null) {
        break missingId;
      }

      // With the images found, the lookups move on to the rise TextViews, still in index order.
      id = R.id.tv_item_rise0;
      TextView tvItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise0 == null) {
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

      id = R.id.tv_item_rise5;
      TextView tvItemRise5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise5 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise6;
      TextView tvItemRise6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise6 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise7;
      TextView tvItemRise7 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise7 == null) {
        break missingId;
      }

      id = R.id.tv_item_rise8;
      TextView tvItemRise8 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRise8 == null) {
        break missingId;
      }

      // The sub value TextViews come next, the third group in the constructor's order.
      id = R.id.tv_item_sub_value0;
      TextView tvItemSubValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue0 == null) {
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

      id = R.id.tv_item_sub_value5;
      TextView tvItemSubValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue5 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value6;
      TextView tvItemSubValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue6 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value7;
      TextView tvItemSubValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue7 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_value8;
      TextView tvItemSubValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubValue8 == null) {
        break missingId;
      }

      // The title TextViews follow, and their order matches the tvItemTitle parameters of the
      // constructor.
      id = R.id.tv_item_title0;
      TextView tvItemTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle0 == null) {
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

      id = R.id.tv_item_title5;
      TextView tvItemTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_item_title6;
      TextView tvItemTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_item_title7;
      TextView tvItemTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_item_title8;
      TextView tvItemTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle8 == null) {
        break missingId;
      }

      // The value TextViews are looked up last among the TextView groups.
      id = R.id.tv_item_value0;
      TextView tvItemValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue0 == null) {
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

      id = R.id.tv_item_value5;
      TextView tvItemValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue5 == null) {
        break missingId;
      }

      id = R.id.tv_item_value6;
      TextView tvItemValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue6 == null) {
        break missingId;
      }

      id = R.id.tv_item_value7;
      TextView tvItemValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue7 == null) {
        break missingId;
      }

      id = R.id.tv_item_value8;
      TextView tvItemValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue8 == null) {
        break missingId;
      }

      // The slot containers come next, each a LinearLayout.
      id = R.id.vg_item0;
      LinearLayout vgItem0 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem0 == null) {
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

      id = R.id.vg_item5;
      LinearLayout vgItem5 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem5 == null) {
        break missingId;
      }

      id = R.id.vg_item6;
      LinearLayout vgItem6 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem6 == null) {
        break missingId;
      }

      id = R.id.vg_item7;
      LinearLayout vgItem7 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem7 == null) {
        break missingId;
      }

      id = R.id.vg_item8;
      LinearLayout vgItem8 = ViewBindings.findChildViewById(rootView, id);
      if (vgItem8 == null) {
        break missingId;
      }

      // The rise LinearLayouts of the slots are the final group, and after the check for index 8
      // every view is known to exist.
      id = R.id.vg_item_rise0;
      LinearLayout vgItemRise0 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise0 == null) {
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

      id = R.id.vg_item_rise5;
      LinearLayout vgItemRise5 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise5 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise6;
      LinearLayout vgItemRise6 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise6 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise7;
      LinearLayout vgItemRise7 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise7 == null) {
        break missingId;
      }

      id = R.id.vg_item_rise8;
      LinearLayout vgItemRise8 = ViewBindings.findChildViewById(rootView, id);
      if (vgItemRise8 == null) {
        break missingId;
      }

      // Reached only when all 63 lookups succeed. rootView is cast to LinearLayout here, so a root
      // of another type throws at this cast, even though every child view was found.
      return new FormScrollViewBinding((LinearLayout) rootView, ivItemRise0, ivItemRise1,
          ivItemRise2, ivItemRise3, ivItemRise4, ivItemRise5, ivItemRise6, ivItemRise7, ivItemRise8,
          tvItemRise0, tvItemRise1, tvItemRise2, tvItemRise3, tvItemRise4, tvItemRise5, tvItemRise6,
          tvItemRise7, tvItemRise8, tvItemSubValue0, tvItemSubValue1, tvItemSubValue2,
          tvItemSubValue3, tvItemSubValue4, tvItemSubValue5, tvItemSubValue6, tvItemSubValue7,
          tvItemSubValue8, tvItemTitle0, tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4,
          tvItemTitle5, tvItemTitle6, tvItemTitle7, tvItemTitle8, tvItemValue0, tvItemValue1,
          tvItemValue2, tvItemValue3, tvItemValue4, tvItemValue5, tvItemValue6, tvItemValue7,
          tvItemValue8, vgItem0, vgItem1, vgItem2, vgItem3, vgItem4, vgItem5, vgItem6, vgItem7,
          vgItem8, vgItemRise0, vgItemRise1, vgItemRise2, vgItemRise3, vgItemRise4, vgItemRise5,
          vgItemRise6, vgItemRise7, vgItemRise8);
    }
    // Turns the id recorded before the break into its full resource name, in the
    // package:type/entry form, which ends in id/vg_item5 when the vg_item5 view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Every lookup failure ends here with a NullPointerException that carries the missing view's
    // name, and both inflate and bind pass it on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
