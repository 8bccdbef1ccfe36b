/*
 * Shows a sales dashboard screen: a clock, a period selector with back and forward buttons, four
 * metric values with rise or fall badges, store and order areas, and pull-to-refresh. onCreateView
 * binds every view, wires the period label, both buttons and the refresh gesture, then creates a
 * DashboardTiktokPresenter and calls completeCreate. Each resume calls the presenter's didAppear.
 * The public setup, visibility and enable methods fill the views from plain strings and flags.
 */
package com.taldelix.aseller.home;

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

/**
 * Handles the period-control clicks itself; the refresh gesture goes straight to the presenter.
 */
public class DashboardTiktokFragment extends BaseFragment implements View.OnClickListener {
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public TextView tvTimeType;
    public TextView tvRangeTime1;
    public TextView tvRangeTime2;
    public TextView tvVs;
    private TextView tvBefore;
    private TextView tvAfter;

    public TextView tvValueSales;
    public TextView tvValueUnits;
    public TextView tvValueOrders;
    public TextView tvValueAvg;
    public TextView tvRiseSales;
    public TextView tvRiseUnits;
    public TextView tvRiseOrders;
    public TextView tvRiseAvg;

    public TextView tvNoStoreTip;
    public ViewGroup vgStoreDataListContainer;
    public ViewGroup vgOnlyStoreContainer;
    public ViewGroup vgOrderContainer;
    public TextView tvNoOrderTip;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays null until onCreateView runs, which is why didAppearView checks it.
     */
    private DashboardTiktokPresenter presenter;
    private final String TAG = "DashboardTiktokFragment";

    public DashboardTiktokFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_tiktok_fragment, container, false);
        tcDateTime = view.findViewById(R.id.tc_date_time);
        tvTimezone = view.findViewById(R.id.tv_timezone);
        tvTimeType = view.findViewById(R.id.tv_time_type);
        tvRangeTime1 = view.findViewById(R.id.tv_range_time1);
        tvRangeTime2 = view.findViewById(R.id.tv_range_time2);
        tvVs = view.findViewById(R.id.tv_range_vs);
        tvBefore = view.findViewById(R.id.tv_before);
        tvAfter = view.findViewById(R.id.tv_after);

        tvValueSales = view.findViewById(R.id.tv_value_sales);
        tvValueUnits = view.findViewById(R.id.tv_value_units);
        tvValueOrders = view.findViewById(R.id.tv_value_orders);
        tvValueAvg = view.findViewById(R.id.tv_value_avg);
        tvRiseSales = view.findViewById(R.id.tv_rise_sales);
        tvRiseUnits = view.findViewById(R.id.tv_rise_units);
        tvRiseOrders = view.findViewById(R.id.tv_rise_orders);
        tvRiseAvg = view.findViewById(R.id.tv_rise_avg);

        tvNoStoreTip = view.findViewById(R.id.tv_no_store_tip);
        vgStoreDataListContainer = view.findViewById(R.id.vg_store_data_list_container);
        vgOnlyStoreContainer = view.findViewById(R.id.vg_only_store_container);
        tvNoOrderTip = view.findViewById(R.id.tv_no_order_tip);
        vgOrderContainer = view.findViewById(R.id.vg_order_container);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        /** Event Listener Reg. **/
        tvTimeType.setOnClickListener(this);
        tvBefore.setOnClickListener(this);
        tvAfter.setOnClickListener(this);
        // The lambda reads presenter only when the gesture fires, so assigning it two lines later
        // is fine.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        // Created only after every view is bound, so completeCreate can already reach them through
        // this fragment.
        presenter = new DashboardTiktokPresenter(this);
        presenter.completeCreate();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        didAppearView();
    }

    /**
     * The null check makes a call that comes before onCreateView do nothing instead of throwing.
     */
    public void didAppearView() {
        Log.e(TAG, "did appear view");
        if (presenter != null) {
            presenter.didAppear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvTimeType) {      // 选择：天、周、月
            presenter.clickTimeType();
        } else if(v == tvBefore) {  // 向前点击
            // Moves the period one step back; the forward button passes 1 instead.
            presenter.changePeriodMove(-1);
        } else if(v == tvAfter) {   // 向后点击
            presenter.changePeriodMove(1);
        }
    }

    /**
     * When enable is false the forward button is disabled and greyed out. getResources needs the
     * fragment to be attached, so call this only while it is.
     */
    public void enableNextDay(boolean enable) {
        tvAfter.setEnabled(enable);
        tvAfter.setTextColor(getResources().getColor(enable ? R.color.nav_blue : R.color.gray70, null));
    }

    /**
     * Shows or removes all four rise badges at once; GONE, unlike INVISIBLE, lets their space
     * collapse.
     */
    public void setRiseVisibility(boolean visibility) {
        int visibility2 = visibility ? View.VISIBLE : View.GONE;

        tvRiseSales.setVisibility(visibility2);
        tvRiseUnits.setVisibility(visibility2);
        tvRiseOrders.setVisibility(visibility2);
        tvRiseAvg.setVisibility(visibility2);
    }

    /**
     * Sets the sales value, then picks the badge from status: "-1" shows a down arrow, "1" shows
     * an up arrow and anything else hides it. For example, status "1" with percentage "12.5" gives
     * "  ▲12.5%". Because equals is called on status, it must not be null.
     */
    public void setupSalesValues(String price, String status, String percentage) {
        tvValueSales.setText(price);
        if (status.equals("-1")) {
            tvRiseSales.setText("  ▼" + percentage + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else if(status.equals("1")) {
            tvRiseSales.setText("  ▲" + percentage + "%");
            tvRiseSales.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseSales.setVisibility(View.VISIBLE);
        } else  {
            tvRiseSales.setVisibility(View.GONE);
        }
    }

    /**
     * Same badge rules as setupSalesValues, applied to the units value and badge.
     */
    public void setupUnitsValues(String value, String status, String percentage) {
        tvValueUnits.setText(value);
        if (status.equals("-1")) {
            tvRiseUnits.setText("  ▼" + percentage + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else if(status.equals("1")) {
            tvRiseUnits.setText("  ▲" + percentage + "%");
            tvRiseUnits.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseUnits.setVisibility(View.VISIBLE);
        } else  {
            tvRiseUnits.setVisibility(View.GONE);
        }
    }

    /**
     * Same badge rules again, for the orders value and badge.
     */
    public void setupOrdersValues(String value, String status, String percentage) {
        tvValueOrders.setText(value);
        if (status.equals("-1")) {
            tvRiseOrders.setText("  ▼" + percentage + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else if(status.equals("1")) {
            tvRiseOrders.setText("  ▲" + percentage + "%");
            tvRiseOrders.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseOrders.setVisibility(View.VISIBLE);
        } else  {
            tvRiseOrders.setVisibility(View.GONE);
        }
    }

    /**
     * Same badge rules again, for the average value and badge.
     */
    public void setupAvgValues(String price, String status, String percentage) {
        tvValueAvg.setText(price);
        if (status.equals("-1")) {
            tvRiseAvg.setText("  ▼" + percentage + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#E53E37"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else if(status.equals("1")) {
            tvRiseAvg.setText("  ▲" + percentage + "%");
            tvRiseAvg.setBackgroundColor(Color.parseColor("#00B000"));
            tvRiseAvg.setVisibility(View.VISIBLE);
        } else  {
            tvRiseAvg.setVisibility(View.GONE);
        }
    }

    public void setNoData(String position) {
    }
}
