/*
 * Shows the stored currency and a message that inserts an hour derived from the current UTC time
 * shifted back three hours and wrapped into 0 to 23.
 */
package com.taldelix.aseller.my;

import android.os.Bundle;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.UserInfo;

import java.util.Calendar;
import java.util.TimeZone;

public class CurrencyActivity extends BaseActivity {

    private TextView tvCurrency;
    private TextView tvUpdateTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_activity);

        tvCurrency = findViewById(R.id.tv_currency);
        tvUpdateTime = findViewById(R.id.tv_update_time);

        tvCurrency.setText(UserInfo.getCurrency());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // For example, 01 UTC becomes -2 and then wraps to 22, while 15 UTC becomes 12.
        hour -= 3;
        if (hour < 0) {
            hour += 24;
        }
        String updateTime;
        String updateTimeRaw = getResources().getString(R.string.CurrencyUpdated);
        // The hour is turned into a string and placed into the resource's format placeholder.
        updateTime = String.format(updateTimeRaw, ""+hour);
        tvUpdateTime.setText(updateTime);

    }

}
