/*
 * Screen that lists logistics orders and hands all logic to a LogicOrderListPresenter.
 * onCreateView creates the presenter, then sends pull-to-refresh, the list footer and row taps to
 * it. The presenter is told setup has finished only after the views and adapter exist. The public
 * methods are the presenter's way back in: replacing the list data, setting the footer style, and
 * opening the detail, record, banner or web screens.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LogicOrderListFragment extends BaseFragment {// 物流订单列表页
    private LogicOrderListPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    public MyRecyclerViewAdapter recyclerAdapter;
    /**
     * Public, with 0 as the default value.
     */
    public int statusType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_fragment, container, false);
        // Created before the views because the refresh, footer and row listeners below all point
        // to it.
        presenter = new LogicOrderListPresenter(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Row taps go to the presenter through the listener it supplies.
        recyclerAdapter = new MyRecyclerViewAdapter(new LogiOrderSimpleItemViewTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        // Called last, so the presenter can already use the refresh layout and adapter.
        presenter.completeCreate();
        return view;
    }

    public void onOrderInfo(Map orderInfo) { // 订单信息
        presenter.handleOrderInfo(orderInfo);
    }

    /**
     * The adapter gets the new list and then redraws every row.
     */
    public void reloadRecyclerView(ArrayList dataList){
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){
        recyclerAdapter.getFooterHolder().setStyle(style); // 设置样式
    }

    /**
     * The map is copied into a HashMap because putSerializable needs a Serializable, which the Map
     * type does not guarantee. The copy is shallow, so the values inside must be serializable
     * themselves.
     */
    public void toOrderDetailView(Map simpleInfo,String actionType){// actionType 触发下一页面的操作类型
        Intent intent = new Intent(getContext(),LogiOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo",new HashMap<>(simpleInfo));
        bundle.putString("action",actionType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toRecordDetailView(Map simpleInfo){
        Intent intent = new Intent(getContext(),LogiOrderRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo",new HashMap<>(simpleInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toBannerDetailView(Map info){
        Intent intent = new Intent(getContext(),BannerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bannerInfo",new HashMap<>(info));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The web screen reads its extras under the keys "Title" and "URL".
     */
    public void toInWebActivity(String url,String title){// web 页面跳转
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }
}
