/*
 * Drives a notification order list screen: it holds the filters (store, order status, date range
 * code and custom dates), sends them to the model as a paged request, and turns the model's
 * callbacks into row, footer and count updates on the activity. Every filter change ends in
 * refresh(), which asks for page 1 and, on success, replaces the rows. Reaching the list footer
 * calls onFooter(), which may call loadMore() to fetch the next page and append it. The callbacks
 * and handleRetList set isNetError, isEnd and page, and onFooter reads the first two to choose a
 * footer style. The popups, the calendar picker and the listeners are built on first use and
 * reused after that.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationOrderListPresenter {

    private NotificationOrderListModel model;
    private NotificationOrderListActivity activity;
    /**
     * Rows shown so far across all loaded pages; cleared by a successful refresh and appended to
     * by each later page.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Set by the success, error and failure callbacks and read by onFooter to pick the footer
     * style and decide whether to load more.
     */
    private boolean isNetError = false;
    /**
     * True once a page comes back with fewer than 10 rows, which stops onFooter from asking for
     * another page.
     */
    private boolean isEnd = false;
    private int loadingType = 0;    //0: nil; 1: refresh; 2: loadMore

    public NotificationOrderListPresenter(NotificationOrderListActivity activity) {
        this.activity = activity;
        // The model gets this presenter as its callback target.
        this.model = new NotificationOrderListModel(this);
    }

    public void completeCreate() {
        String timezoneName = UserInfo.getTimezoneSimpleName();
        int timezoneUtcDiff = UserInfo.getTimezoneUtcDiff();
        setupTimezoneInfo(timezoneName, timezoneUtcDiff);
        activity.tvCondition.setText(R.string.AllStatus);
    }

    private void setupTimezoneInfo(String timezoneName, int timezoneUtcDiff) {
        // With an empty zone name nothing is set, so the clock and label keep whatever the layout
        // gives them.
        if (timezoneName.length() != 0) {
            // The zone id is built from the hour offset: 8 gives "GMT+8", -5 gives "GMT-5" (the
            // minus comes from the number), and 0 gives "GMT0".
            activity.tcDateTime.setTimeZone("GMT" + (timezoneUtcDiff > 0 ? "+" : "") + timezoneUtcDiff);
            activity.tvTimezone.setText("(" + timezoneName + ")");
        }
    }

    //store selector
    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Selected store entry; while null, refresh and loadMore send an empty store id.
     */
    private Map storeInfo;
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            // An "All Stores" entry with id "0" is put first in the list; submitStoreSelector
            // treats id "0" as the all-stores case.
            ArrayList<Object> dataList = (ArrayList<Object>) UserInfo.getActivatedStoreList();
            Map allItem = new HashMap();
            allItem.put("label", activity.getResources().getString(R.string.AllStores));
            allItem.put("id", "0");
            dataList.add(0, allItem);
            storeSelectorView = new PopupMultipleSelectorView(activity);
            storeSelectorView.setDataList(activity.getResources().getString(R.string.PleaseChooseShop),
                    dataList, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    //condition selector
    public PopupMultipleSelectorView conditionSelectorView;
    /**
     * Selected status entry; while null, an empty status value is sent.
     */
    private Map condition;
    private PopupMultipleSelectorView getConditionSelectorView() {
        if (conditionSelectorView == null) {
            // List order sets the display order, but the "value" codes sent to the model do not
            // follow it: Canceled sends "5" and Payment Complete sends "3".
            ArrayList<Object> dataList = new ArrayList<>();
            Map allItem = new HashMap();
            allItem.put("key", activity.getResources().getString(R.string.AllStatus));
            allItem.put("value", "0");
            dataList.add(allItem);
            Map pendingItem = new HashMap();
            pendingItem.put("key", "Pending");
            pendingItem.put("value", "1");
            dataList.add(pendingItem);
            Map shippedItem = new HashMap();
            shippedItem.put("key", "Shipped");
            shippedItem.put("value", "2");
            dataList.add(shippedItem);
            Map canceledItem = new HashMap();
            canceledItem.put("key", "Canceled");
            canceledItem.put("value", "5");
            dataList.add(canceledItem);
            Map unshippedItem = new HashMap();
            unshippedItem.put("key", "Unshipped");
            unshippedItem.put("value", "4");
            dataList.add(unshippedItem);
            Map paymentCompleteItem = new HashMap();
            paymentCompleteItem.put("key", "Payment Complete");
            paymentCompleteItem.put("value", "3");
            dataList.add(paymentCompleteItem);
            Map refundItem = new HashMap();
            refundItem.put("key", "Refund");
            refundItem.put("value", "6");
            dataList.add(refundItem);

            conditionSelectorView = new PopupMultipleSelectorView(activity);
            conditionSelectorView.setDataList(activity.getResources().getString(R.string.ChooseOrderStatus),
                    dataList, "key", 0);
            conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return conditionSelectorView;
    }

    //date start/end
    public CalendarPicker calendarPicker;
    private Date startDate;
    private Date endDate;
    /**
     * Date range code sent with each request: "0" all, "1" today, "2" yesterday, "3" seven days,
     * "8" fourteen days, "4" week to date, "6" month to date, "5" thirty days, "7" custom range.
     */
    private String rangeType = "0";
    /**
     * Last page loaded, 0 before any success; refresh resets it to 1 and each appended page adds
     * 1.
     */
    private int page = 0;

    public void submitStoreSelector() {
        // Only the first selected entry is used.
        Map info = (Map) getStoreSelectorView().getSelectedDataList().get(0);
        storeInfo = info;
        activity.tvStoreName.setText(ObjectUtil.getString(info, "label"));
        // All stores: the date filter goes back to "All" and is hidden, the status filter is
        // cleared and hidden, and the count row is hidden.
        if (ObjectUtil.getString(info, "id").equals("0")) {
            rangeType = "0";
            activity.tvDateTimeType.setText(R.string.All);
            activity.vgTimeType.setVisibility(View.GONE);
            condition = null;
            activity.tvCondition.setText(R.string.AllStatus);
            activity.vgCondition.setVisibility(View.GONE);
            activity.vgCount.setVisibility(View.GONE);
        } else {
            // A single store starts on today's orders and shows the date, status and count
            // controls.
            rangeType = "1";
            activity.tvDateTimeType.setText(R.string.Today);
            activity.vgTimeType.setVisibility(View.VISIBLE);
            activity.vgCondition.setVisibility(View.VISIBLE);
            activity.vgCount.setVisibility(View.VISIBLE);
        }
        // The spinner is started here because refresh() itself does not show it.
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void submitConditionSelector() {
        Map info = (Map) getConditionSelectorView().getSelectedDataList().get(0);
        condition = info;
        // Spaces become line breaks, so "Payment Complete" shows on two lines.
        activity.tvCondition.setText(ObjectUtil.getString(info, "key").replace(" ", "\n"));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private String getStringDate(Date date) {
        if (date != null) {
            // Formatted as yyyy-MM-dd in the device's default zone; a null date gives "", so
            // requests carry empty dates until a custom range is picked.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = f.format(date);
            return strDate;
        }
        return "";
    }

    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        // Built once; the pick listener and selection color are set only on that first call.
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener((start, end) -> onRangeDatePicked(start, end));
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(-11245100));
        }

        //range
        Calendar c = Calendar.getInstance();
        c.set(2020, 12, 1);
        Date startR = c.getTime();
        Date endR = new Date();
        // The allowed range ends at the current time and is reset on every call.
        calendarPicker.setRangeDate(startR, endR);
        //selected
        if (startDate != null && endDate != null) {
            // Reopening the picker shows the last custom range; before one exists, today is
            // selected as both ends.
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(endR, endR);
        }
        return calendarPicker;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Whole days by integer division of the millisecond gap, so any part-day is dropped: 90
        // days and 23 hours counts as 90 and passes.
        long days = (endDate.getTime() - startDate.getTime()) / (1000*60*60*24l);
        // A range over 90 days only shows the tip, with "_" replaced by 90; the filters stay as
        // they were and nothing reloads.
        if (days > 90) {
            String tip = activity.getResources().getString(R.string.PeriodMaxTip);
            String s = tip.replace("_", "90");
            activity.showMessage(s);
            return;
        }

        // "7" marks a custom range; the two dates are kept and sent by refresh and loadMore.
        this.rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        activity.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        activity.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    //menu item click
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Customize only opens the picker; the reload happens later in
                    // onRangeDatePicked once a valid range is chosen.
                    if (item.getItemId() == R.id.customize) {
                        getCalendarPicker(startDate, endDate).show();
                        return false;
                    }

                    // An id with no case keeps the previous rangeType but still retitles the label
                    // and reloads.
                    switch (item.getItemId()) {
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
                    // startDate and endDate keep their last custom values, so they are still sent
                    // with preset codes.
                    activity.tvDateTimeType.setText(item.getTitle().toString());
                    activity.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        // Turns the current code into a menu position (code "0" and unknown codes give 0), so this
        // table must match the item order of the inflated menu.
        int index = 0;
        if (rangeType.equals("1")) {
            index = 1;
        } else if (rangeType.equals("2")) {
            index = 2;
        } else if (rangeType.equals("3")) {
            index = 3;
        } else if (rangeType.equals("8")) {
            index = 4;
        } else if (rangeType.equals("4")) {
            index = 5;
        } else if (rangeType.equals("6")) {
            index = 6;
        } else if (rangeType.equals("5")) {
            index = 7;
        } else if (rangeType.equals("7")) {
            index = 8;
        }

        // A new menu is inflated for each click, so only the current choice is drawn bold and
        // blue.
        MenuItem menuItem = popupMenu.getMenu().getItem(index);
        SpannableString spanString = new SpannableString(menuItem.getTitle());
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0); //bold the item
        spanString.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(activity, R.color.nav_blue)), 0,
                spanString.length(), 0); //set color
        menuItem.setTitle(spanString);
    }

    //refresh
    public void refresh() {
        // Type 1 makes handleRetList replace the rows and reset page to 1 instead of appending.
        loadingType = 1;
        // Sends store id, status value, page "1", range code, start date and end date, using empty
        // strings for any unset filter.
        this.model.doGetNotificationList(
                storeInfo==null ? "" : ObjectUtil.getString(storeInfo, "id"),
                condition==null ? "" : ObjectUtil.getString(condition, "value"),
                "1",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate)
        );
    }

    //loadMore
    public void loadMore() {
        // Type 2 makes handleRetList append the rows.
        loadingType = 2;
        this.model.doGetNotificationList(
                storeInfo==null ? "" : ObjectUtil.getString(storeInfo, "id"),
                condition==null ? "" : ObjectUtil.getString(condition, "value"),
                "" + (page + 1),
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate));
    }

    /**
     * Footer styles: with no rows, error gives 5, end gives 4, otherwise 2; with rows, error gives
     * 3, end gives 1, otherwise 2. Only style 2 also starts loadMore.
     */
    public void onFooter() {
        int style;
        if (dataList.size() == 0) {
            if (isNetError) {
                style = 5;
                activity.setFooterStyle(style);
            } else if (isEnd) {
                style = 4;
                activity.setFooterStyle(style);
            } else {
                style = 2;
                activity.setFooterStyle(style);
                loadMore();
            }
        } else {
            if (isNetError) {
                style = 3;
                activity.setFooterStyle(style);
            } else if (isEnd) {
                style = 1;
                activity.setFooterStyle(style);
            } else {
                style = 2;
                activity.setFooterStyle(style);
                loadMore();
            }
        }
    }

    //recycler view adapter item view event method impl
    private NotificationOrderItemTool.OnClickItemViewListener itemViewEventListener;
    public NotificationOrderItemTool.OnClickItemViewListener getItemViewEventListener() {
        // Created once and handed to the item tool, so every row shares this listener.
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationOrderItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> data) {
                    showDetailView(data);
                }
            };
        }
        return itemViewEventListener;
    }
    private void showDetailView(Map<String, Object> data) {
        // The country code is put in front of each amount as its currency label, e.g. "US" and
        // 12.5 show as "US12.5".
        String currency = ObjectUtil.getString(data, "country_code");
        ArrayList<Object> dataSource = new ArrayList<>();
        Map item0 = new HashMap();
        item0.put("key", activity.getResources().getString(R.string.OrderIdKey));
        item0.put("value", ObjectUtil.getString(data, "AmazonOrderId"));
        dataSource.add(item0);
        Map item1 = new HashMap();
        item1.put("key", activity.getResources().getString(R.string.StoreKey));
        item1.put("value", ObjectUtil.getString(data, "label"));
        dataSource.add(item1);
        Map item2 = new HashMap();
        item2.put("key", "SKU:");
        item2.put("value", ObjectUtil.getString(data, "SellerSKU"));
        dataSource.add(item2);
        Map item3 = new HashMap();
        item3.put("key", "FBA/FBM:");
        String ff = ObjectUtil.getString(data, "fulfillment_channel");
        // "AFN" shows as FBA; any other value, an empty one included, shows as FBM.
        item3.put("value", ff.equals("AFN") ? "FBA" : "FBM");
        dataSource.add(item3);
        Map item4 = new HashMap();
        item4.put("key", activity.getResources().getString(R.string.StatusKey));
        item4.put("value", ObjectUtil.getString(data, "order_status"));
        dataSource.add(item4);
        Map item5 = new HashMap();
        item5.put("key", activity.getResources().getString(R.string.QuantityKey));
        item5.put("value", ObjectUtil.getString(data, "QuantityOrdered"));
        dataSource.add(item5);

        String status = ObjectUtil.getString(data, "order_status");
        // Subtotal, tax and discount rows appear only when the status text contains "Shipped" or
        // "Payment Complete"; shipping, total and time rows always appear.
        if (status.contains("Shipped") || status.contains("Payment Complete")) {
            Map item6 = new HashMap();
            item6.put("key", activity.getResources().getString(R.string.SubtotalKey));
            item6.put("value", currency + ObjectUtil.getString(data, "ItemPriceAmount"));
            dataSource.add(item6);
            Map item7 = new HashMap();
            item7.put("key", activity.getResources().getString(R.string.TaxKey));
            item7.put("value", currency + ObjectUtil.getString(data, "ItemTaxAmount"));
            dataSource.add(item7);
            Map item8 = new HashMap();
            item8.put("key", activity.getResources().getString(R.string.PromotionDiscountKey));
            item8.put("value", "-" + currency + ObjectUtil.getString(data, "PromotionDiscountAmount"));
            dataSource.add(item8);
        }

        float subtotal = ObjectUtil.getFloat(data, "ItemPriceAmount");
        float tax = ObjectUtil.getFloat(data, "ItemTaxAmount");
        float promotionDiscount = ObjectUtil.getFloat(data, "PromotionDiscountAmount");
        float shippingPrice = ObjectUtil.getFloat(data, "ShippingPrice");
        // Keeps at most two decimals and drops trailing zeros: 3.0 shows as "3" and 2.345 as
        // "2.35".
        DecimalFormat df = new DecimalFormat("##.##");
        Map item9 = new HashMap();
        item9.put("key", activity.getResources().getString(R.string.Shipping));
        item9.put("value", currency + df.format(shippingPrice));
        dataSource.add(item9);

        // Subtotal 20, tax 1.5, shipping 3 and discount 2 give 22.5, shown as currency + "22.5".
        float total = subtotal + tax + shippingPrice - promotionDiscount;
        String strTotal = currency + df.format(total);
        Map item10 = new HashMap();
        item10.put("key", activity.getResources().getString(R.string.TotalKey));
        item10.put("value", strTotal);
        dataSource.add(item10);
        String strDate = ObjectUtil.getString(data, "format_PurchaseDate");
        Map item11 = new HashMap();
        item11.put("key", activity.getResources().getString(R.string.TimeKey));
        item11.put("value", strDate);
        dataSource.add(item11);

        DetailView detailView = new DetailView(activity);
        detailView.setupInfo(
                ObjectUtil.getString(data, "ASIN"),
                ObjectUtil.getString(data, "url"),
                ObjectUtil.getString(data, "img"),
                dataSource,
                activity.getResources().getString(R.string.OrderDetail)
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(detailView);
        // A null listener means OK only closes the dialog.
        builder.setPositiveButton(R.string.OK, null);
        builder.show();
    }

    //action
    public void clickStoresSelector() {
        getStoreSelectorView().showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickConditionSelector() {
        getConditionSelectorView().showAsDropDown(activity.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        // Anchored to the date label, so the menu opens below it.
        PopupMenu popupMenu = new PopupMenu(activity, activity.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        // The current choice is highlighted before the menu is shown.
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    //callback method
    private void handleRetList(List retList) {
        isNetError = false;
        // A short page marks the end: 7 rows gives isEnd true, 10 rows gives false and allows
        // another load.
        isEnd = retList.size() < 10;

        // Refresh replaces the rows and restarts at page 1; anything else appends and moves to the
        // next page.
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }

        dataList.addAll(retList);

        // Back to idle, so a later call without refresh or loadMore would be treated as an append.
        loadingType = 0;
        activity.reloadRecyclerView(dataList);
    }

    public void getNotificationListSuccess() {
        isNetError = false;
        // runOnUiThread runs the view updates on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                List list = model.getNotificationListResultData_list();
                handleRetList(list);
                //count
                Map retData = model.getNotificationListResultData();
                String count = ObjectUtil.getString(retData, "count");
                // A missing or empty count is shown as 0.
                if (count.length() == 0) {
                    count = "0";
                }
                activity.tvCount.setText(activity.getResources().getString(R.string.CountKey)
                        + count);
            }
        });
    }

    public void getNotificationListError() {
        // Set before posting, so the onFooter call inside sees the error, shows style 5 or 3, and
        // does not load more.
        isNetError = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);

                // On an error reply, the message shown is the server's "msg" text.
                String errMsg = model.getNotificationListResultMessage();

                activity.showMessage(errMsg);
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
                // A failed request has no server message, so a generic network error string is
                // shown.
                String errMsg = activity.getResources().getString(R.string.NetworkError);
                activity.showMessage(errMsg);
                onFooter();
            }
        });
    }
}
