/*
 * Shows a store-traffic page: a period header with previous/next-day buttons, pull-to-refresh, and
 * a list with a header view and a footer. Initial parameters travel as JSON in the fragment
 * arguments and are parsed into a map for a StoreTrafficPresenter. The presenter receives every
 * user event: range changes, refresh, item clicks and footer events. It drives the view back
 * through the public methods below.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.StorePageFragmentBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class StoreTrafficFragment extends BaseFragment {
    private String TAG = "StoreTrafficFragment";
    private StorePageFragmentBinding binding;
    private TextView tvBefore;
    private TextView tvAfter;
    /**
     * Public, like topView and swipeRefreshLayout, so the presenter that is handed this fragment
     * can reach them directly.
     */
    public PeriodHeaderViewSetter periodHeaderViewSetter;
    public StoreTrafficTopView topView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private StoreTrafficPresenter presenter;

    private MyRecyclerViewAdapter recyclerAdapter;

    public static StoreTrafficFragment newInstance(Object param) {
        StoreTrafficFragment fragment = new StoreTrafficFragment();
        Bundle bundle = new Bundle();
        // The param is stored as a JSON string rather than the object itself, so it must be
        // something Gson can serialize.
        bundle.putString("jsonInitInfo", new Gson().toJson(param));
        fragment.setArguments(bundle);
        return fragment;
    }



    public StoreTrafficFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StorePageFragmentBinding.inflate(inflater, container, false);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // getArguments() is non-null only when the fragment was built through newInstance; the
        // no-arg constructor alone leaves no arguments here.
        String jsonInitInfo = getArguments().getString("jsonInitInfo");
        // Parsing into Map<String, Object> makes Gson return JSON numbers as Double, so the
        // presenter sees 5 as 5.0.
        presenter = new StoreTrafficPresenter(
                this,
                (Map)gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {}.getType())
        );

        periodHeaderViewSetter = new PeriodHeaderViewSetter(getActivity(), binding.periodHeaderLayout.getRoot());
        periodHeaderViewSetter.setOnTimeRangeChangeListener(presenter::onTimeRangeChange);
        periodHeaderViewSetter.setTipMsg(getResources().getString(R.string.StoreDetailTip));
        tvBefore = binding.tvBefore;
        tvBefore.setOnClickListener(this::onClickDay);
        tvAfter = binding.tvAfter;
        tvAfter.setOnClickListener(this::onClickDay);
        swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerAdapter = new MyRecyclerViewAdapter(
                new StoreTrafficProductItemTool(presenter::onClickItemView)
        );
        // Footer events go to the presenter, which later sets the footer's look through
        // setFooterStyle.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        topView = new StoreTrafficTopView(getContext());
        recyclerAdapter.setHeaderView(topView);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Called only after the adapter, header and listeners exist, so any callback the presenter
        // makes into this fragment finds them set.
        presenter.compileCreated();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the presenter from the default EventBus when the view is destroyed.
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    /**
     *  每日数据页点击了上下一天的点击事件
     */
    private void onClickDay(View view) {
        // tvBefore moves the period back one step (-1), and tvAfter moves it forward (+1).
        if(view == tvBefore) {
            periodHeaderViewSetter.changePeriodMove(-1);
        } else if(view == tvAfter) {
            periodHeaderViewSetter.changePeriodMove(1);
        }
    }


    /**
     *  设置下一天的开关状态
     */
    public void enableNextDay(boolean enable) {
        tvAfter.setEnabled(enable);
        // Disabled state also greys the text with gray70, so the look matches whether a tap is
        // accepted.
        if(enable) {
            tvAfter.setTextColor(getResources().getColor(R.color.nav_blue, null));
        } else {
            tvAfter.setTextColor(getResources().getColor(R.color.gray70, null));
        }
    }


    /**
     *  刷新列表控件
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        // notifyDataSetChanged rebinds every row, header view included, instead of only the
        // changed items.
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     *  设置脚部ViewHolder的样式
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }

}
