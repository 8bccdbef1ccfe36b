/*
 * Hosts the hijack notifications list. onCreateView inflates the shared notifications layout,
 * shows its condition selector, and routes row taps, pull-to-refresh, footer events and the three
 * header selectors to a NotificationHijacksPresenter. reloadRecyclerView and setFooterStyle are
 * the entry points that push new rows and footer state into the list.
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

public class NotificationHijacksFragment extends BaseFragment
{
    private NotificationsFragmentBinding binding;
    /**
     * Created in onCreateView before the adapter, because the item tool needs its listener.
     */
    private NotificationHijacksPresenter presenter;
    public ViewGroup vgTimeType;
    public TextView tvStoreName;
    public TextView tvCondition;
    public TextView tvDateTimeType;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = NotificationsFragmentBinding.inflate(inflater, container, false);
        //显示条件选择器
        binding.vgCondition.setVisibility(View.VISIBLE);
        //初始化各UI
        vgTimeType = binding.vgTimeType;
        // The page title also acts as the store selector.
        tvStoreName = binding.tvPageTitle;
        tvCondition = binding.tvCondition;
        tvDateTimeType = binding.tvTimeType;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        recyclerView = binding.recyclerView;

        //初始化数据
        tvCondition.setText(R.string.AllStatus);

        //初始化列表
        presenter = new NotificationHijacksPresenter(this);
        // Rows are drawn by NotificationHijackItemTool, and row taps go to the presenter's
        // listener.
        recyclerAdapter = new MyRecyclerViewAdapter(
                new NotificationHijackItemTool(
                        presenter.getItemViewEventListener()
                )
        );
        // Footer events from the adapter go to presenter.onFooter.
        recyclerAdapter.setOnFooterLister(presenter::onFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        //监听事件
        swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
        tvStoreName.setOnClickListener(this::onClick);
        tvCondition.setOnClickListener(this::onClick);
        tvDateTimeType.setOnClickListener(this::onClick);
        //其它操作
        presenter.completeCreate();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the binding is not kept after destruction; the view fields above still point
        // at their views.
        binding = null;
    }


    /**
     * 整列数据反馈
     *
     * @param dataSource
     */
    public void reloadRecyclerView(ArrayList dataSource)
    {
        // Replaces the whole data source and redraws every row.
        recyclerAdapter.setDataSource(dataSource);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 统一处理点击事件
     *
     * @param view
     */
    private void onClick(View view)
    {
        // Views are matched by identity with the stored fields.
        if (view == tvStoreName)
        {
            presenter.clickStoresSelector();
        }
        else if (view == tvCondition)
        {
            presenter.clickConditionSelector();
        }
        else if (view == tvDateTimeType)
        {
            presenter.clickDateTimeSelector();
        }

    }

    /**
     * 设置footer样式
     *
     * @param style
     */
    public void setFooterStyle(int style)
    {
        // The style value is passed straight to the adapter's footer holder.
        recyclerAdapter.getFooterHolder().setStyle(style);
    }
}
