/*
 * Gives the view its own GradientDrawable as background, rebuilt from the fill colour, radius and
 * border fields whenever one of them changes. The constructor picks up a colour background from
 * the layout. Each setter stores its value and calls updateBackground, which creates the drawable
 * once and reuses it.
 */
package com.taldelix.aseller.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView on a rounded background: fill colour (setBackgroundColor, or android:background given as a
 * colour in the layout), corner radius (setRadius, dp) and border (setBorder, dp).
 */
public class RoundTextView extends TextView {
    private static final int DEFAULT_RADIUS_DP = 4;

    /**
     * Created lazily by updateBackground and then kept as the view's background.
     */
    private GradientDrawable roundBackground;
    private int fillColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private float borderWidth = 0;
    /**
     * Held in pixels, converted from dp by each setter.
     */
    private float radius;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default of 4 dp is 8 px at density 2.0.
        radius = dpToPx(DEFAULT_RADIUS_DP);

        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            // android:background="@color/..." in the layout: keep the colour, rounded
            fillColor = ((ColorDrawable) background).getColor();
            // A background that is not a plain colour is left in place until a setter runs.
            updateBackground();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour becomes the fill, and the super method is not called, so the corners stay
        // rounded.
        fillColor = color;
        updateBackground();
    }

    /**
     * corner radius in dp
     */
    public void setRadius(int radius) {
        this.radius = dpToPx(radius);
        updateBackground();
    }

    /**
     * border colour and width in dp
     */
    public void setBorder(int color, float width) {
        this.borderColor = color;
        this.borderWidth = dpToPx(width);
        updateBackground();
    }

    private void updateBackground() {
        if (roundBackground == null) {
            roundBackground = new GradientDrawable();
            roundBackground.setShape(GradientDrawable.RECTANGLE);
        }
        roundBackground.setColor(fillColor);
        roundBackground.setCornerRadius(radius);
        if (borderWidth > 0) {
            // Any positive width is drawn at least 1 px wide, so 0.3 dp at density 1 still gives 1
            // px; a width of zero removes the stroke.
            roundBackground.setStroke(Math.max(1, Math.round(borderWidth)), borderColor);
        } else {
            roundBackground.setStroke(0, Color.TRANSPARENT);
        }
        // The first call installs the drawable; later calls change the same instance and only need
        // a redraw.
        if (getBackground() != roundBackground) {
            setBackground(roundBackground);
        } else {
            invalidate();
        }
    }

    private float dpToPx(float dp) {
        // At density 3.0, 4 dp is 12 px.
        return dp * getResources().getDisplayMetrics().density;
    }
}
