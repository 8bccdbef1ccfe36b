/*
 * Shows the user's saved addresses in a pull-to-refresh vertical list and opens the detail screen
 * to add or edit one. The activity owns only views: it builds the presenter first, then routes
 * swipe refreshes, footer callbacks and item clicks to it. The presenter calls back into
 * reloadRecyclerView, setFooterStyle and toAddressDetailActivity. The activity is registered on
 * EventBus between onCreate and onDestroy, and every MessageEvent is handed to the presenter on
 * the main thread.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AddressBookActivity";

    private com.taldelix.aseller.Mall.AddressBookPresenter presenter;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    // 导航栏
    private TextView tvActivityTitle;
    private TextView tvNavRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);

        tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        String title = getIntent().getStringExtra("activity_title");
        // A missing or empty "activity_title" extra falls back to the default title, so callers
        // may omit the extra.
        if (title == null || title.length() == 0) {
            tvActivityTitle.setText("地址簿");
        }else {
            tvActivityTitle.setText(title);
        }
        tvNavRight = (TextView) findViewById(R.id.tv_activity_nav_right);
        tvNavRight.setText("新增地址");
        tvNavRight.setVisibility(View.VISIBLE);
        // The activity is its own click listener, and onClick reacts only to this button.
        tvNavRight.setOnClickListener(this);



        // The presenter must exist before the refresh listener and adapter are set up, because
        // both call into it and the adapter takes its item listener.
        presenter = new com.taldelix.aseller.Mall.AddressBookPresenter(this);

        // 下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The presenter ignores this while a list request is in flight, so repeated swipes do not
        // stack requests.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        // 列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Adapter
        recyclerAdapter = new MyRecyclerViewAdapter(new AddressItemViewTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        // The footer callback lets the presenter pick a footer style and, when neither the end nor
        // an error has been reached, request the next page.
        recyclerAdapter.setOnFooterLister(() -> presenter.onFooter());

        presenter.completeCreate();

        // 订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 取消订阅
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // *********************************************************************************************
    // region  【 EventBus通知 】

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The presenter adds or merges the address in its list, then this screen reloads. Other
        // codes only trigger a reload.
        presenter.handleEventNotify(event.getMsgCode(), event.getMsgData());
    }
    // endregion

    // *********************************************************************************************
    // region  【 事件触发 】

    @Override
    public void onClick(View v) {
        if (v == tvNavRight) {
            // Passing null adds no "addressInfo" extra, which opens the detail screen for a new
            // address.
            toAddressDetailActivity(null);
        }
    }
    // endregion

    // *********************************************************************************************
    // region  【 业务处理 】

    public void reloadRecyclerView(ArrayList dataList) {
        // The presenter passes its own dataList, so the adapter shows that live list and every
        // change is fully rebound.
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style number comes from presenter.onFooter, which uses 1 to 5 depending on data, end and
     * error state.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toAddressDetailActivity(Map addressInfo) {
        Intent intent = new Intent(this, AddressDetailActivity.class);
        if (addressInfo != null) {
            Bundle bundle = new Bundle();
            // The map is copied into a HashMap because Bundle needs a Serializable value. Edits on
            // the detail screen therefore never touch the list's map, and changes come back
            // through the "NotifyUpdateAddress" event.
            bundle.putSerializable("addressInfo", new HashMap<String, Object>(addressInfo));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    // endregion

}
