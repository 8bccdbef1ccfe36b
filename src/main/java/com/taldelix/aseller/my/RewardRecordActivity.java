/*
 * Shows reward records in two swipeable tabs, and each page is a RewardRecordFragment. The adapter
 * creates the fragments and sets their dataType by position, and TabLayoutMediator labels the
 * tabs. An optional "selectedTabIndex" extra picks the opening tab. The binding is released in
 * onDestroy.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.RewardRecordActivityBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class RewardRecordActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "RewardRecordActivity";
    private RewardRecordActivityBinding binding;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RewardRecordActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewPager = binding.viewPager;
        FragmentStateAdapter sectionsPagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = new RewardRecordFragment();
                // Position 0 gets "2" and position 1 gets "1"; the field is set right after
                // construction, before the fragment is returned to the pager.
                if (position == 0) ((RewardRecordFragment)fragment).dataType = "2";
                else if (position == 1) ((RewardRecordFragment)fragment).dataType = "1";
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        viewPager.setAdapter(sectionsPagerAdapter);
        // A limit of 2 covers both pages, so the pager keeps both alive instead of recreating one
        // on each switch.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = binding.tabs;
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // The labels line up with the fragments above: position 0 is the received tab and
                // position 1 is the sent tab.
                if (position == 0) tab.setText(R.string.RewardReceived);
                else if (position == 1) tab.setText(R.string.RewardSent);
            }
        }).attach();

        // Defaults to 0, which is already the first page, so only other values move the pager.
        int selectedTabIndex = getIntent().getIntExtra("selectedTabIndex",0);
        if(selectedTabIndex != 0){
            viewPager.setCurrentItem(selectedTabIndex);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
