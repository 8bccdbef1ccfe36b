/*
 * Hosts the mall order list screen and leaves its decisions to MallOrdersPresenter. The activity
 * connects pull-to-refresh, the list footer, the two filter labels and row taps to presenter
 * methods. The presenter calls back into reloadRecyclerView, setFooterStyle and the two navigation
 * methods.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Trademark.TrademarkDetailActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallOrdersActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = MallOrdersActivity.class.getSimpleName();

    public TextView tvActivityTitle;

    public TextView tvStatus;
    public TextView tvType;

    private MallOrdersPresenter presenter;

    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_orders_activity);

        tvStatus = findViewById(R.id.tv_status);
        tvType = findViewById(R.id.tv_type);
        tvActivityTitle = findViewById(R.id.tv_activity_title);

        tvStatus.setOnClickListener(this);
        tvType.setOnClickListener(this);

        // Created before the refresh listener and the adapter, because both take method references
        // on it.
        presenter = new MallOrdersPresenter(this);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Row taps reach the listener the presenter supplies, through MallOrderItemViewTool.
        recyclerAdapter = new MyRecyclerViewAdapter(new MallOrderItemViewTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // Called last, once every view and the adapter exist.
        presenter.completeCreate();
    }

    @Override
    public void onClick(View view) {
        if (view == tvStatus) {
            presenter.showStatusSelector();
        }
        else if (view == tvType) {
            presenter.showTypeSelector();
        }
    }

    /**
     * Replaces the whole data set and redraws every row, so any change, however small, rebinds all
     * visible items.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toTrademarkDetailActivity(Map serviceInfo) {
        Intent intent = new Intent(this, TrademarkDetailActivity.class);
        Bundle bundle = new Bundle();
        // The Map is copied into a HashMap because putSerializable needs a Serializable type. The
        // copy is shallow, so its values must also be serializable for the extras to be passed.
        HashMap trademarkInfo = new HashMap(serviceInfo);
        bundle.putSerializable("trademarkInfo", trademarkInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the order detail screen with the row's map under the key orderSimpleInfo, copied the
     * same way as for trademarks.
     */
    public void toOrderDetailView(Map serviceInfo) {
        Intent intent = new Intent(this, LogiOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        HashMap orderInfo = new HashMap(serviceInfo);
        bundle.putSerializable("orderSimpleInfo", orderInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
