/*
 * Shows one monthly report. onCreate binds a title, a subtitle and four container groups into
 * public fields. It then takes the "initInfo" map from the intent extras and hands it to a
 * presenter, whose completeCreate fills the screen. The lookups must come before completeCreate
 * because the presenter reaches the views through these fields.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

import java.util.HashMap;

public class MonthlyReportDetailActivity extends BaseActivity {
    private MonthlyReportDetailPresenter presenter;
    public TextView tvNavTitle;
    public TextView tvSubTitle;

    public ViewGroup vgContainer1;
    public ViewGroup vgContainer2;
    public ViewGroup vgContainer3;
    public ViewGroup vgContainer4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monthly_report_detail_activity);

        tvNavTitle = findViewById(R.id.tv_nav_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);

        vgContainer1 = findViewById(R.id.vg_container1);
        vgContainer2 = findViewById(R.id.vg_container2);
        vgContainer3 = findViewById(R.id.vg_container3);
        vgContainer4 = findViewById(R.id.vg_container4);

        // The extra is cast to HashMap, so an extra of any other type throws a ClassCastException
        // here.
        HashMap initInfo = (HashMap) this.getIntent().getExtras().get("initInfo");
        this.presenter = new MonthlyReportDetailPresenter(this, initInfo);

        this.presenter.completeCreate();
    }
}
