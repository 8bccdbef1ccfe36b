/*
 * Drives a product detail screen for one product, optionally narrowed to one store and a time
 * range that are parsed from the JSON the screen is opened with. completeCreate sets up the views
 * and calls refresh, which asks ProductDetailModel for detail info, chart data, profit data and,
 * when a store id is set, ranking data. The model answers through the success, error and failure
 * callbacks at the end of the class; each switches to the UI thread and pushes the cached model
 * results into the activity's views. chartType, timeRangeType and selectedStore are shared by
 * every rendering method and decide which form items, charts and requests apply. presentMap and
 * comparedMap hold the latest chart rows by date, and itemTopMap keeps one row view per store
 * across reloads.
 */
package com.taldelix.aseller.products;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.home.InventoryDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailPresenter {
    private String TAG="ProductDetailPresenter";
    private ProductDetailActivity activity;
    private ProductDetailModel model;

    /**
     * Chart type codes compared against chartType: the two ranking types draw best-seller-rank
     * charts and hide the comparison view, Profit draws the profit series, and the rest choose
     * which value key getPresentList and getCompareList read.
     */
    public final int ChartType_Profit=100;
    public final int ChartType_Sales=0;
    public final int ChartType_Units=1;
    public final int ChartType_Avg=2;
    public final int ChartType_Orders=3;
    public final int ChartType_Inventory=4;
    public final int ChartType_Ranking1=5;
    public final int ChartType_Ranking2=6;

    /**
     * Time range code string; "1" is today per the comment in setupOverAll, "1" and "2" draw 24
     * hourly categories, and any other value draws a dated range with a comparison series.
     */
    private String timeRangeType;
    private Date startDate, endDate;
    /**
     * Null or empty means no single store; its "id" is sent with every request and its "label"
     * names the store in the subtitle.
     */
    private Map<String, Object> selectedStore;
    private ArrayList<Map<String, Object>> tagList = new ArrayList<>();
    private ArrayList<Object> storeList;
    private Map<String, Object> productInfo;
    private ArrayList<Map<String, Object>> bsrList = new ArrayList<>();
    private boolean isDeletingTag = false;
    /**
     * The statistics row whose id is "all"; setupOverAll reads the summary figures from it and is
     * re-run whenever chartType changes.
     */
    private Map<String, Object> overAll;

    /**
     * May be forced back to ChartType_Sales by getChartDataSuccess when the chosen type does not
     * apply to the current range or store.
     */
    private int chartType = ChartType_Sales;
    /**
     * Chart rows keyed by their order_date string, so getPresentList and getCompareList can look
     * up each generated date or hour; inventory rows are merged into the same per-date maps.
     */
    private HashMap presentMap = new HashMap();
    private HashMap comparedMap = new HashMap();
    /**
     * One TopStoreItem per store id, reused when the store list reloads, so the identity check
     * against selectedStoreItemView in onTopStoreItemClick still matches after a refresh.
     */
    private Map<String, TopStoreItem> itemTopMap = new HashMap<>();
    private TopStoreItem selectedStoreItemView;

    /**
     * Builds the model with a back-reference so its callbacks reach this presenter; without init
     * JSON the time range, store and product all stay unset.
     */
    public ProductDetailPresenter(ProductDetailActivity activity, String jsonInitInfo) {
        this.activity = activity;
        model = new ProductDetailModel(this);

        if (jsonInitInfo != null && jsonInitInfo.length() != 0) {
            Gson gson = new Gson();
            Type mapType = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> jsonInitInfoMap = gson.fromJson(jsonInitInfo, mapType);

            // setSelectTimeRange maps range "0" to "1" and parses both dates as yyyy-MM-dd.
            setSelectTimeRange(ObjectUtil.getString(jsonInitInfoMap, "timeRangeType"), ObjectUtil.getString(jsonInitInfoMap, "startDate"), ObjectUtil.getString(jsonInitInfoMap, "endDate"));
            selectedStore = ObjectUtil.getMap(jsonInitInfoMap, "storeInfo");
            productInfo = ObjectUtil.getMap(jsonInitInfoMap, "productInfo");
        }
    }

    /**
     * Must run after the activity's views exist. The user's timezone is applied first, then
     * setProductInfo may replace it with the product's own time_zone, and only then are the
     * requests sent.
     */
    public void completeCreate() {
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        activity.periodHeaderViewSetter.setTimeRangeInfo(timeRangeType, startDate, endDate);

        initSelectedStore();
        setProductInfo();

        refresh();
    }

    /**
     * Builds a GMT offset ID from a whole-hour difference: 8 gives "GMT+8", -5 gives "GMT-5" and 0
     * gives "GMT0". An empty simple name leaves the clock and label unchanged.
     */
    private void setupTimezoneInfo(String simpleName, int utcDiff) {
        if (simpleName.length()!=0){
            activity.tcDateTime.setTimeZone("GMT" + (utcDiff > 0 ? "+": "") + utcDiff);
            activity.tvTimezone.setText("(" + simpleName + ")");
        }
    }

    /**
     * The bottom bar shows only when no store is selected, i.e. the store map is null or empty.
     */
    public void initSelectedStore() {
        if (selectedStore == null || selectedStore.size() == 0) {
            activity.vgBottomBar.setVisibility(View.VISIBLE);
        } else {
            activity.vgBottomBar.setVisibility(View.GONE);
        }

        setupStoreName();
    }

    /**
     * Tries the "label" key, then "lable", then the localized all-marketplaces text, and formats
     * the result into the InStore string.
     */
    private void setupStoreName() {
        String storeName = ObjectUtil.getString(selectedStore, "label");
        if (storeName.length()==0)
            storeName = ObjectUtil.getString(selectedStore, "lable");
        if (storeName.length()==0)
            storeName = activity.getResources().getString(R.string.AllMarketplaces);

        activity.tvSubTitle.setText(String.format(activity.getResources().getString(R.string.InStore), storeName));
    }

    /**
     * Any range change refetches all data rather than re-rendering cached results.
     */
    public void onTimeRangeChange(String timeRangeType, Date startDate, Date endDate) {
        this.timeRangeType = timeRangeType;
        this.startDate = startDate;
        this.endDate = endDate;

        refresh();
    }

    /**
     * Re-renders from the data the model already holds without a new request; hideCompareView
     * comes after reloadTimeRange so ranking types end without the comparison view.
     */
    public void onSelectedFormType(int formType) {
        chartType = formType;
        setupOverAll();
        setupProfit();
        setupRankings();
        setupChart();
        activity.periodHeaderViewSetter.reloadTimeRange(model.getChartResultData_choice());

        if (chartType == ChartType_Ranking1 || chartType == ChartType_Ranking2) {
            activity.periodHeaderViewSetter.hideCompareView();
        }
    }

    /**
     * Returns early with no product map. The favorite icon is filled only when "collection" equals
     * "1", and an empty SKU shows as "--".
     */
    private void setProductInfo() {
        if (productInfo == null) return;

        if (ObjectUtil.getString(productInfo, "collection").equals("1")){
            activity.ivFavorite.setImageResource(R.mipmap.favorites_fill);
        }else{
            activity.ivFavorite.setImageResource(R.mipmap.favorites);
        }
        activity.tvProductName.setText(ObjectUtil.getString(productInfo,"title"));
        activity.tvASIN.setText(ObjectUtil.getString(productInfo, "asin"));
        String sku = ObjectUtil.getString(productInfo, "seller_sku");
        activity.tvSKU.setText(sku.length() == 0 ? "--" : sku);
        activity.ivStar.setImageResource(CommonUtils.getStarImage(ObjectUtil.getString(productInfo,"review_star")));
        activity.tvRatings.setText(ObjectUtil.getString(productInfo, "review_num"));
        activity.tvNewRatings.setText(ObjectUtil.getString(productInfo, "ratings_new") + " new today");
        activity.tvReviews.setText(ObjectUtil.getString(productInfo, "reviews"));
        activity.tvNewReviews.setText(ObjectUtil.getString(productInfo, "reviews_new") + " new today");

        // Any exception from the image load is swallowed so the rest of the product fields still
        // get set.
        try {
            Glide.with(activity).load(ObjectUtil.getString(productInfo, "img"))
                    .placeholder(R.mipmap.default_product)
                    .into(activity.ivProduct);
        } catch (Exception e) {

        }

        // Without a store id the price, best-seller-rank and detail sections are hidden; any
        // non-empty id shows all three.
        if (selectedStore == null || ObjectUtil.getString(selectedStore, "id").length() == 0) {
            activity.vgDetail.setVisibility(View.INVISIBLE);
            activity.vgBsr.setVisibility(View.GONE);
            activity.rtvUpdatePrice.setVisibility(View.GONE);
        } else {
            String allStatus = ObjectUtil.getString(selectedStore, "label");
            if (allStatus.length() == 0){
                allStatus = ObjectUtil.getString(selectedStore, "lable");
            }
            {
                activity.vgDetail.setVisibility(View.VISIBLE);
                activity.vgBsr.setVisibility(View.VISIBLE);
                activity.rtvUpdatePrice.setVisibility(View.VISIBLE);
            }
        }

        // The product's time_zone overrides the user timezone applied in completeCreate, unless
        // its area_name is empty.
        Map timezone = ObjectUtil.getMap(productInfo, "time_zone");
        setupTimezoneInfo(ObjectUtil.getString(timezone, "area_name"), ObjectUtil.getInt(timezone, "utc_area"));
    }

    /**
     * An empty tag list also turns delete mode off, so the tag view never stays in editing state
     * with nothing to delete.
     */
    private void setTagList(ArrayList<Map<String, Object>> dataList) {
        tagList = dataList;
        if (dataList.size() == 0) isDeletingTag = false;

        activity.reloadTagView(isDeletingTag, tagList);
    }

    private void setBsrList(ArrayList<Map<String, Object>> dataList) {
        bsrList = dataList;

        setupRankings();
    }

    /**
     * Rebuilds the store row container in the order of dataList; rows for ids seen before are
     * reused from itemTopMap, and only new rows get the click listener.
     */
    private void setStoreList(ArrayList<Object> dataList) {
        storeList = dataList;

        activity.vgTopStores.removeAllViews();

        for (Map item : (ArrayList<Map>) (ArrayList) dataList) {
            String storeID = ObjectUtil.getString(item, "id");
            TopStoreItem storeItem = itemTopMap.get(storeID);
            if (storeItem == null) {
                storeItem = new TopStoreItem(activity);
                storeItem.setOnClickListener(this::onTopStoreItemClick);

                itemTopMap.put(storeID, storeItem);
            }
            storeItem.setItemInfo(item);
            activity.vgTopStores.addView(storeItem);
        }
    }

    /**
     * Range "0" becomes "1". An empty date string leaves that date as it was, and a parse failure
     * resets both dates to null and the range to "1".
     */
    private void setSelectTimeRange(String timeRangeType, String startDate, String endDate) {
        this.timeRangeType = timeRangeType.equals("0") ? "1" : timeRangeType;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (startDate.length() != 0) this.startDate = simpleDateFormat.parse(startDate);
            if (endDate.length() != 0) this.endDate = simpleDateFormat.parse(endDate);
        } catch (Exception e) {
            Log.e(TAG, e.toString());

            this.startDate = null;
            this.endDate = null;
            this.timeRangeType = "1";
        }
    }

    /**
     * Indexes present chart rows by order_date. For ranges other than "1" and "2", each inventory
     * row's TotalSupplyQuantity is written into the map for its date and re-stored under that
     * date; hourly ranges skip inventory, which matches setupOverAll disabling the inventory item
     * for them.
     */
    private void setChartData() {
        presentMap.clear();
        for (Object item : (ArrayList<Object>) model.getChartResultData_chartDataPresent()) {
            Map map = (Map) item;
            presentMap.put(ObjectUtil.getString(map, "order_date"), item);
        }
        if (!timeRangeType.equals("1") && !timeRangeType.equals("2")) {
            for (Map item : (ArrayList<Map>) (ArrayList) model.getChartResultData_inventorPresent()) {
                String date = ObjectUtil.getString(item, "date");
                Map inventory_map = ObjectUtil.getMap(presentMap, date);
                inventory_map.put("TotalSupplyQuantity", ObjectUtil.getString(item, "TotalSupplyQuantity"));
                presentMap.put(date, inventory_map);
            }
        }

        // Same indexing for the comparison period into comparedMap.
        comparedMap.clear();
        for (Object item : (ArrayList<Object>) model.getChartResultData_chartDataCompared()) {
            Map map = (Map) item;

            comparedMap.put(ObjectUtil.getString(map, "order_date"), item);
        }
        if (!timeRangeType.equals("1") && !timeRangeType.equals("2")) {
            for (Map item : (ArrayList<Map>) (ArrayList) model.getChartResultData_inventorCompared()) {
                String date = ObjectUtil.getString(item, "date");
                Map inventory_map = ObjectUtil.getMap(comparedMap, date);
                inventory_map.put("TotalSupplyQuantity", ObjectUtil.getString(item, "TotalSupplyQuantity"));
                comparedMap.put(date, inventory_map);
            }
        }

        // Ranking charts are not redrawn here because their data comes from the separate ranking
        // request handled in setRankingData.
        if (chartType != ChartType_Ranking1 && chartType != ChartType_Ranking2) {
            setupChart();
        }
    }

    /**
     * Draws only when a ranking chart is active and the store id is not "0".
     */
    private void setRankingData() {
        if (chartType == ChartType_Ranking1 || chartType == ChartType_Ranking2) {
            if (selectedStore != null && !ObjectUtil.getString(selectedStore, "id").equals("0")) {
                setupChart();
            }
        }
    }

    /**
     * Ignores the list unless it holds more than one row. The "all" row feeds the summary items
     * and every other row goes to the store row with the same id, so setStoreList must have filled
     * itemTopMap first.
     */
    private void setStatistics(ArrayList<Object> chartResultData_statistics) {
        if (chartResultData_statistics.size() > 1) {
            for (Map map : (ArrayList<Map>) (ArrayList) chartResultData_statistics) {
                String id = ObjectUtil.getString(map, "id");
                if (ObjectUtil.getString(map, "id").equals("all")) {
                    overAll = map;
                    setupOverAll();
                } else {
                    setupTopStoreDataInfo(id, map);
                }
            }
        }
    }

    private void setupTopStoreDataInfo(String storeID, Map dataInfo) {
        TopStoreItem item = itemTopMap.get(storeID);
        item.setDataInfo(dataInfo);

    }

    /**
     * Sales and average sales carry the currency in their titles; inventory shows no rise figures.
     */
    private void setupOverAll() {
        String currency = model.getDetailInfoResultData_currency();

        activity.formViewSetter.setupItem0(activity.getResources().getString(R.string.Sales) + "(" + currency + ")", ObjectUtil.getFloatString(overAll, "sale"), "", ObjectUtil.getString(overAll, "sale_rise"), ObjectUtil.getFloatString(overAll, "sale_rise_num"), false);
        activity.formViewSetter.setupItem1(activity.getResources().getString(R.string.Units), ObjectUtil.getIntString(overAll, "units"), "", ObjectUtil.getString(overAll, "units_rise"), ObjectUtil.getFloatString(overAll, "units_rise_num"), false);
        activity.formViewSetter.setupItem2(activity.getResources().getString(R.string.AvgSales) + "(" + currency + ")", ObjectUtil.getFloatString(overAll, "avg"), "", ObjectUtil.getString(overAll, "avg_rise"), ObjectUtil.getFloatString(overAll, "avg_rise_num"), false);
        activity.formViewSetter.setupItem3(activity.getResources().getString(R.string.Orders), ObjectUtil.getIntString(overAll, "orders"), "", ObjectUtil.getString(overAll, "orders_rise"), ObjectUtil.getFloatString(overAll, "orders_rise_num"), false);
        activity.formViewSetter.setupItem4(activity.getResources().getString(R.string.Inventory), ObjectUtil.getIntString(overAll, "inventor"), "", "", "", false);

        // For today or a ranking chart the comparison figures are hidden.
        if (timeRangeType.equals("1") || chartType==ChartType_Ranking2 || chartType==ChartType_Ranking1) { // TODAY or Ranking
            activity.formViewSetter.hideAllCompared();
            activity.formViewSetter.hideAllCompared();
        }

        // Average sales and inventory are disabled for ranges "1" and "2"; getChartDataSuccess
        // moves chartType off those two types for the same ranges.
        if (timeRangeType.equals("1") || timeRangeType.equals("2")){
            activity.formViewSetter.disableItem2();
            activity.formViewSetter.disableItem4();
        }
        // The inventory title opens the inventory screen only when a store is selected; otherwise
        // its click handler is cleared with null.
        activity.formViewSetter.setupTitleOnClick4(selectedStore == null || selectedStore.size() == 0 ? null : this::toInventory);
    }

    /**
     * Opens the inventory screen with the product under "inventoryInfo", a fixed range "1" and
     * only the start date; the Gson date format writes startDate as yyyy-MM-dd.
     */
    private void toInventory(View v) {
        Map<String, Object> jsonInitInfoMap = new HashMap();
        jsonInitInfoMap.put("inventoryInfo", productInfo);
        {
            jsonInitInfoMap.put("timeRangeType", "1");
            jsonInitInfoMap.put("startDate", startDate);
        }
        jsonInitInfoMap.put("storeInfo", selectedStore);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        Intent changeActivity = new Intent(activity, InventoryDetailActivity.class);
        changeActivity.putExtra("jsonInitInfo", gson.toJson(jsonInitInfoMap));
        activity.startActivity(changeActivity);
    }

    /**
     * The currency label comes from the profit data's country_code, and the rise fields are fixed
     * at "0".
     */
    private void setupProfit() {
        Map info = model.getProfit_dataAll();
        String currency = ObjectUtil.getString(info, "country_code");
        activity.formViewSetter.setupItem00(activity.getResources().getString(R.string.StoreProfit) + "(" + currency + ")", ObjectUtil.getFloatString(info, "total_profit"), "", "0", "0", false);
    }

    /**
     * The first best-seller-rank entry feeds ranking 1 and the second feeds ranking 2; a missing
     * entry shows blanks. The last argument flags whether that ranking is the active chart.
     */
    private void setupRankings() {
        if (bsrList.size() == 0) {
            activity.setRanking1Value("", "", chartType == ChartType_Ranking1);
            activity.setRanking2Value("", "", chartType == ChartType_Ranking2);
        } else {
            Map map = bsrList.get(0);
            activity.setRanking1Value(ObjectUtil.getString(map, "value"), ObjectUtil.getString(map, "title"), chartType == ChartType_Ranking1);

            if (bsrList.size() > 1) {
                map = bsrList.get(1);
                activity.setRanking2Value(ObjectUtil.getString(map, "value"), ObjectUtil.getString(map, "title"), chartType == ChartType_Ranking2);
            } else {
                activity.setRanking2Value("", "", chartType == ChartType_Ranking2);
            }
        }
    }

    /**
     * Ranking x labels take characters 5 to 16 of order_date, so a "yyyy-MM-dd HH:mm..." value
     * becomes "MM-dd HH:mm"; profit labels take 5 to 10, giving "MM-dd".
     */
    private void setupChart() {
        if (chartType == ChartType_Ranking1) {
            ArrayList<String> xList = new ArrayList<>();
            ArrayList<Double> yList = new ArrayList<>();

            ArrayList<Map<String, Object>> item = getRankingParentList("sales_rank");
            for (Map map : item) {
                xList.add(ObjectUtil.getString(map, "order_date").substring(5, 16));
                yList.add(ObjectUtil.getDouble(map, "sales_rank"));
            }

            activity.loadRankingChart(yList.toArray(), xList.toArray(new String[xList.size()]));
        } else if (chartType == ChartType_Ranking2) {
            ArrayList<String> xList = new ArrayList<>();
            ArrayList<Double> yList = new ArrayList<>();

            ArrayList<Map<String, Object>> item = getRankingParentList("parent_sales_rank");
            for (Map map : item) {
                xList.add(ObjectUtil.getString(map, "order_date").substring(5, 16));
                yList.add(ObjectUtil.getDouble(map, "parent_sales_rank"));
            }

            activity.loadRankingChart(yList.toArray(), xList.toArray(new String[xList.size()]));
        } else if (chartType == ChartType_Profit) {
            ArrayList<String> xList = new ArrayList<>();
            ArrayList<Double> yList = new ArrayList<>();

            Map item = model.getProfit_dataAll();
            String currency = ObjectUtil.getString(item, "country_code");
            for (Map map : (ArrayList<Map>) ObjectUtil.getArrayList(item, "profit")) {
                xList.add(ObjectUtil.getString(map, "purchase_date").substring(5, 10));
                yList.add(ObjectUtil.getDouble(map, "profit"));
            }

            activity.loadProfitChart(yList.toArray(), xList.toArray(new String[xList.size()]), currency);
        } else {
            // Only sales and average sales are money, so units, orders and inventory tips show no
            // unit.
            String currency = "";
            if (chartType == ChartType_Sales || chartType == ChartType_Avg) {
                currency = model.getDetailInfoResultData_currency();
            }

            try {
                activity.chartViewSetter.clearDataList();

                ArrayList list_present = getPresentList();
                // Today draws one series over 24 hourly categories, using the tip script whose
                // placeholder token is replaced by the currency.
                if (timeRangeType.equals("1")) {
                    String content = KitIOUtil.getStringFromAssets(activity, "TipView_Today.js");
                    content = content.replace("_单位符号_", currency);
                    activity.chartViewSetter.setCategories(new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"});
                    activity.chartViewSetter.setTipFormatter(content);
                    activity.chartViewSetter.addDataItem(list_present.toArray(), activity.getResources().getString(R.string.Today), "#64a1e0");
                    activity.chartViewSetter.drawChart();
                } else {
                    ArrayList list_compare = getCompareList();
                    String newStartTime = model.getChartResultData_presentStartTime();
                    String compareStartTime = model.getChartResultData_comparedStartTime();
                    // Range "2" draws the present and compared series over the same 24 hours, each
                    // labeled with its start time.
                    if (timeRangeType.equals("2")) {
                        String content = KitIOUtil.getStringFromAssets(activity, "TipView_Yesterday.js");
                        content = content.replace("_单位符号_", currency);
                        activity.chartViewSetter.setCategories(new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"});
                        activity.chartViewSetter.setTipFormatter(content);
                        activity.chartViewSetter.addDataItem(list_present.toArray(), newStartTime, "#64a1e0");
                        activity.chartViewSetter.addDataItem(list_compare.toArray(), compareStartTime, "#999999");
                        activity.chartViewSetter.drawChart();
                    } else {
                        String newEndTime = model.getChartResultData_presentEndTime();
                        String compareEndTime = model.getChartResultData_comparedEndTime();
                        // Dated ranges drop the year and swap dashes for slashes, so a
                        // "yyyy-MM-dd" start and end give a legend like "MM/dd-MM/dd"; a
                        // single-day range uses the one-date tip script.
                        String startPresent = newStartTime.substring(5).replace("-", "/");
                        String endPresent = newEndTime.substring(5).replace("-", "/");
                        String startCompared = compareStartTime.substring(5).replace("-", "/");
                        String endCompared = compareEndTime.substring(5).replace("-", "/");

                        String tipViewfileName = "TipView_OtherDate.js";
                        if (startPresent.equals(endPresent)) {
                            tipViewfileName = "TipView_OtherOneDate.js";
                        }
                        String content = KitIOUtil.getStringFromAssets(activity, tipViewfileName);
                        content = content.replace("_单位符号_", currency);
                        activity.chartViewSetter.setTipFormatter(content);
                        activity.chartViewSetter.addDataItem(list_present.toArray(), startPresent + "-" + endPresent, "#64a1e0");
                        activity.chartViewSetter.addDataItem(list_compare.toArray(), startCompared + "-" + endCompared, "#999999");
                        activity.chartViewSetter.drawChart();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * When the present range starts and ends on the same date, every ranking row is returned.
     * Otherwise rows are thinned to at most two per calendar day (first 10 characters of
     * order_date). A day's first row is kept, a later row above the current high replaces it, and
     * a later row below the tracked low replaces that low. For one day with values 5, 8, 3: 5 is
     * added; 8 exceeds 5, so 5 becomes the low and 8 is added; 3 is below 5, so 5 is removed and 3
     * added, leaving 8 and 3.
     */
    private ArrayList getRankingParentList(String key) {
        String startTime = model.getChartResultData_presentStartTime();
        String endTime = model.getChartResultData_presentEndTime();
        String date_present = startTime.substring(0, 10);
        String date_end = endTime.substring(0, 10);

        if (date_present.equals(date_end)) {
            return model.getRankingResultData_bsrList();
        }

        ArrayList resultList = new ArrayList<>();
        String cmpDate = "";
        Map<String, Object> minMap = null;
        Map<String, Object> maxMap = null;

        for (Object obj : model.getRankingResultData_bsrList()) {
            Map<String, Object> item = (Map<String, Object>) obj;

            // The day key needs order_date to hold at least ten characters.
            String orderDate = ObjectUtil.getString(item, "order_date").substring(0, 10);
            if (!orderDate.equals(cmpDate)) {
                minMap = null;
                maxMap = item;

                resultList.add(item);
                cmpDate = orderDate;
            } else {
                int value = ObjectUtil.getInt(item, key);
                int minValue = minMap == null ? 0 : ObjectUtil.getInt(minMap, key);
                int maxValue = ObjectUtil.getInt(maxMap, key);
                if (value > maxValue) {
                    if (minMap == null) {
                        minMap = maxMap;
                    } else {
                        resultList.remove(maxMap);
                    }
                    resultList.add(item);
                    maxMap = item;
                } else if (minMap == null) {
                    minMap = item;
                } else if (value < minValue) {
                    resultList.remove(minMap);
                    resultList.add(item);
                    minMap = item;
                }
            }
        }

        return resultList;
    }

    /**
     * Builds the date keys that presentMap is looked up with. An end time longer than ten
     * characters gives a time list up to end plus ":00"; equal start and end give the hours 00:00
     * to 23:00 of that day; otherwise the list has one entry per day.
     */
    private ArrayList getPresentList() {
        ArrayList resultList = new ArrayList();

        String startTime = model.getChartResultData_presentStartTime();
        String endTime = model.getChartResultData_presentEndTime();
        List<String> dateList = new ArrayList<>();
        if (endTime.length() > 10)
            dateList = CommonUtils.getStrListBetweenTimes(startTime+ " 00:00", endTime+ ":00", "yyyy-MM-dd HH:mm");
        else if (endTime.equals(startTime))
            dateList = CommonUtils.getStrListBetweenTimes(startTime+ " 00:00", endTime+ " 23:00", "yyyy-MM-dd HH:mm");
        else
            dateList = CommonUtils.getStrListBetweenDates(startTime, endTime, "yyyy-MM-dd");
        for (String date : dateList) {
            Map map = ObjectUtil.getMap(presentMap, date);
            String key = "totalSales";
            if (chartType == ChartType_Units) {
                key = "unitCount";
            } else if (chartType == ChartType_Orders) {
                key = "orderCount";
            } else if (chartType == ChartType_Avg) {
                key = "avg";
            } else if (chartType == ChartType_Inventory) {
                key = "TotalSupplyQuantity";
            }
            // Inserting at index 0 makes the result run in the reverse order of dateList; dates
            // with no row are still read through ObjectUtil.getMap and getDouble.
            resultList.add(0, ObjectUtil.getDouble(map, key));
        }

        return resultList;
    }

    /**
     * Mirrors getPresentList over the compared period and comparedMap, so both series get the same
     * length and key choice and line up on the chart.
     */
    private ArrayList getCompareList() {
        ArrayList resultList = new ArrayList();

        String startTime = model.getChartResultData_comparedStartTime();
        String endTime = model.getChartResultData_comparedEndTime();
        List<String> dateList = new ArrayList<>();
        if (endTime.length() > 10)
            dateList = CommonUtils.getStrListBetweenTimes(startTime+ " 00:00", endTime+ ":00", "yyyy-MM-dd HH:mm");
        else if (endTime.equals(startTime))
            dateList = CommonUtils.getStrListBetweenTimes(startTime+ " 00:00", endTime+ " 23:00", "yyyy-MM-dd HH:mm");
        else
            dateList = CommonUtils.getStrListBetweenDates(startTime, endTime, "yyyy-MM-dd");
        for (String date : dateList) {
            Map map = ObjectUtil.getMap(comparedMap, date);
            String key = "totalSales";
            if (chartType == ChartType_Units) {
                key = "unitCount";
            } else if (chartType == ChartType_Orders) {
                key = "orderCount";
            } else if (chartType == ChartType_Avg) {
                key = "avg";
            } else if (chartType == ChartType_Inventory) {
                key = "TotalSupplyQuantity";
            }

            resultList.add(0, ObjectUtil.getDouble(map, key));
        }

        return resultList;
    }

    /**
     * Acts only in delete mode; on success deleteProductTagSuccess refetches the detail to reload
     * the tag list.
     */
    public void deleteProductTag(Map<String, Object> itemInfo) {
        if (isDeletingTag) {
            activity.showLoading();
            model.doDeleteProductTag(ObjectUtil.getString(productInfo, "asin"), ObjectUtil.getString(itemInfo, "product_tag_id"));
        }
    }

    /**
     * The swipe spinner is stopped at once; the two progress bars set by the fetch methods show
     * loading instead.
     */
    public void refresh() {
        activity.swipeRefreshLayout.setRefreshing(false);

        fetchProductInfo();
        fetchChartData();
    }

    public void fetchProductInfo() {
        activity.setPb1Visibility(true);
        model.doGetDetailInfo(ObjectUtil.getString(productInfo, "asin"), selectedStore == null ? "" : ObjectUtil.getString(selectedStore, "id"));
    }

    /**
     * Dates go out as yyyy-MM-dd and a null date as an empty string. The profit request sends "0"
     * as the store id when no store is set, while the other requests send an empty string.
     */
    public void fetchChartData() {
        activity.setPb2Visibility(true);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        model.doGetChartData(ObjectUtil.getString(productInfo, "asin"), selectedStore == null ? "" : ObjectUtil.getString(selectedStore, "id"), timeRangeType, startDate == null ? "" : simpleDateFormat.format(startDate), endDate == null ? "" : simpleDateFormat.format(endDate));

        model.doGetProfitData(ObjectUtil.getString(productInfo, "asin"), selectedStore==null?"0":ObjectUtil.getString(selectedStore, "id"), timeRangeType, startDate == null ? "" : simpleDateFormat.format(startDate), endDate == null ? "" : simpleDateFormat.format(endDate));

        // Ranking data is requested only for a non-empty store id.
        if (selectedStore != null) {
            if (ObjectUtil.getString(selectedStore, "id").length() != 0) {
                model.doGetRankingData(ObjectUtil.getString(productInfo, "asin"), selectedStore == null ? "" : ObjectUtil.getString(selectedStore, "id"), timeRangeType, startDate == null ? "" : simpleDateFormat.format(startDate), endDate == null ? "" : simpleDateFormat.format(endDate));
            }
        }
    }

    public void clickUpdatePrice() {
        Map<String, Object> jsonInitInfoMap = new HashMap();
        jsonInitInfoMap.put("productInfo", productInfo);
        jsonInitInfoMap.put("storeInfo", selectedStore);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        Intent changeActivity = new Intent(activity, UpdateListingPriceActivity.class);
        changeActivity.putExtra("jsonInitInfo", gson.toJson(jsonInitInfoMap));
        activity.startActivity(changeActivity);
    }

    /**
     * Routes the all-stores view through onTopStoreItemClick, which recognizes it by identity.
     */
    public void clickAllStore(View v) {
        onTopStoreItemClick(v);
    }

    public void clickProduct() {
        String url = ObjectUtil.getString(productInfo, "url");
        activity.goAmazon(url);
    }

    /**
     * The favorite icon stays disabled until one of the collect callbacks re-enables it; status
     * "-1" removes the favorite and "1" adds it.
     */
    public void clickCollect() {
        activity.ivFavorite.setEnabled(false);
        String status = "1";
        if (ObjectUtil.getString(productInfo, "collection").equals("1")) {
            status = "-1";
        }
        model.doCollectedProduct(status, ObjectUtil.getString(productInfo, "asin"));
    }

    /**
     * The positive button sends the entered text as is and shows loading until a tag callback
     * runs.
     */
    public void clickTagAdd() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.edit_view, null);
        EditText et = view.findViewById(R.id.edit_text);

        et.setHint(R.string.EnterTag);

        new AlertDialog.Builder(activity).setTitle(R.string.AddTagToThisProduct).setView(view).setNegativeButton(R.string.Cancel, null).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showLoading();
                model.doAddProductTag(ObjectUtil.getString(productInfo, "asin"), et.getText().toString());
            }
        }).show();
    }

    public void clickTagDelete() {
        isDeletingTag = true;
        activity.reloadTagView(isDeletingTag, tagList);
    }

    public void clickTagDone() {
        isDeletingTag = false;
        activity.reloadTagView(isDeletingTag, tagList);
    }

    /**
     * Passes the timezone from the latest detail result so the reviews screen can use it.
     */
    public void clickReview() {
        Map<String, Object> jsonInitInfoMap = new HashMap();
        jsonInitInfoMap.put("productInfo", productInfo);
        jsonInitInfoMap.put("storeInfo", selectedStore);

        Map map = ObjectUtil.getMap(model.getDetailInfoResultData_productInfo(), "time_zone");
        jsonInitInfoMap.put("timezoneInfo", map);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        Intent changeActivity = new Intent(activity, ProductReviewsActivity.class);
        changeActivity.putExtra("jsonInitInfo", gson.toJson(jsonInitInfoMap));
        activity.startActivity(changeActivity);
    }

    /**
     * The all-stores view clears the selection and refreshes only if a store was selected. Tapping
     * the selected row deselects it, and tapping another row selects it and takes its
     * getDataInfo() map as selectedStore; both cases refresh. The subtitle is updated in every
     * case.
     */
    public void onTopStoreItemClick(View v) {
        if (v == activity.vgAllStore) {
            if (selectedStoreItemView != null) {
                selectedStoreItemView.setSelected(false);
                selectedStoreItemView = null;

                selectedStore = null;

                refresh();
            }
        } else {
            if (selectedStoreItemView == v) {
                selectedStoreItemView.setSelected(false);
                selectedStoreItemView = null;
                selectedStore = null;
            } else {
                if (selectedStoreItemView != null) selectedStoreItemView.setSelected(false);
                selectedStoreItemView = (TopStoreItem) v;
                selectedStoreItemView.setSelected(true);

                selectedStore = selectedStoreItemView.getDataInfo();
            }

            refresh();
        }

        setupStoreName();
    }

    /**
     * Replaces productInfo with the server's copy before re-rendering, so later clicks and
     * requests use the refreshed fields.
     */
    public void getDetailInfoSuccess() {
        activity.runOnUiThread(() -> {
            productInfo = model.getDetailInfoResultData_productInfo();
            setProductInfo();
            setTagList(model.getDetailInfoResultData_tagList());
            setBsrList(model.getDetailInfoResultData_bsr());

            activity.setPb1Visibility(false);
        });
    }

    /**
     * Error callbacks show the server's message; failure callbacks show the generic network error
     * text.
     */
    public void getDetailInfoError() {
        activity.runOnUiThread(() -> {
            activity.setPb1Visibility(false);
            activity.showMessage(model.getDetailInfoResultMsg());
        });
    }

    public void getDetailInfoFailure() {
        activity.runOnUiThread(() -> {
            activity.setPb1Visibility(false);
            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
        });
    }

    /**
     * Flips the local collection flag and icon instead of refetching, then posts
     * "RefreshProductList" so EventBus subscribers can reload their product lists.
     */
    public void collectedProductSuccess() {
        activity.runOnUiThread(() -> {
            if (ObjectUtil.getString(productInfo, "collection").equals("1")) {
                productInfo.put("collection", "-1");
                activity.ivFavorite.setImageResource(R.mipmap.favorites);
            } else {
                productInfo.put("collection", "1");
                activity.ivFavorite.setImageResource(R.mipmap.favorites_fill);
            }

            activity.ivFavorite.setEnabled(true);

            EventBus.getDefault().post(new MessageEvent().setMsgCode("RefreshProductList"));
        });
    }

    public void collectedProductError() {
        activity.runOnUiThread(() -> {
            activity.ivFavorite.setEnabled(true);

            activity.showMessage(model.getCollectResultMsg());
        });
    }

    public void collectedProductFailure() {
        activity.runOnUiThread(() -> {
            activity.ivFavorite.setEnabled(true);

            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
        });
    }

    /**
     * Refetches the detail info so the tag list shows the new tag.
     */
    public void addProductTagSuccess() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getAddTagResultMsg());
            fetchProductInfo();
        });
    }

    public void addProductTagError() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getAddTagResultMsg());
        });
    }

    public void addProductTagFailure() {
        activity.runOnUiThread(() -> {
            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
        });
    }

    public void deleteProductTagSuccess() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getDeleteTagResultMsg());
            fetchProductInfo();
        });
    }

    public void deleteProductTagError() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getDeleteTagResultMsg());
        });
    }

    public void deleteProductTagFailure() {
        activity.runOnUiThread(() -> {
            activity.showMessage(activity.getResources().getString(R.string.NetworkError));
        });
    }

    /**
     * Chart types that do not apply are reset to sales first: average and inventory for ranges "1"
     * and "2", and the rankings when there is no store id or it is "0".
     */
    public void getChartDataSuccess() {
        activity.runOnUiThread(() -> {

            if ((timeRangeType.equals("1") || timeRangeType.equals("2")) && (chartType==ChartType_Avg || chartType==ChartType_Inventory))
                chartType=ChartType_Sales;
            if ((selectedStore==null || ObjectUtil.getString(selectedStore, "id").equals("0") || ObjectUtil.getString(selectedStore, "id").equals("")) && (chartType==ChartType_Ranking1 || chartType==ChartType_Ranking2))
                chartType=ChartType_Sales;

            activity.periodHeaderViewSetter.reloadTimeRange(model.getChartResultData_choice());
            if (chartType == ChartType_Ranking1 || chartType == ChartType_Ranking2) {
                activity.periodHeaderViewSetter.hideCompareView();
            }

            // The store list must load before the statistics, because setStatistics looks up the
            // store rows that setStoreList puts into itemTopMap.
            setStoreList(model.getChartResultData_storeList());
            setStatistics(model.getChartResultData_statistics());

            setChartData();

            activity.setPb2Visibility(false);
        });
    }

    public void getChartDataError() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getChartResultMsg());

            activity.setPb2Visibility(false);
        });
    }

    public void getChartDataFailure() {
        activity.runOnUiThread(() -> {
            activity.showMessage(activity.getResources().getString(R.string.NetworkError));

            activity.setPb2Visibility(false);
        });
    }

    /**
     * Draws the ranking chart only if one is still selected when the data arrives.
     */
    public void getRankingDataSuccess() {
        activity.runOnUiThread(() -> {
            setRankingData();
        });
    }

    public void getRankingDataError() {
        activity.runOnUiThread(() -> {
            activity.showMessage(model.getRankingResultMsg());
        });
    }

    public void getRankingDataFailure() {
        activity.runOnUiThread(() -> {

        });
    }

    /**
     * Updates the profit form item only; the profit chart is drawn by setupChart from the same
     * model data when chartType is Profit.
     */
    public void getProfitDataSuccess() {
        activity.runOnUiThread(() -> {
            setupProfit();
        });
    }

    public void getProfitDataError() {
        activity.runOnUiThread(() -> {

        });
    }

    public void getProfitDataFailure() {
        activity.runOnUiThread(() -> {

        });
    }
}
