/*
 * Drives the paged inventory list in StoreInventoryFragment: it tracks the chosen time range, asks
 * StoreInventoryModel for a page and merges the results into one list that it pushes to the
 * fragment. A refresh reloads from page 1 and a load-more asks for the next page; loadingType
 * records which one is in flight, so the response handler knows whether to replace or append. A
 * refresh requested while a load-more is in flight is deferred, then issued when that load-more's
 * response arrives, and that response is dropped. The footer logic combines list emptiness,
 * end-of-data and network-error state to pick a footer style or fetch the next page.
 */
package com.taldelix.aseller.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StoreInventoroyPresenter {
    private String TAG = "StoreAdsPresenter";
    private StoreInventoryFragment fragment;
    private StoreInventoryModel model;

    /**
     * Store map taken from init info. It may be null or empty: a null map makes requests use an
     * empty store id, and an empty or null map makes item clicks take the store from the item's
     * label list.
     */
    private Map storeInfo;
    private String timeRangeType;
    /**
     * Null until a range change supplies a date; while null it is sent as an empty start_time.
     */
    private Date startDate;

    // loadingType 1: refresh, 2: loadMore
    private int loadingType = 0;
    /**
     * Set when the last page returned fewer than 10 rows.
     */
    private boolean isEnd = false;
    /**
     * Set on an error or failure and cleared on the next success; it is written on the callback
     * thread before the switch to the UI thread.
     */
    private boolean isNetError = false;
    /**
     * Marks a refresh that was requested while a load-more was running.
     */
    private boolean refreshPending = false;

    private ArrayList dataList = new ArrayList();
    /**
     * Last page loaded successfully; 0 before the first success and 1 after a refresh.
     */
    private int page = 0;

    public StoreInventoroyPresenter(StoreInventoryFragment fragment, Map<String, Object> initInfo){
        this.fragment = fragment;
        this.model = new StoreInventoryModel(this);

        storeInfo = ObjectUtil.getMap(initInfo, "storeInfo");
        timeRangeType = "1";
    }

    public void compileCreated() {
        fragment.dateHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate);
    }

    /**
     * Called from the date header; it shows the spinner itself because this refresh is not started
     * by a swipe.
     */
    public void onTimeRangeChange(String timeRangeType, Date startDate) {
        this.timeRangeType = timeRangeType;
        this.startDate = startDate;
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> inventoryInfo) {
        Map<String, Object> param = new HashMap<>();
        param.put("inventoryInfo", inventoryInfo);
        param.put("timeRangeType", timeRangeType);
        param.put("startDate", startDate);
        // Example: with no store info and an item whose "label" list has exactly one entry, that
        // entry is sent as the store; with zero or several entries no "storeInfo" key is sent.
        if (storeInfo == null || storeInfo.size() == 0) {
            ArrayList labelList = ObjectUtil.getArrayList(inventoryInfo, "label");
            if (labelList.size() == 1) {
                param.put("storeInfo", labelList.get(0));
            }
        } else {
            param.put("storeInfo", storeInfo);
        }

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), InventoryDetailActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(param));
        fragment.startActivity(intent);
    }

    private void handleProductList(ArrayList dataList) {
        // Example: a page of 10 rows leaves isEnd false, so the footer may ask for more; a page of
        // 7 rows sets it true.
        isEnd = dataList.size() < 10;

        // A refresh replaces the list and restarts at page 1; a load-more appends and advances the
        // page by one.
        if (loadingType == 1) {
            this.dataList.clear();
            page = 1;
        } else {
            page++;
        }
        this.dataList.addAll(dataList);
        loadingType = 0;
        fragment.reloadRecyclerView(this.dataList);
    }


    public void refresh() {
        // Defers instead of overlapping a load-more; the deferred refresh is started from
        // runPendingRefresh.
        if (loadingType == 2) {
            refreshPending = true;
            return;
        }
        loadingType = 1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String storeId = storeInfo==null ? "" : ObjectUtil.getString(storeInfo, "id");
        // Always asks for page "1".
        model.doGetInventoryProductList(storeId, "1", timeRangeType, startDate!=null?dateFormat.format(startDate):"");
    }

    /**
     * Returns true when it has started the deferred refresh, telling the caller to drop the
     * response it just got; loadingType is cleared first so that refresh is not deferred again.
     */
    private boolean runPendingRefresh() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loadingType = 0;
        refresh();
        return true;
    }

    public void loadMore() {
        loadingType = 2;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String storeId = storeInfo==null ? "" : ObjectUtil.getString(storeInfo, "id");
        // Next page as a string: after page 1 this sends "2".
        String more = page + 1 + "";
        model.doGetInventoryProductList(storeId, more, timeRangeType, startDate!=null?dateFormat.format(startDate):"");
    }

    /**
     * Picks the footer: an empty list gives 5 with a network error and 4 at the end; a non-empty
     * list gives 3 with a network error and 1 at the end. Otherwise it shows style 2 and requests
     * the next page, so after an error automatic paging stops until a later success clears
     * isNetError.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
                return;
            } else if (isEnd) {
                fragment.setFooterStyle(4);
                return;
            }
        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
                return;
            } else if (isEnd) {
                fragment.setFooterStyle(1);
                return;
            }
        }
        fragment.setFooterStyle(2);
        loadMore();
    }

    public void getProductListSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                if (runPendingRefresh()) {
                    return;
                }
                fragment.swipeRefreshLayout.setRefreshing(false);
                handleProductList(model.getProductList_resultData());
            }
        });
    }
    public void getProductListError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                if (runPendingRefresh()) {
                    return;
                }
                loadingType = 0;
                fragment.swipeRefreshLayout.setRefreshing(false);
                String errMsg = model.getProductList_resultMsg();
                fragment.showMessage(errMsg);
                // The footer is recomputed here only while at most the first page has loaded.
                if (page == 0 || page == 1) {
                    onFooter();
                }
            }
        });
    }
    public void getProductListFailure() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                if (runPendingRefresh()) {
                    return;
                }
                loadingType = 0;
                fragment.swipeRefreshLayout.setRefreshing(false);
                String errMsg = fragment.getResources().getString(R.string.NetworkError);
                fragment.showMessage(errMsg);
                if (page == 0 || page == 1) {
                    onFooter();
                }
            }
        });
    }
}
