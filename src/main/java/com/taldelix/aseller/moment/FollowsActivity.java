/*
 * Hosts two swipeable tabs, Following and Followers, each a FollowListFragment whose dataType is
 * its page position. A TabLayoutMediator ties the tab strip to the ViewPager2. An optional intent
 * extra picks the page shown first.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.FollowsActivityBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// 关注列表主页
public class FollowsActivity extends BaseActivity implements View.OnClickListener {
    private FollowsActivityBinding binding;
    private ViewPager2 viewPager;
    private String TAG = "FollowsActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.taldelix.aseller.databinding.FollowsActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // 在onCreate中设置ViewPager2和TabLayout
        viewPager = binding.viewPager;
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Two pages: position 0 is following and 1 is followers. createFragment and
                // onConfigureTab rely on these same positions.
                return 2; // 数据页面的数量
            }

            @Override
            public Fragment createFragment(int position) {
                FollowListFragment followFragment = new FollowListFragment();
                //0 关注 ， 1 粉丝
                followFragment.dataType = position;
                return followFragment;
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive, so neither page's view is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = binding.tabs;
        TabLayoutMediator mediator=new TabLayoutMediator(tabs, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(R.string.Following);
                } else if (position == 1)
                    tab.setText(R.string.Followers);
            }
        });
        // Without attach() no tabs are created or kept in sync with the pager.
        mediator.attach();

//        接收跳转界面时传入所需要显示哪个Tab板块
        Intent intent = getIntent();
        // Defaults to 0. The pager already starts at page 0, so only a nonzero index needs
        // setCurrentItem; for example, 1 opens on Followers.
        int selectedTabIndex = intent.getIntExtra("selectedTabIndex", 0);
        if(selectedTabIndex!=0){
            viewPager.setCurrentItem(selectedTabIndex);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Drops the binding so the activity no longer holds the destroyed views.
        binding = null;
    }
}
