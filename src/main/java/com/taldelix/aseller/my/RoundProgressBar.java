/*
 * Draws a circular progress ring: a light gray full circle with a colored arc on top. The arc
 * starts at the top and sweeps clockwise in proportion to value out of max. Every setter calls
 * invalidate, so changes are redrawn.
 */
package com.taldelix.aseller.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// 圆形进度条: 背景圆环 + 按 value/max 画出的前景圆弧
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float value;
    private int frontColor = Color.parseColor("#339DFB");

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by that amount. For
        // example, a 100 by 100 view gets a 10 px stroke drawn on the box from 10 to 90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(frontColor);
        // value is capped at max, and a max of zero or less draws no arc. For example, value 25 of
        // max 100 sweeps 90 degrees, and value 150 sweeps the full 360.
        canvas.drawArc(oval, -90, max > 0 ? 360f * Math.min(value, max) / max : 0, false, paint);
    }
}
