/*
 * Drives a product list screen: it turns user actions on the fragment (time range, search type,
 * sort, favorites filter, search, paging) into product list requests on the model, and turns the
 * model's replies into list, footer and header updates. Range, dates, search type, sort, favorites
 * flag and page are kept as fields, and every request is built from them. When the constructor
 * gets init JSON it locks the list to one store and applies that store's time zone and time range.
 * The model calls back through the success, error and failure methods, and each of them hands its
 * UI work to the fragment's UI thread.
 */
package com.taldelix.aseller.products;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AllProductsPresenter {

    /**
     * Log tag used when a date string from the init JSON fails to parse.
     */
    private String TAG = "AllProductsPresenter";
    private AllProductsFragment fragment;
    private AllProductsModel model;

    /**
     * 0 means no request is pending; handleProductList reads it to choose between replacing the
     * list and appending to it.
     */
    private int loadingType = 0; // 1 refresh 2 loadMore
    /**
     * Set when the last page returned fewer than 10 rows; onFooter then stops asking for more
     * pages.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;

    /**
     * Rows from every page loaded since the last refresh; the fragment gets this same list each
     * time it reloads.
     */
    private ArrayList dataList = new ArrayList();

    public CalendarPicker calendarPicker;

    /**
     * Time range code sent with each request; "7" is the custom range, which uses startDate and
     * endDate.
     */
    private String rangeType = "1";
    /**
     * Search type code, sent only while the search box has text; see submitSearchTypeSelector for
     * the mapping.
     */
    private String searchType = "3";
    private boolean isCollection = false;

    /**
     * Number of the last page loaded; loadMore asks for page + 1.
     */
    private int page = 0;
    private String sortType = "0";

    /**
     * Stays null when no init JSON was given, and refresh and loadMore then send an empty store
     * id.
     */
    private Map storeInfo;

    /**
     * With no init JSON, only the user's own time zone is shown. Otherwise the store's label
     * becomes the title, and the store's time zone and the passed time range replace the defaults.
     */
    public AllProductsPresenter (AllProductsFragment fragment, String jsonInitInfo) {
        this.fragment = fragment;
        model = new AllProductsModel(this);

        if (jsonInitInfo == null || jsonInitInfo.length() == 0) {
            setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
            return;
        }

        this.fragment.topSpaceView.setVisibility(View.GONE);

        Gson gson = new Gson();
        // Gson parses into a generic map, so every nested value is read through ObjectUtil helpers
        // instead of typed fields.
        Map<String, Object> jsonObj = gson.fromJson(jsonInitInfo, new TypeToken<Map<String, Object>>(){}.getType());

        storeInfo = ObjectUtil.getMap(jsonObj, "storeInfo");
        if (storeInfo.size() != 0) {
            this.fragment.tvViewTitle.setText(ObjectUtil.getString(storeInfo, "lable"));
        }

        Map zoneInfo = ObjectUtil.getMap(storeInfo, "time_zone");
        setupTimezoneInfo(ObjectUtil.getString(zoneInfo, "area_name"), ObjectUtil.getInt(zoneInfo, "utc_area"));

        setSelectTimeRange(ObjectUtil.getString(jsonObj, "timeRangeType"),
                ObjectUtil.getString(jsonObj, "startDate"), ObjectUtil.getString(jsonObj, "endDate"));
    }

    /**
     * An empty area name leaves the clock and label as they are. The offset is written as a GMT
     * id: 8 gives "GMT+8", -5 gives "GMT-5", and 0 gives "GMT0" because the plus sign is added
     * only for positive values.
     */
    private void setupTimezoneInfo(String areaName, int utcArea) {
        if (areaName.length() == 0) {
            return;
        }
        fragment.tcDateTime.setTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea);
        fragment.tvTimezone.setText("(" + areaName + ")");
    }

    /**
     * Labels the sales column with the user's currency; getProductListSuccess later overwrites
     * this label from the reply.
     */
    public void compileCreated () {
        String salesKey = fragment.getResources().getString(R.string.Sales);
        String currency = salesKey + " (" + UserInfo.getCurrency() + ")";
        fragment.tvItemsSalesKey.setText(currency);
    }

    /**
     * Empty date strings leave the matching date unchanged. If either date fails to parse, the
     * range falls back to "1" with both dates cleared, so the view never shows a half-applied
     * custom period.
     */
    private void setSelectTimeRange(String rangeType, String startDateStr, String endDateStr) {
        this.rangeType = rangeType;
        fragment.tvTimeType.setText(CommonUtils.getTimeRangeTypeText(rangeType));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            if (startDateStr.length() != 0) {
                startDate = format.parse(startDateStr);
            }

            if (endDateStr.length() != 0) {
                endDate = format.parse(endDateStr);
            }

            // For a custom range, the label shows the parsed period in place of the generic range
            // name.
            if (rangeType.equals("7")) {
                fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());

            startDate = null;
            endDate = null;
            this.rangeType = "1";
            fragment.tvTimeType.setText(CommonUtils.getTimeRangeTypeText(this.rangeType));
        }
    }

    /**
     * Built once, on first use, and kept. The entry preselected is index 0, the keyword item,
     * which matches the initial searchType "3".
     */
    private PopupMultipleSelectorView getSearchSelectorView () {
        if (searchTypeSelectorView == null) {
            searchTypeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            ArrayList dataList = new ArrayList(4);
            dataList.add(fragment.getResources().getString(R.string.ProductKeyWord));
            dataList.add(fragment.getResources().getString(R.string.ASIN));
            dataList.add(fragment.getResources().getString(R.string.SKU));
            dataList.add(fragment.getResources().getString(R.string.Tag));
            searchTypeSelectorView.setDataList(fragment.getResources().getString(R.string.SearchType),
                    dataList, null, 0, new int[]{ 0 });

            // The listener reads the selection when the user confirms.
            searchTypeSelectorView.setCompileListener(this::submitSearchTypeSelector);
        }

        return searchTypeSelectorView;
    }

    /**
     * Built once and then reused. The entry preselected is chosen from rangeType at the moment of
     * the first build. Entries appear in display order, so the codes do not run in sequence: "8"
     * (fourteen days) sits between "3" and "4".
     */
    private PopupSingleSelectorView getSingleSelectorView() {
        if (singleSelectorView == null) {
            ArrayList<Map<String, Object>> dataList = new ArrayList<>();
            Map<String, Object> dataMap = new HashMap<>();
            Map<String, Object> dataMap2 = new HashMap<>();
            Map<String, Object> dataMap3 = new HashMap<>();
            Map<String, Object> dataMap4 = new HashMap<>();
            Map<String, Object> dataMap5 = new HashMap<>();
            Map<String, Object> dataMap6 = new HashMap<>();
            Map<String, Object> dataMap7 = new HashMap<>();
            Map<String, Object> defaultMap = null;

            dataMap.put("rangeTitle", fragment.getResources().getString(R.string.Today));
            dataMap.put("rangeType", "1");
            dataList.add(dataMap);
            if (rangeType.equals("1")) {
                defaultMap = dataMap;
            }

            dataMap2.put("rangeTitle", fragment.getResources().getString(R.string.Yesterday));
            dataMap2.put("rangeType", "2");
            dataList.add(dataMap2);
            if (rangeType.equals("2")) {
                defaultMap = dataMap2;
            }

            dataMap3.put("rangeTitle", fragment.getResources().getString(R.string.SevenDays));
            dataMap3.put("rangeType", "3");
            dataList.add(dataMap3);
            if (rangeType.equals("3")) {
                defaultMap = dataMap3;
            }

            dataMap4.put("rangeTitle", fragment.getResources().getString(R.string.FourteenDays));
            dataMap4.put("rangeType", "8");
            dataList.add(dataMap4);
            if (rangeType.equals("8")) {
                defaultMap = dataMap4;
            }

            dataMap5.put("rangeTitle", fragment.getResources().getString(R.string.WeekToDay));
            dataMap5.put("rangeType", "4");
            dataList.add(dataMap5);
            if (rangeType.equals("4")) {
                defaultMap = dataMap5;
            }

            dataMap6.put("rangeTitle", fragment.getResources().getString(R.string.MonthToDay));
            dataMap6.put("rangeType", "6");
            dataList.add(dataMap6);
            if (rangeType.equals("6")) {
                defaultMap = dataMap6;
            }

            dataMap7.put("rangeTitle", fragment.getResources().getString(R.string.ThirtyDays));
            dataMap7.put("rangeType", "5");
            dataList.add(dataMap7);
            if (rangeType.equals("5")) {
                defaultMap = dataMap7;
            }

            // dataMap is reused for the last entry; the Today map was already added to the list,
            // so it stays in place.
            dataMap = new HashMap<>();
            dataMap.put("rangeTitle", fragment.getResources().getString(R.string.Customize));
            dataMap.put("rangeType", "7");
            dataList.add(dataMap);
            if (rangeType.equals("7")) {
                defaultMap = dataMap;
            }

            // Each entry is a map: "rangeTitle" is the shown label and "rangeType" is the code
            // that submitTimeRangeType reads.
            singleSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(), null,
                    (ArrayList) dataList, "rangeTitle", defaultMap);
            singleSelectorView.setSubmitListener(this::submitTimeRangeType);
        }

        return singleSelectorView;
    }

    /**
     * Built once and then reused; the entry preselected is index 0, which matches the initial
     * sortType "0". The "value" of each entry becomes sortType.
     */
    private PopupSingleSelectorView getSortSelectorView () {
        if (sortSelectorView == null) {
            ArrayList<Map<String, Object>> dataList = new ArrayList<>();
            Map<String, Object> dataMap = new HashMap<>();
            Map<String, Object> dataMap2 = new HashMap<>();
            Map<String, Object> dataMap3 = new HashMap<>();
            Map<String, Object> dataMap4 = new HashMap<>();

            dataMap.put("sortTitle", fragment.getResources().getString(R.string.ProductSortLastSale));
            dataMap.put("value", "0");
            dataList.add(dataMap);

            dataMap2.put("sortTitle", fragment.getResources().getString(R.string.ProductSortSales));
            dataMap2.put("value", "1");
            dataList.add(dataMap2);

            dataMap3.put("sortTitle", fragment.getResources().getString(R.string.ProductSortUnits));
            dataMap3.put("value", "2");
            dataList.add(dataMap3);

            dataMap4.put("sortTitle", fragment.getResources().getString(R.string.ProductSortSKU));
            dataMap4.put("value", "3");
            dataList.add(dataMap4);

            sortSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(),
                    fragment.getResources().getString(R.string.SortBy),
                    (ArrayList) dataList, "sortTitle", 0);
            sortSelectorView.setSubmitListener(this::submitSortType);
        }

        return sortSelectorView;
    }

    /**
     * The picker and its listener are created once. The allowed range and the current selection
     * are reset on every call, so the latest selectable day is always the day of the call. Without
     * both dates, today is preselected as a one-day range.
     */
    private CalendarPicker getCalendarPicker(Date start, Date end) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);

            calendarPicker.setColorScheme(new ColorScheme()
                    .daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar minCal = Calendar.getInstance();
        minCal.set(2020, 12, 1);
        Date minDate = minCal.getTime();

        Date maxDate = new Date();
        calendarPicker.setRangeDate(minDate, maxDate);

        if (start != null && end != null) {
            calendarPicker.setSelectedDate(start, end);
        } else {
            calendarPicker.setSelectedDate(maxDate, maxDate);
        }

        return calendarPicker;
    }

    /**
     * Whole days are counted by integer division, so a span of 90.5 days counts as 90 and is
     * accepted, while 91 days shows the limit tip and changes nothing.
     */
    private void onRangeDatePicked(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        if (diff / (1000 * 60 * 60 * 24) > 90) {
            String tip = fragment.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(tip);
            return;
        }

        rangeType = "7";
        startDate = start;
        endDate = end;
        fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

        fragment.swipeRefreshLayout.setRefreshing(true);
        // The spinner is turned on before refresh so the user sees loading until a model callback
        // turns it off.
        refresh();

        // The range popup is reached only through singleSelectorView, so it exists here. This
        // confirms the "Customize" entry only after a valid range is picked, because
        // submitTimeRangeType returned false for it.
        singleSelectorView.sureSelected();
    }

    /**
     * Sends the product, the current range and dates, and a store to the detail screen as one JSON
     * extra. A store fixed by the init JSON always wins. Otherwise the row's "label" list is used
     * only when it holds exactly one store.
     */
    public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> data) {
        HashMap<String, Object> sendInfo = new HashMap<>();
        sendInfo.put("productInfo", data);
        sendInfo.put("timeRangeType", rangeType);
        sendInfo.put("startDate", startDate);
        sendInfo.put("endDate", endDate);

        if (storeInfo != null && storeInfo.size() != 0) {
            sendInfo.put("storeInfo", storeInfo);
        } else {
            ArrayList<Map<String, Object>> storeInfoList = ObjectUtil.getArrayList(data, "label");
            if (storeInfoList.size() == 1) {
                sendInfo.put("storeInfo", storeInfoList.get(0));
            }
        }

        // Dates are written as yyyy-MM-dd, the same format setSelectTimeRange parses when the
        // detail screen starts from this JSON.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), ProductDetailActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(sendInfo));
        fragment.startActivity(intent);
    }

    /**
     * Runs only after a successful reply. A refresh replaces the rows and resets page to 1. A load
     * more appends and moves page on. For example, after a refresh page is 1, loadMore asks for
     * "2", and this sets page to 2.
     */
    private void handleProductList(ArrayList<Map<String, Object>> list) {
        isNetError = false;
        // Page size is taken as 10: a short page, including an empty one, ends paging.
        isEnd = list.size() < 10;

        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }

        dataList.addAll(list);
        // Set back to idle before the reload, so a reply that arrives late without a new request
        // is treated as an append.
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    /**
     * A null date is sent as an empty string, which is the case for every non-custom range before
     * any dates are set.
     */
    private String getStringDate (Date date) {
        return date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";
    }

    /**
     * Always asks for page "1"; handleProductList resets the page counter when the reply arrives.
     * The search type goes out empty when the search text is empty, so an unused type never
     * filters results.
     */
    public void refresh() {
        loadingType = 1;
        model.doGetProductList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),"1",
                fragment.etSearch.getText().toString(),
                rangeType,
                fragment.etSearch.getText().length() != 0 ? searchType : "",
                getStringDate(startDate),
                getStringDate(endDate),
                isCollection ? "1" : "0",
                sortType);
    }

    /**
     * Same request as refresh except for the page number, which is one past the last page loaded.
     */
    public void loadMore() {
        loadingType = 2;
        model.doGetProductList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),(page + 1) + "",
                fragment.etSearch.getText().toString(),
                rangeType,
                fragment.etSearch.getText().length() != 0 ? searchType : "",
                getStringDate(startDate),
                getStringDate(endDate),
                isCollection ? "1" : "0",
                sortType);
    }

    /**
     * Called when the list footer comes into view. Network error and end-of-data each get their
     * own footer style, with separate codes for an empty and a non-empty list, and an empty
     * finished list also shows the no-store tip. Only when neither flag is set does it show style
     * 2 and fetch the next page.
     */
    public void onFooter () {
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
                return;
            }

            if (isEnd) {
                fragment.setFooterStyle(4);
                fragment.showNullStoreTip();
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
        loadMore();
    }

    /**
     * Toggles the favorites-only filter, updates the icon to match, and reloads from page 1 with
     * the new flag.
     */
    public void clickFilter() {
        isCollection = !isCollection;
        if (isCollection) {
            fragment.ivFilter.setImageResource(R.mipmap.favorites_fill);
            fragment.ivFilter.setColorFilter(Color.parseColor("#EE5353"));
        } else {
            fragment.ivFilter.setImageResource(R.mipmap.favorites);
            fragment.ivFilter.setColorFilter(fragment.getContext().getColor(R.color.gray60));
        }

        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * These fields are used by the selector builders and date handling above; null values mean the
     * view or date has not been set yet.
     */
    private PopupMultipleSelectorView searchTypeSelectorView;
    private PopupSingleSelectorView singleSelectorView;
    private PopupSingleSelectorView sortSelectorView;
    private Date startDate;
    private Date endDate;
    
    public void clickTimeType() {
        getSingleSelectorView().showAsDropDown(fragment.tvTimeType, 0 ,0);
    }

    /**
     * Maps the chosen label back to a code by comparing it with the string resources: SKU gives
     * "2", keyword "3", tag "4", and anything else, including ASIN, stays "1". It does not
     * refresh, so the new type applies to the next search.
     */
    public void submitSearchTypeSelector() {
        String text = ObjectUtil.getString(getSearchSelectorView().getSelectedDataList().get(0));
        fragment.tvSearchType.setText(text);
        searchType = "1";
        if (text.equals(fragment.getResources().getString(R.string.SKU))) {
            searchType = "2";
        } else if (text.equals(fragment.getResources().getString(R.string.ProductKeyWord))) {
            searchType = "3";
        } else if (text.equals(fragment.getResources().getString(R.string.Tag))) {
            searchType = "4";
        }
    }

    /**
     * Applies the chosen sort and reloads from page 1; returning true tells the popup the choice
     * is accepted.
     */
    private boolean submitSortType(Object object) {
        Map map = (Map) object;
        sortType = ObjectUtil.getString(map, "value");
        fragment.tvSort.setText(ObjectUtil.getString(map, "sortTitle"));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        return true;
    }

    /**
     * For "7" the calendar opens and false is returned, so the choice waits until
     * onRangeDatePicked confirms it. Any other code clears nothing: startDate and endDate keep
     * their values and are still sent with the request.
     */
    private boolean submitTimeRangeType(Object object) {
        Map map = (Map) object;
        String type = ObjectUtil.getString(map, "rangeType");
        if (type.equals("7")) {
            getCalendarPicker(startDate, endDate).show();
        } else {
            this.rangeType = type;
            fragment.tvTimeType.setText(ObjectUtil.getString(map, "rangeTitle"));
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
            return true;
        }

        return false;
    }

    /**
     * The text is cleared before refresh so the request goes out with no search text and no search
     * type.
     */
    public void clickClear() {
        fragment.etSearch.clearFocus();
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.etSearch.setText("");
        fragment.hideKeyboard();
        refresh();
    }

    /**
     * The clear button shows only while there is text to clear; the search itself happens through
     * refresh, which reads the box.
     */
    public void clickSearch() {
        fragment.etSearch.clearFocus();
        if (fragment.etSearch.getText().length() != 0) {
            fragment.tvClear.setVisibility(View.VISIBLE);
        } else {
            fragment.tvClear.setVisibility(View.GONE);
        }

        fragment.hideKeyboard();
        fragment.cvSearch.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void clickSearchType() {
        getSearchSelectorView().showAsDropDown(fragment.tvSearchType, 0 ,0);
    }

    public void switchSort() {
        getSortSelectorView().showAsDropDown(fragment.tvSort, 0 ,0);
    }

    /**
     * The reply's time zone overrides the one shown at start. The rows come from its "statistics"
     * list.
     */
    public void getProductListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);

                Map data = model.getResultGetProductsData();
                Map timeZone = ObjectUtil.getMap(data, "time_zone");
                setupTimezoneInfo(ObjectUtil.getString(timeZone, "area_name"),
                        ObjectUtil.getInt(timeZone, "utc_area"));

                String salesKey = fragment.getResources().getString(R.string.Sales);
                String currency = salesKey + " (" + ObjectUtil.getString(timeZone, "country_code") + ")";
                fragment.tvItemsSalesKey.setText(currency);

                handleProductList(ObjectUtil.getArrayList(model.getResultGetProductsData(), "statistics"));
            }
        });
    }

    /**
     * A server-side error only stops the spinner and shows the model's message. Unlike a failure,
     * it does not set isNetError or reset loadingType.
     */
    public void getProductListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getResultGetProductsMsg());
            }
        });
    }

    /**
     * Marks a network error and sets loadingType back to idle. It then reloads the unchanged rows
     * so the footer is drawn again, and onFooter shows the error style instead of fetching.
     */
    public void getProductListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
                isNetError = true;
                loadingType = 0;
                fragment.reloadRecyclerView(dataList);
            }
        });
    }
}
