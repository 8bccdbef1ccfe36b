/*
 * Static helpers that read device build fields, compare stored consent versions with the installed
 * version code, and test the current time against a date held in string resources.
 */
package com.taldelix.aseller.other;

import android.os.Build;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.APKVersionInfoUtils;
import com.taldelix.aseller.common.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OtherUtils {
    public static String getDeviceDesc(){
        return Build.BRAND + Build.MANUFACTURER;
    }

    public static boolean shouldAskCameraAgree(){
        int code = APKVersionInfoUtils.getVersionCode(MainApplication.getContext());
        // The stored value is a string, so the version code is turned into text before comparing;
        // e.g. stored "12" with code 13 returns true.
        return !(UserInfo.getCameraAgreeVersion().equals(code + ""));
    }


    public static boolean shouldAskPhotoAgree(){
        int code = APKVersionInfoUtils.getVersionCode(MainApplication.getContext());
        return !(UserInfo.getPhotoAgreeVersion().equals(code + ""));
    }

    public static boolean isInReviewingWeek(){
        boolean isTrue = false;
        String dateString = MainApplication.getContext().getResources().getString(R.string.reviewingDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateString);
            Date now = new Date();
            long diff = now.getTime() - date.getTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000, one week. A date later than now gives a
            // negative diff, which also counts, and a parse failure leaves the result false.
            if(diff < 604800000){
                //审核七日内
                isTrue = true;
            }
        }catch (Exception e){
        }
        return isTrue;
    }
}
