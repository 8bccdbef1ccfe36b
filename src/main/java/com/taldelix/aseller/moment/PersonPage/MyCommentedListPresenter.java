/*
 * Drives a pull-to-refresh, paged RecyclerView of the user's comments, sending requests through
 * MyCommentedListModel. A pull calls refresh for page 1, and the adapter's footer callback calls
 * onFooter, which asks for the next page. loadingType keeps at most one request pending and tells
 * handleRetList whether to replace or append. Model callbacks are moved onto the UI thread with
 * runOnUiThread before touching views. Item clicks are passed on to the activity.
 */
package com.taldelix.aseller.moment.PersonPage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.MyRecyclerViewAdapter;
import com.taldelix.aseller.moment.CommentedItemTool;

import java.util.ArrayList;
import java.util.Map;

public class MyCommentedListPresenter implements CommentedItemTool.CommentedItemListener {
    private MyCommentedListModel model;
    private PersonPageActivity activity;

    /**
     * 0 means idle. refresh and loadMore only send a request while it is 0, and every success,
     * error or failure sets it back to 0.
     */
    private int loadingType = 0; // 1:刷新, 2:加载更多
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * This is the last page loaded. It stays 0 until the first reply, so the first load more asks
     * for page 1.
     */
    private int page = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter recyclerAdapter;

    public MyCommentedListPresenter(View rootView, PersonPageActivity activity) {
        this.activity = activity;
        this.model = new MyCommentedListModel(this);

        this.swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // 主列表数据适配器
        this.recyclerAdapter = new MyRecyclerViewAdapter(new CommentedItemTool(this));
        // 监听页脚
        this.recyclerAdapter.setOnFooterLister(this::onFooter);
        // 获取列表视图
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        // 设置列表布局，默认垂直列表
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // 将配置好的适配器放进RecyclerView
        this.recyclerView.setAdapter(this.recyclerAdapter);
    }

    @Override
    public void onClickCommentedOriginalMoment(CommentedItemTool.CommentedItemHelper h, Map<String, Object> data) {
        activity.toDetailView(data); // 我评论的列表点击帖子
    }
    @Override
    public void onClickCommentedMask(CommentedItemTool.CommentedItemHelper h, Map<String, Object> data) {
        activity.toPersonDetailView(data); // 我评论的列表点击分身
    }

    /**
     * A pull made while a load more is pending is dropped. The spinner still clears when that
     * request ends, because every outcome calls setRefreshing(false).
     */
    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;

            // 获取我评论的列表
            model.doGetMyCommentedList(MyMask.getMaskId(), "1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;

            // 获取我评论的列表
            model.doGetMyCommentedList(MyMask.getMaskId(), ""+(page+1));
        }
    }

    /**
     * The next page is only requested when neither isNetError nor isEnd holds. Only a successful
     * reply clears isNetError, so after an error further footer hits just redraw an error style,
     * and a refresh is needed to retry.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            // 无内容时
            if (isNetError) {
                // 网络错误
                recyclerAdapter.getFooterHolder().setStyle(5);
                return;
            } else if (isEnd) {
                // 结束了
                recyclerAdapter.getFooterHolder().setStyle(4);
                return;
            }
        } else {
            // 有内容时
            if (isNetError) {
                // 网络错误
                recyclerAdapter.getFooterHolder().setStyle(3);
                return;
            } else if (isEnd) {
                // 结束了
                recyclerAdapter.getFooterHolder().setStyle(1);
                return;
            }
        }
        // Style 2 is drawn even when loadMore declines because a request is already pending.
        recyclerAdapter.getFooterHolder().setStyle(2); // 加载中...

        // 加载更多数据
        loadMore();
    }

    // 处理返回的列表，更新界面
    private void handleRetList(ArrayList data) {
        isNetError = false;
        // A short page ends paging. A page of 10 items keeps loading enabled; a page of 7 sets
        // isEnd.
        isEnd = (data.size() < 10);
        // A refresh replaces the list and restarts at page 1. A load more appends, so page 2
        // becomes 3.
        if (loadingType == 1) { // 1:刷新
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(data);
        // Reset before the redraw so the next onFooter call is free to start another page.
        loadingType = 0;

        // 更新界面
        swipeRefreshLayout.setRefreshing(false);
        reloadRecyclerView();
    }

    // 更新界面列表
    private void reloadRecyclerView() {
        recyclerAdapter.setDataSource(dataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    // 获取我评论的列表 - 成功
    public void getMyCommentedListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList(model.getMyCommentedList_data()); // 处理返回的数据
            }
        });
    }

    // 获取我评论的列表 - 出错
    public void getMyCommentedListError() {
        isNetError = true;
        loadingType = 0;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 更新界面
                onFooter(); // 刷新页脚
                swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getMyCommentedList_msg());
            }
        });
    }

    // 获取我评论的列表 - 失败
    public void getMyCommentedListFailure() {
        isNetError = true;
        loadingType = 0;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 更新界面
                onFooter(); // 刷新页脚
                swipeRefreshLayout.setRefreshing(false);
                // A failure has no server reply, so a fixed string resource is shown instead of
                // msg.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
