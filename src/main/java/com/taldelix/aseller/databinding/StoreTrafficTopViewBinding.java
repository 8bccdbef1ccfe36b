/*
 * Binds the store_traffic_top_view tree: a chart view, a progress bar, and an included form layout
 * wrapped in its own TrafficFormViewBinding. inflate builds the tree and passes its root to bind.
 * bind checks the three ids in order, binds the included layout as soon as it is found, and builds
 * the instance only when all three are present. The final cast requires a LinearLayout root.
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

public final class StoreTrafficTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView AAChartView;

  /**
   * Typed as the nested binding, so the view found under form_view_layout is reached through that
   * object and is not kept here as a plain View.
   */
  @NonNull
  public final TrafficFormViewBinding formViewLayout;

  @NonNull
  public final ProgressBar pbLoadProductList;

  private StoreTrafficTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull TrafficFormViewBinding formViewLayout,
      @NonNull ProgressBar pbLoadProductList) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.formViewLayout = formViewLayout;
    this.pbLoadProductList = pbLoadProductList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTrafficTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTrafficTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root while parent still
    // supplies layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.store_traffic_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTrafficTopViewBinding bind(@NonNull View rootView) {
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
      // The nested bind may throw for its own missing ids before pb_load_product_list is checked.
      TrafficFormViewBinding binding_formViewLayout = TrafficFormViewBinding.bind(formViewLayout);

      id = R.id.pb_load_product_list;
      ProgressBar pbLoadProductList = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadProductList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // three children were found.
      return new StoreTrafficTopViewBinding((LinearLayout) rootView, AAChartView,
          binding_formViewLayout, pbLoadProductList);
    }
    // id still holds the id whose lookup returned null, because each assignment comes just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
