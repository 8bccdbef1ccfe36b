/*
 * Registers the device's push token with the IM SDK's offline push service, sending it along with
 * a push channel id chosen from the device brand. A single shared instance holds the token and the
 * chosen id. registerPush stores the token, fills in the channel id through setupBusinessId, then
 * sends both in one config, and the SDK's callback only logs the result. The channel id is worked
 * out once; later registrations reuse it.
 */
package com.taldelix.aseller.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.TUIBuild;

public class IMOfflinePushManager {
    public static final String TAG = IMOfflinePushManager.class.getSimpleName();

    /**
     * Push channel id sent with the token; 0 means no channel has been chosen yet, and it is also
     * what gets sent when no check matches.
     */
    private long businessId = 0;
    private Intent mNotificationIntent;

    private static IMOfflinePushManager instance = null;
    private String pushToken;

    private IMOfflinePushManager() {

    }

    public static IMOfflinePushManager getInstance() {
        if (instance == null) {
            instance = new IMOfflinePushManager();
        }
        return instance;
    }

    /**
     * The config is built after setupBusinessId so that it carries the channel id; success or
     * failure is only logged, and no error reaches the caller.
     */
    public void registerPush(Context context, String token) {
        this.pushToken = token;

        setupBusinessId(context);
        V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(businessId, token);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "setOfflinePushToken err code = " + code + " desc = " + ErrorMessageConverter.convertIMError(code, desc));
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "setOfflinePushToken success");
            }
        });
    }

    // Picks the vendor push channel id by device brand/manufacturer, falling back to FCM when Google services exist
    public void setupBusinessId(Context context) {
        // Runs the checks only while no id is set, so the brand is detected once per instance; if
        // none of the checks match, the id stays 0 and the next call tries again.
        if (businessId == 0) {
            String brand = TUIBuild.getBrand();
            String manufacturer = TUIBuild.getManufacturer();
            // Each branch checks both the brand and the manufacturer, case-insensitively, because
            // either field may carry the vendor name.
            if ("xiaomi".equalsIgnoreCase(brand) || "xiaomi".equalsIgnoreCase(manufacturer)) {
                businessId = 24374;
            } else if ("huawei".equalsIgnoreCase(brand) || "huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(brand)
                    || "honor".equalsIgnoreCase(manufacturer)) {
                businessId = 24375;
            } else if ("oppo".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand) || "oneplus".equalsIgnoreCase(brand)
                    || "oppo".equalsIgnoreCase(manufacturer) || "realme".equalsIgnoreCase(manufacturer) || "oneplus".equalsIgnoreCase(manufacturer)) {
                businessId = 24378;
            } else if ("vivo".equalsIgnoreCase(brand) || "vivo".equalsIgnoreCase(manufacturer)) {
                businessId = 24377;
            } else if ("meizu".equalsIgnoreCase(brand) || "meizu".equalsIgnoreCase(manufacturer) || "22c4185e".equalsIgnoreCase(brand)
                    || MzSystemUtils.isBrandMeizu(context)) {
                businessId = 24376;
            } else if (isGoogleServiceSupport(context)) {
                businessId = 25612;
            }
        }
    }

    public boolean isGoogleServiceSupport(Context context) {
        // Only a SUCCESS result counts, so services that are present but outdated or disabled give
        // false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

}
