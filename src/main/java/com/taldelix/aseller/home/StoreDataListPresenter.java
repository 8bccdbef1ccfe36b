/*
 * Loads a per-store sales dashboard for a chosen time range and renders it into the activity as
 * one row per store. A range picked from the popup selector, the calendar picker or a
 * next/previous-day move updates rangeType, startDate and endDate and then calls refresh().
 * refresh() asks the model for data, and the model reports back through getDashboardSuccess,
 * getDashboardError or getDashboardFailure. On success, timezone labels, the next-day button, the
 * range captions and the store rows are redrawn. Pinned stores come from TempInfo's shared
 * top-store list; long-press changes that list, re-sorts the rows and saves it into the user notes
 * JSON.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class StoreDataListPresenter {
    public CalendarPicker calendarPicker;
    private final String TAG = "StoreDataListPresenter";

    /**
     * Owning screen; almost every method writes straight into its public views, so this presenter
     * must not outlive it.
     */
    private StoreDataListActivity activity;
    private StoreDataListModel model;
    private PopupSingleSelectorView singleSelectorView;

    /**
     * Range code sent to the server and kept in step with the selector entries in
     * getSingleSelectorView; "1" is the default (Today) and "7" marks a custom range.
     */
    private String rangeType = "1";
    /**
     * Only sent when set; stays null for preset ranges until a custom range or a day move fills
     * it.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Caches one HomeStoreItem per store id so refreshes reuse row views instead of creating new
     * ones.
     */
    private Map<String, HomeStoreItem> itemMap = new HashMap<>();

    /**
     * initInfo, when given, is a map whose StartTime and EndTime must already be Date objects, or
     * the casts throw.
     */
    public StoreDataListPresenter(StoreDataListActivity activity, Object initInfo) {
        this.activity = activity;

        if (initInfo != null) {
            Map map = (Map) initInfo;
            Object objStartTime = map.get("StartTime");
            startDate = objStartTime == null ? null : (Date) objStartTime;
            Object objEndTime = map.get("EndTime");
            endDate = objEndTime == null ? null : (Date) objEndTime;

            // Overrides the default "1" with the passed range code so the first refresh asks for
            // the same period.
            rangeType = ObjectUtil.getString(map, "TimeRangeType");
            activity.tvTimeType.setText(ObjectUtil.getString(map, "TimeRangeText"));
        }

        // Created last so the model sees a fully set-up presenter.
        model = new StoreDataListModel(this);
    }

    /**
     * Shows the cached timezone at once and starts the first fetch with the spinner visible; the
     * server's timezone replaces it in getDashboardSuccess.
     */
    public void completeCreate() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());

        refresh();
        activity.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * An empty area name leaves both labels untouched. For utc_area 8 the zone is "GMT+8"; for -5
     * the minus comes from the number itself, giving "GMT-5"; for 0 it is "GMT0".
     */
    private void setupTimezoneInfo(String area_name, int utc_area) {
        if (area_name.length() == 0)
            return;

        activity.tcDateTime.setTimeZone("GMT" + (utc_area > 0 ? "+" : "") + utc_area);
        activity.tvTimezone.setText("(" + area_name + ")");
    }

    /**
     * Built once on first use. The range codes do not follow display order (the 14-day entry is
     * "8"), and Customize ("7") is the last entry, which changePeriodMove relies on via
     * setSelectedLast.
     */
    private PopupSingleSelectorView getSingleSelectorView() {
        if (singleSelectorView == null) {
            List dataList = new ArrayList();
            Map map;
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.Today));
            map.put("rangeType", "1");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.Yesterday));
            map.put("rangeType", "2");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.SevenDays));
            map.put("rangeType", "3");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.FourteenDays));
            map.put("rangeType", "8");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.WeekToDay));
            map.put("rangeType", "4");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.MonthToDay));
            map.put("rangeType", "6");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.ThirtyDays));
            map.put("rangeType", "5");
            dataList.add(map);
            map = new HashMap();
            map.put("rangeTitle", activity.getString(R.string.Customize));
            map.put("rangeType", "7");
            dataList.add(map);

            singleSelectorView = PopupSingleSelectorView.newInstance(activity, null, (ArrayList) dataList, "rangeTitle", 0);
            singleSelectorView.setSubmitListener(this::submitTimeRangeType);
        }

        return singleSelectorView;
    }

    /**
     * The picker is created once, but every call resets the allowed range to end at the current
     * moment and preselects either the stored custom range or today for both ends.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based and lenient, so month 12 rolls over into the first month
        // of the following year.
        start.set(2020, 12, 1);
        Date minDate = start.getTime();
        Date maxDate = new Date();

        calendarPicker.setRangeDate(minDate, maxDate);
        if (startDate != null && endDate != null)
            calendarPicker.setSelectedDate(startDate, endDate);
        else
            calendarPicker.setSelectedDate(maxDate, maxDate);

        return calendarPicker;
    }

    /**
     * Preset entries apply at once and return true. Customize returns false and only opens the
     * calendar; it is confirmed later through sureSelected in onRangeDatePicked, and only if a
     * valid range is picked.
     */
    private boolean submitTimeRangeType(Object selectObj) {
        Map map = (Map) selectObj;
        String selectType = ObjectUtil.getString(map, "rangeType");
        if (selectType.equals("7")) {
            getCalendarPicker(startDate, endDate).show();
            return false;
        } else {
            rangeType = selectType;
            activity.tvTimeType.setText(ObjectUtil.getString(map, "rangeTitle"));

            activity.swipeRefreshLayout.setRefreshing(true);
            refresh();
            return true;
        }
    }

    /**
     * dayCount is whole days by integer division of milliseconds, so a 91-day gap is rejected
     * while 90 days passes. A rejected pick keeps the previous range and selection.
     */
    private void onRangeDatePicked(Date startDate, Date endDate) {
        long dayCount = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
        if (dayCount > 90) {
            String errorMsg = activity.getString(R.string.PeriodMaxTip);
            errorMsg = errorMsg.replace("_", "90");
            activity.showMessage(errorMsg);
            return;
        }

        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        activity.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();

        // The selector is non-null here because the calendar is opened only from
        // submitTimeRangeType.
        singleSelectorView.sureSelected();
    }

    /**
     * Reads the user notes JSON, replaces only its TopStoreList key with the current pinned ids
     * and keeps all other keys; empty or null JSON gives a fresh map. Any parse or save error is
     * logged and dropped.
     */
    private void saveTopStoreList() {
        try {
            String user_notes_json = ObjectUtil.getString(UserInfo.getMyInfo(), "user_notes");
            Type typeToken = new TypeToken<Map<String, Object>>() {}.getType();
            Map map = new Gson().fromJson(user_notes_json, typeToken);
            if (map == null)
                map = new HashMap();

            map.put("TopStoreList", TempInfo.getInstance().getTopStoreIdList());

            user_notes_json = new Gson().toJson(map);

            model.doSaveUserNotes(user_notes_json);
        } catch (Exception e) {
            Log.e(TAG, "saveTopStoreList, " + e);
        }
    }

    /**
     * Expects yyyy-MM-dd strings for present and compared start and end. If all four contain the
     * current year, the short MM/dd form is used and ranges join with " - "; otherwise the year is
     * shown and ranges break onto a new line. Any parse failure leaves the labels as they were.
     */
    private void updateTimeRange(Map map) {
        try {
            boolean shortFormat = false;

            String presentStartTime = ObjectUtil.getString(map, "presentStartTime");
            String presentEndTime = ObjectUtil.getString(map, "presentEndTime");
            String comparedStartTime = ObjectUtil.getString(map, "comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(map, "comparedEndTime");

            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date presentStart = parseFormat.parse(presentStartTime);
            Date presentEnd = parseFormat.parse(presentEndTime);
            Date comparedStart = parseFormat.parse(comparedStartTime);
            Date comparedEnd = parseFormat.parse(comparedEndTime);

            Calendar calendar = Calendar.getInstance();
            String currentYear = "" + calendar.get(Calendar.YEAR);

            if (presentStartTime.contains(currentYear) && presentEndTime.contains(currentYear)
             && comparedStartTime.contains(currentYear) && comparedEndTime.contains(currentYear)) {
                shortFormat = true;
            }

            SimpleDateFormat format = shortFormat ? new SimpleDateFormat("MM/dd")
                                                  : new SimpleDateFormat("MM/dd, yyyy");
            presentStartTime = format.format(presentStart);
            presentEndTime = format.format(presentEnd);
            comparedStartTime = format.format(comparedStart);
            comparedEndTime = format.format(comparedEnd);

            // Today has no comparison, so the second caption and "vs" are hidden; Yesterday
            // compares single days, and every other range compares start-end spans.
            if (rangeType.equals("1")) {
                activity.tvRangeTime1.setText(presentStartTime);
                activity.tvRangeTime2.setVisibility(View.INVISIBLE);
                activity.tvVs.setVisibility(View.INVISIBLE);
            } else if (rangeType.equals("2")) {
                activity.tvRangeTime1.setText(presentStartTime);
                activity.tvRangeTime2.setText(comparedStartTime);
                activity.tvRangeTime2.setVisibility(View.VISIBLE);
                activity.tvVs.setVisibility(View.VISIBLE);
            } else {
                String str = presentStartTime + (shortFormat ? " - " : "\n- ") + presentEndTime;
                activity.tvRangeTime1.setText(str);

                str = comparedStartTime + (shortFormat ? " - " : "\n- ") + comparedEndTime;
                activity.tvRangeTime2.setText(str);
                activity.tvRangeTime2.setVisibility(View.VISIBLE);
                activity.tvVs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the rows first, then rebuilds them from the statistics list with its last entry
     * dropped; fewer than two entries shows the server's no-data message instead.
     */
    private void updateDataList() {
        activity.removeAllStoreView();

        List<Map> statisticsList = new ArrayList<>();
        List dd = ObjectUtil.getArrayList(model.getDashboardData(), "statistics");
        statisticsList.addAll(dd);
        if (statisticsList.size() > 1) {
            statisticsList.remove(statisticsList.size() - 1);
        } else {
            activity.setNoData(model.getDashboardMessage());
            return;
        }

        final List<String> topStoreIdList = TempInfo.getInstance().getTopStoreIdList();
        // List.sort needs API 24, so older devices keep the server order without pinning. If
        // sorting throws, the method returns with no rows added.
        if (topStoreIdList.size() != 0 && Build.VERSION.SDK_INT >= 24) {
            try {
                // Pinned ids sort by their position in the top list and unpinned stores map to
                // MAX_VALUE; the sort is stable, so unpinned stores keep their server order.
                statisticsList.sort(new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        String storeId1 = ObjectUtil.getString((Map) o1, "id");
                        String storeId2 = ObjectUtil.getString((Map) o2, "id");

                        int i1 = topStoreIdList.indexOf(storeId1);
                        int i2 = topStoreIdList.indexOf(storeId2);

                        if (i1 < 0)
                            i1 = Integer.MAX_VALUE;
                        if (i2 < 0)
                            i2 = Integer.MAX_VALUE;

                        if (i1 > i2)
                            return 1;
                        else if (i1 < i2)
                            return -1;
                        else
                            return 0;
                    }
                });
            } catch (Exception e) {
                return;
            }
        }

        int index = 0;
        for (Object o : statisticsList) {
            Map itemInfo = ObjectUtil.getMap(o);

            String storeId = ObjectUtil.getString(itemInfo, "id");
            HomeStoreItem item = itemMap.get(storeId);
            if (item == null) {
                item = new HomeStoreItem(activity);
                item.setListener(itemListener);
                itemMap.put(storeId, item);
            }

            // Rows alternate white and a light tint, counted in the final sorted order.
            if (index % 2 == 0)
                item.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            else
                item.setBackgroundColor(Color.parseColor("#FFF9FCFF"));
            index++;

            item.setItemInfo(itemInfo, topStoreIdList.contains(storeId));
            // Rise figures are hidden for Today, which has no comparison period.
            item.setRiseVisibility(!rangeType.equals("1"));

            activity.addStoreView(item);
        }
    }

    /**
     * The next-day button is off for Today, and off for a custom range whose present start equals
     * today's date in the given UTC offset; every other case enables it.
     */
    public void setupDayStatus(int utc_area) {
        if (rangeType == "1") {
            activity.enableNextDay(false);
            return;
        } else if (rangeType == "7") {
            Map mapChoice = ObjectUtil.getMap(model.getDashboardData(), "choice");
            String presentStartTime = ObjectUtil.getString(mapChoice, "presentStartTime");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("GMT" + (utc_area > 0 ? "+" : "") + utc_area));
            String todayString = format.format(new Date());

            if (presentStartTime.equals(todayString)) {
                activity.enableNextDay(false);
                return;
            }
        }

        activity.enableNextDay(true);
    }

    /**
     * Dates go out as yyyy-MM-dd, or as empty strings when unset, so preset ranges send only the
     * range code.
     */
    public void refresh() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetDashboard(rangeType,
                startDate == null ? "" : format.format(startDate),
                endDate == null ? "" : format.format(endDate));
    }

    /**
     * Uses the same two-entry minimum as updateDataList before offering export. The confirm
     * message gets the current period caption through its format placeholder.
     */
    public void clickExport() {
        List<Map> statisticsList = ObjectUtil.getArrayList(model.getDashboardData(), "statistics");
        if (statisticsList.size() <= 1) {
            activity.showNullStoreTip();
            return;
        }

        String info = activity.getString(R.string.ExportMsg);
        String periodText = activity.tvTimeType.getText().toString();
        info = String.format(info, periodText);
        new AlertDialog.Builder(activity)
			.setTitle(R.string.Export)
            .setMessage(info)
			.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd");
					model.doExportData(rangeType,
                                       startDate == null ? "" : format0.format(startDate),
                                       endDate == null ? "" : format0.format(endDate));
					// The tip is shown right after the request is sent, without waiting for the
					// export result.
					showExportTip();
				}
			})
			.setNegativeButton(R.string.Cancel, null)
			.create().show();
    }

    private void showExportTip() {
        new AlertDialog.Builder(activity)
			.setTitle(R.string.Export)
            .setMessage(R.string.ExportTip)
			.setPositiveButton(R.string.OK, null)
			.create().show();
    }

    public void clickTimeType() {
        getSingleSelectorView().showAsDropDown(activity.tvTimeType, 0, 0);
    }

    /**
     * Takes the present start date from the last response, moves it by step days (negative goes
     * back), and turns it into a one-day custom range. Without a parsable earlier response, the
     * parse throws and nothing changes.
     */
    public void changePeriodMove(int step) {
        try {
            Map dashboardData = model.getDashboardData();
            Map mapChoice = ObjectUtil.getMap(dashboardData, "choice");
            String presentStartTime = ObjectUtil.getString(mapChoice, "presentStartTime");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date today = format.parse(presentStartTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            calendar.add(Calendar.DATE, step);
            today = calendar.getTime();

            rangeType = "7";
            endDate = startDate = today;
            activity.tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

            activity.swipeRefreshLayout.setRefreshing(true);
            refresh();

            // Marks Customize, the last selector entry, so the popup agrees with the new custom
            // range; this needs the selector to have been opened once, or the null selector throws
            // into the empty catch after the refresh has already started.
            singleSelectorView.setSelectedLast();
        } catch (Exception e) {
        }
    }

    /**
     * Model callbacks are moved to the UI thread. The timezone is handled first because
     * setupDayStatus needs the new utc_area, and the spinner stops only after the rows are
     * rebuilt.
     */
    public void getDashboardSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                Map timeZoneInfo = ObjectUtil.getMap(model.getDashboardData(), "time_zone");
                // Saves the server timezone so the next completeCreate can show it before the
                // fetch returns.
                UserInfo.setTimezoneInfo(timeZoneInfo);
                String area_name = ObjectUtil.getString(timeZoneInfo, "area_name");
                int utc_area = ObjectUtil.getInt(timeZoneInfo, "utc_area");

                setupTimezoneInfo(area_name, utc_area);
                setupDayStatus(utc_area);
                updateTimeRange(ObjectUtil.getMap(model.getDashboardData(), "choice"));
                updateDataList();

                activity.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void getDashboardError() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getDashboardMessage());
            }
        });
    }

    public void getDashboardFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getString(R.string.NetworkError));
            }
        });
    }

    public void exportDataSuccess() {
    }

    public void exportDataError() {
    }

    public void exportDataFailure() {
    }

    public void saveUserNotesSuccess() {
    }

    public void saveUserNotesError() {
    }

    public void saveUserNotesFailure() {
    }

    /**
     * Shared by every row created in updateDataList.
     */
    private HomeStoreItem.HomeStoreItemListener itemListener = new HomeStoreItem.HomeStoreItemListener() {
        // Passes the store and the current range to the detail screen as one JSON extra, with
        // dates written as yyyy-MM-dd.
        @Override public void onClickItem(HomeStoreItem homeStoreItem) {
            Map itemInfo = homeStoreItem.getItemInfo();

            Map map = new HashMap();
            map.put("storeInfo", itemInfo);
            map.put("timeRangeType", rangeType);
            map.put("startDate", startDate);
            map.put("endDate", endDate);

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String jsonInitInfo = gson.toJson(map);

            Intent intent = new Intent(activity, StoreDetailActivity.class);
            intent.putExtra("jsonInitInfo", jsonInitInfo);
            activity.startActivity(intent);
        }

        // A one-item menu, anchored on the pin icon, toggles pinning. A newly pinned store goes to
        // the front of the list, so it sorts above earlier pins; the rows are then redrawn and the
        // list is saved to the user notes.
        @Override public void onLongClickItem(HomeStoreItem storeItem) {
            PopupMenu popupMenu = new PopupMenu(activity, storeItem.ivNail);
            
            int title_id = storeItem.isTop ? R.string.CancelStickOnTop
                                           : R.string.StickyOnTop;
            popupMenu.getMenu().add(activity.getString(title_id));

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override public boolean onMenuItemClick(MenuItem item) {
                    String storeId = ObjectUtil.getString(storeItem.getItemInfo(), "id");
                    List<String> topStoreIdList = TempInfo.getInstance().getTopStoreIdList();

                    if (storeItem.isTop)
                        topStoreIdList.remove(storeId);
                    else
                        topStoreIdList.add(0, storeId);

                    TempInfo.getInstance().setTopStoreIdList(topStoreIdList);

                    updateDataList();
                    saveTopStoreList();

                    return true;
                }
            });

            popupMenu.show();
        }
    };
}
