/*
 * Shows a vertical list with pull-to-refresh and a footer, and hands loading and item events to a
 * BusinessListPresenter that it builds in onCreateView. The presenter calls back into
 * reloadRecyclerView and setFooterStyle to update the list, and into the to… methods to open
 * order, record, banner or web screens. dataType picks which list this is and is kept across
 * recreation in the saved state under "dataType".
 */
package com.taldelix.aseller.Mall.BusinessTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.Mall.Logistics.BannerDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusinessListFragment extends BaseFragment {

    private BusinessListPresenter presenter;

    public MyRecyclerViewAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public int dataType = BusinessDataType_Hall;
    public int statusType = 0;
    public static final int BusinessDataType_Hall = 0;      //交易大厅
    public static final int BusinessDataType_Sold = 1;      //我出售的
    public static final int BusinessDataType_Bought = 2;    //我购买的

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dataType", dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored before the presenter is built, so the saved value is set before completeCreate
        // runs; on a first launch the field keeps its default.
        if (savedInstanceState != null) dataType = savedInstanceState.getInt("dataType");
        View fragView = inflater.inflate(R.layout.recycler_fragment, container, false);

        presenter = new BusinessListPresenter(this);

        swipeRefreshLayout = (SwipeRefreshLayout) fragView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView  = (RecyclerView) fragView.findViewById(R.id.recyclerView);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        // The presenter has to exist before this line, because its item event listener is handed
        // to the row view tool here.
        recyclerAdapter = new MyRecyclerViewAdapter(new BusinessItemViewTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        // Called only after the adapter is attached, so presenter callbacks into
        // reloadRecyclerView or setFooterStyle find a non-null recyclerAdapter.
        presenter.completeCreate();

        return fragView;
    }

    /**
     * Replaces the whole data source and redraws every row rather than updating single items; it
     * depends on onCreateView having already created recyclerAdapter.
     */
    public void reloadRecyclerView(ArrayList dataList){
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

   public void toOrderDetailView(Map simpleInfo, String action) {
        Intent intent = new Intent(getContext(), LogiOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The map is copied into a HashMap because putSerializable needs a Serializable value and
        // a plain Map is not guaranteed to be one.
        bundle.putSerializable("orderSimpleInfo", new HashMap<String, Object>(simpleInfo));
        bundle.putString("action", action);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toRecordDetailView(Map simpleInfo) {
        Intent intent = new Intent(getContext(), LogiOrderRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo", new HashMap<String, Object>(simpleInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toBannerDetailView(Map itemInfo) {
        Intent intent = new Intent(getContext(), BannerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bannerInfo", new HashMap<String, Object>(itemInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The title and URL go straight into the intent as extras under the keys "Title" and "URL",
     * without a Bundle.
     */
    public void toInWebActivity(String url, String title){
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("Title",title);
        intent.putExtra("URL",url);
        startActivity(intent);
    }
}
