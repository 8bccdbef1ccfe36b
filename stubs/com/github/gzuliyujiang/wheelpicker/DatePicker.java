// Stand-in for AndroidPicker's DatePicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no
// registry here serves: an AlertDialog holding a DateWheelLayout; OK reports the day on the wheels.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker {
    private final Activity activity;
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;
    private AlertDialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
        this.wheelLayout = new DateWheelLayout(activity);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setView(wheelLayout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (onDatePickedListener != null) {
                            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(),
                                    wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
                        }
                    })
                    .create();
        }
        dialog.show();
    }

}
