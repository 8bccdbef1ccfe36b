/*
 * Drives a paged list of hijack notifications. It keeps the chosen store, hijack status and time
 * range, turns them into list requests on NotificationHijackListModel, and feeds the results back
 * into the activity's views. Each selector (store popup, status popup, time menu, calendar) stores
 * its choice and then calls refresh, which always asks for page 1. The list footer calls onFooter,
 * which calls loadMore when more pages may exist. The model reports back through
 * getNotificationListSuccess, getNotificationListError or getNotificationListFailure, which post
 * their work to the UI thread, where handleRetList either replaces or extends dataList.
 */
package com.taldelix.aseller.home;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.DetailView.DetailView;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationHijackListPresenter {

    private NotificationHijackListActivity activity;
    private NotificationHijackListModel model;

    /**
     * Rows shown in the list. A refresh clears it and each later page is appended; the same
     * instance is handed to the activity on every reload.
     */
    private ArrayList<Object> dataList = new ArrayList<>();

    private boolean isNetError = false; // 网络错误
    /**
     * Set when the last response held fewer than 10 rows; onFooter then stops asking for further
     * pages.
     */
    private boolean isEnd = false;
    /**
     * handleRetList reads this to choose between replacing and appending rows, then resets it to
     * 0.
     */
    private int loadingType = 0; // 0: no loading, 1: refreshing, 2: loading more
    private Map storeInfo;          // 选中的店铺
    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Stays "0" while all stores is selected. "7" marks a custom range from the calendar, and the
     * other codes come from the time menu.
     */
    private String rangeType = "0"; // 选中的通知时间类型
    /**
     * Only set by an accepted calendar pick. They are sent with every later request, or as empty
     * strings while null.
     */
    private Date startDate, endDate;
    /**
     * Last page successfully loaded: 0 before the first response, 1 after a refresh, and one
     * higher for each appended page.
     */
    private int page = 0;
    /**
     * Selected hijack status item; while null, requests send an empty status.
     */
    private Map condition;
    public PopupMultipleSelectorView conditionSelectorView;
    public CalendarPicker calendarPicker;

    public NotificationHijackListPresenter(NotificationHijackListActivity aty) {
        activity = aty;
        model = new NotificationHijackListModel(this);
    }

    /**
     * Applies the time zone stored in UserInfo to the header clock and label once the activity's
     * views exist.
     */
    public void completeCreate() {
        String timezoneSimpleName = UserInfo.getTimezoneSimpleName();
        int timezoneUtcDiff = UserInfo.getTimezoneUtcDiff();
        setupTimezoneInfo(timezoneSimpleName, timezoneUtcDiff);
    }

    // 初始化或重设为后台配置的时区信息
    private void setupTimezoneInfo(String timezoneName, int utcDiff) {
        // With an empty zone name, the clock and label keep their current settings.
        if (timezoneName.length() == 0) return;
        // 获取时区的名字，带有差值
        String zoneText = "GMT" + (utcDiff > 0 ? "+" : "") + utcDiff;
        // An offset of 8 gives "GMT+8". An offset of -5 gives "GMT-5", because the minus comes
        // from the number itself. An offset of 0 gives "GMT0".
        activity.tcDateTime.setTimeZone(zoneText);
        activity.tvTimezone.setText("(" + timezoneName + ")");
    }

    // 店铺选择浮窗
    private PopupMultipleSelectorView getStoreSelectorView() {
        // Built once and reused, so the "all stores" row is inserted only on first use. Its id "0"
        // is what submitStoreSelector treats as all stores.
        if (storeSelectorView == null) {
            ArrayList<Object> list = (ArrayList) UserInfo.getActivatedStoreList();
            // 插入一条“所有店铺”的数据
            Map item = new HashMap();
            item.put("label", activity.getResources().getString(R.string.AllStores));
            item.put("id", "0");
            list.add(0, item);
            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setDataList(activity.getResources().getString(R.string.PleaseChooseShop), list, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    // 店铺选择提交事件
    public void submitStoreSelector() {
        // Only the first selected item is used.
        Map item = (Map)getStoreSelectorView().getSelectedDataList().get(0);
        storeInfo = item;
        activity.tvStoreName.setText(ObjectUtil.getString(item, "label"));
        // 根据选项的不同，显示/隐藏 日期类型
        String storeId = ObjectUtil.getString(storeInfo, "id");
        // Choosing all stores forces the time filter back to "0" and hides the time selector. Any
        // earlier startDate and endDate are kept.
        if (storeId.equals("0")) {
            // 隐藏日期类型
            rangeType = "0";
            activity.tvDateTimeType.setText(R.string.All);
            activity.vgTimeType.setVisibility(View.GONE);
        } else {
            // 显示日期类型
            activity.vgTimeType.setVisibility(View.VISIBLE);
        }
        // Shows the pull indicator before the request; the success, error and failure callbacks
        // turn it off again.
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private PopupMultipleSelectorView getConditionSelectorView() {
        // Three fixed status options, built once. Their "value" strings "0", "1" and "2" are what
        // refresh sends as the status filter.
        if (conditionSelectorView == null) {
            ArrayList<Object> list = new ArrayList<>();
            Map item;
            item = new HashMap();
            item.put("key", activity.getResources().getString(R.string.AllStatus));
            item.put("value", "0");
            list.add(item);
            item = new HashMap();
            item.put("key", activity.getResources().getString(R.string.HijackOn)); // 已劫持
            item.put("value", "1");
            list.add(item);
            item = new HashMap();
            item.put("key", activity.getResources().getString(R.string.HijackOff)); // 未劫持
            item.put("value", "2");
            list.add(item);
            conditionSelectorView = new PopupMultipleSelectorView(activity);
            conditionSelectorView.setDataList(activity.getResources().getString(R.string.ChooseHijackStatus), list, "key", 0);
            conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return conditionSelectorView;
    }

    // 条件选择提交事件
    public void submitConditionSelector() {
        Map item = (Map)getConditionSelectorView().getSelectedDataList().get(0);
        condition = item;
        activity.tvCondition.setText(ObjectUtil.getString(item, "key"));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    // 把日期转成请求接口要的字符串格式
    private String getStringDate(Date date) {
        // A null date becomes an empty string, so requests made before any custom range carry
        // empty start and end values. Dates are formatted in the device's default time zone.
        if (date != null) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(date);
        }
        return "";
    }

    // 日期选择
    private CalendarPicker getCalendarPicker(Date start, Date end) {
        // The picker and its listener are created once, but the allowed range and the preselected
        // dates are reset on every call.
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener((startDate, endDate) -> {
                onRangeDatePicked(startDate, endDate);
            });
            // 用于设置日历选择视图的全局配色方案
            ColorScheme colorScheme = new ColorScheme().daySelectBackgroundColor(0xff5469d4);
            calendarPicker.setColorScheme(colorScheme);
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and the default calendar is lenient, so month 12 rolls
        // over to January 2021. That date, with the current time of day, is the earliest
        // selectable.
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date today = new Date();
        calendarPicker.setRangeDate(minDate, today);
        // 确定选择的日期
        if (start != null && end != null) {
            calendarPicker.setSelectedDate(start, end);
        } else {
            calendarPicker.setSelectedDate(today, today);
        }
        return calendarPicker;
    }

    /**
     * Accepts a calendar range and rejects spans longer than 90 days; otherwise it stores the
     * range as custom type "7" and refreshes.
     */
    private void onRangeDatePicked(Date startDate, Date endDate) {
        // 时间范围不能超过 90 天
        long delta = 24 * 60 * 60 * 1000;
        // Whole days come from integer division. A 91-day gap gives 91 and is rejected with the
        // tip, while 90 days and 23 hours still counts as 90 and passes. A rejected pick leaves
        // rangeType and the dates unchanged.
        long days = (endDate.getTime() - startDate.getTime()) / delta;
        if (days > 90) {
            // The "_" placeholder in the tip text is replaced with 90.
            String msg = activity.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            activity.showMessage(msg);
            return;
        }
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        String timeText = CommonUtils.getPeriodText(startDate, endDate);
        activity.tvDateTimeType.setText(timeText);
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Shared by every time menu built in clickDateTimeSelector.
     */
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Custom range only opens the calendar; the refresh happens later in
                    // onRangeDatePicked, and only if the pick is accepted.
                    if (menuItem.getItemId() == R.id.customize) {
                        CalendarPicker calendarPicker = getCalendarPicker(startDate, endDate);
                        calendarPicker.show();
                        return false;
                    }
                    // Menu ids map to codes that are not in menu order; for example, fourteen_day
                    // gives "8". An id not listed keeps the previous rangeType but still relabels
                    // and refreshes.
                    switch (menuItem.getItemId()) {
                        case R.id.today_so_far: rangeType = "1"; break; // 今日
                        case R.id.yesterday: rangeType = "2"; break; // 昨日
                        case R.id.seven_day: rangeType = "3"; break; // 最近7天
                        case R.id.wtd: rangeType = "4"; break; // 本周
                        case R.id.fourteen_day: rangeType = "8"; break; // 最近14天
                        case R.id.mtd: rangeType = "6"; break; // 本月
                        case R.id.thirty_day: rangeType = "5"; break; // 最近30天
                        case R.id.all: rangeType = "0"; break; // 全部
                    }
                    activity.tvDateTimeType.setText(menuItem.getTitle().toString());
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    /**
     * Highlights the current time choice in the menu with bold blue text.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        // i is a position in the inflated menu, not the rangeType code: "8" maps to position 4 and
        // "4" to position 5. Any code not listed, including "0", falls to position 0.
        int i = 0;
        if (rangeType.equals("1"))i = 1; // 今日
        else if (rangeType.equals("2")) i = 2; // 昨日
        else if (rangeType.equals("3")) i = 3; // 最近7天
        else if (rangeType.equals("8")) i = 4; // 最近14天
        else if (rangeType.equals("4")) i = 5; // 本周
        else if (rangeType.equals("6")) i = 6; // 本月
        else if (rangeType.equals("5")) i = 7; // 最近30天
        else if (rangeType.equals("7")) i = 8; // 自定义
        MenuItem item = popupMenu.getMenu().getItem(i);
        SpannableString ss = new SpannableString(item.getTitle());
        // 给 item 加粗:
        StyleSpan boldSpanStyle = new StyleSpan(android.graphics.Typeface.BOLD);
        ss.setSpan(boldSpanStyle, 0, ss.length(), 0);
        // 给 item 颜色:
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.nav_blue));
        ss.setSpan(foregroundColorSpan, 0, ss.length(), 0);
        // 应用样式:
        item.setTitle(ss);
    }

    /**
     * Always asks for page 1 and sets loadingType to 1, so the response replaces dataList.
     * sellerId stays empty until a store is chosen.
     */
    public void refresh() {
        loadingType = 1;
        String sellerId = storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id");
        model.doGetNotificationList(sellerId, "1", rangeType,
                getStringDate(startDate), getStringDate(endDate), condition != null ? ObjectUtil.getString(condition, "value") : "");
    }

    /**
     * Requests the page after the last loaded one. page itself only advances when handleRetList
     * receives the rows.
     */
    public void loadMore() {
        loadingType = 2;
        String sellerId = storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id");
        model.doGetNotificationList(sellerId, "" + (page + 1), rangeType,
                getStringDate(startDate), getStringDate(endDate), condition != null ? ObjectUtil.getString(condition, "value") : "");
    }

    /**
     * Picks the footer style from the row count and the error and end flags. Only style 2, reached
     * when there is no error and more data may follow, starts loadMore. With no rows, an error
     * gives 5 and the end gives 4; with rows they give 3 and 1. The error check comes first, so an
     * error wins over isEnd.
     */
    public void onFooter() {
        int size = dataList.size();
        int style;
        if (size == 0) {
            if (isNetError) style = 5;
            else if (isEnd) style = 4;
            else style = 2;
        } else {
            if (isNetError) style = 3;
            else if (isEnd) style = 1;
            else style = 2;
        }
        activity.setFooterStyle(style);
        if (style == 2) loadMore();
    }

    private NotificationHijackItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Created once; a tap on any row opens the detail dialog for that row's map.
     */
    public NotificationHijackItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationHijackItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> map) {
                    showDetailView(map);
                }
            };
        }
        return itemViewEventListener;
    }

    // 查看劫持详情
    private void showDetailView(Map<String, Object> map) {
        ObjectUtil.getMap(map, "temp_time_area");
        // Builds key/value rows for DetailView from the notification map; the country code is
        // prefixed to both price strings.
        String countryCode = ObjectUtil.getString(map, "country_code");

        ArrayList infoList = new ArrayList<>();
        Map line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.Hijacker));
        line.put("value", ObjectUtil.getString(map, "amazon_seller_id"));
        String sellerUrl = ObjectUtil.getString(map, "amazon_seller_url");
        // Only the hijacker row carries a link, under the extra key "urlLink".
        line.put("urlLink", sellerUrl);
        infoList.add(line);

        line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.MyStoreKey));
        line.put("value", ObjectUtil.getString(map, "label"));
        infoList.add(line);

        line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.MyPriceKey));
        line.put("value", countryCode + ObjectUtil.getFloatString(map, "my_list_prices"));
        infoList.add(line);

        line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.HijackPriceKey));
        line.put("value", countryCode + ObjectUtil.getFloatString(map, "list_prices"));
        infoList.add(line);

        line = new HashMap();
        line.put("key", "FBA/FBM:");
        // Only the string "1" yields FBA; any other value, including a missing field, shows FBM.
        String value = ObjectUtil.getString(map, "is_fulfilled_by_amazon").equals("1") ? "FBA" : "FBM";
        line.put("value", value);
        infoList.add(line);

        line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.StartTimeKey));
        line.put("value", ObjectUtil.getString(map, "format_start_time"));
        infoList.add(line);

        line = new HashMap();
        line.put("key", activity.getResources().getString(R.string.EndTimeKey));
        line.put("value", ObjectUtil.getString(map, "format_end_time"));
        infoList.add(line);

        // DetailView receives the ASIN, product URL, image, rows and a title string, and is shown
        // in a dialog whose OK button has no listener of its own.
        DetailView dialogView = new DetailView(activity);
        String asin = ObjectUtil.getString(map, "asin");
        dialogView.setupInfo(asin, ObjectUtil.getString(map, "url"),
                ObjectUtil.getString(map, "img"),
                infoList, activity.getResources().getString(R.string.HijackDetail)
        );
        // 弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.OK, null);
        builder.show();

    }

    public void clickStoresSelector() {
        PopupMultipleSelectorView selectorView = getStoreSelectorView();
        // Drops the store popup below the title text.
        selectorView.showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        // A new menu is inflated on each tap, so the highlight set in setupPopupMenuSelected
        // matches the current rangeType.
        PopupMenu popupMenu = new PopupMenu(activity, activity.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        // 当前选中的时间类型
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    public void clickConditionSelector() {
        PopupMultipleSelectorView selectorView = getConditionSelectorView();
        selectorView.showAsDropDown(activity.tvCondition, 0, 0);
    }

    private void handleRetList(List list) {
        isNetError = false;
        // Fewer than 10 rows marks the end. For example, 10 rows leave isEnd false, so the footer
        // will ask for the next page, while 7 rows end paging.
        isEnd = (list.size() < 10);
        // A refresh replaces the rows and resets page to 1; a load-more appends them and
        // increments page.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page ++;
        }
        dataList.addAll(list);
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    /* callback */
    // 获取劫持的通知列表 成功
    public void getNotificationListSuccess() {
        // The view updates and list changes are posted to the UI thread.
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                List list = model.getNotificationListResultData_list();
                handleRetList(list);
            }
        });
    }

    public void getNotificationListError() {
        // isNetError is set before posting, so onFooter picks an error style (5 with no rows, 3
        // otherwise) and does not start loadMore.
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getNotificationListResultMessage());
                onFooter();
            }
        });
    }

    public void getNotificationListFailure() {
        // Same path as the error callback, but it shows a generic network message instead of the
        // server's msg.
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                onFooter();
            }
        });
    }
}
