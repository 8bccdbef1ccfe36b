/*
 * Binds the sales dashboard layout and hands every user action to a presenter, which writes back
 * into the public views. The presenter is created at the end of onCreateView, after all views are
 * looked up, and completeCreate() starts the first load. Later loads come from pull-to-refresh,
 * from the period and day-step buttons and from onResume through didAppear(). The setup methods
 * fill one metric each, as a value plus a colored change badge.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.UserInfo;

public class DashboardWalmartFragment extends BaseFragment implements View.OnClickListener {
  private final String TAG = "DashboardWalmartFragment";
  /**
   * Created in onCreateView; null before that, which didAppearView checks.
   */
  private DashboardWalmartPresenter presenter;

  public TextClock tcDateTime;
  public TextView tvTimezone, tvTimeType, tvRangeTime1, tvRangeTime2, tvVs;
  private TextView tvBefore, tvAfter;
  public TextView tvSelectedStore, tvRiseGMV, tvRiseUnits, tvRiseOrders, tvRiseAvg;
  public TextView tvValueGMV, tvValueUnits, tvValueOrders, tvValueAvg;
  public TextView tvValueGMV2, tvValueTotal, tvValueCancelled, tvValueRefunded;
  public TextView tvKeyCancelled, tvKeyRefunded;
  public ViewGroup vgTopsContainer, vgLowestContainer;
  public SwipeRefreshLayout swipeRefreshLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.dashboard_walmart_fragment, container, false);
    tcDateTime = view.findViewById(R.id.tc_date_time);
    tvTimezone = view.findViewById(R.id.tv_timezone);
    tvTimeType = view.findViewById(R.id.tv_time_type);
    tvRangeTime1 = view.findViewById(R.id.tv_range_time1);
    tvRangeTime2 = view.findViewById(R.id.tv_range_time2);
    tvVs = view.findViewById(R.id.tv_range_vs);
    tvBefore = view.findViewById(R.id.tv_before);
    // The day-back and day-forward buttons; the presenter calls enableNextDay to turn the forward
    // one on or off.
    tvAfter = view.findViewById(R.id.tv_after);
    tvSelectedStore = view.findViewById(R.id.tv_selected_store);
    tvSelectedStore.setOnClickListener(this);
    tvValueGMV = view.findViewById(R.id.tv_value_gmv);
    tvValueUnits = view.findViewById(R.id.tv_value_units);
    tvValueOrders = view.findViewById(R.id.tv_value_orders);
    tvValueAvg = view.findViewById(R.id.tv_value_avg);
    tvRiseGMV = view.findViewById(R.id.tv_rise_gmv);
    tvRiseUnits = view.findViewById(R.id.tv_rise_units);
    tvRiseOrders = view.findViewById(R.id.tv_rise_orders);
    tvRiseAvg = view.findViewById(R.id.tv_rise_avg);
    tvKeyCancelled = view.findViewById(R.id.tv_key_cancelled);
    tvKeyRefunded = view.findViewById(R.id.tv_key_refunded);
    tvValueTotal = view.findViewById(R.id.tv_value_total);
    tvValueCancelled = view.findViewById(R.id.tv_value_cancelled);
    tvValueRefunded = view.findViewById(R.id.tv_value_refunded);
    tvValueGMV2 = view.findViewById(R.id.tv_value_gmv2);

    vgTopsContainer = view.findViewById(R.id.vg_top_container);
    vgLowestContainer = view.findViewById(R.id.vg_lowest_container);
    swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

    tvTimeType.setOnClickListener(this);
    tvBefore.setOnClickListener(this);
    tvAfter.setOnClickListener(this);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.refresh();
      }
    });

    // Built only after every view field is assigned, since completeCreate() writes to them
    // straight away.
    presenter = new DashboardWalmartPresenter(this);
    presenter.completeCreate();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    didAppearView();
  }

  @Override
  public void onClick(View view) {
    // Views are matched by identity with the stored fields; the two step buttons move the period
    // by one day back or forward.
    if (view == tvTimeType) {
      presenter.clickTimeType();
    } else if (view == tvBefore) {
      this.presenter.changePeriodMove(-1);
    } else if (view == tvAfter) {
      this.presenter.changePeriodMove(1);
    } else if (view == tvSelectedStore) {
      presenter.showSelectStore();
    }
  }

  public void didAppearView() {
    Log.e(TAG, "did appear view");
    if (presenter != null) {
      presenter.didAppear();
    }
  }

  /**
   * Shows the dialog only when the user has no stores at all.
   */
  public void showNullStoreTip() {
    if (UserInfo.getStoreList().size() != 0) {
      return;
    }
    new AlertDialog.Builder(this.getContext())
            .setTitle(R.string.NoStoreTipTitle)
            .setMessage(R.string.TrackStoreMethod)
            .setPositiveButton(R.string.OK, null)
            .show();
  }

  private void showTimeRangeTip() {
    new AlertDialog.Builder(this.getContext())
            .setTitle(R.string.Tip)
            .setMessage(R.string.DashboardDataTip)
            .setPositiveButton(R.string.OK, null)
            .show();
  }

  public void setNoData(String tip) {
  }

  /**
   * Disabling also grays the text, so the off state is visible.
   */
  public void enableNextDay(boolean enable) {
    tvAfter.setEnabled(enable);
    tvAfter.setTextColor(getResources().getColor(enable ? R.color.nav_blue : R.color.gray70, null));
  }

  /**
   * Shows or hides all four change badges together.
   */
  public void setRiseVisibility(boolean isMonthRange) {
    int visibility = isMonthRange ? View.VISIBLE : View.GONE;
    tvRiseGMV.setVisibility(visibility);
    tvRiseUnits.setVisibility(visibility);
    tvRiseOrders.setVisibility(visibility);
    tvRiseAvg.setVisibility(visibility);
  }

  /**
   * The same value goes to both GMV labels. A rise of "-1" gives a red down badge, "1" a green up
   * badge, and any other value hides the badge. For example, rise "1" with percent "12.5" shows "
   * ▲12.5%". rise must not be null, because equals is called on it.
   */
  public void setupGMVValues(String gmv, String rise, String risePercent) {
    tvValueGMV.setText(gmv);
    tvValueGMV2.setText(gmv);

    if (rise.equals("-1")) {
      tvRiseGMV.setText("  ▼" + risePercent + "%");
      tvRiseGMV.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseGMV.setVisibility(View.VISIBLE);
    } else if (rise.equals("1")) {
      tvRiseGMV.setText("  ▲" + risePercent + "%");
      tvRiseGMV.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseGMV.setVisibility(View.VISIBLE);
    } else {
      tvRiseGMV.setVisibility(View.GONE);
    }
  }

  /**
   * Same badge rules as setupGMVValues, for units.
   */
  public void setupUnitsValues(String units, String rise, String risePercent) {
    tvValueUnits.setText(units);
    if (rise.equals("-1")) {
      tvRiseUnits.setText("  ▼" + risePercent + "%");
      tvRiseUnits.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseUnits.setVisibility(View.VISIBLE);
    } else if (rise.equals("1")) {
      tvRiseUnits.setText("  ▲" + risePercent + "%");
      tvRiseUnits.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseUnits.setVisibility(View.VISIBLE);
    } else {
      tvRiseUnits.setVisibility(View.GONE);
    }
  }

  /**
   * Same badge rules as setupGMVValues, for orders.
   */
  public void setupOrdersValues(String orders, String rise, String risePercent) {
    tvValueOrders.setText(orders);
    if (rise.equals("-1")) {
      tvRiseOrders.setText("  ▼" + risePercent + "%");
      tvRiseOrders.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseOrders.setVisibility(View.VISIBLE);
    } else if (rise.equals("1")) {
      tvRiseOrders.setText("  ▲" + risePercent + "%");
      tvRiseOrders.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseOrders.setVisibility(View.VISIBLE);
    } else {
      tvRiseOrders.setVisibility(View.GONE);
    }
  }

  /**
   * Same badge rules as setupGMVValues, for the average value.
   */
  public void setupAvgValues(String avg, String rise, String risePercent) {
    tvValueAvg.setText(avg);
    if (rise.equals("-1")) {
      tvRiseAvg.setText("  ▼" + risePercent + "%");
      tvRiseAvg.setBackgroundColor(Color.parseColor("#E53E37"));
      tvRiseAvg.setVisibility(View.VISIBLE);
    } else if (rise.equals("1")) {
      tvRiseAvg.setText("  ▲" + risePercent + "%");
      tvRiseAvg.setBackgroundColor(Color.parseColor("#00B000"));
      tvRiseAvg.setVisibility(View.VISIBLE);
    } else {
      tvRiseAvg.setVisibility(View.GONE);
    }
  }
}
