/*
 * Shows the current mask's authorization records in a pull-to-refresh list and hands all loading
 * and payment logic to AuthRecordsPresenter. The presenter is created first because the refresh
 * listener, the row tool and the footer callback all point into it. The presenter then updates the
 * screen through reloadRecyclerView, setFooterStyle and the public swipeRefreshLayout.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class AuthRecordsActivity extends BaseActivity {

    private String TAG = "AuthRecordsActivity";

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    private TextView tvActivityTitle;

    /**
     * Public so the presenter can stop the refresh spinner when a load ends.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    private AuthRecordsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);

        tvActivityTitle = findViewById(R.id.tv_activity_title);
        tvActivityTitle.setText(R.string.AuthRecords);

        presenter = new AuthRecordsPresenter(AuthRecordsActivity.this);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerAdapter = new MyRecyclerViewAdapter(new AuthRecordItemTool(presenter.getAuthRecordItemListener()));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // Runs after the views and adapter exist, because it may open the payment dialog at once
        // when the launch intent carries an order.
        presenter.completeCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the list, including the first showing after onCreate.
        presenter.onAppear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Every result, not only the add-card one, goes to the presenter, which acts only on
        // result codes 0 and 1.
        presenter.finishAddCard(resultCode, dataIntent);
    }

    public void reloadRecyclerView(ArrayList data) {
        // Called with the presenter's full list after each load; the full data-set notification
        // redraws every row.
        recyclerAdapter.setDataSource(data);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
