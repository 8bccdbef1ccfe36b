// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: what happened to a notification.
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0),
    delete(2);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
