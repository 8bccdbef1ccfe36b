/*
 * Shows a vertical, swipe-to-refresh list whose behaviour is driven by a FollowListPresenter built
 * in onCreateView. Item taps, footer events and pull-to-refresh are all routed to the presenter,
 * and completeCreate runs only after that wiring is done. reloadRecyclerView and setFooterStyle
 * are how rows and footer state are pushed into the adapter. dataType survives recreation through
 * the saved-state bundle.
 */
package com.taldelix.aseller.moment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.RecyclerFragmentBinding;

import java.util.ArrayList;
import java.util.Map;

public class FollowListFragment extends BaseFragment {
    private RecyclerFragmentBinding binding;

    /**
     * Saved under the key "dataType"; stays 0 when there is no saved state.
     */
    public int dataType = 0;
    private FollowListPresenter presenter;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dataType", dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restored before the presenter is constructed with this fragment, so the presenter sees
        // the restored value.
        if (savedInstanceState != null) dataType = savedInstanceState.getInt("dataType");
        binding = RecyclerFragmentBinding.inflate(inflater, container, false);
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        presenter = new FollowListPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new MaskListItemViewTool(presenter.getItemListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // Called last, once the adapter, layout manager and listeners are in place.
        presenter.completeCreate();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void reloadRecyclerView(ArrayList<Map<String, Object>> dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        // Rebinds every row rather than diffing.
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Needs recyclerAdapter, so valid only after onCreateView has run.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
