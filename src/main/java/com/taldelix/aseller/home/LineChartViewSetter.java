/*
 * Collects line series, optional x-axis labels and an optional tooltip formatter, then renders
 * them as an area chart in an AAChartView. Callers add series with addDataItem, optionally set
 * categories and the formatter, and then call drawChart. clearDataList resets the series and
 * categories but keeps the formatter. drawChart builds an AAChartModel and draws it directly, or,
 * when a formatter is set, converts it to AAOptions first.
 */
package com.taldelix.aseller.home;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class LineChartViewSetter {
    private AAChartView aaChartView;
    /**
     * Each entry is a map holding one series' data array, name and colour.
     */
    private ArrayList dataList = new ArrayList<HashMap<String, Object>>();
    private String[] categories;
    private String tipFormatter;


    public LineChartViewSetter(AAChartView aaChartView) {
        this.aaChartView = aaChartView;
    }

    // 添加数据项
    public void addDataItem(Object[] dataAArray, String titleName, String colorStr) {
        HashMap item = new HashMap<String, Object>();
        item.put("data", dataAArray);
        item.put("titleName", titleName);
        item.put("strColor", colorStr);

        // Items are inserted at the front, so series reach the chart in reverse order of adding:
        // adding A then B gives B first, then A.
        dataList.add(0, item);
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setTipFormatter(String formatter) {
        this.tipFormatter = formatter;
    }

    // 清空数据列表
    public void clearDataList() {
        // tipFormatter is not reset here, so it still applies to the next draw.
        this.categories = null;
        this.dataList.clear();
    }

    //绘制chart
    public void drawChart() {
        // With no series nothing is drawn, and the view keeps whatever chart it last showed.
        if (dataList.size() == 0) {
            return;
        }

        // 基础设置
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")
                .legendEnabled(false)
                .dataLabelsEnabled(false)
                .xAxisVisible(false)
                .yAxisGridLineWidth(0.0f)
                .yAxisTitle("")
                .title("")
                .xAxisGridLineWidth(1.0f)
                .yAxisGridLineWidth(1.0f)   //Y轴网格线的宽度
                .markerRadius(1f);

        //添加DataList
        int dataCount = 0;
        // One element per stored series, in list order.
        AASeriesElement[] elements = new AASeriesElement[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            HashMap item = (HashMap) dataList.get(i);
            Object[] dataAArray = (Object[]) item.get("data");
            String titleName = (String) item.get("titleName");
            String color = (String) item.get("strColor");

            elements[i] = new AASeriesElement()
                    .name(titleName)
                    .data(dataAArray)
                    .color(color)
                    .lineWidth(1.0f);

            // Overwritten on each pass, so only the last series' length decides the marker size
            // below.
            dataCount = dataAArray.length;
        }
        aaChartModel.series(elements);

        //x点数量小于7个的，标记点半径固定为4
        if (dataCount < 7) {
            // Example: 5 points give a marker radius of 4 instead of the default 1; 7 or more keep
            // 1.
            aaChartModel.markerRadius(4.0f);
        }

        //如果有categories，则显示Categories和x轴
        if (this.categories != null && this.categories.length != 0) {
            // The x axis stays hidden unless a non-empty categories array was set.
            aaChartModel.categories(this.categories).xAxisVisible(true);
        }

        //tooltip设置
        if (this.tipFormatter != null) {
            // The crosshair and the HTML tooltip are set on AAOptions converted from the model,
            // and those options are drawn instead of the model.
            AAOptions aaOptions = aaChartModel.aa_toAAOptions();
            aaOptions.xAxis.crosshair(new AACrosshair()
                    .color("#88888888")
                    .dashStyle("LongDashDot")
                    .width(0.9f)
            );
            aaOptions.tooltip.useHTML(true)
                    .formatter(this.tipFormatter)
                    .backgroundColor("#ffffff")
                    .borderColor("#aaaaaa")
                    .borderWidth(0.5f);
            this.aaChartView.aa_drawChartWithChartOptions(aaOptions);
        } else {
            this.aaChartView.aa_drawChartWithChartModel(aaChartModel);
        }
    }
}
