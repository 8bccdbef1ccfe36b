/*
 * Builds the "my trademarks" screen: a two-column staggered list whose refresh, footer and item
 * clicks go to TrademarksMinePresenter, and a filter label whose tap asks the presenter for a
 * data-type selector. The presenter drives the screen back through reloadRecyclerView,
 * setFooterStyle and toTrademarkDetailView. isOrderData is a public flag set through
 * setIsOrderData, and nothing in this file reads it.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrademarksMineFragment extends BaseFragment{
    private TrademarksMinePresenter presenter;

    /* 控件 */
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    public ViewGroup vgFilter;
    public TextView tvFilter;

    /* 旗標 */
    public boolean isOrderData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TrademarksMineFragment _this = this;
        View view = inflater.inflate(R.layout.trademark_mine_fragment, container, false);

        vgFilter = (ViewGroup) view.findViewById(R.id.vg_filter);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(v -> {
            _this.onClickView(v);
        });

        /* 實例化 */
        presenter = new TrademarksMinePresenter(this);

        /* 配置事件監聽器 */
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // A method reference reads presenter when it is built, so presenter has to be assigned
        // first or this line throws a NullPointerException.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        recyclerAdapter = new MyRecyclerViewAdapter( new TrademarksSimpleViewTool(presenter.getItemViewEventListener()) );
        // The footer callback lets the presenter choose the footer style and load further pages.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        presenter.completeCreate();
        return view;
    }

    private void onClickView(View v){
        if(v == tvFilter) presenter.showDataTypeSelector();
    }


    public void setIsOrderData(boolean isOrderData){
        this.isOrderData = isOrderData;
    }


    /**
     * The adapter takes whatever list the presenter passes and redraws all of it.
     */
    public void reloadRecyclerView(ArrayList dataList){
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){  // 1-加载完毕、2-加载中、3-加载出错、4-加载为空(nodata)、5-加载为空(nonetwork)
        recyclerAdapter.getFooterHolder().setStyle(style);
    }


    /**
     * This matches the hall screen's detail launch but also puts the given action string under
     * "action", next to the copied info map.
     */
    public void toTrademarkDetailView(Map info, String action){
        Intent intent = new Intent(getContext(), com.taldelix.aseller.Mall.TrademarkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trademarkInfo", new HashMap(info));
        bundle.putString("action", action);
        intent.putExtras(bundle);
        startActivity(intent);
    }



}
