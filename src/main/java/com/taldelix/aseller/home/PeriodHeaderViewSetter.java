/*
 * Controls a period header: the time-type label opens a drop-down of range types, and the question
 * icon opens a tip dialog. The class stores the chosen rangeType plus custom start and end dates
 * and tells a listener whenever the user or changePeriodMove changes them. It also renders the
 * present and compared ranges that reloadTimeRange receives. Type "7" is a custom range picked on
 * a calendar, limited to 90 days. setTimeRangeInfo and setupSameValues change state without
 * notifying. changePeriodMove reads presentStartTime from the map stored by reloadTimeRange, so
 * that call must come first.
 */
package com.taldelix.aseller.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.CommonUtils;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupSingleSelectorView;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// 店铺详情各页 (运营/广告/利润/流量) 与商品详情共用的时段头部 (period_header_layout)
public class PeriodHeaderViewSetter {

    /**
     * Public so another header can copy its displayed text in setupSameValues.
     */
    public TextView tvTimeType;
    private TextView tvRangeTime1, tvRangeTime2, tvVs;
    private ImageView ivQuestion;
    private Activity activity;
    private String tipTitle;
    private String tipMsg;

    /**
     * Defaults to "1". startDate and endDate stay null until a custom pick, a period move or one
     * of the setters provides them.
     */
    private String rangeType = "1"; // 1: today ... 7: customize
    private Date startDate;
    private Date endDate;
    /**
     * The raw map last passed to reloadTimeRange or copied from another header. changePeriodMove
     * reads presentStartTime from it.
     */
    private Map timeRangeInfo; // 最近一次接口返回的 choice

    private PopupSingleSelectorView singleSelectorView;
    private CalendarPicker calendarPicker;
    private OnTimeRangeChangeListener onTimeRangeChangeListener;

    /**
     * sv must contain all five ids; a missing tv_time_type or iv_question makes the listener calls
     * below throw.
     */
    public PeriodHeaderViewSetter(Activity activity, View sv) {
        this.activity = activity;
        tipTitle = activity.getResources().getString(R.string.Tip);
        tipMsg = activity.getResources().getString(R.string.DashboardDataTip);

        tvTimeType = sv.findViewById(R.id.tv_time_type);
        ivQuestion = sv.findViewById(R.id.iv_question);
        tvRangeTime1 = sv.findViewById(R.id.tv_range_time1);
        tvRangeTime2 = sv.findViewById(R.id.tv_range_time2);
        tvVs = sv.findViewById(R.id.tv_range_vs);

        // Both listeners route to onClick, which tells the two views apart by identity.
        tvTimeType.setOnClickListener(v -> onClick(v));
        ivQuestion.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        if (v == tvTimeType) {
            getSingleSelectorView().showAsDropDown(tvTimeType, 0, 0);
        } else if (v == ivQuestion) {
            showQuestionTip();
        }
    }

    /**
     * Built once and reused until syncSelectorSelection drops it. The selected row is fixed at
     * build time from the current rangeType.
     */
    private PopupSingleSelectorView getSingleSelectorView() {
        if (singleSelectorView == null) {
            ArrayList<Object> list = new ArrayList<>();
            list.add(newRangeItem(R.string.Today, "1"));
            list.add(newRangeItem(R.string.Yesterday, "2"));
            list.add(newRangeItem(R.string.SevenDays, "3"));
            // The display order differs from the type codes, so the preselected row is found by
            // searching for the code, not by using it as an index.
            list.add(newRangeItem(R.string.FourteenDays, "8"));
            list.add(newRangeItem(R.string.WeekToDay, "4"));
            list.add(newRangeItem(R.string.MonthToDay, "6"));
            list.add(newRangeItem(R.string.ThirtyDays, "5"));
            list.add(newRangeItem(R.string.Customize, "7"));

            singleSelectorView = PopupSingleSelectorView.newInstance(activity, null, list, "rangeTitle", getRangeIndex(list));
            singleSelectorView.setSubmitListener(this::submitTimeRangeType);
        }
        return singleSelectorView;
    }

    private Map<String, Object> newRangeItem(int titleId, String type) {
        Map<String, Object> item = new HashMap<>();
        item.put("rangeTitle", activity.getResources().getString(titleId));
        item.put("rangeType", type);
        return item;
    }

    /**
     * Example: rangeType "8" matches the fourth item, index 3. An unknown type falls back to index
     * 0, the Today row.
     */
    private int getRangeIndex(ArrayList<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            if (ObjectUtil.getString((Map) list.get(i), "rangeType").equals(rangeType)) {
                return i;
            }
        }
        return 0;
    }

    // 时段被代码修改后, 下拉选单在下次打开时按当前时段重建选中项
    private void syncSelectorSelection() {
        // Only the reference is dropped. The next getSingleSelectorView call builds a fresh popup
        // and registers the submit listener again.
        singleSelectorView = null;
    }

    /**
     * The picker and its listener are created once, but the allowed range and the selection are
     * reset on every call. When either date is null, today is preselected as both ends.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener(this::onRangeDatePicked);
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xFF5469D4));
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and lenient by default, so month 12 rolls over to the
        // first day of January of the following year, the earliest selectable day.
        calendar.set(2020, 12, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();
        calendarPicker.setRangeDate(minDate, maxDate);
        if (startDate != null && endDate != null)
            calendarPicker.setSelectedDate(startDate, endDate);
        else
            calendarPicker.setSelectedDate(maxDate, maxDate);
        return calendarPicker;
    }

    /**
     * Returns true once a preset is stored and announced.
     */
    private boolean submitTimeRangeType(Object selectedObj) {
        Map map = (Map) selectedObj;
        String selectType = ObjectUtil.getString(map, "rangeType");
        // For "7", nothing is stored here and false is returned. The custom range is committed
        // only in onRangeDatePicked, which then calls sureSelected on the popup.
        if (selectType.equals("7")) {
            getCalendarPicker(startDate, endDate).show();
            return false;
        }

        rangeType = selectType;
        tvTimeType.setText(ObjectUtil.getString(map, "rangeTitle"));
        notifyTimeRangeChange();
        return true;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        // Whole days by integer division of milliseconds. A pick 91 days apart gives dayCount 91
        // and is rejected with a toast, leaving all state unchanged; exactly 90 passes.
        long dayCount = (endDate.getTime() - startDate.getTime()) / (1000L * 60 * 60 * 24);
        if (dayCount > 90) {
            // The "_" in the message is replaced with the 90-day limit.
            String tipStr = activity.getResources().getString(R.string.PeriodMaxTip).replace("_", "90");
            Toast.makeText(activity, tipStr, Toast.LENGTH_SHORT).show();
            return;
        }

        rangeType = "7";
        this.startDate = startDate;
        this.endDate = endDate;
        tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        // The popup may already have been dropped by syncSelectorSelection, hence the null check.
        if (singleSelectorView != null) singleSelectorView.sureSelected();
        notifyTimeRangeChange();
    }

    /**
     * Dates are passed as stored. After a preset is chosen they still hold the last custom or
     * moved range, since submitTimeRangeType does not clear them.
     */
    private void notifyTimeRangeChange() {
        if (onTimeRangeChangeListener != null) {
            onTimeRangeChangeListener.onTimeRangeChange(rangeType, startDate, endDate);
        }
    }

    private void showQuestionTip() {
        new AlertDialog.Builder(activity)
                .setTitle(tipTitle)
                .setMessage(tipMsg)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * 前一天 / 后一天: 以当前时段的开始日为准移动 diff 天, 变为自定义的单日时段
     */
    public void changePeriodMove(int diff) {
        // The parse happens before any field changes. A missing or unparseable presentStartTime
        // ends the method in the empty catch with nothing altered and no notification.
        try {
            String presentStartTime = ObjectUtil.getString(timeRangeInfo, "presentStartTime");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(presentStartTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example: a start on the first of a month with diff -1 becomes the last day of the
            // previous month, used as both start and end.
            calendar.add(Calendar.DATE, diff);
            date = calendar.getTime();

            rangeType = "7";
            startDate = date;
            endDate = date;
            tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
            syncSelectorSelection();
            notifyTimeRangeChange();
        } catch (Exception e) {
        }
    }

    /**
     * Updates state and label without notifying the listener. A "7" type with either date null
     * falls back to the type text.
     */
    public void setTimeRangeInfo(String rangeType, Date startDate, Date endDate) {
        this.rangeType = rangeType;
        this.startDate = startDate;
        this.endDate = endDate;
        if (rangeType.equals("7") && startDate != null && endDate != null) {
            tvTimeType.setText(CommonUtils.getPeriodText(startDate, endDate));
        } else {
            tvTimeType.setText(CommonUtils.getTimeRangeTypeText(rangeType));
        }
        syncSelectorSelection();
    }

    // 其它页面修改了时段, 同步为相同的值
    public void setupSameValues(PeriodHeaderViewSetter other) {
        this.rangeType = other.getRangeType();
        this.startDate = other.getStartDate();
        this.endDate = other.getEndDate();
        this.timeRangeInfo = other.timeRangeInfo;
        tvTimeType.setText(other.tvTimeType.getText());
        syncSelectorSelection();
    }

    // 显示接口返回的本期与对比期时间段
    public void reloadTimeRange(Map choice) {
        // Stored before parsing, so changePeriodMove can use this map even if the labels below
        // fail to update.
        timeRangeInfo = choice;
        try {
            String presentStartTime = ObjectUtil.getString(choice, "presentStartTime");
            String presentEndTime = ObjectUtil.getString(choice, "presentEndTime");
            String comparedStartTime = ObjectUtil.getString(choice, "comparedStartTime");
            String comparedEndTime = ObjectUtil.getString(choice, "comparedEndTime");

            // All four values must parse as yyyy-MM-dd. Any failure jumps to the empty catch and
            // leaves the previous labels showing.
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date presentStart = parseFormat.parse(presentStartTime);
            Date presentEnd = parseFormat.parse(presentEndTime);
            Date comparedStart = parseFormat.parse(comparedStartTime);
            Date comparedEnd = parseFormat.parse(comparedEndTime);

            // Compares as text: every string must contain the current year's digits for the short
            // format to be used.
            String currentYear = "" + Calendar.getInstance().get(Calendar.YEAR);
            boolean isThisYear = presentStartTime.contains(currentYear) && presentEndTime.contains(currentYear)
                    && comparedStartTime.contains(currentYear) && comparedEndTime.contains(currentYear);

            // Same-year ranges print as MM/dd. Otherwise MM/dd, yyyy is used, and ranges are split
            // onto a second line by the newline in margin.
            SimpleDateFormat format = isThisYear ? new SimpleDateFormat("MM/dd") : new SimpleDateFormat("MM/dd, yyyy");
            presentStartTime = format.format(presentStart);
            presentEndTime = format.format(presentEnd);
            comparedStartTime = format.format(comparedStart);
            comparedEndTime = format.format(comparedEnd);

            // Type "1" shows only the present day and hides the comparison. Type "2" shows the two
            // single days. Every other type shows both full ranges.
            if (rangeType.equals("1")) {
                tvRangeTime1.setText(presentStartTime);
                tvRangeTime2.setVisibility(View.INVISIBLE);
                tvVs.setVisibility(View.INVISIBLE);
            } else if (rangeType.equals("2")) {
                tvRangeTime1.setText(presentStartTime);
                tvRangeTime2.setText(comparedStartTime);
                tvRangeTime2.setVisibility(View.VISIBLE);
                tvVs.setVisibility(View.VISIBLE);
            } else {
                String margin = isThisYear ? " - " : "\n- ";
                tvRangeTime1.setText(presentStartTime + margin + presentEndTime);
                tvRangeTime2.setText(comparedStartTime + margin + comparedEndTime);
                // Makes the comparison visible again, so pages that call hideCompareView must call
                // it after each reload.
                tvRangeTime2.setVisibility(View.VISIBLE);
                tvVs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    // 不显示对比期 (如流量、排名)
    public void hideCompareView() {
        tvRangeTime2.setVisibility(View.INVISIBLE);
        tvVs.setVisibility(View.INVISIBLE);
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getRangeType() {
        return rangeType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setOnTimeRangeChangeListener(OnTimeRangeChangeListener onTimeRangeChangeListener) {
        this.onTimeRangeChangeListener = onTimeRangeChangeListener;
    }

    public interface OnTimeRangeChangeListener {
        void onTimeRangeChange(String rangeType, Date startDate, Date endDate);
    }
}
