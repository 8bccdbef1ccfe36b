/*
 * Runs a paged monthly-report list between the fragment and MonthlyReportListModel. refresh and
 * loadMore ask the model for a page number, and the model answers through one of the three
 * getMonthlyReportList* callbacks. On success, handleDataList replaces or extends dataList before
 * the fragment redraws. loadingType, page, isNetError and isEnd are the shared state: onFooter
 * reads the last two to pick a footer style and may start the next load.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthlyReportListPresenter {
    private MonthlyReportListFragment fragment;
    private MonthlyReportListModel model;
    private MonthlyReportListItemTool.OnItemViewEventListener itemViewEventListener;

    /**
     * Every row loaded so far; the same list object is handed to the fragment on each reload.
     */
    private ArrayList dataList = new ArrayList<>();
    /**
     * 0 means idle; handleDataList sets it back to 0 after a page is applied.
     */
    private int loadingType = 0;
    private boolean isNetError = false;
    private boolean isEnd = false;
    /**
     * Last page applied, 0 before the first success; it changes only in handleDataList.
     */
    private int page = 0;
    public MonthlyReportListPresenter(MonthlyReportListFragment fragment) {
        this.fragment = fragment;
        model = new MonthlyReportListModel(this);
    }

    public void completeCreate() {

    }
    public void refresh(){
        // loadingType ->  1 表示刷新, 2 表示加载更多
        loadingType = 1;
        model.doGetMonthlyReportList("1");
    }
    public void loadMore(){
        loadingType = 2;
        // Requests the page after the last applied one, e.g. page 1 gives "2". Two calls before a
        // reply both ask for the same page.
        model.doGetMonthlyReportList("" + (page+1));
    }
    /**
     * 依上次請求結果與目前是否有資料設定 Footer 樣式,
     * 未出錯且未到最後一頁時載入下一頁
     */
    public void onFooter(){
        // With no rows and neither flag set, the code falls through to style 2 and loads the next
        // page, just as a non-empty list does.
        if(dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
                return;
            }
            if (isEnd) {
                fragment.setFooterStyle(4);
                return;
            }
        }else{
            if (isNetError) {
                fragment.setFooterStyle(3);
                return;
            }
            if (isEnd) {
                fragment.setFooterStyle(1);
                return;
            }
        }
        fragment.setFooterStyle(2);
        loadMore();
    }
    /**
     * MonthlyReportList ItemView 單一觸發事件
     * @return 單一觸發事件
     */
    public MonthlyReportListItemTool.OnItemViewEventListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            // The item map is copied into a HashMap so it can go into the Bundle as a Serializable
            // under "initInfo" for the detail screen.
            itemViewEventListener = (holder, itemInfo) -> {
                HashMap info = new HashMap<>();
                info.putAll(itemInfo);

                Bundle bundle = new Bundle();
                bundle.putSerializable("initInfo", info);

                Intent intent = new Intent(fragment.getContext(), MonthlyReportDetailActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);

                fragment.reloadRecyclerView(dataList);
            };
        }
        return itemViewEventListener;
    }

    // 進行月報列表資料加工與顯示
    private void handleDataList(List list) {
        isNetError = false;
        // A page of fewer than 10 rows counts as the last one. A full final page of exactly 10
        // costs one more request, which comes back short.
        isEnd = list.size() < 10;
        // A refresh drops the old rows and restarts at page 1; any other load moves page on by
        // one.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }
        dataList.addAll(list);
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    public void getMonthlyReportListSuccess() {
        isNetError = false;
        // isEnd reads true only until the posted runnable runs handleDataList, which replaces it
        // with the page-size test.
        isEnd = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList data_list = model.getMonthlyReportList_data();
                handleDataList(data_list);

                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void getMonthlyReportListError() {
        // Both flags are cleared, so the next onFooter shows style 2 and asks for the same page
        // again.
        isNetError = false;
        isEnd = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = model.getMonthlyReportList_msg();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(message);
            }
        });
    }

    public void getMonthlyReportListFailure() {
        // Sets isNetError so onFooter shows an error footer (3 or 5) instead of loading.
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
