/*
 * Shows the current plan and its usage from values already cached in UserInfo, without making any
 * request of its own. onCreate binds the views, fills them once through loadDataTexts, and wires
 * each usage row to a related screen. The figures are read only at creation, so changes to
 * UserInfo while this screen stays open do not show here.
 */
package com.taldelix.aseller.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;
import com.taldelix.aseller.plan.PlanActivity;

public class MyPlanActivity extends BaseActivity {
    /**
     * vg1 to vg4 open the bound stores, teammate, auto message and statement screens. tv1 to tv4
     * hold the matching used/limit figures.
     */
    private ViewGroup vg1, vg2, vg3, vg4;
    private TextView tvBillDate, tvPlan, tv1, tv2, tv3, tv4, tvPlanRecords;
    private RoundTextView rtvUpgrade;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_plan_activity);

        tvBillDate = findViewById(R.id.tv_bill_date);
        tvPlan = findViewById(R.id.tv_plan);
        rtvUpgrade = findViewById(R.id.rtv_upgrade_plan);

        vg1 = findViewById(R.id.vg1);
        vg2 = findViewById(R.id.vg2);
        vg3 = findViewById(R.id.vg3);
        vg4 = findViewById(R.id.vg4);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);

        tvPlanRecords = findViewById(R.id.tv_records);

        // The texts are filled once here, before the listeners are attached, and are not refreshed
        // later.
        loadDataTexts();

        rtvUpgrade.setOnClickListener(this::onClick);
        vg1.setOnClickListener(this::onClick);
        vg2.setOnClickListener(this::onClick);
        vg3.setOnClickListener(this::onClick);
        vg4.setOnClickListener(this::onClick);
        tvPlanRecords.setOnClickListener(this::onClick);
    }

    // 显示UserInfo中的数据
    private void loadDataTexts() {
        // 显示Plan
        if (!UserInfo.getIsMain().equals("1")) return;
        // Nothing is filled unless isMain is "1" and the cached plan map has entries. Otherwise
        // every text, including the usage figures, keeps its layout default.
        if (UserInfo.getMyPlan().size() == 0) return;

        String planId = ObjectUtil.getString(UserInfo.getMyPlan(), "plan_id");
        String planName;
        // The plan name comes from plan_name_cn when CommonUtils.isChinese is true, and from
        // plan_name otherwise.
        if (CommonUtils.isChinese()) {
            planName = ObjectUtil.getString(UserInfo.getMyPlan(), "plan_name_cn");
        } else {
            planName = ObjectUtil.getString(UserInfo.getMyPlan(), "plan_name");
        }

        // A probation_period plan shows only its name. Any other plan shows a price per interval,
        // followed by the name in parentheses.
        if (planId.equals("probation_period")) {
            tvPlan.setText(planName);
        } else {
            String interval;
            String unit = "";

            interval = ObjectUtil.getString(UserInfo.getMyPlan(), "plan_interval");
            // Any interval other than month is shown with the Year string.
            if (interval.equals("month")) {
                unit = getString(R.string.Month);
            } else {
                unit = getString(R.string.Year);
            }

            String cardLast4 = ObjectUtil.getString(UserInfo.getMyPlan(), "card_last4");
            // A card_last4 equal to alipay switches the currency sign to ¥, and every other value
            // gives $.
            String symbol = cardLast4.equals("alipay") ? "¥" : "$";

            // plan_amount is divided by 100 as a double, so 1999 becomes 19.99. A monthly plan
            // then reads $19.99/, then the Month string, then the plan name in parentheses.
            double price = ObjectUtil.getDouble(UserInfo.getMyPlan(), "plan_amount") / 100;
            tvPlan.setText(symbol + price + "/" + unit + "(" + planName + ")");
        }

        // The bill date is set for probation and paid plans alike, from plan_expiry.
        tvBillDate.setText(CommonUtils.formatDateString(ObjectUtil.getString(UserInfo.getMyPlan(), "plan_expiry")));

        // 显示用量
        tv1.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "account_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "account_tracking"));
        // Each usage line takes the used count from the plan use map and the limit from the plan
        // map. For example, sub_use 2 and sub_account 5 give 2/5, and tv1 above does the same for
        // stores.
        tv2.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "sub_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "sub_account"));
        tv3.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "message_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "message_receive"));
        tv4.setText(ObjectUtil.getIntString(UserInfo.getPlanUse(), "statement_use") + "/" + ObjectUtil.getIntString(UserInfo.getMyPlan(), "statement_download"));
    }

    public void onClick(View view) {
        // Each row and button opens its screen directly, and a view not listed here does nothing.
        if (view == rtvUpgrade) {
            startActivity(new Intent(this, PlanActivity.class));

        } else if (view == vg1) {
            startActivity(new Intent(this, BoundStoresActivity.class));

        } else if (view == vg2) {
            startActivity(new Intent(this, TeammateListActivity.class));

        } else if (view == vg3) {
            startActivity(new Intent(this, AutoMsgActivity.class));

        } else if (view == vg4) {
            startActivity(new Intent(this, StatementActivity.class));

        } else if (view == tvPlanRecords) {
            startActivity(new Intent(this, PlanRecordsActivity.class));
        }
    }

    public void goLoginView() {
        Intent intent = new Intent(this, LoginActivity.class);
        // If a LoginActivity is already in the task, CLEAR_TOP brings it forward and finishes
        // every activity above it, instead of adding another login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
