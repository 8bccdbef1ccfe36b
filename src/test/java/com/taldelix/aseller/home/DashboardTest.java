/*
 * Checks the signed-in Home tab. It covers the Amazon dashboard's figures, the switch to the
 * TikTok and Walmart tabs, the plan tip link, the period selector with its custom calendar, the
 * export, and how error answers are shown. Each test reaches the dashboard through home(), which
 * waits for the Amazon figures. It then acts through popups, dialogs and tabs, and checks the
 * parameters of the requests the app sent. Where a test looks only at requests caused by its own
 * step, it clears the recorded requests first.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.messenger.MessengerActivity;
import com.taldelix.aseller.plan.PlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends HomeTabTestBase {

    @Test
    public void amazonDashboardShowsSalesProfitNoticesProductsAndMail() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        // The view's text is re-read on each poll, because profit, notices, products and mail each
        // arrive in their own answer.
        waitFor("profit, notices, products, mail", () -> texts(amazon.getView()).contains("-213.40")
                && texts(amazon.getView()).contains("Shipped")
                && texts(amazon.getView()).contains("B0SAMPLE01")
                && texts(amazon.getView()).contains("Jordan Lee"));
        // With no period chosen, the dashboard requests type "1", and the product list asks for
        // all products.
        assertEquals("1", sent("bi/dashboard").get("type"));
        assertEquals("1", sent("product/list").get("is_all"));

        amazon.vgMail.performClick();
        follow(amazon.getActivity(), MessengerActivity.class);
    }

    @Test
    public void tabsSwitchAmongAmazonTiktokAndWalmart() {
        DashboardsFragment home = home(signIn());
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        DashboardTiktokFragment tiktok = child(home, DashboardTiktokFragment.class);
        DashboardWalmartFragment walmart = child(home, DashboardWalmartFragment.class);

        // Tab 1 is TikTok and tab 2 is Walmart. Only the selected dashboard is visible, and each
        // one shows its figures after its own request.
        tabs.getTabAt(1).select();
        idle();
        assertTrue(tiktok.isVisible() && !walmart.isVisible());
        waitFor("TikTok figures", () -> texts(tiktok.getView()).contains("$310.40"));

        tabs.getTabAt(2).select();
        idle();
        assertTrue(walmart.isVisible() && !tiktok.isVisible());
        waitFor("Walmart figures", () -> texts(walmart.getView()).contains("$220.00"));
        assertTrue(sent("walmart/seller") != null);
    }

    @Test
    public void planTipLinkOpensPlans() {
        NavigationActivity navigation = signIn();
        DashboardsFragment home = home(navigation);
        // The plan-trial answers are switched in first. Leaving for the mall tab and coming back
        // to Home then makes the dashboard fetch the tip again with those answers.
        answerFrom("home/plan-trial");
        navigation.findViewById(R.id.vg_nav_mall).performClick();
        navigation.findViewById(R.id.vg_nav_home).performClick();
        waitFor("plan tip", () -> home.tvTopTip.getText().toString().contains("Upgrade"));
        Spanned tip = (Spanned) home.tvTopTip.getText();
        // The upgrade tip is styled text, so the link is reached through its first ClickableSpan
        // and clicked directly.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(home.tvTopTip);
        follow(navigation, PlanActivity.class);
    }

    @Test
    public void periodSelectorAndCalendarRefreshTheFigures() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        server.clearRequests();
        amazon.tvTimeType.performClick();
        // The Yesterday entry of the period popup sends dashboard type "2". Waiting for bi/profit
        // ensures the dashboard request was also sent.
        clickText(latestPopup(), amazon.getString(R.string.Yesterday));
        waitForRequest("bi/profit");
        assertEquals("2", sent("bi/dashboard").get("type"));

        // a customised period longer than 90 days is refused
        server.clearRequests();
        amazon.tvTimeType.performClick();
        clickText(latestPopup(), amazon.getString(R.string.Customize));
        // DatePicker months start at 0, so this picks 1 January to 1 June 2025. That is 151 days,
        // which the app refuses with a tip and no request.
        pickPeriod(2025, 0, 1, 2025, 5, 1);
        assertEquals("The period cannot be longer than 90 days", fragmentTip(amazon));
        assertNull(sent("bi/dashboard"));

        amazon.tvTimeType.performClick();
        clickText(latestPopup(), amazon.getString(R.string.Customize));
        // Months 4 and 4 are May, so the period runs from 1 to 20 May. It is sent as type "7" with
        // its start and end as yyyy-MM-dd dates.
        pickPeriod(2025, 4, 1, 2025, 4, 20);
        waitForRequest("bi/dashboard");
        assertEquals("7", sent("bi/dashboard").get("type"));
        assertEquals("2025-05-01", sent("bi/dashboard").get("start_time"));
        assertEquals("2025-05-20", sent("bi/profit").get("end_time"));
    }

    @Test
    public void exportSendsThePeriod() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        amazon.getView().findViewById(R.id.tv_export).performClick();
        idle();
        // Confirming the export dialog sends the default period's type "1", with a seller_id of
        // "0" on this dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForRequest("bi/export");
        assertEquals("1", sent("bi/export").get("type"));
        assertEquals("0", sent("bi/export").get("seller_id"));
    }

    @Test
    public void code308KeepsANoticeSilentOtherErrorsShowTheirMessage() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        // Both answer sets are in play here. The review request is answered with a message that
        // becomes the tip, while the notices answer must not replace that tip.
        answerFrom("home/notice-errors");
        server.clearRequests();
        amazon.tvTimeType.performClick();
        clickText(latestPopup(), amazon.getString(R.string.Yesterday));
        waitFor("review error", () -> fragmentTip(amazon).equals("Review service is busy"));
        waitForRequest("notice/order");
        waitFor("other answers", () -> texts(amazon.getView()).contains("1696.50"));
        // Once every outstanding answer has arrived, the tip still holding the review message
        // shows that no later answer overwrote it. The order notices are still shown as well.
        waitForAnswers();
        assertEquals("Review service is busy", fragmentTip(amazon));
        assertTrue(texts(amazon.getView()).contains("Shipped"));
    }

    @Test
    public void aPeriodWithoutProfitStatisticsShowsZeroAdvertising() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        // In this answer set the chosen period's profit holds no advertising statistics. The
        // advertising figure must then read "-0.00" once its loader is gone.
        answerFrom("home/profit-empty");
        amazon.tvTimeType.performClick();
        clickText(latestPopup(), amazon.getString(R.string.Yesterday));
        waitForRequest("bi/profit");
        waitFor("the advertising figure", () -> amazon.vgLoadingAdv.getVisibility() == View.GONE);
        assertEquals("-0.00", ((TextView) amazon.getView().findViewById(R.id.tv_adv)).getText().toString());
    }

    /**
     * Sets the range through the calendar dialog: the first DatePicker in the view tree is the
     * start and the second is the end. Months are zero-based, as DatePicker.updateDate expects.
     * Confirming with the positive button and idling lets the app check the range and send its
     * requests.
     */
    private static void pickPeriod(int y1, int m1, int d1, int y2, int m2, int d2) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<DatePicker> pickers = new java.util.ArrayList<>();
        collectPickers(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).updateDate(y1, m1, d1);
        pickers.get(1).updateDate(y2, m2, d2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void collectPickers(android.view.View view, java.util.List<DatePicker> out) {
        // Collects pickers depth first in child order, which keeps the start picker ahead of the
        // end picker in the list.
        if (view instanceof DatePicker) out.add((DatePicker) view);
        else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collectPickers(g.getChildAt(i), out);
        }
    }
}
