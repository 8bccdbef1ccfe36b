/*
 * Shows an ad dashboard block: a two-line chart comparing the present and compared periods, plus a
 * nine-item summary table. setAdsDataInfo stores the raw map, indexes each period's daily rows by
 * report_date, then redraws both the chart and the table. Picking a table item calls back into
 * reloadChart, which reads the selected index from formViewSetter to choose both the metric key
 * and the chart unit. Every reload re-reads adsDataInfo, so it must be set before the chart or the
 * table is drawn.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads 广告
 */
public class StoreAdsTopView extends LinearLayout {
    public ProgressBar pbLoadProducts; // 进度条
    public TextView tvRunning; // 运营中
    /**
     * Raw dashboard map; its statistics and choice sub-maps are read again on every reload rather
     * than cached.
     */
    private Map adsDataInfo; // Ads汇总数据
    /**
     * Present-period daily rows keyed by their report_date string, cleared and rebuilt on each
     * setAdsDataInfo call.
     */
    private HashMap presentMap = new HashMap(); // 本期数据列表
    /**
     * Compared-period daily rows, keyed and rebuilt the same way as presentMap.
     */
    private HashMap comparedMap = new HashMap(); // 对比期数据列表

    private LineChartViewSetter chartViewSetter; //  2条折线统计图视图设置器
    private FormViewSetter formViewSetter; // ACos、广告花费 汇总表

    /**
     * Inflates the layout into this view, then wraps the chart and form subviews in their setters,
     * so both setters exist before any data arrives.
     */
    private StoreAdsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.store_ads_top_view, this, true);

        // ---------- 控件初始化 ----------
        pbLoadProducts = getRootView().findViewById(R.id.pb_load_product_list);
        tvRunning = getRootView().findViewById(R.id.tv_running);

        // ---------- 统计图视图 ----------
        AAChartView aaChartView = getRootView().findViewById(R.id.AAChartView);
        chartViewSetter = new LineChartViewSetter(aaChartView);

        // ---------- 汇总表 ----------
        View formView = getRootView().findViewById(R.id.layout_form_view);
        formViewSetter = new FormViewSetter(formView);
        // onSelectedFormType ignores its index argument, because reloadChart asks formViewSetter
        // for the current selection itself.
        formViewSetter.setOnSelectedListener(this::onSelectedFormType);
    }
    /**
     * The only public constructor; it chains with null attributes and style 0 into the inflating
     * constructor.
     */
    public StoreAdsTopView(Context context) {
        this(context, null);
    }
    private StoreAdsTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 选择表格栏目
     * @param index 序号
     */
    private void onSelectedFormType(int index) {
        // 重载统计图
        reloadChart();
    }

    /**
     * 设置广告仪表盘数据
     * @param adsDataInfo 广告仪表盘数据
     */
    public void setAdsDataInfo(Map adsDataInfo) {
        // Kept so that later table selections can redraw the chart from the same data without
        // another call.
        this.adsDataInfo = adsDataInfo;

        Map statistics = ObjectUtil.getMap(adsDataInfo, "statistics");

        // 本期内数据 Map 列表
        presentMap.clear();
        // Each row is indexed by its report_date; if two rows share a date, the later one
        // overwrites the earlier.
        ArrayList presentMapArr = ObjectUtil.getArrayList(statistics, "total_present");
        for (Object presentMapObj : presentMapArr) {
            Map data = (Map) presentMapObj;
            String reportDate = ObjectUtil.getString(data, "report_date");
            presentMap.put(reportDate, presentMapObj);
        }


        // 对比期数据 Map 列表
        comparedMap.clear();
        // Same indexing for the compared period, so both periods can be looked up per date when
        // the chart lists are built.
        ArrayList comparedMapArr = ObjectUtil.getArrayList(statistics, "total_compared");
        for (Object comparedMapObj : comparedMapArr) {
            Map data = (Map) comparedMapObj;
            String reportDate = ObjectUtil.getString(data, "report_date");
            comparedMap.put(reportDate, comparedMapObj);
        }


        // 重载统计图
        reloadChart();

        // 重载统计指标汇总表
        reloadForm();
    }





    /**
     * 重载统计指标汇总表
     */
    private void reloadForm() {
        // All table values come from total_present_all, which also supplies the currency code used
        // in the titles of money items.
        Map statistics = ObjectUtil.getMap(adsDataInfo, "statistics");
        Map compareData = ObjectUtil.getMap(statistics, "total_present_all");
        // Item order 0 to 8 here must match the indexes that reloadChart and the two list builders
        // switch on; for example, item 6 is CPC in all of them. ACoS and CTR values get a percent
        // sign appended, items 3 and 4 add a share-of-total line built from a format string, and
        // the trailing flag is true only for ACoS, ad spend and CPC.
        String currency = ObjectUtil.getString(compareData, "code");

        // 可折叠视图中设置数据和是否显示与另一数值的比较信息
        // ACos
        formViewSetter.setupItem0("ACoS", ObjectUtil.getFloatString(compareData, "acos")+"%", null,
                ObjectUtil.getString(compareData, "acos_rise"), ObjectUtil.getFloatString(compareData, "acos_rise_num"),
                true);
        // 广告花费
        formViewSetter.setupItem1(getResources().getString(R.string.AdvSpend)+"("+currency+")",
                ObjectUtil.getFloatString(compareData, "spend"), null,
                ObjectUtil.getString(compareData, "spend_rise"), ObjectUtil.getFloatString(compareData, "spend_rise_num"),
                true);
        // 展示量
        formViewSetter.setupItem2(getResources().getString(R.string.Impressions),
                ObjectUtil.getIntString(compareData, "impressions"), null,
                ObjectUtil.getString(compareData, "impressions_rise"), ObjectUtil.getFloatString(compareData, "impressions_rise_num"),
                false);
        // 广告销售额
        formViewSetter.setupItem3(getResources().getString(R.string.AdvSales)+"("+currency+")",
                ObjectUtil.getFloatString(compareData, "adv_sales"),
                String.format(getResources().getString(R.string.InTotalSalesFormat), ObjectUtil.getString(compareData, "out_of_total_sales")+"%"),
                ObjectUtil.getString(compareData, "adv_sales_rise"), ObjectUtil.getFloatString(compareData, "adv_sales_rise_num"),
                false);
        // 广告订单量
        formViewSetter.setupItem4(getResources().getString(R.string.AdvOrders),
                ObjectUtil.getIntString(compareData, "adv_orders"),
                String.format(getResources().getString(R.string.InTotalOrderFormat), ObjectUtil.getString(compareData, "out_of_total_orders")+"%"),
                ObjectUtil.getString(compareData, "adv_orders_rise"), ObjectUtil.getFloatString(compareData, "adv_orders_rise_num"),
                false);
        // 点击量
        formViewSetter.setupItem5(getResources().getString(R.string.Click),
                ObjectUtil.getIntString(compareData, "click"), null,
                ObjectUtil.getString(compareData, "click_rise"), ObjectUtil.getFloatString(compareData, "click_rise_num"),
                false);
        // CPC
        formViewSetter.setupItem6("CPC("+currency+")",
                ObjectUtil.getFloatString(compareData, "CPC"), null,
                ObjectUtil.getString(compareData, "CPC_rise"), ObjectUtil.getFloatString(compareData, "CPC_rise_num"),
                true);
        // CTR
        formViewSetter.setupItem7("CTR",
                ObjectUtil.getFloatString(compareData, "CTR")+"%", null,
                ObjectUtil.getString(compareData, "CTR_rise"), ObjectUtil.getFloatString(compareData, "CTR_rise_num"),
                false);
        // ROAS
        formViewSetter.setupItem8("ROAS",
                ObjectUtil.getFloatString(compareData, "ROAS"), null,
                ObjectUtil.getString(compareData, "ROAS_rise"), ObjectUtil.getFloatString(compareData, "ROAS_rise_num"),
                false);

    }




    /**
     * 重载统计图
     */
    private void reloadChart() {
        Map statistics = ObjectUtil.getMap(adsDataInfo, "statistics");
        Map present_all = ObjectUtil.getMap(statistics, "total_present_all");
        // The currency code is used only as the tooltip prefix for money metrics.
        String currency = ObjectUtil.getString(present_all, "code");


        // 统计图的单位字符
        String unitBefore;
        String unitAfter;
        // Chooses the tooltip unit for the selected item: a currency prefix for spend, sales and
        // CPC (1, 3, 6), none for counts (2, 4, 5), a percent suffix for ACoS and CTR (0, 7), and
        // a single-space suffix for ROAS (8). An index outside 0 to 8 takes the default percent
        // suffix, matching the acos fallback in the list builders.
        switch (formViewSetter.getSelectedIndex()) {
            case 1:
            case 6:
            case 3:
                // 广告花费、CPC、广告销售额 以 货币为单位
                unitBefore = currency;
                unitAfter = "";
                break;
            case 2:
            case 5:
            case 4:
                // 展示量、点击量、广告订单量 无后缀单位
                unitBefore = "";
                unitAfter = "";
                break;
            case 0:
            case 7:
            default:
                // ACoS、CTR 以格式化百分号为单位
                unitBefore = "";
                unitAfter = "%";
                break;
            case 8:
                unitBefore = "";
                unitAfter = " ";
                break;
        }
        // The tooltip script is read from assets on every reload, and its two unit placeholders
        // are filled by plain string replacement, so the asset must contain those exact markers.
        String tipFormatter = KitIOUtil.getStringFromAssets(getContext(), "TipView_2Lines.js");
        tipFormatter = tipFormatter.replace("_单位符号前_", unitBefore);
        tipFormatter = tipFormatter.replace("_单位符号后_", unitAfter);

        Map choice = ObjectUtil.getMap(adsDataInfo, "choice");
        String presentStart = ObjectUtil.getString(choice, "presentStartTime");
        String presentEnd = ObjectUtil.getString(choice, "presentEndTime");
        String comparedStart = ObjectUtil.getString(choice, "comparedStartTime");
        String comparedEnd = ObjectUtil.getString(choice, "comparedEndTime");
        // Dashes become slashes so each legend name, joined with a single hyphen below, reads as
        // yyyy/MM/dd-yyyy/MM/dd with one clear separator.
        presentStart = presentStart.replace("-", "/");
        presentEnd = presentEnd.replace("-", "/");
        comparedStart = comparedStart.replace("-", "/");
        comparedEnd = comparedEnd.replace("-", "/");


        ArrayList presentList = getPresentList();
        ArrayList comparedList = getComparedList();

        // Series are cleared and then re-added on every reload, present in blue first and compared
        // in grey second.
        chartViewSetter.clearDataList();
        // With zero or one date in the present period, the x axis gets 24 labels from 00 to 23
        // instead; with more dates, no categories are set here.
        if (presentList.size() <= 1) {
            chartViewSetter.setCategories(new String[]{"00", "01", "02", "03", "04", "05", "06",
                    "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
                    "18", "19", "20", "21", "22", "23"});
        }
        chartViewSetter.setTipFormatter(tipFormatter);
        chartViewSetter.addDataItem(presentList.toArray(), presentStart+"-"+presentEnd, "#64a1e0");
        chartViewSetter.addDataItem(comparedList.toArray(), comparedStart+"-"+comparedEnd, "#999999");
        chartViewSetter.drawChart();

    }



    /**
     * 获取本期数据
     * @return ArrayList
     */
    private ArrayList<String> getPresentList() {
        Map choice = ObjectUtil.getMap(adsDataInfo, "choice");
        String presentStart = ObjectUtil.getString(choice, "presentStartTime");
        String presentEnd = ObjectUtil.getString(choice, "presentEndTime");
        // Each generated yyyy-MM-dd string is used directly as a presentMap key, so report_date
        // values must use the same form to be found.
        List<String> dates = CommonUtils.getStrListBetweenDates(presentStart, presentEnd, "yyyy-MM-dd");
        ArrayList list = new ArrayList();
        for (String date : dates) {
            Map data = ObjectUtil.getMap(presentMap, date);
            String name;
            // Same index-to-key mapping as getComparedList and the item order in reloadForm; an
            // unknown index reads acos.
            switch (formViewSetter.getSelectedIndex()) {
                case 1:
                    name = "spend";
                    break;
                case 2:
                    name = "impressions";
                    break;
                case 5:
                    name = "click";
                    break;
                case 3:
                    name = "adv_sales";
                    break;
                case 4:
                    name = "adv_orders";
                    break;
                case 6:
                    name = "CPC";
                    break;
                case 7:
                    name = "CTR";
                    break;
                case 8:
                    name = "ROAS";
                    break;
                case 0:
                default:
                    name = "acos";
                    break;
            }
            Double d = ObjectUtil.getDouble(data, name);
            // Inserting at index 0 reverses the date order: for dates d1, d2, d3 the list becomes
            // value(d3), value(d2), value(d1).
            list.add(0, d);
        }
        return list;
    }
    /**
     * 获取对比期数据
     * @return ArrayList
     */
    private ArrayList<String> getComparedList() {
        Map choice = ObjectUtil.getMap(adsDataInfo, "choice");
        String comparedStart = ObjectUtil.getString(choice, "comparedStartTime");
        String comparedEnd = ObjectUtil.getString(choice, "comparedEndTime");
        // Uses the compared period's own start and end, so this list's length can differ from the
        // present list's.
        List<String> dates = CommonUtils.getStrListBetweenDates(comparedStart, comparedEnd, "yyyy-MM-dd");
        ArrayList list = new ArrayList();
        for (String date : dates) {
            Map data = ObjectUtil.getMap(comparedMap, date);
            String name;
            switch (formViewSetter.getSelectedIndex()) {
                case 1:
                    name = "spend";
                    break;
                case 2:
                    name = "impressions";
                    break;
                case 5:
                    name = "click";
                    break;
                case 3:
                    name = "adv_sales";
                    break;
                case 4:
                    name = "adv_orders";
                    break;
                case 6:
                    name = "CPC";
                    break;
                case 7:
                    name = "CTR";
                    break;
                case 8:
                    name = "ROAS";
                    break;
                case 0:
                default:
                    name = "acos";
                    break;
            }
            Double d = ObjectUtil.getDouble(data, name);
            // Also inserted at the front, so both series come out in the same reversed date order.
            list.add(0, d);
        }
        return list;
    }


    /**
     * 隐藏汇总表cell的的对比信息
     */
    public void hideFormCompare() {
        // Public hook that lets the owner hide every item's comparison info without touching the
        // chart.
        formViewSetter.hideAllCompared();
    }
}
