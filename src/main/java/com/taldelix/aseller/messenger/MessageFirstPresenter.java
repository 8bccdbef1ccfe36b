/*
 * Handles the reply form of MessageFirstActivity. It checks the etReply text, hides the panel,
 * shows loading and asks MessageFirstModel to post the reply for the sns_id it was built with.
 * Each model outcome switches to the UI thread to show the server's message or a network error,
 * and only success clears the input. The constructor sets the activity's clock, so those views
 * must be bound first.
 */
package com.taldelix.aseller.messenger;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.EmptyUtil;
import com.taldelix.aseller.common.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class MessageFirstPresenter {
    private MessageFirstActivity activity;
    private MessageFirstModel model;
    private boolean isShowMore = false;
    private boolean isDeletingTag = false;
    private ArrayList<Map<String, Object>> tagList = new ArrayList<>();
    private String sns_id;


    public MessageFirstPresenter(MessageFirstActivity activity, String sns_id){
        this.activity = activity;
        this.sns_id = sns_id;
        model = new MessageFirstModel(this);
        setupTimezoneInfo(UserInfo.getTimezoneSimpleName(), UserInfo.getTimezoneUtcDiff());
    }

    private void setupTimezoneInfo(String areaName, int areaDiff) {
        if (areaName.length() != 0) {
            // Example: areaDiff 8 gives "GMT+8", -5 gives "GMT-5"; an empty area name leaves the
            // clock as it is.
            String gmt = "GMT" + (areaDiff > 0 ? "+" : "") + areaDiff;
            activity.tcDateTime.setTimeZone(gmt);
            activity.tvTimezone.setText("(" + areaName + ")");
        }
    }

    public void clickSendReply() {
        // Empty text stops here with an inline error, and nothing is sent.
        if (EmptyUtil.isEmpty(activity.etReply)) {
            activity.showEtReplyError("You cannot reply empty text.");
            return;
        }

        activity.hideReplyView();
        activity.showLoading();
        // The text is read after the panel hides, and etReply keeps it until a success clears it.
        model.doAddReply(activity.etReply.getText().toString(), sns_id);
    }

    public void addReplySuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getAddReplyMsg());
                // Only success clears the draft; on error or failure the typed text stays so it
                // can be sent again.
                activity.etReply.setText("");
            }
        });
    }

    public void addReplyError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getAddReplyMsg());
            }
        });
    }

    public void addReplyFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the loading shown in clickSendReply before showing the network error.
                activity.hideLoading();
                activity. showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
