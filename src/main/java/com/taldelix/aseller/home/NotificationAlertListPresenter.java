/*
 * Drives a notification alert list screen. It keeps the chosen store, alert type and time range,
 * turns them into paged list requests through the model, and feeds the returned rows to the
 * activity's recycler view. Selector popups, a time-range popup menu and a calendar picker are
 * built when first needed. On a choice, each one updates a filter field, shows the refresh spinner
 * and calls refresh. The model reports back through three getNotificationList callbacks, which
 * move onto the UI thread before touching views, and loadingType tells handleRetList whether to
 * replace the list or append a page.
 */
package com.taldelix.aseller.home;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuInflater;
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

public class NotificationAlertListPresenter {
    /**
     * Every row loaded so far, across pages; it is cleared only when a refresh response arrives,
     * not when the refresh is sent.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private NotificationAlertListActivity activity;
    private NotificationAlertItemTool.OnClickItemViewListener itemViewEventListener;
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private NotificationAlertListModel model;
    private boolean isNetError = false;
    private boolean isEnd = false;
    /**
     * 0 when idle, 1 while a refresh is in flight, 2 while a next page is in flight; handleRetList
     * reads it to choose between replacing and appending.
     */
    private int loadingType = 0;
    /**
     * Time range code sent as the request's type: "0" is the all-time choice, "7" a custom
     * calendar range, and the other codes come from the popup menu items.
     */
    private String rangeType = "0";
    /**
     * Bounds of the custom range, set only by onRangeDatePicked; they are sent as yyyy-MM-dd
     * strings, or as empty strings while null.
     */
    private Date startDate, endDate;
    /**
     * Number of the last page appended; a refresh response resets it to 1 and loadMore asks for
     * the page after it.
     */
    private int page = 0;

    public PopupMultipleSelectorView storeSelectorView, conditionSelectorView;
    /**
     * Selected entries from the two selectors; while null, refresh and loadMore send an empty
     * seller id and an empty event type.
     */
    private Map storeInfo, condition;
    public CalendarPicker calendarPicker;


    public NotificationAlertListPresenter(NotificationAlertListActivity activity) {
        this.activity = activity;
        this.model = new NotificationAlertListModel(this);
    }

    public void completeCreate() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
    }

    private void setupTimezoneInfo(String simpleName, int timezone_utcDiff) {
        // An empty name leaves the clock and label as laid out. Only positive offsets get an
        // explicit plus, since a negative int already prints its minus: 8 gives "GMT+8", -5 gives
        // "GMT-5" and 0 gives "GMT0".
        if (simpleName.length() == 0) return;
        String prefix = timezone_utcDiff > 0 ? "+" : "";
        activity.tcDateTime.setTimeZone("GMT" + prefix + timezone_utcDiff);
        activity.tvTimezone.setText("(" + simpleName + ")");
    }

    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            ArrayList dataList = (ArrayList) UserInfo.getActivatedStoreList();
            Map map = new HashMap();
            map.put("label", activity.getResources().getString(R.string.AllStores));
            map.put("id", "0");
            // Puts an all-stores entry with id "0" at position 0, the same index passed below as
            // the initial selection; submitStoreSelector treats id "0" as no store filter.
            dataList.add(0, map);

            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setDataList(activity.getResources().getString(R.string.PleaseChooseShop), dataList, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }

        return storeSelectorView;
    }

    private PopupMultipleSelectorView getConditionSelectorView() {
        if (conditionSelectorView == null) {
            // The label column follows the app language, and the same key is used both to display
            // rows and to fill tvCondition after a choice.
            String key = CommonUtils.isChinese() ? "event_type_cn" : "event_type";

            ArrayList dataList = new ArrayList();
            Map map = new HashMap();
            map.put(key, activity.getResources().getString(R.string.AllAlertEvent));
            // The all-types entry carries key "0", which refresh sends as the event type just like
            // any other choice.
            map.put("key", "0");
            dataList.add(map);
            List typeList = com.taldelix.aseller.common.TempInfo.getInstance().getAlertTypes();
            if (typeList.size() != 0) {
                dataList.addAll(typeList);
            }

            conditionSelectorView = new PopupMultipleSelectorView(activity);
            conditionSelectorView.setDataList(activity.getResources().getString(R.string.ChooseAlertType), dataList, key, 0);
            conditionSelectorView.setCompileListener(new Runnable() {
                @Override
                public void run() {
                    // Only the first selected entry is used, so the popup acts as a single choice
                    // here.
                    Map map = (Map) conditionSelectorView.getSelectedDataList().get(0);
                    condition = map;
                    activity.tvCondition.setText(ObjectUtil.getString(condition, key));
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                }
            });
        }

        return conditionSelectorView;
    }


    public void submitStoreSelector() {
        PopupMultipleSelectorView selectorView = getStoreSelectorView();
        List dataList = selectorView.getSelectedDataList();
        Map map = (Map) dataList.get(0);
        storeInfo = map;
        activity.tvStoreName.setText(ObjectUtil.getString(storeInfo, "label"));

        // Choosing all stores forces the range back to all-time and hides the time range control;
        // a single store shows the control again but keeps the current range.
        if (ObjectUtil.getString(storeInfo, "id").equals("0")) {
            rangeType = "0";
            activity.tvDateTimeType.setText(R.string.All);
            activity.vgTimeType.setVisibility(View.GONE);
        } else {
            activity.vgTimeType.setVisibility(View.VISIBLE);
        }

        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }


    private String getStringDate(Date date) {
        if (date != null) {
            // Formats as a plain day in the device's default time zone, so a custom range is sent
            // without times.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } else {
            return "";
        }
    }

    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        // The picker and its listener are created once. The bounds and selection below are reset
        // on every call, so the upper bound is the current moment each time the picker opens.
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener((start, end) -> onRangeDatePicked(start, end));
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();
        calendarPicker.setRangeDate(minDate, maxDate);

        // With no custom range chosen yet, the picker opens with today selected as both ends.
        if (startDate == null || endDate == null) {
            calendarPicker.setSelectedDate(maxDate, maxDate);
        } else {
            calendarPicker.setSelectedDate(startDate, endDate);
        }

        return calendarPicker;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Counts whole days by integer division of the millisecond span. A span of 90 days and
        // some hours still counts as 90 and is accepted, while 91 full days is rejected and leaves
        // the previous range in place.
        long diff = endDate.getTime() - startDate.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        if (days > 90) {
            // The tip string marks the number's place with an underscore, which is filled with 90.
            String message = activity.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            activity.showMessage(message);
            return;
        }

        // A custom range always uses code "7", which setupPopupMenuSelected maps to menu position
        // 8.
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;

        activity.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The custom item only opens the calendar; rangeType changes later, in
                    // onRangeDatePicked, and only if the picked span is accepted.
                    if (item.getItemId() == R.id.customize) {
                        getCalendarPicker(startDate, endDate).show();
                        return false;
                    }

                    // An item id not listed here keeps the current rangeType but still relabels
                    // the control and reloads.
                    switch (item.getItemId()) {
                        case R.id.today_so_far:
                            rangeType = "1";
                            break;
                        case R.id.yesterday:
                            rangeType = "2";
                            break;
                        case R.id.seven_day:
                            rangeType = "3";
                            break;
                        case R.id.fourteen_day:
                            rangeType = "8";
                            break;
                        case R.id.wtd:
                            rangeType = "4";
                            break;
                        case R.id.mtd:
                            rangeType = "6";
                            break;
                        case R.id.thirty_day:
                            rangeType = "5";
                            break;
                        case R.id.all:
                            rangeType = "0";
                            break;
                    }

                    activity.tvDateTimeType.setText(item.getTitle()
                            .toString());

                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    return false;
                }
            };
        }

        return menuItemClickListener;
    }

    private void setupPopupMenuSelected(PopupMenu menu) {
        // Marks the item for the current range by its position in the inflated menu, so these
        // indexes must follow the item order of the menu resource; any unmatched code, including
        // "0", highlights position 0.
        int checkedIndex = 0;
        if (rangeType.equals("1")) {
            checkedIndex = 1;
        } else if (rangeType.equals("2")) {
            checkedIndex = 2;
        } else if (rangeType.equals("3")) {
            checkedIndex = 3;
        } else if (rangeType.equals("8")) {
            checkedIndex = 4;
        } else if (rangeType.equals("4")) {
            checkedIndex = 5;
        } else if (rangeType.equals("6")) {
            checkedIndex = 6;
        } else if (rangeType.equals("5")) {
            checkedIndex = 7;
        } else if (rangeType.equals("7")) {
            checkedIndex = 8;
        }

        MenuItem item = menu.getMenu().getItem(checkedIndex);
        SpannableString s = new SpannableString(item.getTitle());
        // Bold and blue are applied across the whole title; the menu is rebuilt on every click, so
        // the highlight never carries over to another item.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.nav_blue)), 0, s.length(), 0);
        item.setTitle(s);
    }

    public void refresh() {
        // Always asks for page 1. loadingType 1 makes handleRetList drop the old rows only when
        // the response arrives, so the list stays visible during the reload.
        loadingType = 1;
        String sellerId = (storeInfo == null) ? "" : ObjectUtil.getString(storeInfo, "id");
        String p = "" + 1;
        String type = rangeType;

        String start_time = getStringDate(startDate);
        String end_time = getStringDate(endDate);
        String event_type = (condition == null) ? "" : ObjectUtil.getString(condition, "key");

        model.doGetNotificationList(sellerId, p, type, start_time, end_time, event_type);
    }

    public void loadMore() {
        loadingType = 2;
        String sellerID = (storeInfo == null) ? "" : ObjectUtil.getString(storeInfo, "id");
        // Asks for the page after the last appended one; for example, after a refresh page is 1,
        // so this sends "2".
        String p = "" + (page + 1);
        String type = rangeType;

        String start_time = getStringDate(startDate);
        String end_time = getStringDate(endDate);
        String event_type = (condition == null) ? "" : ObjectUtil.getString(condition, "key");

        model.doGetNotificationList(sellerID, p, type, start_time, end_time, event_type);
    }

    public void onFooter() {
        // Chooses among the footer style codes by whether any rows exist, checking the error flag
        // before the end flag; only when neither flag is set does it show style 2 and fetch the
        // next page. The error callbacks set isNetError before calling this, so a failed request
        // does not start another load from here.
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            }

            if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else {
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            }

            if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }

        activity.setFooterStyle(2);
        loadMore();
    }

    public NotificationAlertItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationAlertItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder vh, Map<String, Object> item) {
                    showDetailView(item);
                }
            };
        }

        return itemViewEventListener;
    }

    private void showDetailView(Map<String, Object> item) {
        final String asin = ObjectUtil.getString(item, "asin");
        String url = ObjectUtil.getString(item, "url");
        String img = ObjectUtil.getString(item, "img");
        String status = ObjectUtil.getString(item, "label");
        final String SKU = ObjectUtil.getString(item, "seller_sku");
        String time = ObjectUtil.getString(item, "format_created_time");
        String listing_type = ObjectUtil.getString(item, "listing_type");

        // Listing type "9" is shown as the store's account status, with a generic store status
        // label for any unknown status.
        if (listing_type.equals("9")) {
            String current_account_status = ObjectUtil.getString(item, "current_account_status");
            if (current_account_status.equals("NORMAL")) {
                listing_type = activity.getResources().getString(R.string.NORMAL);
            } else if (current_account_status.equals("WARNING")) {
                listing_type = activity.getResources().getString(R.string.WARNING);
            } else if (current_account_status.equals("AT_RISK")) {
                listing_type = activity.getResources().getString(R.string.AT_RISK);
            } else if (current_account_status.equals("SUSPENDED")) {
                listing_type = activity.getResources().getString(R.string.SUSPENDED);
            } else {
                listing_type = activity.getResources().getString(R.string.StoreStatus);
            }
        } else {
            // Other types are looked up by key in the cached alert types and replaced with their
            // localized name; with no match, the raw key is shown.
            List typeList = com.taldelix.aseller.common.TempInfo.getInstance().getAlertTypes();
            for (Object obj : typeList) {
                Map map = (Map) obj;
                if (ObjectUtil.getString(map, "key").equals(listing_type)) {
                    listing_type = ObjectUtil.getString(map, "event_type");

                    if (CommonUtils.isChinese()) {
                        listing_type = ObjectUtil.getString(map, "event_type_cn");
                    }

                    break;
                }
            }
        }

        // Rows for the detail view, each a map whose key is the label and whose value is the text,
        // shown in this order: event, store, SKU, time.
        List infoList = new ArrayList();
        Map infoMap = new HashMap();
        infoMap.put("key", activity.getResources().getString(R.string.EventKey));
        infoMap.put("value", listing_type);
        infoList.add(infoMap);

        infoMap = new HashMap();
        infoMap.put("key", activity.getResources().getString(R.string.StoreKey));
        infoMap.put("value", status);
        infoList.add(infoMap);

        infoMap = new HashMap();
        infoMap.put("key", "SKU");
        infoMap.put("value", SKU);
        infoList.add(infoMap);

        infoMap = new HashMap();
        infoMap.put("key", activity.getResources().getString(R.string.TimeKey));
        infoMap.put("value", time);
        infoList.add(infoMap);

        DetailView detailView = new DetailView(activity);
        detailView.setupInfo(asin, url, img, infoList, activity.getResources().getString(R.string.AlertDetail));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(detailView);
        builder.setPositiveButton(R.string.Close, null);
        builder.show();
    }

    public void clickStoresSelector() {
        PopupMultipleSelectorView selectorView = getStoreSelectorView();
        selectorView.showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        PopupMenu menu = new PopupMenu(activity, activity.tvDateTimeType);
        MenuInflater inflater = menu.getMenuInflater();
        // A new menu is inflated on each click, so the highlight set by setupPopupMenuSelected
        // reflects the rangeType at that moment.
        inflater.inflate(R.menu.menu_time_type_all, menu.getMenu());
        menu.setOnMenuItemClickListener(getMenuItemClickListener());
        setupPopupMenuSelected(menu);
        menu.show();
    }

    public void clickConditionSelector() {
        PopupMultipleSelectorView selectorView = getConditionSelectorView();
        selectorView.showAsDropDown(activity.tvCondition, 0, 0);
    }

    private void handleRetList(List list) {
        isNetError = false;
        // A page with fewer than 10 rows is taken as the last one, so a final page of exactly 10
        // rows needs one more, empty, request before isEnd turns true.
        isEnd = list.size() < 10;

        // loadingType 1 means a refresh, which replaces the rows and restarts the page count; any
        // other value appends and advances the page.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }

        dataList.addAll(list);
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    public void getNotificationListSuccess() {
        // The flag is set on the callback's own thread, and the view work is posted with
        // runOnUiThread, which runs it at once when already on the UI thread.
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    public void getNotificationListError() {
        // Error and failure both stop the spinner, show a message and rerun onFooter, which, with
        // isNetError set, only switches the footer to an error style.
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
        // No server message is available on a failure, so a generic network error text is shown
        // instead of the response's msg.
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
