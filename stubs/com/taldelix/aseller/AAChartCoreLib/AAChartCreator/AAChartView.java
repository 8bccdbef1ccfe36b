// Stand-in for AAChartCore (AAChartModel/AAChartCore, AAChartCreator.AAChartView): the library copy is not
// in the repository. The real view is a WebView running Highcharts; this one is a plain View that keeps the
// chart model/options it was last given and draws each series' numeric values as a line (filled below for
// "area" charts) with Canvas and Paint, plus grid lines, markers and the x axis categories. No HTML/JS.
package com.taldelix.aseller.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taldelix.aseller.AAChartCoreLib.AAOptionsModel.AAOptions;

/**
 * Keeps the options it was last given, built from a chart model or passed in directly, and on each
 * draw scales every series into the padded view box and strokes it with Canvas. Unlike the library
 * view, which renders the whole options through Highcharts in a WebView, it reads only the series
 * data, colours and line widths, the chart type, the marker radius, and the axis categories,
 * visibility and grid line widths.
 */
public class AAChartView extends View {
    private AAChartModel aaChartModel;
    private AAOptions aaOptions;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFE6E6E6);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        aaChartModel = chartModel;
        aaOptions = chartModel.aa_toAAOptions();
        invalidate();
    }

    public void aa_drawChartWithChartOptions(AAOptions chartOptions) {
        aaChartModel = null;
        aaOptions = chartOptions;
        invalidate();
    }

    // the model last drawn with aa_drawChartWithChartModel (null when options were given directly)
    public AAChartModel getAaChartModel() {
        return aaChartModel;
    }

    // the options last drawn (made from the model when a model was given)
    public AAOptions getAaOptions() {
        return aaOptions;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (aaOptions == null || aaOptions.series == null || aaOptions.series.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        // value range and point count over all series
        int count = 0;
        double min = 0, max = 0;
        for (AASeriesElement element : aaOptions.series) {
            if (element == null || element.getData() == null) continue;
            count = Math.max(count, element.getData().length);
            for (Object value : element.getData()) {
                Double number = toNumber(value);
                if (number == null) continue;
                min = Math.min(min, number);
                max = Math.max(max, number);
            }
        }
        if (count == 0) {
            return;
        }
        if (max == min) {
            max = min + 1;
        }

        String[] categories = aaOptions.xAxis == null ? null : aaOptions.xAxis.categories;
        boolean showCategories = aaOptions.xAxis != null && !Boolean.FALSE.equals(aaOptions.xAxis.visible)
                && categories != null && categories.length > 0;

        // room at the sides for half of the first and last category labels
        float insetLeft = 8 * density, insetRight = 8 * density;
        if (showCategories) {
            insetLeft = Math.max(insetLeft, labelWidth(categories, 0) / 2 + 2 * density);
            insetRight = Math.max(insetRight, labelWidth(categories, Math.min(count, categories.length) - 1) / 2 + 2 * density);
        }
        float left = getPaddingLeft() + insetLeft;
        float right = getWidth() - getPaddingRight() - insetRight;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - 4 * density
                - (showCategories ? textPaint.getTextSize() + 4 * density : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        float startX = count > 1 ? left : (left + right) / 2;

        // horizontal grid lines (y axis)
        Float yGrid = aaOptions.yAxis == null ? null : aaOptions.yAxis.gridLineWidth;
        if (yGrid != null && yGrid > 0) {
            gridPaint.setStrokeWidth(yGrid * density);
            for (int i = 0; i <= 4; i++) {
                float y = top + (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, gridPaint);
            }
        }

        // labels (and vertical grid lines) every few points so that at most 6 are shown
        int labelStep = Math.max(1, (int) Math.ceil(count / 6.0));
        Float xGrid = aaOptions.xAxis == null ? null : aaOptions.xAxis.gridLineWidth;
        for (int i = 0; i < count; i += labelStep) {
            float x = startX + stepX * i;
            if (xGrid != null && xGrid > 0) {
                gridPaint.setStrokeWidth(xGrid * density);
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (showCategories && i < categories.length && categories[i] != null) {
                canvas.drawText(categories[i], x, getHeight() - getPaddingBottom() - 4 * density, textPaint);
            }
        }

        float baseY = valueY(0, min, max, top, bottom);
        // Only "area" and "areaspline" get a fill, and every other chart type is drawn as a plain
        // line. Highcharts draws column, bar and pie types as their own shapes and smooths spline
        // types, but here each series is always straight segments between points.
        boolean area = "area".equals(aaOptions.chartType) || "areaspline".equals(aaOptions.chartType);
        float markerRadius = aaOptions.markerRadius == null ? 0 : aaOptions.markerRadius * density;

        for (AASeriesElement element : aaOptions.series) {
            if (element == null || element.getData() == null) continue;
            int color = parseColor(element.getColor());
            Float lineWidth = element.getLineWidth();
            linePaint.setColor(color);
            linePaint.setStrokeWidth((lineWidth == null ? 2f : lineWidth) * density);
            fillPaint.setColor(color);

            Object[] data = element.getData();
            Path line = new Path();
            Path fill = new Path();
            boolean inSegment = false;
            float segmentStartX = 0, lastX = 0;
            for (int i = 0; i < data.length; i++) {
                Double number = toNumber(data[i]);
                if (number == null) {
                    if (inSegment) {
                        fill.lineTo(lastX, baseY);
                        fill.lineTo(segmentStartX, baseY);
                        fill.close();
                    }
                    inSegment = false;
                    continue;
                }
                float x = startX + stepX * i;
                float y = valueY(number, min, max, top, bottom);
                if (!inSegment) {
                    line.moveTo(x, y);
                    fill.moveTo(x, baseY);
                    fill.lineTo(x, y);
                    segmentStartX = x;
                    inSegment = true;
                } else {
                    line.lineTo(x, y);
                    fill.lineTo(x, y);
                }
                lastX = x;
            }
            if (inSegment) {
                fill.lineTo(lastX, baseY);
                fill.lineTo(segmentStartX, baseY);
                fill.close();
            }

            if (area) {
                fillPaint.setAlpha(0x40);
                canvas.drawPath(fill, fillPaint);
            }
            canvas.drawPath(line, linePaint);

            if (markerRadius > 0) {
                fillPaint.setAlpha(0xFF);
                for (int i = 0; i < data.length; i++) {
                    Double number = toNumber(data[i]);
                    if (number == null) continue;
                    canvas.drawCircle(startX + stepX * i, valueY(number, min, max, top, bottom), markerRadius, fillPaint);
                }
            }
        }
    }

    private float labelWidth(String[] categories, int index) {
        return index >= 0 && categories[index] != null ? textPaint.measureText(categories[index]) : 0;
    }

    private static float valueY(double value, double min, double max, float top, float bottom) {
        return (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }

    // numbers as they come from the app's data lists (Number, or numeric text); anything else is a gap
    private static Double toNumber(Object value) {
        double d;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                d = Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
    }

    private static int parseColor(String color) {
        if (color != null) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignore) {
            }
        }
        return 0xFF64A1E0;
    }
}
