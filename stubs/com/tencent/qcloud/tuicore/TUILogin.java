// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves:
// logging in to and out of the IM service. The IM service is not rebuilt here, so the session is local: login
// checks what the IM SDK checks before it connects (an SDKAppID and the user's id and signature) and then
// holds the user as logged in; logout ends that session.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static final String TAG = "TUILogin";
    // the IM SDK's ERR_INVALID_PARAMETERS
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static volatile String loginUserId;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (sdkAppId <= 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            Log.e(TAG, "login failed: sdkAppId " + sdkAppId + ", userId \"" + userId + "\", userSig empty: " + TextUtils.isEmpty(userSig));
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "invalid sdkAppId, userId or userSig");
            }
            return;
        }
        loginUserId = userId;
        Log.i(TAG, "login " + userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void logout(TUICallback callback) {
        Log.i(TAG, loginUserId == null ? "logout: no IM session is open" : "logout " + loginUserId);
        loginUserId = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

}
