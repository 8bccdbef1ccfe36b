/*
 * Drives the store operation screen. It turns an init map into a selected store and time range,
 * asks StoreOperationModel for chart data and a product list, and pushes the results back into the
 * fragment's views. Time-range changes travel over EventBus as a "StoreTimeRangeChange" message
 * whose payload is a PeriodHeaderViewSetter; onMessageEvent copies the range from it and
 * refreshes. Model results come back through the get*Success, get*Error and get*Failure methods,
 * which post their work to the UI thread. There chart rows are indexed by date into presentMap and
 * comparedMap before the chart and the overall summary are rebuilt. Product rows reuse ProductItem
 * views keyed by seller SKU.
 */
package com.taldelix.aseller.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.products.ProductDetailActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreOperationPresenter {

    private StoreOperationFragment fragment;
    private StoreOperationModel model;

    private String TAG = "StoreOperationPresenter";

    /**
     * Raw store map from the init map; its "id" goes out with every model request, and its
     * "time_zone" is read by setupDayStatus.
     */
    private Map storeInfo;

    /**
     * Range code kept as a string: "1" and "2" give hourly charts and disable items 2 and 4, "7"
     * enables the next-day check, and an empty value or "0" becomes "1".
     */
    private String timeRangeType;
    /**
     * The start and end dates may be null; requests then send an empty string in their place.
     */
    private Date startDate;
    private Date endDate;

    /**
     * X-axis categories for the hourly charts drawn for range types "1" and "2".
     */
    private final String[] dayHours = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /**
     * Metric index: 0 totalSales, 1 unitCount, 2 avg_num, 3 orderCount, 4 TotalSupplyQuantity; any
     * other index falls back to totalSales in getPresentList and getCompareList.
     */
    private int chartType = 0;

    /**
     * Chart rows keyed by their "order_date" string, with inventory merged in by "date";
     * setupPresentData and setupCompareData rebuild both maps on each chart response.
     */
    private Map<String, Object> presentMap = new HashMap<>();
    private Map<String, Object> comparedMap = new HashMap<>();

    /**
     * Lets repeated refreshes reuse the same ProductItem view for a SKU instead of inflating a new
     * one each time.
     */
    private Map<String, ProductItem> productViewMap = new HashMap<>();

    private View.OnClickListener productItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because updateProductList attaches this listener only to ProductItem
            // views.
            ProductItem productItem = (ProductItem) v;
            Map map = new HashMap();
            map.put("productInfo", productItem.getItemInfo());
            map.put("timeRangeType", timeRangeType);
            map.put("startDate", startDate);
            map.put("endDate", endDate);
            map.put("storeInfo", storeInfo);

            // Dates serialize in the same yyyy-MM-dd pattern that setSelectTimeRange parses, so
            // the opened screen receives the range in the form this presenter accepts.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String initJsonString = gson.toJson(map);

            Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
            intent.putExtra("jsonInitInfo", initJsonString);
            fragment.getActivity().startActivity(intent);
        }
    };


    /**
     * Creates the model with this presenter as its callback target, resolves the range, and
     * registers on EventBus only after the fields are set, so any event that arrives finds them
     * initialized.
     */
    public StoreOperationPresenter(StoreOperationFragment fragment, Map<String, Object> map) {
        this.fragment = fragment;
        this.model = new StoreOperationModel(this);

        storeInfo = ObjectUtil.getMap(map,"storeInfo");

        String timeRangeType = ObjectUtil.getString(map,"timeRangeType");
        String startDate = ObjectUtil.getString(map, "startDate");
        String endDate = ObjectUtil.getString(map, "endDate");
        setSelectTimeRange(timeRangeType, startDate, endDate);

        EventBus.getDefault().register(this);
    }

    /**
     * Drops the EventBus subscription when the object is finalized; onMessageEvent also
     * unsubscribes once the fragment has lost its context.
     */
    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A detached fragment has no context, so the presenter unsubscribes and ignores the event
        // instead of touching views.
        if (fragment.getContext() == null) {
            EventBus.getDefault().unregister(this);
            return;
        }
        if (event.getMsgText().equals("StoreTimeRangeChange")) {
            PeriodHeaderViewSetter periodHeaderViewSetter = (PeriodHeaderViewSetter) event.getMsgData();
            timeRangeType = periodHeaderViewSetter.getRangeType();
            startDate = periodHeaderViewSetter.getStartDate();
            endDate = periodHeaderViewSetter.getEndDate();

            // The payload may be another fragment's header, since onTimeRangeChange broadcasts its
            // own fragment's setter. Copying the values keeps every listening header in step, and
            // the poster's own header is skipped because it already holds them.
            if (fragment.periodHeaderViewSetter != periodHeaderViewSetter) {
                fragment.periodHeaderViewSetter.setupSameValues(periodHeaderViewSetter);
            }

            // refresh() switches this indicator off again at once; loading progress is shown
            // through setPb1Visibility and setPb2Visibility instead.
            fragment.swipeRefreshLayout.setRefreshing(true);

            refresh();
        }
    }

    /**
     * Example: a timeRangeType of "" or "0" becomes "1". An empty date string leaves that field as
     * it was, which is null in a new presenter. A parse failure in either date clears both, so a
     * bad end date also drops a valid start date.
     */
    private void setSelectTimeRange(String timeRangeType, String startDate, String endDate) {
        if (timeRangeType.length() == 0 || timeRangeType.equals("0")) {
            timeRangeType = "1";
        }
        this.timeRangeType = timeRangeType;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (startDate.length() != 0) {
                this.startDate = sdf.parse(startDate);
            }
            if (endDate.length() != 0) {
                this.endDate = sdf.parse(endDate);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            this.startDate = null;
            this.endDate = null;
        }
    }

    /**
     * Needs fragment.periodHeaderViewSetter and swipeRefreshLayout to be bound already, because it
     * writes to both before starting the first load.
     */
    public void compileCreated() {
        fragment.periodHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate, endDate);
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Broadcasts the fragment's header setter rather than the values passed in; every receiver,
     * this presenter included, reads the range type and dates from that setter in onMessageEvent.
     */
    public void onTimeRangeChange(String timeRangeType, Date startDate, Date endDate) {
        EventBus.getDefault().post(new MessageEvent()
                .setMsgText("StoreTimeRangeChange")
                .setMsgData(fragment.periodHeaderViewSetter));
    }

    /**
     * Starts both requests. The chart callbacks later clear pb1 and the product callbacks clear
     * pb2.
     */
    public void refresh() {
        fragment.swipeRefreshLayout.setRefreshing(false);

        refreshProductList();
        refreshChart();
    }

    /**
     * Dates are sent as yyyy-MM-dd, or as "" when null. The argument order is type, store id,
     * start, end, while doExportData takes the store id last.
     */
    public void refreshChart() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetChartData(timeRangeType,
                ObjectUtil.getString(storeInfo, "id"),
                startDate == null ? "" : sdf.format(startDate),
                endDate == null ? "" : sdf.format(endDate));

        fragment.setPb1Visibility(true);
    }

    public void refreshProductList() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetProductList(timeRangeType,
                ObjectUtil.getString(storeInfo, "id"),
                startDate == null ? "" : sdf.format(startDate),
                endDate == null ? "" : sdf.format(endDate));

        fragment.setPb2Visibility(true);
    }

    /**
     * Clears the product container and rebuilds it. An empty list whose message contains "success"
     * or "Success" shows a single space, and any other message is shown as is. A non-empty list
     * leaves tvMsg untouched.
     */
    private void updateProductList(ArrayList<Map<String, Object>> list, String msg) {
        fragment.removeAllProductItems();

        if (list.size() != 0) {
            for (Map map : list) {
                String sellerSku = ObjectUtil.getString(map, "seller_sku");

                ProductItem productItem = productViewMap.get(sellerSku);
                if (productItem == null) {
                    productItem = new ProductItem(fragment.getActivity());
                    productItem.setOnClickListener(productItemClickListener);

                    productViewMap.put(sellerSku, productItem);
                }
                productItem.setItemInfo(map);

                fragment.addProductItem(productItem);
            }
        }
        else if (msg.contains("success") || msg.contains("Success")) {
            fragment.tvMsg.setText(" ");
        }
        else {
            fragment.tvMsg.setText(msg);
        }
    }

    /**
     * The index comes from the form view; reloadChart may reset 2 or 4 to 0 for range types "1"
     * and "2".
     */
    public void onSelectedFormType(int index) {
        chartType = index;
        reloadChart();
    }

    /**
     * Fills the ExportMsg format string with the header's current range label before asking for
     * confirmation.
     */
    public void clickExport() {
        String fmt = fragment.getResources().getString(R.string.ExportMsg);
        String msg = String.format(fmt, fragment.periodHeaderViewSetter.tvTimeType.getText().toString());

        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.Export)
                .setMessage(msg)
                .setPositiveButton(R.string.Yes, this::onClickExportAlertConfirm)
                .setNegativeButton(R.string.Cancel, null)
                .create();
        dialog.show();
    }

    /**
     * Its signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference. The "sent" dialog appears as soon as the request is dispatched, without waiting
     * for an export callback.
     */
    public void onClickExportAlertConfirm(DialogInterface dialog, int which) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        model.doExportData(timeRangeType,
                startDate == null ? "" : sdf.format(startDate),
                endDate == null ? "" : sdf.format(endDate),
                ObjectUtil.getString(storeInfo, "id"));

        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Export Data")
                .setMessage("The request has been sent. Please check your email later on.")
                .setPositiveButton("OK", null)
                .create();
        alertDialog.show();
    }

    /**
     * Sends the same JSON payload as a product click, minus productInfo.
     */
    public void clickMoreProducts() {
        Map map = new HashMap();
        map.put("storeInfo", storeInfo);
        map.put("timeRangeType", timeRangeType);
        map.put("startDate", startDate);
        map.put("endDate", endDate);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        String initJsonString = gson.toJson(map);

        Intent intent = new Intent(fragment.getActivity(), ProductsListActivity.class);
        intent.putExtra("jsonInitInfo", initJsonString);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Fills the five summary items from the model's overall map. Items 0–3 carry a rise flag and a
     * rise number, while inventory carries neither.
     */
    private void reloadOverall() {
        Map overall = model.getChartOverall();
        String currency = model.getCurrency();

        // 销售额
        fragment.formViewSetter.setupItem0(
                fragment.getResources().getString(R.string.Sales) + "(" + currency + ")",
                ObjectUtil.getFloatString(overall,"sales"),
                "",
                ObjectUtil.getString(overall,"sales_rise"),
                ObjectUtil.getFloatString(overall, "sales_rise_num"),
                false);
        // 销量
        fragment.formViewSetter.setupItem1(
                fragment.getResources().getString(R.string.Units),
                ObjectUtil.getIntString(overall, "units"),
                "",
                ObjectUtil.getString(overall, "units_rise"),
                ObjectUtil.getFloatString(overall, "units_rise_num"),
                false);
        // 平均售价
        fragment.formViewSetter.setupItem2(
                fragment.getResources().getString(R.string.AvgSales) + "(" + currency + ")",
                ObjectUtil.getFloatString(overall, "avg"),
                "",
                ObjectUtil.getString(overall, "avg_rise"),
                ObjectUtil.getFloatString(overall, "avg_rise_num"),
                false);
        // 订单数
        fragment.formViewSetter.setupItem3(
                fragment.getResources().getString(R.string.Orders),
                ObjectUtil.getIntString(overall, "orders"),
                "",
                ObjectUtil.getString(overall, "orders_rise"),
                ObjectUtil.getFloatString(overall, "orders_rise_num"),
                false);
        // 库存
        fragment.formViewSetter.setupItem4(
                fragment.getResources().getString(R.string.Inventory),
                ObjectUtil.getIntString(overall, "inventroy"),
                "",
                "",
                "",
                false);


        // 日：不显示环比
        if (timeRangeType.equals("1")) {
            fragment.formViewSetter.hideAllCompared();
            fragment.formViewSetter.hideAllCompared();

            // 平均售价、库存 不可用
            fragment.formViewSetter.disableItem2();
            fragment.formViewSetter.disableItem4();
        }

        // 平均售价、库存 不可用
        if (timeRangeType.equals("2")) {
            fragment.formViewSetter.disableItem2();
            fragment.formViewSetter.disableItem4();
        }
    }

    /**
     * Draws one of three layouts. Type "1" gives a single present series over 24 hours, type "2"
     * gives present and compared series over the same hours, and any other type gives both series
     * named by MM/dd ranges. The data comes from presentMap and comparedMap, so the setup*Data
     * methods must run first.
     */
    private void reloadChart() {
        // 平均售价、库存 不可用时回到销售额
        if (timeRangeType.equals("1") || timeRangeType.equals("2")) {
            // Average price and inventory are unavailable for these ranges, so both the chart type
            // and the form's selection fall back to sales.
            if (chartType==2 || chartType==4) {
                chartType = 0;
                fragment.formViewSetter.setSelectedIndex(0);
            }
        }

        // Only sales and average price carry a currency unit. For counts the currency stays empty,
        // and templates "2" and the others then strip ".toFixed(2)" so the values show without
        // decimals.
        String currency = "";
        if (chartType == 0  ||  chartType == 2) {
            currency = model.getCurrency();
        }

        List presentList = getPresentList();
        fragment.chartViewSetter.clearDataList();
        if (timeRangeType.equals("1")) {
            // 日的环比不显示
            String tipViewText = KitIOUtil.getStringFromAssets(fragment.getContext(), "TipView_Today.js");
            // Fills the template's unit placeholder with the currency, or with nothing for count
            // metrics.
            tipViewText = tipViewText.replace("_\u5355\u4f4d\u7b26\u53f7_", currency);

            fragment.chartViewSetter.setCategories(dayHours);
            fragment.chartViewSetter.setTipFormatter(tipViewText);
            fragment.chartViewSetter.addDataItem(presentList.toArray(), "", "#64a1e0");
        }

        else {
            // Compared data is needed only outside type "1", which shows no comparison.
            List comparedList = getCompareList();

            String presentStartTime = model.getChartPresentStartTime();
            String comparedStartTime = model.getChartComparedStartTime();

            if (timeRangeType.equals("2")) {
                String tipViewText = KitIOUtil.getStringFromAssets(fragment.getContext(), "TipView_Yesterday.js");
                if (currency.length() == 0)
                    tipViewText = tipViewText.replace(".toFixed(2)", "");  // 不显示小数点后面的数字
                tipViewText = tipViewText.replace("_\u5355\u4f4d\u7b26\u53f7_", currency);

                fragment.chartViewSetter.setCategories(dayHours);
                fragment.chartViewSetter.setTipFormatter(tipViewText);
                fragment.chartViewSetter.addDataItem(presentList.toArray(), "", "#64a1e0");
                fragment.chartViewSetter.addDataItem(comparedList.toArray(), "", "#999999");

            } else {
                // 序列的名字
                String presentEndTime = model.getChartPresentEndTime();
                String comparedEndTime = model.getChartComparedEndTime();

                // A yyyy-MM-dd value loses its first five characters, leaving MM-dd, which becomes
                // MM/dd; the series name is then "MM/dd-MM/dd".
                String presentStartDate = presentStartTime.substring(5).replace("-", "/");
                String presentEndDate = presentEndTime.substring(5).replace("-", "/");
                String comparedStartDate = comparedStartTime.substring(5).replace("-", "/");
                String comparedEndDate = comparedEndTime.substring(5).replace("-", "/");

                // A range that starts and ends on the same day loads a separate tip template.
                boolean isOnlyOneDate = presentStartDate.equals(presentEndDate);
                String tipFileName =  isOnlyOneDate ?"TipView_OtherOneDate.js" :"TipView_OtherDate.js";
                String tipViewText = KitIOUtil.getStringFromAssets(fragment.getContext(), tipFileName);
                if (currency.length() == 0)
                    tipViewText = tipViewText.replace(".toFixed(2)", "");  // 不显示小数点后面的数字
                tipViewText = tipViewText.replace("_\u5355\u4f4d\u7b26\u53f7_",currency);

                fragment.chartViewSetter.setTipFormatter(tipViewText);

                fragment.chartViewSetter.addDataItem(presentList.toArray(), presentStartDate+"-"+presentEndDate, "#64a1e0");
                fragment.chartViewSetter.addDataItem(comparedList.toArray(), comparedStartDate+"-"+comparedEndDate, "#999999");

                fragment.chartViewSetter.drawChart();
            }
        }
        fragment.chartViewSetter.drawChart();
    }

    /**
     * Builds the time keys for the present range and reads one value per key for the current
     * chartType. Each value is inserted at index 0, so the list comes out reversed against
     * timeList: keys t1, t2, t3 give [v3, v2, v1].
     */
    private List getPresentList() {
        String presentStartTime = model.getChartPresentStartTime();
        String presentEndTime = model.getChartPresentEndTime();

        List<String> timeList = null;
        // An end value longer than the ten characters of yyyy-MM-dd carries a time part and gets
        // ":00" appended to fit the HH:mm pattern. A single-day range steps hourly from 00:00 to
        // 23:00, and any other range steps one entry per day.
        if (presentEndTime.length() > 10) timeList = CommonUtils.getStrListBetweenTimes(
                presentStartTime + " 00:00",
                presentEndTime + ":00",
                "yyyy-MM-dd HH:mm");
        else if (presentEndTime.equals(presentStartTime)) timeList = CommonUtils.getStrListBetweenTimes(
                presentStartTime + " 00:00",
                presentEndTime + " 23:00",
                "yyyy-MM-dd HH:mm");
        else timeList = CommonUtils.getStrListBetweenDates(
                presentStartTime,
                presentEndTime,
                "yyyy-MM-dd");

        List dataList = new ArrayList();
        for (String time : timeList) {
            Map map = (Map) presentMap.get(time);
            String valueName = "totalSales";
            switch (chartType) {
                case 0:
                    valueName="totalSales";
                    break;
                case 1:
                    valueName="unitCount";
                    break;
                case 2:
                    valueName="avg_num";
                    break;
                case 3:
                    valueName="orderCount";
                    break;
                case 4:
                    valueName="TotalSupplyQuantity";
                    break;
            }
            double value = ObjectUtil.getDouble(map, valueName);
            dataList.add(0, value);
        }
        return dataList;
    }

    /**
     * Mirrors getPresentList, using the compared start and end times and comparedMap.
     */
    private List getCompareList() {
        String comparedStartTime = model.getChartComparedStartTime();
        String comparedEndTime = model.getChartComparedEndTime();

        List<String> timeList = null;
        if (comparedEndTime.length() > 10) timeList = CommonUtils.getStrListBetweenTimes(
                comparedStartTime + " 00:00",
                comparedEndTime + ":00",
                "yyyy-MM-dd HH:mm");
        else if (comparedEndTime.equals(comparedStartTime)) timeList = CommonUtils.getStrListBetweenTimes(
                comparedStartTime + " 00:00",
                comparedEndTime + " 23:00",
                "yyyy-MM-dd HH:mm");
        else timeList = CommonUtils.getStrListBetweenDates(
                comparedStartTime,
                comparedEndTime,
                "yyyy-MM-dd");

        List dataList = new ArrayList();
        for (String time : timeList) {
            Map map = (Map) comparedMap.get(time);
            String valueName = "totalSales";
            switch (chartType) {
                case 0:
                    valueName="totalSales";
                    break;
                case 1:
                    valueName="unitCount";
                    break;
                case 2:
                    valueName="avg_num";
                    break;
                case 3:
                    valueName="orderCount";
                    break;
                case 4:
                    valueName="TotalSupplyQuantity";
                    break;
            }
            double value = ObjectUtil.getDouble(map, valueName);
            dataList.add(0, value);
        }
        return dataList;
    }

    /**
     * Sales rows are indexed first so that the inventory pass can find the row for each date. It
     * then stores TotalSupplyQuantity as a string in that row map and writes the map back under
     * the same key.
     */
    private void setupPresentData() {
        // Cleared so that dates from an earlier response don't linger in the chart.
        presentMap.clear();

        ArrayList arr1 = model.getChartDataPresent();
        for (Object obj : arr1) {
            Map map = (Map) obj;
            String date = ObjectUtil.getString(map, "order_date");
            presentMap.put(date, obj);
        }

        ArrayList arr2 = model.getChartInventorPresent();
        for (Object obj : arr2) {
            Map map = (Map) obj;
            String date = ObjectUtil.getString(map, "date");

            Map chartDataMap = ObjectUtil.getMap(presentMap, date);
            String totalSupplyQuantity = ObjectUtil.getString(map, "TotalSupplyQuantity");
            chartDataMap.put("TotalSupplyQuantity", totalSupplyQuantity);

            presentMap.put(date, chartDataMap);
        }
    }

    /**
     * Same merge as setupPresentData, but for the compared period.
     */
    private void setupCompareData() {
        comparedMap.clear();

        ArrayList arr1 = model.getChartDataCompared();
        for (Object obj : arr1) {
            Map map = (Map) obj;
            String date = ObjectUtil.getString(map, "order_date");
            comparedMap.put(date, obj);
        }

        ArrayList arr2 = model.getChartInventorCompared();
        for (Object obj : arr2) {
            Map map = (Map) obj;
            String date = ObjectUtil.getString(map, "date");

            Map chartDataMap = ObjectUtil.getMap(comparedMap, date);
            String totalSupplyQuantity = ObjectUtil.getString(map, "TotalSupplyQuantity");
            chartDataMap.put("TotalSupplyQuantity", totalSupplyQuantity);

            comparedMap.put(date, chartDataMap);
        }
    }

    /**
     * Type "1" disables the next-day control and other types enable it, except "7". There it is
     * enabled only when the present start differs from today's date at the store's UTC offset. For
     * example, utc_area 8 gives "GMT+8", -5 gives "GMT-5" and 0 gives "GMT0".
     */
    public void setupDayStatus() {
        if (timeRangeType.equals("1")) {
            fragment.enableNextDay(false);
        } else if (timeRangeType.equals("7")) {
            Map timeZone = ObjectUtil.getMap(storeInfo, "time_zone");
            String presentStartDate = ObjectUtil.getString(model.getChartChoice(), "presentStartTime");
            int utc_area = ObjectUtil.getInt(timeZone, "utc_area");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("GMT" + (utc_area > 0 ? "+" : "") + utc_area));
            String currentDate = format.format(new Date());
            fragment.enableNextDay(!presentStartDate.equals(currentDate));
        } else {
            fragment.enableNextDay(true);
        }
    }

    /**
     * The order matters: the date maps are built before reloadChart reads them, and
     * reloadTimeRange and setupDayStatus both read the model's chart choice from the same
     * response.
     */
    public void getChartDataSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupPresentData();
                setupCompareData();

                fragment.setPb1Visibility(false);

                fragment.setCurrency(model.getCurrency());

                fragment.periodHeaderViewSetter.reloadTimeRange(model.getChartChoice());
                setupDayStatus();

                reloadChart();
                reloadOverall();
            }
        });
    }

    /**
     * An error shows the model's result message, while a failure only hides the progress bar.
     */
    public void getChartDataError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setPb1Visibility(false);

                fragment.showMessage(model.getChartResultMsg());

            }
        });
    }

    public void getChartDataFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setPb1Visibility(false);
            }
        });
    }

    /**
     * Product rows are read from the "statistics" list of the model's result data.
     */
    public void getProductsSuccess() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setPb2Visibility(false);

                ArrayList<Map<String, Object>> list = ObjectUtil.getArrayList(model.getProductListResultData(), "statistics");
                String msg = model.getProductListResultMsg();
                updateProductList(list, msg);
            }
        });
    }

    public void getProductsError() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setPb2Visibility(false);
            }
        });
    }

    public void getProductsFailure() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setPb2Visibility(false);
            }
        });
    }

    /**
     * The export outcome is not shown; the user sees only the dialog from
     * onClickExportAlertConfirm.
     */
    public void exportDataSuccess() {
    }

    public void exportDataError() {
    }

    public void exportDataFailure() {
    }
}
