/*
 * Shows four order lists in a ViewPager2, one page per tab, and keeps the tab styling in step with
 * the visible page. Tab taps and page changes both end in onSelected, which restyles the tabs and
 * turns user swiping on or off. Pages come from lazily built list fragments held in public fields.
 * An EventBus subscription forwards order events to whichever of those fragments exist; it is
 * registered when the view is created and dropped in onDestroy.
 */
package com.taldelix.aseller.Mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.Mall.Logistics.LogicOrderListFragment;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

public class MallLogiFragment extends BaseFragment {

    private final String TAG = MallLogiFragment.class.getSimpleName();

    /**
     * Page fragments stay null until the adapter asks for their page, so every use below checks
     * for null first.
     */
    public LogicOrderListFragment listFragment1;
    public LogicOrderListFragment listFragment2;
    public LogicOrderListFragment listFragment3;
    public LogicOrderListFragment listFragment4;

    private TextView tvDefault;
    private TextView tvProcessing;
    private TextView tvComplete;
    private TextView tvMine;
    private ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_logi_fragment, container, false);

        tvDefault = (TextView) view.findViewById(R.id.tv_default);
        tvDefault.setOnClickListener(this::onClick);

        tvProcessing = (TextView) view.findViewById(R.id.tv_processing);
        tvProcessing.setOnClickListener(this::onClick);

        tvComplete = (TextView) view.findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this::onClick);

        tvMine = (TextView) view.findViewById(R.id.tv_mine);
        tvMine.setOnClickListener(this::onClick);

        viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
        // Page index maps to fragment in tab order: 0 default, 1 processing, 2 complete, 3 mine.
        // Any other index returns null, which the fixed item count of 4 keeps from being
        // requested.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) return getListFragment1();
                if (position == 1) return getListFragment2();
                if (position == 2) return getListFragment3();
                if (position == 3) return getListFragment4();
                return null;
            }
            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Swipes and programmatic page changes both reach onSelected here, so the tab styling
        // follows the page however it changed.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
        // A limit of 4 covers every other page, so once created all four list fragments stay alive
        // and can receive the events handled in onMessageEvent.
        viewPager.setOffscreenPageLimit(4);

        // Registered here, not in onCreate; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Resets all four tabs to plain gray, then bolds and colors the one for position. For example,
     * position 2 leaves tvComplete bold in nav blue with swiping enabled. Only page 0 turns user
     * swiping off, so leaving it takes a tab tap. A position outside 0 to 3 leaves every tab plain
     * and the swipe setting as it was.
     */
    private void onSelected(int position) {
        tvDefault.getPaint().setFakeBoldText(false);
        tvDefault.setTextColor(getResources().getColor(R.color.gray70, null));

        tvProcessing.getPaint().setFakeBoldText(false);
        tvProcessing.setTextColor(getResources().getColor(R.color.gray70, null));

        tvComplete.getPaint().setFakeBoldText(false);
        tvComplete.setTextColor(getResources().getColor(R.color.gray70, null));

        tvMine.getPaint().setFakeBoldText(false);
        tvMine.setTextColor(getResources().getColor(R.color.gray70, null));

        switch (position) {
            case 0:
                tvDefault.getPaint().setFakeBoldText(true);
                tvDefault.setTextColor(getResources().getColor(R.color.nav_blue, null));
                viewPager.setUserInputEnabled(false);
                break;

            case 1:
                tvProcessing.getPaint().setFakeBoldText(true);
                tvProcessing.setTextColor(getResources().getColor(R.color.nav_blue, null));
                viewPager.setUserInputEnabled(true);
                break;

            case 2:
                tvComplete.getPaint().setFakeBoldText(true);
                tvComplete.setTextColor(getResources().getColor(R.color.nav_blue, null));
                viewPager.setUserInputEnabled(true);
                break;

            case 3:
                tvMine.getPaint().setFakeBoldText(true);
                tvMine.setTextColor(getResources().getColor(R.color.nav_blue, null));
                viewPager.setUserInputEnabled(true);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only these two message codes are acted on; any other event is ignored.
        String msgCode = event.getMsgCode();
        if (msgCode.equals("NotifyCreatedLogiOrderSuccess")) {
            Map map = ObjectUtil.getMap(event.getMsgData());
            // After the fragment is recreated, the field can be null while the pager still holds
            // page 1. The fragment is therefore looked up under tag f1, the tag
            // FragmentStateAdapter gives position 1 with its default item ids.
            if (listFragment2 == null) {
                Fragment restored = getChildFragmentManager().findFragmentByTag("f1");
                if (restored instanceof LogicOrderListFragment) listFragment2 = (LogicOrderListFragment) restored;
            }
            // Opens the new order's detail in the processing list in pay mode; if no such fragment
            // is found, the event is dropped.
            if (listFragment2 != null) listFragment2.toOrderDetailView(map, "pay");

        }
        else if (msgCode.equals("NotifyLogiOrderDetailInfo")) {
            // Order details go to every list fragment that exists, each getting its own map
            // converted from the same message data.
            if (listFragment1 != null) listFragment1.onOrderInfo(ObjectUtil.getMap(event.getMsgData()));
            if (listFragment2 != null) listFragment2.onOrderInfo(ObjectUtil.getMap(event.getMsgData()));
            if (listFragment3 != null) listFragment3.onOrderInfo(ObjectUtil.getMap(event.getMsgData()));
            if (listFragment4 != null) listFragment4.onOrderInfo(ObjectUtil.getMap(event.getMsgData()));
        }
    }

    /**
     * Creates the fragment once and returns the same instance after that; statusType is set before
     * the pager receives it. The four lists use 0, 3, 20 and 1000 in tab order.
     */
    private LogicOrderListFragment getListFragment1() {
        if (listFragment1 == null) {
            listFragment1 = new LogicOrderListFragment();
            listFragment1.statusType = 0;
        }
        return listFragment1;
    }

    private LogicOrderListFragment getListFragment2() {
        if (listFragment2 == null) {
            listFragment2 = new LogicOrderListFragment();
            listFragment2.statusType = 3;
        }
        return listFragment2;
    }

    private LogicOrderListFragment getListFragment3() {
        if (listFragment3 == null) {
            listFragment3 = new LogicOrderListFragment();
            listFragment3.statusType = 20;
        }
        return listFragment3;
    }

    private LogicOrderListFragment getListFragment4() {
        if (listFragment4 == null) {
            listFragment4 = new LogicOrderListFragment();
            listFragment4.statusType = 1000;
        }
        return listFragment4;
    }


    /**
     * Styles the tabs at once and then smooth-scrolls. setCurrentItem works even while user
     * swiping is off on page 0, and the page callback calls onSelected again once the page
     * changes.
     */
    public void onClick(View view) {
        if (view == tvDefault) {
            onSelected(0);
            viewPager.setCurrentItem(0, true);
        }
        else if (view == tvProcessing) {
            onSelected(1);
            viewPager.setCurrentItem(1, true);
        }
        else if (view == tvComplete) {
            onSelected(2);
            viewPager.setCurrentItem(2, true);
        }
        else if (view == tvMine) {
            onSelected(3);
            viewPager.setCurrentItem(3, true);
        }


    }
}
