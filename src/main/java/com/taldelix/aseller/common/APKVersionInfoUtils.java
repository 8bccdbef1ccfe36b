/*
 * Returns the version code and version name compiled into BuildConfig at build time, the same
 * values on every call.
 */
package com.taldelix.aseller.common;

import android.content.Context;

import com.taldelix.aseller.BuildConfig;

/**
 * The app's version (from BuildConfig).
 */
public class APKVersionInfoUtils {

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }
}
