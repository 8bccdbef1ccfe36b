/*
 * Binds a header view layout that combines an AAChartView, a nested form layout, a progress bar
 * and a text view. inflate creates the views and passes the root to bind. bind locates each child
 * by ID and wraps the layout_form_view subtree in a FormScrollViewBinding before building the
 * holder. Any missing child stops the process with an exception naming its ID.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;

public final class StoreAdsTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView AAChartView;

  /**
   * A nested binding for the layout_form_view subtree, so its children are reached through that
   * binding's fields.
   */
  @NonNull
  public final FormScrollViewBinding layoutFormView;

  @NonNull
  public final ProgressBar pbLoadProductList;

  @NonNull
  public final TextView tvRunning;

  /**
   * Private; bind constructs instances only after every child is found.
   */
  private StoreAdsTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull FormScrollViewBinding layoutFormView,
      @NonNull ProgressBar pbLoadProductList, @NonNull TextView tvRunning) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.layoutFormView = layoutFormView;
    this.pbLoadProductList = pbLoadProductList;
    this.tvRunning = tvRunning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAdsTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreAdsTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root for bind instead of the parent.
    View root = inflater.inflate(R.layout.store_ads_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreAdsTopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break leaves it at the first child not found.
    missingId: {
      id = R.id.AAChartView;
      AAChartView AAChartView = ViewBindings.findChildViewById(rootView, id);
      if (AAChartView == null) {
        break missingId;
      }

      id = R.id.layout_form_view;
      View layoutFormView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormView == null) {
        break missingId;
      }
      // Runs only once layout_form_view is known to exist, and its result replaces the raw view in
      // the binding.
      FormScrollViewBinding binding_layoutFormView = FormScrollViewBinding.bind(layoutFormView);

      id = R.id.pb_load_product_list;
      ProgressBar pbLoadProductList = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadProductList == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new StoreAdsTopViewBinding((LinearLayout) rootView, AAChartView,
          binding_layoutFormView, pbLoadProductList, tvRunning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
