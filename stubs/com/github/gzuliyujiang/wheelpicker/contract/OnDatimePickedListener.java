// Stand-in for AndroidPicker's WheelPicker module (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: the callback of DatimePicker (month and day start at 1).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimePickedListener {

    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);

}
