/*
 * Drives the seller home dashboard: it turns user actions on the fragment into requests on a
 * HomeModel, and turns the model's success, error and failure callbacks into view updates. The
 * selected time range is the shared state that refresh sends with the dashboard, profit and export
 * requests. That range is a preset code or custom start and end dates, and the range popup, the
 * calendar picker and changePeriodMove all rewrite it. Notification cards are cached one view per
 * type. The list of enabled types decides which cards appear and which notification requests
 * refresh issues, and it is kept in step with UserInfo and the server. completeCreate must run
 * first, since it sets the type list that refresh and the settings dialog iterate.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HomePresenter {

    /**
     * Codes for the five notification types. The same strings are stored in UserInfo, sent to the
     * server joined by ";" and matched against the server's setting list.
     */
    public final String NotifyType_Order = "1";
    public final String NotifyType_Review = "2";
    public final String NotifyType_Alert = "3";
    public final String NotifyType_Hijack = "4";
    public final String NotifyType_BuyBox = "5";

    private HomeFragment fragment;
    private HomeModel model;

    /**
     * Store row views cached by store id, so a refresh or an expand toggle reuses existing views
     * instead of creating new ones. Entries are never removed here.
     */
    private Map<String, HomeStoreItem> itemMap = new HashMap();
    /**
     * Stamped when refresh sends its requests, not when they finish. It stays null until the first
     * refresh.
     */
    private Date lastFetchTime;

    /**
     * Enabled notification type codes in display order. It must be set before refresh,
     * refreshNotifications or clickNotificationSetting iterate it.
     */
    private List notificationTypeList;

    /**
     * The model gets this presenter so it can report each request's outcome through the callbacks
     * below.
     */
    public HomePresenter(HomeFragment f) {
        fragment = f;
        model = new HomeModel(this);
    }

    public void completeCreate() {

        // The timezone and type list come from values stored by earlier runs. The type list is set
        // before refresh because refresh walks it to request each notification.
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        setNotificationTypeList(UserInfo.getNotificationTypeList());
        refresh();
        // Shows the spinner for the first load; the dashboard success, error or failure callback
        // turns it off.
        fragment.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * An empty name leaves the clock and label unchanged. The offset becomes a GMT id: 8 gives
     * "GMT+8", -5 gives "GMT-5" (the minus comes from the number itself), and 0 gives "GMT0".
     */
    private void setupTimezoneInfo(String timezoneName, int utcDiff) {
        if (timezoneName.length() == 0) {
            return;
        }
        fragment.tcDateTime.setTimeZone("GMT" + (utcDiff > 0 ? "+" : "") + utcDiff);
        fragment.tvTimezone.setText("(" + timezoneName + ")");
    }

    /**
     * Refetches on returning to the screen only when more than five minutes (300,000 ms) have
     * passed since the last refresh. If no refresh has happened yet, nothing is fetched.
     */
    public void didAppear() {
        long now = new Date().getTime();
        if (lastFetchTime != null && (now - lastFetchTime.getTime()) > 5 * 60 * 1000) {
            refresh();
        }
    }

    private PopupSingleSelectorView singleSelectorView;
    /**
     * Built once and reused, so the popup keeps its current selection between openings. The range
     * codes are not in display order: fourteen days uses "8" and sits between seven days ("3") and
     * week to date ("4"), and the custom entry "7" comes last.
     */
    private PopupSingleSelectorView getSingleSelectorView() {
        if (singleSelectorView == null) {
            ArrayList dataList = new ArrayList();
            Map data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.Today));
            data.put("rangeType", "1");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.Yesterday));
            data.put("rangeType", "2");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.SevenDays));
            data.put("rangeType", "3");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.FourteenDays));
            data.put("rangeType", "8");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.WeekToDay));
            data.put("rangeType", "4");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.MonthToDay));
            data.put("rangeType", "6");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.ThirtyDays));
            data.put("rangeType", "5");
            dataList.add(data);

            data = new HashMap();
            data.put("rangeTitle", fragment.getResources().getString(R.string.Customize));
            data.put("rangeType", "7");
            dataList.add(data);

            // Index 0, today, is preselected, which matches the initial rangeType of "1".
            singleSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(), null, dataList, "rangeTitle" , 0);
            singleSelectorView.setSubmitListener(value -> {
                return submitTimeRangeType(value);
            });
        }

        return singleSelectorView;
    }

    public CalendarPicker calendarPicker;
    /**
     * The picker and its listener, which routes picks to onRangeDatePicked, are created once. The
     * selectable bounds and the preselection are reset on every call, so the upper bound is always
     * the current moment.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener((Date date1, Date date2) -> {
                onRangeDatePicked(date1, date2);
            });
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and lenient, so month 12 of that year rolls over into
        // January of the following year, which becomes the earliest selectable day.
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();

        calendarPicker.setRangeDate(minDate, maxDate);
        // Reopening after a custom pick shows the previous range; otherwise today is preselected
        // as a one-day range.
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(maxDate, maxDate);
        }
        return calendarPicker;
    }

    /**
     * Rebuilds the card container in list order from the cached card views, so each card keeps its
     * last loaded data. Codes outside the five known types are skipped. Each code should appear at
     * most once, since the same view cannot be added to a parent twice.
     */
    protected void setNotificationTypeList(List typeList) {
        notificationTypeList = typeList;
        fragment.vgNotifications.removeAllViews();
        for (Object type : typeList) {
            if (type.equals(NotifyType_Order)) {
                fragment.vgNotifications.addView(getOrderItemView());
            } else if (type.equals(NotifyType_Review)) {
                fragment.vgNotifications.addView(getReviewItemView());
            } else if (type.equals(NotifyType_Alert)) {
                fragment.vgNotifications.addView(getAlertItemView());
            } else if (type.equals(NotifyType_Hijack)) {
                fragment.vgNotifications.addView(getHijackItemView());
            } else if (type.equals(NotifyType_BuyBox)) {
                fragment.vgNotifications.addView(getBuyBoxItemView());
            }
        }
    }

    private NotificationOrderItemView orderItemView;
    /**
     * Created on first use; tapping the card opens the order notification list. The review, alert,
     * hijack and buy box getters below follow the same pattern, each with its own screen.
     */
    private NotificationOrderItemView getOrderItemView() {
        if (orderItemView == null) {
            orderItemView = new NotificationOrderItemView(fragment.getContext());
            orderItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goNotificationOrderListActivity();
                }
            });
        }

        return orderItemView;
    }

    private NotificationReviewItemView reviewItemView;
    private NotificationReviewItemView getReviewItemView() {
        if (reviewItemView == null) {
            reviewItemView = new NotificationReviewItemView(fragment.getContext());
            reviewItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goNotificationReviewListActivity();
                }
            });
        }

        return reviewItemView;
    }

    private NotificationAlertItemView alertItemView;
    private NotificationAlertItemView getAlertItemView() {
        if (alertItemView == null) {
            alertItemView = new NotificationAlertItemView(fragment.getContext());
            alertItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goNotificationAlertListActivity();
                }
            });
        }

        return alertItemView;
    }

    private NotificationHijackItemView hijackItemView;
    private NotificationHijackItemView getHijackItemView() {
        if (hijackItemView == null) {
            hijackItemView = new NotificationHijackItemView(fragment.getContext());
            hijackItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goNotificationHijackListActivity();
                }
            });
        }

        return hijackItemView;
    }

    private NotificationBuyBoxItemView buyBoxItemView;
    private NotificationBuyBoxItemView getBuyBoxItemView() {
        if (buyBoxItemView == null) {
            buyBoxItemView = new NotificationBuyBoxItemView(fragment.getContext());
            buyBoxItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goNotificationBuyBoxListActivity();
                }
            });
        }

        return buyBoxItemView;
    }

    /**
     * Range code sent with every request, starting at "1" (today). startDate and endDate are set
     * only by a custom pick or a day move. They keep their values when a preset is chosen later,
     * so refresh sends them alongside preset codes too.
     */
    private String rangeType = "1";
    private Date startDate;
    private Date endDate;
    /**
     * Receives the chosen entry map from the range popup. For a preset it stores the code, shows
     * the title, refreshes and returns true. For custom ("7") it only opens the calendar,
     * preloaded with the last custom range, and returns false; the range is applied later in
     * onRangeDatePicked.
     */
    private boolean submitTimeRangeType(Object obj) {
        Map data = (Map) obj;
        String rtype = ObjectUtil.getString(data, "rangeType");
        if (rtype.equals("7")) {
            getCalendarPicker(startDate, endDate).show();
            return false;
        }

        rangeType = rtype;

        fragment.tvTimeType.setText(ObjectUtil.getString(data, "rangeTitle"));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();

        return true;
    }

    /**
     * The span is whole days, from integer division of the millisecond gap. For example, a 90-day
     * gap passes, while 91 days is refused with PeriodMaxTip, whose "_" placeholder becomes 90. A
     * refused pick changes no state.
     */
    private void onRangeDatePicked(Date startDate, Date endDate) {
        long days = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);
        if (days > 90) {
            String tips = fragment.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(tips);
            return;
        }

        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        // Marks the custom entry as selected in the popup. singleSelectorView exists here because
        // the calendar is only reached through it.
        singleSelectorView.sureSelected();
    }

    private boolean expandStores = false;

    /**
     * Toggles between showing the first two stores and all of them. It redraws from the dashboard
     * data the model already holds, without a new request.
     */
    public void clickExpandStores() {
        expandStores = !expandStores;
        if (expandStores) {
            fragment.ivExpandStores.setImageResource(R.mipmap.arrow_up);
        } else {
            fragment.ivExpandStores.setImageResource(R.mipmap.arrow_down);
        }
        updateDataList(ObjectUtil.getArrayList(model.getDashboardData(),"statistics"));
    }

    /**
     * Builds a new multi-select dialog on each call with the five types, and pre-checks the ones
     * currently enabled.
     */
    public void clickNotificationSetting() {

        PopupMultipleSelectorView selectorView = new PopupMultipleSelectorView(fragment.getContext());
        ArrayList typeList = new ArrayList();

        Map item = new HashMap();
        item.put("key", fragment.getResources().getString(R.string.NotifyOrder));
        item.put("value", NotifyType_Order);
        typeList.add(item);

        item = new HashMap();
        item.put("key", fragment.getResources().getString(R.string.NotifyReview));
        item.put("value", NotifyType_Review);
        typeList.add(item);

        item = new HashMap();
        item.put("key", fragment.getResources().getString(R.string.NotifyAlert));
        item.put("value", NotifyType_Alert);
        typeList.add(item);

        item = new HashMap();
        item.put("key", fragment.getResources().getString(R.string.NotifyHijack));
        item.put("value", NotifyType_Hijack);
        typeList.add(item);

        item = new HashMap();
        item.put("key", fragment.getResources().getString(R.string.NotifyBuyBox));
        item.put("value", NotifyType_BuyBox);
        typeList.add(item);

        ArrayList checkedList = new ArrayList();
        // Looping over the enabled list keeps checkedList in the user's order. A code with no
        // matching entry is dropped.
        for (Object type : notificationTypeList) {
            for (Object obj : typeList) {
                Map data = (Map) obj;
                if (ObjectUtil.getString(data, "value").equals(type)) {
                    checkedList.add(obj);
                    break;
                }
            }
        }

        // The dialog is configured to accept between one and three types.
        selectorView.setMin(1);
        selectorView.setMax(3);
        selectorView.setDataList(fragment.getResources().getString(R.string.ChooseMessageType)
                , typeList, "key", 2, checkedList);
        // On confirm, the new list is applied locally, saved to UserInfo and refetched before the
        // server is told. The screen therefore updates without waiting for the server.
        selectorView.setCompileListener(new Runnable() {
            @Override
            public void run() {
                ArrayList selectedList = new ArrayList();
                String typeStr = "";
                ArrayList dataList = selectorView.getSelectedDataList();
                for (Object obj : dataList) {
                    Map data = (Map) obj;
                    String value = ObjectUtil.getString(data, "value");
                    selectedList.add(value);
                    // Each code is prefixed with ";", so codes "1" and "3" give ";1;3". The
                    // substring(1) call below drops the leading separator and sends "1;3".
                    typeStr += ";" + value;
                }

                setNotificationTypeList(selectedList);
                UserInfo.setNotificationTypeList(notificationTypeList);
                refreshNotifications();

                model.doUpdateNotificationSetting(typeStr.substring(1));
            }
        });

        selectorView.showOnScreenCenter(fragment.getActivity());
    }

    /**
     * Reads four yyyy-MM-dd strings from the dashboard's "choice" map. If all four contain the
     * current year, the dates show as MM/dd joined by " - ". Otherwise the year is added and each
     * range breaks onto a second line. A missing or unparsable value ends the method in the catch
     * and leaves the labels as they were.
     */
    private void updateTimeRange(Map timeRange) {
        try {
            String presentStartTime = ObjectUtil.getString(timeRange, "presentStartTime");
            String presentEndTime = ObjectUtil.getString(timeRange, "presentEndTime");
            String comparedStartTime = ObjectUtil.getString(timeRange, "comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(timeRange, "comparedEndTime");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date presentStartDate = sdf.parse(presentStartTime);
            Date presentEndDate = sdf.parse(presentEndTime);
            Date comparedStartDate = sdf.parse(comparedStartTime);
            Date comparedEndDate = sdf.parse(comparedEndTime);
            Calendar calendar = Calendar.getInstance();
            String year = "" + calendar.get(Calendar.YEAR);
            Boolean isInYear = presentStartTime.contains(year) && presentEndTime.contains(year)
                    && comparedStartTime.contains(year) && comparedEndTime.contains(year);
            SimpleDateFormat sdf1;
            if (isInYear) {
                sdf1 = new SimpleDateFormat("MM/dd");
            } else {
                sdf1 = new SimpleDateFormat("MM/dd, yyyy");
            }
            String strTime1 = sdf1.format(presentStartDate);
            String strTime2 = sdf1.format(presentEndDate);
            String strTime3 = sdf1.format(comparedStartDate);
            String strTime4 = sdf1.format(comparedEndDate);

            // Today shows only its own date and hides the comparison. Yesterday compares two
            // single days. Every other code compares two ranges.
            if (rangeType.equals("1")) {
                fragment.tvRangeTime1.setText(strTime1);
                fragment.tvRangeTime2.setVisibility(View.INVISIBLE);
                fragment.tvVs.setVisibility(View.INVISIBLE);
            } else if (rangeType.equals("2")) {
                fragment.tvRangeTime1.setText(strTime1);
                fragment.tvRangeTime2.setText(strTime3);
                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            } else {
                fragment.tvRangeTime1.setText(strTime1 + (isInYear?" - ":"\n- ") + strTime2);
                fragment.tvRangeTime2.setText(strTime3 + (isInYear?" - ":"\n- ") + strTime4);
                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {}
    }

    /**
     * The list holds an "all" entry with the totals plus one entry per store, so one entry or none
     * shows the model's no-data message. With more than three entries the expand control appears.
     */
    private void updateDataList(ArrayList dataList) {
        if (dataList.size() > 1) {
            // Existing store rows are detached first, then added again in list order.
            fragment.removeAllStoreView();

            if (dataList.size() > 3) {
                fragment.cvExpand1.setVisibility(View.VISIBLE);
            } else {
                fragment.cvExpand1.setVisibility(View.GONE);
            }

            int idx = 0;
            Iterator iter = dataList.iterator();
            while (iter.hasNext()) {
                Map data = ObjectUtil.getMap(iter.next());
                String strId = ObjectUtil.getString(data, "id");
                // The "all" entry fills the four summary cards (sales, units, orders, average)
                // instead of a store row. Its "country_code" value is what the fragment receives
                // as the currency.
                if (strId.equals("all")) {
                    String currency_code = ObjectUtil.getString(data, "country_code");
                    fragment.setupSalesView(ObjectUtil.getFloatString(data, "sale"), ObjectUtil.getString(data, "sale_rise"), ObjectUtil.getFloatString(data, "sale_rise_num"));
                    fragment.setupUnitsView(ObjectUtil.getIntString(data, "units"), ObjectUtil.getString(data, "units_rise"), ObjectUtil.getFloatString(data, "units_rise_num"));
                    fragment.setupOrdersView(ObjectUtil.getIntString(data, "orders"), ObjectUtil.getString(data, "orders_rise"), ObjectUtil.getFloatString(data, "orders_rise_num"));
                    fragment.setupAvgView(ObjectUtil.getFloatString(data, "avg"), ObjectUtil.getString(data, "avg_rise"), ObjectUtil.getFloatString(data, "avg_rise_num"));
                    fragment.setCurrency(currency_code);
                } else {
                    // only the first two stores are shown unless the list is expanded
                    if (idx < 2 || expandStores) {
                        // A row is created once per store id and given the shared click listener;
                        // later refreshes reuse it.
                        HomeStoreItem item = itemMap.get(strId);
                        if (item == null) {
                            item = new HomeStoreItem(fragment.getContext());
                            item.setOnClickListener(storeItemClickListener);
                            itemMap.put(strId, item);
                        }
                        // idx counts only the rows actually added, so backgrounds alternate white
                        // and light blue down the visible rows wherever the "all" entry falls.
                        if (idx % 2 == 0) {
                            item.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            item.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
                        }
                        idx ++;
                        item.setItemInfo(data, false);
                        // Rise figures are hidden for today's range.
                        item.setRiseVisibility(!rangeType.equals("1"));
                        fragment.addStoreView(item);
                    }
                }
            }
        } else {
            fragment.setNoData(model.getDashboardMessage());
        }
    }

    public void setupDayStatus(int utcArea) {
        if (rangeType == "1") {
            fragment.enableNextDay(false);
        } else if (rangeType == "7") {
            Map choiceData = ObjectUtil.getMap(model.getDashboardData(), "choice");
            String strDayText = ObjectUtil.getString(choiceData, "presentStartTime");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formats the current moment in the account's offset, so utcArea 8 gives zone "GMT+8".
            // The day compared with presentStartTime is therefore the account's current day, not
            // the device's.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));
            String currDateText = sdf.format(new Date());
            if (strDayText.equals(currDateText)) {
                fragment.enableNextDay(false);
            } else {
                fragment.enableNextDay(true);
            }
        } else {
            fragment.enableNextDay(true);
        }
    }

    /**
     * lastFetchTime is stamped as the requests go out, so didAppear's five-minute window counts
     * from here. Dates are sent as yyyy-MM-dd, or as empty strings when never set.
     */
    public void refresh() {
        lastFetchTime = new Date();
        // The profit spinner is hidden by whichever profit callback arrives.
        fragment.vgLoadingProfit.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetDashboard(rangeType, startDate==null ? "" : sdf.format(startDate), endDate==null ? "" : sdf.format(endDate));
        model.doGetProfit(rangeType, startDate==null ? "" : sdf.format(startDate), endDate==null ? "" : sdf.format(endDate));
        model.doGetNotificationSetting();
        refreshNotifications();
        model.doGetMessageList("0", "1", "", "0", "1");
    }

    /**
     * Issues one request per enabled type, and each answers through its own callbacks below. An
     * empty list issues no request.
     */
    private void refreshNotifications() {
        for (Object type : notificationTypeList) {
            if (type.equals(NotifyType_Order)) {
                model.doGetNotificationOrder();
            } else if (type.equals(NotifyType_Review)) {
                model.doGetNotificationReview();
            } else if (type.equals(NotifyType_Alert)) {
                model.doGetNotificationAlert();
            } else if (type.equals(NotifyType_Hijack)) {
                model.doGetNotificationHijack();
            } else if (type.equals(NotifyType_BuyBox)) {
                model.doGetNotificationBuyBox();
            }
        }

    }

    /**
     * Export needs at least one store besides the totals entry, the same threshold updateDataList
     * uses. The dialog text embeds the range title currently shown.
     */
    public void clickExport() {
        ArrayList dataList = ObjectUtil.getArrayList(model.getDashboardData(), "statistics");
        if (dataList.size() <= 1) {
            fragment.showNullStoreTip();
            return;
        }

        String message = String.format(fragment.getResources().getString(R.string.ExportMsg), fragment.tvTimeType.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(R.string.Export)
                .setMessage(message)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        model.doExportData(rangeType
                                , startDate==null ? "" : sdf.format(startDate)
                                , endDate==null ? "" : sdf.format(endDate));
                        // The tip appears as soon as the request is sent; the export result
                        // callbacks below do nothing.
                        showExportTip();
                    }
                }).setNegativeButton(R.string.Cancel, null)
                .create().show();
    }

    private void showExportTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(R.string.Export)
                .setMessage(R.string.ExportTip)
                .setPositiveButton(R.string.OK, null)
                .create().show();
    }

    public void clickTimeType() {
        // Opens the range popup below the range label.
        getSingleSelectorView().showAsDropDown(fragment.tvTimeType, 0, 0);
    }

    /**
     * Shared by every store row. It passes the row's data and the current range to
     * StoreDetailActivity as one JSON string under "jsonInitInfo". Dates are formatted yyyy-MM-dd
     * to match the strings refresh sends.
     */
    private View.OnClickListener storeItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.e("------", "storeItemClickListener1");
            HomeStoreItem storeItem = (HomeStoreItem) v;
            Map itemInfo = storeItem.getItemInfo();
            Map data = new HashMap();
            data.put("storeInfo", itemInfo);
            data.put("timeRangeType", rangeType);
            data.put("startDate", startDate);
            data.put("endDate", endDate);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

            String jsonObj = gson.toJson(data);
            Intent intent = new Intent(fragment.getContext(), StoreDetailActivity.class);
            intent.putExtra("jsonInitInfo", jsonObj);
            fragment.startActivity(intent);
            Log.e("------", "storeItemClickListener2");
        }
    };

    /**
     * evt is a day offset such as -1 or 1. The new day comes from the start of the period in the
     * last dashboard response, so a period starting on the 10th with evt -1 becomes a one-day
     * custom range on the 9th. If that start date is missing or unparsable, the catch leaves the
     * range unchanged.
     */
    public void changePeriodMove(int evt) {
        try {
            Map choiceData = ObjectUtil.getMap(model.getDashboardData(), "choice");
            String strDayText = ObjectUtil.getString(choiceData, "presentStartTime");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(strDayText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, evt);
            Date newDate = calendar.getTime();

            rangeType = "7";
            this.startDate = newDate;
            this.endDate = newDate;
            fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
            // Moves the popup's selection to its last entry, the custom one.
            singleSelectorView.setSelectedLast();

        } catch (Exception e) { }
    }

    /**
     * Fills the mail card in one of three states. It shows the first entry of the email list when
     * there is one. Otherwise it shows the welcome content from "first_email" rendered as HTML,
     * with the metadata views hidden. Failing both, every field shows dashes.
     */
    private void setupMailItemView(Map firstEmailData, Map emailData) {
        ImageView ivCollection = fragment.vgMail.findViewById(R.id.iv_collection);
        ImageView ivUnread = fragment.vgMail.findViewById(R.id.iv_unread);
        TextView tvEmailTitle = fragment.vgMail.findViewById(R.id.tv_email_title);
        TextView tvEmailTitle2 = fragment.vgMail.findViewById(R.id.tv_email_title2);
        TextView tvCreateTime = fragment.vgMail.findViewById(R.id.tv_create_time);
        TextView tvContent = fragment.vgMail.findViewById(R.id.tv_content);
        TextView tvStoreName = fragment.vgMail.findViewById(R.id.tv_store_name);

        if (emailData != null && emailData.size() != 0) {

            Map msgData = emailData;
            ivCollection.setVisibility(ObjectUtil.getInt(msgData, "is_collection") == 1 ? View.VISIBLE : View.INVISIBLE);
            ivUnread.setVisibility(ObjectUtil.getInt(msgData, "is_read") == 1 ? View.VISIBLE : View.INVISIBLE);
            tvEmailTitle.setText(ObjectUtil.getString(msgData, "from_mail"));
            tvEmailTitle2.setText(ObjectUtil.getString(msgData, "subject"));
            tvEmailTitle2.setVisibility(View.VISIBLE);
            // Newlines become four spaces, so the preview reads as one run of text.
            tvContent.setText(ObjectUtil.getString(msgData, "text").replace("\n", "    "));
            tvCreateTime.setText(CommonUtils.getUTCTimeSince(ObjectUtil.getString(msgData, "create_time")));
            tvCreateTime.setVisibility(View.VISIBLE);
            tvStoreName.setText(ObjectUtil.getString(msgData, "label"));
            tvStoreName.setVisibility(View.VISIBLE);

        } else if (firstEmailData != null && firstEmailData.size() != 0) {
            // In the welcome state a fixed greeting replaces the sender, and the time and store
            // views are removed from the layout.
            tvEmailTitle.setText(R.string.HelloMessage);
            tvContent.setText(Html.fromHtml(ObjectUtil.getString(firstEmailData, "html_embedded")));
            tvEmailTitle2.setVisibility(View.GONE);
            ivCollection.setVisibility(View.INVISIBLE);
            ivUnread.setVisibility(View.INVISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            tvStoreName.setVisibility(View.GONE);

        } else {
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

    /**
     * Model callbacks touch views only inside runOnUiThread, so the model may invoke them from a
     * background thread. On success, the server's timezone is saved to UserInfo, which
     * completeCreate reads on the next start, and applied before the dates and stores are drawn.
     */
    public void getDashboardSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Map timezone = ObjectUtil.getMap(model.getDashboardData(),"time_zone");
                UserInfo.setTimezoneInfo(timezone);
                String timezoneName = ObjectUtil.getString(timezone, "area_name");
                int utcDiff = ObjectUtil.getInt(timezone, "utc_area");
                setupTimezoneInfo(timezoneName, utcDiff);
                // Receives the offset just read, since the day check must use the account's zone.
                setupDayStatus(utcDiff);

                updateTimeRange(ObjectUtil.getMap(model.getDashboardData(),"choice"));
                updateDataList(ObjectUtil.getArrayList(model.getDashboardData(), "statistics"));
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A server-side error shows the model's message, while a failure (below) shows the generic
     * network error. Both stop the refresh spinner.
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

    /**
     * Only the first statistics entry is used for net sales.
     */
    public void getProfitSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ArrayList dataList = ObjectUtil.getArrayList(model.getProfit_Data(), "statistics");
                Map data = (Map) dataList.get(0);
                fragment.setupNetSalesView(ObjectUtil.getFloatString(data, "netsales"), ObjectUtil.getString(data, "netsales_rise")
                        , ObjectUtil.getFloatString(data, "netsales_rise_num"));
                fragment.vgLoadingProfit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * "--" with zero rise figures clears the net sales card, so no figure from an earlier range
     * stays visible.
     */
    public void getProfitError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setupNetSalesView("--", "0", "0");
                fragment.vgLoadingProfit.setVisibility(View.GONE);
                fragment.showMessage(model.getProfit_Msg());
            }
        });
    }

    public void getProfitFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setupNetSalesView("--", "0", "0");
                fragment.vgLoadingProfit.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Export results are not shown; the user was already told when the request was sent.
     */
    public void exportDataSuccess() {

    }

    public void exportDataError() {

    }

    public void exportDataFailure() {

    }

    /**
     * An empty info map leaves the card as it was. The alert, hijack and buy box success handlers
     * behave the same way.
     */
    public void getNotificationOrderSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map orderInfo = model.getNotificationOrder_Info();
                if (orderInfo.size() != 0) {
                    getOrderItemView().setItemInfo(orderInfo);
                }
            }
        });
    }

    /**
     * Code "308" returns without any message. The check runs on the calling thread before anything
     * is posted, and the other notification error handlers do the same.
     */
    public void getNotificationOrderError() {
        if (model.getNotificationOrder_code().equals("308")) return;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationOrder_message());
            }
        });
    }

    /**
     * Network failures always show the generic message, with no code check.
     */
    public void getNotificationOrderFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * With no review data, the review tip is shown, but only when the user has at least one store.
     */
    public void getNotificationReviewSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map reviewInfo = model.getNotificationReview_Info();
                if (reviewInfo.size() != 0) {
                    getReviewItemView().setItemInfo(reviewInfo);
                } else {
                    if (UserInfo.getStoreList().size() != 0) {
                        getReviewItemView().tvReviewTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Unlike the other error handlers, this one also shows the review tip when the user has
     * stores.
     */
    public void getNotificationReviewError() {
        if (model.getNotificationReview_code().equals("308")) return;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationReview_message());
                if (UserInfo.getStoreList().size() != 0) {
                    getReviewItemView().tvReviewTip.setVisibility(View.VISIBLE);
                }
            }
        });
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
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map alertInfo = model.getNotificationAlert_Info();
                if (alertInfo.size() != 0) {
                    getAlertItemView().setItemInfo(alertInfo);
                }
            }
        });
    }

    public void getNotificationAlertError() {
        if (model.getNotificationAlert_code().equals("308")) return;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationAlert_message());
            }
        });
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
                Map hijackInfo = model.getNotificationHijack_Info();
                if (hijackInfo.size() != 0) {
                    getHijackItemView().setItemInfo(hijackInfo);
                }
            }
        });
    }

    public void getNotificationHijackError() {
        if (model.getNotificationHijack_code().equals("308")) return;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationHijack_message());
            }
        });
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
                Map buyBoxInfo = model.getNotificationBuyBox_Info();
                if (buyBoxInfo.size() != 0) {
                    getBuyBoxItemView().setItemInfo(buyBoxInfo);
                }
            }
        });
    }

    public void getNotificationBuyBoxError() {
        if (model.getNotificationBuyBox_code().equals("308")) return;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationBuyBox_message());
            }
        });
    }

    public void getNotificationBuyBoxFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * The server's list replaces the local one only when it is non-empty and different, so cards
     * are not rebuilt and refetched when nothing changed. The alert type list is stored in
     * TempInfo in either case.
     */
    public void getNotificationSettingSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList selectedList = model.getNotificationSetting_data();
                if (selectedList.size() != 0 && !CommonUtils.isEqualArrays(selectedList, notificationTypeList)) {
                    UserInfo.setNotificationTypeList(selectedList);
                    setNotificationTypeList(selectedList);
                    refreshNotifications();
                }

                com.taldelix.aseller.common.TempInfo.getInstance().setAlertTypes(model.getNotificationSetting_typeList());
            }
        });
    }

    public void getNotificationSettingError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationSetting_message());
            }
        });
    }

    public void getNotificationSettingFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * Nothing to do, because the new list was applied locally before the update request was sent.
     */
    public void updateNotificationSettingSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * A rejected update shows the server's message, but the local list and UserInfo keep the new
     * selection.
     */
    public void updateNotificationSettingError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationUpdate_message());
            }
        });
    }

    public void updateNotificationSettingFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    /**
     * emailData stays null when the list is empty, which sends setupMailItemView to the welcome or
     * dash state.
     */
    public void getMessageListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map quickAnswerData = ObjectUtil.getMap(model.getMessageList_data(),"first_email");
                ArrayList emailList = ObjectUtil.getArrayList(model.getMessageList_data(),"emailList");
                Map emailData = null;
                if (emailList.size() != 0) {
                    emailData = (Map) emailList.get(0);
                }
                setupMailItemView(quickAnswerData, emailData);
            }
        });
    }

    /**
     * Errors and failures leave the mail card as it was.
     */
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

}
