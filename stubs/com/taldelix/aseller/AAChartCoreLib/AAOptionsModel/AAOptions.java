// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAOptionsModel.AAOptions): the library copy is not
// in the repository. The full chart options made by AAChartModel.aa_toAAOptions(); as in the library the
// parts are public fields (the app sets aaOptions.xAxis.crosshair(...) and aaOptions.tooltip...).
package com.taldelix.aseller.AAChartCoreLib.AAOptionsModel;

import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AASeriesElement;

public class AAOptions {
    public String chartType;
    public String title;
    public Boolean legendEnabled;
    public Boolean dataLabelsEnabled;
    public Float markerRadius;
    public AAXAxis xAxis;
    public AAYAxis yAxis;
    public AATooltip tooltip;
    public AASeriesElement[] series;
}
