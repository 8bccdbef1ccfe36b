/*
 * Drives the buy box notification list screen: the activity forwards clicks and list events here,
 * and this presenter turns the chosen store, buy box status and time range into paged list
 * requests on NotificationBuyBoxListModel. The model reports back through the three
 * getNotificationList callbacks, which hop to the UI thread to merge rows and update the footer.
 * Filter state (storeInfo, condition, rangeType, startDate/endDate) and paging state (page,
 * loadingType, isEnd, isNetError) are shared by these paths. Every filter change goes through
 * refresh(), which restarts at page 1. The footer callback pulls later pages through loadMore().
 */
package com.taldelix.aseller.home;

import android.graphics.Typeface;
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

public class NotificationBuyBoxListPresenter {

    /**
     * Created in the constructor with this presenter, so model callbacks land on the
     * getNotificationList methods below.
     */
    private NotificationBuyBoxListModel model;

    private NotificationBuyBoxListActivity activity;
    public CalendarPicker calendarPicker;
    public PopupMultipleSelectorView storeSelectorView;
    public PopupMultipleSelectorView conditionSelectorView;
    /**
     * Every row loaded so far, in request order; handleRetList clears it on a refresh and appends
     * on a load-more, then hands the whole list to the activity.
     */
    private ArrayList dataList = new ArrayList();
    private boolean isNetError = false;
    /**
     * Set when the last response returned fewer than 10 rows, which stops onFooter from asking for
     * another page.
     */
    private boolean isEnd = false;
    /**
     * 1 while a refresh is in flight, 2 while a load-more is in flight, 0 once a result has been
     * merged; handleRetList reads it to decide between replacing and appending.
     */
    private int loadingType = 0;

    /**
     * Time range code sent as time_type: "0" all, "1" today so far, "2" yesterday, "3" seven days,
     * "4" week to date, "5" thirty days, "6" month to date, "7" custom range, "8" fourteen days,
     * as set by the menu listener and the date picker.
     */
    private String rangeType = "0";
    private Date startDate, endDate;

    /**
     * Last page merged into dataList; loadMore asks for page + 1.
     */
    private int page = 0;

    /**
     * The first entry chosen in each selector, or null until the user picks one, in which case an
     * empty string is sent for that filter.
     */
    private Map storeInfo, condition;

    public NotificationBuyBoxListPresenter(NotificationBuyBoxListActivity activity) {
        this.activity = activity;
        model = new NotificationBuyBoxListModel(this);
    }

    public void completeCreate() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
    }

    /**
     * An empty timezone name skips setup, so the clock and label keep their defaults. A zero or
     * negative offset gets no sign added, so 8 gives "GMT+8", -5 gives "GMT-5" and 0 gives "GMT0".
     */
    private void setupTimezoneInfo(String timezoneName, int timezoneUtcDiff) {
        if (timezoneName.length() == 0) {
            return;
        }
        String tmp = (timezoneUtcDiff > 0 ? "+" : "") + timezoneUtcDiff;
        activity.tcDateTime.setTimeZone("GMT" + tmp);
        activity.tvTimezone.setText("(" + timezoneName + ")");
    }

    /**
     * Built on first use and reused afterwards, so the extra entry is inserted only once. The list
     * gets an "all stores" entry with id "0" at index 0, and that id is what submitStoreSelector
     * checks.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            ArrayList<Object> dataList = (ArrayList<Object>) UserInfo.getActivatedStoreList();
            Map map = new HashMap();
            map.put("label", activity.getResources().getString(R.string.AllStores));
            map.put("id", "0");
            dataList.add(0, map);
            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setDataList(activity.getResources().getString(R.string.PleaseChooseShop), dataList, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }


    /**
     * Built once with three status entries whose "value" ("0" all, "1" won, "2" lost) is sent as
     * the condition filter by refresh and loadMore.
     */
    private PopupMultipleSelectorView getConditionSelectorView() {
        if (conditionSelectorView == null) {
            ArrayList dataList = new ArrayList();
            Map map = new HashMap();
            map.put("key", activity.getResources().getString(R.string.AllStatus));
            map.put("value", "0");
            dataList.add(map);
            map = new HashMap();
            map.put("key", activity.getResources().getString(R.string.WON));
            map.put("value", "1");
            dataList.add(map);
            map = new HashMap();
            map.put("key", activity.getResources().getString(R.string.LOST));
            map.put("value", "2");
            dataList.add(map);
            conditionSelectorView = new PopupMultipleSelectorView(activity);
            conditionSelectorView.setDataList(activity.getResources().getString(R.string.ChooseBuyBoxStatus), dataList, "key", 0);
            conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return conditionSelectorView;
    }

    /**
     * Only the first selected entry is used. Choosing the "all stores" entry (id "0") also resets
     * the time range to "0" and hides the time range control, so that filter cannot apply while
     * all stores are shown. Any other store shows the control again, keeping the range already
     * chosen.
     */
    public void submitStoreSelector() {
        PopupMultipleSelectorView storeSelectorView = getStoreSelectorView();
        storeInfo = (Map) storeSelectorView.getSelectedDataList().get(0);
        activity.tvStoreName.setText(ObjectUtil.getString(storeInfo, "label"));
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

    public void submitConditionSelector() {
        PopupMultipleSelectorView conditionSelectorView = getConditionSelectorView();
        condition = (Map) conditionSelectorView.getSelectedDataList().get(0);
        activity.tvCondition.setText(ObjectUtil.getString(condition, "key"));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Formats as yyyy-MM-dd for the request; a null date (no custom range picked yet) becomes an
     * empty string.
     */
    private String getStringDate(Date dateObj) {
        if (dateObj != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(dateObj);
        }
        return "";
    }

    /**
     * The picker is created once, but its selectable range is reset on each call, from a fixed
     * lower bound up to the current day. When either date is null, both ends of the preselection
     * are set to today; that only changes the local parameters, so the startDate/endDate fields
     * stay untouched until a range is actually picked.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }
        Calendar amazonAPIDateCalendar = Calendar.getInstance();
        amazonAPIDateCalendar.set(2020, 12, 1);
        Date amazonAPIData = amazonAPIDateCalendar.getTime();
        Date today = new Date();
        calendarPicker.setRangeDate(amazonAPIData, today);
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            startDate = today;
            endDate = today;
            calendarPicker.setSelectedDate(startDate, endDate);
        }
        return calendarPicker;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Whole days between the two picks, truncated by integer division. For example, 91 full
        // days apart gives 91 and is rejected with the tip, while 90 is accepted. On rejection the
        // filter state is left unchanged and no request is sent.
        long diff = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);
        if (diff > 90) {
            String tip = activity.getResources().getString(R.string.PeriodMaxTip);
            tip = tip.replace("_", "90");
            activity.showMessage(tip);
            return;
        }
        // "7" marks a custom range, the only code for which the stored start and end dates matter
        // to the selection.
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        activity.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener;

    /**
     * Created once and shared by every popup menu built in clickDateTimeSelector.
     */
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // "Customize" only opens the date picker. The range code and label change
                    // later, in onRangeDatePicked, and only if the user confirms a valid range.
                    if (item.getItemId() == R.id.customize) {
                        getCalendarPicker(startDate, endDate).show();
                        return false;
                    }
                    switch (item.getItemId()) {
                        case R.id.today_so_far:
                            rangeType = "1";
                            break;
                        case R.id.mtd:
                            rangeType = "6";
                            break;
                        case R.id.wtd:
                            rangeType = "4";
                            break;
                        case R.id.fourteen_day:
                            rangeType = "8";
                            break;
                        case R.id.seven_day:
                            rangeType = "3";
                            break;
                        case R.id.yesterday:
                            rangeType = "2";
                            break;
                        case R.id.thirty_day:
                            rangeType = "5";
                            break;
                        case R.id.all:
                            rangeType = "0";
                            break;
                    }
                    // The menu item's own title becomes the label, and a refresh starts at page 1.
                    // An item id with no case keeps the previous rangeType but still relabels and
                    // refreshes.
                    activity.tvDateTimeType.setText(item.getTitle().toString());
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    /**
     * Converts the current range code to a menu position and draws that item bold and blue. The
     * mapping assumes the inflated menu lists its items in the order all, today, yesterday, 7
     * days, 14 days, week to date, month to date, 30 days, customize. For example, rangeType "8"
     * maps to index 4, and any unknown code falls back to index 0.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        int index = rangeType.equals("0") ?
                0 : rangeType.equals("1") ?
                1 : rangeType.equals("2") ?
                2 : rangeType.equals("3") ?
                3 : rangeType.equals("8") ?
                4 : rangeType.equals("4") ?
                5 : rangeType.equals("6") ?
                6 : rangeType.equals("5") ?
                7 : rangeType.equals("7") ?
                8 : 0;
        MenuItem lastItem = popupMenu.getMenu().getItem(index);
        SpannableString redSpanTitle = new SpannableString(lastItem.getTitle());
        redSpanTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, redSpanTitle.length(), 0);
        redSpanTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.nav_blue)), 0, redSpanTitle.length(), 0);
        lastItem.setTitle(redSpanTitle);
    }

    /**
     * Always requests page "1" with the current filters. Marking loadingType 1 makes handleRetList
     * replace the list and reset page to 1 when the result arrives.
     */
    public void refresh() {
        loadingType = 1;
        model.doGetNotificationList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"), "1", rangeType, getStringDate(startDate), getStringDate(endDate), condition == null ? "" : ObjectUtil.getString(condition, "value"));
    }

    /**
     * Requests the page after the last merged one. For example, after a refresh page is 1, so this
     * asks for "2", and a successful response then bumps page to 2.
     */
    public void loadMore() {
        loadingType = 2;
        model.doGetNotificationList(storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"), (page + 1) + "", rangeType, getStringDate(startDate), getStringDate(endDate), condition == null ? "" : ObjectUtil.getString(condition, "value"));
    }

    /**
     * Chooses a footer style code from the current state. With no rows, a network error gives 5
     * and the end gives 4. With rows, a network error gives 3 and the end gives 1. Otherwise it
     * shows style 2 and requests the next page, including when the list is empty but neither flag
     * is set. Because the error callbacks call this after setting isNetError, a failed request
     * stops at an error style instead of retrying in a loop.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            } else if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else if (isNetError) {
            activity.setFooterStyle(3);
            return;
        } else if (isEnd) {
            activity.setFooterStyle(1);
            return;
        }
        activity.setFooterStyle(2);
        loadMore();

    }

    private NotificationBuyBoxItemTool.OnClickItemViewListener itemViewEventListener;

    /**
     * Created once and passed to the item tool; a tap on any row opens its detail dialog.
     */
    public NotificationBuyBoxItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationBuyBoxItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> recordInfo) {
                    showDetailView(recordInfo);
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * Builds the key/value rows for DetailView from one record. The buy box winner row (seller id
     * plus a link) is added only when is_buybox_winner is not "1". Each price value is prefixed
     * with the record's country_code string.
     */
    private void showDetailView(Map<String, Object> recordInfo) {
        String asin = ObjectUtil.getString(recordInfo, "asin");
        String asinLink = ObjectUtil.getString(recordInfo, "url");
        String image = ObjectUtil.getString(recordInfo, "img");
        String countryCode = ObjectUtil.getString(recordInfo, "country_code");
        ArrayList dataList = new ArrayList();
        HashMap<String, Object> newParam;
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.StoreKey));
        newParam.put("value", ObjectUtil.getString(recordInfo, "label"));
        dataList.add(newParam);
        boolean isBuyBoxWinner = ObjectUtil.getString(recordInfo, "is_buybox_winner").equals("1");
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.StatusKey));
        newParam.put("value", activity.getResources().getString(isBuyBoxWinner ? R.string.WON : R.string.LOST));
        dataList.add(newParam);
        if (!ObjectUtil.getString(recordInfo, "is_buybox_winner").equals("1")) {
            newParam = new HashMap<String, Object>();
            newParam.put("key", activity.getResources().getString(R.string.BuyboxWinnerKey));
            newParam.put("value", ObjectUtil.getString(recordInfo, "buybox_seller_id"));
            newParam.put("urlLink", ObjectUtil.getString(recordInfo, "amazon_seller_url"));
            dataList.add(newParam);
        }
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.BuyboxPrice));
        newParam.put("value", countryCode + ObjectUtil.getFloatString(recordInfo, "buybox_price"));
        dataList.add(newParam);
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.MyPriceKey));
        newParam.put("value", countryCode + ObjectUtil.getFloatString(recordInfo, "list_prices"));
        dataList.add(newParam);
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.LowestPriceKey));
        newParam.put("value", countryCode + ObjectUtil.getFloatString(recordInfo, "lowest_price"));
        dataList.add(newParam);
        newParam = new HashMap<String, Object>();
        newParam.put("key", activity.getResources().getString(R.string.TimeKey));
        newParam.put("value", ObjectUtil.getString(recordInfo, "format_change_time"));
        dataList.add(newParam);
        DetailView detailView = new DetailView(activity);
        detailView.setupInfo(asin, asinLink, image, dataList, activity.getResources().getString(R.string.BuyboxDetail));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(detailView);
        dialogBuilder.setPositiveButton(R.string.OK, null);
        dialogBuilder.show();
    }

    public void clickStoresSelector() {
        PopupMultipleSelectorView storeSelectorView = getStoreSelectorView();
        storeSelectorView.showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        // A new PopupMenu is inflated on every click, so the highlight applied by
        // setupPopupMenuSelected never carries over to a later menu.
        PopupMenu popupMenu = new PopupMenu(activity, activity.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    public void clickConditionSelector() {
        PopupMultipleSelectorView conditionSelectorView = getConditionSelectorView();
        conditionSelectorView.showAsDropDown(activity.tvCondition, 0, 0);
    }

    /**
     * Fewer than 10 rows marks the end, so a page of exactly 10 still lets onFooter ask for
     * another one. A refresh result replaces dataList and sets page to 1, while a load-more result
     * is appended and increments page.
     */
    private void handleRetList(List list) {
        isNetError = false;
        isEnd = list.size() < 10;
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

    /**
     * The merge runs through runOnUiThread because it changes views and the adapter's data.
     * isNetError is cleared right away, before the posted work runs.
     */
    public void getNotificationListSuccess() {
        isNetError = false;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    /**
     * The server's message ("msg" of the returned map) is shown, and onFooter then sees isNetError
     * set and shows an error footer instead of loading more.
     */
    public void getNotificationListError() {
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getNotificationListResultMessage());
                onFooter();
            }
        });
    }

    /**
     * Unlike an error response, a failed request shows the generic network error string, because
     * the model stores no response for this case.
     */
    public void getNotificationListFailure() {
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                onFooter();
            }
        });
    }
}
