/*
 * Drives the hijack notification screen: keeps the filter state (store, hijack status, date
 * dimension, custom range), sends it through the model and merges the answers into the fragment's
 * list. Filter pickers and the date menu update their field, turn on the refresh spinner and call
 * refresh, while onFooter can start loadMore. The model calls back into the success, error or
 * failure method, which on the UI thread passes the list to handleRetList or shows a message.
 * There, loadingType and page decide whether rows are replaced or appended. Tapping a row opens a
 * detail dialog.
 */
package com.taldelix.aseller.home;

import android.content.res.Resources;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationHijacksPresenter {

    private NotificationHijacksFragment fragment;
    private NotificationHijacksModel model;

    public NotificationHijacksPresenter(NotificationHijacksFragment managerFragment) {
        this.fragment = managerFragment;
        // The model keeps this presenter and calls its success, error or failure method when a
        // list request ends.
        this.model = new NotificationHijacksModel(this);
    }

    // 数据筛选相关
    // 筛选店铺相关
    private Map storeInfo;
    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Built once on first use. An All marketplaces entry with id "0" is inserted at position 0 of
     * the activated store list, and index 0 is the initial selection, so the default is all
     * stores.
     */
    private PopupMultipleSelectorView getStoreSelectorView() {
        if (storeSelectorView == null) {
            // 加入全部店铺选项
            ArrayList<Object> activatedStoreList = (ArrayList) UserInfo.getActivatedStoreList();
            Map<String, Object> allMap = new HashMap<>();
            allMap.put("label", fragment.getString(R.string.AllMarketplaces));
            allMap.put("id", "0");
            activatedStoreList.add(0, allMap);
            // 设置数据源
            storeSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            storeSelectorView.setDataList(fragment.getString(R.string.PleaseChooseShop), activatedStoreList, "label", 0);
            // 设置完成选择的回调
            storeSelectorView.setCompileListener(this::submitStoreSelector);
        }
        return storeSelectorView;
    }

    // 筛选状态
    private Map condition;
    public PopupMultipleSelectorView conditionSelectorView;
    /**
     * Each option carries a localized label as key and the hijack_off code sent to the server as
     * value, with position 0 (all statuses) preselected.
     */
    private PopupMultipleSelectorView getConditionSelectorView() {
        if (conditionSelectorView == null) {
            ArrayList<Object> items = new ArrayList<>();
            Map<String, Object> item = new HashMap<>();
            item.put("key", fragment.getString(R.string.AllStatus)); //全部
            item.put("value", "0"); //全部
            items.add(item);

            item = new HashMap<>();
            item.put("key", fragment.getString(R.string.HijackOn));
            item.put("value", "1"); //未下架
            items.add(item);

            item = new HashMap<>();
            item.put("key", fragment.getString(R.string.HijackOff));
            item.put("value", "2"); //已下架
            items.add(item);

            // 设置数据源
            conditionSelectorView = new PopupMultipleSelectorView(fragment.getContext());
            conditionSelectorView.setDataList(fragment.getString(R.string.ChooseHijackStatus), items, "key", 0);
            // 设置完成选择的回调
            conditionSelectorView.setCompileListener(this::submitConditionSelector);
        }
        return conditionSelectorView;
    }

    // 日期维度相关
    private String rangeType = "0"; // 初始值为全部时间
    /**
     * Only set when a custom range passes the 90-day check in onRangeDatePicked; every request
     * sends them formatted, or as empty strings while still null.
     */
    private Date startDate;
    private Date endDate;

    // 数据相关
    private ArrayList<Object> dataList = new ArrayList<>();
    private boolean isNetError = false; //Boolean类型的默认值是false
    private boolean isEnd = false;
    /**
     * 0 idle, 1 refresh, 2 load more; handleRetList reads it to decide between replacing and
     * appending, then resets it to 0.
     */
    private int loadingType = 0;
    /**
     * Last page merged into dataList; it stays 0 until the first response, so a loadMore before
     * any refresh asks for page 1.
     */
    private int page = 0;

    ///////////////////////////////////////////////////////////////////////////////
    // 筛选店铺相关
    ///////////////////////////////////////////////////////////////////////////////
    // 店铺筛选完成后调用的方法
    public void submitStoreSelector() {
        // Only the first selected entry is used, and the selector must hold at least one selection
        // or get(0) throws.
        storeInfo = (Map)getStoreSelectorView().getSelectedDataList().get(0);
        fragment.tvStoreName.setText(ObjectUtil.getString(storeInfo, "label"));

        // Choosing all stores (id "0") forces the date dimension back to all and hides the date
        // filter, while a specific store shows it and keeps the current rangeType.
        if(ObjectUtil.getString(storeInfo, "id").equals("0")) {
            rangeType = "0";
            fragment.tvDateTimeType.setText(R.string.All);
            fragment.vgTimeType.setVisibility(View.GONE);

        } else {
            // 显示时间维度筛选条件块
            fragment.vgTimeType.setVisibility(View.VISIBLE);

        }

        // The spinner is switched on here and only switched off by the success, error or failure
        // handler when the request ends.
        fragment.swipeRefreshLayout.setRefreshing(true);
        this.refresh();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 筛选状态
    ///////////////////////////////////////////////////////////////////////////////
    public void submitConditionSelector() {
        condition = (Map)getConditionSelectorView().getSelectedDataList().get(0);
        fragment.tvCondition.setText(ObjectUtil.getString(condition, "key"));

        fragment.swipeRefreshLayout.setRefreshing(true);
        this.refresh();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 日期维度相关
    ///////////////////////////////////////////////////////////////////////////////
    private String getStringDate(Date date) {
        // Returns yyyy-MM-dd text for the start_time and end_time parameters, or an empty string
        // for a null date.
        String rtnDate = "";
        if (date != null) {
            rtnDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        return rtnDate;
    }

    public CalendarPicker calendarPicker;
    /**
     * The picker is created once and reused, but its range limits and preselected dates are
     * reapplied on every call.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            // 实例化日期选择器
            calendarPicker = new CalendarPicker(fragment.getActivity());
            // 设置日期选择的结果监听
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            // 设置色彩值
            ColorScheme colorScheme = new ColorScheme();
            colorScheme.daySelectBackgroundColor(0xFF5469D4);
            calendarPicker.setColorScheme(colorScheme);
        }

        // 设置日期范围限制
        Calendar mincalendar = Calendar.getInstance();
        // Calendar months are zero-based and lenient by default, so month 12 of 2020 rolls over
        // into January of the following year. The time of day stays from getInstance.
        mincalendar.set(2020, 12, 1);
        Date minDate = mincalendar.getTime();
        Date maxDate = new Date(); // 以当前日期作为可选日期的最大值
        calendarPicker.setRangeDate(minDate, maxDate);

        // 设置选中的日期
        if (startDate != null && endDate != null) {
            calendarPicker.setSelectedDate(startDate, endDate);

        } else {
            // 当前日期
            calendarPicker.setSelectedDate(maxDate, maxDate);

        }

        return  calendarPicker;
    }

    // 日历选择弹窗结束后的回调方法
    private void onRangeDatePicked(Date startDate, Date endDate) {
        // 数据间隔参数
        long diff = ( endDate.getTime() - startDate.getTime() ) / (1000 * 60 * 60 * 24); // 结束和开始的天数差
        // The day gap above comes from integer division of milliseconds. A 95-day span exceeds 90
        // and is rejected with the tip, while exactly 90 days passes.
        boolean isPass = true;

        // 检测数据间隔
        if (diff > 90) { // 查询最大间隔不超过90天
            isPass = false;
            // 错误提示
            String errorTip = fragment.getString(R.string.PeriodMaxTip).replace("_", "90");
            fragment.showMessage(errorTip);

        }

        // 调用后台接口取得新数据
        if (isPass == true) {
            // Code 7 marks a custom range. Only an accepted pick changes startDate and endDate, so
            // a rejected pick leaves the filter and the list as they were.
            this.rangeType = "7";
            this.startDate = startDate;
            this.endDate = endDate;
            fragment.tvDateTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            fragment.swipeRefreshLayout.setRefreshing(true);
            this.refresh();

        }
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    private PopupMenu.OnMenuItemClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // 自定义区间：弹出日历选择
                    if (item.getItemId() == R.id.customize) {
                        // Custom does not touch rangeType here; it only becomes 7 once
                        // onRangeDatePicked accepts the chosen range.
                        CalendarPicker picker = getCalendarPicker(startDate, endDate);
                        picker.show();
                        return false; // 退出菜单
                    }

                    // 找到选择的维度, 设置dateType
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

                    // 设置选中项目的的字符串
                    fragment.tvDateTimeType.setText(item.getTitle().toString());
                    // 刷新数据
                    fragment.swipeRefreshLayout.setRefreshing(true);
                    refresh();

                    return false;
                }
            };
        }

        return menuItemClickListener;
    }

    /**
     * Maps rangeType back to a menu position and shows that entry bold in nav_blue. The positions
     * must match the item order of menu_time_type_all, and an unknown code falls back to position
     * 0. Example: 8 (fourteen days) maps to position 4, and 7 (custom) to position 8.
     */
    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        int menuIndex = 0;
        if (rangeType.equals("1")) {
            menuIndex = 1;

        } else if (rangeType.equals("2")) {
            menuIndex = 2;

        } else if (rangeType.equals("3")) {
            menuIndex = 3;

        } else if (rangeType.equals("8")) {
            menuIndex = 4;

        } else if (rangeType.equals("4")) {
            menuIndex = 5;

        } else if (rangeType.equals("6")) {
            menuIndex = 6;

        } else if (rangeType.equals("5")) {
            menuIndex = 7;

        } else if (rangeType.equals("7")) {
            menuIndex = 8;

        }

        // clickDateTimeSelector inflates a new menu on each click, so styling applied to an
        // earlier menu never carries over.
        MenuItem item = popupMenu.getMenu().getItem(menuIndex);
        SpannableString spanString = new SpannableString(item.getTitle());
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
        Resources resource = fragment.getResources();
        spanString.setSpan(new ForegroundColorSpan(resource.getColor(R.color.nav_blue, null)), 0, spanString.length(), 0);
        item.setTitle(spanString);
    }

    public void completeCreate() {
    }

    /**
     * Always asks for page 1 with the current filters. A store or status never chosen is sent as
     * an empty string.
     */
    public void refresh() {
        // 设置获取数据类型
        loadingType = 1; //刷新

        // 数据请求
        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                "1",
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                condition == null ? "" : ObjectUtil.getString(condition, "value")); // 不获取更多则参数页码设置为1
    }

    /**
     * Asks for the page after the last merged one: with page at 2 it sends "3". page only advances
     * in handleRetList, so a failed load asks for the same page again next time.
     */
    public void loadMore() {
        // 设置获取数据类型
        loadingType = 2; //加载更多

        model.doGetNotificationList(
                storeInfo == null ? "" : ObjectUtil.getString(storeInfo, "id"),
                "" + (page + 1), // 页码加1
                rangeType,
                getStringDate(startDate),
                getStringDate(endDate),
                condition == null ? "" : ObjectUtil.getString(condition, "value"));
    }

    // 设置页脚显示
    public void onFooter() {
        // Picks the footer style from dataList, isNetError and isEnd. Only when neither an error
        // nor the end has been seen does it show style 2 and start loadMore. After an error, an
        // empty list gives style 5 and a non-empty one style 3.
        if (dataList.size() == 0) {
            if (isNetError) {
                fragment.setFooterStyle(5);
            } else if (isEnd){
                fragment.setFooterStyle(4);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }

        } else {
            if (isNetError) {
                fragment.setFooterStyle(3);
            } else if (isEnd) {
                fragment.setFooterStyle(1);
            } else {
                fragment.setFooterStyle(2);
                loadMore();
            }
        }
    }

    private NotificationHijackItemTool.OnClickItemViewListener itemViewEventListener;
    /**
     * Created once and handed to the item views; a tap on a row opens the detail dialog for that
     * row's map.
     */
    public NotificationHijackItemTool.OnClickItemViewListener getItemViewEventListener() {
        if (itemViewEventListener == null) {
            itemViewEventListener = new NotificationHijackItemTool.OnClickItemViewListener() {
                @Override
                public void onClickItemView(RecyclerView.ViewHolder holder, Map<String, Object> itemInfo) {
                    showDetailView(itemInfo);
                }
            };
        }

        return itemViewEventListener;
    }

    /**
     * Builds key/value rows for DetailView. Price rows prefix the country_code value to the
     * formatted amount, and is_fulfilled_by_amazon equal to "1" reads FBA while any other value
     * reads FBM.
     */
    private void showDetailView(Map<String, Object> itemInfo) {
        // 数据解析
        ObjectUtil.getMap(itemInfo, "temp_time_area");
        String countryCode = ObjectUtil.getString(itemInfo, "country_code");

        // 公用处理
        List mainInfo = new ArrayList<>();
        Map<String, Object> infoUnit = new HashMap<>();
        infoUnit.put("key", fragment.getString(R.string.Hijacker));
        infoUnit.put("value", ObjectUtil.getString(itemInfo, "amazon_seller_id"));
        // urlLink is set only on the hijacker row, next to the seller id.
        infoUnit.put("urlLink", ObjectUtil.getString(itemInfo, "amazon_seller_url"));
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key", fragment.getString(R.string.MyStoreKey));
        infoUnit.put("value", ObjectUtil.getString(itemInfo, "label"));
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key",fragment.getString(R.string.MyPriceKey));
        infoUnit.put("value", countryCode + ObjectUtil.getFloatString(itemInfo, "my_list_prices"));
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key", fragment.getString(R.string.HijackPriceKey));
        infoUnit.put("value", countryCode + ObjectUtil.getFloatString(itemInfo, "list_prices"));
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key", "FBA/FBM:");
        infoUnit.put("value", ObjectUtil.getString(itemInfo, "is_fulfilled_by_amazon").equals("1") ? "FBA" : "FBM");
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key", fragment.getString(R.string.StartTimeKey));
        infoUnit.put("value",  ObjectUtil.getString(itemInfo, "format_start_time"));
        mainInfo.add(infoUnit);

        infoUnit = new HashMap<>();
        infoUnit.put("key", fragment.getString(R.string.EndTimeKey));
        infoUnit.put("value",  ObjectUtil.getString(itemInfo, "format_end_time"));
        mainInfo.add(infoUnit);

        // 显示详情弹窗
        DetailView detailView = new DetailView(fragment.getContext());
        detailView.setupInfo(
                 ObjectUtil.getString(itemInfo, "asin"),
                 ObjectUtil.getString(itemInfo, "url"),
                 ObjectUtil.getString(itemInfo, "img"),
                 mainInfo,
                 fragment.getString(R.string.HijackDetail));

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setView(detailView);
        // The OK button has no listener; AlertDialog dismisses the dialog on a button press by
        // default.
        builder.setPositiveButton(R.string.OK, null);
        builder.show();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ActionBar 功能区
    ///////////////////////////////////////////////////////////////////////////////
    // 店铺选择框
    public void clickStoresSelector() {
        // 显示弹窗选择
        getStoreSelectorView().showAsDropDown(fragment.tvStoreName, 0, 0);
    }

    /**
     * A fresh PopupMenu is built on each click, so the highlighted entry always reflects the
     * current rangeType.
     */
    public void clickDateTimeSelector() { // 时间维度选择框
        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), fragment.tvDateTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_type_all, popupMenu.getMenu());
        // 设置处理选择层级菜单的监听
        popupMenu.setOnMenuItemClickListener(getMenuItemClickListener());
        // 设置目前的日期维度
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    public void clickConditionSelector() {
        // 显示弹窗选择
        getConditionSelectorView().showAsDropDown(fragment.tvCondition, 0, 0);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // 数据展示区
    ///////////////////////////////////////////////////////////////////////////////
    private void handleRetList(List retList) {
        isNetError = false;
        // A page with fewer than 10 rows marks the end. For example, a refresh returning 7 rows
        // sets isEnd, so onFooter stops calling loadMore.
        isEnd = retList.size() < 10 ? true : false;
        // A refresh clears dataList and restarts page at 1. Any other loadingType appends and
        // increments page, for example from 1 to 2.
        if (loadingType == 1) { // 刷新
            dataList.clear();
            page = 1;
        } else {
            page += 1;
        }

        dataList.addAll(retList);
        loadingType = 0;

        fragment.reloadRecyclerView(dataList);
    }

    /**
     * The model calls this from its callback; the view work is posted with runOnUiThread so it
     * runs on the UI thread whatever thread delivered the response.
     */
    public void getNotificationListSuccess() {
        isNetError = false;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                handleRetList(model.getNotificationListResultData_list());
            }
        });
    }

    public void getNotificationListError() {
        // isNetError is set before onFooter runs, so the footer shows an error style instead of
        // starting another loadMore.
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

    public void getNotificationListFailure() {
        // Same as the error path, but with a fixed network error text, because a failure carries
        // no server msg.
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
