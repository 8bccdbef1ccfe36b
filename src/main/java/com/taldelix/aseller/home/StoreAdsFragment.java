/*
 * Shows a store's advertising page and hands every user action to a StoreAdsPresenter, which calls
 * back into the public methods here to update the screen. newInstance turns the start-up object
 * into JSON in the arguments, and onCreateView reads it back as a string-keyed map for the
 * presenter. onCreateView then binds the period header, the previous and next buttons, three
 * ad-type tabs, the campaign card, pull-to-refresh and a list with a header view and a footer.
 * When the view is destroyed, the presenter is taken off the default EventBus.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.common.RoundTextView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.databinding.StorePageFragmentBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class StoreAdsFragment extends BaseFragment {
    private final String TAG = "StoreAdsFragment";

    private StorePageFragmentBinding binding;
    private StoreAdsPresenter presenter;

    public PeriodHeaderViewSetter periodHeaderViewSetter;

    public StoreAdsTopView topView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public ViewGroup vgContent;
    public CardView cvCampaign;
    public RoundTextView rtvAdsType1, rtvAdsType2, rtvAdsType3;
    private TextView tvBefore, tvAfter;

    private MyRecyclerViewAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    public TextView tvNoAds;

    /**
     * Gson writes Date fields as year-month-day text. When onCreateView reads them back into a
     * Map<String, Object>, they arrive as plain strings, and numbers arrive as Double under Gson's
     * default handling.
     */
    public static StoreAdsFragment newInstance(Object object) {
        StoreAdsFragment fragment = new StoreAdsFragment();
        Bundle argument = new Bundle();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        String jsonInitInfo = gson.toJson(object);
        argument.putString("jsonInitInfo", jsonInitInfo);
        fragment.setArguments(argument);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StorePageFragmentBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();
        // The bundle is set only by newInstance. A fragment built any other way has no arguments,
        // and getString would be called on null.
        String jsonInitInfo = bundle.getString("jsonInitInfo");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> initInfo = gson.fromJson(jsonInitInfo, type);
        // The presenter must exist before the listeners below are made: a method reference such as
        // presenter::refresh reads the field at once and would throw on null.
        presenter = new StoreAdsPresenter(this, initInfo);

        periodHeaderViewSetter = new PeriodHeaderViewSetter(getActivity(), binding.periodHeaderLayout.getRoot());
        // Changing the time range in the header goes straight to the presenter. The arrow buttons
        // below move the period through the same header object.
        periodHeaderViewSetter.setOnTimeRangeChangeListener(presenter::onTimeRangeChange);

        periodHeaderViewSetter.setTipMsg(getResources().getString(R.string.StoreDetailTip));

        tvBefore = binding.tvBefore;
        // Both day buttons share onClickDay, which tells them apart by object identity.
        tvBefore.setOnClickListener(this::onClickDay);

        tvAfter = binding.tvAfter;
        tvAfter.setOnClickListener(this::onClickDay);

        vgContent = binding.vgContent;
        tvNoAds = binding.tvNoAds;

        binding.vgAdsMenu.setVisibility(View.VISIBLE);
        rtvAdsType1 = binding.rtvAdsType1;
        rtvAdsType1.setOnClickListener(this::clickView);
        rtvAdsType2 = binding.rtvAdsType2;
        rtvAdsType2.setOnClickListener(this::clickView);
        rtvAdsType3 = binding.rtvAdsType3;
        rtvAdsType3.setOnClickListener(this::clickView);
        cvCampaign = binding.cvCampaign;
        cvCampaign.setOnClickListener(this::clickView);

        swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // Row clicks from the item tool and footer events from the adapter both go to the
        // presenter.
        recyclerAdapter = new MyRecyclerViewAdapter(new StoreAdsProductItemTool(presenter::onClickItemView));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        topView = new StoreAdsTopView(this.getContext());
        // topView sits above the rows; reloadRecyclerView shows or hides its tvRunning label.
        recyclerAdapter.setHeaderView(topView);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Called last, so every view field and listener is already set when the presenter starts
        // filling the screen.
        presenter.compileCreated();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered when the view goes, not in onDestroy, so the presenter gets no events while
        // there is no view to update.
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared only here. The view fields above still refer to the old views
        // after onDestroyView.
        binding = null;
    }

    /**
     * Each tab maps to a sponsored id string, "1" to "3", matching the ids that selectedAdsType
     * and unselectedAdsType accept.
     */
    private void clickView(View view) {
        if (view == rtvAdsType1) {
            presenter.clickAdsType("1");
        } else if (view == rtvAdsType2) {
            presenter.clickAdsType("2");
        } else if (view == rtvAdsType3) {
            presenter.clickAdsType("3");
        } else if (view == cvCampaign) {
            presenter.clickCampaign();
        }
    }

    private void onClickDay(View view) {
        if (view == tvBefore) {
            // The step is one period: -1 moves back and 1 moves forward.
            periodHeaderViewSetter.changePeriodMove(-1);
        } else if (view == tvAfter) {
            periodHeaderViewSetter.changePeriodMove(1);
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached. That case is
     * logged and the button is left as it was.
     */
    public void enableNextDay(boolean enable) {
        try{
            tvAfter.setEnabled(enable);
            tvAfter.setTextColor(ContextCompat.getColor(requireContext(), enable ? R.color.nav_blue : R.color.gray70));
        }catch (Exception e){
            Log.e(TAG,"enableNextDay, "+e);
        }

    }

    /**
     * Greys out one tab: gray background, darker gray text. An id other than "1" to "3" changes
     * nothing, and a null id throws.
     */
    public void unselectedAdsType(String sponsoredId) {
        if (sponsoredId.equals("1")) {
            rtvAdsType1.setBackgroundColor(getResources().getColor(R.color.gray90, null));
            rtvAdsType1.setTextColor(getResources().getColor(R.color.gray50, null));
        } else if (sponsoredId.equals("2")) {
            rtvAdsType2.setBackgroundColor(getResources().getColor(R.color.gray90, null));
            rtvAdsType2.setTextColor(getResources().getColor(R.color.gray50, null));
        } else if (sponsoredId.equals("3")) {
            rtvAdsType3.setBackgroundColor(getResources().getColor(R.color.gray90, null));
            rtvAdsType3.setTextColor(getResources().getColor(R.color.gray50, null));
        }
    }

    /**
     * The opposite of unselectedAdsType: a white background with black text marks the chosen tab.
     */
    public void selectedAdsType(String sponsoredId) {
        if (sponsoredId.equals("1")) {
            rtvAdsType1.setBackgroundColor(getResources().getColor(R.color.white, null));
            rtvAdsType1.setTextColor(getResources().getColor(R.color.black, null));
        } else if (sponsoredId.equals("2")) {
            rtvAdsType2.setBackgroundColor(getResources().getColor(R.color.white, null));
            rtvAdsType2.setTextColor(getResources().getColor(R.color.black, null));
        } else if (sponsoredId.equals("3")) {
            rtvAdsType3.setBackgroundColor(getResources().getColor(R.color.white, null));
            rtvAdsType3.setTextColor(getResources().getColor(R.color.black, null));
        }
    }

    /**
     * For example, an empty list hides the running label and leaves only the header and footer.
     * Any other size shows it. The whole list is then redrawn with notifyDataSetChanged.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        if (dataSource.size() == 0) {
            topView.tvRunning.setVisibility(View.GONE);
        } else {
            topView.tvRunning.setVisibility(View.VISIBLE);
        }
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style number goes to the adapter's footer holder unchanged.
     */
    public void setFooterStyle(int style) {
        // 设置footview的类型
        com.taldelix.aseller.common.MyRecyclerFooterHolder footV = recyclerAdapter.getFooterHolder();
        footV.setStyle(style);
    }


    /**
     * The message depends on whether UserInfo.getIsMain() is "1". The content group is hidden, and
     * nothing in this class shows it again.
     */
    public void showNoAdsAuth() {
        if (UserInfo.getIsMain().equals("1")) {
            tvNoAds.setText(R.string.NoAdsAuth);
        } else {
            tvNoAds.setText(R.string.NoAdsAuth2);
        }
        vgContent.setVisibility(View.GONE);
        tvNoAds.setVisibility(View.VISIBLE);
    }
}
