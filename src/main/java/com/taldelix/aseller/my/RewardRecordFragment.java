/*
 * Shows reward records in a vertical, pull-to-refresh list, leaving loading and paging to a
 * presenter. onCreateView wires the views, builds the presenter and an adapter whose item tool
 * uses the presenter's item listener, and sends footer and refresh callbacks to the presenter. The
 * public reload and footer methods let results come back into the list.
 */
package com.taldelix.aseller.my;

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
import com.taldelix.aseller.moment.RewardRecordItemTool;

import java.util.ArrayList;

public class RewardRecordFragment extends BaseFragment {
    private RecyclerFragmentBinding binding;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RewardRecordPresenter presenter;
    /**
     * Kept across recreation under the "dataType" key.
     */
    public String dataType = "1";
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dataType", dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored before the presenter is built; a bundle without the key sets this to null.
        if (savedInstanceState != null) dataType = savedInstanceState.getString("dataType");
        binding = RecyclerFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        presenter = new RewardRecordPresenter(this);
        recyclerAdapter = new MyRecyclerViewAdapter(new RewardRecordItemTool(presenter.getItemListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // Called last, once the adapter and both listeners are set up.
        presenter.completeCreate();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Swaps the adapter's whole data set and redraws every row; needs onCreateView to have run
     * first.
     */
    public void reloadRecyclerView(ArrayList dataSource_) {
        recyclerAdapter.setDataSource(dataSource_);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the style straight to the adapter's footer holder.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
