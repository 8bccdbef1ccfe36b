/*
 * Hosts the order notification list. It finds the header and list views, exposes them as public
 * fields for NotificationOrderListPresenter to update, and routes taps, pull-to-refresh and footer
 * events to that presenter. Rows come back through reloadRecyclerView, and footer state comes back
 * through setFooterStyle.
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

public class NotificationOrderListActivity extends BaseActivity {

    private NotificationOrderListPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView tvCount;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    public TextClock tcDateTime;
    public TextView tvTimezone;
    public TextView tvStoreName;
    public TextView tvCondition;
    public TextView tvDateTimeType;
    public ViewGroup vgTimeType;
    public ViewGroup vgCondition;
    public ViewGroup vgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_activity);

        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        vgTimeType = findViewById(R.id.vg_time_type);
        vgCondition = findViewById(R.id.vg_condition);
        vgCount = findViewById(R.id.vg_count);
        // tvStoreName is bound to the page title view, so the title also serves as the store
        // selector.
        tvStoreName = findViewById(R.id.tv_page_title);
        tvCondition = findViewById(R.id.tv_condition);
        tvDateTimeType = findViewById(R.id.tv_time_type);
        tvCount = findViewById(R.id.tv_count);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        TextView tvType = findViewById(R.id.tv_notification_type);
        // The type label is what names this screen as the order notification list.
        tvType.setText(R.string.NotifyOrder);

        // The presenter is created only after every view field is assigned, and completeCreate
        // runs last, once all listeners are in place.
        presenter = new NotificationOrderListPresenter(this);

        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationOrderItemTool(presenter.getItemViewEventListener()));
        // Footer events and pull-to-refresh both go straight to the presenter.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // 事件
        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);

        presenter.completeCreate();
    }

    public void beginRefresh() {
        // Clears the pull indicator, then asks the presenter to reload.
        swipeRefreshLayout.setRefreshing(false);
        presenter.refresh();
    }

    /**
     * Dispatches by view identity to the matching presenter selector.
     */
    private void onClick(View view) {
        if (view == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (view == tvCondition) {
            presenter.clickConditionSelector();
        } else if (view == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        // notifyDataSetChanged redraws every row, since which rows changed is not tracked.
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int v) {
        // Passes the presenter's style code unchanged to the adapter's footer holder.
        recyclerAdapter.getFooterHolder().setStyle(v);
    }
}
