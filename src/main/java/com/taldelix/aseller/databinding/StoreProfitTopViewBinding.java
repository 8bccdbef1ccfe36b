/*
 * Binds the store_profit_top_view tree, which holds plain child views and two included sub-layouts
 * that become their own binding objects, so their children are reached through formViewLayout and
 * profitDetailView. bind looks up each id in turn and calls the nested bind for an included root
 * right after finding it, before moving to the next id. Any absent view, here or inside a nested
 * layout, ends in a NullPointerException that names the id.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class StoreProfitTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its type's name; inside bind, after the local of the same name is declared,
   * that simple name refers to the local.
   */
  @NonNull
  public final AAChartView AAChartView;

  @NonNull
  public final FormViewBinding formViewLayout;

  @NonNull
  public final ProgressBar pbLoadProductList;

  /**
   * Holds a binding, not a view; its fields hold the detail children, and its getRoot returns the
   * view found under profit_detail_view.
   */
  @NonNull
  public final StoreProfitDetailViewBinding profitDetailView;

  @NonNull
  public final RoundTextView rtv1;

  @NonNull
  public final RoundTextView rtv2;

  private StoreProfitTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull FormViewBinding formViewLayout,
      @NonNull ProgressBar pbLoadProductList, @NonNull StoreProfitDetailViewBinding profitDetailView,
      @NonNull RoundTextView rtv1, @NonNull RoundTextView rtv2) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.formViewLayout = formViewLayout;
    this.pbLoadProductList = pbLoadProductList;
    this.profitDetailView = profitDetailView;
    this.rtv1 = rtv1;
    this.rtv2 = rtv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreProfitTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreProfitTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this layout's root comes back, not parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.store_profit_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreProfitTopViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    missingId: {
      id = R.id.AAChartView;
      AAChartView AAChartView = ViewBindings.findChildViewById(rootView, id);
      if (AAChartView == null) {
        break missingId;
      }

      id = R.id.form_view_layout;
      View formViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (formViewLayout == null) {
        break missingId;
      }
      // FormViewBinding.bind runs before pb_load_product_list is checked, so any failure it raises
      // comes ahead of ids checked later in this method.
      FormViewBinding binding_formViewLayout = FormViewBinding.bind(formViewLayout);

      id = R.id.pb_load_product_list;
      ProgressBar pbLoadProductList = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadProductList == null) {
        break missingId;
      }

      id = R.id.profit_detail_view;
      View profitDetailView = ViewBindings.findChildViewById(rootView, id);
      if (profitDetailView == null) {
        break missingId;
      }
      // StoreProfitDetailViewBinding.bind needs this view to be a LinearLayout holding all its own
      // ids; if its tv_key10 were absent, that method would throw naming tv_key10, and rtv_1 would
      // never be checked.
      StoreProfitDetailViewBinding binding_profitDetailView = StoreProfitDetailViewBinding.bind(profitDetailView);

      id = R.id.rtv_1;
      RoundTextView rtv1 = ViewBindings.findChildViewById(rootView, id);
      if (rtv1 == null) {
        break missingId;
      }

      id = R.id.rtv_2;
      RoundTextView rtv2 = ViewBindings.findChildViewById(rootView, id);
      if (rtv2 == null) {
        break missingId;
      }

      return new StoreProfitTopViewBinding((LinearLayout) rootView, AAChartView,
          binding_formViewLayout, pbLoadProductList, binding_profitDetailView, rtv1, rtv2);
    }
    // Reached only for ids of this layout; failures inside the nested binds throw from those
    // methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
