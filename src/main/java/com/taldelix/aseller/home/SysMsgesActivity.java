/*
 * Shows a two-tab screen: a ViewPager2 whose pages are SysMessagesFragment and
 * MonthlyReportListFragment, with a TabLayout kept in step by TabLayoutMediator. createFragment
 * and onConfigureTab both map position 0 to system messages and position 1 to the monthly report.
 * getItemCount limits positions to those two.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class SysMsgesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_msges_center_activity);

        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new SysMessagesFragment();
                } else if (position == 1) {
                    return new MonthlyReportListFragment();
                }
                return null;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // With a limit of 2, both pages stay created next to the current one, so switching tabs
        // does not recreate the other fragment.
        viewPager2.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // The mediator links tabs to pages only once attach() is called, and it then builds one
        // tab per adapter item.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = "";
                if (position == 0) {
                    title = getResources().getString(R.string.SystemMessage);
                } else if (position == 1) {
                    title = getResources().getString(R.string.MonthlyReport);
                }
                tab.setText(title);
            }
        }).attach();
    }
}
