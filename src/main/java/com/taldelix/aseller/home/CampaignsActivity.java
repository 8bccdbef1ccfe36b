/*
 * Hosts the campaign list screen. It parses the init JSON from the intent, hands it to a
 * CampaignsPresenter, and wires the footer, search, refresh and period picker callbacks to that
 * presenter. The list shows CampaignPageTopView as its header. A second, floating search box
 * appears once the header scrolls out of view, and the two boxes' search states are synced on each
 * switch. completeCreate runs only after the views and callbacks are set up.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.PeriodSelectorSetter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CampaignsActivity extends BaseActivity {

    public TextView tvPageTitle;
    public TextView tvSubTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;

    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    private CampaignsPresenter presenter;

    public CampaignPageTopView topView;   //上述搜索框可以与浮在上面按钮一起搜索
    public SearchViewSetter floatSearchViewSetter;       //浮在上面的搜索框UI
    private ViewGroup floatView;
    public PeriodSelectorSetter periodSelectorSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_activity);

        this.tvPageTitle = this.findViewById(R.id.tv_page_title);
        this.tvSubTitle = this.findViewById(R.id.tv_sub_title);
        this.tcDateTime = this.findViewById(R.id.tc_date_time);
        this.tvTimezone = this.findViewById(R.id.tv_timezone);

        this.floatView = this.findViewById(R.id.vg_float);
        this.swipeRefreshLayout = this.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = this.findViewById(R.id.recycler_view);

        // Gson reads the JSON into nested maps and lists. With no number policy registered,
        // numbers arrive as Double.
        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Type typeResultData = new TypeToken<Map<String, Object>>(){}.getType();
        Map<String, Object> initInfo = gson.fromJson(jsonInitInfo, typeResultData);
        // The presenter is built before the adapter and header because their callbacks are method
        // references bound to it; binding to a null presenter would throw.
        presenter = new CampaignsPresenter(this, initInfo);
        CampaignItemTool item = new CampaignItemTool(presenter.getItemViewEventListener());
        recyclerAdapter = new MyRecyclerViewAdapter(item);
        recyclerAdapter.setOnFooterLister(presenter::onFooter);


        // The braces are only a nested block. The listener passes the header's own search setter
        // to presenter.onSearch.
        topView = new CampaignPageTopView(this); {
            topView.setCampaignListTopViewListener(presenter::onSearch);
        }
        recyclerAdapter.setHeaderView(topView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setOnScrollChangeListener(this::onScrollChange);

        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        periodSelectorSetter = new PeriodSelectorSetter(this, this.findViewById(R.id.layout_period), false);
        periodSelectorSetter.setOnSelectedRunnable(presenter::onSelectedPeriodRunnable);

        // 浮在上面的 Search UI
        {
            floatSearchViewSetter = new SearchViewSetter(this.findViewById(R.id.search_view_layout));
            // Unlike the header, the floating box calls onSearch with null instead of a setter.
            floatSearchViewSetter.setOnSearchRunnable(new Runnable() {
                @Override
                public void run() {
                    presenter.onSearch(null);
                }
            });
        }
        this.tvSubTitle.setText(R.string.Campaigns);

        this.topView.searchViewSetter.setSearchTitle(getResources().getString(R.string.Campaigns));
        this.floatSearchViewSetter.setSearchTitle(getResources().getString(R.string.Campaigns));


        // Called last, once every view and listener above is in place.
        presenter.completeCreate();
    }

    /**
     * Replaces the adapter's whole data source and redraws all rows rather than signalling single
     * changes.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    /**
     * Position 0 is the header, so any other first visible position means the header has scrolled
     * away. The visibility checks make the sync run only on a switch, not on every scroll event.
     * The two boxes are synced through setupSameValue in opposite directions depending on which
     * one is being shown.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (0 != firstVisibleItemPosition) {
            if (floatView.getVisibility() != View.VISIBLE) {
                floatSearchViewSetter.setupSameValue(topView.getSearchViewSetter());
                floatView.setVisibility(View.VISIBLE);
            }
        } else {
            if (floatView.getVisibility() != View.INVISIBLE) {
                topView.getSearchViewSetter().setupSameValue(floatSearchViewSetter);
                floatView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
