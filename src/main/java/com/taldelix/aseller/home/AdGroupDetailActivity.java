/*
 * Builds the ad-group detail screen. It parses the JSON passed in the intent into a map, hands the
 * map to a presenter, and wires the list, its header, the pull-to-refresh gesture, the period
 * selector and a floating search bar to presenter callbacks. The presenter pushes rows back
 * through reloadRecyclerView and the footer state through setFooterStyle. When the header scrolls
 * away, the floating search bar takes its place, and the two copy their search values to each
 * other at each switch. completeCreate runs last, after every view and listener is in place.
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

public class AdGroupDetailActivity extends BaseActivity {
    private AdGroupDetailPresenter presenter;
    public PeriodSelectorSetter periodSelectorSetter;      // 时间区间选择器
    public SearchViewSetter floatSearchViewSetter;      // 快速搜索栏
    public SwipeRefreshLayout swipeRefreshLayout;      // 刷新框架类
    public TextView tvPageTitle;      // 页面标题
    public TextView tvSubTitle;      // 子标题
    public TextClock tcDateTime;      // 数码日期表
    public TextView tvTimezone;      // 时区显示字段
    private ViewGroup floatView;      // 快速搜索栏-整体
    private RecyclerView recyclerView;      // 表格控件
    private MyRecyclerViewAdapter recyclerAdapter;      // 表格控件适配器
    public CampaignPageTopView topView;      // 表格头部

    @Override
    protected void onCreate(Bundle savedInstanceState) {   // 创建时触发
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_activity);

        // 初始化控件
        tvPageTitle = (TextView) findViewById(R.id.tv_page_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        tcDateTime = (TextClock)findViewById(R.id.tc_date_time);
        tvTimezone = (TextView)findViewById(R.id.tv_timezone);
        floatView = (ViewGroup) findViewById(R.id.vg_float);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // If the extra is absent this is null, and Gson's fromJson returns null for null input, so
        // the presenter then receives a null map.
        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");
        // The date format only matters for Date fields. Parsed into Map<String, Object>, JSON
        // numbers come back as Double and nested objects as maps.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // 初始化Presenter
        Type type = new TypeToken<Map<String, Object>>(){}.getType();
        Map<String, Object> map = gson.fromJson(jsonInitInfo, type);
        presenter = new AdGroupDetailPresenter(this, map);
        // 初始化RecyclerView列表控件
        recyclerAdapter = new MyRecyclerViewAdapter(new CampaignItemTool(presenter.getItemViewEventListener()));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        // 初始化表格头部
        topView = new CampaignPageTopView(this);
        topView.setCampaignListTopViewListener(presenter::onSearch);
        // The header occupies adapter position 0, which onScrollChange relies on to tell when the
        // header has left the screen.
        recyclerAdapter.setHeaderView(topView);

        // 绑定
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setOnScrollChangeListener(this::onScrollChange);
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // 初始化时间区间选择器
        periodSelectorSetter = new PeriodSelectorSetter(this, findViewById(R.id.layout_period), false);
        periodSelectorSetter.setOnSelectedRunnable(presenter::onSelectedPeriodRunnable);
        // 初始化浮动标题栏的搜索控件
        floatSearchViewSetter = new SearchViewSetter(findViewById(R.id.search_view_layout));
        floatSearchViewSetter.setOnSearchRunnable(new Runnable() {
            @Override
            public void run() {
                // The floating bar passes null, while the header's listener supplies its own
                // argument to onSearch.
                presenter.onSearch(null);
            }
        });

        tvPageTitle.setText(R.string.AdGroup);// 广告组
        topView.searchViewSetter.setSearchTitle(getResources().getString(R.string.AdList));
        floatSearchViewSetter.setSearchTitle(getResources().getString(R.string.AdList));

        // This must stay last, because the presenter may touch any view or listener set above.
        presenter.completeCreate(); // 创建完毕
    }


    /**
     * Replaces the whole data source and redraws every row, including the header and footer,
     * rather than animating changes.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The meaning of style is defined by the footer holder; this only forwards it.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

    // 表格头部滚出屏幕时显示浮动搜索栏，并同步两者的搜索内容
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        // Example: the header is item 0, so when the first visible position becomes 3, the
        // floating bar copies the header's search value and appears. Scrolling back to 0 copies
        // the value the other way and hides the bar.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPositionId = layoutManager.findFirstVisibleItemPosition();
        if (firstPositionId != 0) {
            // The visibility checks make the copy happen only when the state changes, not on every
            // scroll event, so repeated scrolling never overwrites what the user is typing.
            if (floatView.getVisibility() != View.VISIBLE) {
                floatSearchViewSetter.setupSameValue(topView.getSearchViewSetter());
                floatView.setVisibility(View.VISIBLE);
            }
        } else {
            if (floatView.getVisibility() != View.INVISIBLE) {
                topView.getSearchViewSetter().setupSameValue(floatSearchViewSetter);
                // INVISIBLE rather than GONE keeps the bar's layout space, so the content below
                // does not jump.
                floatView.setVisibility(View.INVISIBLE);
            }
        }
    }


}
