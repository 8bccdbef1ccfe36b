/*
 * Shows a vertical, swipe-to-refresh list of cargo products and hands all loading and paging to
 * CargoListPresenter, which calls back into reloadRecyclerView, setFooterStyle and
 * toCargoDetailActivity. The presenter is built before the item view creator, because that creator
 * needs the presenter's item listener straight away. EventBus messages are delivered on the main
 * thread and forwarded to the presenter, so products added, updated or deleted on other screens
 * show up in this list. The upload action opens the detail screen with no cargo info, which starts
 * a new product.
 */
package com.taldelix.aseller.Mall.Logistics;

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

    private TextView tvActivityTitle;
    private TextView tvUpload;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    /**
     * Public because the presenter stops the refresh spinner directly after each response, error
     * or failure.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    private CargoListPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);

        tvActivityTitle = findViewById(R.id.tv_activity_title);
        tvActivityTitle.setText(R.string.ProductsList);
        tvUpload = findViewById(R.id.tv_activity_nav_right);
        tvUpload.setText(R.string.UploadProduct);
        tvUpload.setVisibility(View.VISIBLE);
        tvUpload.setOnClickListener(this);

        presenter = new CargoListPresenter(this);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A pull starts a page-1 reload; the presenter ignores it while another request is still
        // running.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item taps go straight to the presenter's shared listener, which either opens the edit
        // screen or returns the chosen item and closes this screen.
        CargoItemViewTool itemViewCreator = new CargoItemViewTool(presenter.getItemViewEventListener());
        recyclerAdapter = new MyRecyclerViewAdapter(itemViewCreator);
        recyclerView.setAdapter(recyclerAdapter);
        // Reaching the footer lets the presenter pick a footer style and possibly request the next
        // page; the first page is also loaded this way, since completeCreate does nothing.
        recyclerAdapter.setOnFooterLister(() -> presenter.onFooter());

        presenter.completeCreate();

        // Registration comes last, so any event finds the presenter already built. The matching
        // unregister in onDestroy runs before super, so no event reaches a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        presenter.handleEventNotify(event.getMsgCode(), event.getMsgData());
    }

    public void onClick(View p_v){
        if(p_v == tvUpload){
            ASRecorder.logEvent("App_Event_ClickUploadCargoProduct2", "产品列表页-点击上传");
            toCargoDetailActivity(null);
        }
    }

    /**
     * Replaces the adapter's data and redraws every row; the presenter calls this after each page
     * and each add, update or delete event.
     */
    public void reloadRecyclerView(ArrayList p_dataList){
        recyclerAdapter.setDataSource(p_dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int p_style){
        recyclerAdapter.getFooterHolder().setStyle(p_style);
    }

    /**
     * A null map opens an empty detail screen for a new upload. Otherwise a shallow HashMap copy
     * of the item goes under "cargoInfo" as a Serializable extra.
     */
    public void toCargoDetailActivity(final Map p_cargoInfo){
        Intent intent=new Intent(this, CargoDetailActivity.class);
        if(p_cargoInfo != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("cargoInfo", new HashMap(p_cargoInfo));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
