/*
 * Shows a list of seller event notifications with store, event-condition and time-type selectors,
 * pull-to-refresh and a list footer. onCreate binds the views first, then creates the presenter,
 * then the adapter, which needs the presenter's item event listener. It calls
 * presenter.completeCreate only after everything is wired. Taps, refreshes and footer events go to
 * the presenter. The list and footer are updated from outside through reloadRecyclerView and
 * setFooterStyle.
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

public class NotificationAlertListActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    public TextView tvStoreName, tvCondition, tvDateTimeType; // 賣家姓名、顯示更多事件、時間類型
    public ViewGroup vgTimeType;
    public TextClock tcDateTime;
    public TextView tvTimezone;

    private NotificationAlertListPresenter presenter;

    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_activity);

        tcDateTime = findViewById(R.id.tc_date_time);
        tvTimezone = findViewById(R.id.tv_timezone);
        // Makes the condition row visible on this screen; it holds the event filter behind
        // tvCondition.
        findViewById(R.id.vg_condition).setVisibility(View.VISIBLE);
        vgTimeType = findViewById(R.id.vg_time_type);
        tvStoreName = findViewById(R.id.tv_page_title);
        tvCondition = findViewById(R.id.tv_condition);
        tvDateTimeType = findViewById(R.id.tv_time_type);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        ((TextView)findViewById(R.id.tv_notification_type)).setText(R.string.NotifyAlert);
        tvCondition.setText(R.string.AllAlertEvent);

        //presenter
        presenter = new NotificationAlertListPresenter(this);

        //RecyclerView adapter
        recyclerAdapter = new MyRecyclerViewAdapter(
                new NotificationAlertItemTool(presenter.getItemViewEventListener()));
        // Footer events from the adapter go straight to presenter.onFooter.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // A pull-down gesture calls presenter.refresh directly rather than going through
        // beginRefresh.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        tvStoreName.setOnClickListener(v->onClick(v));
        tvCondition.setOnClickListener(v->onClick(v));
        tvDateTimeType.setOnClickListener(v->onClick(v));

        // Called last so the presenter starts only after all views, the adapter and the listeners
        // exist.
        presenter.completeCreate();
    }

    // 重新整理
    public void beginRefresh(){
        // Turns off the pull-to-refresh indicator before asking the presenter to reload.
        swipeRefreshLayout.setRefreshing(false);
        presenter.refresh();
    }


    /**
     * Compares by identity against the three bound views; a click on any other view does nothing.
     */
    private void onClick(View view) {
        if (view == tvStoreName) { // 點選賣家姓名
            presenter.clickStoresSelector();
        } else if (view == tvCondition) { // 點選顯示更多事件
            presenter.clickConditionSelector();
        } else if (view == tvDateTimeType) { // 點選時間類型
            presenter.clickDateTimeSelector();
        }
    }

    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        // The whole data source is replaced, so every row is redrawn.
        recyclerAdapter.notifyDataSetChanged();
    }

    // 設定footer 狀況
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
