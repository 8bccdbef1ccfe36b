/*
 * Shows a list of logistics orders in a pull-to-refresh RecyclerView and leaves the data work to a
 * presenter that is given this fragment. onCreateView creates the presenter, sends refresh, footer
 * and item events to it, and then calls completeCreate. The public methods replace the list,
 * restyle the footer and open other screens. statusType is carried across recreation in the saved
 * state bundle.
 */
package com.taldelix.aseller.Mall.Logistics;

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

public class LogicOrderListFragment extends BaseFragment {

    private LogicOrderListPresenter presenter;

    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    public MyRecyclerViewAdapter recyclerAdapter;

    /**
     * Status filter for this list. It starts at 0 and is written to and read from the saved bundle
     * under "statusType", so a value set by a caller survives recreation.
     */
    public int statusType = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("statusType", statusType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored before the presenter is built, so the value is already in place when the
        // presenter starts up.
        if (savedInstanceState != null) statusType = savedInstanceState.getInt("statusType");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recycler_fragment, container, false);
        //Presenter
        presenter = new LogicOrderListPresenter(this);

        //[REFRESH]
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        //[RecyclerView]
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Item views report their events to the presenter's listener, so taps on rows are handled
        // by the presenter, not by this fragment.
        LogiOrderSimpleItemViewTool viewTool = new LogiOrderSimpleItemViewTool(presenter.getItemViewEventListener());
        recyclerAdapter = new MyRecyclerViewAdapter(viewTool);
        // Footer events are forwarded to presenter.onFooter.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setAdapter(recyclerAdapter);

        // Called last, after swipeRefreshLayout and recyclerAdapter are assigned, because both are
        // public fields the presenter can reach.
        presenter.completeCreate();
        return view;
    }

    //view_show
    public void onOrderInfo(Map info){
        presenter.handleOrderInfo(info);
    }

    public void reloadRecyclerView(ArrayList dataList){
        // Replaces the whole data source and then redraws every row, with no per-item change
        // notifications.
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){
        // Depends on onCreateView having run, because recyclerAdapter is only assigned there.
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toOrderDetailView(Map orderInfo, String cmd){
        Intent intent = new Intent(getContext(), LogiOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Copies the map into a HashMap so it can go into the bundle as a Serializable, whatever
        // Map type was passed in.
        bundle.putSerializable("orderSimpleInfo", new HashMap(orderInfo));
        bundle.putString("action", cmd);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toRecordDetailView(Map orderInfo){
        Intent intent = new Intent(getContext(), LogiOrderRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderSimpleInfo", new HashMap(orderInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toBannerDetailView(Map bannerInfo){
        Intent intent = new Intent(getContext(), BannerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bannerInfo", new HashMap(bannerInfo));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toInWebActivity(String url, String title){
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // WebViewActivity receives the page through the "Title" and "URL" extras.
        intent.putExtra("Title",title);
        intent.putExtra("URL",url);
        startActivity(intent);
    }
}
