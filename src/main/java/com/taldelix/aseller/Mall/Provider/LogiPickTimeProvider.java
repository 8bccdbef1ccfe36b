/*
 * Builds a two-level date-and-time-slot picker for the wheel picker's linkage contract.
 * provideFirstData fills the day list, which linkageSecondData then reads to decide whether the
 * chosen day is today and which time slots remain. Because of this, provideFirstData must run
 * before linkageSecondData. The third level is hidden and empty, and every find*Index returns 0,
 * so the picker always opens on the first entries.
 */
package com.taldelix.aseller.Mall.Provider;

import android.content.Context;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogiPickTimeProvider implements LinkageProvider {
    private List<String> firstDataList;
    private List<String> secondDataList;
    private List<String> thirdDataList;
    /**
     * Used only for the localized today/tomorrow/day-after labels; when null in provideFirstData
     * the labels are left off.
     */
    private Context context = null;

    public LogiPickTimeProvider(Context mContext){
        this.secondDataList = new ArrayList<>();
        this.context = mContext;
    }

    @Override
    public List<String> provideFirstData() {
        // Rebuilt on each call; it holds up to 32 days: today, tomorrow, the day after, and 29
        // more, minus any day isValidDay rejects.
        firstDataList = new ArrayList<>();
        Date d1=new Date();//当前时间
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");//格式化当前时间
        if(this.isValidDay(d1)) {
            // Today is offered only before 16:00, because the latest slot starts then; at 16:30
            // the list starts at tomorrow.
            if (ObjectUtil.getInt(sdfHour.format(d1)) < 16) {
                sdfHour.applyPattern("yyyy-MM-dd");
                firstDataList.add(sdfHour.format(d1) + (context == null ? "" : context.getString(R.string.DateToday)));
            }
        }
        // Set again outside the today branch, because that branch may not run and the formatter
        // would still hold the "HH" pattern.
        sdfHour.applyPattern("yyyy-MM-dd");
        // Adding 86,400,000 ms moves d1 forward one day; d1 is reused and advanced for every later
        // entry.
        d1.setTime(d1.getTime() + 24 * 60 * 60 * 1000);
        if(this.isValidDay(d1)) {
            firstDataList.add(sdfHour.format(d1) + (context == null ? "" : context.getString(R.string.DateTomorrow)));
        }
        d1.setTime(d1.getTime() + 24 * 60 * 60 * 1000);
        if(this.isValidDay(d1)) {
            firstDataList.add(sdfHour.format(d1) + (context == null ? "" : context.getString(R.string.DateAfterTomorrow)));
        }
        //其他天
        for (int i = 0; i < 29; i++) {
            d1.setTime(d1.getTime() + 24 * 60 * 60 * 1000);
            if(this.isValidDay(d1)) {
                firstDataList.add(sdfHour.format(d1));
            }
        }
        return firstDataList;
    }

    /**
     * Compares the day as a yyyyMMdd integer, so a plain numeric range check covers whole calendar
     * days; days inside the fixed range are left out of the list.
     */
    private boolean isValidDay(Date d1) {
        SimpleDateFormat ds = new SimpleDateFormat("yyyyMMdd");
        Integer currentDate = Integer.parseInt(ds.format(d1));
        if( (currentDate >= 20240201 && currentDate <= 20240217) ) {
            return false;
        }
        return true;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        secondDataList.clear();
        // Matches the localized today label on the first entry, since index 0 is tomorrow when
        // today was dropped after 16:00.
        if(firstIndex==0 && firstDataList.get(0).contains(context.getString(R.string.DateToday))) {
            Date d1=new Date();//当前时间
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH");//格式化当前时间
            int nowHour = ObjectUtil.getInt(sdfHour.format(d1));
            if (nowHour < 16) {
                // Each slot is appended at the end, so later slots come first; at 10:00 the list
                // is 16:00-20:00, then 13:00-16:00.
                secondDataList.add(secondDataList.size(), "16:00-20:00");
            }
            if (nowHour < 13) {
                secondDataList.add(secondDataList.size(), "13:00-16:00");
            }
            if (nowHour < 9) {
                secondDataList.add(secondDataList.size(), "09:00-12:00");
            }
        }
        // The fallback runs for any day other than today, and lists every slot in ascending order.
        if(secondDataList.size()== 0 ) {
            secondDataList.add("09:00-12:00");
            secondDataList.add("13:00-16:00");
            secondDataList.add("16:00-20:00");
        }
        return secondDataList;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }
}
