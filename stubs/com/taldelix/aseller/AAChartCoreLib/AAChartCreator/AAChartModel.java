// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAChartCreator.AAChartModel): the library copy is not
// in the repository. A fluent chart description that keeps what it is given and turns into an AAOptions.
package com.taldelix.aseller.AAChartCoreLib.AAChartCreator;

import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAYAxis;

/**
 * Each setter stores its value and returns this for chaining; aa_toAAOptions copies the values
 * into a new AAOptions with fresh x and y axes and an empty tooltip, passing the categories and
 * series arrays by reference.
 */
public class AAChartModel {
    private String chartType = "line";
    private String title;
    private Boolean legendEnabled = true;
    private Boolean dataLabelsEnabled = false;
    private Boolean xAxisVisible = true;
    private Float xAxisGridLineWidth = 0f;
    private Float yAxisGridLineWidth = 1f;
    private String yAxisTitle;
    private String[] categories;
    private Float markerRadius = 4f;
    private AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel xAxisVisible(Boolean prop) {
        xAxisVisible = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }

    public AAOptions aa_toAAOptions() {
        AAOptions options = new AAOptions();
        options.chartType = chartType;
        options.title = title;
        options.legendEnabled = legendEnabled;
        options.dataLabelsEnabled = dataLabelsEnabled;
        options.markerRadius = markerRadius;
        options.xAxis = new AAXAxis()
                .categories(categories)
                .visible(xAxisVisible)
                .gridLineWidth(xAxisGridLineWidth);
        options.yAxis = new AAYAxis()
                .title(yAxisTitle)
                .gridLineWidth(yAxisGridLineWidth);
        options.tooltip = new AATooltip();
        options.series = series;
        return options;
    }
}
