// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves: a short Toast on the main thread,
// shown through the application context (taken, like upstream's TUIConfig, from the running process).
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {
    private static final String TAG = "ToastUtil";

    public static void toastShortMessage(String message) {
        Context context = getAppContext();
        if (context == null) {
            Log.w(TAG, "no application context for the toast: " + message);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    // android.app.ActivityThread.currentApplication() is not in the public SDK, hence reflection
    private static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

}
