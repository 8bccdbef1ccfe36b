// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAOptionsModel.AATooltip): the library copy is not
// in the repository. Keeps the tooltip settings the app gives it; the formatter is the JavaScript text the
// real library hands to Highcharts, kept here as given (nothing runs it).
package com.taldelix.aseller.AAChartCoreLib.AAOptionsModel;

public class AATooltip {
    public Boolean useHTML;
    public String formatter;
    public String backgroundColor;
    public String borderColor;
    public Float borderWidth;

    public AATooltip useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AATooltip formatter(String prop) {
        formatter = prop;
        return this;
    }

    public AATooltip backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AATooltip borderColor(String prop) {
        borderColor = prop;
        return this;
    }

    public AATooltip borderWidth(Float prop) {
        borderWidth = prop;
        return this;
    }
}
