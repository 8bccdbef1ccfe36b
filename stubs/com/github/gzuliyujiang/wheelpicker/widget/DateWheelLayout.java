// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no
// registry here serves: year, month and day wheels (android.widget.NumberPicker) kept inside a date range.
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

/**
 * Each turn of the year or month wheel re-runs select, which narrows the month and day wheels to
 * the range. For example, on the end year the month wheel stops at the end month, and in that
 * month the day wheel stops at the end day. The day wheel has no listener, since nothing lies
 * below it.
 */
public class DateWheelLayout extends LinearLayout {
    // date modes, as upstream's DateMode
    private static final int NONE = -1;
    private static final int YEAR_MONTH_DAY = 0;
    private static final int YEAR_MONTH = 1;
    private static final int MONTH_DAY = 2;

    private static final int YEAR = 0, MONTH = 1, DAY = 2;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private DateFormatter dateFormatter;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnValueChangedListener((wheel, oldVal, newVal) -> select(newVal,
                resetWhenLinkage ? 0 : monthWheel.getValue(), resetWhenLinkage ? 0 : dayWheel.getValue()));
        monthWheel.setOnValueChangedListener((wheel, oldVal, newVal) -> select(yearWheel.getValue(),
                newVal, resetWhenLinkage ? 0 : dayWheel.getValue()));
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH ? VISIBLE : GONE);
        monthWheel.setVisibility(dateMode == NONE ? GONE : VISIBLE);
        dayWheel.setVisibility(dateMode == YEAR_MONTH_DAY || dateMode == MONTH_DAY ? VISIBLE : GONE);
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        select(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity selected = defaultValue != null ? defaultValue : startValue;
        select(selected.getYear(), selected.getMonth(), selected.getDay());
    }

    // NumberPicker marks the selected row itself; upstream's curtain (a band behind that row) has no counterpart
    public void setCurtainEnabled(boolean enabled) {
    }

    /**
     * Below API 29 this does nothing, because NumberPicker has no setSelectionDividerHeight there;
     * upstream draws its own indicator on every level.
     */
    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            int height = enabled ? Math.round(2 * getResources().getDisplayMetrics().density) : 0;
            yearWheel.setSelectionDividerHeight(height);
            monthWheel.setSelectionDividerHeight(height);
            dayWheel.setSelectionDividerHeight(height);
        }
    }

    // whether the lower wheels go back to their first value when a higher wheel turns
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    // sets the three wheels to the given day, each clamped to what the range allows
    private void select(int year, int month, int day) {
        setWheel(yearWheel, startValue.getYear(), endValue.getYear(), year, YEAR);
        year = yearWheel.getValue();
        boolean startYear = year == startValue.getYear();
        boolean endYear = year == endValue.getYear();
        setWheel(monthWheel, startYear ? startValue.getMonth() : 1, endYear ? endValue.getMonth() : 12, month, MONTH);
        month = monthWheel.getValue();
        boolean startMonth = startYear && month == startValue.getMonth();
        boolean endMonth = endYear && month == endValue.getMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setWheel(dayWheel, startMonth ? startValue.getDay() : 1, endMonth ? endValue.getDay() : maxDay, day, DAY);
    }

    private void setWheel(NumberPicker wheel, int min, int max, int value, int field) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (dateFormatter != null) {
            String[] texts = new String[max - min + 1];
            for (int i = min; i <= max; i++) {
                texts[i - min] = field == YEAR ? dateFormatter.formatYear(i)
                        : field == MONTH ? dateFormatter.formatMonth(i) : dateFormatter.formatDay(i);
            }
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
    }

}
