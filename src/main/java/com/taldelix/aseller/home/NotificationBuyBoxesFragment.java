/*
 * Hosts the buy-box notification list screen. It inflates NotificationsFragmentBinding, shows the
 * condition group and keeps the filter and list views in fields. All behaviour is handed to a
 * NotificationBuyBoxesPresenter, which receives swipe-to-refresh, footer and selector clicks as
 * callbacks. The presenter drives the list back through reloadRecyclerView and setFooterStyle.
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
import com.taldelix.aseller.databinding.NotificationsFragmentBinding;

import java.util.ArrayList;

public class NotificationBuyBoxesFragment extends BaseFragment {

    private NotificationsFragmentBinding binding;

    private NotificationBuyBoxesPresenter presenter;
    private MyRecyclerViewAdapter recyclerAdapter;

    public ViewGroup vgTimeType;
    public TextView tvStoreName;
    public TextView tvCondition;
    public TextView tvDateTimeType;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false);
        binding.vgCondition.setVisibility(View.VISIBLE);
        vgTimeType = binding.vgTimeType;
        tvStoreName = binding.tvPageTitle;
        tvCondition = binding.tvCondition;
        tvDateTimeType = binding.tvTimeType;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        // set init data
        tvCondition.setText(R.string.AllStatus);

        // The presenter is built only after every view field is assigned. It must also come before
        // the adapter, because the row tool takes the presenter's item listener.
        presenter = new NotificationBuyBoxesPresenter(this);

        // initRecyclerView
        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationBuyBoxItemTool(presenter.getItemViewEventListener()));
        // Footer events from the adapter are routed to presenter.onFooter.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // initView
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        // All three selectors share one click handler, which tells them apart by reference
        // identity.
        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);

        // complete
        presenter.completeCreate();
        // completeCreate, just above, runs only after the adapter and listeners exist. Anything it
        // triggers through reloadRecyclerView or setFooterStyle therefore finds recyclerAdapter
        // set.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops the fragment's reference to the inflated views through it.
        binding = null;
    }

    private void onClick(View view) {
        if (view == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (view == tvCondition) {
            presenter.clickConditionSelector();
        } else if (view == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    /**
     * The adapter's data is replaced as a whole and fully redrawn, so callers pass the complete
     * list each time.
     */
    public void reloadRecyclerView(ArrayList dataSource) {
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
