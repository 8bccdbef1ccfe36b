// Stand-in for AndroidPicker's WheelPicker module (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: a calendar day (month and day start at 1).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Factories read Calendar.getInstance, shift it by months or years where asked, and store
 * Calendar's zero-based month plus one.
 */
public class DateEntity {
    private final int year;
    private final int month;
    private final int day;

    private DateEntity(Calendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static DateEntity today() {
        return new DateEntity(Calendar.getInstance());
    }

    public static DateEntity monthOnFuture(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return new DateEntity(calendar);
    }

    public static DateEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new DateEntity(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

}
