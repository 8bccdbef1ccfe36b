/*
 * Displays the plan_list layout with no data or listeners attached. onCreate only inflates the
 * binding, and onDestroy releases it.
 */
package com.taldelix.aseller.plan;

import android.os.Bundle;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.PlanListActivityBinding;

// 方案列表 (从邀请 / 推广页 "查看方案" 打开); 方案数据没有来源, 只显示界面
public class PlanListActivity extends BaseActivity {
    private PlanListActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlanListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
