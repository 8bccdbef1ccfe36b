/*
 * Gives typed, null-checked handles to the views of the store_operation_fragment layout. These
 * include a chart view, two progress bars and three included sub-layouts that are held as their
 * own bindings. inflate creates the tree and passes its root to bind. bind checks fourteen ids one
 * after another and builds the holder only when all of them are present; the first absent id ends
 * the lookup with an exception. The fields are final and public, and getRoot returns the
 * FrameLayout root.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.RoundTextView;

public final class StoreOperationFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field and type share the name AAChartView; in a type position the name means the imported
   * class, but in an expression inside this class such as AAChartView.x it means this field.
   */
  @NonNull
  public final AAChartView AAChartView;

  @NonNull
  public final FormViewBinding formViewLayout;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final PeriodHeaderLayoutBinding periodHeaderLayout;

  @NonNull
  public final RoundTextView rtvExport;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipViewBinding tipView;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvMoreProducts;

  @NonNull
  public final TextView tvProductSaleTitle;

  @NonNull
  public final TextView tvResultMsg;

  @NonNull
  public final LinearLayout vgProducts;

  /**
   * Private, so bind is its only caller and passes only views it has already found.
   */
  private StoreOperationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull FormViewBinding formViewLayout,
      @NonNull ProgressBar pb1, @NonNull ProgressBar pb2,
      @NonNull PeriodHeaderLayoutBinding periodHeaderLayout, @NonNull RoundTextView rtvExport,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipViewBinding tipView,
      @NonNull TextView tvAfter, @NonNull TextView tvBefore, @NonNull TextView tvMoreProducts,
      @NonNull TextView tvProductSaleTitle, @NonNull TextView tvResultMsg,
      @NonNull LinearLayout vgProducts) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.formViewLayout = formViewLayout;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.periodHeaderLayout = periodHeaderLayout;
    this.rtvExport = rtvExport;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipView = tipView;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvMoreProducts = tvMoreProducts;
    this.tvProductSaleTitle = tvProductSaleTitle;
    this.tvResultMsg = tvResultMsg;
    this.vgProducts = vgProducts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOperationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreOperationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent; attaching,
    // when asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_operation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOperationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // The order of the checks decides which id is reported: with pb_1 and tv_after both absent,
    // the break happens at pb_1 and tv_after is never looked up.
    missingId: {
      id = R.id.AAChartView;
      // The lookup's return type is inferred from the variable, so a view with this id but of an
      // unrelated class fails with ClassCastException here rather than giving null.
      AAChartView AAChartView = ViewBindings.findChildViewById(rootView, id);
      if (AAChartView == null) {
        break missingId;
      }

      id = R.id.form_view_layout;
      View formViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (formViewLayout == null) {
        break missingId;
      }
      // FormViewBinding.bind runs right after its view is found, so if any later id is missing,
      // the binding made here is simply discarded.
      FormViewBinding binding_formViewLayout = FormViewBinding.bind(formViewLayout);

      id = R.id.pb_1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb_2;
      ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.period_header_layout;
      View periodHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodHeaderLayout == null) {
        break missingId;
      }
      PeriodHeaderLayoutBinding binding_periodHeaderLayout = PeriodHeaderLayoutBinding.bind(periodHeaderLayout);

      id = R.id.rtv_export;
      RoundTextView rtvExport = ViewBindings.findChildViewById(rootView, id);
      if (rtvExport == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      TipViewBinding binding_tipView = TipViewBinding.bind(tipView);

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tv_more_products;
      TextView tvMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreProducts == null) {
        break missingId;
      }

      id = R.id.tv_product_sale_title;
      TextView tvProductSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_msg;
      TextView tvResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMsg == null) {
        break missingId;
      }

      id = R.id.vg_products;
      LinearLayout vgProducts = ViewBindings.findChildViewById(rootView, id);
      if (vgProducts == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position only; pb1 and pb2, and the five TextViews,
      // share types, so swapping two of them would still compile.
      return new StoreOperationFragmentBinding((FrameLayout) rootView, AAChartView,
          binding_formViewLayout, pb1, pb2, binding_periodHeaderLayout, rtvExport,
          swipeRefreshLayout, binding_tipView, tvAfter, tvBefore, tvMoreProducts, tvProductSaleTitle,
          tvResultMsg, vgProducts);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing id by
    // its resource name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception, so no binding is ever returned with one of its views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
