// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: a notification that was clicked or cleared
// (the action type is a NotificationAction type).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    XGPushClickedResult(Intent intent) {
        this.title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        this.content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        this.customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
        this.actionType = intent.getIntExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, NotificationAction.clicked.getType());
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", content=" + content + ", customContent=" + customContent
                + ", actionType=" + actionType + "]";
    }

}
