/*
 * Hosts four mall pages (logistics, trademark, test proof, business transfer) behind a tab bar and
 * keeps one child fragment visible inside the frame layout. Choosing a tab calls a switch method.
 * It reuses the child fragment found under that page's tag or adds a new one, hides the previous
 * page and records the shown page in currentFragment. The shared create button is shown or hidden
 * for each page. A click on it starts the creation activity that matches the page currently held
 * in currentFragment.
 */
package com.taldelix.aseller.Mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taldelix.aseller.Mall.Logistics.CreateLogiOrderActivity;
import com.taldelix.aseller.Mall.Proof.ProofCreateActivity;
import com.taldelix.aseller.Mall.Trademark.CreateTrademarkActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.ASRecorder;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.UserInfo;
import com.google.android.material.tabs.TabLayout;

/**
 * The switch methods and createOrder share state: currentFragment, the four page fields and
 * tvCreate.
 */
public class MallFragment extends BaseFragment {

	private final String TAG = MallFragment.class.getSimpleName();
	private MallLogiFragment logiFragment;
	private MallTrademarkFragment trademarkFragment;
	private MallProofFragment proofFragment;
	private MallBusinessFragment businessFragment;
	/**
	 * The create button's visibility is reset on every page switch, so it is never left visible on
	 * a page that has no create action.
	 */
	private TextView tvCreate;
	/**
	 * This is null before the first switch, and is set to null again when a mall-gated page is
	 * chosen while the mall is hidden.
	 */
	private Fragment currentFragment;


	/**
	 * These are public integer codes for order states and are not contiguous (for example Refund
	 * is 90 and Cancel is 99), so they work only as labels to compare against, not as indices.
	 */
	public static final int OrderStatusType_Default = 0;
	public static final int OrderStatusType_Delete = -1;
	public static final int OrderStatusType_UnPaid = 1;
	public static final int OrderStatusType_Paid = 2;
	public static final int OrderStatusType_Processing = 3;
	public static final int OrderStatusType_Cancel = 99;
	public static final int OrderStatusType_Finish = 20;
	public static final int OrderStatusType_WaitCollection = 21;

	public static final int OrderStatusType_HadCollection = 22;
	public static final int OrderStatusType_Refund = 90;
	public static final int OrderStatusType_RefundReviewing = 91;
	public static final int OrderStatusType_Mine = 1000;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mall_fragment, container, false);
		TabLayout tabLayout = view.findViewById(R.id.tabs);

		tabLayout.addTab(tabLayout.newTab().setText(R.string.LogisticsServices));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.TrademarkMall));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.TestProof));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.BusinessTransfer));

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Positions follow the order the tabs were added above: 0 logistics, 1 trademark,
				// 2 proof, 3 business.
				int position = tab.getPosition();
				if (position == 0) {
					switchToLogiFragment();
				} else if (position == 1) {
					switchToTrademarkFragment();
				} else if (position == 2) {
					switchToProofFragment();
				} else if (position == 3) {
					switchToBusinessFragment();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		tvCreate = view.findViewById(R.id.tv_create);
		tvCreate.setOnClickListener(this::onClick);
		// The listener is registered after the tabs are added, so it never hears the first tab's
		// initial selection; this call shows the logistics page directly.
		switchToLogiFragment();
		return view;
	}

	public void onClick(View view) {
		if (view == tvCreate) {
			createOrder();

		}
	}

	private void switchToLogiFragment() {
		// Reselecting the page already shown returns early, so no empty transaction is committed
		// and the button state is left alone.
		if (currentFragment != null) {
			if (currentFragment == logiFragment) {
				return;
			}
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// The page is looked up by tag first, so a fragment the manager restored after recreation
		// is reused instead of a duplicate being added.
		logiFragment = (MallLogiFragment) getChildFragmentManager().findFragmentByTag("tagMallLogiFragment");
		if (logiFragment == null) {
			logiFragment = new MallLogiFragment();
			transaction.add(R.id.frame_layout, logiFragment, "tagMallLogiFragment");
		}
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		transaction.show(logiFragment);
		currentFragment = logiFragment;
		// The commit still goes through after state has been saved; if that happens, the switch
		// may not survive a restore.
		transaction.commitAllowingStateLoss();
		int tag = MyMask.getSellerTag();
		// The logistics page is not gated by mall visibility; only the seller tag decides the
		// button, and a tag of 991 hides it.
		tvCreate.setVisibility(tag != 991 ? View.VISIBLE : View.GONE);
	}

	private void switchToTrademarkFragment() {
		if (currentFragment != null) {
			if (currentFragment == trademarkFragment) {
				return;
			}
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// The previous page is hidden even when the mall is not visible, which leaves the frame
		// empty in that case.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		trademarkFragment = (MallTrademarkFragment) getChildFragmentManager().findFragmentByTag("tagMallTrademarkFragment");
		// When the mall is hidden, the trademark fragment is neither created nor shown, and
		// currentFragment becomes null so the next switch has nothing to hide.
		if (UserInfo.getMallVisible()) {
			if (trademarkFragment == null) {
				trademarkFragment = new MallTrademarkFragment();
				transaction.add(R.id.frame_layout, trademarkFragment, "tagMallTrademarkFragment");
			}
			transaction.show(trademarkFragment);
			currentFragment = trademarkFragment;

			tvCreate.setVisibility(View.VISIBLE);
		} else {
			currentFragment = null;
			tvCreate.setVisibility(View.GONE);
		}
		transaction.commitAllowingStateLoss();
	}
	private void switchToProofFragment() {
		if (currentFragment != null) {
			if (currentFragment == proofFragment) {
				return;
			}
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		proofFragment = (MallProofFragment) getChildFragmentManager().findFragmentByTag("tagMallProofFragment");
		if (UserInfo.getMallVisible()) {

			if (proofFragment == null) {
				proofFragment = new MallProofFragment();
				transaction.add(R.id.frame_layout, proofFragment, "tagMallProofFragment");
			}
			transaction.show(proofFragment);
			currentFragment = proofFragment;
			int tag = MyMask.getSellerTag();
			// Like logistics, the proof page uses the seller tag check, so a tag of 991 hides the
			// button.
			tvCreate.setVisibility(tag != 991 ? View.VISIBLE : View.GONE);
		} else {
			currentFragment = null;
			tvCreate.setVisibility(View.GONE);
		}
		transaction.commitAllowingStateLoss();
	}

	private void switchToBusinessFragment() {
		if (currentFragment != null) {
			if (currentFragment == businessFragment) {
				return;
			}
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		businessFragment = (MallBusinessFragment) getChildFragmentManager().findFragmentByTag("tagMallBusinessFragment");
		if (UserInfo.getMallVisible()) {
			if (businessFragment == null) {
				businessFragment = new MallBusinessFragment();
				transaction.add(R.id.frame_layout, businessFragment, "tagMallBusinessFragment");
			}
			transaction.show(businessFragment);
			currentFragment = businessFragment;
			// The business page has no create action, so the button stays hidden here whether or
			// not the mall is visible.
			tvCreate.setVisibility(View.GONE);
		} else {
			currentFragment = null;
			tvCreate.setVisibility(View.GONE);
		}
		transaction.commitAllowingStateLoss();
	}

	private void createOrder() {
		// The page is matched by object identity against the cached fields. The business page has
		// no branch, and the button is hidden there anyway.
		if (currentFragment == logiFragment) {
			ASRecorder.logEvent("App_Event_ClickCreateLogi", "点击我要发货");
			Intent intent = new Intent(getContext(), CreateLogiOrderActivity.class);
			startActivity(intent);
		} else if (currentFragment == trademarkFragment) {
			ASRecorder.logEvent("App_Event_ClickCreateTrademark", "点击转让商标");
			Intent intent = new Intent(getContext(), CreateTrademarkActivity.class);
			startActivity(intent);
		} else if (currentFragment == proofFragment) {
			ASRecorder.logEvent("App_Event_ClickCreateTestProof", "点击我要检测");
			Intent intent = new Intent(getContext(), ProofCreateActivity.class);
			startActivity(intent);
		}
	}

}
