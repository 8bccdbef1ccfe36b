/*
 * Runs the product list screen. It builds the title bar, a pull-to-refresh vertical list and the
 * list's adapter, then hands user and network actions to a CargoListPresenter. The presenter calls
 * back into reloadRecyclerView, setFooterStyle and toCargoDetailActivity. Pull-to-refresh, the
 * list footer coming into view and item taps all go to the presenter, and so do EventBus messages
 * received while the screen is alive. The upload button opens CargoDetailActivity with no data,
 * and an item tap opens it with that item's data.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CargoListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CargoListActivity";

    /**
     * presenter
     */
    private CargoListPresenter presenter;

    /**
     * recyclerView
     */
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    /**
     * 下拉刷新布局
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    private TextView tvActivityTitle;
    private TextView tvUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);

        tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        tvActivityTitle.setText("产品列表");
        tvUpload = (TextView) findViewById(R.id.tv_activity_nav_right);
        tvUpload.setText("上传产品");
        tvUpload.setVisibility(View.VISIBLE);
        tvUpload.setOnClickListener(this);


        this.presenter = new CargoListPresenter(this);

        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The presenter must exist before this line, because a method reference on a null receiver
        // throws as soon as it is evaluated. The adapter setup below depends on the same order.
        // The layout field is public because the presenter stops the refresh spinner itself after
        // each request.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Item taps go to the presenter's single listener, which the presenter builds on first
        // request.
        recyclerAdapter = new MyRecyclerViewAdapter(new CargoItemViewTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);

        // The adapter calls this when its footer comes up. The presenter picks the footer style
        // and may start loading the next page.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        //结束初始化工作
        presenter.completeCreate();

        //注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before super.onDestroy stops EventBus from delivering to a finished activity.
     */
    @Override
    public void onDestroy() {
        //注销eventbus
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the presenter can reload the list directly. Registration
     * comes last in onCreate, so the adapter already exists when the first event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        this.presenter.handleEventNotify(event.getMsgCode(), event.getMsgData());
    }

    @Override
    public void onClick(View v) {
        // Passing null opens the detail screen with no extras, for a new product.
        if (v == this.tvUpload) {
            ASRecorder.logEvent("App_Event_ClickUploadCargoProduct2", "产品列表页-点击上传");
            toCargoDetailActivity(null);
        }
    }


    /**
     * Replaces the adapter's data and redraws every row. Called after each successful page load
     * and after each add, update or delete notification.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style number comes from the presenter's onFooter decision.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toCargoDetailActivity(Map cargoInfo) {
        Intent intent = new Intent(this, CargoDetailActivity.class);
        if (cargoInfo != null) {
            Bundle bundle = new Bundle();
            // The map is copied into a HashMap so it can go into the Bundle as Serializable,
            // whatever Map type the caller holds. The detail screen finds it under the "cargoInfo"
            // key.
            bundle.putSerializable("cargoInfo", new HashMap(cargoInfo));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
