/*
 * Hosts the order notification list: onCreateView binds the layout, exposes its header views and
 * refresh layout as public fields, and hands list paging, pull-to-refresh and header taps to a
 * NotificationOrdersPresenter. The presenter drives the screen back through reloadRecyclerView and
 * setFooterStyle.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.NotificationsFragmentBinding;

import java.util.ArrayList;

/**
 * 通知-订单列表
 */
public class NotificationOrdersFragment extends BaseFragment {

    private NotificationsFragmentBinding binding;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    private NotificationOrdersPresenter presenter;

    /**
     * Public fields filled from the binding in onCreateView; they are null before that runs.
     */
    public ViewGroup vgTimeType, vgCondition, vgCount;
    public TextView tvStoreName, tvCondition, tvDateTimeType, tvCount;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false);
        vgTimeType = binding.vgTimeType;
        vgCondition = binding.vgCondition;
        vgCount = binding.vgCount;
        tvStoreName = binding.tvPageTitle;
        tvCondition = binding.tvCondition;
        tvDateTimeType = binding.tvTimeType;
        tvCount = binding.tvCount;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        presenter = new NotificationOrdersPresenter(this);
        // Each row is built by NotificationOrderItemTool with the presenter's event listener, and
        // reaching the footer calls presenter.onFooter.
        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationOrderItemTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);

        // Called last, after the adapter and every listener are attached, so anything the
        // presenter loads can be shown immediately.
        presenter.completeCreate();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only the binding reference; the public view fields still point at the old views.
        binding = null;
    }

    /**
     * Dispatches by identity against the three header views; taps on any other view are ignored.
     */
    private void onClick (View view) {
        if (view == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (view == tvCondition) {
            presenter.clickConditionSelector();
        } else if (view == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    /** 重新加载页面中的数据
     */
    public void reloadRecyclerView (ArrayList data) {
        // Replaces the whole list and redraws every row, with no diffing.
        recyclerAdapter.setDataSource(data);
        recyclerAdapter.notifyDataSetChanged();
    }

    /** 设置底部样式
     */
    public void setFooterStyle (int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

}
