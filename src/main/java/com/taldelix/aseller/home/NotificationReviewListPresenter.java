/*
 * Drives a paged list of review notifications filtered by store and date range. Choices from the
 * store popup, the time-range menu and the calendar picker update storeInfo, rangeType and the
 * start and end dates, then call refresh, which asks the model for page 1. The model reports back
 * through getNotificationListSuccess, Error or Failure, each of which hops to the UI thread.
 * Success merges rows through handleRetList, and the two other paths set isNetError and let
 * onFooter pick the footer state. onFooter also pulls the next page through loadMore while the
 * list is unfinished, and tapping a row opens the review detail screen with that row serialized as
 * JSON.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.products.ReviewDetailActivity;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationReviewListPresenter {

    private NotificationReviewListActivity activity;
    private NotificationReviewListModel model;

    /**
     * Rows shown in the recycler view; refresh replaces them and loadMore appends to them.
     */
    private ArrayList<Object> dataList = new ArrayList<Object>();    	// data list
    /**
     * isNetError is set by the error and failure callbacks and cleared on success; isEnd turns
     * true once a response brings fewer than 10 rows.
     */
    private boolean isNetError = false, isEnd = false;	// error flag
    private int loadingType = 0;		// not load data: 0,refresh reload:1,load more:2
    /**
     * Last page merged into dataList: refresh sets it to 1 and each later successful load adds
     * one, so loadMore asks for page + 1.
     */
    private int page = 0;							// page 

    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    public PopupMultipleSelectorView storeSelectorView;
    // "0" all, "1" today, "2" yesterday, "3" 7 days, "4" WTD, "5" 30 days, "6" MTD, "7" picked range, "8" 14 days
    private String rangeType = "0";
    /**
     * Selected store entry, null until the first store selection, in which case requests send an
     * empty store id.
     */
    private Map storeInfo;
    /**
     * Only set from the calendar picker; null dates are sent as empty strings.
     */
    private Date startDate,endDate;
    public CalendarPicker calendarPicker;

    /**
     * Touches activity views, so it has to run after the activity has bound tcDateTime and
     * tvTimezone.
     */
    public void completeCreate() {
        this.setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
    }

    public NotificationReviewListPresenter(NotificationReviewListActivity activity) {
        this.activity = activity;
        this.model = new NotificationReviewListModel(this);
    }

    /**
     * Builds a fixed-offset zone ID: utcDiff 8 gives "GMT+8", -5 gives "GMT-5" because the minus
     * comes from the number itself, and 0 gives "GMT0". Nothing changes when the name has zero
     * length.
     */
    private void setupTimezoneInfo(String simpleTimezoneName, int utcDiff) {
        if (simpleTimezoneName.length() != 0) {
            activity.tcDateTime.setTimeZone("GMT" + (utcDiff > 0 ? "+" : "") + utcDiff);
            activity.tvTimezone.setText("(" + simpleTimezoneName + ")");
        }
    }

    /**
     * Built once on first use: an all-stores entry with id "0" is inserted at index 0 of the
     * activated stores, and index 0 is preselected, so that entry starts chosen.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            ArrayList<Object> dataList = (ArrayList<Object>) UserInfo.getActivatedStoreList();
            Map tmpMap = new HashMap();
            tmpMap.put("label", activity.getResources().getString(R.string.AllStores));
            tmpMap.put("id", "0");
            dataList.add(0, tmpMap);
            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setDataList(activity.getResources().getString(R.string.PleaseChooseShop), dataList, "label", 0);

            // Confirming a choice in the popup calls submitStoreSelector.
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    /**
     * Only the first selected entry is used. Choosing the all-stores entry (id "0") forces
     * rangeType back to "0" and hides the time-range control, while any real store shows it.
     * Either way the list reloads from page 1.
     */
    public void submitStoreSelector() {
        Map map = (Map)getStoreSelectorView().getSelectedDataList().get(0);
        storeInfo = map;
        activity.tvStoreName.setText(ObjectUtil.getString(map, "label"));
        if (ObjectUtil.getString(map, "id").equals("0")) {
            rangeType = "0";
            activity.tvDateTimeType.setText(R.string.All);
            activity.vgTimeType.setVisibility(View.GONE);
        } else {
            activity.vgTimeType.setVisibility(View.VISIBLE);
        }
        activity.swipeRefreshLayout.setRefreshing(true);
        this.refresh();
    }

    /**
     * Formats as yyyy-MM-dd in the device's default zone; a null date becomes an empty string,
     * which is what refresh and loadMore send when no custom range has been picked.
     */
    private String getStringDate(Date date) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return dateFormat.format(date);
        }
        return "";
    }

    /**
     * The picker itself is created once, but every call resets the selectable range to end today
     * and preselects the given range, or today alone when either date is null.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener((startDate1, endDate1) -> onRangeDatePicked(startDate1, endDate1));
            calendarPicker.setColorScheme(new ColorScheme()
                    .daySelectBackgroundColor(0xff5469d4));
        }
        Calendar calendar = Calendar.getInstance();
        // Lower bound of the selectable range; the time-of-day fields keep the current time.
        calendar.set(2020, 12, 1);
        Date defaultDate = calendar.getTime();
        Date today = new Date();
        calendarPicker.setRangeDate(defaultDate, today);
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(today, today);
        }
        return calendarPicker;
    }

    /**
     * Whole days are counted by integer division. A span of 90 days and 23 hours counts as 90 and
     * is accepted. A span of 91 full days gives 91 > 90, so only the limit message is shown and
     * the current filter stays untouched.
     */
    private void onRangeDatePicked(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        if (diff / (24 * 60 * 60 * 1000) > 90) {
            String tmpStr = activity.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            activity.showMessage(tmpStr);
        } else {
            // "7" marks a picked range; the chosen dates are then sent with each request.
            this.rangeType = "7";
            this.startDate = startDate;
            this.endDate = endDate;
            activity.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            activity.swipeRefreshLayout.setRefreshing(true);
            this.refresh();
        }
    }

    /**
     * Created once and reused by every popup built in clickDateTimeSelector.
     */
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The custom entry only opens the picker; rangeType changes later in
                    // onRangeDatePicked if a valid range is picked.
                    if (item.getItemId() == R.id.customize) {
                        getCalendarPicker(startDate, endDate).show();
                        return false;
                    }
                    // Starts from the current value, so an item id not listed below keeps the
                    // current range type while still relabelling and reloading.
                    String rangeType = NotificationReviewListPresenter.this.rangeType;
                    switch(item.getItemId()) {
                        case R.id.all:
                            rangeType = "0";
                            break;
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

                    }
                    NotificationReviewListPresenter.this.rangeType = rangeType;
                    activity.tvDateTimeType.setText(item.getTitle().toString());
                    activity.swipeRefreshLayout.setRefreshing(true);
                    NotificationReviewListPresenter.this.refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    /**
     * Maps rangeType to a menu position in the same order as the switch in the click listener; "0"
     * and any unmatched value highlight position 0. The popup is rebuilt on every open, so only
     * the current item ends up bold and blue.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        int currentItemIndex = 0;
        if (rangeType.equals("1")) {
            currentItemIndex = 1;
        } else if (rangeType.equals("2")) {
            currentItemIndex = 2;
        } else if (rangeType.equals("3")) {
            currentItemIndex = 3;
        } else if (rangeType.equals("8")) {
            currentItemIndex = 4;
        } else if (rangeType.equals("4")) {
            currentItemIndex = 5;
        } else if (rangeType.equals("6")) {
            currentItemIndex = 6;
        } else if (rangeType.equals("5")) {
            currentItemIndex = 7;
        } else if (rangeType.equals("7")) {
            currentItemIndex = 8;
        }

        Menu m = popupMenu.getMenu();
        MenuItem item = m.getItem(currentItemIndex);
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.nav_blue)), 0, s.length(), 0);
        item.setTitle(s);
    }

    /**
     * Always asks for page 1; handleRetList sees loadingType 1 and replaces the list instead of
     * appending.
     */
    public void refresh() {
        loadingType = 1;
        model.doGetNotificationList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo,"id"), "1", rangeType, getStringDate(startDate), getStringDate(endDate));
    }

    /**
     * Requests the page after the last merged one: with page 3 loaded it sends "4".
     */
    public void loadMore() {
        loadingType = 2;
        model.doGetNotificationList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo,"id"), String.valueOf(page + 1), rangeType, getStringDate(startDate), getStringDate(endDate));
    }

    // set bottom prompt mode
    public void onFooter() {
        // An empty list and a non-empty one use different footer styles for the same state.
        if (dataList.size() == 0) {
            if (isNetError) {
                // empty list after a network error
                activity.setFooterStyle(5);
            } else if (isEnd) {
                // load all data for no data
                activity.setFooterStyle(4);
            } else {
                activity.setFooterStyle(2);
                // With no error and more data expected, style 2 is shown and the next page is
                // fetched, so reaching the footer keeps paging.
                loadMore();
            }
        } else {
            if (isNetError) {
                // if already exist list data
                activity.setFooterStyle(3);
            } else if (isEnd) {
                // load all data
                activity.setFooterStyle(1);
            } else {
                activity.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private NotificationReviewItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Built once. A row tap puts the row map under the store, product and review keys, adds the
     * user's timezone info, and serializes it with dates as yyyy-MM-dd into the jsonInitInfo extra
     * before opening ReviewDetailActivity.
     */
    public NotificationReviewItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationReviewItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> data) {
                    Map tmp = new HashMap();
                    tmp.put("storeInfo", data);
                    tmp.put("productInfo", data);
                    tmp.put("reviewInfo", data);
                    tmp.put("timezoneInfo", UserInfo.getTimezoneInfo());
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

                    Intent intent = new Intent(NotificationReviewListPresenter.this.activity, ReviewDetailActivity.class);
                    intent.putExtra("jsonInitInfo", gson.toJson(tmp));
                    activity.startActivity(intent);
                }
            };
        }
        return itemViewEventListener;
    }

    public void clickStoresSelector() {
        // Anchored under the store name label with no offset.
        this.getStoreSelectorView().showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        // A fresh popup each time, so the highlight from setupPopupMenuSelected starts from the
        // plain menu titles.
        PopupMenu popupMenu = new PopupMenu(activity, activity.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this.getMenuItemClickListener());
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    /**
     * Runs on the UI thread. A short page ends paging: 10 rows leave isEnd false, while 7 rows set
     * it true. loadingType 1 replaces the list and sets page to 1; otherwise rows are appended and
     * page advances by one.
     */
    private void handleRetList(List retList) {
        isNetError = false;
        isEnd = retList.size() < 10 ? true : false;
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(retList);
        // Back to idle, so the next response is read as an append unless refresh runs first.
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    /**
     * Called by the model when a request succeeds; the view work is posted with runOnUiThread
     * because it touches views.
     */
    public void getNotificationListSuccess() {
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    /**
     * Error and failure differ only in the message shown: the model's message here, a generic
     * network error below. Both set isNetError before onFooter, so it picks an error footer
     * instead of paging again.
     */
    public void getNotificationListError() {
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
