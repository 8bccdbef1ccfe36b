/*
 * Shows the store traffic summary: a metric table above a line chart, plus a product-loading
 * spinner that the presenter controls. setTrafficData indexes the "chart" rows by report_date,
 * passes the "count" map to the table and redraws. Choosing a table tab redraws the chart for that
 * tab's metric from the cached data.
 */
package com.taldelix.aseller.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.KitIOUtil;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.databinding.StoreTrafficTopViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreTrafficTopView extends LinearLayout {
    /**
     * Maps each report_date string to that day's chart row. It is rebuilt on every setTrafficData
     * call.
     */
    private HashMap presentMap = new HashMap();
    private StoreTrafficTopViewBinding binding;

    private LineChartViewSetter chartViewSetter;
    private TrafficFormViewSetter formViewSetter;
    private Map trafficData;

    public ProgressBar pbLoadProducts;

    public StoreTrafficTopView(Context context) {
        this(context, null);
    }

    /**
     * Only the one-argument constructor is public. This chain passes null attributes and style 0.
     */
    private StoreTrafficTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private StoreTrafficTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // 绑定VIEW
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = StoreTrafficTopViewBinding.inflate(inflater, this, true);


        //图表
        chartViewSetter = new LineChartViewSetter(binding.AAChartView);

        //表格部分
        formViewSetter = new TrafficFormViewSetter(binding.formViewLayout.getRoot());
        // Switching tabs only redraws from trafficData and presentMap, with no new request.
        formViewSetter.setOnSelectedListener(this::onSelectedFormType);

        pbLoadProducts = binding.pbLoadProductList;
    }


    //选择表格类型
    private void onSelectedFormType(int index) {
        reloadChart();
    }


    public void setTrafficData(Map trafficData) {
        this.trafficData = trafficData;

        // Cleared first so days from the previous range do not leak into the new chart.
        presentMap.clear();
        ArrayList chartList = ObjectUtil.getArrayList(this.trafficData, "chart");
        for (Object itemAny : chartList) {
            Map itemData = (Map) itemAny;
            presentMap.put(ObjectUtil.getString(itemData, "report_date"), itemAny);
        }

        //表格部分
        formViewSetter.setTrafficInfo(ObjectUtil.getMap(trafficData, "count"));

        reloadChart();
    }

    //重载图表
    private void reloadChart() {
        String jsFileName = "TipView_1TrafficLine.js";
        String tipJS = KitIOUtil.getStringFromAssets(this.getContext(), jsFileName);

        // Tab indexes 2 and up (buyBoxPercentage and conversion) get a "%" suffix in the tooltip
        // template. The prefix is always empty.
        tipJS = tipJS.replace("_单位符号前_", "");
        tipJS = tipJS.replace("_单位符号后_", formViewSetter.getSelectedIndex() >= 2 ? "%" : "");

        Map choice = ObjectUtil.getMap(trafficData, "choice");
        String presentStartTime = ObjectUtil.getString(choice, "presentStartTime");
        String presentEndTime = ObjectUtil.getString(choice, "presentEndTime");
        // Both times are expected as yyyy-MM-dd, and substring(5) drops the year, so the label
        // reads MM/dd-MM/dd. A string shorter than 5 characters would throw here.
        String seriesDesc =
                presentStartTime.substring(5).replace("-", "/") + "-" +
                        presentEndTime.substring(5).replace("-", "/");

        ArrayList presentList = getPresentList();

        chartViewSetter.clearDataList();
        // A range of at most one value is drawn against 24 hour categories, 00 to 23.
        if (presentList.size() <= 1)
            chartViewSetter.setCategories(new String[]{
                    "00", "01", "02", "03", "04", "05",
                    "06", "07", "08", "09", "10", "11",
                    "12", "13", "14", "15", "16", "17",
                    "18", "19", "20", "21", "22", "23",
            });

        chartViewSetter.setTipFormatter(tipJS);
        chartViewSetter.addDataItem(presentList.toArray(),
                seriesDesc,
                "#64a1e0"
        );
        chartViewSetter.drawChart();
    }

    private ArrayList getPresentList() {
        Map choice = ObjectUtil.getMap(trafficData, "choice");
        String presentStartTime = ObjectUtil.getString(choice, "presentStartTime");
        String presentEndTime = ObjectUtil.getString(choice, "presentEndTime");
        String dateFormat = "yyyy-MM-dd";
        // Adds one value per date in the range. A date with no chart row still adds whatever
        // getDouble gives for a missing map.
        List dateList = CommonUtils.getStrListBetweenDates(presentStartTime, presentEndTime, dateFormat);

        ArrayList presentList = new ArrayList();
        for (Object itemAny : dateList) {
            String date = (String) itemAny;
            Map dayData = ObjectUtil.getMap(presentMap, date);
            String key = "sessions";
            // Index 0, and any index other than 1 to 3, charts sessions.
            switch (formViewSetter.getSelectedIndex()) {
                case 1:
                    key = "pageViews";
                    break;

                case 2:
                    key = "buyBoxPercentage";
                    break;

                case 3:
                    key = "conversion";
                    break;
            }
            Double itemValue = ObjectUtil.getDouble(dayData, key);
            // Inserting at the front reverses dateList, so the last date ends up first.
            presentList.add(0, itemValue);
        }

        return presentList;
    }
}
