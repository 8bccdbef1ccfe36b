/*
 * Hosts the review notification list. It binds the layout, creates a NotificationReviewsPresenter,
 * and wires the RecyclerView adapter, pull-to-refresh and header clicks to the presenter's
 * callbacks. It exposes its header views and two list helpers for the presenter to drive. Data
 * comes back from the presenter through reloadRecyclerView and setFooterStyle.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.base.BaseFragment;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.databinding.NotificationsFragmentBinding;

import java.util.ArrayList;

public class NotificationReviewsFragment extends BaseFragment {
    private NotificationsFragmentBinding binding;

    public ViewGroup vgTimeType;
    public TextView tvStoreName;
    public TextView tvCondition;
    public TextView tvDateTimeType;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    public TextClock tcDateTime;

    private MyRecyclerViewAdapter recyclerAdapter;

    private NotificationReviewsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false);

        vgTimeType = binding.vgTimeType;
        tvStoreName = binding.tvPageTitle;
        tvCondition = binding.tvCondition;
        tvDateTimeType = binding.tvTimeType;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        // The presenter is created before the adapter and listeners below because they take its
        // callbacks.
        presenter = new NotificationReviewsPresenter(this);

        recyclerAdapter = new MyRecyclerViewAdapter(new NotificationReviewItemTool(presenter.getItemViewEventListener()));
        // When the footer row is reached, the presenter decides whether to load the next page.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh asks the presenter to reload page one.
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);

        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);

        presenter.completeCreate();

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only the binding reference; the view fields copied from it stay set.
        binding = null;
    }

    private void onClick(View v) {
        if (v == tvStoreName) {
            presenter.clickStoresSelector();
        } else if (v == tvCondition) {

        } else if (v == tvDateTimeType) {
            presenter.clickDateTimeSelector();
        }
    }

    /**
     * The presenter passes its own list object on every call and grows it in place, so all rows
     * are redrawn each time.
     */
    public void reloadRecyclerView(ArrayList list) {
        recyclerAdapter.setDataSource(list);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The style number is chosen by the presenter's onFooter.
     */
    public void setFooterStyle(int style) {
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
