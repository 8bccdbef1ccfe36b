/*
 * Opens the notification center from the dashboard's widgets or from pushed notification events,
 * on a tall screen. Each test then waits for the chosen tab's first page before checking its rows.
 * The widget at index 0 leads to orders, index 1 to reviews and index 2 to alerts. Pushes of type
 * Hijacked and Buy box open their own tabs. The shared helpers reuse AdsTest.fragment to find a
 * tab's fragment at any depth. They also idle the main looper between steps, so that pages, lists
 * and dialogs are laid out before they are read.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;
import com.taldelix.aseller.products.ReviewDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/** A tall screen: the reconstructed page layouts stack their bars above the lists. */
@Config(qualifiers = "w411dp-h2000dp")
public class NotificationCenterTest extends AppTestBase {

    /**
     * Running the main looper for 100 ms lets posted layout and adapter updates finish.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Signed in, the dashboard's notification widget at this index tapped. */
    NotificationCenterActivity openFromWidget(int index) {
        NavigationActivity nav = signIn();
        DashboardAmazonFragment dashboard = AdsTest.fragment(nav.getSupportFragmentManager(), DashboardAmazonFragment.class);
        // The widget rows are built from the notice/event answer, so the click waits for that
        // request and an idle pass.
        waitForRequest("notice/event");
        idle();
        dashboard.vgNotificationListContainer.getChildAt(index).performClick();
        return follow(nav, NotificationCenterActivity.class);
    }

    /** The list of the tab's fragment, once its first page came. */
    RecyclerView list(NotificationCenterActivity center, Class<? extends Fragment> tab, String action) {
        // The pager creates the tab's fragment and view only after layout, so the looper is
        // settled before the fragment search. It is settled again before the list is read.
        settle();
        Fragment fragment = AdsTest.fragment(center.getSupportFragmentManager(), tab);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        settle();
        waitForRequest(action);
        // The list must hold more than one item before the tests read or click its rows.
        waitFor("rows", () -> list.getAdapter().getItemCount() > 1);
        settle();
        return list;
    }

    @Test
    public void ordersShowAndFollowTheChosenPeriod() {
        NotificationCenterActivity center = openFromWidget(0);
        RecyclerView list = list(center, NotificationOrdersFragment.class, "notice/order-list");
        assertTrue(texts(list), texts(list).contains("111-2233445-6677889"));

        NotificationOrdersFragment orders = AdsTest.fragment(center.getSupportFragmentManager(), NotificationOrdersFragment.class);
        server.clearRequests();
        orders.tvDateTimeType.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the seven-day item, which sends time_type
        // "3".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.seven_day));
        waitForRequest("notice/order-list");
        assertEquals("3", sent("notice/order-list").get("time_type"));
    }

    @Test
    public void reviewNoticeOpensTheReview() {
        NotificationCenterActivity center = openFromWidget(1);
        RecyclerView list = list(center, NotificationReviewsFragment.class, "notice/review-list");
        // Position 0 here is the first review row, and clicking it opens the review's detail
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ReviewDetailActivity review = follow(center, ReviewDetailActivity.class);
        settle();
        String shown = texts(review.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Chipped on arrival"));
    }

    @Test
    public void alertWidgetOpensTheAlertsTab() {
        // the dashboard's alert widget has no alert to show (notice/event answers an empty info)
        NotificationCenterActivity center = openFromWidget(2);
        // Opening from widget index 2 must land the pager on its third page, the alerts tab.
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) center.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = list(center, NotificationAlertsFragment.class, "notice/event-list");
        assertTrue(texts(list), texts(list).contains("B0SAMPLE01"));
        // a campaign alert row opens its ad groups through Activity.startActivityIfNeeded, which Robolectric does not record
    }

    @Test
    public void hijackAndBuyBoxPushesOpenTheirTabs() {
        NavigationActivity nav = signIn();
        // A Hijacked push opens the center on its hijacks tab.
        EventBus.getDefault().post(new MessageEvent("notification_click", "msg", "{\"type\":\"Hijacked\"}"));
        NotificationCenterActivity center = follow(nav, NotificationCenterActivity.class);
        RecyclerView list = list(center, NotificationHijacksFragment.class, "notice/hijack-list");
        assertTrue(texts(list), texts(list).contains("A1HIJACKER"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Clicking a hijack row shows a detail dialog, and its text is read from the dialog's
        // window.
        String detail = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("06/01 14:00"));
        assertFalse(detail, detail.contains("0.00")); // the hijack has not ended: its end time is ""

        EventBus.getDefault().post(new MessageEvent("notification_click", "msg", "{\"type\":\"Buy box\"}"));
        // A second push, of type Buy box, arrives while the center is on top, and it starts a new
        // center opened on the buy-box tab.
        NotificationCenterActivity boxes = follow(center, NotificationCenterActivity.class);
        list = list(boxes, NotificationBuyBoxesFragment.class, "notice/box-list");
        assertTrue(texts(list), texts(list).contains("B0SAMPLE01"));
    }
}
