/*
 * Keeps the paged list of system messages for SysMessagesFragment and drives its refresh, its
 * load-more footer and taps on its items. refresh and loadMore ask SysMessagesModel for a page.
 * The model answers through the three getSysMessages callbacks, which post to the UI thread. On
 * success, handleDataList merges the page into dataList and redraws the list. loadingType, page,
 * isEnd and isNetError are shared between these calls: onFooter reads the flags to pick a footer
 * style and may start the next load.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMessagesPresenter {
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * 0 when idle, 1 while a refresh is pending and 2 while a load-more is pending; handleDataList
     * reads it to replace or append, then resets it to 0.
     */
    private int loadingType = 0;
    private boolean isNetError = false;
    private boolean isEnd = false;
    private int page = 0;

    private SysMessagesModel model;
    private SysMessagesFragment fragment;

    public SysMessagesPresenter(SysMessagesFragment fragment) {
        this.fragment = fragment;
        model = new SysMessagesModel(this);
    }

    public void completeCreate() {

    }

    public void refresh() {
        loadingType = 1;
        model.doGetSysMessages("1");
    }

    public void loadMore() {
        loadingType = 2;
        // Asks for the page after the last merged one, e.g. page 3 after pages 1 and 2; page
        // itself only moves when the result reaches handleDataList.
        model.doGetSysMessages((page + 1) + "");
    }

    /**
     * Picks a footer style from whether the list is empty, whether the last load failed on the
     * network, and whether the last page was short; only when neither flag is set does it show the
     * loading style and fetch the next page.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
            } else if (isEnd) {
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
            } else if (isEnd) {
                fragment.setFooterStyle(1);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private SysMessagesItemTool.OnItemViewEventListener itemViewEventListener;
    public SysMessagesItemTool.OnItemViewEventListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new SysMessagesItemTool.OnItemViewEventListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> item) {
                    item.put("status", "0");

                    // The values are copied into a HashMap because Bundle.putSerializable needs a
                    // Serializable; SysMsgDetailPresenter reads it back under "initInfo".
                    HashMap initInfo = new HashMap();
                    initInfo.putAll(item);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("initInfo", initInfo);

                    Intent intent = new Intent(fragment.getContext(), SysMsgDetailActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);

                    fragment.reloadRecyclerView(dataList);
                }
            };
        }
        return itemViewEventListener;
    }

    private void handleDataList(List itemList) {
        isNetError = false;
        // A page of fewer than 10 items counts as the last one, e.g. a load-more returning 4 items
        // sets isEnd, so onFooter stops fetching.
        isEnd = itemList.size() < 10;
        if (loadingType == 1) {
            dataList.clear();
            // A refresh replaces the list and restarts paging at 1; any other load appends and
            // advances page.
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(itemList);
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    public void getSysMessagesSuccess() {
        isNetError = false;
        // handleDataList later recomputes isEnd from the real page size, so this value only holds
        // until the posted task runs.
        isEnd = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList itemList = ObjectUtil.getArrayList(model.getSysMessages_data(), "list");
                handleDataList(itemList);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void getSysMessagesError() {
        isNetError = false;
        isEnd = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getSysMessages_msg());
            }
        });
    }

    public void getSysMessagesFailure() {
        // A network failure sets isNetError, which makes onFooter show an error style instead of
        // loading again.
        isNetError = true;
        isEnd = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getString(R.string.NetworkError));
            }
        });
    }
}
