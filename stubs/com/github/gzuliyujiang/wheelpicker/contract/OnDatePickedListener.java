// Stand-in for AndroidPicker's WheelPicker module (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: the callback of DatePicker (month and day start at 1).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);

}
