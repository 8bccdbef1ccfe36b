// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAChartCreator.AASeriesElement): the library copy is
// not in the repository. One data series of a chart: name, values, colour and line width.
package com.taldelix.aseller.AAChartCoreLib.AAChartCreator;

public class AASeriesElement {
    private String name;
    private Object[] data;
    private String color;
    private Float lineWidth;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }

    public AASeriesElement color(String prop) {
        color = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public String getName() {
        return name;
    }

    public Object[] getData() {
        return data;
    }

    public String getColor() {
        return color;
    }

    public Float getLineWidth() {
        return lineWidth;
    }
}
