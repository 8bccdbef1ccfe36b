// Stand-in for Tencent TUIKit's TUICore (com.tencent.liteav.tuikit:tuicore), which no registry here serves: the device brand and manufacturer.
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public class TUIBuild {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
