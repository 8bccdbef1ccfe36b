/*
 * Binds the campaign_top_view layout: a LinearLayout root holding a chart view and two included
 * sub-layouts, each wrapped in its own binding. bind looks up the chart, the form container and
 * the search container by id, hands each container to the matching binding's bind, and builds the
 * instance only when every lookup succeeds.
 */
package com.taldelix.aseller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;

public final class CampaignTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView AAChartView;

  @NonNull
  public final FormSimpleScrollViewBinding layoutFormView;

  @NonNull
  public final SearchViewBinding searchView;

  private CampaignTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView AAChartView, @NonNull FormSimpleScrollViewBinding layoutFormView,
      @NonNull SearchViewBinding searchView) {
    this.rootView = rootView;
    this.AAChartView = AAChartView;
    this.layoutFormView = layoutFormView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignTopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.AAChartView;
      AAChartView AAChartView = ViewBindings.findChildViewById(rootView, id);
      if (AAChartView == null) {
        break missingId;
      }

      id = R.id.layout_form_view;
      // Looked up as a plain View because it is the root of an included layout; the nested bind
      // runs right after the null check, so any exception it throws ends this method before
      // search_view is looked up.
      View layoutFormView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormView == null) {
        break missingId;
      }
      FormSimpleScrollViewBinding binding_layoutFormView = FormSimpleScrollViewBinding.bind(layoutFormView);

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

      return new CampaignTopViewBinding((LinearLayout) rootView, AAChartView,
          binding_layoutFormView, binding_searchView);
    }
    // id still holds whichever of the three lookups returned null, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
