/*
 * Shows a list of notices passed in the launching intent under "NoticeList". onCreate reads that
 * list, and loadNoticeList inflates one notice_item view per entry into the container, filling in
 * title, HTML content and a local time.
 */
package com.taldelix.aseller.moment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.common.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class NoticeListActivity extends BaseActivity {
    private ViewGroup vgContainer;

    private String TAG = "NoticeListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_activity);

        vgContainer = findViewById(R.id.vg_container);

        ArrayList noticeList = (ArrayList)getIntent().getExtras().get("NoticeList");
        loadNoticeList(noticeList);
    }

    private void loadNoticeList(ArrayList noticeList) {
        // A null or empty list leaves the container empty.
        if (noticeList != null && noticeList.size() != 0) {
            for (Object obj: noticeList) {
                // Each entry must be a Map. Its article_content is rendered as HTML with
                // Html.fromHtml, while the title is set as plain text.
                Map noticeItem = (Map)obj;
                View itemView = LayoutInflater.from(this).inflate(R.layout.notice_item, null);
                ((TextView)itemView.findViewById(R.id.tv_item_title)).setText(ObjectUtil.getString(noticeItem, "article_title"));

                ((TextView)itemView.findViewById(R.id.tv_item_content)).setText(Html.fromHtml(ObjectUtil.getString(noticeItem, "article_content")));
                ((TextView)itemView.findViewById(R.id.tv_item_when)).setText(transDate(ObjectUtil.getString(noticeItem, "create_time")));
                vgContainer.addView(itemView);
            }
        }
    }

    /**
     * Parses the time as "yyyy-MM-dd HH:mm:ss" in UTC. It then formats it in the device's default
     * time zone with the pattern from the DateFormatterFull string resource. If parsing or the
     * pattern fails, the raw string is shown.
     */
    private String transDate(String utcStr) {
        try {
            SimpleDateFormat utcFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date utcDate = utcFmt.parse(utcStr);
            SimpleDateFormat fmt = new SimpleDateFormat(getString(R.string.DateFormatterFull));
            fmt.setTimeZone(TimeZone.getDefault());
            String strDate = fmt.format(utcDate);
            return strDate;
        } catch (Exception e) {
            return utcStr;
        }
    }
}
