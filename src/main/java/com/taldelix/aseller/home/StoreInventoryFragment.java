/*
 * Hosts the inventory tab: a date-range header and a pull-to-refresh list with a footer row, all
 * wired to a StoreInventoroyPresenter that does the loading. The init info travels as JSON in the
 * fragment arguments and is parsed back in onCreateView. There a new presenter is built and
 * attached to the header, the refresh layout and the list before its compileCreated runs. The
 * presenter updates the view through reloadRecyclerView, setFooterStyle and the public header and
 * refresh-layout fields.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.StoreInventoryPageFragmentBinding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class StoreInventoryFragment extends BaseFragment {

    private StoreInventoryPageFragmentBinding binding;
    private StoreInventoroyPresenter presenter;

    public DateHeaderViewSetter dateHeaderViewSetter;
    public SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    /**
     * Serializes the init info to JSON in the arguments, with Date values as yyyy-MM-dd, so the
     * fragment can be rebuilt from its arguments alone.
     */
    public static StoreInventoryFragment newInstance(Object object) {
        StoreInventoryFragment fragment = new StoreInventoryFragment();
        Bundle args = new Bundle();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        args.putString("jsonInitInfo", gson.toJson(object));
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StoreInventoryPageFragmentBinding.inflate(inflater, container, false);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        String jsonInitInfo = getArguments().getString("jsonInitInfo");
        // Parsed back as a generic map, so numbers become Double values.
        Map initInfo = gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>() {}.getType());
        presenter = new StoreInventoroyPresenter(this, initInfo);

        dateHeaderViewSetter = new DateHeaderViewSetter(getActivity(), binding.dateHeaderLayout.getRoot());
        dateHeaderViewSetter.setOnTimeRangeChangeListener(presenter::onTimeRangeChange);
        dateHeaderViewSetter.setTipMsg(getResources().getString(R.string.InventoryTip));
        swipeRefreshLayout = binding.swipeRefreshLayout;
        // A swipe calls refresh directly, because the layout already shows its own spinner.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        recyclerAdapter = new MyRecyclerViewAdapter(new StoreInventoryProductItemTool(presenter::onClickItemView));
        // The adapter calls onFooter, which picks the footer style and may fetch the next page.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Runs last, once the header exists, because it writes the presenter's initial range into
        // that header.
        presenter.compileCreated();
        return binding.getRoot();
    }

    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * The adapter receives the presenter's own list and redraws every row each time.
     */
    public void reloadRecyclerView(ArrayList dataList) {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setFooterStyle(int footerStyle) {
        com.taldelix.aseller.common.MyRecyclerFooterHolder holder = recyclerAdapter.getFooterHolder();
        holder.setStyle(footerStyle);
    }
}
