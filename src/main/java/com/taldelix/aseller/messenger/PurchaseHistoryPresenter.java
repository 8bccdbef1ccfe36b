/*
 * Coordinates the purchase history screen. refresh shows the spinner and asks the model to fetch.
 * The model's success, error or failure callback then posts work to the UI thread. That work
 * either rebuilds the list or shows a message, and then hides the spinner. completeCreate is the
 * entry point, called by the activity once its views exist.
 */
package com.taldelix.aseller.messenger;

import com.taldelix.aseller.R;

import java.util.ArrayList;
import java.util.Map;

public class PurchaseHistoryPresenter {

    private PurchaseHistoryActivity activity;
    private PurchaseHistoryModel model;
    private String customEmail;
    private ArrayList<Object> dataList = new ArrayList<>();

    public PurchaseHistoryPresenter(PurchaseHistoryActivity activity, String customEmail) {
        this.activity = activity;
        this.customEmail = customEmail;
        model = new PurchaseHistoryModel(this);
    }

    public void completeCreate() {
        refresh();
    }

    public void refresh() {
        activity.setRefreshing(true);
        model.doGetPurchaseHistory(customEmail);
    }

    /**
     * Replaces the whole list on each success: old rows are removed, then one PurchaseRecordView
     * is built per entry, with each entry cast to a Map, so three entries give three rows.
     */
    private void handleRetList() {
        dataList = model.getPurchaseHistory_resultData();

        activity.vgItems.removeAllViews();

        for (Object info : dataList) {
            PurchaseRecordView recordView = new PurchaseRecordView(activity);
            Map itemInfo = (Map) info;
            recordView.setItemInfo(itemInfo);
            activity.vgItems.addView(recordView);
        }
    }

    public void getPurchaseHistorySuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRetList();
                activity.setRefreshing(false);
            }
        });
    }

    public void getPurchaseHistoryError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the server's msg from the stored error reply.
                activity.showMessage(model.getPurchaseHistory_resultMessage());
                activity.setRefreshing(false);
            }
        });
    }

    public void getPurchaseHistoryFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No reply exists on a failure, so a fixed network error string is shown instead.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                activity.setRefreshing(false);
            }
        });
    }
}
