// Stand-in for Meizu push (com.meizu.flyme.internet:push-internal; the registry here serves only a 2017 version
// whose isBrandMeizu takes no argument): whether the device is a Meizu phone.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {

    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

}
