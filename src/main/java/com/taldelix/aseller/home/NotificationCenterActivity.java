/*
 * Shows the notification center: a ViewPager2 with five tabs (orders, reviews, alerts, hijacks and
 * buy boxes), each a fragment created by its position, with tab titles attached through
 * TabLayoutMediator in the same order. A header clock is set to the user's stored timezone offset,
 * and the page to open first comes from the "defaultType" intent extra.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.databinding.NotificationCenterActivityBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class NotificationCenterActivity extends BaseActivity implements View.OnClickListener {

    private NotificationCenterActivityBinding binding;
    private ViewPager2 viewPager;
    private String TAG = "NotificationCenterActivity";
    public TextClock tcDateTime;
    public TextView tvTimezone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = NotificationCenterActivityBinding.inflate(this.getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.tcDateTime = binding.tcDateTime;
        this.tvTimezone = binding.tvTimezone;

        String timezoneText = UserInfo.getTimezoneSimpleName();
        int timezoneUtcDiff = UserInfo.getTimezoneUtcDiff();
        // The clock's timezone and label are set only when a timezone name is stored. The offset
        // becomes an id such as "GMT+8" for 8 or "GMT-5" for -5, while 0 gives "GMT0".
        if(timezoneText.length() != 0) {
            tcDateTime.setTimeZone("GMT"+((timezoneUtcDiff>0?"+":"")+""+timezoneUtcDiff));
            tvTimezone.setText("("+ timezoneText +")");
        }

        viewPager = binding.viewPager;
        // Positions 0 to 4 map to the five notification fragments. getItemCount returns 5, so
        // position 4 is the last one requested.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if(position == 0){
                    return new NotificationOrdersFragment();
                }
                else if(position == 1){
                    return new NotificationReviewsFragment();
                }
                else if(position == 2){
                    return new NotificationAlertsFragment();
                }
                else if(position == 3) {
                    return new NotificationHijacksFragment();
                }
                else if(position == 4) {
                    return new NotificationBuyBoxesFragment();
                }
                return null;
            }
            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // An offscreen limit of 5 covers every page, so all fragments are created and kept instead
        // of being rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        TabLayout tabs = binding.tabs;
        // Titles follow the same position order as createFragment, so the two must change
        // together.
        new TabLayoutMediator(tabs, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText((position == 0) ? getResources().getString(R.string.NotifyOrder) :
                        (position == 1) ? getResources().getString(R.string.NotifyReview) :
                        (position == 2) ? getResources().getString(R.string.NotifyAlert) :
                        (position == 3) ? getResources().getString(R.string.NotifyHijack) :
                        (position == 4) ? getResources().getString(R.string.NotifyBuyBox) : "");
                    }
                }).attach();

        // defaultType is used directly as the page index. When it equals the order type, the pager
        // stays on its initial page 0.
        int defaultType = this.getIntent().getIntExtra("defaultType", 0);
        if(defaultType == NotificationDataView.Notification_Type_Order) {
        } else {
            this.viewPager.setCurrentItem(defaultType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding once the activity is destroyed.
        this.binding = null;
    }

    @Override
    public void onClick(View v) {
    }
}
