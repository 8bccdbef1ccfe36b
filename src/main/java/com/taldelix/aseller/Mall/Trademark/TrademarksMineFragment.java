/*
 * Shows the user's trademarks in a two-column grid with pull-to-refresh, endless-list footer
 * events and a filter control. It hands refresh, footer, filter and item events to a
 * TrademarksMinePresenter built around this fragment. The fragment exposes methods to replace the
 * list, restyle the footer, set the isOrderData flag and open a trademark's detail screen.
 * isOrderData survives recreation through the saved-instance bundle.
 */
package com.taldelix.aseller.Mall.Trademark;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrademarksMineFragment extends BaseFragment {

    public ViewGroup vgFilter;
    public TextView tvFilter;
    /**
     * Written to the saved state under "isOrderData" and read back at the start of onCreateView.
     */
    public boolean isOrderData;

    private TrademarksMinePresenter presenter;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isOrderData", isOrderData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored before the presenter is built and completeCreate runs, so anything read from
        // the fragment then sees the saved value.
        if (savedInstanceState != null) isOrderData = savedInstanceState.getBoolean("isOrderData");
        View topView = inflater.inflate(R.layout.trademark_mine_fragment, container, false);

        vgFilter = topView.findViewById(R.id.vg_filter);
        tvFilter = topView.findViewById(R.id.tv_filter);

        tvFilter.setOnClickListener(this::onClickView);

        presenter = new TrademarksMinePresenter(this);

        swipeRefreshLayout = topView.findViewById(R.id.swipe_refresh_layout);
        // presenter::refresh binds the presenter object now, so this has to follow its creation;
        // on a null field the method reference would throw.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = topView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerAdapter = new MyRecyclerViewAdapter(new TrademarksSimpleViewTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        // Called last, once the adapter is attached, so reloadRecyclerView or setFooterStyle calls
        // made during it find recyclerAdapter set.
        presenter.completeCreate();
        return topView;
    }

    private void onClickView(View view) {
        if (view == tvFilter) {
            presenter.showDataTypeSelector();
            return;
        }
    }

    public void setIsOrderData(boolean isOrderData) {
        this.isOrderData = isOrderData;
    }

    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        // The whole list is swapped, so every row is redrawn rather than only changed ones.
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toTrademarkDetailView(Map trademarkInfo, String type) {
        Intent intent = new Intent(getContext(), TrademarkDetailActivity.class);
        Bundle bundle = new Bundle();
        // Copied into a HashMap because putSerializable needs a Serializable type, which the Map
        // interface is not.
        bundle.putSerializable("trademarkInfo", new HashMap(trademarkInfo));
        bundle.putString("action", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
