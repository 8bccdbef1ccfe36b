/*
 * Drives the store profit screen. It keeps the selected time range and store, asks
 * StoreProfitModel for the profit summary and a paged product list, and writes the results into
 * the fragment's header, top view and RecyclerView. Time range changes travel through EventBus as
 * a "StoreTimeRangeChange" event carrying a PeriodHeaderViewSetter, so every registered presenter,
 * the sender included, refreshes both requests. Model callbacks do their view work inside
 * fragment.runOnUiThread. Paging is tracked by loadingType, page, isEnd and isNetError.
 * refreshPending makes a refresh that arrives during a next-page load wait for that page's reply,
 * which is then dropped.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.products.ProductDetailActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreProfitPresenter {
    private String TAG = "StoreProfitPresenter";

    private StoreProfitFragment fragment;
    private StoreProfitModel model;
    /**
     * Raw map from the "storeInfo" entry; its "id" is sent as sellerId and its "time_zone" gives
     * the store's UTC offset.
     */
    private Map storeInfo;
    private String timeRangeType;
    private Date startDate;
    private Date endDate;

    private int loadingType = 0; // 0:非加载；1:刷新加载；2:下一页加载
    /**
     * Set when refreshProducts is called while a next-page load is running; the next product-list
     * callback then discards its reply and starts the refresh instead.
     */
    private boolean refreshPending = false;
    private boolean isEnd = false; // 数据项是否加载到底部
    private boolean isNetError = false; // 是否出现接口错误
    private ArrayList dataList = new ArrayList<>(); // 当前显示数据列表
    /**
     * Example: after a refresh page is 1, loadMoreProducts asks for "2", and a successful reply
     * raises page to 2.
     */
    private int page = 0; // 当前显示数据列表的最后页码

    /**
     * initValue dates are "yyyy-MM-dd" strings that the constructor parses; EventBus registration
     * comes last, after all fields are set.
     */
    public StoreProfitPresenter(StoreProfitFragment f, Map<String, Object> initValue) {
        fragment = f;
        model = new StoreProfitModel(this);
        storeInfo = ObjectUtil.getMap(initValue, "storeInfo");
        timeRangeType = ObjectUtil.getString(initValue, "timeRangeType");
        setSelectTimeRange(ObjectUtil.getString(initValue, "timeRangeType"), ObjectUtil.getString(initValue, "startDate"), ObjectUtil.getString(initValue, "endDate"));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent e) {
        // A fragment with no context is no longer attached, so the presenter stops listening and
        // ignores the event.
        if (fragment.getContext() == null) {
            EventBus.getDefault().unregister(this);
            return;
        }
        if (e.getMsgText().equals("StoreTimeRangeChange")) {
            PeriodHeaderViewSetter periodHeaderViewSetter = (PeriodHeaderViewSetter) e.getMsgData();
            timeRangeType = periodHeaderViewSetter.getRangeType();
            startDate = periodHeaderViewSetter.getStartDate();
            endDate = periodHeaderViewSetter.getEndDate();
            // When the event came from another screen's header, its range is copied into this
            // fragment's header so both show the same period.
            if (fragment.periodHeaderViewSetter != periodHeaderViewSetter) fragment.periodHeaderViewSetter.setupSameValues(periodHeaderViewSetter);
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    private void setSelectTimeRange(String selectTimeRangeType, String selectStartDate, String selectEndDate) {
        // An empty or "0" range type falls back to "1", which the code below treats as day
        // statistics.
        timeRangeType = (selectTimeRangeType.length() == 0 || selectTimeRangeType.equals("0")) ? "1" : selectTimeRangeType;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An empty string leaves that date as it was, null at construction; one unparsable
            // date clears both, so the requests then send empty start and end times.
            if (selectStartDate.length() != 0) startDate = sdf.parse(selectStartDate);
            if (selectEndDate.length() != 0) endDate = sdf.parse(selectEndDate);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            startDate = null;
            endDate = null;
        }
    }

    public void compileCreated() {
        // Only the summary is requested here, not the product list.
        fragment.periodHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate, endDate);
        fragment.swipeRefreshLayout.setRefreshing(true);
        refreshDetailData();
    }

    public void onTimeRangeChange(String newTimeRangeType,Date newStartDate,Date newEndDate) {
        // Posts this fragment's own header, so onMessageEvent here and in any other registered
        // presenter reads the new range from it and refreshes.
        EventBus.getDefault().post(new MessageEvent().setMsgText("StoreTimeRangeChange").setMsgData(fragment.periodHeaderViewSetter));
    }

    public void onListTypeChange(int newType) {
        // Only list type 0 shows products; any other type shows an empty list while dataList is
        // kept for switching back.
        if (newType == 0) {
            fragment.reloadRecyclerView(dataList);
        } else {
            fragment.reloadRecyclerView(new ArrayList<>());
        }
    }

    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
        HashMap initValue = new HashMap();
        initValue.put("productInfo", itemInfo);
        initValue.put("timeRangeType", timeRangeType);
        initValue.put("startDate", startDate);
        initValue.put("endDate", endDate);
        // 没有店铺信息时，若商品只有一个标签，则用该标签作为店铺信息
        if (storeInfo==null || storeInfo.size()==0) {
            ArrayList<Object> labelList = ObjectUtil.getArrayList(itemInfo, "label");
            if (labelList.size() == 1) initValue.put("storeInfo", labelList.get(0));
        } else {
            initValue.put("storeInfo", storeInfo);
        }
        // Dates are written as "yyyy-MM-dd", the same format setSelectTimeRange parses.
        Gson builder = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), ProductDetailActivity.class);
        intent.putExtra("jsonInitInfo", builder.toJson(initValue));
        fragment.startActivity(intent);
    }

    private void handleProductList(ArrayList<Object> productList) {
        // Fewer than 10 rows marks the last page: 7 rows sets isEnd, while 10 rows lets the footer
        // ask for the next page.
        isEnd = productList.size() < 10;
        // A refresh reply replaces the list and restarts at page 1; an initial or next-page reply
        // is appended and moves page forward by one.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else { // 如果是初始化或者加载下一页，把数据项添加到dataList
            page++;
        }
        dataList.addAll(productList);
        loadingType = 0;
        // The view is reloaded only while list type 0 is showing; otherwise onListTypeChange
        // reloads it when the user switches back.
        if (fragment.topView.getListType()==0) fragment.reloadRecyclerView(dataList);
    }

    public void refresh() {
        refreshDetailData();
        refreshProducts();
    }

    public void refreshDetailData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProfitDetailData(timeRangeType, storeInfo==null?"":ObjectUtil.getString(storeInfo,"id"), startDate==null?"":simpleDateFormat.format(startDate), endDate==null?"":simpleDateFormat.format(endDate));
    }

    public void refreshProducts() {
        // During a next-page load the refresh is deferred, not run alongside it: both replies
        // share the "doGetProductList" ID and one stored result in the model, so they could not be
        // told apart.
        if (loadingType == 2) {
            refreshPending = true;
            return;
        }
        fragment.topView.pbLoadProducts.setVisibility(View.VISIBLE);
        loadingType = 1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProductList(timeRangeType, storeInfo==null?"":ObjectUtil.getString(storeInfo,"id"), startDate==null?"":simpleDateFormat.format(startDate), endDate==null?"":simpleDateFormat.format(endDate), "1");
    }

    /**
     * Returns true when a deferred refresh was started, telling the caller to drop the reply it is
     * handling; loadingType is reset first, or refreshProducts would defer again.
     */
    private boolean runPendingRefresh() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loadingType = 0;
        refreshProducts();
        return true;
    }

    public void loadMoreProducts() {
        // loadingType 2 makes any refresh issued before the reply wait for it.
        loadingType = 2;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProductList(timeRangeType, storeInfo==null?"":ObjectUtil.getString(storeInfo,"id"), startDate==null?"":simpleDateFormat.format(startDate), endDate==null?"":simpleDateFormat.format(endDate), String.valueOf(page + 1));
    }

    public void onFooter() {
        if (fragment.topView.getListType() == 1) {
            fragment.setFooterStyle(0);
        } else if (dataList.size() == 0) { // 列表为空时的状态
            if (isNetError) fragment.setFooterStyle(5); // 列表为空且有错误时，显示空列表错误条目，点击可重新加载
            else if (isEnd) fragment.setFooterStyle(4); // 列表为空且加载到末页时，显示空列表提示文字
            else { fragment.setFooterStyle(2); loadMoreProducts(); } // 列表为空数据未加载完成时，显示空列表加载条目，并去加载下一页
        } else {
            if (isNetError) fragment.setFooterStyle(3); // 列表不为空且需要重新加载，则显示加载重试条目，点击可重新加载
            else if (isEnd) fragment.setFooterStyle(1); // 列表不为空且已到末页，则显示结束条目
            else { fragment.setFooterStyle(2); loadMoreProducts(); } // 列表不为空，且数据未加载完，则显示加载条目，并去加载下一页
        }
    }

    public void setupDayStatus() {
        boolean isEnable = true;
        if (timeRangeType.equals("1")) { // 日统计不能看未来数据
            isEnable = false;
        } else if (timeRangeType.equals("7")) { // 往日统计不能看未来数据
            // presentStartTime is the start of the period the server last returned.
            String presentStartTime = ObjectUtil.getString(model.getProfitDetailData_resultData_choice(), "presentStartTime");
            // 获取商户时区的现在日期，若等于presentStartTime说明已经是当前日期了，不能再看未来日期
            int utcArea = ObjectUtil.getInt(ObjectUtil.getMap(storeInfo, "time_zone"), "utc_area");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The offset becomes a GMT zone ID: utc_area 8 gives "GMT+8", and -5 gives "GMT-5"
            // because the sign comes with the number.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));
            if (presentStartTime.equals(sdf.format(new Date()))) isEnable = false;
        }
        fragment.enableNextDay(isEnable);
    }

    public void getProfitDetailSuccess() {
        // isNetError is shared by both requests, so a summary reply also changes which footer
        // onFooter picks.
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                //向主页面传递部分数据，并通知刷新数据
                fragment.topView.setProfitData(model.getProfitDetailData_resultData());
                fragment.periodHeaderViewSetter.reloadTimeRange(model.getProfitDetailData_resultData_choice());
                if (timeRangeType.equals("1")) fragment.topView.hideFormCompare();
                setupDayStatus();
            }
        });
    }

    public void getProfitDetailError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getProfitDetailData_resultMsg());
            }
        });
    }

    public void getProfitDetailFailure() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getProductListSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                // A deferred refresh has just been started, so this page's rows belong to the old
                // range and are dropped.
                if (runPendingRefresh()) {
                    return;
                }
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                handleProductList(model.getProductList_resultData_totalPresent());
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
                // loadingType is cleared so later refreshes are no longer deferred.
                loadingType = 0;
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                fragment.showMessage(model.getProductList_resultMsg());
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
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
