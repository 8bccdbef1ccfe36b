/*
 * Drives a store advertising screen. It turns the init map into a store and a time range, asks
 * StoreAdsModel for an ads summary and a paged product list, and pushes the results into
 * StoreAdsFragment. The model reports back through the getAdsDetail and getProductList callbacks,
 * which post their view work through runOnUiThread. The paging state (page, dataList, isEnd,
 * isNetError, loadingType) is shared by refreshProducts, loadMoreProducts, handleProductList and
 * onFooter. A time range change travels over the default EventBus as a "StoreTimeRangeChange"
 * message, so every registered presenter copies the header values and reloads.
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

public class StoreAdsPresenter {
    private String TAG = "StoreAdsPresenter";
    private StoreAdsFragment fragment;
    private StoreAdsModel model;
    /**
     * Tells handleProductList what the next product-list result answers: with_refresh replaces
     * dataList and anything else appends to it. It is reset to with_none once the result is
     * merged.
     */
    private int loadingType = with_none;
    private final static int with_none = 0;
    private final static int with_refresh = 1;
    private final static int with_addPage = 2;
    /**
     * Set when the last page held fewer than 10 rows, after which onFooter stops asking for more.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    /**
     * Last page number merged into dataList. A refresh sets it to 1 and each append adds one, so
     * loadMoreProducts asks for page + 1.
     */
    private int page;
    private ArrayList dataList = new ArrayList();
    private String timeRangeType;
    private Date startDate;
    private Date endDate;
    private Map storeInfo;
    /**
     * Selected ads tab, changed only through clickAdsType and sent with both requests.
     */
    private String adsType = "1";

    public StoreAdsPresenter(StoreAdsFragment fragment, Map<String, Object> initInfo) {
        page = 0;

        this.fragment = fragment;
        model = new StoreAdsModel(this);

        storeInfo = ObjectUtil.getMap(initInfo, "storeInfo");
        timeRangeType = ObjectUtil.getString(initInfo, "timeRangeType");
        // setSelectTimeRange overwrites the timeRangeType assigned above with a normalized value
        // and parses the yyyy-MM-dd date strings.
        setSelectTimeRange(ObjectUtil.getString(initInfo, "timeRangeType"), ObjectUtil.getString(initInfo, "startDate"), ObjectUtil.getString(initInfo, "endDate"));

        // Registration lasts until finalize runs or until a message arrives after the fragment has
        // lost its context.
        EventBus.getDefault().register(this);
    }

    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A detached fragment has no context, so the presenter unregisters itself and later
        // broadcasts no longer reach it.
        if (fragment.getContext() == null) {
            EventBus.getDefault().unregister(this);
            return;
        }
        if(event.getMsgText().equals("StoreTimeRangeChange"))
        {
            PeriodHeaderViewSetter periodHeaderViewSetter = (PeriodHeaderViewSetter) event.getMsgData();
            timeRangeType = periodHeaderViewSetter.getRangeType();
            startDate = periodHeaderViewSetter.getStartDate();
            endDate = periodHeaderViewSetter.getEndDate();

            // The posting presenter sends its own fragment's header, so only the other fragments
            // copy the values into their header.
            if(fragment.periodHeaderViewSetter != periodHeaderViewSetter)
            {
                fragment.periodHeaderViewSetter.setupSameValues(periodHeaderViewSetter);
            }
            fragment.swipeRefreshLayout.setRefreshing(true);

            refresh();
        }
    }

    private void setSelectTimeRange(String timeRangeType, String startTime, String endTime) {
        // All three arguments must be non-null because length() is called on each. An empty or "0"
        // range becomes "1".
        this.timeRangeType = (timeRangeType.length() == 0 || timeRangeType.equals("0"))? "1" : timeRangeType;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // An empty string leaves its date unchanged; for example, an empty start with a valid
            // end sets only endDate. If either string fails to parse, both dates are cleared and
            // the range goes back to "1", so no half-parsed range is kept.
            if(startTime.length() != 0)
                startDate = sdf.parse(startTime);
            if(endTime.length() != 0)
                endDate = sdf.parse(endTime);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            startDate = null;
            endDate = null;
            this.timeRangeType = "1";
        }
    }

    /**
     * Runs once the fragment's views exist. It pushes the initial range into the header and loads
     * only the summary, not the product list.
     */
    public void compileCreated() {
        fragment.periodHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate, endDate);

        fragment.swipeRefreshLayout.setRefreshing(true);
        refreshDetailData();
    }

    /**
     * The parameters are not read. The fragment's header carries the new range, and onMessageEvent
     * in every registered presenter, this one included, applies it and refreshes.
     */
    public void onTimeRangeChange(String timeRangeType, Date startDate, Date endDate) {
        EventBus.getDefault().post( new MessageEvent()
                .setMsgText("StoreTimeRangeChange")
                .setMsgData(fragment.periodHeaderViewSetter));
    }

    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> productInfo) {
        Map resultObj = new HashMap();
        resultObj.put("productInfo", productInfo);
        resultObj.put("timeRangeType", timeRangeType);
        resultObj.put("startDate", startDate);
        resultObj.put("endDate", endDate);
        // A known store is passed on as is. Otherwise the product's label is used as the store
        // only when it holds exactly one entry; with zero or several entries no store is sent.
        if(storeInfo != null && storeInfo.size() != 0) {
            resultObj.put("storeInfo", storeInfo);
        }
        else {
            ArrayList label = ObjectUtil.getArrayList(productInfo, "label");
            if(label.size() == 1) {
                resultObj.put("storeInfo", label.get(0));
            }
        }

        // Dates are serialized as yyyy-MM-dd, the same format setSelectTimeRange parses from an
        // init map.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), ProductDetailActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(resultObj));
        fragment.startActivity(intent);
    }

    public void clickCampaign() {
        Map resultObj = new HashMap();
        resultObj.put("timeRangeType", timeRangeType);
        resultObj.put("startDate", startDate);
        resultObj.put("endDate", endDate);
        if(storeInfo != null && storeInfo.size() != 0) {
            resultObj.put("storeInfo", storeInfo);
        }

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), CampaignsActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(resultObj));
        fragment.startActivity(intent);
    }

    private void handleProductList(ArrayList<Object> resultList) {
        // Fewer than 10 rows marks the last page: 7 rows sets isEnd, while 10 rows leaves more to
        // fetch.
        if(resultList.size() < 10) isEnd = true;
        else isEnd = false;

        // A refresh drops the old rows and restarts at page 1. An append advances the count, so
        // page 1 plus a loaded page gives page 2.
        if(loadingType == with_refresh) {
            dataList.clear();
            page = 1;
        }
        else {
            ++page;
        }
        dataList.addAll(resultList);
        loadingType = with_none;

        fragment.reloadRecyclerView(dataList);
    }

    public void clickAdsType(String adsType) {
        // Clicking the tab that is already selected does nothing. Otherwise the old tab is cleared
        // before the new one is marked, then both requests run again.
        if(!this.adsType.equals(adsType)) {
            fragment.unselectedAdsType(this.adsType);
            this.adsType = adsType;
            fragment.selectedAdsType(adsType);

            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    public void refresh() {
        refreshDetailData();
        refreshProducts();
    }

    public void refreshDetailData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A missing store id or date is sent as an empty string.
        model.doGetAdsDetail(
                (storeInfo == null)? "" : ObjectUtil.getString(storeInfo, "id"),
                adsType,
                timeRangeType,
                (startDate == null)? "" : sdf.format(startDate),
                (endDate == null)? "" : sdf.format(endDate)
        );
    }

    public void refreshProducts() {
        fragment.topView.pbLoadProducts.setVisibility(View.VISIBLE);
        // Always asks for page "1". Because loadingType is with_refresh, handleProductList
        // discards the old rows when this result arrives.
        loadingType = with_refresh;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetAdsProductList(
                (storeInfo == null)? "" : ObjectUtil.getString(storeInfo, "id"),
                "1",
                adsType,
                timeRangeType,
                (startDate == null)? "" : sdf.format(startDate),
                (endDate == null)? "" :sdf.format(endDate)
        );
    }

    public void loadMoreProducts() {
        loadingType = with_addPage;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetAdsProductList(
                (storeInfo == null)? "" : ObjectUtil.getString(storeInfo, "id"),
                "" + (page + 1),
                adsType,
                timeRangeType,
                (startDate == null)? "" : sdf.format(startDate),
                (endDate == null)? "" : sdf.format(endDate)
        );
    }

    /**
     * Picks a footer style from whether the list is empty and from the error and end flags: 5
     * means empty with an error, 4 empty and ended, 3 rows with an error, and 1 rows and ended. In
     * every other case, including an empty list with neither flag set, it shows style 2 and
     * fetches the next page.
     */
    public void onFooter() {
        int footerStyle;
        if(dataList.size() == 0) {
            if(isNetError) {
                footerStyle = 5;
                fragment.setFooterStyle(footerStyle);
                return;
            }
            else if(isEnd) {
                footerStyle = 4;
                fragment.setFooterStyle(footerStyle);
                return;
            }
        }
        else {
            if(isNetError) {
                footerStyle = 3;
                fragment.setFooterStyle(footerStyle);
                return;
            }
            else if(isEnd) {
                footerStyle = 1;
                fragment.setFooterStyle(footerStyle);
                return;
            }
        }

        footerStyle = 2;
        fragment.setFooterStyle(footerStyle);
        loadMoreProducts();
    }

    public void setupDayStatus() {
        // Range "1" disables moving to the next day. Range "7" disables it only when the chosen
        // period's presentStartTime equals today's date at the store's UTC offset, and every other
        // range enables it.
        if(timeRangeType.equals("1")) {
            fragment.enableNextDay(false);
        }
        else if(timeRangeType.equals("7")) {
            String presentStartTime = ObjectUtil.getString(model.getAdsDetail_resultData_choice(), "presentStartTime");
            int utcArea = ObjectUtil.getInt(ObjectUtil.getMap(storeInfo, "time_zone"), "utc_area");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Builds a zone ID such as "GMT+8" for 8 or "GMT-5" for -5; an offset of 0 gives
            // "GMT0".
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + ((utcArea > 0)? "+" : "") + utcArea));
            if(presentStartTime.equals(sdf.format(new Date()))) {
                fragment.enableNextDay(false);
                return;
            }
            else {
                fragment.enableNextDay(true);
            }
        }
        else {
            fragment.enableNextDay(true);
        }
    }


    /**
     * isNetError is set right away on the calling thread, while the view updates are posted
     * through runOnUiThread.
     */
    public void getAdsDetailSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                // A cpcProfile of "0" shows the no-authorization view instead of the summary data.
                if(model.getAdsDetail_resultData_cpcProfile().equals("0")) {
                    fragment.showNoAdsAuth();
                } else {
                    fragment.topView.setAdsDataInfo(model.getAdsDetail_resultData());
                    fragment.periodHeaderViewSetter.reloadTimeRange(model.getAdsDetail_resultData_choice());
                    if (timeRangeType.equals("1")) {
                        fragment.topView.hideFormCompare();
                    }

                    setupDayStatus();
                }
            }
        });
    }

    /**
     * Shows the model's result message, whereas the Failure variant below shows the generic
     * network error text.
     */
    public void getAdsDetailError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getAdsDetail_resultMsg());
            }
        });
    }

    public void getAdsDetailFailure() {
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
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                // Hides the spinner that refreshProducts showed; each of the three list callbacks
                // hides it.
                handleProductList(model.getAdsProductList_resultData_totalPresent());
            }
        });
    }

    public void getProductListError() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                fragment.showMessage(model.getAdsProductList_resultMsg());
            }
        });
    }

    public void getProductListFailure() {
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.topView.pbLoadProducts.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
