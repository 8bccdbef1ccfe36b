// Stand-in for AndroidPicker's DatimeWheelLayout (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no
// registry here serves: a DateWheelLayout (today to ten years on) followed by 24-hour hour and minute wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.Locale;

/**
 * The hour and minute wheels start at the current time and always span the whole day, unlike
 * upstream, where time follows the date range. With today selected, an hour already past can still
 * be picked.
 */
public class DatimeWheelLayout extends LinearLayout {
    private final DateWheelLayout dateWheelLayout;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dateWheelLayout = new DateWheelLayout(context);
        dateWheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(10), DateEntity.today());
        addView(dateWheelLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        Calendar now = Calendar.getInstance();
        hourWheel = addTimeWheel(23, now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = addTimeWheel(59, now.get(Calendar.MINUTE));
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        dateWheelLayout.setDateFormatter(dateFormatter);
    }

    public void setCurtainEnabled(boolean enabled) {
        dateWheelLayout.setCurtainEnabled(enabled);
    }

    public void setIndicatorEnabled(boolean enabled) {
        dateWheelLayout.setIndicatorEnabled(enabled);
        if (Build.VERSION.SDK_INT >= 29) {
            int height = enabled ? Math.round(2 * getResources().getDisplayMetrics().density) : 0;
            hourWheel.setSelectionDividerHeight(height);
            minuteWheel.setSelectionDividerHeight(height);
        }
    }

    // the time wheels always span the whole day, so only the date part has a linkage to reset
    public void setResetWhenLinkage(boolean dateResetWhenLinkage, boolean timeResetWhenLinkage) {
        dateWheelLayout.setResetWhenLinkage(dateResetWhenLinkage);
    }

    public DateWheelLayout getDateWheelLayout() {
        return dateWheelLayout;
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    private NumberPicker addTimeWheel(int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        String[] texts = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            texts[i] = String.format(Locale.US, "%02d", i);
        }
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

}
