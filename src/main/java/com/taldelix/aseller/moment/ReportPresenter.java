/*
 * Connects ReportActivity to ReportModel: it takes maskInfo and momentId from the launching
 * Intent, submits a report on click, and shows each result on the UI thread, closing the screen
 * after success.
 */
package com.taldelix.aseller.moment;

import android.content.Intent;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.Map;

public class ReportPresenter {

    private ReportActivity activity;
    private ReportModel model;
    private Map maskInfo;
    private String momentId;

    public ReportPresenter(ReportActivity activity) {
        this.activity = activity;
        model = new ReportModel(this);

        Intent intent = activity.getIntent();
        maskInfo = (Map) intent.getSerializableExtra("maskInfo");
        momentId = intent.getStringExtra("momentId");
    }

    public void completeCreate() {

    }

    public void clickSubmit() {
        // The reporting id is the "tlssigId" entry of maskInfo; when it is empty nothing is sent
        // and no loading indicator appears.
        String mid = ObjectUtil.getString(maskInfo, "tlssigId");
        if (mid.length() != 0) {
            activity.showLoading();
            String content = activity.etContent.getText().toString();
            model.doReport(mid, momentId, activity.selectType, content);
        }
    }

    public void reportSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                activity.showMessage(model.report_msg());
                // After the first message, a second showMessage call with 3000 and a callback
                // finishes the activity, posting finish back onto the UI thread.
                activity.showMessage(model.report_msg(), 3000, new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        });
                    }
                });
            }
        });
    }

    public void reportError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg from the error response; the activity stays open.
                activity.showMessage(model.report_msg());
            }
        });
    }

    public void reportFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A network failure carries no server message, so a fixed string resource is
                // shown.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
