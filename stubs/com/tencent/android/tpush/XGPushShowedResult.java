// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: a notification that was shown.
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Reads title, content, custom content and push channel from the intent's extras; a missing
 * channel gives 0.
 */
public class XGPushShowedResult {
    private final String title;
    private final String content;
    private final String customContent;
    private final int pushChannel;

    XGPushShowedResult(Intent intent) {
        this.title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        this.content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        this.customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
        this.pushChannel = intent.getIntExtra(XGPushBaseReceiver.EXTRA_PUSH_CHANNEL, 0);
    }

    public int getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + ", customContent=" + customContent
                + ", pushChannel=" + pushChannel + "]";
    }

}
