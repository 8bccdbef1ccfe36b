/*
 * Drives the affiliate screen. It sets the month title and goal label, starts a fetch through
 * AffiliateModel, and renders the reply. Each of the three result callbacks stops the refresh
 * spinner inside runOnUiThread, because view changes must happen on the main thread. The goal of
 * 5,000 appears three times: in the goal label, as the progress bar maximum, and as the divisor in
 * setupData.
 */
package com.taldelix.aseller.my;

import android.view.View;
import android.widget.LinearLayout;

import com.taldelix.aseller.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AffiliatePresenter {

    private AffiliateModel model;
    private AffiliateActivity activity;

    public AffiliatePresenter(AffiliateActivity activity) {
        this.activity = activity;
        model = new AffiliateModel(this);
    }

    public void completeCreate() {
        // 时间
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        String format = activity.getResources().getString(R.string.AffiliateSalesKey);
        activity.tvSaleTitle.setText(String.format(format, sdf.format(new Date())));
        activity.tvGoal.setText(activity.getResources().getString(R.string.Goal) + " $5,000.00");

        // The first load reuses the refresh path, so it shows the spinner as well.
        clickRefresh(activity.ivRefresh);
    }

    public void clickRefresh(View view) {
        activity.setRefreshing(true);
        model.doGetAffiliateInfo();
    }

    private void setupData(int sales, int income) {
        activity.tvIncome.setText("$" + income);

        activity.pbLine.setMax(5000);
        activity.pbLine.setProgress(sales);
        activity.tvIndicator.setText("" + sales);

        // 间隔
        float percent = sales / 5000f;

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(activity.spaceView1.getLayoutParams());
        // The two spacers get weights percent and 1 - percent, which places the indicator label at
        // the same share of the width as the bar. For 1,250 sales the weights are 0.25 and 0.75.
        params1.weight = percent;
        activity.spaceView1.setLayoutParams(params1);
        // 间隔
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(activity.spaceView2.getLayoutParams());
        params2.weight = 1 - percent;
        activity.spaceView2.setLayoutParams(params2);
    }

    /**
     * The spinner is cleared before setupData reads the stored reply, and both steps run on the UI
     * thread.
     */
    public void getAffiliateInfoSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setRefreshing(false);
                setupData(model.getAffiliateResultData_sales(), model.getAffiliateResultData_income());
            }
        });
    }

    public void getAffiliateInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setRefreshing(false);
                // An error reply shows the server's own "msg" text.
                activity.showMessage(model.getAffiliateResultMessage());
            }
        });
    }

    public void getAffiliateInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setRefreshing(false);
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }


}
