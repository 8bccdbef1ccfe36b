/*
 * Shows two ProofListFragment pages in a ViewPager2 under two tab labels. Clicking a label and
 * swiping both go through onSelected, which bolds and colours the active label. The first page is
 * flagged with setIsHallData(true), and the second keeps its default. The fragment registers with
 * EventBus when its view is created and unregisters in onDestroy, and its handler does nothing.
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

import com.taldelix.aseller.Mall.Proof.ProofListFragment;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallProofFragment extends BaseFragment {
    private final String TAG = "MallProofFragment";
    private TextView tvDefault;
    private TextView tvMine;
    private ViewPager2 viewPager;

    /**
     * Created lazily by the adapter through getListFragment1 and getListFragment2, and null until
     * the pager first asks for that page.
     */
    public ProofListFragment listFragment1;
    public ProofListFragment listFragment2;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.mall_proof_fragment, container, false);

        tvDefault = myView.findViewById(R.id.tv_default);
        tvDefault.setOnClickListener(this::onClick);
        tvMine = myView.findViewById(R.id.tv_mine);
        tvMine.setOnClickListener(this::onClick);

        viewPager = myView.findViewById(R.id.view_pager);
        // Passing this ties the page fragments to this fragment's child manager and lifecycle;
        // because getItemCount returns 2, only positions 0 and 1 are requested.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getListFragment1();
                } else if (position == 1) {
                    return getListFragment2();
                }
                return null;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
        // A limit of 2 keeps the one neighbouring page alive, so neither list is destroyed when
        // the user swipes.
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
    }

    /**
     * Clears both labels first and then highlights the chosen one, so any index other than 0 or 1
     * leaves both plain.
     */
    private void onSelected(int which) {
        tvDefault.getPaint().setFakeBoldText(false);
        tvDefault.setTextColor(getResources().getColor(R.color.gray70, null));
        tvMine.getPaint().setFakeBoldText(false);
        tvMine.setTextColor(getResources().getColor(R.color.gray70, null));

        switch (which) {
            case 0:
                tvDefault.getPaint().setFakeBoldText(true);
                tvDefault.setTextColor(getResources().getColor(R.color.nav_blue, null));
                break;
            case 1:
                tvMine.getPaint().setFakeBoldText(true);
                tvMine.setTextColor(getResources().getColor(R.color.nav_blue, null));
                break;
        }
    }
    private ProofListFragment getListFragment1() {
        if (listFragment1 == null) {
            listFragment1 = new ProofListFragment();
            // Only the first page is put in hall mode.
            listFragment1.setIsHallData(true);
        }
        return listFragment1;
    }
    private ProofListFragment getListFragment2() {
        if (listFragment2 == null) {
            listFragment2 = new ProofListFragment();
        }
        return listFragment2;
    }

    /**
     * Styles the label at once; when the page actually changes, the page callback applies the same
     * styling again.
     */
    public void onClick(View v) {
        if (v == tvDefault) {
            onSelected(0);
            viewPager.setCurrentItem(0, true);
        }
        else if (v == tvMine) {
            onSelected(1);
            viewPager.setCurrentItem(1, true);
        }
    }

}
