/*
 * Drives the Amazon dashboard screen: it turns user actions on the fragment into requests on its
 * model and turns the model's stored results back into fragment views. refresh fires nine requests
 * at once for one time range (rangeType plus optional custom startDate/endDate), and each success,
 * error or failure callback reads the model's stored result and posts its view work to the UI
 * thread. The chosen range is shared state that the picker, period arrows, reload, export and the
 * detail screens all read. Store and product rows are kept in caches and reused across refreshes
 * rather than rebuilt each time. completeCreate must run once before anything else, because the
 * notification callbacks write into views it creates.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.products.ProductDetailActivity;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DashboardAmazonPresenter {
    private DashboardAmazonFragment fragment;
    private DashboardAmazonModel model;

    /**
     * Caches one multi-store row view per store id, so each refresh re-adds the same view for a
     * store instead of inflating a new one; the single-store layout does not use it.
     */
    private Map<String, StoreDataView> itemMap = new HashMap<>();
    /**
     * Range code sent to the server and tested across this class: "1" today, "2" yesterday, "7"
     * custom, with the rest as listed in getSingleSelectorView.
     */
    private String rangeType = "1";
    /**
     * Only onRangeDatePicked and changePeriodMove set these; refresh sends an empty string for
     * either one while it is null.
     */
    private Date startDate, endDate;
    /**
     * Start time of the last refresh, or null before the first one; didAppear uses it to decide
     * when the data is stale.
     */
    private Date lastFetchTime;

    /**
     * Created once in addNotificationDataViews; the notification success callbacks fill them in
     * place.
     */
    private NotificationDataView orderItemView, reviewItemView, alertItemView, hijackItemView, buyBoxItemView;

    /**
     * Product row views reused by position across refreshes; the list only grows, and
     * handleProductList attaches just the first n for n products.
     */
    private ArrayList<ProductDataView> productDataViewList = new ArrayList<>();

    public DashboardAmazonPresenter(DashboardAmazonFragment amazonFragment) {
        this.fragment = amazonFragment;
        this.model = new DashboardAmazonModel(this);
    }

    /**
     * The order matters: top store ids must be loaded before updateDataList sorts stores, and the
     * five notification views must exist before refresh, because their callbacks write into them
     * directly.
     */
    public void completeCreate() {
        // Shows the cached timezone at once; getDashboardSuccess replaces it with the server's
        // value later.
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());

        readTopStoreIdList();
        addNotificationDataViews();
        refresh();
        // The spinner is turned on here by hand; getDashboardSuccess, getDashboardError and
        // getDashboardFailure turn it off.
        fragment.swipeRefreshLayout.setRefreshing(true);
    }

    private void setupTimezoneInfo(String simpleName, int utcDiff) {
        // An empty zone name leaves the clock and label untouched, e.g. before any timezone has
        // been stored.
        if (simpleName.length() == 0) return;

        // Builds a zone id from whole hours: 8 gives "GMT+8", -5 gives "GMT-5" (the minus comes
        // from the number itself), 0 gives "GMT0".
        String gmtString = "GMT" + ((utcDiff>0) ? "+" : "") + utcDiff;
        fragment.tcDateTime.setTimeZone(gmtString);
        fragment.tvTimezone.setText("(" + simpleName + ")");
    }

    public void didAppear() {
        // -1 stands for never fetched, so the first appearance does not trigger a reload;
        // completeCreate does that instead.
        long diff = -1;
        if (lastFetchTime != null) diff = new Date().getTime() - lastFetchTime.getTime();
        // Reloads only when the last refresh started more than 5*60*1000 = 300000 ms (five
        // minutes) ago.
        if (diff > 5*60*1000L) {
            refresh();
        }
    }

    private PopupSingleSelectorView singleSelectorView;
    /**
     * Built lazily, once; later calls return the same popup, so its items and initial index are
     * fixed at first use.
     */
    private PopupSingleSelectorView getSingleSelectorView() {
        if (singleSelectorView == null) {
            ArrayList<Object> list = new ArrayList<>();
            HashMap<String, Object> item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.Today));
            item.put("rangeType", "1");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.Yesterday));
            item.put("rangeType", "2");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.SevenDays));
            item.put("rangeType", "3");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.FourteenDays));
            // Range codes do not follow list order: fourteen days is "8", and it is placed between
            // seven days ("3") and week-to-date ("4").
            item.put("rangeType", "8");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.WeekToDay));
            item.put("rangeType", "4");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.MonthToDay));
            item.put("rangeType", "6");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.ThirtyDays));
            item.put("rangeType", "5");
            list.add(item);

            item = new HashMap<>();
            item.put("rangeTitle", fragment.getResources().getString(R.string.Customize));
            item.put("rangeType", "7");
            list.add(item);

            int currentIndex = 0;
            // The initial highlight is the first item (today), or the last item (customize) when a
            // custom range is already active.
            if (rangeType.equals("7")) currentIndex = list.size() - 1;

            singleSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(), null, list, "rangeTitle", currentIndex);
            // The submit handler returns false for customize and opens a calendar instead, so
            // rangeType stays the same until a date range is actually picked.
            singleSelectorView.setSubmitListener(this::submitTimeRangeType);
        }
        return singleSelectorView;
    }

    /**
     * Each call builds a new picker, preselecting the current custom range if both dates are set,
     * or today otherwise.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        CalendarPicker picker = new CalendarPicker(fragment.getActivity());
        picker.setOnRangeDatePickListener(this::onRangeDatePicked);

        picker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, and in the default lenient mode month 12 rolls over to
        // January of the next year; this is the earliest day that can be picked, and now is the
        // latest.
        calendar.set(2023, 12, 1);
        Date startData = calendar.getTime();
        Date endData = new Date();
        picker.setRangeDate(startData, endData);
        // Both dates must be non-null to preselect them; if either is missing the picker opens on
        // today as a one-day range.
        if (startDate != null && endDate != null) picker.setSelectedDate(startDate, endDate);
        else picker.setSelectedDate(endData, endData);

        return picker;
    }

    public void clickAllStoreDataList() {
        // Passes a Serializable map in a Bundle with capitalised keys, unlike the JSON extras the
        // other screens get; StoreDataListActivity must read these exact keys.
        HashMap<String, Object> initInfo = new HashMap<>();
        initInfo.put("TimeRangeType", rangeType);
        initInfo.put("TimeRangeText", fragment.tvTimeType.getText());
        initInfo.put("StartTime", startDate);
        initInfo.put("EndTime", endDate);

        Bundle bundle = new Bundle();
        bundle.putSerializable("initInfo", initInfo);

        Intent intent = new Intent(fragment.getContext(), StoreDataListActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    public void clickMoreProductDataList() {
        HashMap<String, Object> initInfo = new HashMap<>();
        initInfo.put("timeRangeType", rangeType);
        initInfo.put("startDate", startDate);
        initInfo.put("endDate", endDate);

        // Dates are sent as yyyy-MM-dd strings inside a JSON extra, the same date format refresh
        // sends to the server.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getActivity(), ProductsListActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(initInfo));
        fragment.getActivity().startActivity(intent);
    }

    //region 5 notification
    private void readTopStoreIdList() {
        // user_notes is itself a JSON string inside the user info; its TopStoreList entry is the
        // ordered list of pinned store ids.
        String jUserNotes = ObjectUtil.getString(UserInfo.getMyInfo(), "user_notes");
        Gson gson = new Gson();
        Map<String, Object> notesInfo = gson.fromJson(jUserNotes, new TypeToken<Map<String, Object>>(){}.getType());

        // Kept in the shared TempInfo singleton, where updateDataList reads it to sort and flag
        // stores.
        TempInfo.getInstance().setTopStoreIdList(ObjectUtil.getArrayList(notesInfo, "TopStoreList"));
    }

    /**
     * All five views follow the same setup: set the type tag that the click handler forwards, set
     * the title, set the click handler, then add the view in display order.
     */
    private void addNotificationDataViews() {
        orderItemView = new NotificationDataView(fragment.getContext());
        orderItemView.notificationType = NotificationDataView.Notification_Type_Order;
        orderItemView.tvType.setText(R.string.NotifyOrder);
        orderItemView.setOnClickListener(this::onClickNotificationItemView);
        fragment.vgNotificationListContainer.addView(orderItemView);

        reviewItemView = new NotificationDataView(fragment.getContext());
        reviewItemView.notificationType = NotificationDataView.Notification_Type_Review;
        reviewItemView.tvType.setText(R.string.NotifyReview);
        reviewItemView.setOnClickListener(this::onClickNotificationItemView);
        fragment.vgNotificationListContainer.addView(reviewItemView);

        alertItemView = new NotificationDataView(fragment.getContext());
        alertItemView.notificationType = NotificationDataView.Notification_Type_Alert;
        alertItemView.tvType.setText(R.string.NotifyAlert);
        alertItemView.setOnClickListener(this::onClickNotificationItemView);
        fragment.vgNotificationListContainer.addView(alertItemView);

        hijackItemView = new NotificationDataView(fragment.getContext());
        hijackItemView.notificationType = NotificationDataView.Notification_Type_Hijack;
        hijackItemView.tvType.setText(R.string.NotifyHijack);
        hijackItemView.setOnClickListener(this::onClickNotificationItemView);
        fragment.vgNotificationListContainer.addView(hijackItemView);

        buyBoxItemView = new NotificationDataView(fragment.getContext());
        buyBoxItemView.notificationType = NotificationDataView.Notification_Type_BuyBox;
        buyBoxItemView.tvType.setText(R.string.NotifyBuyBox);
        buyBoxItemView.setOnClickListener(this::onClickNotificationItemView);
        fragment.vgNotificationListContainer.addView(buyBoxItemView);
    }

    private void onClickNotificationItemView(View itemView) {
        NotificationDataView view = (NotificationDataView) itemView;
        Intent intent = new Intent(fragment.getContext(), NotificationCenterActivity.class);
        // NotificationCenterActivity gets the clicked view's type so it can open on the matching
        // category.
        intent.putExtra("defaultType", view.notificationType);
        fragment.startActivity(intent);
    }
    //endregion

    // region common line 1
    private boolean submitTimeRangeType(Object selectedItem) {
        // The item is one of the maps built in getSingleSelectorView, so rangeType and rangeTitle
        // are always present.
        Map<String, Object> item = (Map<String, Object>) selectedItem;
        String newType = ObjectUtil.getString(item, "rangeType");
        // Customize is not applied here: onRangeDatePicked commits it once the user picks dates.
        if (newType.equals("7")) {
            getCalendarPicker(startDate, endDate).show();
            return false;
        }

        rangeType = newType;
        fragment.tvTimeType.setText(ObjectUtil.getString(item, "rangeTitle"));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        return true;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Whole days between the picked dates, rounded down by integer division: a start and end
        // 90 days apart pass, 91 days apart are rejected. The check is on the gap, so a range
        // spanning 91 calendar days is still allowed.
        long length = (endDate.getTime() - startDate.getTime()) / 86400000L;
        if (length > 90) {
            // The PeriodMaxTip text holds "_" where the day limit goes.
            String message = fragment.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(message);
            return;
        }

        // State changes only after validation, so a rejected range leaves the previous range and
        // title as they were.
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        // The selector must exist here, because the calendar is only opened from its customize
        // item; this marks that item as the selected one.
        singleSelectorView.sureSelected();
    }

    /**
     * Reformats the server's present and compared periods for the two range labels; any missing or
     * unparseable date throws, and the empty catch then leaves the labels as they were.
     */
    private void updateTimeRange(Map<String, Object> choiceInfo) {
        try {
            String presentStartTime = ObjectUtil.getString(choiceInfo, "presentStartTime");
            String presentEndTime = ObjectUtil.getString(choiceInfo, "presentEndTime");

            String comparedStartTime = ObjectUtil.getString(choiceInfo, "comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(choiceInfo, "comparedEndTime");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date presentStartDate = format.parse(presentStartTime);
            Date presentEndDate = format.parse(presentEndTime);
            Date comparedStartDate = format.parse(comparedStartTime);
            Date comparedEndDate = format.parse(comparedEndTime);

            Calendar calendar = Calendar.getInstance();
            String thisYear = "" + calendar.get(Calendar.YEAR);
            boolean isThisYear = true;
            // The year is dropped only when all four strings contain the current year; a single
            // date in another year switches all four to MM/dd, yyyy.
            if (!presentStartTime.contains(thisYear) || !presentEndTime.contains(thisYear)
                    || !comparedStartTime.contains(thisYear) || !comparedEndTime.contains(thisYear)) isThisYear = false;

            if (isThisYear) format = new SimpleDateFormat("MM/dd");
            else format = new SimpleDateFormat("MM/dd, yyyy");

            presentStartTime = format.format(presentStartDate);
            presentEndTime = format.format(presentEndDate);
            comparedStartTime = format.format(comparedStartDate);
            comparedEndTime = format.format(comparedEndDate);


            // Today shows one date and hides the comparison; yesterday shows the two single days;
            // every other range shows start - end pairs, with the dash moved to a second line when
            // years are shown, because those labels are longer.
            if (rangeType.equals("1")) {
                fragment.tvRangeTime1.setText(presentStartTime);
                fragment.tvRangeTime2.setVisibility(View.INVISIBLE);
                fragment.tvVs.setVisibility(View.INVISIBLE);
            }
            else if (rangeType.equals("2")) {
                fragment.tvRangeTime1.setText(presentStartTime);
                fragment.tvRangeTime2.setText(comparedStartTime);
                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            }
            else {
                String startEndMargin = " - ";
                fragment.tvRangeTime1.setText(presentStartTime + (isThisYear ? startEndMargin : "\n- ") + presentEndTime);
                fragment.tvRangeTime2.setText(comparedStartTime + (isThisYear ? startEndMargin : "\n- ") + comparedEndTime);
                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {}
    }

    /**
     * Fills the four summary tiles (sales, units, orders, average); each takes a value, a rise
     * flag string and a rise amount from the summary entry.
     */
    private void loadOverallData(Map<String, Object> overallData, String countryCode) {
        fragment.setupSalesView(ObjectUtil.getFloatString(overallData, "sale"),
                ObjectUtil.getString(overallData, "sale_rise"), ObjectUtil.getFloatString(overallData, "sale_rise_num"));
        fragment.setupUnitsView(ObjectUtil.getIntString(overallData, "units"),
                ObjectUtil.getString(overallData, "units_rise"), ObjectUtil.getFloatString(overallData, "units_rise_num"));
        fragment.setupOrdersView(ObjectUtil.getIntString(overallData, "orders"),
                ObjectUtil.getString(overallData, "orders_rise"), ObjectUtil.getFloatString(overallData, "orders_rise_num"));
        fragment.setupAvgView(ObjectUtil.getFloatString(overallData, "avg"),
                ObjectUtil.getString(overallData, "avg_rise"), ObjectUtil.getFloatString(overallData, "avg_rise_num"));
        fragment.setCurrency(countryCode);
    }

    /**
     * Rebuilds the store section from the dashboard statistics, whose last entry is the overall
     * summary and whose earlier entries are the individual stores.
     */
    private void updateDataList() {
        fragment.vgStoreDataListContainer.removeAllViews();
        fragment.vgOnlyStoreContainer.removeAllViews();

        // Copies into a new list so that removing the summary and sorting do not change the list
        // the model holds, which clickExport reads again later.
        ArrayList<Object> dataList = new ArrayList<>();
        ArrayList<Object> sourceList = ObjectUtil.getArrayList(model.getDashboardData(), "statistics");
        dataList.addAll(sourceList);

        // Needs at least one store plus the summary; zero or one entry counts as no stores.
        if (dataList.size() > 1) {
            // the last entry holds the overall summary
            Map<String, Object> summary = (Map<String, Object>) dataList.remove(dataList.size() - 1);
            String countryCode = ObjectUtil.getString(summary, "country_code");
            loadOverallData(summary, countryCode);

            List<String> topStoreIdList = TempInfo.getInstance().getTopStoreIdList();
            if (topStoreIdList.size() != 0) {
                // List.sort is only available from API 24, so on older devices stores stay in
                // server order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // pinned stores first, in pinned order
                        dataList.sort(new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                String id1 = ObjectUtil.getString((Map) o1, "id");
                                String id2 = ObjectUtil.getString((Map) o2, "id");

                                // A store that is not pinned gets Integer.MAX_VALUE, which puts it
                                // after every pinned store. The sort is stable, so unpinned stores
                                // keep server order: with pins [B, A] and stores [A, C, B], the
                                // result is [B, A, C].
                                int idx1 = topStoreIdList.indexOf(id1);
                                if (idx1 < 0) idx1 = Integer.MAX_VALUE;

                                int idx2 = topStoreIdList.indexOf(id2);
                                if (idx2 < 0) idx2 = Integer.MAX_VALUE;

                                if (idx1 > idx2) return 1;
                                else if (idx1 < idx2) return -1;
                                else return 0;
                            }
                        });
                    } catch (Exception e) {
                        // A failed sort returns before any store view is added, with both
                        // containers already cleared.
                        return;
                    }
                }
            }

            for (Object object : dataList) {
                Map<String, Object> storeInfo = ObjectUtil.getMap(object);
                String storeId = ObjectUtil.getString(storeInfo, "id");
                StoreDataView dataView;
                // Counted after the summary was removed: exactly one store uses the dedicated
                // single-store layout, with a new view each time instead of a cached one.
                if (dataList.size() == 1) {
                    dataView = StoreDataView.getInstance(fragment.getContext(), true);
                    dataView.setOnClickListener(storeItemClickListener);
                    fragment.vgOnlyStoreContainer.addView(dataView);
                }
                else {
                    dataView = itemMap.get(storeId);
                    if (dataView == null) {
                        dataView = StoreDataView.getInstance(fragment.getContext(), false);
                        dataView.setOnClickListener(storeItemClickListener);
                        itemMap.put(storeId, dataView);
                    }
                    fragment.vgStoreDataListContainer.addView(dataView);
                }

                boolean isTop = false;
                if (topStoreIdList.contains(storeId)) isTop = true;
                dataView.setItemInfo(storeInfo, isTop);
                dataView.setCurrency(countryCode);
                // The secondary line is hidden for today's range and shown for every other range.
                dataView.setSubVisibility(!rangeType.equals("1"));
            }

            fragment.tvNoStoreTip.setVisibility(View.GONE);
        }
        else {
            fragment.tvNoStoreTip.setVisibility(View.VISIBLE);
            // With no stores, the fragment shows the model's dashboard message as the empty-state
            // text.
            fragment.setNoData(model.getDashboardMessage());
        }
    }

    /**
     * Opens the store detail page with that store's row data and the current range, all sent as
     * one JSON extra.
     */
    private View.OnClickListener storeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StoreDataView dataView = (StoreDataView) view;

            HashMap<String, Object> initInfo = new HashMap<>();
            initInfo.put("storeInfo", dataView.getItemInfo());
            initInfo.put("timeRangeType", rangeType);
            initInfo.put("startDate", startDate);
            initInfo.put("endDate", endDate);

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            Intent intent = new Intent(fragment.getContext(), StoreDetailActivity.class);
            intent.putExtra("jsonInitInfo", gson.toJson(initInfo));
            fragment.startActivity(intent);
        }
    };
    //endregion

    //region common line 2 - common line 5
    private void onClickProductDataView(View view) {
        ProductDataView dataView = (ProductDataView) view;

        HashMap<String, Object> initInfo = new HashMap<>();
        initInfo.put("productInfo", dataView.getItemInfo());
        initInfo.put("timeRangeType", rangeType);
        initInfo.put("startDate", startDate);
        initInfo.put("endDate", endDate);

        // A product with exactly one label also passes that label as storeInfo, so the detail page
        // knows which store it belongs to; with zero or several labels no store is passed.
        ArrayList<Object> labelList = ObjectUtil.getArrayList(dataView.getItemInfo(), "label");
        if (labelList.size() == 1) {
            initInfo.put("storeInfo", labelList.get(0));
        }

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), ProductDetailActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(initInfo));
        fragment.startActivity(intent);
    }

    /**
     * Same layout rules as updateDataList, except there is no summary entry: one product goes in
     * the single-product container, while several reuse productDataViewList by position.
     */
    private void handleProductList() {
        fragment.vgProductDataListContainer.removeAllViews();
        fragment.vgOnlyProductContainer.removeAllViews();

        Map<String, Object> time_zoneMap = ObjectUtil.getMap(model.getResultGetProductsData(), "time_zone");
        String countryCode = ObjectUtil.getString(time_zoneMap, "country_code");

        // The currency code comes from the response's time_zone block and is applied to every row.
        ArrayList<Object> dataList = ObjectUtil.getArrayList(model.getResultGetProductsData(), "statistics");
        for (int i=0; i<dataList.size(); i++) {
            ProductDataView dataView;
            if (dataList.size() == 1) {
                dataView = ProductDataView.getInstance(fragment.getContext(), true);
                dataView.setOnClickListener(this::onClickProductDataView);
                fragment.vgOnlyProductContainer.addView(dataView);
            }
            else {
                if (i < productDataViewList.size()) {
                    dataView = productDataViewList.get(i);
                }
                else {
                    dataView = ProductDataView.getInstance(fragment.getContext(), false);
                    dataView.setOnClickListener(this::onClickProductDataView);
                    productDataViewList.add(dataView);
                }

                fragment.vgProductDataListContainer.addView(dataView);
            }

            dataView.setCurrency(countryCode);
            dataView.setItemInfo((Map<String, Object>) dataList.get(i));
        }

        if (dataList.size() > 0) {
            fragment.tvNoProductTip.setVisibility(View.GONE);
        }
        else {
            fragment.tvNoProductTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the next-day control is enabled, from the current range and the store's UTC
     * offset in whole hours.
     */
    public void setupDayStatus(int utcDiff) {
        boolean dayEnabled = true;
        if (rangeType == "1") dayEnabled = false;
        else if (rangeType == "7") {
            Map<String, Object> choiceInfo = ObjectUtil.getMap(model.getDashboardData(), "choice");
            String presentStartTime = ObjectUtil.getString(choiceInfo, "presentStartTime");

            // Today's date is formatted in the store's fixed GMT offset, not the device zone, so
            // that it matches the server's presentStartTime string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String gmtString = "GMT" + ((utcDiff>0) ? "+" : "") + utcDiff;
            format.setTimeZone(TimeZone.getTimeZone(gmtString));
            if (presentStartTime.equals(format.format(new Date()))) dayEnabled = false;
        }

        fragment.enableNextDay(dayEnabled);
    }
    //endregion

    public void refresh() {
        // Stamped before the requests are sent, so didAppear measures staleness from when the
        // fetch started.
        lastFetchTime = new Date();

        // These masks stay visible until the profit callbacks hide the three profit tiles and the
        // product callbacks hide the product list.
        fragment.vgLoadingAdv.setVisibility(View.VISIBLE);
        fragment.vgLoadingRefund.setVisibility(View.VISIBLE);
        fragment.vgLoadingNetSales.setVisibility(View.VISIBLE);
        fragment.productMaskView.setVisibility(View.VISIBLE);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The same range, dates and yyyy-MM-dd format are sent to the dashboard, profit and
        // product requests, so all sections describe one period.
        model.doGetDashboard(rangeType, startDate==null?"":format.format(startDate), endDate==null?"":format.format(endDate));
        model.doGetProfit(rangeType, startDate==null?"":format.format(startDate), endDate==null?"":format.format(endDate));
        model.doGetProductList("", "1", "", rangeType, "", startDate==null?"":format.format(startDate), endDate==null?"":format.format(endDate), "0");
        model.doGetNotificationOrder();
        model.doGetNotificationReview();
        model.doGetNotificationAlert();
        model.doGetNotificationHijack();
        model.doGetNotificationBuyBox();

        // The callbacks below read only the model's stored results and do all view work inside
        // runOnUiThread, because Android views may only be changed on the main thread.
        model.doGetMessageList("0", "1", "", "0", "1");
    }

    public void clickExport() {
        ArrayList<Object> storeList = ObjectUtil.getArrayList(model.getDashboardData(), "statistics");
        // Uses the same rule as updateDataList: one entry or none means there is only the summary,
        // or nothing, to export.
        if (storeList.size() <= 1) {
            fragment.showNullStoreTip();
            return;
        }

        // The ExportMsg text holds a format slot for the range title shown on screen.
        String tip = String.format(fragment.getResources().getString(R.string.ExportMsg), fragment.tvTimeType.getText().toString());
        new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.Export).setMessage(tip)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        model.doExportData(rangeType, startDate==null?"":format.format(startDate), endDate==null?"":format.format(endDate));
                        // The second dialog is shown as soon as the request is sent, without
                        // waiting for the export result.
                        showExportTip();
                    }
                }).setNegativeButton(R.string.Cancel, null).create().show();
    }

    private void showExportTip() {
        new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.Export).setMessage(R.string.ExportTip)
                .setPositiveButton(R.string.OK, null).create().show();
    }

    public void clickTimeType() {
        getSingleSelectorView().showAsDropDown(fragment.tvTimeType, 0, 0);
    }

    /**
     * Moves to a single day diff days from the server's present start date: a start on day 10 with
     * diff -1 gives a custom range of just day 9, and diff 1 gives day 11. Any failure is ignored,
     * leaving the range unchanged.
     */
    public void changePeriodMove(int diff) {
        try {
            Map<String, Object> choiceInfo = ObjectUtil.getMap(model.getDashboardData(), "choice");
            String startTimeString = ObjectUtil.getString(choiceInfo, "presentStartTime");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = format.parse(startTimeString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, diff);
            startDate = calendar.getTime();

            rangeType = "7";
            this.startDate = startDate;
            // Start and end are set to the same day, making a one-day custom range.
            this.endDate = startDate;
            fragment.tvTimeType.setText(CommonUtils.getPeriodText(this.startDate, this.endDate));
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
            // Highlights the customize item, which is last in the selector list.
            singleSelectorView.setSelectedLast();
        } catch (Exception e) {}
    }

    /**
     * Fills the dashboard mail card with the newest email if there is one, otherwise the welcome
     * message, otherwise "--" placeholders in every field.
     */
    private void setupMailItemView(Map<String, Object> helloEmail, Map<String, Object> emailItem) {
        ImageView ivCollection = (ImageView) fragment.vgMail.findViewById(R.id.iv_collection);
        ImageView ivUnread = (ImageView) fragment.vgMail.findViewById(R.id.iv_unread);
        TextView tvEmailTitle = (TextView) fragment.vgMail.findViewById(R.id.tv_email_title);
        TextView tvEmailTitle2 = (TextView) fragment.vgMail.findViewById(R.id.tv_email_title2);
        TextView tvCreateTime = (TextView) fragment.vgMail.findViewById(R.id.tv_create_time);
        TextView tvContent = (TextView) fragment.vgMail.findViewById(R.id.tv_content);
        TextView tvStoreName = (TextView) fragment.vgMail.findViewById(R.id.tv_store_name);

        if (emailItem != null && emailItem.size() != 0) {
            ivCollection.setVisibility(ObjectUtil.getInt(emailItem, "is_collection") == 1 ? View.VISIBLE : View.INVISIBLE);
            // The icon's visibility follows the server's is_read value exactly as given: it shows
            // when is_read is 1.
            ivUnread.setVisibility(ObjectUtil.getInt(emailItem, "is_read") == 1 ? View.VISIBLE : View.INVISIBLE);
            tvEmailTitle.setText(ObjectUtil.getString(emailItem, "from_mail"));
            tvEmailTitle2.setText(ObjectUtil.getString(emailItem, "subject"));
            tvEmailTitle2.setVisibility(View.VISIBLE);
            // Newlines are replaced with four spaces so the preview reads as one line.
            tvContent.setText(ObjectUtil.getString(emailItem, "text").replace("\n", "    "));
            tvCreateTime.setText(CommonUtils.getUTCTimeSince(ObjectUtil.getString(emailItem, "create_time")));
            tvCreateTime.setVisibility(View.VISIBLE);
            tvStoreName.setText(ObjectUtil.getString(emailItem, "label"));
            tvStoreName.setVisibility(View.VISIBLE);
        }
        else if (helloEmail != null && helloEmail.size() != 0) {
            tvEmailTitle.setText(R.string.HelloMessage);
            // The welcome body is HTML and is rendered through Html.fromHtml; the date, store and
            // subject fields are hidden because it has none of them.
            tvContent.setText(Html.fromHtml(ObjectUtil.getString(helloEmail, "html_embedded")));
            tvEmailTitle2.setVisibility(View.GONE);
            ivCollection.setVisibility(View.INVISIBLE);
            ivUnread.setVisibility(View.INVISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            tvStoreName.setVisibility(View.GONE);
        }
        else {
            ivCollection.setVisibility(View.INVISIBLE);
            ivUnread.setVisibility(View.INVISIBLE);
            tvEmailTitle.setText("--");
            tvEmailTitle2.setText("--");
            tvEmailTitle2.setVisibility(View.VISIBLE);
            tvContent.setText("--");
            tvCreateTime.setText("--");
            tvCreateTime.setVisibility(View.VISIBLE);
            tvStoreName.setText("--");
            tvStoreName.setVisibility(View.VISIBLE);
        }
    }


    public void getDashboardSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server's timezone is stored in UserInfo first, so that completeCreate on a
                // later start shows it before any fetch.
                Map<String, Object> timeZoneInfo = ObjectUtil.getMap(model.getDashboardData(), "time_zone");
                UserInfo.setTimezoneInfo(timeZoneInfo);

                String simpleName = ObjectUtil.getString(timeZoneInfo, "area_name");
                int utcDiff = ObjectUtil.getInt(timeZoneInfo, "utc_area");
                setupTimezoneInfo(simpleName, utcDiff);
                // setupDayStatus runs before the labels and lists are rebuilt and uses the same
                // utcDiff the clock was just given.
                setupDayStatus(utcDiff);

                Map<String, Object> choiceInfo = ObjectUtil.getMap(model.getDashboardData(), "choice");
                updateTimeRange(choiceInfo);

                updateDataList();
                // The spinner is turned off last, after every view has been updated.
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Error carries a server message in the model, while failure shows the generic network text;
     * both stop the spinner.
     */
    public void getDashboardError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getDashboardMessage());
            }
        });
    }
    public void getDashboardFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void exportDataSuccess() {

    }
    public void exportDataError() {

    }
    public void exportDataFailure() {

    }

    //region profit
    public void getProfitSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first statistics record is used; an empty list gives an empty map, so
                // the tiles receive whatever ObjectUtil returns for missing keys.
                ArrayList<Object> lst = ObjectUtil.getArrayList(model.getProfit_Data(), "statistics");
                Map<String, Object> rec = lst.isEmpty() ? new HashMap<>() : (Map<String, Object>) lst.get(0);

                fragment.setupAdvView(ObjectUtil.getFloatString(rec, "cpc"),
                        ObjectUtil.getString(rec, "cpc_rise"), ObjectUtil.getFloatString(rec, "cpc_rise_num"));
                fragment.setupRefundView(ObjectUtil.getFloatString(rec, "expense_refund"),
                        ObjectUtil.getString(rec, "expense_refund_rise"), ObjectUtil.getFloatString(rec, "expense_refund_rise_num"));
                fragment.setupNetSalesView(ObjectUtil.getFloatString(rec, "netsales"),
                        ObjectUtil.getString(rec, "netsales_rise"), ObjectUtil.getFloatString(rec, "netsales_rise_num"));

                fragment.vgLoadingAdv.setVisibility(View.GONE);
                fragment.vgLoadingRefund.setVisibility(View.GONE);
                fragment.vgLoadingNetSales.setVisibility(View.GONE);
            }
        });
    }
    public void getProfitError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On error or failure the three profit tiles show "--" with "0" rise values, so
                // they are never left showing the previous period's numbers.
                fragment.setupAdvView("--", "0", "0");
                fragment.setupRefundView("--", "0", "0");
                fragment.setupNetSalesView("--", "0", "0");

                fragment.vgLoadingAdv.setVisibility(View.GONE);
                fragment.vgLoadingRefund.setVisibility(View.GONE);
                fragment.vgLoadingNetSales.setVisibility(View.GONE);

                fragment.showMessage(model.getProfit_Msg());
            }
        });
    }
    public void getProfitFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setupAdvView("--", "0", "0");
                fragment.setupRefundView("--", "0", "0");
                fragment.setupNetSalesView("--", "0", "0");

                fragment.vgLoadingAdv.setVisibility(View.GONE);
                fragment.vgLoadingRefund.setVisibility(View.GONE);
                fragment.vgLoadingNetSales.setVisibility(View.GONE);

                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    //endregion

    public void getNotificationOrderSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> orderInfo = model.getNotificationOrder_Info();
                // An empty map leaves the view with its previous content; the same applies to the
                // other four notification types.
                if (orderInfo.size() != 0) {
                    orderItemView.setItemInfo(orderInfo, NotificationDataView.Notification_Type_Order);
                }
            }
        });
    }
    public void getNotificationOrderError() {
        // A "308" code stays silent; every other error code shows the model's message. The same
        // rule holds for the other four notification types.
        if (!model.getNotificationOrder_code().equals("308")) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationOrder_message());
                }
            });
        }
    }
    public void getNotificationOrderFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getNotificationReviewSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> reviewInfo = model.getNotificationReview_Info();
                if (reviewInfo.size() != 0) {
                    reviewItemView.setItemInfo(reviewInfo, NotificationDataView.Notification_Type_Review);
                }
            }
        });
    }
    public void getNotificationReviewError() {
        if (!model.getNotificationReview_code().equals("308")) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationReview_message());
                }
            });
        }
    }
    public void getNotificationReviewFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getNotificationAlertSuccess() {
        // Stores the alert event types in TempInfo on the calling thread, before the view update
        // is posted.
        TempInfo.getInstance().setAlertTypes(ObjectUtil.getArrayList(model.getNotificationAlert_data(), "event_type"));
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> alertInfo = model.getNotificationAlert_Info();
                if (alertInfo.size() != 0) {
                    alertItemView.setItemInfo(alertInfo, NotificationDataView.Notification_Type_Alert);
                }
            }
        });
    }
    public void getNotificationAlertError() {
        if (!model.getNotificationAlert_code().equals("308")) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationAlert_message());
                }
            });
        }
    }
    public void getNotificationAlertFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getNotificationHijackSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hijackInfo = model.getNotificationHijack_Info();
                if (hijackInfo.size() != 0) {
                    hijackItemView.setItemInfo(hijackInfo, NotificationDataView.Notification_Type_Hijack);
                }
            }
        });
    }
    public void getNotificationHijackError() {
        if (!model.getNotificationHijack_code().equals("308")) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationHijack_message());
                }
            });
        }
    }
    public void getNotificationHijackFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getNotificationBuyBoxSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> buyBoxInfo = model.getNotificationBuyBox_Info();
                if (buyBoxInfo.size() != 0) {
                    buyBoxItemView.setItemInfo(buyBoxInfo, NotificationDataView.Notification_Type_BuyBox);
                }
            }
        });
    }
    public void getNotificationBuyBoxError() {
        if (!model.getNotificationBuyBox_code().equals("308")) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationBuyBox_message());
                }
            });
        }
    }
    public void getNotificationBuyBoxFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getMessageListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // first_email feeds the welcome fallback, and only the first entry of emailList is
                // shown; a null emailItem makes setupMailItemView fall back.
                Map<String, Object> helloEmail = ObjectUtil.getMap(model.getMessageList_data(), "first_email");
                ArrayList<Object> emailList = ObjectUtil.getArrayList(model.getMessageList_data(), "emailList");
                Map<String, Object> emailItem = null;
                if (emailList.size() != 0) {
                    emailItem = (Map<String, Object>) emailList.get(0);
                }
                setupMailItemView(helloEmail, emailItem);
            }
        });
    }
    public void getMessageListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public void getMessageListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void getProductListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The product mask is hidden on every outcome, whether success, error or failure,
                // so the list never stays covered.
                fragment.productMaskView.setVisibility(View.GONE);
                handleProductList();
            }
        });
    }
    public void getProductListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.productMaskView.setVisibility(View.GONE);
                fragment.showMessage(model.getResultGetProductsMsg());
            }
        });
    }
    public void getProductListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.productMaskView.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
