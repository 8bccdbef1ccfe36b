/*
 * A pull-to-refresh list of system messages whose loading logic lives in SysMessagesPresenter.
 * onCreateView wires the adapter's item events, the footer callback and the refresh gesture to the
 * presenter, then calls completeCreate. The view is updated back through reloadRecyclerView,
 * setFooterStyle and showMessage.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.RecyclerFragmentBinding;

import java.util.ArrayList;

// 系统消息列表 (SysMsgesActivity 的第一个标签页)
public class SysMessagesFragment extends BaseFragment {
    private RecyclerFragmentBinding binding;
    private SysMessagesPresenter presenter;
    private MyRecyclerViewAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerFragmentBinding.inflate(inflater, container, false);
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        // The presenter is created first because the item tool needs its item event listener.
        // completeCreate runs last, so the adapter and layout manager are already attached when it
        // starts.
        presenter = new SysMessagesPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new SysMessagesItemTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        presenter.completeCreate();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Replaces the whole data source and redraws every row; nothing is diffed per item.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        // Delegates to the adapter's footer holder. recyclerAdapter is only created in
        // onCreateView, so calling this earlier throws.
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    // 列表布局没有 tip_view, 提示显示在所属的 SysMsgesActivity 上
    @Override
    public void showMessage(String showTip) {
        // When the fragment is detached, getActivity is null and the instanceof check fails, so
        // the tip is dropped. The same happens when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessage(showTip);
        }
    }
}
