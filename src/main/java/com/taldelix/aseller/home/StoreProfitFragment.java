/*
 * Shows a store's profit for a chosen period: a period header with previous and next arrows,
 * pull-to-refresh, and a list whose header is a StoreProfitTopView and whose footer reports
 * paging. Start-up data travels as JSON in the fragment arguments and is parsed into a map for
 * StoreProfitPresenter. Every user event is forwarded to the presenter, which updates the screen
 * through enableNextDay, reloadRecyclerView and setFooterStyle. The presenter is unregistered from
 * EventBus when the view is destroyed.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class StoreProfitFragment extends BaseFragment {
    private String TAG = "StoreProfitFragment";
    public  StoreProfitTopView topView;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;   // Refresher
    public PeriodHeaderViewSetter periodHeaderViewSetter;
    private StorePageFragmentBinding binding;
    private StoreProfitPresenter presenter;

    private TextView tvBefore, tvAfter;

    public StoreProfitFragment() {
    }
    /**
     * Any object is serialized with a default Gson so it can be kept in the argument Bundle;
     * onCreateView reads it back under the same "jsonInitInfo" key.
     */
    public static StoreProfitFragment newInstance(Object initInfo){
        StoreProfitFragment fragment = new StoreProfitFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String jsonInitInfo = gson.toJson(initInfo);
        bundle.putString("jsonInitInfo", jsonInitInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StorePageFragmentBinding.inflate(inflater, container, false);

        // The JSON is read back as a generic Map, so nested objects become maps and JSON numbers
        // become Double, not the original field types.
        Gson gson =new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        String jsonInitInfo = getArguments().getString("jsonInitInfo");
        // 在這裡整理參數
        Map<String, Object> initInfo = gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>(){}.getType() );
        // The presenter must exist before the listeners below, because each method reference binds
        // to it and would throw on a null presenter.
        presenter = new StoreProfitPresenter(this, initInfo);

        // Setup view
        periodHeaderViewSetter = new PeriodHeaderViewSetter(getActivity(), binding.periodHeaderLayout.getRoot());
        periodHeaderViewSetter.setOnTimeRangeChangeListener( presenter::onTimeRangeChange);
        periodHeaderViewSetter.setTipMsg( getResources().getString(R.string.StoreDetailTip));

        tvBefore = binding.tvBefore;
        tvBefore.setOnClickListener(this::onClickDay);

        tvAfter = binding.tvAfter;
        tvAfter.setOnClickListener(this::onClickDay);

        // For swipe refreshLayout
        swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        // For 下方的資料
        recyclerAdapter = new MyRecyclerViewAdapter( new StoreProfitProductItemTool(presenter::onClickItemView));
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        topView = new StoreProfitTopView(getContext());
        topView.setOnListTypeChangeListener( presenter::onListTypeChange);
        // The top view is the adapter's header, so it scrolls with the item rows instead of
        // staying fixed.
        recyclerAdapter.setHeaderView( topView );

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Called only after every view and listener is set up, so the presenter can safely update
        // them from here.
        presenter.compileCreated();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Both arrows share this handler and are told apart by identity; before steps the period back
     * by one, after steps it forward by one.
     */
    private void onClickDay(View view){
        if( view == tvBefore)
            periodHeaderViewSetter.changePeriodMove(-1);
        else if(view == tvAfter)
            periodHeaderViewSetter.changePeriodMove(1);
    }

    /**
     * requireContext throws if the fragment is no longer attached; that failure is logged, not
     * rethrown.
     */
    public void enableNextDay(boolean enable){
        try {
            tvAfter.setEnabled(enable);
            tvAfter.setTextColor(ContextCompat.getColor(requireContext(), enable ? R.color.nav_blue : R.color.gray70));
        } catch (Exception e){
            Log.e(TAG, "enableNextDay, "+e);
        }
    }

    /**
     * Replaces the whole data source and redraws every row, not just the changed ones.
     */
    public void reloadRecyclerView(ArrayList salesRecordList) {
        //將Presenter的資料更新到 recyclerView
        recyclerAdapter.setDataSource( salesRecordList);
        recyclerAdapter.notifyDataSetChanged();
    }
    public void setFooterStyle(int page){
        recyclerAdapter.getFooterHolder().setStyle(page);
    }
}
