/*
 * Provides static helpers for the app's screens: dp and pixel conversion, finding the host
 * Activity of a view, mapping time-range codes to and from string resources, picking star images,
 * and formatting dates. It also holds small collection and string utilities. The relative-time
 * helpers all end in getSinceTime(Date), which reads its labels and year format from the
 * application's resources. The date-list helpers list every step between two dates, newest first.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * Time-range codes are strings and are not in declaration order; 14 days is "8", after
     * Customize's "7".
     */
    public static final String RangeType_All = "0";
    public static final String RangeType_Today = "1";
    public static final String RangeType_Yesterday = "2";
    public static final String RangeType_7Days = "3";
    public static final String RangeType_14Days = "8";
    public static final String RangeType_WTD = "4";
    public static final String RangeType_30Days = "5";
    public static final String RangeType_MTD = "6";
    public static final String RangeType_Customize = "7";

    /**
     * These period codes are a separate code set from RangeType, so the same string means
     * different periods: "3" is 30 days here but 7 days in RangeType.
     */
    public static final String Walmart_PeriodType_7Days = "1";
    public static final String Walmart_PeriodType_14Days = "2";
    public static final String Walmart_PeriodType_30Days = "3";
    public static final String Walmart_PeriodType_Q1 = "4";
    public static final String Walmart_PeriodType_Q2 = "5";
    public static final String Walmart_PeriodType_Q3 = "6";
    public static final String Walmart_PeriodType_Q4 = "7";
    public static final String Walmart_PeriodType_Customize = "8";


    /**根据手机的分辨率从dp的单位转成为px(像素)*/
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**根据手机的分辨率从 px(像素) 的单位转成为 dp*/

    public static int px2dip(Context context, float pxValue) {//pxValue：像素
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 28px at density 2.75 gives 10.18 + 0.5, which truncates to
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            // A view's context can be a wrapper around the Activity, so the loop follows
            // getBaseContext until it finds one. It returns null for a null view or when the chain
            // holds no Activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    public static boolean isEqualArrays(List list1, List list2) {
        // Compares in order using equals, so lists with the same items in a different order are
        // not equal.
        if (list1.size() != list2.size()) return false;
        for (int i=0; i<list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static int getTimeRangeTypeText(String type) {
        if (type.equals(RangeType_All)) {
            return R.string.All;
        }
        if (type.equals(RangeType_Today)) {
            return R.string.Today;
        }
        if (type.equals(RangeType_Yesterday)) {
            return R.string.Yesterday;
        }
        if (type.equals(RangeType_7Days)) {
            return R.string.SevenDays;
        }
        if (type.equals(RangeType_14Days)) {
            return R.string.FourteenDays;
        }
        if (type.equals(RangeType_WTD)) {
            return R.string.WeekToDay;
        }
        if (type.equals(RangeType_MTD)) {
            return R.string.MonthToDay;
        }
        if (type.equals(RangeType_30Days)) {
            return R.string.ThirtyDays;
        }
        if (type.equals(RangeType_Customize)) {
            return R.string.Customize;
        }

        // Unknown codes fall back to the All label.
        return R.string.All;
    }


    public static int getStarImage(String feedbackRate) {
        // An empty rating gives zero stars; a non-numeric rating makes Double.valueOf throw
        // NumberFormatException.
        if (feedbackRate.length() == 0) {
            return R.mipmap.star_00;
        }
        double rate = Double.valueOf(feedbackRate);
        // Each bucket is 0.5 wide and starts 0.2 below a half-star step, which rounds to the
        // nearest half star: 3.6 falls in [3.3, 3.8) and gives star_35. Anything below 0.3,
        // including negative values, gives star_00.
        if (rate >= 0.3 && rate < 0.8) { // 0.3~0.8 >=0.3&<0.8
            return R.mipmap.star_05;
        } else if (rate >= 0.8 && rate < 1.3) {
            return R.mipmap.star_10;
        } else if (rate >= 1.3 && rate < 1.8) {
            return R.mipmap.star_15;
        } else if (rate >= 1.8 && rate < 2.3) {
            return R.mipmap.star_20;
        } else if (rate >= 2.3 && rate < 2.8) {
            return R.mipmap.star_25;
        } else if (rate >= 2.8 && rate < 3.3) {
            return R.mipmap.star_30;
        } else if (rate >= 3.3 && rate < 3.8) {
            return R.mipmap.star_35;
        } else if (rate >= 3.8 && rate < 4.3) {
            return R.mipmap.star_40;
        } else if (rate >= 4.3 && rate < 4.8) {
            return R.mipmap.star_45;
        } else if (rate >= 4.8) {
            return R.mipmap.star_50;
        } else {
            return R.mipmap.star_00;
        }
    }

    public static String getDayOfWeek(int dayOfWeek) {
        // Uses Calendar's DAY_OF_WEEK numbering, where 1 is Sunday; any other number is returned
        // as its digits.
        switch (dayOfWeek) {
            case 1:
                return "Sunday";
            case 2:
                return "Monday";
            case 3:
                return "Tuesday";
            case 4:
                return "Wednesday";
            case 5:
                return "Thursday";
            case 6:
                return "Friday";
            case 7:
                return "Saturday";
        }
        return "" + dayOfWeek;
    }

    // Parses the time as -0800; if parsing fails the suffixed string is returned
    public static String getSinceTime(String utcDescription) {
        // The input is expected in "yyyy-MM-dd HH:mm:ss" form; the fixed offset is appended so the
        // 'z' pattern can parse it.
        String result = utcDescription + " -0800";
        try {
            SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            Date date = sdfUTC.parse(result);
            result = getSinceTime(date);
        } catch (Exception e) {
        }

        return result;
    }
    public static String getSinceTime(Date utcDate) {
        String result;

        Date nowTime = new Date();

        Calendar calLastTime = java.util.Calendar.getInstance();
        calLastTime.setTime(utcDate);
        Calendar calNow = java.util.Calendar.getInstance();
        calNow.setTime(nowTime);

        // The difference is in seconds; a date in the future gives a negative value and so falls
        // in the first branch.
        long measureTime = (calNow.getTimeInMillis()-calLastTime.getTimeInMillis())/1000;//时间差的秒数
        // Thresholds: under 600 seconds gives the moment label, under 3600 gives whole minutes,
        // and under 86400 gives whole hours. For example, 7200 seconds gives 2, which replaces "_"
        // in the HoursAgo string.
        if (measureTime < 10*60) {
            result = MainApplication.getContext().getResources().getString(R.string.MomentAgo);
        } else if (measureTime < 60*60) {
            long minutes = measureTime/60;
            result = MainApplication.getContext().getResources().getString(R.string.MinutesAgo).replace("_", ""+minutes);
        } else if (measureTime < 24*60*60) {
            long hours = measureTime/3600;
            result = MainApplication.getContext().getResources().getString(R.string.HoursAgo).replace("_", ""+hours);

        } else {
            int dateId = 0;
            // Dates of 24 hours or more show only month and day when they fall in the current
            // calendar year; older years use the pattern stored in the DateFormatterFull resource.
            if (calNow.get(Calendar.YEAR) != calLastTime.get(Calendar.YEAR)) {
                dateId = R.string.DateFormatterFull;
            }
            SimpleDateFormat sdfResult;
            if (dateId == 0) {
                sdfResult = new SimpleDateFormat("MM/dd");
            } else {
                sdfResult = new SimpleDateFormat(MainApplication.getContext().getResources().getString(dateId));
            }
            result = sdfResult.format(utcDate);
        }

        return result;
    }


    public static String getPeriodText(Date startDate, Date endDate) {
        SimpleDateFormat sdfYear = new SimpleDateFormat("MM/dd, yyyy");

        Calendar calNow = java.util.Calendar.getInstance();
        int nowYear = calNow.get(Calendar.YEAR);
        calNow.setTime(startDate);
        int startYear = calNow.get(Calendar.YEAR);
        calNow.setTime(endDate);
        int endYear = calNow.get(Calendar.YEAR);

        // Years are left out only when both ends fall in the current year; otherwise each end
        // shows its year and the range is split over two lines.
        if (nowYear == startYear && nowYear == endYear) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            return sdf.format(startDate) +" - " + sdf.format(endDate);
        } else {
            return sdfYear.format(startDate) +"\n- " + sdfYear.format(endDate);
        }
    }

    public static String formatDateString(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateString);
            SimpleDateFormat sdfYear = new SimpleDateFormat("MM/dd, yyyy");

            return sdfYear.format(date);
        } catch (Exception e) {
            // Input that does not start with a yyyy-MM-dd date is returned unchanged.
            return dateString;
        }
    }
    public static Date getStandardDate(String dateString){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            Date date = sdf.parse(dateString);
            return date;
        } catch (Exception e) {
            // Returns null when the string doesn't match the pattern, so callers must check for
            // null.
            return null;
        }
    }
    public static Date getUtcDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Parses the fields as UTC whatever the device time zone, and returns null on failure.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(dateString);
            return date;
        } catch (Exception e) {
            return null;
        }
    }


    //传入数据库时间（utc时间）
    public static String getUTCTimeSince(String utcDescription) {
        // Null, empty or unparseable input gives an empty string instead of a relative time.
        if (utcDescription == null || utcDescription.length() == 0) {
            return "";
        }
        SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date utcDate = sdfUTC.parse(utcDescription);
            String result = getSinceTime(utcDate);
            return result;
        } catch (Exception e) {
            return "";
        }
    }


    public static List<String> getStrListBetweenDates(String startDateString, String endDateString, String formatString) {
        List<String> strList = new ArrayList<>();
        try{
            SimpleDateFormat fmt = new SimpleDateFormat(formatString);
            Date startDate = fmt.parse(startDateString);
            Date endDate = fmt.parse(endDateString);
            Calendar rightNow1 = Calendar.getInstance();
            rightNow1.setTime(startDate);
            Calendar rightNow2 = Calendar.getInstance();
            rightNow2.setTime(endDate);
            // Both ends are included, one entry per day, and the list is then reversed so it is
            // newest first: three days in a row give day3, day2, day1. Returns an empty list if
            // the start is after the end or a date fails to parse.
            while(rightNow1.before(rightNow2) || rightNow1.equals(rightNow2)) {
                strList.add(fmt.format(rightNow1.getTime()));
                rightNow1.add(Calendar.DAY_OF_YEAR,1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(strList);
        return strList;
    }

    public static List<String> getStrListBetweenTimes(String startTimeString, String endTimeString, String formatString) {
        List<String> strList = new ArrayList<>();
        try{
            SimpleDateFormat fmt = new SimpleDateFormat(formatString);
            Date startTime = fmt.parse(startTimeString);
            Date endTime = fmt.parse(endTimeString);
            Calendar rightNow1 = Calendar.getInstance();
            rightNow1.setTime(startTime);
            Calendar rightNow2 = Calendar.getInstance();
            rightNow2.setTime(endTime);
            while(rightNow1.before(rightNow2) || rightNow1.equals(rightNow2)) {
                strList.add(fmt.format(rightNow1.getTime()));
                // Same as the date version but steps one hour at a time.
                rightNow1.add(Calendar.HOUR_OF_DAY,1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(strList);
        return strList;
    }

    public static boolean isChinese() {
        String languageTag = MainApplication.getContext().getResources().getConfiguration().locale.toLanguageTag();
        // Both parts must appear in the tag: "zh-CN" gives true and "zh-TW" gives false.
        return languageTag.contains("zh") && languageTag.contains("CN");
    }
    public static String getKeyFromMapWithValue(Map<String, Object> map, Object searchValue) {
        // Returns the first matching key in the map's iteration order, or null when no value
        // matches.
        for (String key: map.keySet()) {
            Object value = map.get(key);
            if (value.equals(searchValue)) {
                return key;
            }
        }
        return null;
    }

    public static Map getMapFromListWithKeyValue(ArrayList list, String key, String value) {
        for (Object obj: list) {
            Map map = ObjectUtil.getMap(obj);
            if (ObjectUtil.getString(map, key).equals(value)) {
                return map;
            }
        }
        // Returns an empty map instead of null when no item matches, so callers can read it
        // without a null check.
        return new HashMap();
    }

    public static String joinList(List list, String fieldName, String separator) {
        String retValue = "";
        if (list != null && list.size() != 0) {
            for (Object obj : list) {
                String value;
                if (obj instanceof String) {
                    value = (String) obj;
                } else if (obj instanceof Map && fieldName != null) {
                    value = ObjectUtil.getString((Map) obj, fieldName);
                } else {
                    value = ObjectUtil.getString(obj);
                }
                // Each value is added with the separator in front, and the first separator is cut
                // off at the end: ["a","b"] with "," becomes ",a,b" and then "a,b". A null or
                // empty list gives "".
                retValue += separator + value;
            }
            retValue = retValue.substring(separator.length());
        }
        return retValue;
    }

    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random random=new Random();
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<length;i++){
            // 62 is the alphabet's length, so any character can be picked; a length of 0 or less
            // gives "".
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static String getTimeRangeType(int typeTextId) {
        switch (typeTextId) {
            case R.string.All:
                return RangeType_All;
            case R.string.Today:
                return RangeType_Today;
            case R.string.Yesterday:
                return RangeType_Yesterday;
            case R.string.SevenDays:
                return RangeType_7Days;
            case R.string.FourteenDays:
                return RangeType_14Days;
            case R.string.WeekToDay:
                return RangeType_WTD;
            case R.string.ThirtyDays:
                return RangeType_30Days;
            case R.string.MonthToDay:
                return RangeType_MTD;
            case R.string.Customize:
                return RangeType_Customize;
            // Unknown ids map to Today, whereas getTimeRangeTypeText maps unknown codes to All.
            default:
                return RangeType_Today;
        }
    }
}
