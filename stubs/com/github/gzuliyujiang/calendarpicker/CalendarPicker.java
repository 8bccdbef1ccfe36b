// Stand-in for AndroidPicker's CalendarPicker (com.github.gzu-liyujiang.AndroidPicker:CalendarPicker),
// which no registry here serves. Upstream shows a scrolling month calendar; here an AlertDialog with two
// android.widget.DatePickers (start and end day) limited to the range date. OK reports the picked range.
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.util.Calendar;
import java.util.Date;

public class CalendarPicker {
    private final Activity activity;
    private OnRangeDatePickListener onRangeDatePickListener;
    private ColorScheme colorScheme = new ColorScheme();
    private Date minDate, maxDate;
    private Date selectedStartDate, selectedEndDate;

    public CalendarPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.onRangeDatePickListener = listener;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setRangeDate(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setSelectedDate(Date startDate, Date endDate) {
        this.selectedStartDate = startDate;
        this.selectedEndDate = endDate;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker startPicker = addDatePicker(content, "Start date", selectedStartDate);
        DatePicker endPicker = addDatePicker(content, "End date", selectedEndDate);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(scrollView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onOk(startPicker, endPicker);
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorScheme.daySelectBackgroundColor());
    }

    private DatePicker addDatePicker(LinearLayout content, String label, Date selected) {
        TextView tvLabel = new TextView(activity);
        tvLabel.setText(label);
        tvLabel.setTextColor(colorScheme.daySelectBackgroundColor());
        tvLabel.setPadding(40, 30, 40, 0);
        content.addView(tvLabel);

        DatePicker picker = new DatePicker(activity);
        if (minDate != null) picker.setMinDate(minDate.getTime());
        if (maxDate != null) picker.setMaxDate(maxDate.getTime());
        Calendar calendar = Calendar.getInstance();
        if (selected != null) calendar.setTime(selected);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        content.addView(picker);
        return picker;
    }

    private void onOk(DatePicker startPicker, DatePicker endPicker) {
        Date start = dayOf(startPicker);
        Date end = dayOf(endPicker);
        if (start.after(end)) {
            Date tmp = start;
            start = end;
            end = tmp;
        }
        selectedStartDate = start;
        selectedEndDate = end;
        if (onRangeDatePickListener != null) {
            onRangeDatePickListener.onRangeDatePicked(start, end);
        }
    }

    private static Date dayOf(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

}
