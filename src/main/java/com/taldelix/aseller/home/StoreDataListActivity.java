/*
 * Hosts the store dashboard screen. onCreate binds the drawer and body views, sets the sales title
 * from the account currency, wires the click and pull-to-refresh listeners, and last builds a
 * StoreDataListPresenter from the initInfo extra. Clicks and refreshes are forwarded to the
 * presenter, which receives this activity and can use its public fields and methods to fill the
 * store list, toggle the next-period arrow and show tips.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.UserInfo;

/**
 * 层级1 首页 - 默认首页 - 我的店铺
 */
public class StoreDataListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "StoreDataListActivity";
    private StoreDataListPresenter presenter;
    // ---------- 界面上的控件 ----------

    // 右侧抽屉布局
    public TextClock tcDateTime; // 当前日期和时间
    public TextView tvTimezone; // 当前时区
    private TextView tvExport; // “日期”右侧的导出
    public TextView tvTimeType; // 时间类型，天、周、月
    public ViewGroup vgCompare; // 对比项
    public TextView tvRangeTime1; // 本期时间段
    public TextView tvRangeTime2; // 对比期时间段
    public TextView tvVs; // “vs”，左右两个为一组
    private ImageView ivQuestion; // 时间段的“?”问号图标
    private TextView tvBefore; // < 左箭头
    private TextView tvAfter; // > 右箭头
    public ViewGroup vgStores; // 店铺列表

    // 主体内容
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView tvItemsSalesKey; // “日期”下的销售额标题


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_data_list_activity);

        // ---------- 控件初始化 ----------
        // 右侧抽屉布局
        tcDateTime = (TextClock) findViewById(R.id.tc_date_time);
        tvTimezone = (TextView) findViewById(R.id.tv_timezone);
        tvExport = (TextView) findViewById(R.id.tv_export);
        tvTimeType = (TextView) findViewById(R.id.tv_time_type);
        vgCompare = (ViewGroup) findViewById(R.id.vg_compare);
        tvRangeTime1 = (TextView) findViewById(R.id.tv_range_time1);
        tvRangeTime2 = (TextView) findViewById(R.id.tv_range_time2);
        tvVs = (TextView) findViewById(R.id.tv_range_vs);
        ivQuestion = (ImageView) findViewById(R.id.iv_question);
        tvBefore = (TextView) findViewById(R.id.tv_before);
        tvAfter = (TextView) findViewById(R.id.tv_after);
        vgStores = (ViewGroup) findViewById(R.id.vg_stores);

        // 主体内容
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        tvItemsSalesKey = (TextView) findViewById(R.id.tv_items_sales_key);

        // 设置销售额标题
        String currency = UserInfo.getCurrency();
        // The title is set from the stored account currency before any data loads.
        setCurrency(currency);

        // 设置监听
        tvExport.setOnClickListener(this);
        tvTimeType.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        tvBefore.setOnClickListener(this);
        tvAfter.setOnClickListener(this);
        // The callback reads presenter only when a refresh fires; the field is assigned at the end
        // of onCreate.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // 刷新数据
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // 数据初始化
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // started with an initInfo extra.
        Object info = extras.get("initInfo");
        presenter = new StoreDataListPresenter(this, info);
        // Called only after every view and listener exists, so the presenter can use them right
        // away.
        presenter.completeCreate();
    }



    @Override
    public void onClick(View view) {
        // Matches by view identity; the arrows move the period one step back (-1) or forward (+1).
        if (view == tvExport) {
            // 导出文件格式
            presenter.clickExport();
        } else if (view == tvTimeType) {
            // 选择统计周期：天、周、月
            presenter.clickTimeType();
        } else if (view == ivQuestion) {
            // ”？“的帮助提示
            showTimeRangeTip();
        } else if (view == tvBefore) {
            // 前期
            presenter.changePeriodMove(-1);
        } else if (view == tvAfter) {
            // 后期
            presenter.changePeriodMove(+1);
        }
    }



    /**
     * 设置销售额标题
     * @param currency 当前账号的统计单位
     */
    public void setCurrency(String currency) {
        String key = getResources().getString(R.string.Sales);
        // For example, a currency code of USD gives the localized Sales word followed by " (USD)".
        tvItemsSalesKey.setText( key +" ("+currency+")");
    }


    /**
     * 店铺清单是否空
     * 如果是空的就弹框
     */
    public void showNullStoreTip() {
        // Returns at once unless the user's store list is empty, so the dialog appears only when
        // there are no stores.
        if (UserInfo.getStoreList().size() != 0) return;
        // Any exception from building or showing the dialog is logged instead of thrown.
        try {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.NoStoreTipTitle)
                    .setMessage(R.string.TrackStoreMethod)
                    .setPositiveButton(R.string.OK, null)
                    .show();
        } catch (Exception e) {
            Log.e(TAG, "showNullStoreTip, " + e);
        }
    }

    // 是“？”的帮助提示
    private void showTimeRangeTip() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Tip)
                .setMessage(R.string.DashboardDataTip)
                .setPositiveButton(R.string.OK, null)
                .show();
    }


    /**
     * 日期按钮能否点击
     * @param enabled ”>“下一格的按钮能否点击
     */
    public void enableNextDay(boolean enabled) {
        tvAfter.setEnabled(enabled);
        // A disabled arrow is drawn in gray70 and an enabled one in nav_blue; the two-argument
        // getColor needs API 23 or later.
        int color = enabled ? R.color.nav_blue : R.color.gray70;
        tvAfter.setTextColor(getResources().getColor(color, null));
    }

    /**
     * 添加店铺视图到店铺列表
     * @param storeView 叠加视图，店铺、广告
     */
    public void addStoreView(View storeView) {
        // Appended in call order after any store views already present.
        vgStores.addView(storeView);
    }
    public void removeAllStoreView() {
        vgStores.removeAllViews();
    }
    /**
     * 没有数据
     * @param msg 提示信息
     */
    public void setNoData(String msg) {
        // Clears the store views, then shows the empty-store dialog only if the store list is
        // empty.
        vgStores.removeAllViews();
        showNullStoreTip();
    }

}
