/*
 * Drives a screen that lists notification alerts and lets the user filter them by store, date
 * range and alert type. Each filter change updates a label on the fragment, turns on the
 * swipe-refresh spinner and calls refresh(), which asks the model for page 1 using the current
 * storeInfo, rangeType, startDate/endDate and condition. The model reports back through the
 * getNotificationList* callbacks, which hop to the UI thread and either merge the returned page
 * into dataList or flag a network error. The fragment's footer then calls onFooter() to show a
 * footer state or page on through loadMore(), which depends on page and loadingType being set by
 * earlier calls.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuInflater;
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
import com.taldelix.aseller.common.TempInfo;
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

public class NotificationAlertsPresenter {

    private NotificationAlertsFragment fragment;

    public NotificationAlertsPresenter(NotificationAlertsFragment fragment) {
        this.fragment = fragment;
        this.model = new NotificationAlertsModel(this);
    }

    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Builds the store popup only on first use; later calls return the same view, so the list and
     * its listener are set once.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        boolean isInit = false;
        if(storeSelectorView == null) {
            storeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            isInit = true;
        }

        if(isInit) {
            ArrayList<Object> resultList = (ArrayList<Object>) UserInfo.getActivatedStoreList();

            // A synthetic "all marketplaces" entry with id "0" is put first; submitStoreSelector
            // treats id "0" as meaning no single store.
            Map allItem = new HashMap();
            allItem.put("label", fragment.getString(R.string.AllMarketplaces));
            allItem.put("id", "0");
            resultList.add(0, allItem);

            // Position 0, the synthetic entry, is passed as the starting selection, and choosing
            // an item routes through submitStoreSelector.
            storeSelectorView.setDataList(fragment.getString(R.string.PleaseChooseShop), resultList, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }

        return storeSelectorView;
    }

    public PopupMultipleSelectorView conditionSelectorView;
    /**
     * Built once, so the alert types shown are whatever TempInfo had cached at first open; types
     * cached by later responses are not added.
     */
    private PopupMultipleSelectorView getConditionSelectorView() {
        boolean isInit = false;
        if(conditionSelectorView == null) {
            conditionSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            isInit = true;
        }

        if(isInit) {
            // Labels are read from "event_type_cn" in Chinese locales and from "event_type"
            // otherwise; the synthetic entry is stored under the same key so every row has a
            // label.
            String key = "event_type";
            if(CommonUtils.isChinese()) {
                key = "event_type_cn";
            }

            final String finalKey = key;

            ArrayList<Object> list = new ArrayList<>();
            Map map = new HashMap();
            map.put(key, fragment.getString(R.string.AllAlertEvent));
            // Key "0" marks "all alert events"; refresh() sends this key as the event filter.
            map.put("key", "0");
            list.add(map);
            // These entries are cached by getNotificationListSuccess, so the list is empty until
            // one request has succeeded.
            List<Object> alertTypes = TempInfo.getInstance().getAlertTypes();
            if(alertTypes.size() != 0) {
                list.addAll(alertTypes);
            }

            conditionSelectorView.setDataList(fragment.getString(R.string.ChooseAlertType), list, key, 0);

            conditionSelectorView.setCompileListener(() -> {
                // Only the first selected entry is used as the filter, even though the view
                // supports multiple selection.
                Map map1 = (Map) conditionSelectorView.getSelectedDataList().get(0);
                condition = map1;
                fragment.tvCondition.setText(ObjectUtil.getString(condition, finalKey));
                fragment.swipeRefreshLayout.setRefreshing(true);
                refresh();
            });
        }

        return conditionSelectorView;
    }

    /**
     * Stores the picked entry in storeInfo, whose "id" becomes the store parameter of every
     * request from then on.
     */
    public void submitStoreSelector() {
        Map newInfo = (Map) getStoreSelectorView().getSelectedDataList().get(0);

        storeInfo = newInfo;
        fragment.tvStoreName.setText(ObjectUtil.getString(storeInfo, "label"));

        // Choosing all stores forces rangeType back to "0" and hides the time selector; startDate
        // and endDate are left as they were.
        if(ObjectUtil.getString(storeInfo, "id").equals("0")) {
            rangeType = "0";
            fragment.tvDateTimeType.setText(R.string.All);

            fragment.vgTimeType.setVisibility(View.GONE);
        } else {
            fragment.vgTimeType.setVisibility(View.VISIBLE);
        }
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private Map storeInfo;

    /**
     * Date-range code sent to the server: "0" for all, "7" for a custom range from the calendar,
     * and other values for the menu presets mapped in getMenuItemClickListener.
     */
    private String rangeType = "0";

    /**
     * Set only by a custom range pick and never cleared, so they are sent with every later request
     * even when rangeType is a preset.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Formats as yyyy-MM-dd, and returns an empty string for null so a request made before any
     * custom pick sends blank dates.
     */
    private String getStringDate(Date date) {
        String stringDate = "";
        if (date != null) {
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
            stringDate = sdfDate.format(date);
        }
        return stringDate;
    }

    public CalendarPicker calendarPicker;
    /**
     * Creates the picker and its listener once, but resets the allowed range and the current
     * selection on every call.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if(calendarPicker == null) {
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);

            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        // The lower bound is a fixed calendar date and the upper bound is the current moment, so
        // future days cannot be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();
        calendarPicker.setRangeDate(minDate, maxDate);

        // Reopens on the last custom range; with no earlier range, both ends select today.
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(maxDate, maxDate);
        }
        return calendarPicker;
    }

    /**
     * Accepts a picked range only if it spans at most 90 whole days; on rejection a tip is shown
     * and all filter state stays unchanged.
     */
    private void onRangeDatePicked(Date startDate, Date endDate) {
        long dayTime = 24 * 3600L * 1000;
        // Integer division truncates to whole days, e.g. a start and end 90 days and 23 hours
        // apart gives 90 and is accepted, while 91 days gives 91 and is rejected.
        long timeDiff = (endDate.getTime() - startDate.getTime()) / dayTime;
        if (timeDiff > 90) {
            String trans = fragment.getString(R.string.PeriodMaxTip);
            // The tip's "_" placeholder is filled with the limit of 90.
            String msg = trans.replace("_", "90");
            fragment.showMessage(msg);
            return;
        }

        // "7" is the custom-range code, which setupPopupMenuSelected maps to the ninth menu item.
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        fragment.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }


    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    /**
     * One listener instance is kept and reused by each popup menu that clickDateTimeSelector
     * creates.
     */
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if(menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // "Customize" only opens the calendar; rangeType changes later, and only if
                    // onRangeDatePicked accepts a range.
                    if(item.getItemId() == R.id.customize) {
                        CalendarPicker calendarPicker = getCalendarPicker(startDate, endDate);
                        calendarPicker.show();
                        return false;
                    }

                    // Maps each preset menu id to its range code; the codes are not in menu order,
                    // e.g. fourteen days is "8" while thirty days is "5".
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
                        // An unmatched id leaves rangeType unchanged but still relabels the
                        // selector and refreshes.
                        default:break;
                    }

                    fragment.tvDateTimeType.setText(item.getTitle().toString());

                    fragment.swipeRefreshLayout.setRefreshing(true);
                    refresh();

                    return false;
                }
            };
        }

        return menuItemClickListener;
    }

    /**
     * Bolds and colours the menu item that matches rangeType; the indexes assume the item order of
     * menu_time_type_all, with "0" or any unknown code falling back to item 0.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        int index = 0;
        if(rangeType.equals("1")) {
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

        // Example: rangeType "8" (fourteen days) gives index 4, the fifth item in the menu.
        MenuItem selectedItem = popupMenu.getMenu().getItem(index);
        SpannableString spanString = new SpannableString(selectedItem.getTitle());
        spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanString.length(), 0); // make bold
        spanString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.nav_blue, null)), 0, spanString.length(), 0); // change color to blue
        selectedItem.setTitle(spanString); // set title to menu item
    }

    /**
     * Selected alert-type entry; its "key" is the event filter, sent as "" until the user picks
     * one.
     */
    private Map condition;

    private NotificationAlertsModel model;

    /**
     * Always requests page 1; loadingType 1 tells handleRetList to replace dataList instead of
     * appending.
     */
    public void refresh() {
        loadingType = 1;
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                "1",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                condition == null ? "" : ObjectUtil.getString(condition, "key")
        );
    }

    /**
     * Requests the page after the last one loaded; with page 0 before any success the first call
     * asks for page 1.
     */
    public void loadMore() {
        loadingType = 2;
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                (page + 1) + "",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                condition == null ? "" : ObjectUtil.getString(condition, "key")
        );
    }

    /**
     * Accumulated rows across pages, handed to the fragment on each successful load.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private boolean isNetError = false;
    private boolean isEnd = false;
    /**
     * 0 when idle, 1 for a pending refresh, 2 for a pending loadMore; handleRetList reads it to
     * decide between replace and append.
     */
    private int loadingType = 0;
    private int page = 0;
    /**
     * Chooses the footer style from three states checked in order: error, last page reached, or
     * more to load, which also starts loadMore. An empty list and a non-empty list use different
     * styles for the same state.
     */
    public void onFooter() {
        if(dataList.size() == 0) {
            if(isNetError) {
                fragment.setFooterStyle(5);
            } else if(isEnd) {
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
            return;
        }
        // With isNetError set by an error callback, this branch never calls loadMore, so paging
        // stops until refresh() succeeds and clears the flag.
        if(isNetError) {
            fragment.setFooterStyle(3);
        } else if(isEnd) {
            fragment.setFooterStyle(1);
        } else {
            fragment.setFooterStyle(2);
            loadMore();
        }

    }

    /**
     * Called on the UI thread once a response has been parsed.
     */
    private void handleRetList(List retList) {
        isNetError = false;
        // A page with fewer than 10 rows is taken as the last one, e.g. 7 rows sets isEnd; exactly
        // 10 rows lets the footer ask for another page.
        isEnd = retList.size() < 10;
        // A refresh resets to page 1, while a loadMore bumps the counter, e.g. after refresh page
        // 1, loadMore requests 2 and success sets page to 2.
        if(loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(retList);
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    public void getNotificationListSuccess() {
        isNetError = false;
        // Caches the alert types that come with each response, for the condition selector and for
        // showDetailView's label lookup.
        TempInfo.getInstance().setAlertTypes(ObjectUtil.getArrayList(model.getNotificationListResultData(), "event_type"));
        // The model may call back off the main thread, so UI work and list changes are posted to
        // the UI thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    /**
     * Server-reported error: the model's message is shown and onFooter, seeing isNetError, shows
     * an error footer without loading more.
     */
    public void getNotificationListError() {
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
     * Request did not complete: same path as an error, but with a generic network message.
     */
    public void getNotificationListFailure() {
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

    public void completeCreate() {
    }

    private NotificationAlertItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Lazily creates one item click listener that the list's item tool can share; every tap opens
     * showDetailView.
     */
    public NotificationAlertItemTool.OnClickItemViewListener getItemViewEventListener() {
        if(itemViewEventListener == null) {
            itemViewEventListener = new NotificationAlertItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
                    showDetailView(itemInfo);
                }
            };
        }
        return itemViewEventListener;
    }

    /**
     * Listing types "12" and "13" open the campaign screen; every other type shows an in-place
     * detail dialog.
     */
    private void showDetailView(Map<String, Object> itemInfo) {
        String event_type = ObjectUtil.getString(itemInfo, "listing_type");
        if(event_type.equals("12") || event_type.equals("13")) {
            // The campaign id is read from the row's "message" field and the store id from
            // "seller_account_id", both spliced into a JSON string passed as an extra.
            String jsonInitInfo = "{\"campaignInfo\":{\"campaign_id\":\"" + ObjectUtil.getString(itemInfo, "message") + "\"},\"storeInfo\":{\"id\":\"" + ObjectUtil.getString(itemInfo, "seller_account_id") + "\"}}";
            Intent intent = new Intent(fragment.getContext(), CampaignGroupsActivity.class);
            intent.putExtra("jsonInitInfo", jsonInitInfo);
            fragment.getActivity().startActivityIfNeeded(intent, NotificationAlertsFragment.RequestCode_AlertCampaign);
        } else {
            // Falls back to the raw listing type when no matching alert type is known
            String event = event_type;
            // Type "9" is labelled from the store's current account status, and any unknown status
            // falls back to the generic store-status text.
            if(event_type.equals("9")) {
                String status = ObjectUtil.getString(itemInfo, "current_account_status");
                if(status.equals("NORMAL")) {
                    event = fragment.getString(R.string.NORMAL);
                } else if(status.equals("WARNING")) {
                    event = fragment.getString(R.string.WARNING);
                } else if(status.equals("AT_RISK")) {
                    event = fragment.getString(R.string.AT_RISK);
                } else if(status.equals("SUSPENDED")) {
                    event = fragment.getString(R.string.SUSPENDED);
                } else {
                    event = fragment.getString(R.string.StoreStatus);
                }
            } else {
                // Matches the row's type against the cached alert types by "key" and takes the
                // locale-specific label of the first match.
                List<Object> alertTypes = TempInfo.getInstance().getAlertTypes();
                for(Object item2 : alertTypes) {
                    Map castItem = (Map) item2;
                    if(ObjectUtil.getString(castItem, "key").equals(event_type)) {
                        event = ObjectUtil.getString(castItem, "event_type");

                        if(CommonUtils.isChinese()) {
                            event = ObjectUtil.getString(castItem, "event_type_cn");
                        }
                        break;
                    }
                }
            }

            String asin = ObjectUtil.getString(itemInfo, "asin");
            String url = ObjectUtil.getString(itemInfo, "url");
            String img = ObjectUtil.getString(itemInfo, "img");
            String store = ObjectUtil.getString(itemInfo, "label");
            String sku = ObjectUtil.getString(itemInfo, "seller_sku");
            String time = ObjectUtil.getString(itemInfo, "format_created_time");

            // Rows of key/value maps, in display order event, store, SKU, time, for DetailView to
            // render.
            ArrayList<Object> list = new ArrayList<>();
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("key", fragment.getString(R.string.EventKey));
            eventMap.put("value", event);
            list.add(eventMap);

            Map<String, String> storeMap = new HashMap<>();
            storeMap.put("key", fragment.getString(R.string.StoreKey));
            storeMap.put("value", store);
            list.add(storeMap);

            Map<String, String> skuMap = new HashMap<>();
            skuMap.put("key", "SKU");
            skuMap.put("value", sku);
            list.add(skuMap);

            Map<String, String> timeMap = new HashMap<>();
            timeMap.put("key", fragment.getString(R.string.TimeKey));
            timeMap.put("value", time);
            list.add(timeMap);

            Context context = fragment.getContext();
            DetailView detailView = new DetailView(context);
            detailView.setupInfo(asin, url, img, list, fragment.getString(R.string.AlertDetail));

            // The dialog holds only the detail view and a close button with no click handler,
            // which just dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(detailView);
            builder.setPositiveButton(R.string.Close, null);

            builder.show();
        }
    }

    /**
     * Anchors the store popup under the store name label.
     */
    public void clickStoresSelector() {
        PopupMultipleSelectorView popupMultipleSelectorView = getStoreSelectorView();

        popupMultipleSelectorView.showAsDropDown(fragment.tvStoreName, 0, 0);
    }

    /**
     * Builds a fresh popup menu on each tap, so the highlight from setupPopupMenuSelected always
     * reflects the current rangeType.
     */
    public void clickDateTimeSelector() {
        PopupMenu popup = new PopupMenu(fragment.getContext(), fragment.tvDateTimeType);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_time_type_all, popup.getMenu());
        popup.setOnMenuItemClickListener(getMenuItemClickListener());
        setupPopupMenuSelected(popup);
        popup.show();
    }

    /**
     * Anchors the alert-type popup under the condition label.
     */
    public void clickConditionSelector() {
        PopupMultipleSelectorView popupMultipleSelectorView = getConditionSelectorView();

        popupMultipleSelectorView.showAsDropDown(fragment.tvCondition, 0, 0);
    }
}
