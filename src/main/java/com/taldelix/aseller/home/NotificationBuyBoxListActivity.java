/*
 * Hosts the buy box notification list. It binds the shared notification list layout's views,
 * exposes the ones the presenter writes to, and wires the recycler view, pull to refresh and the
 * three filter labels to a NotificationBuyBoxListPresenter. The presenter is created before the
 * adapter because the adapter's item tool needs the presenter's item listener, and completeCreate
 * runs last, once all views are bound.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class NotificationBuyBoxListActivity extends BaseActivity {
    private NotificationBuyBoxListPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public TextClock tcDateTime;
    public TextView tvTimezone, tvStoreName, tvCondition, tvDateTimeType;
    public ViewGroup vgTimeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_activity);

        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);

        // The shared layout's condition filter is made visible for this list, and its label starts
        // out as all statuses.
        View vgCondition = findViewById(R.id.vg_condition);
        vgCondition.setVisibility(View.VISIBLE);
        vgTimeType = findViewById(R.id.vg_time_type);

        tvStoreName = findViewById(R.id.tv_page_title);
        tvCondition = findViewById(R.id.tv_condition);
        tvDateTimeType = findViewById(R.id.tv_time_type);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        TextView tvNotificationType = findViewById(R.id.tv_notification_type);
        tvNotificationType.setText(R.string.NotifyBuyBox);
        tvCondition.setText(R.string.AllStatus);

        presenter = new NotificationBuyBoxListPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationBuyBoxItemTool(presenter.getItemViewEventListener()));
        // Reaching the footer hands control to the presenter, which decides whether to fetch
        // another page.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        LinearLayoutManager mLayoutManager =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // Pull to refresh calls the presenter directly; the spinner is already showing because the
        // gesture started it.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        tvStoreName.setOnClickListener(v -> onClick(v));
        tvCondition.setOnClickListener(v -> onClick(v));
        tvDateTimeType.setOnClickListener(v -> onClick(v));

        presenter.completeCreate();
    }

    public void beginRefresh() {
        // Clears the spinner before asking the presenter to reload, so a reload started from code
        // runs without the refresh indicator.
        swipeRefreshLayout.setRefreshing(false);
        presenter.refresh();
    }

    private void onClick(View view) {
        // Dispatches by view identity, so only the three labels registered in onCreate reach a
        // presenter action.
        if (view == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (view == tvCondition) {
            presenter.clickConditionSelector();
        } else if (view == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    public void reloadRecyclerView(ArrayList dataList) {
        // The whole list is handed over and redrawn at once, not by changed ranges.
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
