/*
 * Keeps the paging state for the plan records list and drives the model and the activity. refresh
 * and loadMore start a request only when no load is running. A reply either replaces the list on a
 * refresh or appends to it on a load-more, then redraws the list. Errors reset the state and
 * re-run onFooter to pick a footer style. The adapter calls onFooter when the footer is reached;
 * it chooses a style from the list size and the error and end flags, and otherwise loads the next
 * page.
 */
package com.taldelix.aseller.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.IconBtnsDialog;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class PlanRecordsPresenter {
    private PlanRecordsActivity activity;
    private PlanRecordsModel model;
    private IconBtnsDialog iconBtnsDialog;

    /**
     * Checked by onAppear; when true, the next appearance asks once through a dialog and then
     * refreshes, whichever button is chosen.
     */
    private boolean isPaying = false;
    private Map authOrderInfo;
    /**
     * 0 when idle, 1 during a refresh, 2 during a load-more; handleRetList uses it to choose
     * between replacing and appending, then sets it back to 0.
     */
    private int loadingType = 0;
    /**
     * Set when a page returns fewer than 10 items.
     */
    private boolean isEnd = false;
    private boolean isNetError = false;
    private ArrayList dataList = new ArrayList();
    /**
     * Last page loaded; stays 0 until the first reply.
     */
    private int page = 0;

    public PlanRecordsPresenter(PlanRecordsActivity activity_) {
        activity = activity_;
        model = new PlanRecordsModel(this);
    }

    public void completeCreate() {

    }

    public void onAppear() {
        if (isPaying) {
            isPaying = false;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.AskPaid)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refresh();
                        }
                    })
                    .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refresh();
                        }
                    }).create().show();
        } else {
            refresh();
        }
    }

    public void refresh() {
        if (loadingType == 0) {
            loadingType = 1;
            model.doGetPlanRecordList("1");
        }
    }

    public void loadMore() {
        if (loadingType == 0) {
            loadingType = 2;
            // Asks for the page after the last one loaded, for example page 3 after pages 1 and 2.
            model.doGetPlanRecordList("" + (page+1));
        }
    }

    public void onFooter() {
        // With an empty list, an error gives style 5 and the end gives style 4; with items, an
        // error gives style 3 and the end gives style 1. The error flag is checked before the end
        // flag in both cases.
        if (dataList.size() == 0) {
            if (isNetError) {
                activity.setFooterStyle(5);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(4);
                return;
            }
        } else {
            if (isNetError) {
                activity.setFooterStyle(3);
                return;
            }
            if (isEnd) {
                activity.setFooterStyle(1);
                return;
            }
        }
        // Otherwise shows style 2 and fetches the next page; loadMore ignores the call if a load
        // is already running.
        activity.setFooterStyle(2);
        loadMore();
    }

    private void handleRetList(ArrayList list_) {
        isNetError = false;
        // A short page ends paging: 7 items sets isEnd, while exactly 10 keeps it false so one
        // more page is requested.
        isEnd = list_.size() < 10;
        if (loadingType == 1) {
            dataList.clear();
            // A refresh restarts at page 1, so the next loadMore asks for page 2.
            page = 1;
        } else {
            ++page;
        }

        dataList.addAll(list_);
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.reloadRecyclerView(dataList);
            }
        });
    }

    public void getPlanRecordListSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs inside the UI-thread runnable, so handleRetList changes dataList on that
                // thread.
                ArrayList list = ObjectUtil.getArrayList(model.getPlanRecordList_data(),"list");
                handleRetList(list);

                activity.hideLoading();
            }
        });
    }

    public void getPlanRecordListError() {
        // The flags are reset before posting, so onFooter on the UI thread sees the error and an
        // idle loader.
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(model.getPlanRecordList_msg());
            }
        });
    }

    public void getPlanRecordListFailure() {
        isNetError = true;
        loadingType = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFooter();
                activity.hideLoading();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
