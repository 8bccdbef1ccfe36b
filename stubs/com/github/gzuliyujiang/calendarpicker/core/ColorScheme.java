// Stand-in for AndroidPicker's CalendarPicker module (com.github.gzu-liyujiang.AndroidPicker:CalendarPicker),
// which no registry here serves: the colours of the calendar dialog (only the selected-day colour is used).
package com.github.gzuliyujiang.calendarpicker.core;

public class ColorScheme {
    private int daySelectBackgroundColor = 0xFF5469D4;

    public ColorScheme daySelectBackgroundColor(int color) {
        this.daySelectBackgroundColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

}
