// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAOptionsModel.AAYAxis): the library copy is not
// in the repository. The y axis of an AAOptions: title and grid line width.
package com.taldelix.aseller.AAChartCoreLib.AAOptionsModel;

public class AAYAxis {
    public String title;
    public Float gridLineWidth;

    public AAYAxis title(String prop) {
        title = prop;
        return this;
    }

    public AAYAxis gridLineWidth(Float prop) {
        gridLineWidth = prop;
        return this;
    }
}
