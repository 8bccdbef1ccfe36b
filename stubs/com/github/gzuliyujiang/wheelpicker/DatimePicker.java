// Stand-in for AndroidPicker's DatimePicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no
// registry here serves: an AlertDialog holding a DatimeWheelLayout; OK reports the date and time on the
// wheels (there is no second wheel, as in upstream's default mode, so the second is 0).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

public class DatimePicker {
    private final Activity activity;
    private final DatimeWheelLayout wheelLayout;
    private OnDatimePickedListener onDatimePickedListener;
    private AlertDialog dialog;

    public DatimePicker(Activity activity) {
        this.activity = activity;
        this.wheelLayout = new DatimeWheelLayout(activity);
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener listener) {
        this.onDatimePickedListener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setView(wheelLayout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (onDatimePickedListener != null) {
                            DateWheelLayout date = wheelLayout.getDateWheelLayout();
                            onDatimePickedListener.onDatimePicked(date.getSelectedYear(), date.getSelectedMonth(),
                                    date.getSelectedDay(), wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(), 0);
                        }
                    })
                    .create();
        }
        dialog.show();
    }

}
