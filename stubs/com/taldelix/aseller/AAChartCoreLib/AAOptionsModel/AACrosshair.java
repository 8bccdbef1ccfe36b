// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAOptionsModel.AACrosshair): the library copy is not
// in the repository. Keeps the crosshair settings the app gives it.
package com.taldelix.aseller.AAChartCoreLib.AAOptionsModel;

public class AACrosshair {
    public String color;
    public String dashStyle;
    public Float width;

    public AACrosshair color(String prop) {
        color = prop;
        return this;
    }

    public AACrosshair dashStyle(String prop) {
        dashStyle = prop;
        return this;
    }

    public AACrosshair width(Float prop) {
        width = prop;
        return this;
    }
}
