/*
 * Drives one sales dashboard screen: it turns user choices of period and day step into a request
 * through the model, then lays out the response on the fragment when the model calls back. The
 * period is held as a rangeType code plus optional startDate/endDate, and refresh() sends them
 * with selectedStoreId. The success, error and failure callbacks each hop to the UI thread. On
 * success they set the timezone label, the next-day button, the range labels, the totals, the
 * store list and the latest order, in that order. lastFetchTime ties the flow to screen
 * visibility, so a return after five minutes reloads.
 */
package com.taldelix.aseller.home;

import android.view.View;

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

public class DashboardTiktokPresenter {
  private DashboardTiktokFragment fragment;
  private DashboardTiktokModel model;
  /**
   * Period code sent to the server and matched against the selector entries; "1" is the default,
   * "7" means a custom startDate..endDate range.
   */
  private String rangeType = "1";
  private Date startDate;
  private Date endDate;
  /**
   * Custom range bounds; null until a range is picked or a day step is taken, and sent as empty
   * strings while null.
   */
  private ArrayList storeList;
  private String currency = "$";
  private PopupSingleSelectorView periodSelector;
  public CalendarPicker calendarPicker;
  /**
   * Store views reused across reloads, keyed by store id, used only when more than one store is
   * listed.
   */
  private Map<String, StoreDataView> itemMap = new HashMap<>();
  /**
   * Set at each refresh() call, before the response arrives, and read by didAppear() to decide
   * whether data is stale.
   */
  private Date lastFetchTime;
  /**
   * Sent with every request; not reassigned in this class, so "0" is always what refresh() sends.
   */
  private String selectedStoreId = "0";

  public DashboardTiktokPresenter(DashboardTiktokFragment fragment) {
    this.fragment = fragment;
    model = new DashboardTiktokModel(this);
  }

  public void completeCreate() {
    // Shows the user's saved timezone before the first response, which later overwrites it with
    // the server's values.
    setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
    refresh();
    // The spinner is turned off by whichever of the three model callbacks runs.
    fragment.swipeRefreshLayout.setRefreshing(true);
  }

  /**
   * timezoneId is a whole-hour UTC offset: 8 gives "GMT+8", -5 gives "GMT-5" (the minus comes from
   * the number), 0 gives "GMT0". An empty name leaves both labels as they were.
   */
  private void setupTimezoneInfo(String timezone, int timezoneId) {
    if (timezone.length() != 0) {
      fragment.tcDateTime.setTimeZone("GMT" + (timezoneId > 0 ? "+" : "") + timezoneId);
      fragment.tvTimezone.setText("(" + timezone + ")");
    }
  }

  public void didAppear() {
    // Null means no fetch has started yet, and completeCreate() does the first load, so nothing
    // happens here then.
    if (lastFetchTime != null) {
      Date now = new Date();
      long millis = now.getTime() - lastFetchTime.getTime();
      // 5 * 60 * 1000 = 300000 ms; reload only if more than five minutes have passed since the
      // last request started.
      if (millis > 5 * 60 * 1000) {
        refresh();
      }
    }
  }

  /**
   * Built once, on first use; list order differs from the code order (1, 2, 3, 8, 4, 6, 5, 7), so
   * codes must not be read as indexes.
   */
  private PopupSingleSelectorView getPeriodSelector() {
    if (periodSelector == null) {
      ArrayList dataList = new ArrayList();
      Map item1 = new HashMap();
      item1.put("rangeTitle", fragment.getResources().getString(R.string.Today));
      item1.put("rangeType", "1");
      dataList.add(item1);
      Map item2 = new HashMap();
      item2.put("rangeTitle", fragment.getResources().getString(R.string.Yesterday));
      item2.put("rangeType", "2");
      dataList.add(item2);
      Map item3 = new HashMap();
      item3.put("rangeTitle", fragment.getResources().getString(R.string.SevenDays));
      item3.put("rangeType", "3");
      dataList.add(item3);
      Map item8 = new HashMap();
      item8.put("rangeTitle", fragment.getResources().getString(R.string.FourteenDays));
      item8.put("rangeType", "8");
      dataList.add(item8);
      Map item4 = new HashMap();
      item4.put("rangeTitle", fragment.getResources().getString(R.string.WeekToDay));
      item4.put("rangeType", "4");
      dataList.add(item4);
      Map item6 = new HashMap();
      item6.put("rangeTitle", fragment.getResources().getString(R.string.MonthToDay));
      item6.put("rangeType", "6");
      dataList.add(item6);
      Map item5 = new HashMap();
      item5.put("rangeTitle", fragment.getResources().getString(R.string.ThirtyDays));
      item5.put("rangeType", "5");
      dataList.add(item5);
      Map item7 = new HashMap();
      item7.put("rangeTitle", fragment.getResources().getString(R.string.Customize));
      item7.put("rangeType", "7");
      dataList.add(item7);

      int selectedIndex = 0;
      // The custom entry is last, so index 7 of the eight; any other code marks "Today" as
      // selected when the list is first built.
      if (rangeType.equals("7")) {
        selectedIndex = dataList.size() - 1;
      }
      periodSelector = PopupSingleSelectorView.newInstance(fragment.getContext(), null, dataList, "rangeTitle", selectedIndex);
      periodSelector.setSubmitListener(this::submitTimeRangeType);
    }
    return periodSelector;
  }

  /**
   * Created once and kept in the field. The allowed range and the pre-selection are reset on every
   * call, so the latest selectable day is the moment the picker is opened.
   */
  private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
    if (calendarPicker == null) {
      calendarPicker = new CalendarPicker(fragment.getActivity());
      calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
      calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
    }

    // set the date range limit so that can't select.
    Calendar defaultCal = Calendar.getInstance();
    defaultCal.set(2020, 12, 1);
    Date minDate = defaultCal.getTime();
    Date maxDate = new Date();
    calendarPicker.setRangeDate(minDate, maxDate);

    // With no earlier custom range, both ends pre-select today.
    if (startDate == null || endDate == null) {
      startDate = maxDate;
      endDate = maxDate;
      calendarPicker.setSelectedDate(startDate, endDate);
    } else {
      calendarPicker.setSelectedDate(startDate, endDate);
    }

    return calendarPicker;
  }

  /**
   * The map is one entry of the selector's data list. Choosing the custom entry only opens the
   * calendar and returns false, leaving rangeType and the label unchanged. The choice is confirmed
   * later through sureSelected() in onRangeDatePicked.
   */
  private boolean submitTimeRangeType(Object object) {
    final Map map = (Map) object;
    String rangeType = ObjectUtil.getString(map, "rangeType");

    // If user selected custom period, reveal date picker for customized range
    if (rangeType.equals("7")) {
      Date startDate = this.startDate;
      Date endDate = this.endDate;
      CalendarPicker picker = getCalendarPicker(startDate, endDate);
      picker.show();
      return false;
    }

    this.rangeType = rangeType;
    fragment.tvTimeType.setText(ObjectUtil.getString(map, "rangeTitle"));

    fragment.swipeRefreshLayout.setRefreshing(true);
    refresh();
    return true;
  }

  private void onRangeDatePicked(Date startDate, Date endDate) {
    // Whole days by integer division: Jan 1 to Apr 1 is 90 days and is accepted, one more day
    // gives 91 and is refused with a message, keeping the previous range.
    long days = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);
    if (days > 90) {
      String msg = fragment.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
      fragment.showMessage(msg);
      return;
    }

    rangeType = "7";
    this.startDate = startDate;
    this.endDate = endDate;
    fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

    fragment.swipeRefreshLayout.setRefreshing(true);
    refresh();
    // Marks the custom entry as chosen in the popup, since submitTimeRangeType returned false for
    // it.
    periodSelector.sureSelected();
  }

  /**
   * data is the response's "choice" map with the present and compared periods as yyyy-MM-dd
   * strings. The year is dropped only if all four strings contain the current year as text. For
   * example, 2024-03-01 to 2024-03-07 in 2024 gives "03/01 - 03/07". Otherwise each end keeps its
   * year and the dash moves to a new line. Any parse error leaves the labels unchanged.
   */
  private void updateTimeRange(Map data) {
    try {
      String t0Str = ObjectUtil.getString(data, "presentStartTime");
      String t1Str = ObjectUtil.getString(data, "presentEndTime");
      String t2Str = ObjectUtil.getString(data, "comparedStartTime");
      String t3Str = ObjectUtil.getString(data, "comparedEndTime");

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      Date t0 = sdf.parse(t0Str);
      Date t1 = sdf.parse(t1Str);
      Date t2 = sdf.parse(t2Str);
      Date t3 = sdf.parse(t3Str);

      boolean isInSameYear = false;
      Calendar now = Calendar.getInstance();
      int nowYear = now.get(Calendar.YEAR);
      String yearString = nowYear + "";
      boolean isAllInNowYear = t0Str.contains(yearString) &&
              t1Str.contains(yearString) &&
              t2Str.contains(yearString) &&
              t3Str.contains(yearString);
      if (isAllInNowYear) {
        sdf = new SimpleDateFormat("MM/dd");
        isInSameYear = true;
      } else {
        sdf =  new SimpleDateFormat("MM/dd, yyyy");
        isInSameYear = false;
      }

      String s0 = sdf.format(t0);
      String s1 = sdf.format(t1);
      String s2 = sdf.format(t2);
      String s3 = sdf.format(t3);

      String line1 = s0 + (isInSameYear ? " - " : "\n- ") + s1;
      String line2 = s2 + (isInSameYear ? " - " : "\n- ") + s3;
      fragment.tvRangeTime1.setText(line1);
      fragment.tvRangeTime2.setText(line2);
      fragment.tvRangeTime2.setVisibility(View.VISIBLE);
      fragment.tvVs.setVisibility(View.VISIBLE);
    } catch (Exception e) {
    }
  }

  private void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * The currency comes from the response's time_zone map and must be stored before the money
   * fields are formatted; loadStoresData also reads it afterwards.
   */
  private void loadOverallData(Map data) {
    Map timeZone = ObjectUtil.getMap(data, "time_zone");
    setCurrency(ObjectUtil.getString(timeZone, "currency"));
    fragment.setupSalesValues(ObjectUtil.getFloatString(data, "sale", currency),
                              ObjectUtil.getString(data, "sale_rise"),
                              ObjectUtil.getFloatString(data, "sale_rise_num"));

    fragment.setupUnitsValues(ObjectUtil.getIntString(data, "units"),
                              ObjectUtil.getString(data, "units_rise"),
                              ObjectUtil.getFloatString(data, "units_rise_num"));

    fragment.setupOrdersValues(ObjectUtil.getIntString(data, "orders"),
                               ObjectUtil.getString(data, "orders_rise"),
                              ObjectUtil.getFloatString(data, "orders_rise_num"));

    fragment.setupAvgValues(ObjectUtil.getFloatString(data, "avg", currency),
                            ObjectUtil.getString(data, "avg_rise"),
                            ObjectUtil.getFloatString(data, "avg_rise_num"));
  }

  /**
   * Both containers are emptied first, so cached views can be added again without still being
   * attached from the last load. An empty or null list shows only the no-store tip.
   */
  private void loadStoresData(ArrayList list) {
    // reset the store list container
    fragment.vgStoreDataListContainer.removeAllViews();
    fragment.vgOnlyStoreContainer.removeAllViews();

    if (list == null || list.isEmpty()) {
      fragment.tvNoStoreTip.setVisibility(View.VISIBLE);
      return;
    }

    // Load top shops data, cache the view by itemMap
    for (Object object : list) {
      Map data = ObjectUtil.getMap(object);
      boolean enableSelect = false;
      String storeId = ObjectUtil.getString(data, "id");

      StoreDataView storeView;
      // A single store gets a new view in its own container on every load; with several stores,
      // the view cached for each id is reused, or created and cached on first sight.
      if (list.size() == 1) {
        storeView = StoreDataView.getInstance(fragment.getContext(), true);
        fragment.vgOnlyStoreContainer.addView(storeView);
      } else {
        storeView = itemMap.get(storeId);
        if (storeView == null) {
          storeView = StoreDataView.getInstance(fragment.getContext(), false);
          itemMap.put(storeId, storeView);
        }
        fragment.vgStoreDataListContainer.addView(storeView);
      }

      storeView.setItemInfo(data, enableSelect);
      storeView.setCurrency(currency);
      // Secondary figures are hidden only for the "Today" period.
      storeView.setSubVisibility(!rangeType.equals("1"));
    }
    fragment.tvNoStoreTip.setVisibility(View.GONE);
  }

  /**
   * Shows at most one order view; an empty map shows the no-order tip instead.
   */
  private void loadLatestOrder(Map data) {
    fragment.vgOrderContainer.removeAllViews();

    if (data.isEmpty()) {
      fragment.tvNoOrderTip.setVisibility(View.VISIBLE);
      return;
    }

    TkOrderDataItemView orderItemView = TkOrderDataItemView.getInstance(fragment.getContext());
    orderItemView.setItemInfo(data);
    fragment.vgOrderContainer.addView(orderItemView);

    fragment.tvNoOrderTip.setVisibility(View.GONE);
  }

  /**
   * Reads the model's last response: statistics.all feeds the totals, statistics.top the store
   * list and statistics.new_order the latest order.
   */
  private void reloadData() {
    Map data = model.getTiktokDashboard_data();
    Map tiktokDashboard = ObjectUtil.getMap(data, "statistics");
    Map tiktokOverall = ObjectUtil.getMap(tiktokDashboard, "all");
    ArrayList tiktokStores = ObjectUtil.getArrayList(tiktokDashboard, "top");
    Map tiktokOrder = ObjectUtil.getMap(tiktokDashboard, "new_order");

    loadOverallData(tiktokOverall);
    loadStoresData(tiktokStores);
    loadLatestOrder(tiktokOrder);
  }

  /**
   * Turns the next-day button off for "Today", and for a custom range that starts on today's date
   * as seen in the server's UTC offset. Every other case turns it on.
   */
  public void setupDayStatus(int timezoneId) {
    if (rangeType == "1") {
      fragment.enableNextDay(false);
      return;
    }

    if (rangeType == "7") {
      Map data = model.getTiktokDashboard_data();
      Map timeRange = ObjectUtil.getMap(data, "choice");
      String t0Str = ObjectUtil.getString(timeRange, "presentStartTime");

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      sdf.setTimeZone(TimeZone.getTimeZone("GMT" + (timezoneId > 0 ? "+" : "") + timezoneId));
      String todayStr = sdf.format(new Date());
      if (t0Str.equals(todayStr)) {
        fragment.enableNextDay(false);
        return;
      }
    }

    fragment.enableNextDay(true);
  }

  public void refresh() {
    lastFetchTime = new Date();
    // The dates are formatted in the device's default timezone; they are sent even when rangeType
    // is not "7".
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String fromDate = startDate == null ? "" : sdf.format(startDate);
    String toDate = endDate == null ? "" : sdf.format(endDate);
    model.doGetTiktokDashboard(rangeType, fromDate, toDate, selectedStoreId);
  }

  public void clickTimeType() {
    getPeriodSelector().showAsDropDown(fragment.tvTimeType,0, 0);
  }

  /**
   * Steps from the start of the currently shown period, taken from the last response, to a one-day
   * custom range. For example, 2024-03-01 with -1 gives 2024-02-29. If parsing or anything after
   * it throws, nothing further happens and no request is sent.
   */
  public void changePeriodMove(int dayDelta) {
    try {
      Map data = model.getTiktokDashboard_data();
      Map timeRange = ObjectUtil.getMap(data, "choice");
      String t0Str = ObjectUtil.getString(timeRange, "presentStartTime");
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      Date t0 = sdf.parse(t0Str);

      Calendar calendar = Calendar.getInstance();
      calendar.setTime(t0);
      calendar.add(Calendar.DAY_OF_MONTH, dayDelta);
      Date newDay = calendar.getTime();

      rangeType = "7";
      startDate = newDay;
      endDate = newDay;
      fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
      fragment.swipeRefreshLayout.setRefreshing(true);
      refresh();
      // Moves the popup's selection to its last entry, the custom one, to match rangeType "7".
      periodSelector.setSelectedLast();
    } catch (Exception e) {
    }
  }

  /**
   * The model calls this on completion, possibly off the main thread, so all view work is posted
   * with runOnUiThread.
   */
  public void getTiktokDashboardSuccess() {
    fragment.runOnUiThread(()-> {
      Map data = model.getTiktokDashboard_data();
      Map timeZone = ObjectUtil.getMap(data, "time_zone");
      String timezone = ObjectUtil.getString(timeZone, "area_name");
      int timezoneId = ObjectUtil.getInt(timeZone, "utc_area");
      setupTimezoneInfo(timezone, timezoneId);
      setupDayStatus(timezoneId);

      Map timeRange = ObjectUtil.getMap(data, "choice");
      updateTimeRange(timeRange);

      reloadData();

      fragment.swipeRefreshLayout.setRefreshing(false);
    });
  }

  /**
   * Server-side error: shows the message text stored by the model.
   */
  public void getTiktokDashboardError() {
    fragment.runOnUiThread(()-> {
      fragment.swipeRefreshLayout.setRefreshing(false);
      String msg = model.getTiktokDashboard_msg();
      fragment.showMessage(msg);
    });
  }

  /**
   * Request failure: shows a fixed network error text.
   */
  public void getTiktokDashboardFailure() {
    fragment.runOnUiThread(()-> {
      fragment.swipeRefreshLayout.setRefreshing(false);
      String msg = fragment.getResources().getString(R.string.NetworkError);
      fragment.showMessage(msg);
    });
  }
}
