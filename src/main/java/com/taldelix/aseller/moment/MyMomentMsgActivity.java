/*
 * Shows the user's moment messages with pull-to-refresh, footer paging and a clear button, and
 * sends every event to MyMomentMsgPresenter. The presenter is built from the "initInfo" intent
 * string and pushes data back through reloadRecyclerView and setFooterStyle. toDetailView opens
 * MomentDetailV2Activity for a single moment.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyMomentMsgActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "MyMomentMsgActivity";
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    private MyMomentMsgPresenter presenter;

    private RoundTextView rtvClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moment_msg_activity);

        rtvClear = (RoundTextView)findViewById(R.id.rtv_clear);
        rtvClear.setOnClickListener(this);

        Intent intent = getIntent();
        String initInfo = intent.getStringExtra("initInfo");
        // The presenter must exist before the adapter, because the item tool takes its listener.
        presenter = new MyMomentMsgPresenter(this,initInfo);

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(()->{
            presenter.refresh();
        });

        //Recycler View。
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new MyRecyclerViewAdapter(new MyMomentMsgItemTool(presenter.getItemViewEventListener()));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // Called last, once the list and refresh views exist, because the presenter fills them.
        presenter.completeCreate();
    }

    @Override
    public void onClick(View v) {
        if(v == rtvClear) {
            presenter.clearMsg();
        }
    }

    public void reloadRecyclerView(ArrayList dataSource){
        // The clear button is hidden when there are no messages.
        int v = dataSource.size()==0?View.GONE:View.VISIBLE;
        rtvClear.setVisibility(v);
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style){
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    public void toDetailView(Map moment){
        // Wraps the moment under "momentInfo" and passes it as the JSON "initInfo" extra, the same
        // key this screen reads.
        HashMap initMap = new HashMap();
        initMap.put("momentInfo",moment);
        Intent intent = new Intent(this, MomentDetailV2Activity.class);
        String initInfo = new Gson().toJson(initMap);
        intent.putExtra("initInfo",initInfo);
        startActivity(intent);
    }
}
