/*
 * Lists the stores bound to the account in a RecyclerView with pull-to-refresh and a footer
 * callback. Data loading is left to BoundStoresPresenter, which pushes results back through
 * reloadRecyclerView and setFooterStyle. The header shows accounts used over accounts allowed,
 * read from UserInfo. The activity stays registered with EventBus while it lives, so an
 * "updateStores" message triggers a refresh on the main thread.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoundStoresActivity extends BaseActivity {
    private BoundStoresPresenter presenter;

    public TextView tvAdd, tvUsage;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  //载入layout
        setContentView(R.layout.bound_stores_activity);

        tvAdd = findViewById(R.id.tv_add);
        tvUsage = findViewById(R.id.tv_usage);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // For example, account_use 3 and account_tracking 5 show as "3/5".
        tvUsage.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "account_use") + "/" +
                        ObjectUtil.getIntString(UserInfo.getMyPlan(), "account_tracking"));

        // The presenter must exist before the adapter, because the row tool and the footer and
        // refresh callbacks come from it.
        presenter = new BoundStoresPresenter(this);

        recyclerAdapter = new MyRecyclerViewAdapter(new BoundStoresItemTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        tvAdd.setOnClickListener(this::onClick);

        // Registration happens after the views and presenter exist, so an early event cannot hit
        // null fields; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Called last, once all wiring is in place.
        presenter.completeCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgText().equals("updateStores")) {
            // The spinner is turned on by hand because this refresh was not started by a swipe.
            swipeRefreshLayout.setRefreshing(true);
            presenter.refresh();
        }
    }

    private void onClick(View view) {
        if (view == tvAdd) {
            showTrackStoreDialog();
            return;
        }
    }

    /**
     * Replaces the whole data source and redraws every row.
     */
    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    /**
     * The extra is added only when the JSON is non-empty, so the dialog can tell when no store was
     * passed.
     */
    public void showStoreOperation(String jsonStoreInfo) {
        Intent intent = new Intent(this, StoreDialogActivity.class);

        if (EmptyUtil.isNotEmpty(jsonStoreInfo))
            intent.putExtra("jsonStoreInfo", jsonStoreInfo);

        startActivity(intent);
    }

    /**
     * Only explains how stores are added; the OK button has no listener and just closes the
     * dialog.
     */
    public void showTrackStoreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Tip);
        builder.setMessage(R.string.TrackStoreMethod);
        builder.setPositiveButton(R.string.OK, null);
        builder.create().show();
    }
}
