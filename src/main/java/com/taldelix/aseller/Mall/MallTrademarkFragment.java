/*
 * Shows three trademark pages in a ViewPager2: a hall list and two TrademarksMineFragment pages,
 * one set to order data and one not. Label clicks and swipes both go through onSelected to
 * highlight the active label. While its view exists the fragment listens on EventBus for
 * "NotifyCreateTrademarkSuccess" and opens the new trademark's detail through the second page.
 * Pages are created lazily and kept in public fields.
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

import com.taldelix.aseller.Mall.Trademark.TrademarksHallFragment;
import com.taldelix.aseller.Mall.Trademark.TrademarksMineFragment;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

public class MallTrademarkFragment extends BaseFragment {
    private final String TAG = "MallTrademarkFragment";
    private TextView tvDefault;
    private TextView tvOrder;
    private TextView tvMine;
    private ViewPager2 viewPager;

    /**
     * Each field is null until the adapter first creates that page; after the view state is
     * restored they can stay null while the pages exist, which onMessageEvent handles for the
     * second page.
     */
    public TrademarksHallFragment listFragment1;
    public TrademarksMineFragment listFragment2;
    public TrademarksMineFragment listFragment3;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.mall_trademark_fragment, container, false);

        tvDefault = myView.findViewById(R.id.tv_default);
        tvDefault.setOnClickListener(this::onClick);
        tvOrder = myView.findViewById(R.id.tv_order);
        tvOrder.setOnClickListener(this::onClick);
        tvMine = myView.findViewById(R.id.tv_mine);
        tvMine.setOnClickListener(this::onClick);

        viewPager = myView.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getListFragment1();
                } else if (position == 1) {
                    return getListFragment2();
                } else if (position == 2) {
                    return getListFragment3();
                }
                return null;
            }

            @Override
            public int getItemCount() {
                // The order must match the labels: 0 is the hall, 1 is order data, and 2 is the
                // user's own data.
                return 3;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
        // With three pages, a limit of 2 on each side keeps every page alive from any position.
        viewPager.setOffscreenPageLimit(2);

        EventBus.getDefault().register(this);
        return myView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event codes are ignored.
        if (event.getMsgCode().equals("NotifyCreateTrademarkSuccess")) {
            Map data = ObjectUtil.getMap(event.getMsgData());
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // is the position, so "f1" finds the second page when it was restored without
            // createFragment being called.
            if (listFragment2 == null) {
                Fragment restored = getChildFragmentManager().findFragmentByTag("f1");
                if (restored instanceof TrademarksMineFragment) {
                    listFragment2 = (TrademarksMineFragment) restored;
                }
            }
            // If the second page was never created, the event is dropped.
            if (listFragment2 != null) {
                listFragment2.toTrademarkDetailView(data,"");
            }
        }
    }

    /**
     * Clears all three labels before highlighting one, so an index outside 0 to 2 leaves all of
     * them plain.
     */
    private void onSelected(int which) {
        tvDefault.getPaint().setFakeBoldText(false);
        tvDefault.setTextColor(getResources().getColor(R.color.gray70, null));
        tvOrder.getPaint().setFakeBoldText(false);
        tvOrder.setTextColor(getResources().getColor(R.color.gray70, null));
        tvMine.getPaint().setFakeBoldText(false);
        tvMine.setTextColor(getResources().getColor(R.color.gray70, null));

        switch (which) {
            case 0:
                tvDefault.getPaint().setFakeBoldText(true);
                tvDefault.setTextColor(getResources().getColor(R.color.nav_blue, null));
                break;
            case 1:
                tvOrder.getPaint().setFakeBoldText(true);
                tvOrder.setTextColor(getResources().getColor(R.color.nav_blue, null));
                break;
            case 2:
                tvMine.getPaint().setFakeBoldText(true);
                tvMine.setTextColor(getResources().getColor(R.color.nav_blue, null));
                break;
        }
    }
    private TrademarksHallFragment getListFragment1() {
        if (listFragment1 == null) {
            listFragment1 = new TrademarksHallFragment();
        }
        return listFragment1;
    }
    /**
     * Positions 1 and 2 use the same class and differ only in the flag passed to setIsOrderData.
     */
    private TrademarksMineFragment getListFragment2() {
        if (listFragment2 == null) {
            listFragment2 = new TrademarksMineFragment();
            listFragment2.setIsOrderData(true);
        }
        return listFragment2;
    }
    private TrademarksMineFragment getListFragment3() {
        if (listFragment3 == null) {
            listFragment3 = new TrademarksMineFragment();
            listFragment3.setIsOrderData(false);
        }
        return listFragment3;
    }

    /**
     * Styles the label at once; the page callback repeats the styling when the page actually
     * changes.
     */
    public void onClick(View v) {
        if (v == tvDefault) {
            onSelected(0);
            viewPager.setCurrentItem(0, true);
        }
        else if (v == tvOrder) {
            onSelected(1);
            viewPager.setCurrentItem(1, true);
        }
        else if (v == tvMine) {
            onSelected(2);
            viewPager.setCurrentItem(2, true);
        }
    }

}
