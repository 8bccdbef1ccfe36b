// Stand-in for Tencent push TPNS (com.tencent.tpns), which no registry here serves: the device token of the last successful registration
// that reached the app's XGPushBaseReceiver (kept in SharedPreferences); null before any.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static final String PREFS = "tpush_config";
    private static final String KEY_TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    static void saveToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

}
