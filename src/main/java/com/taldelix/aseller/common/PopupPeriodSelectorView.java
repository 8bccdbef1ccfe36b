/*
 * Lets the user pick a start date and an end date in a popup with a single DatePicker shared by
 * both fields. Tapping the start or end field sets activeIndex, and onDateChanged writes the
 * picked day into that field's year/month/day and label. The OK card runs checkInput, which builds
 * Date values in the optional time zone and rejects an end before the start or a span over
 * maxDiffDay. Only a passing check closes the popup and runs the compile listener, after which
 * getStartDate and getEndDate hold the range.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 日期选择弹出视图
 */
public class PopupPeriodSelectorView extends LinearLayout {
    private PopupWindow popWindow;

    private TextView tvMsg;

    private TextView tvStart;

    private TextView tvEnd;

    private CardView cvOK;

    private DatePicker datePicker;

    /**
     * 0 means the picker edits the start date, 1 the end date; the start date is edited first.
     */
    private int activeIndex = 0;

    /**
     * Months are zero-based as in Calendar and DatePicker, so labels add 1.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    private Runnable compileListener;

    private Activity activity;

    private TimeZone timeZone;

    private View selfView;

    /**
     * Zero or negative disables the span limit.
     */
    private int maxDiffDay;

    private Timer msgTimer;

    /**
     * Both stay null until the OK card is first pressed, and are set even when that check then
     * fails.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Creates the timer on first use and reuses it for every later message.
     */
    private Timer getMsgTimer(){
        if(msgTimer==null)
            msgTimer = new Timer();
        return msgTimer;
    }

    private PopupPeriodSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater vi = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.period_selector_view, this, true);

        tvMsg = (TextView)getRootView().findViewById(R.id.tv_msg);
        tvStart = (TextView)getRootView().findViewById(R.id.tv_start);
        tvEnd = (TextView)getRootView().findViewById(R.id.tv_end);
        datePicker = (DatePicker)getRootView().findViewById(R.id.date_picker);
        cvOK = (CardView)getRootView().findViewById(R.id.cv_ok);
        tvStart.setOnClickListener(this::onClick);
        tvEnd.setOnClickListener(this::onClick);
        cvOK.setOnClickListener(this::onClick);

        // Both dates start as today in the device's default zone.
        Calendar c = Calendar.getInstance();
        startYear = endYear = c.get(Calendar.YEAR);
        startMonth = endMonth = c.get(Calendar.MONTH);
        startDay = endDay = c.get(Calendar.DAY_OF_MONTH);
        tvStart.setText(startYear+"-"+(startMonth+1)+"-"+startDay);
        tvEnd.setText(endYear+"-"+(endMonth+1)+"-"+endDay);

        // From API 26 the listener can be set alone; older versions attach it through init, which
        // also sets the picker to the start date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker.setOnDateChangedListener(this::onDateChanged);
        } else {
            datePicker.init(startYear, startMonth, startDay, this::onDateChanged);
        }
        popWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置 PopupWindow 可获得焦点
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(activity!=null) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
        // Kept so the anonymous TimerTask in showMessage can reach this view, where this would
        // mean the task.
        selfView = this;
    }

    public PopupPeriodSelectorView(Context context) {
        this(context, null);
    }

    private PopupPeriodSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaxIsCurrent(){
        // Stops the picker going past the present moment.
        datePicker.setMaxDate(new Date().getTime());
    }

    /**
     * Switching fields only changes highlight and target; the picker keeps showing its last date.
     */
    private void onClick(View v) {
        if(v==tvStart){
            activeIndex = 0;
            tvStart.setBackgroundResource(R.drawable.bg_input_ing);
            tvEnd.setBackgroundResource(R.drawable.bg_input);
        }else if(v==tvEnd){
            activeIndex = 1;
            tvStart.setBackgroundResource(R.drawable.bg_input);
            tvEnd.setBackgroundResource(R.drawable.bg_input_ing);
        }else{
            // On failure the popup stays open with checkInput's message shown.
            if(checkInput()){
                popWindow.dismiss();
                if(compileListener!=null){
                    compileListener.run();
                }
            }
        }
    }

    /**
     * The timer fires on a background thread, so the hide and afterRun are posted to the UI thread
     * of the activity found from this view.
     */
    public void showMessage(String msg, int millis, Runnable afterRun){
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        getMsgTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                CommonUtils.getActivityFromView(selfView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMsg.setVisibility(View.GONE);
                        if(afterRun!=null){
                            afterRun.run();
                        }
                    }
                });
            }
        }, millis);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setMaxDiffDay(int maxDiffDay) {
        this.maxDiffDay = maxDiffDay;
    }

    private boolean checkInput() {
        // set(y,m,d) changes only the date fields, so both dates share the current time of day and
        // their difference is whole days, e.g. start on the 1st and end on the 8th gives 7.
        Calendar calendar=Calendar.getInstance();
        if(timeZone!=null)
            calendar.setTimeZone(timeZone);
        calendar.set(startYear,startMonth,startDay);
        startDate = calendar.getTime();
        Log.i("startDate", startDate.toString());
        calendar.set(endYear,endMonth,endDay);
        endDate = calendar.getTime();
        Log.i("endDate", endDate.toString());
        long start = startDate.getTime();
        long end = endDate.getTime();
        // Difference in milliseconds; negative means the end is before the start.
        long dtSecond = end-start;
        if(dtSecond<0){
            tvMsg.setText(R.string.PeriodRangeTip);
            tvMsg.setVisibility(View.VISIBLE);
            return false;
        }
        if(maxDiffDay>0) {
            // Integer division truncates, so with maxDiffDay 6 a 7-day span is rejected and with 7
            // it passes.
            long dayDiff = dtSecond / 1000 / 60 / 60 / 24;
            if (dayDiff > maxDiffDay) {
                String tip = getResources().getString(R.string.PeriodMaxTip);
                // Each underscore in the tip text is replaced by the limit.
                tip = tip.replace("_", "" + maxDiffDay);
                tvMsg.setText(tip);
                tvMsg.setVisibility(View.VISIBLE);
                return false;
            }
        }
        return true;
    }

    private void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // A new pick clears any error from a previous OK press.
        tvMsg.setVisibility(View.GONE);
        String day = year+"-"+(month+1)+"-"+dayOfMonth;
        if(activeIndex==0){
            startYear = year;
            startMonth = month;
            startDay = dayOfMonth;
            tvStart.setText(day);
        }else{
            endYear = year;
            endMonth = month;
            endDay = dayOfMonth;
            tvEnd.setText(day);
        }
    }

    public void setCompileListener(Runnable compileListener) {
        this.compileListener = compileListener;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Does not set activity, so no dimming happens and none is undone.
     */
    public void showAsDropDown(View v, int x, int y){
        popWindow.showAsDropDown(v, x, y);
    }

    public void showOnScreenCenter(Activity activity){
        this.activity = activity;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the host window to 0.3 opacity; the dismiss listener restores it.
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,0);
    }
}
