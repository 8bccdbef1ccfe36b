/*
 * Drives the Walmart dashboard screen. It keeps the current period code, the custom date range and
 * the selected store, asks the model to fetch, and copies the returned figures into the fragment's
 * views when the model calls back. Each callback that touches views posts that work through
 * fragment.runOnUiThread. The store and period popups and the calendar picker are built once, on
 * first use, and then reused. Choosing from any of them, or stepping by day, updates the state and
 * calls refresh, which also stamps lastFetchTime for the five-minute staleness check in didAppear.
 */
package com.taldelix.aseller.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DashboardWalmartPresenter {
    private DashboardWalmartFragment fragment;
    private DashboardWalmartModel model;

    private Map<String, StoreDataView> itemMap = new HashMap<String, StoreDataView>();

    /**
     * Sent as time_type. "1" to "7" are the preset popup entries in order, and "8" means the
     * custom startDate/endDate range.
     */
    private String periodType = "1";

    /**
     * Prefixed to money values. Each dashboard load replaces it with time_zone.currency before any
     * amount is formatted.
     */
    private String currency = "$";

    /**
     * Sent as sellerId. "0" is the All Stores entry that this class adds to the store popup.
     */
    private String selectedStoreId = "0";

    /**
     * Stamped when a request is sent, not when its response arrives.
     */
    private Date lastFetchTime;

    /**
     * The data.list of the store-list response. It stays null until that request succeeds, and
     * showSelectStore uses the null to decide whether to fetch first.
     */
    private ArrayList storeList;
    private PopupSingleSelectorView storeSelector;
    private PopupSingleSelectorView periodSelector;


    /**
     * Custom range, null until one is picked. While it is null, refresh sends empty strings for
     * both dates.
     */
    private Date startDate;
    private Date endDate;
    public CalendarPicker calendarPicker;

    public DashboardWalmartPresenter(DashboardWalmartFragment fragment) {
        this.fragment = fragment;

        model = new DashboardWalmartModel(this);
    }

    /**
     * Starts the store-list and dashboard requests without waiting for either. The spinner turned
     * on here is turned off by the dashboard callbacks.
     */
    public void completeCreate() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        model.doGetWalmartStoreList();
        refresh();

        fragment.swipeRefreshLayout.setRefreshing(true);
    }


    /**
     * An empty name leaves the labels unchanged. A diff of 8 gives "GMT+8", -5 gives "GMT-5", and
     * 0 gives "GMT0", because only positive values get an explicit plus.
     */
    private void setupTimezoneInfo(String name, int diff) {
        if (name.length() == 0) {
            return;
        }
        fragment.tcDateTime.setTimeZone("GMT" + ((diff > 0) ? "+" : "") + diff);
        fragment.tvTimezone.setText("(" + name + ")");

    }

    /**
     * Does nothing before the first refresh, since lastFetchTime is still null. After that it
     * refetches once the last request is older than 300000 ms.
     */
    public void didAppear() {
        // refresh if the last fetch is more than 5 minutes old
        if ( lastFetchTime != null) {
            Date nowDate = new Date();
            long diff = nowDate.getTime() - lastFetchTime.getTime();
            if (diff > 5 * 60 * 1000) {
                refresh();
            }
        }

    }

    /**
     * The popup is built once from whatever storeList holds at that moment. Later store-list
     * responses do not rebuild it.
     */
    private PopupSingleSelectorView getStoreSelector() {
        if (storeSelector == null) {
            ArrayList items = new ArrayList();
            Map<String, String> allItem = new HashMap();
            allItem.put("store_name", fragment.getResources().getString(R.string.AllStores));
            allItem.put("id", "0");
            items.add(allItem);
            // The All Stores entry sits at index 0, which is the popup's default selection.
            items.addAll(storeList);
            storeSelector = PopupSingleSelectorView.newInstance(fragment.getContext(), null, items, "store_name", 0);
            storeSelector.setSubmitListener(new PopupSingleSelectorView.OnSubmitListener() {
                @Override
                public boolean OnSubmitItem(Object itemObj) {
                    Map item = (Map) itemObj;
                    selectedStoreId = ObjectUtil.getString(item, "id");
                    fragment.tvSelectedStore.setText(ObjectUtil.getString(item, "store_name"));
                    fragment.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    // Returning true lets the popup close, unlike the false returned for the
                    // Customize entry.
                    return true;
                }
            });
        }
        return storeSelector;
    }


    /**
     * Builds eight entries whose "value" becomes periodType. The default index is 7 when a custom
     * period is already active and 0 otherwise, and it is decided only on this first build.
     */
    private PopupSingleSelectorView getPeriodSelector() {
        if (periodSelector == null) {
            ArrayList selectItems = new ArrayList();
            Map selectItem;

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Last7Days));
            selectItem.put("value", "1");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Last14Days));
            selectItem.put("value", "2");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Last30Days));
            selectItem.put("value", "3");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Q1));
            selectItem.put("value", "4");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Q2));
            selectItem.put("value", "5");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Q3));
            selectItem.put("value", "6");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Q4));
            selectItem.put("value", "7");
            selectItems.add(selectItem);

            selectItem = new HashMap();
            selectItem.put("key", fragment.getResources().getString(R.string.Customize));
            selectItem.put("value", "8");
            selectItems.add(selectItem);

            int defaultIndex = 0;
            if (periodType.equals("8")) {
                defaultIndex = selectItems.size() - 1;
            }
            periodSelector = PopupSingleSelectorView.newInstance(fragment.getContext(), null, selectItems, "key", defaultIndex);

            periodSelector.setSubmitListener(this::submitTimeRangeType);
        }
        return periodSelector;
    }

    /**
     * The picker is created once. Every call resets the selectable range to end today and
     * preselects either the given range or a single day, today.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(fragment.getActivity());

            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            ColorScheme colorScheme = new ColorScheme();

            colorScheme.daySelectBackgroundColor(0xFF5469D4);
            calendarPicker.setColorScheme(colorScheme);
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 12 rolls over into January of the following
        // year, and that day becomes the earliest selectable one.
        calendar.set(2020, 12, 1);

        Date minDate = calendar.getTime();
        Date nowDate = new Date();
        calendarPicker.setRangeDate(minDate, nowDate);

        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(nowDate, nowDate);
        }
        return calendarPicker;
    }


    /**
     * The Customize entry only opens the picker and keeps the popup open. Its choice is committed
     * later in onRangeDatePicked through sureSelected.
     */
    private boolean submitTimeRangeType(Object selectItem) {
        Map item = (Map)selectItem;
        String type = ObjectUtil.getString(item, "value");

        if (type.equals("8") ) {
            getCalendarPicker(startDate, endDate).show();
            return false;  // do not dismiss popup window
        }

        periodType = type;
        fragment.tvTimeType.setText(ObjectUtil.getString(item,"key"));
        // refresh
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        return true;
    }


    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Uses whole-day integer division. A span of 91 days is rejected and 90 is accepted, and
        // the "_" in the tip becomes "90".
        if ((endDate.getTime() - startDate.getTime())/(1000*60*60*24) > 90 ) {
            String tip = fragment.getResources().getString(R.string.PeriodMaxTip);
            tip = tip.replace("_","90");
            fragment.showMessage(tip);
            return;
        }
        periodType = "8";
        this.startDate = startDate;
        this.endDate = endDate;
        fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        // refresh
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        // Marks Customize as chosen in the period popup, which stayed open while the picker was
        // shown.
        periodSelector.sureSelected();
    }


    /**
     * Parses four yyyy-MM-dd strings. If every string contains the current year, they are shown as
     * MM/dd with " - " on one line. Otherwise all four include the year and the dash starts a new
     * line, so a single compared date from another year adds the year to every label. Any parse
     * error is swallowed and leaves the labels as they were.
     */
    private void updateTimeRange(Map time) {
        try {
            String startTime1 = ObjectUtil.getString(time, "presentStartTime");
            String endTime1 = ObjectUtil.getString(time, "presentEndTime");
            String startTime2 = ObjectUtil.getString(time, "comparedStartTime");
            String endTime2 = ObjectUtil.getString(time, "comparedEndTime");

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf0.parse(startTime1);
            Date date2 = sdf0.parse(endTime1);
            Date date3 = sdf0.parse(startTime2);
            Date date4 = sdf0.parse(endTime2);
            SimpleDateFormat sdf1;
            boolean sameYear = true;

            Calendar c = Calendar.getInstance();
            String yearStr = ""+c.get(Calendar.YEAR);

            if (startTime1.contains(yearStr) && endTime1.contains(yearStr) && startTime2.contains(yearStr) && endTime2.contains(yearStr)) {
                sdf1 = new SimpleDateFormat("MM/dd");
            } else {
                sdf1 = new SimpleDateFormat("MM/dd, yyyy");
                sameYear = false;
            }

             startTime1 = sdf1.format(date1);
             endTime1 = sdf1.format(date2);
             startTime2 = sdf1.format(date3);
             endTime2 = sdf1.format(date4);

            fragment.tvRangeTime1.setText(startTime1 + (sameYear?" - ":"\n- ") + endTime1);
            fragment.tvRangeTime2.setText(startTime2 + (sameYear?" - ":"\n- ") + endTime2);
            fragment.tvRangeTime2.setVisibility(View.VISIBLE);
            fragment.tvVs.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }

    }

    private void setCurrency(String currencyType) {
        currency =  currencyType;
    }

    /**
     * The currency must be set first, because the two amount fields below are formatted with it.
     * Each metric receives its value, its rise indicator and its rise amount.
     */
    private void loadOverallData(Map all) {
        Map timeZone = ObjectUtil.getMap(all, "time_zone");
        setCurrency(ObjectUtil.getString(timeZone, "currency"));

        fragment.setupGMVValues(ObjectUtil.getFloatString(all, "sale", currency),ObjectUtil.getString(all, "sale_rise"),ObjectUtil.getFloatString(all, "sale_rise_num") );
        fragment.setupUnitsValues(ObjectUtil.getIntString(all, "units"), ObjectUtil.getString(all, "units_rise"),ObjectUtil.getFloatString(all, "units_rise_num") );
        fragment.setupOrdersValues(ObjectUtil.getIntString(all, "orders"), ObjectUtil.getString(all, "orders_rise"),ObjectUtil.getFloatString(all, "orders_rise_num") );
        fragment.setupAvgValues(ObjectUtil.getFloatString(all, "avg", currency), ObjectUtil.getString(all, "avg_rise"),ObjectUtil.getFloatString(all, "avg_rise_num") );
    }

    private void loadFinancialData(Map finances) {
        fragment.tvValueTotal.setText(ObjectUtil.getFloatString(finances, "total", currency));

        Map cancelled = ObjectUtil.getMap(finances, "cancelled");
        // Cancelled and refunded amounts are shown with a leading minus, and their unit counts are
        // appended to the labels.
        fragment.tvValueCancelled.setText("-"+ ObjectUtil.getFloatString(cancelled, "ItemPrice", currency));
        fragment.tvKeyCancelled.setText(fragment.getString(R.string.CancelledSales) + "(" + ObjectUtil.getIntString(cancelled, "orderLineQuantity")+" units)");

        Map refunded = ObjectUtil.getMap(finances, "refunded");
        fragment.tvValueRefunded.setText("-" + ObjectUtil.getFloatString(refunded, "totalRefundAmount", currency));
        fragment.tvKeyRefunded.setText(fragment.getString(R.string.RefundedSales) + "(" + ObjectUtil.getIntString(refunded, "quantity")+" units)");
    }



    private View getDepartmentItemView(Map item) {
        View productItemLayout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.walmart_department_itemview, null);
        TextView tvItemKey = productItemLayout.findViewById(R.id.tv_item_key);
        TextView tvItemValue = productItemLayout.findViewById(R.id.tv_item_value);

        tvItemKey.setText(ObjectUtil.getString(item, "product_category"));
        tvItemValue.setText(ObjectUtil.getFloatString(item, "ItemPrice", currency));

        return productItemLayout;
    }


    /**
     * Both containers are cleared first, so an empty list leaves them empty. The tops container
     * gets the first four entries at most, and the lowest container gets the last four at most, in
     * reverse order. With 6 entries, tops shows 0-3 and lowest shows 5,4,3,2. With 3 entries, both
     * show all three, lowest reversed.
     */
    private void loadDepartmentsData(ArrayList departments) {
        fragment.vgTopsContainer.removeAllViews();
        fragment.vgLowestContainer.removeAllViews();
        int num = departments.size();
        if (num == 0) {
            return;
        }

        for (int i = 0 ; i < 4 ; i++) {
            if (i == num) {
                break;
            }
            Map item = ObjectUtil.getMap(departments.get(i));
            fragment.vgTopsContainer.addView(getDepartmentItemView(item));

            item = ObjectUtil.getMap(departments.get(num - 1 - i));
            fragment.vgLowestContainer.addView(getDepartmentItemView(item));
        }

    }


    /**
     * Order matters: loadOverallData sets the currency that the financial and department rows then
     * use.
     */
    private void reloadData() {
        Map statistics = ObjectUtil.getMap(model.getWalmartDashboard_data(), "statistics");

        Map all = ObjectUtil.getMap(statistics, "all");
        loadOverallData(all);

        Map finances = ObjectUtil.getMap(statistics, "financial_summary");
        loadFinancialData(finances);

        ArrayList departments = ObjectUtil.getArrayList(statistics, "departments");
        loadDepartmentsData(departments);
    }


    /**
     * When a custom period is active, the next-day control is disabled if the shown start day
     * equals today in the server's zone. A utcDiffDefault of -8 formats with "GMT-8". In every
     * other case the control stays enabled.
     */
    public void setupDayStatus(int utcDiffDefault) {
        if (periodType == "8") {
            Map choice = ObjectUtil.getMap(model.getWalmartDashboard_data(), "choice");
            String startTime1 = ObjectUtil.getString(choice, "presentStartTime");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            sdf0.setTimeZone(TimeZone.getTimeZone("GMT" + ((utcDiffDefault > 0) ? "+" : "") + utcDiffDefault));
            String nowDate = sdf0.format(new Date());
            if (startTime1.equals(nowDate)) {
                fragment.enableNextDay(false);
            } else {
                fragment.enableNextDay(true);
            }

        } else {
            fragment.enableNextDay(true);
        }

    }

    /**
     * The stamp is taken before sending. The dates are formatted in the device's default time
     * zone.
     */
    public void refresh() {
        lastFetchTime = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetWalmartDashboard(periodType, (startDate==null)?"" : sdf0.format(startDate), (endDate==null)?"" : sdf0.format(endDate), selectedStoreId);

    }


//********** view Event

    public void clickTimeType() {
        PopupSingleSelectorView selector = getPeriodSelector();
        selector.showAsDropDown(fragment.tvTimeType,0,0);
    }

    /**
     * If the list is not loaded yet, this fetches it and shows loading. On success
     * getWalmartStoreListSuccess only hides the loading, so the popup opens on the next tap.
     */
    public void showSelectStore() {
        if (storeList == null) {
            fragment.showLoading();
            model.doGetWalmartStoreList();
        } else {
            PopupSingleSelectorView selector = getStoreSelector();
            selector.showAsDropDown(fragment.tvSelectedStore,0,0);
        }
    }

    /**
     * Shifts the server-reported present start day by deltaDay and makes it a one-day custom
     * range, so day 10 with -1 gives start and end on day 9. A parse error is swallowed.
     */
    public void changePeriodMove(int deltaDay) {
        try {
            Map choice = ObjectUtil.getMap(model.getWalmartDashboard_data(), "choice");
            String startTime = ObjectUtil.getString(choice, "presentStartTime");

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            Date dateOld = sdf0.parse(startTime);
            Calendar c = Calendar.getInstance();
            c.setTime(dateOld);
            c.add(Calendar.DATE, deltaDay);
            Date dateNew = c.getTime();

            periodType = "8";
            startDate = dateNew;
            endDate = dateNew;
            fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
            periodSelector.setSelectedLast();
        } catch (Exception e) {

        }
    }

//***************** model callback

    public void getWalmartDashboardSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map timeZone = ObjectUtil.getMap(model.getWalmartDashboard_data(), "time_zone");
                String defaultName = ObjectUtil.getString(timeZone, "area_name");
                int utcDiffDefault = ObjectUtil.getInt(timeZone, "utc_area");
                setupTimezoneInfo(defaultName, utcDiffDefault);

                setupDayStatus(utcDiffDefault);

                Map choice = ObjectUtil.getMap(model.getWalmartDashboard_data(), "choice");
                updateTimeRange(choice);

                reloadData();
                fragment.swipeRefreshLayout.setRefreshing(false);
            }

        });

    }

    /**
     * Shows the server's msg from the error response.
     */
    public void getWalmartDashboardError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getWalmartDashboard_msg());
            }
        });

    }

    public void getWalmartDashboardFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });

    }


    public void getWalmartStoreListSuccess() {
        // storeList is assigned on the callback's own thread, and only hideLoading is posted to
        // the UI thread.
        storeList = ObjectUtil.getArrayList(model.getWalmartStoreList_data(), "list");
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hideLoading();
            }
        });

    }

    public void getWalmartStoreListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getWalmartStoreList_msg());
            }
        });
    }

    public void getWalmartStoreListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

}
