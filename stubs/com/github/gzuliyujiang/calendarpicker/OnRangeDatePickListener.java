// Stand-in for AndroidPicker's CalendarPicker module (com.github.gzu-liyujiang.AndroidPicker:CalendarPicker),
// which no registry here serves: the callback of a picked date range.
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {

    void onRangeDatePicked(Date startDate, Date endDate);

}
