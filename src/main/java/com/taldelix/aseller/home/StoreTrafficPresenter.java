/*
 * Drives the store traffic screen. It holds the chosen time range and store, asks
 * StoreTrafficModel for a traffic summary and a paged product list, and pushes the results into
 * StoreTrafficFragment. Range changes are posted on EventBus, so every registered presenter takes
 * the new range and refreshes. Product loading follows loadingType (0 idle, 1 first page, 2 next
 * page), and refreshPending holds back a refresh that arrives while a next page is loading.
 */
package com.taldelix.aseller.home;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.DetailView.ProductTrafficDetailView;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreTrafficPresenter {
    private String TAG = "StoreTrafficPresenter";


    private StoreTrafficFragment fragment;
    private StoreTrafficModel model;
    /**
     * Raw "storeInfo" map. Its "id" goes with every request, and its "time_zone" map gives
     * utc_area for the next-day check.
     */
    private Map storeInfo;

    //搜索区间类型
    private String timeRangeType;
    private Date startDate, endDate;


    /**
     * Set to 1 by refreshProducts and to 2 by loadMoreProducts. It goes back to 0 once a product
     * response or error has been handled.
     */
    private int loadingType = 0;
    /**
     * Set when refreshProducts is called during a next-page load. The next product callback then
     * drops its response and starts the refresh instead.
     */
    private boolean refreshPending = false;
    private boolean isEnd = false;
    /**
     * Written by both the summary and product callbacks, so it reflects whichever request finished
     * last.
     */
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();

    /**
     * Last product page merged into dataList. It is 0 before any response, and the next-page
     * request asks for page + 1.
     */
    private int page = 0;


    public StoreTrafficPresenter(StoreTrafficFragment fragment, Map<String, Object> paramMap) {
        this.fragment = fragment;
        model = new StoreTrafficModel(this);


        storeInfo = ObjectUtil.getMap(paramMap, "storeInfo");
        timeRangeType = ObjectUtil.getString(paramMap, "timeRangeType");
        // Overwrites the timeRangeType just read, turning an empty or "0" value into "1".
        setSelectTimeRange(ObjectUtil.getString(paramMap, "timeRangeType"),
                ObjectUtil.getString(paramMap, "startDate"),
                ObjectUtil.getString(paramMap, "endDate"));


        EventBus.getDefault().register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A fragment without a context is no longer attached, so the presenter stops listening and
        // ignores the event.
        if (fragment.getContext() == null) {
            EventBus.getDefault().unregister(this);
            return;
        }
        if (event.getMsgText().equals("StoreTimeRangeChange")) {
            // The event carries whichever header setter changed, possibly another presenter's, and
            // its range becomes this presenter's range.
            PeriodHeaderViewSetter periodHeaderViewSetter = (PeriodHeaderViewSetter) event.getMsgData();

            timeRangeType = periodHeaderViewSetter.getRangeType();
            startDate = periodHeaderViewSetter.getStartDate();
            endDate = periodHeaderViewSetter.getEndDate();

            // When another screen's header posted the change, its values are copied here so both
            // headers show the same range.
            if (fragment.periodHeaderViewSetter != periodHeaderViewSetter)
                //更新时间时，同步更新另一个
                fragment.periodHeaderViewSetter.setupSameValues(periodHeaderViewSetter);

            fragment.swipeRefreshLayout.setRefreshing(true);

            refresh();
        }
    }


    /**
     * An empty date string leaves that date as it was. A parse failure on either string clears
     * both dates, so requests then send empty dates.
     */
    private void setSelectTimeRange(String rangeType, String strStartDate, String strEndDate) {

        if (rangeType.length() == 0 || rangeType.equals("0"))
            timeRangeType = "1";
        else
            timeRangeType = rangeType;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (strStartDate.length() != 0)
                startDate = dateFormat.parse(strStartDate);
            if (strEndDate.length() != 0)
                endDate = dateFormat.parse(strEndDate);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            startDate = null;
            endDate = null;
        }
    }


    /**
     * 处理 初始创建
     */
    public void compileCreated() {
        // Sets the header, then loads only the summary. The product list is first fetched by
        // refresh or by onFooter, which asks for page 0 + 1.
        fragment.periodHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate, endDate);

        fragment.swipeRefreshLayout.setRefreshing(true);

        refreshDetailData();
    }


    /**
     * 时间区间发生改变时
     */
    public void onTimeRangeChange(String rangeType, Date startDate, Date endDate) {
        // The parameters go unused. onMessageEvent reads the range back from the fragment's header
        // setter, and this presenter also receives its own event.
        EventBus.getDefault().post(new MessageEvent()
                .setMsgText("StoreTimeRangeChange")
                .setMsgData(fragment.periodHeaderViewSetter));
    }

    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
        //打开三级页
        ProductTrafficDetailView chartView = new ProductTrafficDetailView(fragment.getContext());
        chartView.setupInfo(itemInfo);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getContext());
        alertDialog.setView(chartView);
        alertDialog.setPositiveButton(R.string.Close, null);
        alertDialog.show();
    }

    //处理数据区域
    private void handleProductList(ArrayList arrayList) {
        // A response with fewer than 10 rows marks the last page: 7 rows sets isEnd, a full 10
        // does not.
        isEnd = arrayList.size() < 10;

        //清空原有数据 并重置页码
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }

        dataList.addAll(arrayList);

        loadingType = 0;

        //刷新列表
        fragment.reloadRecyclerView(dataList);
    }

    public void refresh() {
        refreshDetailData();
        refreshProducts();
    }

    public void refreshDetailData() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Missing store info or dates are sent as empty strings, and dates are formatted as
        // yyyy-MM-dd.
        model.doGetTrafficDetailData(timeRangeType,
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                startDate == null ? "" : formatter.format(startDate),
                endDate == null ? "" : formatter.format(endDate));
    }

    public void refreshProducts() {
        // A next page is still loading. If the refresh started now, that late response would reach
        // handleProductList with loadingType 1 and be stored as page 1, so the refresh waits for
        // runPendingRefresh.
        if (loadingType == 2) {
            refreshPending = true;
            return;
        }
        fragment.topView.pbLoadProducts.setVisibility(View.VISIBLE);

        loadingType = 1;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProductList(timeRangeType,
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                startDate == null ? "" : formatter.format(startDate),
                endDate == null ? "" : formatter.format(endDate),
                "1");
    }

    /**
     * Returns true when a held-back refresh was started, telling the caller to discard the
     * response it just got. loadingType is cleared first, or refreshProducts would see 2 and defer
     * again.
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
        loadingType = 2;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProductList(timeRangeType,
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                startDate == null ? "" : formatter.format(startDate),
                endDate == null ? "" : formatter.format(endDate),
                "" + (page + 1));
    }

    /**
     * Chooses a footer style from whether rows exist, the error flag and isEnd. Only when none of
     * these stops it does it show style 2 and request the next page.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
                return;
            }

            if (isEnd) {
                fragment.setFooterStyle(4);
                return;
            }
        } else {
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

        loadMoreProducts();
    }

    /**
     * 处理下一日状态
     */
    public void setupDayStatus() {
        // Range type "1" always disables the next-day button. Type "7" enables it unless the range
        // starts today in the store's zone, and any other type enables it.
        if (timeRangeType.equals("1")) {
            fragment.enableNextDay(false);
        } else if (timeRangeType.equals("7")) {
            String presentStartTime = ObjectUtil.getString(model.getTrafficDetailData_resultData_choice(), "presentStartTime");
            int utc_area = ObjectUtil.getInt(ObjectUtil.getMap(storeInfo, "time_zone"), "utc_area");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Builds the zone id from utc_area: 8 gives "GMT+8", -5 gives "GMT-5", 0 gives "GMT0".
            formatter.setTimeZone(TimeZone.getTimeZone("GMT" + (utc_area > 0 ? "+" : "") + utc_area));
            boolean isToday = presentStartTime.equals(formatter.format(new Date()));
            fragment.enableNextDay(!isToday);
        } else
            fragment.enableNextDay(true);
    }


    public void getTrafficDetailSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.topView.setTrafficData(model.getTrafficDetailData_resultData());
                fragment.periodHeaderViewSetter.reloadTimeRange(model.getTrafficDetailData_resultData_choice());
                fragment.periodHeaderViewSetter.hideCompareView();

                //设置 下一日 按钮
                setupDayStatus();
            }
        });
    }

    public void getTrafficDetailError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getTrafficDetailData_resultMsg());
            }
        });
    }

    public void getTrafficDetailFailure() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }


    public void getProductListSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A held-back refresh has just started, so this response is dropped and the
                // spinner stays on for the new request.
                if (runPendingRefresh()) {
                    return;
                }
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                ArrayList arrayList = ObjectUtil.getArrayList(model.getProductList_resultData(), "list");
                handleProductList(arrayList);
            }
        });
    }

    public void getProductListError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (runPendingRefresh()) {
                    return;
                }
                // Going idle lets the footer or a refresh retry. page is unchanged, so a retried
                // next page asks for the same number.
                loadingType = 0;
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                fragment.showMessage(model.getProductList_resultMsg());
            }
        });
    }

    public void getProductListFailure() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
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
