/*
 * Drives the review notification list. It keeps the filter state (selected store, range code,
 * custom dates), the paging state and the accumulated rows, and turns user actions into list
 * requests. Store picks, time-menu picks, custom range picks and pull-to-refresh all go through
 * refresh, which asks the model for page 1. Reaching the footer calls onFooter, which may call
 * loadMore for the next page. Model callbacks switch to the UI thread, stop the spinner, and then
 * either merge rows in handleRetList or show a message and update the footer.
 */
package com.taldelix.aseller.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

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

public class NotificationReviewsPresenter {
    private NotificationReviewsFragment fragment;
    private NotificationReviewsModel model;
    /**
     * Holds the rows accumulated across pages; the same list object is handed to the adapter every
     * time.
     */
    private ArrayList<Object> dataList = new ArrayList<>();

    public PopupMultipleSelectorView storeSelectorView;
    public CalendarPicker calendarPicker;
    private NotificationReviewItemTool.OnClickItemViewListener itemViewEventListener;
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private Map storeInfo;//选中的店铺信息
    private Date startDate;
    private Date endDate;

    /**
     * Set by an error or failure callback and cleared by a success; while it is set, onFooter
     * shows an error footer instead of loading more.
     */
    private boolean isNetError = false;
    /**
     * Becomes true once a response returns fewer than 10 rows.
     */
    private boolean isEnd = false;
    /**
     * 1 while a refresh is pending, 2 for a load-more, and 0 once a page has been merged;
     * handleRetList uses it to choose between replacing the rows and appending to them.
     */
    private int loadingType = 0;

    /**
     * Sent as time_type. The menu listener maps each preset menu item to one of these codes, and a
     * custom range sets it to 7.
     */
    private String rangeType = "0";//所有
    /**
     * The last page merged; it stays 0 until the first successful response.
     */
    private int page = 0;

    public NotificationReviewsPresenter(NotificationReviewsFragment fragment) {
        this.fragment = fragment;
        this.model = new NotificationReviewsModel(this);
    }

    /**
     * Built once on first use. An entry with id 0, labelled as all marketplaces, is inserted at
     * the front of the activated store list.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            ArrayList<Object> storeList = (ArrayList<Object>) UserInfo.getActivatedStoreList();
            HashMap<String, String> map = new HashMap<>();
            map.put("label", fragment.getString(R.string.AllMarketplaces));
            map.put("id", "0");
            storeList.add(0, map);
            storeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            storeSelectorView.setDataList(fragment.getString(R.string.PleaseChooseShop), storeList, "label", 0);
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    public void submitStoreSelector() {
        // Only the first selected entry is used.
        Map storeInfo = (Map) this.getStoreSelectorView().getSelectedDataList().get(0);

        this.storeInfo = storeInfo;

        this.fragment.tvStoreName.setText(ObjectUtil.getString(storeInfo, "label"));
        // Choosing the id 0 entry resets the range code to 0 and hides the time filter; any other
        // store shows the time filter again.
        if (ObjectUtil.getString(storeInfo, "id").equals("0")) {
            rangeType = "0";
            fragment.tvDateTimeType.setText(R.string.All);
            fragment.vgTimeType.setVisibility(View.GONE);
        } else {
            fragment.vgTimeType.setVisibility(View.VISIBLE);
        }
        // The spinner is shown here by hand because refresh only sends the request.
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private String getStringDate(Date date) {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } else {
            return "";
        }
    }

    /**
     * The picker is built once, but its limits and selection are reset on every call. The earliest
     * date comes from Calendar.set(2020, 12, 1); the month index is zero-based and lenient, so 12
     * rolls over to January 2021. The latest date is now. The last custom range is preselected
     * when both ends exist; otherwise today alone is selected.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            ColorScheme colorScheme = new ColorScheme().daySelectBackgroundColor(0xff5469d4);
            calendarPicker.setColorScheme(colorScheme);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();
        calendarPicker.setRangeDate(minDate, maxDate);
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);
        } else {
            calendarPicker.setSelectedDate(maxDate, maxDate);
        }
        return calendarPicker;
    }

    //选择了周期
    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Whole days come from integer division of the millisecond gap. A 90-day span passes; a
        // 91-day span is rejected with the tip and leaves the current filter unchanged.
        long diff = endDate.getTime() - startDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);

        if (diffDays > 90) {
            String tip = fragment.getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(tip);
            return;
        }
        // Only this path sets startDate and endDate. They stay set after later preset choices, so
        // later requests still carry them.
        this.rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        this.fragment.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));

        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The custom item opens the calendar and returns without refreshing; the
                    // refresh happens once a range is picked, in onRangeDatePicked.
                    if (menuItem.getItemId() == R.id.customize) {
                        NotificationReviewsPresenter.this.getCalendarPicker(startDate, endDate).show();
                        return false;
                    }
                    // An item id not listed here leaves rangeType unchanged, but the label is
                    // still updated and the list refreshed.
                    switch (menuItem.getItemId()) {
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
                        case R.id.thirty_day:
                            rangeType = "5";
                            break;
                        case R.id.wtd:
                            rangeType = "4";
                            break;
                        case R.id.mtd:
                            rangeType = "6";
                            break;
                        case R.id.all:
                            rangeType = "0";
                            break;
                    }
                    NotificationReviewsPresenter.this.fragment.tvDateTimeType.setText(menuItem.getTitle().toString());
                    NotificationReviewsPresenter.this.fragment.swipeRefreshLayout.setRefreshing(true);
                    NotificationReviewsPresenter.this.refresh();
                    return false;
                }
            };
        }
        return menuItemClickListener;
    }

    /**
     * Highlights the current range by position, so it relies on menu_time_type_all listing its
     * items in this order. Code 0, or any code not matched here, highlights the first item.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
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
        MenuItem item = popupMenu.getMenu().getItem(index);
        SpannableString spanCounts = new SpannableString(item.getTitle());
        spanCounts.setSpan(new StyleSpan(Typeface.BOLD), 0, spanCounts.length(), 0);
        spanCounts.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.nav_blue, null)), 0, spanCounts.length(), 0);
        item.setTitle(spanCounts);
    }

    //刷新
    public void refresh() {
        // Always requests page 1; the page counter is reset only when the response is merged.
        loadingType = 1;
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                "1",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate));
    }

    //加载更多
    public void loadMore() {
        loadingType = 2;
        // Requests the page after the last merged one. page rises only on success, so a later
        // loadMore after a failure asks for the same page again.
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                "" + (page + 1),
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate));
    }

    /**
     * Picks the footer style from two facts: whether any rows are loaded, and whether the last
     * request failed or reached the end. Each combination has its own style number. Only when
     * neither flag is set does it show style 2 and start loadMore.
     */
    public void onFooter() {
        if (dataList.size() == 0) {
            if (isNetError) {
                this.fragment.setFooterStyle(5);
            } else if (isEnd) {
                this.fragment.setFooterStyle(4);
            } else {
                this.fragment.setFooterStyle(2);
                loadMore();
            }
        } else {
            if (isNetError) {
                this.fragment.setFooterStyle(3);
            } else if (isEnd) {
                this.fragment.setFooterStyle(1);
            } else {
                this.fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    //产品点击事件
    public NotificationReviewItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationReviewItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> info) {
                    // The same row map is stored under all three keys, together with the user's
                    // timezone info, and serialised to JSON for ReviewDetailActivity; any Date
                    // values would be written as yyyy-MM-dd.
                    HashMap<String, Object> initInfo = new HashMap<>();
                    initInfo.put("storeInfo", info);
                    initInfo.put("productInfo", info);
                    initInfo.put("reviewInfo", info);
                    initInfo.put("timezoneInfo", UserInfo.getTimezoneInfo());
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

                    Intent intent = new Intent(fragment.getContext(), ReviewDetailActivity.class);
                    intent.putExtra("jsonInitInfo", gson.toJson(initInfo));
                    fragment.startActivity(intent);
                }
            };
        }
        return itemViewEventListener;
    }

    public void clickStoresSelector() {
        this.getStoreSelectorView().showAsDropDown(fragment.tvStoreName, 0, 0);
    }

    public void clickDateTimeSelector() {
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), fragment.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    /**
     * Runs on the UI thread after a success. For example, a refresh returning 10 rows clears the
     * list, sets page to 1 and leaves isEnd false. A following load-more returning 4 rows appends
     * them, giving 14 rows, page 2 and isEnd true.
     */
    private void handleRetList(List retList) {
        this.isNetError = false;
        this.isEnd = retList.size() < 10;
        if (loadingType == 1) {
            dataList.clear();
            page = 1;
        } else {
            page++;
        }
        dataList.addAll(retList);
        loadingType = 0;
        fragment.reloadRecyclerView(dataList);
    }

    public void completeCreate() {

    }

    public void getNotificationListSuccess() {
        this.isNetError = false;
        // View work is posted to the UI thread because this callback is reached from the model's
        // network callback.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationReviewsPresenter.this.fragment.swipeRefreshLayout.setRefreshing(false);
                NotificationReviewsPresenter.this.handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    public void getNotificationListError() {
        // The flag is set before posting, so onFooter on the UI thread sees it and shows an error
        // footer instead of loading again.
        this.isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationReviewsPresenter.this.fragment.swipeRefreshLayout.setRefreshing(false);
                NotificationReviewsPresenter.this.fragment.showMessage(model.getNotificationListResultMessage());
                NotificationReviewsPresenter.this.onFooter();
            }
        });
    }

    public void getNotificationListFailure() {
        this.isNetError = true;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationReviewsPresenter.this.fragment.swipeRefreshLayout.setRefreshing(false);
                NotificationReviewsPresenter.this.fragment.showMessage(fragment.getString(R.string.NetworkError));
                NotificationReviewsPresenter.this.onFooter();
            }
        });
    }
}
