// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves.
// Upstream starts the activity registered under the name by a TUIKit module; no chat module (and so no
// chat activity) exists here, so the request is only logged, as upstream does for a name nobody registered.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";

    public static void startActivity(String activityName, Bundle param) {
        Log.w(TAG, "startActivity: no activity is registered for " + activityName + ", param " + param);
    }

}
