// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAOptionsModel.AAXAxis): the library copy is not
// in the repository. The x axis of an AAOptions: categories, visibility, grid line width and crosshair.
package com.taldelix.aseller.AAChartCoreLib.AAOptionsModel;

public class AAXAxis {
    public String[] categories;
    public Boolean visible;
    public Float gridLineWidth;
    public AACrosshair crosshair;

    public AAXAxis categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAXAxis visible(Boolean prop) {
        visible = prop;
        return this;
    }

    public AAXAxis gridLineWidth(Float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAXAxis crosshair(AACrosshair prop) {
        crosshair = prop;
        return this;
    }
}
