/*
 * Opens the system messages screen from the home dashboard's message entry and checks its first
 * two pages. The message list opens a message's detail, and the monthly report list opens a
 * report. Both detail screens request their record by id. openMessages asserts the unread badge
 * "2" before anything else. It then switches the canned answers only when a folder is given and
 * taps the entry. The error test passes a folder whose list request fails.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;

public class SysMessagesTest extends HomeTabTestBase {

    private SysMsgesActivity openMessages(String folder) {
        NavigationActivity navigation = signIn();
        DashboardsFragment home = home(navigation);
        // The badge count comes from the default answers, read before any folder switch.
        assertEquals("2", home.rtvSysMsg.getText().toString());
        if (folder != null) answerFrom(folder);
        home.vgSysMsg.performClick();
        return follow(navigation, SysMsgesActivity.class);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    @Test
    public void systemMessageOpensItsDetail() {
        SysMsgesActivity messages = openMessages(null);
        // The first attached fragment is the message list page.
        SysMessagesFragment tab = (SysMessagesFragment) messages.getSupportFragmentManager().getFragments().get(0);
        waitFor("messages", () -> texts(tab.getView()).contains("Scheduled maintenance on June 8"));
        // The list asks for its first page with p "1".
        assertEquals("1", sent("message/list").get("p"));

        clickText(tab.getView(), "Scheduled maintenance on June 8");
        SysMsgDetailActivity detail = follow(messages, SysMsgDetailActivity.class);
        waitFor("detail", () -> detail.tvTitle.getText().toString().equals("Scheduled maintenance on June 8"));
        assertEquals("9001", sent("message/info").get("id"));
    }

    @Test
    public void monthlyReportOpensItsDetail() {
        SysMsgesActivity messages = openMessages(null);
        ViewPager2 pager = messages.findViewById(R.id.view_pager);
        // Passing false jumps without the scroll animation, and idle() lets the pager attach the
        // second page's fragment.
        pager.setCurrentItem(1, false);
        idle();
        MonthlyReportListFragment tab = null;
        // Keeps the last monthly report fragment attached; tab stays null if none is, and the wait
        // below then throws on it.
        for (androidx.fragment.app.Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonthlyReportListFragment) tab = (MonthlyReportListFragment) f;
        }
        // Copied into an effectively final local so the lambda can capture it.
        MonthlyReportListFragment reports = tab;
        waitFor("reports", () -> texts(reports.getView()).contains("2025-06-01 08:00"));

        clickText(reports.getView(), "2025-06-01 08:00");
        MonthlyReportDetailActivity detail = follow(messages, MonthlyReportDetailActivity.class);
        // The report detail is read as loaded once its first container shows the amount.
        waitFor("report", () -> texts(detail.vgContainer1).contains("$8450.00"));
        assertEquals("77", sent("setting/monitoring-report").get("id"));
        // The subtitle shows the report period as two month/day/year dates joined by " - ".
        assertEquals("05/01/2025 - 05/31/2025", detail.tvSubTitle.getText().toString());
    }

    @Test
    public void listErrorsShowTheServerMessage() {
        // The folder's list request fails, and the screen shows the server's message as a tip.
        SysMsgesActivity messages = openMessages("home/messages-error");
        waitFor("error tip", () -> tip(messages).equals("Messages are unavailable"));
    }
}
