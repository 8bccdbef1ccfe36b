/*
 * Drives a paged reward-record list for its fragment. refresh and loadMore ask the model for page
 * 1 or page+1, and the model's callbacks come back here, switch to the UI thread, and either merge
 * the returned list or mark a network error. dataList, page, isEnd, isNetError and loadingType are
 * shared between the request side and the reply side. loadingType is set before each request so
 * handleRetList knows whether to replace or append. onFooter reads these flags to pick the footer
 * style and asks for the next page only when no error flag or end flag is set.
 */
package com.taldelix.aseller.my;

import android.content.Intent;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.RewardRecordItemTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardRecordPresenter {
    private RewardRecordFragment fragment;
    private RewardRecordModel model;
    private ArrayList<Object> dataList = new ArrayList<Object>();
    private RewardRecordItemTool.RewardRecordItemListener itemListener;
    private boolean isNetError = false;
    private boolean isEnd = false;
    private int loadingType = 0; // 0=無狀態, 1=更新, 2=載入更多
    private int page = 0;

    public RewardRecordPresenter(RewardRecordFragment fragment) {
        this.fragment = fragment;
        model = new RewardRecordModel(this);
    }

    /**
     * The listener is created on the first call and reused after that. Tapping the detail action
     * opens MomentDetailV2Activity with the item's post_id sent as JSON under initInfo, for
     * example {"momentInfo":{"id":"42"}}.
     */
    public RewardRecordItemTool.RewardRecordItemListener getItemListener() {
        if (itemListener == null) {
            itemListener = new RewardRecordItemTool.RewardRecordItemListener() {
                @Override
                public void onClickRewardRecordItemViewDetail(RewardRecordItemTool.RewardRecordItemHelper itemHelper) {
                    Map momentInfo = new HashMap();
                    momentInfo.put("id", ObjectUtil.getString(itemHelper.getItemInfo(), "post_id"));

                    Map initInfo = new HashMap();
                    initInfo.put("momentInfo", momentInfo);

                    Intent intent = new Intent(fragment.getContext(), MomentDetailV2Activity.class);
                    intent.putExtra("initInfo", new Gson().toJson(initInfo));
                    fragment.startActivity(intent);
                }

                @Override
                public void onClickRewardRecordItemView(RewardRecordItemTool.RewardRecordItemHelper itemHelper) {
                }
            };
        }

        return itemListener;
    }

    // ------------------

    public void completeCreate() {
    }

    public void refresh() {
        loadingType = 1;
        model.doGetRewardList(MyMask.getMaskId(), fragment.dataType, "1");
    }

    public void loadMore() {
        loadingType = 2;
        // Asks for the page after the last one loaded: with page 2 it sends "3". page itself only
        // advances when the reply arrives.
        model.doGetRewardList(MyMask.getMaskId(), fragment.dataType, page + 1 + "");
    }

    public void onFooter() {
        // This runs when the footer is shown and also after a failed request. A set error or end
        // flag stops it from requesting again, so a failure does not loop into new requests.
        if (dataList.size() == 0) {
            if (isNetError) {
                // 沒有資料且網路中斷
                fragment.setFooterStyle(5);
            } else if (isEnd) {
                // 沒有資料且資料到底
                fragment.setFooterStyle(4);
            } else {
                // 正在讀取資料
                fragment.setFooterStyle(2);
                loadMore();
            }
        } else {
            if (isNetError) {
                // 網路中斷
                fragment.setFooterStyle(3);
            } else if (isEnd) {
                // 資料到底
                fragment.setFooterStyle(1);
            } else {
                // 正在讀取資料
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private void handleRetList(List list) {
        // 重設狀態
        isNetError = false;
        // A page shorter than 10 items is taken as the last one. For example, 7 items sets isEnd,
        // so the next onFooter shows the end style instead of loading.
        isEnd = list.size() < 10;

        // A refresh replaces the list and resets page to 1. Any other reply appends to the list
        // and moves page forward by one.
        if (loadingType == 1) {
            // 更新
            dataList.clear();
            page = 1;
        } else {
            // 載入更多
            page++;
        }

        // 載入資料
        dataList.addAll(list);

        // 復歸作業型態
        loadingType = 0;

        fragment.reloadRecyclerView(dataList);
    }

    // 取得獎勵列表
    // --------------------------------------
    public void getRewardListSuccess() {
        isNetError = false;

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);

                // This is read on the UI thread from the reply the model stored just before
                // calling getRewardListSuccess.
                ArrayList list = ObjectUtil.getArrayList(model.getRewardList_data(), "list");
                handleRetList(list);
            }
        });
    }

    public void getRewardListError() {
        isNetError = true;

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getRewardList_msg());
                // Rechecks the footer with isNetError now set, so it shows an error style instead
                // of loading again.
                onFooter();
            }
        });
    }

    public void getRewardListFailure() {
        isNetError = true;

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getString(R.string.NetworkError));
                onFooter();
            }
        });
    }
    // --------------------------------------
}
