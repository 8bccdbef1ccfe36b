// Stand-in for AndroidPicker's WheelPicker module (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: how the year, month and day wheels show their numbers.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);

}
