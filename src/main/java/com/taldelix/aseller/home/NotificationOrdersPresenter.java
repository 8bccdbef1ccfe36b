/*
 * Drives the filtered, paged order-notification list shown by its fragment. The store,
 * order-status and date-range selectors each set filter state on the presenter, turn on the
 * swipe-refresh spinner and call refresh. refresh and loadMore pass the current store id, status
 * value, page and range code to the model. The model answers through the three getNotificationList
 * callbacks, which switch to the UI thread, merge rows into dataList and set the footer style.
 * loadingType records which kind of request is in flight, so handleRetList knows whether to
 * replace the rows or append to them. Tapping a row opens a dialog of order details, including a
 * computed total.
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

public class NotificationOrdersPresenter {
    private NotificationOrdersModel model;
    private NotificationOrdersFragment fragment;
    /**
     * Store map picked in the store selector. It is null until a store is chosen, and then an
     * empty store id is sent with requests.
     */
    private Map storeInfo;
    /**
     * Status entry picked in the status selector. Null sends an empty status value, and picking
     * the all-marketplaces store resets it to null.
     */
    private Map condition;
    /**
     * startDate and endDate are set only by a custom calendar range. They stay set after a preset
     * range is chosen and are still sent with every request.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Rows gathered across all loaded pages; the whole list is handed to the fragment after each
     * successful load.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Set by the error and failure callbacks and cleared on success, so onFooter shows a retry
     * style instead of loading again.
     */
    private boolean isNetError = false;
    /**
     * True when the last response held fewer than 10 rows, meaning no further page is requested.
     */
    private boolean isEnd = false;
    //refresh  loadMore
    private int loadingType = 0;
    /**
     * Range code sent to the model, taken from the menu: "0" all, "1" today, "2" yesterday, "3"
     * seven days, "8" fourteen days, "4" week to date, "6" month to date, "5" thirty days, "7"
     * custom calendar range.
     */
    private String rangeType = "0";
    /**
     * Last page loaded successfully. It is 0 before any load and 1 after a refresh result, and
     * loadMore asks for page + 1.
     */
    private int page = 0;
    public NotificationOrdersPresenter(NotificationOrdersFragment fragment){
        this.fragment = fragment;
        model = new NotificationOrdersModel(this);
    }

    /**
     * Only sets the initial status label; it does not start a load.
     */
    public void completeCreate(){
        fragment.tvCondition.setText(R.string.AllStatus);
    }

    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Built on first use and cached in the field. An all-marketplaces entry with id "0" is
     * inserted at the front of the store list from UserInfo, so picking it takes the reset branch
     * in submitStoreSelector.
     */
    private PopupMultipleSelectorView getStoreSelectorView(){
        if(storeSelectorView == null){
            ArrayList<Object> marketArray = (ArrayList<Object>) UserInfo.getActivatedStoreList();
            //all
            HashMap all = new HashMap();
            all.put("label", fragment.getString(R.string.AllMarketplaces));
            all.put("id", "0");
            marketArray.add(0, all);
            storeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            storeSelectorView.setDataList(fragment.getString(R.string.PleaseChooseShop), marketArray, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    public PopupMultipleSelectorView conditionSelectorView;
    /**
     * Built on first use. Each entry's "value" is the status code sent as the filter. The list
     * order does not follow the codes (Canceled "5" comes before Unshipped "4"), and only the all
     * entry uses a string resource.
     */
    private PopupMultipleSelectorView getConditionSelectorView(){
        if(conditionSelectorView == null){
            ArrayList<Object> marketArray = new ArrayList<>();
            //all
            HashMap item0 = new HashMap();
            item0.put("key", fragment.getString(R.string.AllStatus));
            item0.put("value", "0");
            marketArray.add(item0);
            //Pending
            HashMap item1 = new HashMap();
            item1.put("key", "Pending");
            item1.put("value", "1");
            marketArray.add(item1);
            //Shipped
            HashMap item2 = new HashMap();
            item2.put("key", "Shipped");
            item2.put("value", "2");
            marketArray.add(item2);
            //"Canceled"
            HashMap item3 = new HashMap();
            item3.put("key", "Canceled");
            item3.put("value", "5");
            marketArray.add(item3);
            //"Unshipped"
            HashMap item4 = new HashMap();
            item4.put("key", "Unshipped");
            item4.put("value", "4");
            marketArray.add(item4);
            //"Payment Complete"
            HashMap item5 = new HashMap();
            item5.put("key", "Payment Complete");
            item5.put("value", "3");
            marketArray.add(item5);
            // "Refund"
            HashMap item6 = new HashMap();
            item6.put("key", "Refund");
            item6.put("value", "6");
            marketArray.add(item6);
            conditionSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            conditionSelectorView.setDataList(fragment.getString(R.string.ChooseOrderStatus), marketArray, "key", 0);
            conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return conditionSelectorView;
    }

    /**
     * An id of "0" (all marketplaces) resets the range to all, clears the status filter and hides
     * the time, status and count rows. Any other store switches the range to today ("1") and shows
     * those rows. Both paths then reload from page 1.
     */
    public void submitStoreSelector(){
        // Uses the first selected entry, so the selector must report at least one selection.
        Map selectedStore = (Map)getStoreSelectorView().getSelectedDataList().get(0);
        this.storeInfo = selectedStore;
        fragment.tvStoreName.setText(ObjectUtil.getString(selectedStore, "label"));
        if(ObjectUtil.getString(selectedStore, "id").equals("0")){
            rangeType = "0";
            fragment.tvDateTimeType.setText(R.string.All);
            fragment.vgTimeType.setVisibility(View.GONE);
            condition = null;
            fragment.tvCondition.setText(R.string.AllStatus);
            fragment.vgCondition.setVisibility(View.GONE);
            fragment.vgCount.setVisibility(View.GONE);
        } else {
            rangeType = "1";
            fragment.tvDateTimeType.setText(R.string.Today);
            fragment.vgTimeType.setVisibility(View.VISIBLE);
            fragment.vgCondition.setVisibility(View.VISIBLE);
            fragment.vgCount.setVisibility(View.VISIBLE);
        }
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void submitConditionSelector(){
        Map selected = (Map)getConditionSelectorView().getSelectedDataList().get(0);
        condition = selected;
        String key = ObjectUtil.getString(selected, "key");
        // Spaces become line breaks, so a two-word status such as "Payment Complete" fits the
        // label on two lines.
        key = key.replace(" ", "\n");
        fragment.tvCondition.setText(key);
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Returns an empty string for null, so requests carry empty date parameters when no custom
     * range was picked.
     */
    private String getStringDate(Date date){
        if(date != null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        }
        return "";
    }


    public CalendarPicker calendarPicker;
    /**
     * The picker, its listener and its color scheme are set up once. Every call resets the
     * selectable span to end at the current day and preselects the given range, or today when
     * either date is null.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate){
        if(calendarPicker == null){
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            ColorScheme colorScheme = new ColorScheme()
                    .daySelectBackgroundColor(0xff5469d4);
            calendarPicker.setColorScheme(colorScheme);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 12, 01);
        Date minDate = calendar.getTime();
        Date nowDate = new Date();
        calendarPicker.setRangeDate(minDate, nowDate);
        if(startDate != null && endDate != null){
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(nowDate, nowDate);
        }
        return calendarPicker;
    }

    private void onRangeDatePicked(Date start, Date end){
        // Counts whole days by integer division of the millisecond gap. For example, January 1 to
        // April 5 in a non-leap year gives 94, which is over 90, so the tip is shown and the
        // filter state stays unchanged with no reload.
        long diffDays = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);
        if(diffDays > 90){
            String tip = fragment.getString(R.string.PeriodMaxTip);
            // The resource text holds "_" as a placeholder for the day limit.
            tip = tip.replace("_", "90");
            fragment.showMessage(tip);
            return;
        }
        // "7" marks a custom range, so setupPopupMenuSelected highlights the customize entry the
        // next time the menu opens.
        rangeType = "7";
        startDate = start;
        endDate = end;
        String dateRange = CommonUtils.getPeriodText(start, end);
        fragment.tvDateTimeType.setText(dateRange);
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener(){
        if(menuItemClickListener == null){
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Customize only opens the picker; the range changes later, and only if
                    // onRangeDatePicked accepts the picked dates.
                    if(item.getItemId() == R.id.customize){
                        CalendarPicker picker = getCalendarPicker(startDate, endDate);
                        picker.show();
                        return false;
                    }
                    // An item id not listed here leaves rangeType unchanged, but the label still
                    // takes the item's title and the list still reloads.
                    switch (item.getItemId()){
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
                    String dateText = item.getTitle().toString();
                    fragment.tvDateTimeType.setText(dateText);
                    fragment.swipeRefreshLayout.setRefreshing(true);
                    refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    private void setupPopupMenuSelected(PopupMenu popupMenu){
        // Maps the range code back to a menu position, which relies on menu_time_type_all listing
        // all, today, yesterday, 7, 14, week, month, 30 days and customize at positions 0 to 8. An
        // unknown code falls back to 0.
        int menuIndex = 0;
        if(rangeType.equals("1")){
            menuIndex = 1;
        } else if (rangeType.equals("2")){
            menuIndex = 2;
        } else if (rangeType.equals("3")){
            menuIndex = 3;
        } else if (rangeType.equals("8")){
            menuIndex = 4;
        } else if (rangeType.equals("4")){
            menuIndex = 5;
        } else if (rangeType.equals("6")){
            menuIndex = 6;
        } else if (rangeType.equals("5")){
            menuIndex = 7;
        } else if (rangeType.equals("7")){
            menuIndex = 8;
        }
        MenuItem item = popupMenu.getMenu().getItem(menuIndex);
        SpannableString spannableString = new SpannableString(item.getTitle());
        // Styles the current choice bold and colored with spans on a new title. The menu is
        // inflated again on each open, so earlier highlights do not carry over.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.nav_blue, null)), 0, spannableString.length(), 0);
        item.setTitle(spannableString);
    }

    //************* load order  *************
    public void refresh(){
        // A loadingType of 1 makes handleRetList clear the rows and reset page; a refresh always
        // asks for page "1".
        loadingType = 1;
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                condition == null ? "" : ObjectUtil.getString(condition, "value"),
                "1",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate));
    }
    public void loadMore(){
        loadingType = 2;
        // page is not advanced here but only when a result arrives, so a failed loadMore retries
        // the same page.
        int _page = page + 1;
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                condition == null ? "" : ObjectUtil.getString(condition, "value"),
                _page + "",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate));
    }

    // ********* load manage *********
    public void onFooter(){
        if(dataList.size() == 0){
            if(isNetError == true){
                fragment.setFooterStyle(5);
            } else if (isEnd == true) {
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        } else {
            if(isNetError == true){
                fragment.setFooterStyle(3);
            } else if (isEnd == true) {
                fragment.setFooterStyle(1);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    //********************* RecyclerView Item ****************************
    private NotificationOrderItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Created once and forwards row taps to showDetailView; the holder argument is not used.
     */
    public NotificationOrderItemTool.OnClickItemViewListener getItemViewEventListener(){
        if(itemViewEventListener == null){
            itemViewEventListener = new NotificationOrderItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
                    showDetailView(itemInfo);
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * Builds key/value rows for DetailView. Subtotal, tax and discount rows are added only when
     * order_status contains "Shipped" or "Payment Complete", and a status of "Unshipped" also
     * contains "Shipped".
     */
    private void showDetailView(Map<String, Object> itemInfo){
        String countryCode = ObjectUtil.getString(itemInfo, "country_code");
        ArrayList dataList = new ArrayList<>();
        Map map1 = new HashMap();
        map1.put("key", fragment.getString(R.string.OrderIdKey));
        map1.put("value", ObjectUtil.getString(itemInfo, "AmazonOrderId"));
        dataList.add(map1);
        Map map2 = new HashMap();
        map2.put("key", fragment.getString(R.string.StoreKey));
        map2.put("value", ObjectUtil.getString(itemInfo, "label"));
        dataList.add(map2);
        Map map3 = new HashMap();
        map3.put("key", "SKU:");
        map3.put("value", ObjectUtil.getString(itemInfo, "SellerSKU"));
        dataList.add(map3);
        Map map4 = new HashMap();
        map4.put("key", "FBA/FBM:");
        // Only "AFN" shows as FBA; any other value, including an empty one, shows as FBM.
        map4.put("value", ObjectUtil.getString(itemInfo, "fulfillment_channel").equals("AFN") ? "FBA" : "FBM");
        dataList.add(map4);
        Map map5 = new HashMap();
        map5.put("key", fragment.getString(R.string.StatusKey));
        map5.put("value", ObjectUtil.getString(itemInfo, "order_status"));
        dataList.add(map5);

        Map map6 = new HashMap();
        map6.put("key", fragment.getString(R.string.QuantityKey));
        map6.put("value", ObjectUtil.getString(itemInfo, "QuantityOrdered"));
        dataList.add(map6);
        String orderStatus = ObjectUtil.getString(itemInfo, "order_status");
        if(orderStatus.contains("Shipped") || orderStatus.contains("Payment Complete")) {
            Map map7 = new HashMap();
            map7.put("key", fragment.getString(R.string.SubtotalKey));
            // The country code is put straight in front of the raw amount strings. These rows are
            // not passed through DecimalFormat, but the shipping and total rows are.
            map7.put("value", countryCode + ObjectUtil.getString(itemInfo, "ItemPriceAmount"));
            dataList.add(map7);
            Map map8 = new HashMap();
            map8.put("key", fragment.getString(R.string.TaxKey));
            map8.put("value", countryCode + ObjectUtil.getString(itemInfo, "ItemTaxAmount"));
            dataList.add(map8);
            Map map9 = new HashMap();
            map9.put("key", fragment.getString(R.string.PromotionDiscountKey));
            map9.put("value", "-" + countryCode + ObjectUtil.getString(itemInfo, "PromotionDiscountAmount"));
            dataList.add(map9);
        }
        float itemPrice = ObjectUtil.getFloat(itemInfo, "ItemPriceAmount");
        float itemTax = ObjectUtil.getFloat(itemInfo, "ItemTaxAmount");
        float itemDiscount = ObjectUtil.getFloat(itemInfo, "PromotionDiscountAmount");
        float shipping = ObjectUtil.getFloat(itemInfo, "ShippingPrice");
        DecimalFormat df = new DecimalFormat("##.##");
        //format number
        Map map10 = new HashMap();
        map10.put("key", fragment.getString(R.string.Shipping));
        map10.put("value", countryCode + df.format(shipping));
        dataList.add(map10);
        // Total = price + tax + shipping - discount, formatted with at most two decimals and no
        // trailing zeros. For example, 19.99 + 1.6 + 0 - 2 shows as 19.59, and 10 + 0 + 0 - 0
        // shows as 10.
        String totalStr = countryCode + df.format(itemPrice + itemTax + shipping - itemDiscount);
        Map map11 = new HashMap();
        map11.put("key", fragment.getString(R.string.TotalKey));
        map11.put("value", totalStr);
        dataList.add(map11);
        String dateTimeStr = ObjectUtil.getString(itemInfo, "format_PurchaseDate");
        Map map12 = new HashMap();
        map12.put("key", fragment.getString(R.string.TimeKey));
        map12.put("value", dateTimeStr);
        dataList.add(map12);
        DetailView detailView = new DetailView(fragment.getContext());
        detailView.setupInfo(ObjectUtil.getString(itemInfo, "ASIN"),
                ObjectUtil.getString(itemInfo, "url"),
                ObjectUtil.getString(itemInfo, "img"),
                dataList,
                fragment.getString(R.string.OrderDetail));
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setView(detailView);
        // A null listener means OK only closes the dialog.
        builder.setPositiveButton(R.string.OK, null);
        builder.show();
    }

    public void clickStoresSelector(){
        PopupMultipleSelectorView storeSelectorView = getStoreSelectorView();
        storeSelectorView.showAsDropDown(fragment.tvStoreName, 0,0);
    }

    public void clickConditionSelector(){
        PopupMultipleSelectorView selectorView = getConditionSelectorView();
        selectorView.showAsDropDown(fragment.tvStoreName, 0,0);
    }

    public void clickDateTimeSelector(){
        // A new PopupMenu is made on every tap, so the highlight from setupPopupMenuSelected
        // reflects only the current range.
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), fragment.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    //*************** for Order Item *******************
    private void handleRetList(List retList){
        // Fewer than 10 rows ends paging. A last page of exactly 10 rows leads to one more request
        // that returns nothing.
        isNetError = false;
        isEnd = retList.size() < 10;
        // Refresh results replace the list and set page to 1; loadMore results are appended and
        // advance page by one.
        if(loadingType == 1){
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }
        dataList.addAll(retList);
        // Back to 0, so the next request sets its own loading type.
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    public void getNotificationListSuccess(){
        isNetError = false;
        // The callback is wrapped in runOnUiThread, so views and dataList are updated only inside
        // the posted runnable.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                List listData = model.getNotificationListResultData_list();
                handleRetList(listData);
                String count = ObjectUtil.getString(model.getNotificationListResultData(), "count");
                // A missing or empty count is shown as 0.
                if(count.length() == 0) count = "0";
                String text = fragment.getString(R.string.CountKey) + count;
                fragment.tvCount.setText(text);
            }
        });
    }
    /**
     * Error the model reports with a message; that message is shown, and onFooter then picks a
     * retry style.
     */
    public void getNotificationListError(){
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getNotificationListResultMessage());
                onFooter();
            }
        });
    }
    /**
     * Request that did not complete; a generic network message is shown and onFooter picks a retry
     * style.
     */
    public void getNotificationListFailure(){
        isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getString(R.string.NetworkError));
                onFooter();
            }
        });
    }
}
