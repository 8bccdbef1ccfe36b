/*
 * Shows the ad groups of one campaign in a scrolling list and passes all loading and user actions
 * to a CampaignGroupsPresenter. The presenter gets a map parsed from the intent's "jsonInitInfo"
 * JSON. The footer, search, pull-to-refresh and period selector each call one of its methods. The
 * search bar is the list adapter's header, and a floating copy stands in for it once it scrolls
 * away; values are copied between the two copies at each switch. On finish a result is left in
 * TempInfo.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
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
import com.taldelix.aseller.common.TempInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class CampaignGroupsActivity extends BaseActivity {

    public TextView tvPageTitle;
    public TextView tvSubTitle;
    public TextClock tcDateTime;
    public TextView tvTimezone;
    private ViewGroup floatView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    //ITEM SETTING VIEW
    public PeriodSelectorSetter periodSelectorSetter;

    //TOP VIEW(ITEM List上方searchViewLayout)
    public CampaignPageTopView topView;

    //FooterView
    private MyRecyclerViewAdapter recyclerAdapter;

    //FLOAT VIEW(本頁一卷軸即出現此view於最上方)
    public SearchViewSetter floatSearchViewSetter;

    private CampaignGroupsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_activity);

        //View
        this.tvPageTitle = findViewById(R.id.tv_page_title);
        this.tvSubTitle = findViewById(R.id.tv_sub_title);
        this.tcDateTime = findViewById(R.id.tc_date_time);
        this.tvTimezone = findViewById(R.id.tv_timezone);
        this.floatView = findViewById(R.id.vg_float);
        this.swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = findViewById(R.id.recycler_view);

        //getExtras
        Intent intent = getIntent();
        String jsonInitInfo = intent.getStringExtra("jsonInitInfo");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        // Gson.fromJson returns null for a null string, so a missing "jsonInitInfo" extra reaches
        // the presenter as a null map. The presenter is created before the adapter and listeners
        // below because they are all bound to its methods.
        this.presenter = new CampaignGroupsPresenter(this, gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>(){}.getType()));

        //Listener
        recyclerAdapter = new MyRecyclerViewAdapter(new CampaignItemTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        topView = new CampaignPageTopView(this);
        topView.setCampaignListTopViewListener(presenter::onSearch);

        //将headerView与recycler组合
        recyclerAdapter.setHeaderView(topView);

        // onScrollChange casts to this LinearLayoutManager and treats adapter position 0 as the
        // top view being on screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setOnScrollChangeListener(this::onScrollChange);

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        periodSelectorSetter = new PeriodSelectorSetter(CampaignGroupsActivity.this, findViewById(R.id.layout_period), false);
        periodSelectorSetter.setOnSelectedRunnable(presenter::onSelectedPeriodRunnable);

        floatSearchViewSetter = new SearchViewSetter(findViewById(R.id.search_view_layout));
        // The floating copy triggers the same presenter.onSearch as the top view, always with a
        // null argument.
        floatSearchViewSetter.setOnSearchRunnable(new Runnable() {
            @Override
            public void run() {
                presenter.onSearch(null);
            }
        });

        tvPageTitle.setText(R.string.Campaign);
        topView.searchViewSetter.setSearchTitle(CampaignGroupsActivity.this.getResources().getString(R.string.AdGroups));
        floatSearchViewSetter.setSearchTitle(CampaignGroupsActivity.this.getResources().getString(R.string.AdGroups));
        // Called last, so every view, setter and listener above exists before the presenter starts
        // its work.
        presenter.completeCreate();
    }

    /**
     * Writes "appearTask" = "showCampaigns" and the presenter's result into the TempInfo singleton
     * before super.finish(), so they are set for whatever reads them once this screen closes.
     */
    public void finish() {
        TempInfo.getInstance().setItem("appearTask", "showCampaigns");
        TempInfo.getInstance().setItem("appearTaskObj", presenter.getFinishResultInfo());
        super.finish();
    }

    /**
     * Replaces the whole data source and rebinds every row.
     */
    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    /**
     * The visibility checks make each copy run only when the state changes, not on every scroll
     * event. Scrolling from position 0 to 3 copies the top values into the float and shows it
     * once; moving on to 5 does nothing; returning to 0 copies the float values back and hides it.
     * A position of -1 (nothing visible) also counts as scrolled away.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //滾動超過某個位置>就顯示float

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();

        if (firstItem != 0) {
            if (floatView.getVisibility() != View.VISIBLE) {
                floatSearchViewSetter.setupSameValue(topView.getSearchViewSetter());
                floatView.setVisibility(View.VISIBLE);
            }
        }
        else {

            if (floatView.getVisibility() != View.INVISIBLE) {
                topView.getSearchViewSetter().setupSameValue(floatSearchViewSetter);
                floatView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
