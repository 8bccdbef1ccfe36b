/*
 * Screen for hijack notifications, sharing the notification list layout and showing its status
 * filter row. onCreate binds the views, then creates a NotificationHijackListPresenter and a list
 * adapter whose row tool uses the presenter's item listener. The footer callback, pull-to-refresh
 * and the three filter labels are wired to presenter methods. completeCreate runs last, once every
 * field is assigned. Data comes back through reloadRecyclerView and setFooterStyle.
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

public class NotificationHijackListActivity extends BaseActivity {

    private NotificationHijackListPresenter presenter;

    /**
     * Public so other classes can update the clock, labels, refresh spinner and time range group
     * directly.
     */
    public TextClock tcDateTime;
    public TextView tvTimezone;
    public ViewGroup vgTimeType;
    public TextView tvStoreName;
    public TextView tvCondition;
    public TextView tvDateTimeType;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_activity);

        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        // The shared layout keeps the condition row hidden by default; this screen needs it for
        // its status filter.
        findViewById(R.id.vg_condition).setVisibility(View.VISIBLE);
        vgTimeType = findViewById(R.id.vg_time_type);
        tvStoreName = findViewById(R.id.tv_page_title);
        tvCondition = findViewById(R.id.tv_condition);
        tvDateTimeType = findViewById(R.id.tv_time_type);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        ((TextView) findViewById(R.id.tv_notification_type)).setText(R.string.NotifyHijack);
        tvCondition.setText(R.string.AllStatus);
        presenter = new NotificationHijackListPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationHijackItemTool(presenter.getItemViewEventListener()));
        // The adapter calls onFooter when the footer is reached, which is how later pages are
        // requested.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);
        presenter.completeCreate();
    }

    /**
     * Stops the spinner before asking for page 1, so the list reload runs without the
     * pull-to-refresh indicator.
     */
    public void beginRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        presenter.refresh();
    }

    /**
     * Matched by view identity, so only the three labels given this listener in onCreate do
     * anything.
     */
    private void onClick(View v) {
        if (v == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (v == tvCondition) {
            presenter.clickConditionSelector();
        } else if (v == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    /**
     * Hands the whole accumulated list to the adapter and redraws every row, not just the new
     * ones.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the presenter's numeric footer style straight to the adapter's footer holder.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

}
