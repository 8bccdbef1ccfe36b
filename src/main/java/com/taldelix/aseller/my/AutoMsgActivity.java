/*
 * Lists the user's per-ASIN auto-message rules with a usage counter, pull-to-refresh and a footer
 * that loads more pages. AutoMsgPresenter owns the list data and the paging state. The activity
 * only wires the RecyclerView, adapter and swipe layout to the presenter and exposes
 * reloadRecyclerView and setFooterStyle for it to call back.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;

public class AutoMsgActivity extends BaseActivity {

    public TextView tvUsage;
    public SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    private AutoMsgPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_msg_activity);

        tvUsage = (TextView) findViewById(R.id.tv_usage);

        // 初始化列表
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The presenter must exist before the adapter, because the item tool needs the presenter's
        // item listener.
        presenter = new AutoMsgPresenter(this);

        // 设置适配器
        recyclerAdapter = new MyRecyclerViewAdapter(new AutoMsgItemTool(presenter.getItemViewEventListener()));
        // Paging starts from the footer callback, where the presenter decides whether to fetch
        // another page.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // 刷新
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // 完成初始化
        presenter.completeCreate();
    }

    private void onClick(View view) {

    }



    /**
     * Hands the presenter's list to the adapter and redraws every row.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style numbers are chosen in AutoMsgPresenter.onFooter.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
