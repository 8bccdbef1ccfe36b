/*
 * Shows the user's affiliate sales for the current month against a fixed goal, with a progress bar
 * and an income figure. onCreate binds the views into public fields that AffiliatePresenter writes
 * to directly. It then hands refresh taps and the first load to the presenter. The presenter calls
 * back into setRefreshing and the public views once the model replies.
 */
package com.taldelix.aseller.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.plan.PlanListActivity;

public class AffiliateActivity extends BaseActivity {

    public ImageView ivRefresh;
    public TextView tvSaleTitle;
    public TextView tvGoal;
    public ProgressBar pbRefresh;

    public ProgressBar pbLine;
    public TextView tvIndicator;
    public TextView tvIncome;
    public View spaceView1;
    public View spaceView2;


    private TextView tvViewPlans;

    private AffiliatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affiliate_activity);

        // 顶部栏
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);

        // 销售情况
        tvSaleTitle = (TextView) findViewById(R.id.tv_sales_title);
        tvGoal = (TextView) findViewById(R.id.tv_goal);
        pbRefresh = (ProgressBar) findViewById(R.id.pb_refresh);

        // 完成情况
        pbLine = (ProgressBar) findViewById(R.id.pb_line);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        tvIncome = (TextView) findViewById(R.id.tv_income_value);
        spaceView1 = (View) findViewById(R.id.view_space1);
        spaceView2 = (View) findViewById(R.id.view_space2);

        // 底部View Plans点击事件
        tvViewPlans = (TextView) findViewById(R.id.tv_view_plans);
        tvViewPlans.setOnClickListener(this::onClick);

        // 添加事件响应
        presenter = new AffiliatePresenter(this);
        // The presenter is built just above, after every view is bound, because its completeCreate
        // reads the public fields at once. Refresh taps go straight to the presenter.
        ivRefresh.setOnClickListener(presenter::clickRefresh);

        // 初始化显示
        presenter.completeCreate();
    }

    /**
     * Pass true while a request is in flight to swap the refresh icon for a spinner, and false to
     * swap back. Only one of the two views is visible at a time.
     */
    public void setRefreshing(boolean b) {
        if (b) {
            ivRefresh.setVisibility(View.GONE);
            pbRefresh.setVisibility(View.VISIBLE);
        }
        else {
            ivRefresh.setVisibility(View.VISIBLE);
            pbRefresh.setVisibility(View.GONE);
        }
    }


    /**
     * Only the View Plans label is wired to this handler, and clicks from any other view do
     * nothing.
     */
    public void onClick(View view) {
        if (view == tvViewPlans) {
            Intent ite = new Intent(this, PlanListActivity.class);
            startActivity(ite);
        }
    }


}
