/*
 * Drives the statement screen: choosing a store, picking a date range, asking the server to run a
 * statement, and showing and acting on the log list. The activity calls the click methods, which
 * check the activity's text fields before touching the model. The model calls back into the
 * success, error and failure methods, which post their UI work to the main thread with
 * runOnUiThread. The selected store comes from the lazily created selector popup, and the picked
 * range is held in startDate and endDate until the store changes.
 */
package com.taldelix.aseller.my;

import android.content.ActivityNotFoundException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.PopupMultipleSelectorView;
import com.taldelix.aseller.common.UserInfo;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StatementPresenter implements StatementLogItemTool.OnItemViewEventListener {
    private StatementActivity activity;
    private StatementModel model;

    /**
     * Rows currently shown; each successful log fetch replaces the whole list.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Together with isEnd and the size of dataList, this picks the footer style in onFooter.
     */
    private boolean isNetError = false;
    private boolean isEnd = false;
    public PopupMultipleSelectorView storeSelectorView;
    /**
     * Set only by a range pick that passes the 90-day check and cleared when another store is
     * chosen; clickRun formats these.
     */
    private Date startDate;
    private Date endDate;

    public StatementPresenter(StatementActivity activity) {
        this.activity = activity;
        this.model = new StatementModel(this);
    }

    public void compileCreated() {
        // The timezone is applied before the first fetch of the log list.
        this.setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
        this.refresh();
    }

    //
    // Private methods
    //
    private void setupTimezoneInfo(String timezoneSimpleName, int timezoneUtcDiff) {
        // With no simple name, tcDateTime is left unchanged and no label is shown. A UTC
        // difference of 8 gives "GMT+8", -5 gives "GMT-5" because the number carries its own
        // minus, and 0 gives "GMT0".
        if (timezoneSimpleName.length() != 0) {
            String timezoneDTIWithUTCDiff = "GMT" + (timezoneUtcDiff>0?"+":"") + timezoneUtcDiff;
            activity.tcDateTime.setTimeZone(timezoneDTIWithUTCDiff);
            activity.tvTimezone.setText("(" + timezoneSimpleName + ")");
        }
    }

    private PopupMultipleSelectorView getStoreSelectorView() {
        // Created on first use and then reused, so the selection survives between openings of the
        // popup.
        if (this.storeSelectorView == null) {
            this.storeSelectorView = new PopupMultipleSelectorView(activity);
            String emptyTip = activity.getResources().getString(R.string.PleaseChooseShop);
            this.storeSelectorView.setDataList(
                    emptyTip,
                    (ArrayList) UserInfo.getActivatedStoreList(),
                    "label",
                    0);
            // Confirming in the popup calls submitStoreSelector.
            this.storeSelectorView.setCompileListener(this::submitStoreSelector);
        }

        return this.storeSelectorView;
    }

    /**
     * Builds a new picker on each call; each pick goes to onRangeDatePicked.
     */
    private CalendarPicker getCalendarPicker(Date startDate, Date endDate) {
        CalendarPicker picker = new CalendarPicker(activity);
        picker.setOnRangeDatePickListener(this::onRangeDatePicked);

        picker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(0xff5469d4));

        Date startDateTime;
        Date endDateTime;
        // If either bound is missing, the range runs from a fixed calendar start date up to now;
        // otherwise it is the store's own data range.
        if (startDate == null || endDate == null) {
            Calendar calendarBeginDate = Calendar.getInstance();
            calendarBeginDate.set(2020, 12, 1);

            startDateTime = calendarBeginDate.getTime();
            endDateTime = new Date();
        } else {
            startDateTime = startDate;
            endDateTime = endDate;
        }
        picker.setRangeDate(startDateTime, endDateTime);
        // Both ends of the initial selection are set to the last allowed day.
        picker.setSelectedDate(endDateTime, endDateTime);
        return picker;
    }

    private void onRangeDatePicked(Date startDate, Date endDate) {
        long intervalMillis = endDate.getTime() - startDate.getTime();
        // Integer division counts whole days, so a span of 91 days and 5 hours (91) is refused
        // while 90 days and 23 hours (90) is accepted. A refused pick keeps the previous dates.
        if (intervalMillis / (24*60*60*1000) > 90) {
            String msg = activity.getResources().getString(R.string.PeriodMaxTip);
            // The "_" in the tip text is a placeholder for the day limit.
            msg = msg.replace("_", "90");
            activity.showMessage(msg);
            return;
        }

        this.startDate = startDate;
        this.endDate = endDate;

        // For display only; clickRun reformats the stored Date objects rather than reading this
        // text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd, yyyy");
        this.activity.tvStart.setText(dateFormat.format(startDate));
        this.activity.tvEnd.setText(dateFormat.format(endDate));
    }

    public void refresh(){
        this.model.doGetStatementLogs();
    }

    public void onFooter() {
        // With nothing to show, a network error takes priority over the end state; a non-empty
        // list falls through to the plain ended or not-ended style.
        if (this.dataList.size() == 0) {
            if (this.isNetError) {
                this.activity.setFooterStyle(5);
                return;
            } else if (this.isEnd) {
                this.activity.setFooterStyle(4);
                return;
            }
        }

        if (this.isEnd) {
            this.activity.setFooterStyle(1);
        } else{
            this.activity.setFooterStyle(2);
        }
    }

    public void clickStoreSelector() {
        this.getStoreSelectorView().showAsDropDown(this.activity.ivArrowStore, 0, 0);
    }

    public void submitStoreSelector() {
        // The popup's first selected item is treated as the chosen store.
        List<Object> dataList = getStoreSelectorView().getSelectedDataList();
        Map<String, Object> store = (Map<String, Object>) dataList.get(0);
        activity.tvChooseStore.setText(ObjectUtil.getString(store, "label"));

        // The valid date range depends on the store, so the old range is dropped and both date
        // fields are emptied, which also makes clickRun ask for dates again.
        this.startDate = null;
        this.endDate = null;
        this.activity.tvStart.setText("");
        this.activity.tvEnd.setText("");
    }

    public void clickStartSelector() {
        // The store label text acts as the flag for whether a store has been chosen.
        if (activity.tvChooseStore.getText().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseChooseShop));
            return;
        }

        List<Object> dataList = getStoreSelectorView().getSelectedDataList();
        Map<String, Object> store = (Map<String, Object>) dataList.get(0);

        Date beginDate = null;
        Date endDate = null;

        try {
            // Expects values like "2021-03-01T00:00:00+0800", where Z reads a numeric offset. If
            // either parse fails, the exception is swallowed and the picker falls back to its
            // default range, because getCalendarPicker needs both dates.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            beginDate = formatter.parse(ObjectUtil.getString(store, "dataStartTime"));
            endDate = formatter.parse(ObjectUtil.getString(store, "dataEndTime"));
        } catch (Exception e) {

        }

        CalendarPicker picker = getCalendarPicker(beginDate, endDate);
        picker.show();
    }

    /**
     * Works the same as clickStartSelector, since one picker chooses both ends of the range.
     */
    public void clickEndSelector() {
        if (activity.tvChooseStore.getText().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseChooseShop));
            return;
        }

        List<Object> dataList = getStoreSelectorView().getSelectedDataList();
        Map<String, Object> store = (Map<String, Object>) dataList.get(0);

        Date beginDate = null;
        Date endDate = null;

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            beginDate = formatter.parse(ObjectUtil.getString(store, "dataStartTime"));
            endDate = formatter.parse(ObjectUtil.getString(store, "dataEndTime"));
        } catch (Exception e) {

        }

        CalendarPicker picker = getCalendarPicker(beginDate, endDate);
        picker.show();
    }

    public void clickRun() {
        if (activity.tvChooseStore.getText().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseChooseShop));
            return;
        }
        // Checks run in the order store, start, end, and only the first missing one is reported.
        if (activity.tvStart.getText().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseSelectStartDate));
            return;
        }
        if (activity.tvEnd.getText().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseSelectEndDate));
            return;
        }

        List<Object> dataList = getStoreSelectorView().getSelectedDataList();
        Map<String, Object> store = (Map<String, Object>) dataList.get(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // For a start shown as "03/05, 2021" the server receives "2021-03-05".
        model.doRunStatement(ObjectUtil.getString(store, "id"), dateFormat.format(startDate), dateFormat.format(endDate));

        // The dialog is shown right after the request is sent, not after it answers; pressing OK
        // shows the refresh spinner and fetches the log list again.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.Tip)
                .setMessage(R.string.RunStatementTip)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.swipeRefreshLayout.setRefreshing(true);
                        refresh();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void runStatementSuccess() {
    }

    public void runStatementError() {
    }

    public void runStatementFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    public void getStatementLogsSuccess() {
        // The flags are set at once, before the posted UI work runs, and mark the list as
        // complete.
        this.isNetError = false;
        this.isEnd = true;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                // The list is read from the model inside the posted task and handed to the
                // activity to redraw.
                dataList = model.getStatementLogsResultData();
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void getStatementLogsError() {
        // Marks a network error so onFooter can show the error style when the list is empty.
        this.isNetError = true;
        this.isEnd = false;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getStatementLogsResultMessage());
                // dataList is left as it was, so the previous rows stay on screen.
                activity.recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void getStatementLogsFailure() {
        this.isNetError = true;
        this.isEnd = false;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                activity.recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void sendLogSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getSendLogResultMessage());
            }
        });
    }

    public void sendLogError() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getSendLogResultMessage());
            }
        });
    }

    public void sendLogFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }

    @Override
    public void onClickItemView(RecyclerView.ViewHolder itemViewHolder, Map<String, Object> itemInfo) {

    }

    @Override
    public void onClickItemPDF(RecyclerView.ViewHolder itemViewHolder, Map<String, Object> itemInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The row's "url" value is opened with any app that can view it; if there is none, the tap
        // does nothing.
        intent.setData(Uri.parse(ObjectUtil.getString(itemInfo,"url")));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onClickItemSend(RecyclerView.ViewHolder itemViewHolder, Map<String, Object> itemInfo) {
        // The loading indicator is shown before the request; the sendLog callbacks then show the
        // server's message or a network error.
        activity.showLoading(activity.getResources().getString(R.string.PleaseWait));
        model.doSendLog(ObjectUtil.getString(itemInfo, "log_id"), ObjectUtil.getString(itemInfo, "file_name"));
    }
}
