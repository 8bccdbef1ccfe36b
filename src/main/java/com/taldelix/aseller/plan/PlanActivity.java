/*
 * Shows the user's current subscription plan from UserInfo.getMyPlan: its localized name, its
 * price per interval and its billing date. The skip link appears only when the isFromRegister
 * extra is true, and tapping it just closes the screen.
 */
package com.taldelix.aseller.plan;

import android.os.Bundle;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.databinding.PlanActivityBinding;

import java.util.Map;

// 订阅方案 / 升级: 显示当前方案 (UserInfo 中的 myPlan); 注册后进入时可跳过 (isFromRegister)
public class PlanActivity extends BaseActivity {
    private PlanActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlanActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        binding.tvSkip.setVisibility(isFromRegister ? View.VISIBLE : View.GONE);
        binding.tvSkip.setOnClickListener(v -> finish());

        loadCurrentPlan();
    }

    // 显示当前方案
    private void loadCurrentPlan() {
        Map<String, Object> myPlan = UserInfo.getMyPlan();
        // An empty plan map leaves every field at its layout default.
        if (myPlan.size() == 0) return;

        String planName;
        if (CommonUtils.isChinese()) {
            planName = ObjectUtil.getString(myPlan, "plan_name_cn");
        } else {
            planName = ObjectUtil.getString(myPlan, "plan_name");
        }
        binding.tvCurrentPlan.setText(planName);

        // The probation_period plan shows no price. Any interval other than month is labeled as a
        // year.
        if (!ObjectUtil.getString(myPlan, "plan_id").equals("probation_period")) {
            String unit;
            if (ObjectUtil.getString(myPlan, "plan_interval").equals("month")) {
                unit = getString(R.string.Month);
            } else {
                unit = getString(R.string.Year);
            }
            // The currency symbol is decided by card_last4: the value "alipay" gives ¥, and
            // anything else gives $.
            String symbol = ObjectUtil.getString(myPlan, "card_last4").equals("alipay") ? "¥" : "$";
            // plan_amount is divided by 100 as a double. For example, 999 becomes 9.99 and the
            // text reads $9.99/ plus the month label, while 1000 prints as 10.0.
            double price = ObjectUtil.getDouble(myPlan, "plan_amount") / 100;
            binding.tvPrice.setText(symbol + price + "/" + unit);
        }

        // The expiry date is formatted and shown for every plan, the probation plan included.
        binding.tvBillDate.setText(CommonUtils.formatDateString(ObjectUtil.getString(myPlan, "plan_expiry")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
