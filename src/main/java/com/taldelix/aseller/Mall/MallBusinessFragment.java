/*
 * Shows three business-transfer lists in a swipeable pager under three text tabs, and keeps each
 * tab's bold and color state matched to the current page. Tab taps and swipes both end in
 * onSelected, which restyles all three labels. Tab taps also move the pager. Each page is a
 * BusinessListFragment that is created once on first request and told which list to show through
 * dataType 0, 1 or 2. The fragment registers with EventBus when its view is built and unregisters
 * in onDestroy.
 */
package com.taldelix.aseller.Mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.Mall.BusinessTransfer.BusinessListFragment;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallBusinessFragment extends BaseFragment {

	private final String TAG = MallBusinessFragment.class.getSimpleName();
	private TextView tvDefault, tvSold, tvBought;
	private ViewPager2 viewPager;
	/**
	 * Cached page fragments, filled on first request by the matching getter and reused after that;
	 * dataType 0 is the hall list, 1 is sold and 2 is bought.
	 */
	public BusinessListFragment hallFragment;
	public BusinessListFragment soldFragment;
	public BusinessListFragment boughtFragment3;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mall_business_fragment, container, false);
		tvDefault = view.findViewById(R.id.tv_default);
		tvDefault.setOnClickListener(this::onClick);
		tvSold = view.findViewById(R.id.tv_sold);
		tvSold.setOnClickListener(this::onClick);
		tvBought = view.findViewById(R.id.tv_bought);
		tvBought.setOnClickListener(this::onClick);

		viewPager = view.findViewById(R.id.view_pager);
		// Positions run from 0 to 2 because getItemCount returns 3, so the pager does not reach
		// the null branch.
		viewPager.setAdapter(new FragmentStateAdapter(this) {
			@NonNull
			@Override
			public Fragment createFragment(int position) {
				if (position == 0) {
					return getHallFragment();
				} else if (position == 1) {
					return getSoldFragment();
				} else if (position == 2) {
					return getBoughtFragment3();
				} else {
					return null;
				}
			}

			@Override
			public int getItemCount() {
				return 3;
			}
		});
		// A swipe changes the page without any tab tap, so this callback restyles the labels to
		// match.
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				// 页面被选中时的回调方法
				onSelected(position);
			}
		});
		// With three pages, a limit of 2 keeps every other page alive from any position, so
		// switching tabs does not rebuild the lists.
		viewPager.setOffscreenPageLimit(2);

		EventBus.getDefault().register(this);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
	}

	/**
	 * Resets all three labels to gray and regular weight, then highlights only the one at
	 * position; a position outside 0 to 2 leaves all three gray.
	 */
	private void onSelected(int position) {
		tvDefault.getPaint().setFakeBoldText(false);
		tvDefault.setTextColor(getResources().getColor(R.color.gray70, null));
		tvSold.getPaint().setFakeBoldText(false);
		tvSold.setTextColor(getResources().getColor(R.color.gray70, null));
		tvBought.getPaint().setFakeBoldText(false);
		tvBought.setTextColor(getResources().getColor(R.color.gray70, null));
		switch (position) {
			case 0:
				tvDefault.getPaint().setFakeBoldText(true);
				tvDefault.setTextColor(getResources().getColor(R.color.nav_blue, null));
				break;
			case 1:
				tvSold.getPaint().setFakeBoldText(true);
				tvSold.setTextColor(getResources().getColor(R.color.nav_blue, null));
				break;
			case 2:
				tvBought.getPaint().setFakeBoldText(true);
				tvBought.setTextColor(getResources().getColor(R.color.nav_blue, null));
				break;
		}
	}

	private BusinessListFragment getHallFragment() {
		if (hallFragment == null) {
			hallFragment = new BusinessListFragment();
			hallFragment.dataType = 0;
		}
		return hallFragment;
	}

	private BusinessListFragment getSoldFragment() {
		if (soldFragment == null) {
			soldFragment = new BusinessListFragment();
			soldFragment.dataType = 1;
		}
		return soldFragment;
	}

	private BusinessListFragment getBoughtFragment3() {
		if (boughtFragment3 == null) {
			boughtFragment3 = new BusinessListFragment();
			boughtFragment3.dataType = 2;
		}
		return boughtFragment3;
	}

	/**
	 * Styles the label directly as well as moving the pager, so the highlight changes at once
	 * instead of waiting for the page callback.
	 */
	public void onClick(View view) {
		if (view == tvDefault) {
			onSelected(0);
			viewPager.setCurrentItem(0, true);
		} else if (view == tvSold) {
			onSelected(1);
			viewPager.setCurrentItem(1, true);
		} else if (view == tvBought) {
			onSelected(2);
			viewPager.setCurrentItem(2, true);
		}
	}
	
}
