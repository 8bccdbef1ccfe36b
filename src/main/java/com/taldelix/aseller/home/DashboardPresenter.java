/*
 * Drives the seller dashboard screen: it turns user actions on DashboardFragment into requests on
 * DashboardModel and turns the model's callbacks into view updates. A refresh fires every request
 * at once. Each request later calls back one of three methods (Success for data, Error for a
 * server message, Failure for a network problem), and each of those posts its work to the UI
 * thread. The chosen period (rangeType plus the optional custom startDate and endDate) is shared
 * state: refresh sends it, the selector popup and calendar change it, and every detail screen
 * receives it. The notification views must exist before the first refresh, because their callbacks
 * write into them.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.PlanActivity;
import com.taldelix.aseller.products.ProductDetailActivity;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the fragment's view references and the model. Each server response is read back through
 * the model's getters rather than passed in.
 */
public class DashboardPresenter {
    private DashboardFragment fragment;
    /**
     * Created lazily by getCalendarPicker and reused afterwards, so its listener and colour scheme
     * are set only once.
     */
    public CalendarPicker calendarPicker;

    private PopupSingleSelectorView singleSelectorView;
    /**
     * Caches store row views by store id, so a refresh reuses the same view for the same store.
     * Views for stores missing from a later response stay cached but are not added back to the
     * container.
     */
    private Map<String,StoreDataView> itemMap = new HashMap<>();
    /**
     * Range codes used by the selector: "1" Today, "2" Yesterday, "3" seven days, "8" fourteen
     * days, "4" week to day, "6" month to day, "5" thirty days, "7" Customize. The default "1"
     * means the first load asks for Today.
     */
    private String                   rangeType = "1";
    /**
     * Set only by a custom pick or a day move. They are not cleared when a preset is chosen later,
     * so later requests and detail screens still carry the last custom dates next to the preset
     * type.
     */
    private Date startDate,endDate;
    private DashboardModel model;

    /**
     * One row per notification kind. Each is created once in addNotificationDataViews and filled
     * by its own Success callback.
     */
    private NotificationDataView orderItemView,reviewItemView,alertItemView,hijackItemView,buyBoxItemView;

    /**
     * Product row views, reused by list position. The list only grows, so a shorter response
     * leaves extra views cached but unattached.
     */
    private ArrayList<ProductDataView> productDataViewList = new ArrayList<>();
    /**
     * Records when the last refresh was started, not when it finished; didAppear uses it to decide
     * whether the data is stale.
     */
    private Date lastFetchTime;

    /**
     * The model receives this presenter so that it can call the Success, Error and Failure methods
     * below when each request completes.
     */
    public DashboardPresenter(DashboardFragment fragment) {
        this.fragment = fragment;
        this.model = new DashboardModel(this);
    }

    /**
     * Must run after the fragment's views are bound. It shows the cached time zone first, then
     * builds the notification rows, then starts loading.
     */
    public void completeCreate(){
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(),UserInfo.getTimezoneUtcDiff());

        // The notification rows must exist before refresh, because the notification callbacks it
        // triggers write into these fields.
        addNotificationDataViews();
        refresh();

        // Shows the pull-to-refresh spinner for the first load; only the dashboard callbacks hide
        // it again.
        fragment.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * An empty zone name means no zone is known yet, so the clock and label keep their current
     * values.
     */
    private void setupTimezoneInfo(String name,int diff){
        if (name.length() == 0)
            return;

        // Builds a GMT offset id from whole hours. For example, diff 8 gives "GMT+8", diff -5
        // gives "GMT-5" (the minus sign comes from the int itself), and diff 0 gives "GMT0".
        fragment.tcDateTime.setTimeZone("GMT" + (diff>0?"+":"") + diff);
        fragment.tvTimezone.setText("(" + name + ")");
    }

    /**
     * Called each time the screen becomes visible. It reloads only if a first load has already
     * happened and more than five minutes have passed since then.
     */
    public void didAppear(){
        if (lastFetchTime == null)
            return;
        long ti = new Date().getTime() - lastFetchTime.getTime();
        // 1000*60*5 is 300000 ms. A gap of 299999 ms keeps the current data, and 300001 ms reloads
        // it.
        if (ti > 1000*60*5){
            refresh();
        }
    }

    /**
     * Builds the period popup on first use. The item order fixes each index, so Customize ("7") is
     * always the last item, and changePeriodMove relies on that.
     */
    private PopupSingleSelectorView getSingleSelectorView(){
        if(singleSelectorView == null){
            // Each item is a map holding a display title under "rangeTitle" and a range code under
            // "rangeType". The popup shows the "rangeTitle" key and starts with index 0 (Today)
            // selected.
            ArrayList items = new ArrayList();
            Map<String,Object> dic;

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.Today));
            dic.put("rangeType","1");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.Yesterday));
            dic.put("rangeType","2");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.SevenDays));
            dic.put("rangeType","3");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.FourteenDays));
            dic.put("rangeType","8");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.WeekToDay));
            dic.put("rangeType","4");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.MonthToDay));
            dic.put("rangeType","6");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.ThirtyDays));
            dic.put("rangeType","5");
            items.add(dic);

            dic = new HashMap<>();
            dic.put("rangeTitle",fragment.getResources().getString(R.string.Customize));
            dic.put("rangeType","7");
            items.add(dic);

            singleSelectorView = PopupSingleSelectorView.newInstance(fragment.getContext(),null,items,"rangeTitle",0);
            // The listener's boolean result is passed straight back to the popup;
            // submitTimeRangeType decides it.
            singleSelectorView.setSubmitListener(value -> {
                return submitTimeRangeType(value);
            });
        }
        return singleSelectorView;
    }

    /**
     * Returns the shared picker with its allowed range reset on every call, so the upper bound is
     * always the current moment. The selection is preset to the current custom range, or to today
     * when either custom date is missing.
     */
    private CalendarPicker getCalendarPicker(Date start, Date end){
        if (calendarPicker == null){
            calendarPicker = new CalendarPicker(fragment.getActivity());
            calendarPicker.setOnRangeDatePickListener((startDate,endDate)-> {
                onRangeDatePicked(startDate,endDate);
            });
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar cal = Calendar.getInstance();
        cal.set(2020, 12, 1);
        Date minDate = cal.getTime();
        cal = Calendar.getInstance();
        Date maxDate = cal.getTime();

        calendarPicker.setRangeDate(minDate,maxDate);
        // Both dates must be present to restore a previous custom range; otherwise the picker
        // opens on today as a single-day selection.
        if (start != null && end != null){
            calendarPicker.setSelectedDate(start,end);
        } else {
            calendarPicker.setSelectedDate(maxDate,maxDate);
        }

        return calendarPicker;
    }

    /**
     * Unlike the other navigations, this passes the period as a Serializable map holding Date
     * objects, together with the current period label text, rather than as JSON.
     */
    public void clickAllStoreDataList(){
        HashMap mapInfo = new HashMap<String,Object>();
        mapInfo.put("TimeRangeType",rangeType);
        mapInfo.put("TimeRangeText",fragment.tvTimeType.getText());
        mapInfo.put("StartTime",startDate);
        mapInfo.put("EndTime",endDate);

        Bundle bundle = new Bundle();
        // Every value here must be Serializable for putSerializable: String, the label's
        // CharSequence and Date.
        bundle.putSerializable("initInfo",mapInfo);

        Intent intent = new Intent(fragment.getContext(),StoreDataListActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
    /**
     * Opens the full product list with the current period, encoded as JSON under "jsonInitInfo".
     */
    public void clickMoreProductDataList(){
        HashMap map = new HashMap();
        map.put("timeRangeType",rangeType);
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        // The date format keeps only the day part, so any time of day in startDate or endDate is
        // dropped from the JSON.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getActivity(), ProductsListActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(map));
        fragment.getActivity().startActivity(intent);
    }
    /**
     * Shared by every store row. It reads the row's item info and sends it, with the current
     * period, to the store detail screen as JSON.
     */
    private View.OnClickListener storeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("------","storeItemClickListener1");
            StoreDataView itemView = (StoreDataView)v;

            HashMap map = new HashMap();
            map.put("storeInfo",itemView.getItemInfo());
            map.put("timeRangeType",rangeType);
            map.put("startDate",startDate);
            map.put("endDate",endDate);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            Intent intent = new Intent(fragment.getContext(), StoreDetailActivity.class);
            intent.putExtra("jsonInitInfo", gson.toJson(map));
            fragment.startActivity(intent);
            Log.e("------","storeItemClickListener2");
        }
    };
    /**
     * Adds five rows to the container in a fixed order: order, review, alert, hijack, buy box.
     * Calling this a second time would add duplicate rows and replace the field references.
     */
    private void addNotificationDataViews(){
        orderItemView = new NotificationDataView(fragment.getContext());
        orderItemView.tvType.setText(R.string.NotifyOrder);
        orderItemView.setOnClickListener(view -> onClickNotificationItemView(view));
        fragment.vgNotificationListContainer.addView(orderItemView);

        reviewItemView = new NotificationDataView(fragment.getContext());
        reviewItemView.tvType.setText(R.string.NotifyReview);
        reviewItemView.setOnClickListener(view -> onClickNotificationItemView(view));
        fragment.vgNotificationListContainer.addView(reviewItemView);

        alertItemView = new NotificationDataView(fragment.getContext());
        alertItemView.tvType.setText(R.string.NotifyAlert);
        alertItemView.setOnClickListener(view -> onClickNotificationItemView(view));
        fragment.vgNotificationListContainer.addView(alertItemView);

        hijackItemView = new NotificationDataView(fragment.getContext());
        hijackItemView.tvType.setText(R.string.NotifyHijack);
        hijackItemView.setOnClickListener(view -> onClickNotificationItemView(view));
        fragment.vgNotificationListContainer.addView(hijackItemView);

        buyBoxItemView = new NotificationDataView(fragment.getContext());
        buyBoxItemView.tvType.setText(R.string.NotifyBuyBox);
        buyBoxItemView.setOnClickListener(view -> onClickNotificationItemView(view));
        fragment.vgNotificationListContainer.addView(buyBoxItemView);
    }
    /**
     * Opens the notification centre on the tab given by the clicked row's notificationType.
     */
    private void onClickNotificationItemView(View v){
        NotificationDataView itemView = (NotificationDataView)v;
        Intent intent = new Intent(fragment.getContext(), NotificationCenterActivity.class);
        intent.putExtra("defaultType",itemView.notificationType);
        fragment.startActivity(intent);
    }

    /**
     * Handles a selection in the period popup. A preset is applied at once and reloads the data,
     * and true is returned. Customize opens the calendar instead and returns false, leaving
     * rangeType unchanged until a valid range is picked.
     */
    private boolean submitTimeRangeType(Object obj){
        Map map = (Map)obj;
        String type = ObjectUtil.getString(map,"rangeType");
        // For Customize, the popup's selection is confirmed later, in onRangeDatePicked, through
        // sureSelected.
        if (type.equals("7")){
            CalendarPicker mCalendarPicker = getCalendarPicker(startDate,endDate);
            mCalendarPicker.show();
            return false;
        }
        rangeType = type;
        fragment.tvTimeType.setText(ObjectUtil.getString(map,"rangeTitle"));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        return true;
    }
    /**
     * Accepts a custom range only if it spans at most 90 whole days. A rejected pick shows a
     * message and keeps the previous period and popup selection.
     */
    private void onRangeDatePicked(Date startDate,Date endDate) {
        long ti = endDate.getTime() - startDate.getTime();
        // The span in milliseconds is divided by 86400000 and truncated. For example, 91 days
        // apart gives 91, which is over 90, so it is rejected; 90 days apart gives 90 and is
        // accepted.
        int range = (int)(ti/(1000*60*60*24));
        if (range > 90){
            String message = fragment.getResources().getString(R.string.PeriodMaxTip);
            message = message.replace("_","90");
            fragment.showMessage(message);
            return;
        }
        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate,endDate));
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
        // The popup exists here, because the calendar is reached only through its Customize item.
        this.singleSelectorView.sureSelected();
    }

    /**
     * Fills the "present vs compared" labels from the server's "choice" map. If any of the four
     * dates fails to parse, the exception is swallowed and the labels keep their previous text.
     */
    private void updateTimeRange(Map map){
        try {
            String presentStartTime = ObjectUtil.getString(map,"presentStartTime");
            String presentEndTime = ObjectUtil.getString(map,"presentEndTime");
            String comparedStartTime = ObjectUtil.getString(map,"comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(map,"comparedEndTime");
            // The server sends dates as yyyy-MM-dd; they are parsed first and then reformatted for
            // display.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date presentStart = dateFormat.parse(presentStartTime);
            Date presentEnd = dateFormat.parse(presentEndTime);
            Date comparedStart = dateFormat.parse(comparedStartTime);
            Date comparedEnd = dateFormat.parse(comparedEndTime);

            Calendar calendar = Calendar.getInstance();
            String thisYearStr = "" + calendar.get(Calendar.YEAR);
            boolean isThisYear = false;
            // The year test is a plain substring match on the raw strings. Only when all four
            // dates contain the current year is the year left out of the display.
            if (presentStartTime.contains(thisYearStr) && presentEndTime.contains(thisYearStr)
                    && comparedStartTime.contains(thisYearStr) && comparedEndTime.contains(thisYearStr)){
                isThisYear = true;
                dateFormat = new SimpleDateFormat("MM/dd");
            } else {
                isThisYear = false;
                dateFormat = new SimpleDateFormat("MM/dd, yyyy");
            }
            String presentStart1 = dateFormat.format(presentStart);
            String presentEnd1 = dateFormat.format(presentEnd);
            String comparedStart1 = dateFormat.format(comparedStart);
            String comparedEnd1 = dateFormat.format(comparedEnd);

            // Today shows a single date and hides the comparison. Yesterday shows two single days.
            // Every other range shows start-to-end pairs.
            if (rangeType.equals("1")) {
                fragment.tvRangeTime1.setText(presentStart1);
                fragment.tvRangeTime2.setVisibility(View.INVISIBLE);
                fragment.tvVs.setVisibility(View.INVISIBLE);
            } else if (rangeType.equals("2")) {
                fragment.tvRangeTime1.setText(presentStart1);
                fragment.tvRangeTime2.setText(comparedStart1);

                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            } else {
                // Without the year, a range fits on one line, as in "03/01 - 03/07". With the year
                // it is longer, so the dash moves to a new line.
                fragment.tvRangeTime1.setText(presentStart1 + (isThisYear?" - ":"\n- ") + presentEnd1);
                fragment.tvRangeTime2.setText(comparedStart1 + (isThisYear?" - ":"\n- ")  + comparedEnd1);

                fragment.tvRangeTime2.setVisibility(View.VISIBLE);
                fragment.tvVs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){

        }

    }
    /**
     * Rebuilds the store section from the "statistics" entries. The entry with id "all" fills the
     * summary tiles, and every other entry becomes a store row, which is cached in itemMap by id.
     */
    private void updateDataList(ArrayList list){
        // Two or more entries are needed to show the section; with one entry or none, the empty
        // tip and the dashboard message are shown instead.
        if (list.size() > 1){
            StoreDataView itemView;
            fragment.vgStoreDataListContainer.removeAllViews();
            String currency = UserInfo.getCurrency();
            for (Object obj : list){
                Map itemInfo = ObjectUtil.getMap(obj);
                String id = ObjectUtil.getString(itemInfo,"id");

                // The "all" entry also sets the currency. Store rows that come after it use its
                // country_code, while rows before it keep the currency from UserInfo, so the order
                // of entries matters.
                if(id.equals("all")){
                    fragment.setupSalesView(ObjectUtil.getFloatString(itemInfo,"sale"),ObjectUtil.getString(itemInfo,"sale_rise"),ObjectUtil.getFloatString(itemInfo,"sale_rise_num"));
                    fragment.setupUnitsView(ObjectUtil.getIntString(itemInfo,"units"),ObjectUtil.getString(itemInfo,"units_rise"),ObjectUtil.getFloatString(itemInfo,"units_rise_num"));
                    fragment.setupOrdersView(ObjectUtil.getIntString(itemInfo,"orders"),ObjectUtil.getString(itemInfo,"orders_rise"),ObjectUtil.getFloatString(itemInfo,"orders_rise_num"));
                    fragment.setupAvgView(ObjectUtil.getFloatString(itemInfo,"avg"),ObjectUtil.getString(itemInfo,"avg_rise"),ObjectUtil.getFloatString(itemInfo,"avg_rise_num"));
                    currency = ObjectUtil.getString(itemInfo,"country_code");
                    fragment.setCurrency(currency);
                } else {
                    // Reusing the cached view keeps its click listener, which is attached only
                    // when the view is first created.
                    itemView = itemMap.get(id);
                    if (itemView == null){
                        itemView = new StoreDataView(fragment.getContext());
                        itemView.setOnClickListener(storeItemClickListener);

                        itemMap.put(id,itemView);
                    }
                    itemView.setItemInfo(itemInfo, false);
                    itemView.setCurrency(currency);
                    // The sub-line is hidden for Today and shown for every other range code.
                    boolean hasInfo = !rangeType.equals("1");
                    itemView.setSubVisibility(hasInfo);

                    fragment.vgStoreDataListContainer.addView(itemView);
                }
            }

            fragment.cvMoreStoreData.setVisibility(View.VISIBLE);
            fragment.tvNoStoreTip.setVisibility(View.GONE);
        } else {
            fragment.cvMoreStoreData.setVisibility(View.GONE);
            fragment.tvNoStoreTip.setVisibility(View.VISIBLE);
            // The dashboard message is shown in place of the data when there are no stores to
            // list.
            fragment.setNoData(model.getDashboardMessage());
        }
    }
    /**
     * Rebuilds the product section from the product list response, reusing cached views by
     * position. The currency comes from that response's own time_zone entry, not from the
     * dashboard.
     */
    private void handleProductList(){
        fragment.vgProductDataListContainer.removeAllViews();

        Map time_zone = ObjectUtil.getMap(model.getResultGetProductsData(),"time_zone");
        String currency = ObjectUtil.getString(time_zone,"country_code");
        ArrayList list = ObjectUtil.getArrayList(model.getResultGetProductsData(),"statistics");

        // Views are reused by index. For example, if 3 views are cached and 5 items arrive, views
        // 0 to 2 are reused and 2 new ones are created and cached.
        for(int i=0;i<list.size();i++){
            ProductDataView itemView;
            if(i < productDataViewList.size()){
                itemView = productDataViewList.get(i);
            } else {
                itemView = new ProductDataView(fragment.getContext());
                itemView.setOnClickListener(v -> onClickProductDataView(v));
                productDataViewList.add(itemView);
            }

            // The currency is set before the item info, so it is already in place when the row
            // renders its values.
            itemView.setCurrency(currency);
            itemView.setItemInfo((Map)list.get(i));
            fragment.vgProductDataListContainer.addView(itemView);

        }


        if(list.size() > 0) {
            fragment.cvMoreProductData.setVisibility(View.VISIBLE);
            fragment.tvNoProductTip.setVisibility(View.GONE);
        } else {
            fragment.cvMoreProductData.setVisibility(View.GONE);
            fragment.tvNoProductTip.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the product detail screen with the product, the current period and, when it can be
     * determined, the store.
     */
    private void onClickProductDataView(View view){
        ProductDataView v = (ProductDataView)view;
        HashMap map = new HashMap<String,Object>();
        map.put("productInfo",v.getItemInfo());
        map.put("timeRangeType",rangeType);
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        // A store is attached only when the product carries exactly one label; with zero or
        // several labels, no storeInfo key is sent.
        ArrayList labels = ObjectUtil.getArrayList(v.getItemInfo(),"label");
        if (labels.size() == 1){
            map.put("storeInfo",labels.get(0));
        }

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        Intent intent = new Intent(fragment.getContext(), ProductDetailActivity.class);
        intent.putExtra("jsonInitInfo", gson.toJson(map));
        fragment.startActivity(intent);
    }

    /**
     * Enables or disables the "next day" control. diff is the account's whole-hour UTC offset,
     * used to work out today's date in that zone.
     */
    public void setupDayStatus(int diff){
        if (rangeType == "1"){
            fragment.enableNextDay(false);
            return;
        }

        if (rangeType == "7"){
            // For a custom range, moving forward stops once the range starts on today's date. For
            // example, with diff 8 the current moment is formatted in "GMT+8" and compared with
            // presentStartTime.
            Map map = (Map)ObjectUtil.getMap(model.getDashboardData(),"choice");
            String presentStartTime = ObjectUtil.getString(map,"presentStartTime");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (diff>0?"+":"") + diff));
            String today = dateFormat.format(new Date());

            if (presentStartTime.equals(today)){
                fragment.enableNextDay(false);
                return;
            }
        }
        fragment.enableNextDay(true);
    }
    /**
     * Fires every dashboard request in parallel. Each request reports back through its own
     * callbacks, in no guaranteed order.
     */
    public void refresh(){
        // The timestamp is set when the requests start, so didAppear measures staleness from that
        // moment.
        lastFetchTime = new Date();
        fragment.vgLoadingProfit.setVisibility(View.VISIBLE);
        fragment.productMaskView.setVisibility(View.VISIBLE);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A missing custom date is sent as an empty string. The same period goes to the dashboard,
        // profit and product requests, so all three sections stay in step.
        model.doGetDashboard(rangeType,startDate==null?"":dateFormat.format(startDate),endDate==null?"":dateFormat.format(endDate));
        model.doGetProfit(rangeType,startDate==null?"":dateFormat.format(startDate),endDate==null?"":dateFormat.format(endDate));
        model.doGetProductList("", "1", "",rangeType,"",startDate==null?"":dateFormat.format(startDate),endDate==null?"":dateFormat.format(endDate),"0");

        // These requests do not depend on the period and are repeated on every refresh.
        model.doGetNotificationSetting();
        model.doGetNotificationOrder();
        model.doGetNotificationReview();
        model.doGetNotificationAlert();
        model.doGetNotificationHijack();
        model.doGetNotificationBuyBox();
        model.doGetMessageList("0", "1", "",  "0", "1");
        model.doGetProfile();
    }
    /**
     * Asks for confirmation before requesting an export of the current period. The result
     * callbacks do nothing, so the user sees only the tip shown right after the request is sent.
     */
    public void clickExport(){
        ArrayList list = ObjectUtil.getArrayList(model.getDashboardData(),"statistics");
        // Uses the same threshold as updateDataList: with one statistics entry or none, there is
        // no store data to export.
        if (list.size() <= 1){
            fragment.showNullStoreTip();
            return;
        }
        // The ExportMsg string is a format pattern that receives the current period label as its
        // argument.
        String message = String.format(fragment.getResources().getString(R.string.ExportMsg),fragment.tvTimeType.getText().toString());
        AlertDialog mAlertDialog = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.Export).setMessage(message)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The export tip is shown as soon as the request is sent, without waiting
                        // for its result.
                        model.doExportData(rangeType,startDate==null?"":dateFormat.format(startDate),endDate==null?"":dateFormat.format(endDate));
                        showExportTip();
                    }
                }).setNegativeButton(R.string.Cancel,null).create();
        mAlertDialog.show();
    }
    private void showExportTip(){
        AlertDialog mAlertDialog = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.Export).setMessage(R.string.ExportTip)
                .setPositiveButton(R.string.OK, null).create();
        mAlertDialog.show();
    }
    /**
     * Shows the period popup anchored below the period label.
     */
    public void clickTimeType(){
        getSingleSelectorView().showAsDropDown(fragment.tvTimeType,0,0);
    }

    /**
     * Moves the period by delta days from the server's present start date and turns it into a
     * single-day custom range. For example, delta -1 moves to the day before, with startDate and
     * endDate both set to that day.
     */
    public void changePeriodMove(int delta) {
        try {
            Map map = (Map)ObjectUtil.getMap(model.getDashboardData(),"choice");

            String presentStartTime = ObjectUtil.getString(map,"presentStartTime");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The move is based on the date from the last dashboard response, not on the stored
            // startDate. If no response has arrived yet, parsing fails, the exception is
            // swallowed, and nothing changes.
            Date startDate = dateFormat.parse(presentStartTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE,delta);
            startDate = calendar.getTime();

            rangeType = "7";
            this.startDate = startDate;
            this.endDate = startDate;
            fragment.tvTimeType.setText(CommonUtils.getPeriodText(startDate,endDate));
            fragment.swipeRefreshLayout.setRefreshing(true);
            refresh();
            // A day move is a custom range, so the popup's last item (Customize) is marked as
            // selected.
            this.singleSelectorView.setSelectedLast();
        } catch (Exception e){

        }
    }

    /**
     * Fills the mail preview card in one of three ways. With no mail and no greeting, every field
     * shows "--". With only a greeting, its HTML is shown and the mail-only fields are hidden.
     * With a mail, its sender, subject, text, age and label are shown.
     */
    private void setupMailItemView(Map helloInfo,Map mailInfo){
        ImageView ivCollection = (ImageView)fragment.vgMail.findViewById(R.id.iv_collection);
        ImageView ivUnread = (ImageView)fragment.vgMail.findViewById(R.id.iv_unread);
        TextView  tvTitle = (TextView)fragment.vgMail.findViewById(R.id.tv_email_title);
        TextView  tvTitle2 = (TextView)fragment.vgMail.findViewById(R.id.tv_email_title2);
        TextView  tvCreateTime = (TextView)fragment.vgMail.findViewById(R.id.tv_create_time);
        TextView  tvContent = (TextView)fragment.vgMail.findViewById(R.id.tv_content);
        TextView  tvStoreName = (TextView)fragment.vgMail.findViewById(R.id.tv_store_name);

        // Both a null map and an empty map count as absent, so a greeting only takes effect when
        // there is no mail.
        if (mailInfo == null || mailInfo.size() == 0){
            if (helloInfo == null || helloInfo.size() == 0){
                ivCollection.setVisibility(View.INVISIBLE);
                ivUnread.setVisibility(View.INVISIBLE);
                tvTitle.setText("--");
                tvTitle2.setText("--");
                tvTitle2.setVisibility(View.VISIBLE);

                tvContent.setText("--");
                tvCreateTime.setText("--");
                tvCreateTime.setVisibility(View.VISIBLE);

                tvStoreName.setText("--");
                tvStoreName.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText(R.string.HelloMessage);
                tvContent.setText(Html.fromHtml(ObjectUtil.getString(helloInfo,"html_embedded")));

                tvTitle2.setVisibility(View.GONE);
                ivCollection.setVisibility(View.INVISIBLE);
                ivUnread.setVisibility(View.INVISIBLE);
                tvCreateTime.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
            }
        } else {
            ivCollection.setVisibility(ObjectUtil.getInt(mailInfo,"is_collection") == 1?View.VISIBLE:View.INVISIBLE);
            ivUnread.setVisibility(ObjectUtil.getInt(mailInfo,"is_read") == 1?View.VISIBLE:View.INVISIBLE);
            tvTitle.setText(ObjectUtil.getString(mailInfo,"from_mail"));
            tvTitle2.setText(ObjectUtil.getString(mailInfo,"subject"));
            tvTitle2.setVisibility(View.VISIBLE);

            // Newlines become four spaces, so the preview runs as one continuous text.
            tvContent.setText(ObjectUtil.getString(mailInfo,"text").replace("\n","    "));

            String startTime = ObjectUtil.getString(mailInfo,"create_time");

            tvCreateTime.setText(CommonUtils.getUTCTimeSince(startTime));
            tvCreateTime.setVisibility(View.VISIBLE);

            tvStoreName.setText(ObjectUtil.getString(mailInfo,"label"));
            tvStoreName.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Shows a clickable upgrade banner for the plan ids "probation_period" and "package_expired",
     * and hides the banner for any other plan id.
     */
    private void setupTopTip(String planId,int popupType){
        if (planId.equals("probation_period")){
            String msg = fragment.getString(R.string.PlanExpireTipToday);
            // popupType 1 selects one fixed message. Any larger value goes into the "_" of
            // PlanExpireTip; for example, 3 replaces "_" with "3". A value of 0 or below keeps the
            // "today" message.
            if (popupType == 1)
                msg = fragment.getString(R.string.PlanExpireTip1);
            else if (popupType > 1) {
                msg = fragment.getString(R.string.PlanExpireTip);
                msg = msg.replace("_",popupType + "");
            }
            String tip = fragment.getString(R.string.UpgradeNow);
            SpannableString spanStr1 = new SpannableString(msg + " " + tip);
            // The span runs from msg.length() to the end, so it covers the joining space and the
            // link text, while the message itself is left plain.
            spanStr1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(fragment.getContext(), PlanActivity.class);
                    fragment.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                }
            }, msg.length(), spanStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.tvTopTip.setText(spanStr1);
            fragment.tvTopTip.setVisibility(View.VISIBLE);
        } else if (planId.equals("package_expired")){
            String msg = fragment.getString(R.string.PlanExpired);
            String tip = fragment.getString(R.string.Reactivate);
            SpannableString spanStr1 = new SpannableString(msg + " " + tip);
            spanStr1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(fragment.getContext(), PlanActivity.class);
                    fragment.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#ff5469D4"));
                }
            }, msg.length(), spanStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.tvTopTip.setText(spanStr1);
            fragment.tvTopTip.setVisibility(View.VISIBLE);
        } else {
            fragment.tvTopTip.setVisibility(View.GONE);
        }
    }



    /**
     * Saves the zone reported by the server, then updates the clock, the next-day control, the
     * period labels and the store list, and finally hides the spinner.
     */
    public void getDashboardSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map mapTimezone = ObjectUtil.getMap(model.getDashboardData(),"time_zone");
                // The zone is saved before it is used, so the next completeCreate can show it
                // before any network response arrives.
                UserInfo.setTimezoneInfo(mapTimezone);

                String name = ObjectUtil.getString(mapTimezone,"area_name");
                int utcDiff = ObjectUtil.getInt(mapTimezone,"utc_area");

                setupTimezoneInfo(name,utcDiff);
                // setupDayStatus uses the zone just received, so its "today" matches the server's
                // clock.
                setupDayStatus(utcDiff);
                updateTimeRange(ObjectUtil.getMap(model.getDashboardData(),"choice"));
                updateDataList(ObjectUtil.getArrayList(model.getDashboardData(),"statistics"));
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * A server-side error hides the spinner and shows the server's message; the data already on
     * screen stays.
     */
    public void getDashboardError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(model.getDashboardMessage());
            }
        });
    }
    /**
     * A network failure hides the spinner and shows a generic network error instead of a server
     * message.
     */
    public void getDashboardFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Net sales come from the first "statistics" entry of the profit response; the profit loading
     * overlay is hidden afterwards.
     */
    public void getProfitSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList list = ObjectUtil.getArrayList(model.getProfit_Data(),"statistics");
                Map itemInfo = (Map)list.get(0);
                fragment.setupNetSalesView(ObjectUtil.getFloatString(itemInfo,"netsales"),ObjectUtil.getString(itemInfo,"netsales_rise"),ObjectUtil.getFloatString(itemInfo,"netsales_rise_num"));
                fragment.vgLoadingProfit.setVisibility(View.GONE);
            }
        });
    }
    /**
     * On error, the net sales tile is reset to "--" with zero change values, so figures from an
     * earlier period are not left on screen.
     */
    public void getProfitError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setupNetSalesView("--","0","0");
                fragment.vgLoadingProfit.setVisibility(View.GONE);
                fragment.showMessage(model.getProfit_Msg());
            }
        });
    }
    public void getProfitFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setupNetSalesView("--","0","0");
                fragment.vgLoadingProfit.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * An empty info map leaves the row unchanged; otherwise the row is filled and tagged as the
     * order type.
     */
    public void getNotificationOrderSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = model.getNotificationOrder_Info();
                if(map.size() != 0){
                    orderItemView.setItemInfo(map,NotificationDataView.Notification_Type_Order);
                }
            }
        });
    }
    /**
     * Error code "308" is not shown to the user. Every other code shows the server's message. The
     * same rule applies to all five notification kinds.
     */
    public void getNotificationOrderError() {
        if (!model.getNotificationOrder_code().equals("308")){
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationOrder_message());
                }
            });
        }
    }
    public void getNotificationOrderFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Fills the review row only when the info map is not empty, the same way as the order row.
     */
    public void getNotificationReviewSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = model.getNotificationReview_Info();
                if(map.size() != 0){
                    reviewItemView.setItemInfo(map,NotificationDataView.Notification_Type_Review);
                }
            }
        });
    }
    public void getNotificationReviewError() {
        if (!model.getNotificationReview_code().equals("308")){
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationReview_message());
                }
            });
        }
    }
    public void getNotificationReviewFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Fills the alert row only when the info map is not empty.
     */
    public void getNotificationAlertSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = model.getNotificationAlert_Info();
                if(map.size() != 0){
                    alertItemView.setItemInfo(map,NotificationDataView.Notification_Type_Alert);
                }
            }
        });
    }
    public void getNotificationAlertError() {
        if (!model.getNotificationAlert_code().equals("308")){
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationAlert_message());
                }
            });
        }
    }
    public void getNotificationAlertFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Fills the hijack row only when the info map is not empty.
     */
    public void getNotificationHijackSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = model.getNotificationHijack_Info();
                if(map.size() != 0){
                    hijackItemView.setItemInfo(map,NotificationDataView.Notification_Type_Hijack);
                }
            }
        });
    }
    public void getNotificationHijackError() {
        if (!model.getNotificationHijack_code().equals("308")){
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationHijack_message());
                }
            });
        }
    }
    public void getNotificationHijackFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Fills the buy-box row only when the info map is not empty.
     */
    public void getNotificationBuyBoxSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = model.getNotificationBuyBox_Info();
                if(map.size() != 0){
                    buyBoxItemView.setItemInfo(map,NotificationDataView.Notification_Type_BuyBox);
                }
            }
        });
    }
    public void getNotificationBuyBoxError() {
        if (!model.getNotificationBuyBox_code().equals("308")){
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showMessage(model.getNotificationBuyBox_message());
                }
            });
        }
    }
    public void getNotificationBuyBoxFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Stores the returned alert type list in the shared TempInfo instance, where other code reads
     * it.
     */
    public void getNotificationSettingSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.taldelix.aseller.common.TempInfo.getInstance().setAlertTypes(model.getNotificationSetting_typeList());
            }
        });
    }
    public void getNotificationSettingError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationSetting_message());
            }
        });
    }
    public void getNotificationSettingFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    public void updateNotificationSettingSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public void updateNotificationSettingError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getNotificationUpdate_message());
            }
        });
    }
    public void updateNotificationSettingFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
    /**
     * Shows the newest mail if the list has one; otherwise it falls back to the "first_email"
     * greeting.
     */
    public void getMessageListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map helloInfo = ObjectUtil.getMap(model.getMessageList_data(),"first_email");

                ArrayList list = ObjectUtil.getArrayList(model.getMessageList_data(),"emailList");
                Map mailInfo = null;
                // Only the first entry is used, and an empty list leaves mailInfo null, which
                // setupMailItemView treats as no mail.
                if(list.size() != 0){
                    mailInfo = (Map)list.get(0);
                }

                setupMailItemView(helloInfo,mailInfo);
            }
        });
    }
    public void getMessageListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public void getMessageListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Hides the product mask before rebuilding the product list, so the list is visible as soon as
     * it is filled.
     */
    public void getProductListSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.productMaskView.setVisibility(View.GONE);

                handleProductList();
            }
        });
    }
    /**
     * Hides the product mask and shows the server's message; the previous product rows stay in
     * place.
     */
    public void getProductListError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.productMaskView.setVisibility(View.GONE);
                fragment.showMessage(model.getResultGetProductsMsg());
            }
        });
    }
    public void getProductListFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.productMaskView.setVisibility(View.GONE);
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void exportDataSuccess() {
    }

    public void exportDataError() {
    }

    public void exportDataFailure() {
    }

    /**
     * Updates the banner, then stores the plan, user info, plan usage, push settings and account
     * flag in UserInfo.
     */
    public void getProfileSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map map = ObjectUtil.getMap(model.getProfile_data(),"user_plan");
                // The plan id comes from the nested "user_plan" map, while "is_popup" is read from
                // the top level of the profile data.
                setupTopTip(ObjectUtil.getString(map,"plan_id"),ObjectUtil.getInt(model.getProfile_data(),"is_popup"));

                UserInfo.setMyPlan(map);
                UserInfo.setMyInfo(ObjectUtil.getMap(model.getProfile_data(),"info"));
                UserInfo.setPlanUse(ObjectUtil.getMap(model.getProfile_data(),"plan_use"));
                UserInfo.setPushInfo(ObjectUtil.getMap(model.getProfile_data(),"info_push"));
                UserInfo.setIsMain(ObjectUtil.getString(model.getProfile_data(),"is_main"));
            }
        });
    }
    public void getProfileError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(model.getProfile_msg());
            }
        });
    }
    public void getProfileFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.showMessage(fragment.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
