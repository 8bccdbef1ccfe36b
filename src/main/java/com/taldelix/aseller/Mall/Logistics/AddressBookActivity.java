/*
 * Shows a paged, pull-to-refresh list of addresses and hands every user action to an
 * AddressBookPresenter, which loads data through its model and calls this screen's public methods
 * to redraw it. The presenter is built before the refresh and footer listeners are wired, because
 * both are method references to it. Rows are drawn by AddressItemViewTool, and taps on a row go to
 * the presenter's listener. Between creation and destruction the activity also receives EventBus
 * messages on the main thread and passes them unchanged to the presenter.
 */
package com.taldelix.aseller.Mall.Logistics;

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

    private TextView tvActivityTitle;
    private TextView tvNavRight;

    /**
     * Public because the presenter stops the refresh spinner directly through this field.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    private AddressBookPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);

        tvActivityTitle = findViewById(R.id.tv_activity_title);
        Intent intent = getIntent();
        // A missing or empty "activity_title" extra falls back to the default address-book title.
        String activity_title = intent.getStringExtra("activity_title");
        if (activity_title == null || activity_title.length() == 0) {
            tvActivityTitle.setText(R.string.AddressBook);
        }
        else {
            tvActivityTitle.setText(activity_title);
        }

        tvNavRight = findViewById(R.id.tv_activity_nav_right);
        tvNavRight.setText(R.string.AddNewAddress);
        tvNavRight.setVisibility(View.VISIBLE);
        tvNavRight.setOnClickListener(this);

        presenter = new AddressBookPresenter(this);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh calls presenter.refresh, which ignores the gesture while another list
        // request is still pending.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray90));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerAdapter = new MyRecyclerViewAdapter(new AddressItemViewTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        // The adapter calls presenter.onFooter when the footer is reached, and onFooter issues
        // loadMore whenever more data may exist, so paging is driven from here.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        presenter.completeCreate();

        // Registered last, after the presenter exists, because every incoming event is forwarded
        // to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msgCode = event.getMsgCode();
        Object msgData = event.getMsgData();
        presenter.handleEventNotify(msgCode, msgData);
    }

    @Override
    public void onClick(View view) {
        // Only the top-right nav text is handled here; it opens the detail screen with no address,
        // which is the add-new case.
        if (view == tvNavRight) {
            toAddressDetailActivity(null);
        }
    }

    /**
     * Hands the whole list to the adapter and redraws every row; the presenter calls this after
     * each load, add, update and delete.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style number is chosen by presenter.onFooter from whether the list is empty, whether the
     * last request failed and whether the last page was short.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toAddressDetailActivity(Map addressInfo) {
        Intent intent = new Intent(this, AddressDetailActivity.class);
        if (addressInfo != null) {
            Bundle bundle = new Bundle();
            // The map is copied into a HashMap so it can be stored as a Serializable extra; a null
            // map opens the screen with no extras at all.
            bundle.putSerializable("addressInfo", new HashMap(addressInfo));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
