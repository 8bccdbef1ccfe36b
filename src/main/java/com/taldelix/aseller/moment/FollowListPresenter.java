/*
 * Drives a paged following or followers list for its fragment, choosing the list by
 * fragment.dataType (0 is following, anything else is followers). refresh and loadMore start
 * requests through the model. The model calls back into the Success, Error or Failure methods,
 * which run on the fragment's UI thread, stop the swipe spinner, and either merge the page into
 * dataList or show a message. The shared fields dataList, page, isEnd, isNetError and loadingType
 * decide both the next page number and the footer style picked by onFooter. onFooter is also what
 * triggers each further page load.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowListPresenter {
    private FollowListModel model;
    private FollowListFragment fragment;
    /**
     * Collects the "info" map of every loaded item and is handed to the fragment on each reload.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private boolean isNetError = false;
    private boolean isEnd = false;
    private int loadingType = 0;    // 刷新数据（1）、加载更多（2）、加载数据（0）
    /**
     * Number of pages loaded so far. It is 0 before the first response, so the first loadMore asks
     * for page 1.
     */
    private int page = 0;

    public FollowListPresenter(FollowListFragment fragment) {
        this.fragment = fragment;
        this.model = new FollowListModel(this);
    }

    public void completeCreate() {}

    //点击用户，打开个人主页
    private MaskListItemViewTool.OnClickItemViewListener itemListener;
    public MaskListItemViewTool.OnClickItemViewListener getItemListener() {
        // Created once and reused, so every row shares the same listener.
        if (this.itemListener == null) {
            this.itemListener = new MaskListItemViewTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder v, Map<String, Object> obj) {
                    //传递选中的用户信息
                    Bundle bundle = new Bundle();
                    // Copied into a HashMap so it can go into the Bundle as a Serializable under
                    // "maskInfo".
                    bundle.putSerializable("maskInfo", new HashMap<String, Object>(obj));
                    Intent intent = new Intent(fragment.getContext(), PersonPageActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                }
            };
        }
        return this.itemListener;
    }

    //刷新
    public void refresh() {
        // Always asks for page "1". handleRetList sees type 1 and replaces the list instead of
        // appending to it.
        this.loadingType = 1;
        if (this.fragment.dataType == 0) {
            this.model.doGetFollowingList(MyMask.getMaskId(), "1");
        } else {
            this.model.doGetFollowersList(MyMask.getMaskId(), "1");
        }
    }

    //加载更多
    public void loadMore() {
        this.loadingType = 2;
        if (this.fragment.dataType == 0) {
            // Example: after two pages, page is 2 and this requests "3".
            this.model.doGetFollowingList(MyMask.getMaskId(), "" + (this.page + 1));
        } else {
            this.model.doGetFollowersList(MyMask.getMaskId(), "" + (this.page + 1));
        }
    }

    //列表底部加载栏
    public void onFooter() {
        // Footer styles: an empty list with an error gives 5, empty and ended gives 4, non-empty
        // with an error gives 3, and non-empty and ended gives 1. Otherwise the footer gets style
        // 2 and the next page is requested.
        if (this.dataList.size() == 0) {
            if (this.isNetError) {
                //非网络数据（第一页数据）- 网络请求失败（点击重新加载）
                this.fragment.setFooterStyle(5);
                return;
            }
            if (this.isEnd) {
                //没有数据（第一页数据）- 没有数据
                this.fragment.setFooterStyle(4);
                return;
            }
        } else {
            if (this.isNetError) {
                //非网络数据（非第一页数据）- 网络请求失败（点击重新加载）
                this.fragment.setFooterStyle(3);
                return;
            }
            if (this.isEnd) {
                //非网络数据（非第一页数据）- 已经到达尽头
                this.fragment.setFooterStyle(1);
                return;
            }
        }
        //非网络数据 - 加载中
        this.fragment.setFooterStyle(2);
        // Reached only with no error and possibly more data. After an error the footer stays at a
        // retry style instead of firing requests in a loop.
        this.loadMore();
    }

    //列表数据处理
    private void handleRetList(List list) {
        this.isNetError = false;
        // A short page marks the end: 10 items keeps paging, while 7 sets isEnd. If the total is a
        // multiple of 10, one extra request returns fewer than 10 and ends paging.
        this.isEnd = list.size() < 10;
        if (this.loadingType == 1) {
            this.dataList.clear();
            // A refresh restarts paging at 1 and discards old items. Any other load appends and
            // advances page by one.
            this.page = 1;
        } else {
            this.page++;
        }
        Map<String, Object> info, itemInfo;
        for (Object item : list) {
            info = ObjectUtil.getMap(item);
            itemInfo = ObjectUtil.getMap(info, "info");
            dataList.add(itemInfo);
        }
        // Reset once the page is merged; refresh and loadMore set it again before each request.
        this.loadingType = 0;
        this.fragment.reloadRecyclerView((ArrayList) this.dataList);
    }

    //获取关注用户数据列表 - 成功
    public void getFollowingListSuccess() {
        this.isNetError = false;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    // Stops the pull-to-refresh spinner whichever way the request ended.
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    handleRetList(model.getFollowingList_data());
                }
            }
        );
    }

    //获取关注用户数据列表 - 失败
    public void getFollowingListError() {
        this.isNetError = true;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.showMessage(model.getFollowingList_msg());
                    // isNetError is already true here, so onFooter shows retry style 5 or 3 and
                    // does not load more.
                    onFooter();
                }
            }
        );
    }

    //获取关注用户数据列表 - 异常
    public void getFollowingListFailure() {
        this.isNetError = true;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    // Transport failures show a generic network message, since there is no server
                    // msg to read.
                    fragment.showMessage(fragment.getString(R.string.NetworkError));
                    onFooter();
                }
            }
        );
    }

    //获取粉丝用户数据列表 - 成功
    public void getFollowersListSuccess() {
        this.isNetError = false;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    handleRetList(model.getFollowersList_data());
                }
            }
        );
    }

    //获取粉丝用户数据列表 - 失败
    public void getFollowersListError() {
        this.isNetError = true;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.showMessage(model.getFollowersList_msg());
                    onFooter();
                }
            }
        );
    }

    //获取粉丝用户数据列表 - 异常
    public void getFollowersListFailure() {
        this.isNetError = true;
        this.fragment.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.showMessage(fragment.getString(R.string.NetworkError));
                    onFooter();
                }
            }
        );
    }

}
