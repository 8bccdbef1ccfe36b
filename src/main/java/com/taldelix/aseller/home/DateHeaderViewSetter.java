/*
 * Controls a date header made of a range label, a date label and a help icon. Tapping the label
 * opens a popup menu with two choices: "today so far", or a specific date picked in a cached
 * DatePickerDialog. Either choice updates rangeType and startDate, rewrites both labels and
 * notifies the registered OnTimeRangeChangeListener. setTimeRangeInfo and the setters change the
 * state without touching the labels or the listener. The help icon shows a dialog built from
 * tipTitle and tipMsg.
 */
package com.taldelix.aseller.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public class DateHeaderViewSetter {

    private TextView tvTimeType, tvDateValue;
    private ImageView ivQuestion;
    private Activity activity;
    private String tipTitle;
    private String tipMsg;
    /**
     * Starts at "2". The menu sets "1" for today and "7" for a picked date; any other value can
     * come only from the setters.
     */
    private String rangeType = "2"; // 1: today 7: date
    private Date startDate;

    private OnTimeRangeChangeListener onTimeRangeChangeListener;

    /**
     * The view sv must contain tv_time_type, tv_date_value and iv_question. The default tip texts
     * are read from resources here.
     */
    public DateHeaderViewSetter(Activity activity, View sv) {
        tipTitle = activity.getResources().getString(R.string.Tip);
        tipMsg = activity.getResources().getString(R.string.DashboardDataTip);
        this.activity = activity;
        tvTimeType = sv.findViewById(R.id.tv_time_type);
        tvDateValue = sv.findViewById(R.id.tv_date_value);
        ivQuestion = sv.findViewById(R.id.iv_question);
        tvTimeType.setOnClickListener(v -> onClick(v));
        ivQuestion.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        if (v == tvTimeType) {
            showTimeTypeSelector();
        } else if (v == ivQuestion) {
            showQuestionTip();
        }
    }

    /**
     * The dialog is built on first use and reused afterwards, so later openings start from the
     * last picked date.
     */
    private DatePickerDialog datePickerDialog;

    private DatePickerDialog getDatePickerDialog() {
        if (datePickerDialog == null) {
            Calendar c = Calendar.getInstance();
            // The dialog's initial date is the day it is first built.
            datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT,
                    (DatePicker picker, int year, int month, int dayOfMonth) -> {
                        Calendar selected = Calendar.getInstance();
                        selected.set(year, month, dayOfMonth);
                        startDate = selected.getTime();
                        rangeType = "7";
                        tvTimeType.setText(CommonUtils.getTimeRangeTypeText(rangeType));
                        // DatePicker months are zero-based, so the display adds 1. For example,
                        // month 2 and day 5 appear as "3/5, " followed by the year.
                        tvDateValue.setText((month + 1) + "/" + dayOfMonth + ", " + year);
                        if (onTimeRangeChangeListener != null) {
                            onTimeRangeChangeListener.onTimeRangeChange(rangeType, startDate);
                        }
                    },
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // The maximum date is the moment the dialog is first built; it is never updated for
            // later openings.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }

        return datePickerDialog;
    }

    /**
     * Always returns true to consume the click. Choosing today leaves startDate as it was, so the
     * listener may receive an earlier picked date or null.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.today_so_far) {
            rangeType = "1";
            tvTimeType.setText(menuItem.getTitle().toString());
            tvDateValue.setText(menuItem.getTitle().toString());

            if (onTimeRangeChangeListener != null) {
                onTimeRangeChangeListener.onTimeRangeChange(rangeType, startDate);
            }
        } else {
            // Any other item only opens the picker. The range changes only once a date is actually
            // set in it.
            getDatePickerDialog().show();
        }
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Sets both values together without updating the labels or notifying the listener.
     * reloadDateValue refreshes the date label.
     */
    public void setTimeRangeInfo(String rangeType, Date startDate) {
        this.rangeType = rangeType;
        this.startDate = startDate;
    }

    private void setupPopupMenuSelected(PopupMenu popupMenu) {
        // highlight the first item by default
        int index = 0;
        // Only "7" highlights the second item; "1", the default "2" and any other value highlight
        // the first. This relies on the menu listing today first and the date item second.
        if (rangeType.equals("7")) {
            // specific date: highlight the second item
            index = 1;
        }
        MenuItem item = popupMenu.getMenu().getItem(index);
        SpannableString title = new SpannableString(item.getTitle());
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.nav_blue)), 0, title.length(), 0);
        item.setTitle(title);
    }

    public void setOnTimeRangeChangeListener(OnTimeRangeChangeListener onTimeRangeChangeListener) {
        this.onTimeRangeChangeListener = onTimeRangeChangeListener;
    }

    private void showTimeTypeSelector() {
        // A new popup is inflated on every tap, so the highlight always reflects the current
        // rangeType instead of piling up spans from earlier openings.
        PopupMenu popupMenu = new PopupMenu(activity, tvTimeType);
        popupMenu.getMenuInflater().inflate(R.menu.menu_time_1day, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        setupPopupMenuSelected(popupMenu);
        popupMenu.show();
    }

    private void showQuestionTip() {
        new AlertDialog.Builder(activity)
                .setTitle(tipTitle)
                .setMessage(tipMsg)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public interface OnTimeRangeChangeListener {
        void onTimeRangeChange(String rangeType, Date startDate);
    }

    public void reloadDateValue(String dateValue) {
        tvDateValue.setText(dateValue);
    }
}
