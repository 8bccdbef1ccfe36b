/*
 * Shows the user's plan records as a paged, pull-to-refresh list and leaves loading to a
 * PlanRecordsPresenter. onCreate wires swipe refresh and the adapter's footer callback to the
 * presenter and adds a header row. onResume then asks the presenter to load, so each return to the
 * screen reloads the list. The presenter pushes results back through reloadRecyclerView and
 * setFooterStyle.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class PlanRecordsActivity extends BaseActivity {
    private String TAG = "PlanRecordsActivity";
    private TextView tvActivityTitle;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private MyRecyclerViewAdapter recyclerAdapter;
    private PlanRecordsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);
        tvActivityTitle = findViewById(R.id.tv_activity_title);
        tvActivityTitle.setText(R.string.PlanRecords);

        // Created before the listeners below, because the method references presenter::refresh and
        // presenter::onFooter are evaluated against this field.
        presenter = new PlanRecordsPresenter(this);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Built with the no-listener tool, so rows do not react to taps.
        recyclerAdapter = new MyRecyclerViewAdapter(new PlanRecordItemTool());
        recyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // The header is the row layout inflated without any values filled in.
        View headerView = LayoutInflater.from(this).inflate(R.layout.plan_record_item, recyclerView, false);
        recyclerAdapter.setHeaderView(headerView);

        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onAppear();
    }

    public void reloadRecyclerView(ArrayList dataSource_) {
        // Replaces the adapter's whole data source and redraws every row; the presenter passes its
        // single accumulated list.
        recyclerAdapter.setDataSource(dataSource_);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
