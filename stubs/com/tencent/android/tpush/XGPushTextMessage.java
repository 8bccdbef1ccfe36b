// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: a pass-through (data) message.
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Reads title, content and custom content from the intent's extras; a missing extra stays null.
 */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        this.title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        this.content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        this.customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }

}
