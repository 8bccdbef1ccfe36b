/*
 * Drives the store detail screen's tabs after sign-in and checks both what each tab shows and the
 * fields it sent to the test server. Each test opens the store, reaches a tab through the
 * TabLayout or the ViewPager, then polls with waitFor, because answers come on network threads and
 * the lists lay out their rows only after a frame passes. The frame helper advances the paused
 * main looper by 20 ms and always returns true, so it can sit in front of a text check inside a
 * condition. The error test switches the answer folder, and the request-count test clears the
 * server's log before the step under test.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that the tab lists have room for their rows under the store header. */
@Config(qualifiers = "w411dp-h1400dp")
public class StoreTabsTest extends HomeTabTestBase {

    @Test
    public void profitTabShowsNetIncomeAndProductProfits() {
        StoreDetailActivity detail = openStore();
        showTab(detail, 1);
        StoreProfitFragment profit = tab(detail, StoreProfitFragment.class);
        // frame() comes first in the && so each poll lets a frame pass before the text is read;
        // since it always returns true it never cuts the check short.
        waitFor("profit", () -> frame() && texts(profit.getView()).contains("530.75"));
        // The same sellerId must reach both profit requests, checked here for the summary and
        // below for the product list.
        assertEquals("201", sent("profit/index").get("sellerId"));
        RecyclerView list = profit.getView().findViewById(R.id.recycler_view);
        // Each poll scrolls to the last row, because the list binds only the rows near its
        // viewport; the last product's SKU enters the text dump only once it is scrolled into
        // view.
        waitFor("product profits", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return frame() && texts(profit.getView()).contains("SKU: NW-MUG-350");
        });
        // With the last row on screen, that product's profit figure is read from the same dump.
        assertTrue(texts(profit.getView()).contains("210.40"));
        assertEquals("201", sent("profit/product-list").get("sellerId"));
    }

    @Test
    public void trafficTabShowsSessionsAndProducts() {
        StoreDetailActivity detail = openStore();
        showTab(detail, 3);
        StoreTrafficFragment traffic = tab(detail, StoreTrafficFragment.class);
        waitFor("traffic", () -> frame() && texts(traffic.getView()).contains("1873"));
        assertEquals("201", sent("traffic/index").get("sellerId"));
        // The product traffic list comes in its own request, so its figure is awaited separately
        // from the session totals.
        waitFor("product traffic", () -> frame() && texts(traffic.getView()).contains("1302"));
        assertEquals("201", sent("traffic/list").get("sellerId"));
    }

    @Test
    public void inventoryTabOpensTheSkuDetail() {
        StoreDetailActivity detail = openStore();
        showTab(detail, 5);
        StoreInventoryFragment inventory = tab(detail, StoreInventoryFragment.class);
        // No frame() here: the inventory tab's text is polled with plain idling.
        waitFor("inventory", () -> texts(inventory.getView()).contains("SKU: NW-MUG-350"));
        assertEquals("201", sent("inventory/index").get("sellerId"));

        // clickText climbs from the SKU label to the nearest view with a click listener, so the
        // whole row is tapped; the detail is started from the activity, hence follow(detail, ...).
        clickText(inventory.getView(), "SKU: NW-MUG-350");
        InventoryDetailActivity sku = follow(detail, InventoryDetailActivity.class);
        waitFor("detail", () -> sku.tvValue3.getText().toString().equals("120"));
        // The sku field carries the SKU without the "SKU: " prefix shown in the row.
        assertEquals("NW-MUG-350", sent("inventory/info").get("sku"));
        assertEquals("201", sent("inventory/info").get("sellerId"));
    }

    @Test
    public void tabErrorsShowTheServerMessage() {
        // No tab is selected here; the profit and PFMS tabs must still load and each show its own
        // error message from the error folder.
        StoreDetailActivity detail = openStoreAnsweringFrom("home/store-errors");
        StoreProfitFragment profit = tab(detail, StoreProfitFragment.class);
        // fragmentTip may throw before the fragment's view exists; waitFor treats a throw as not
        // yet.
        waitFor("profit error", () -> fragmentTip(profit).equals("Profit data is not ready"));
        StorePFMSFragment pfms = tab(detail, StorePFMSFragment.class);
        waitFor("pfms error", () -> fragmentTip(pfms).equals("Performance data is not ready"));
    }

    @Test
    public void aPeriodChosenAfterTheTabsWereRebuiltAsksForTheProfitOnce() {
        StoreDetailActivity detail = openStore();
        // the pager drops the far tabs' views and builds them again on the way back (jumps: a smooth scroll
        // does not end without frames being drawn)
        ViewPager pager = detail.findViewById(R.id.view_pager);
        pager.setCurrentItem(5, false);
        pager.setCurrentItem(0, false);
        idle();
        StoreOperationFragment operation = tab(detail, StoreOperationFragment.class);
        // Answers still in flight from the rebuild are handed on first, and the log is cleared, so
        // the count below covers only the period choice.
        waitForAnswers();
        server.clearRequests();
        // Opens the period popup; the Yesterday entry is then tapped by its text.
        operation.periodHeaderViewSetter.tvTimeType.performClick();
        clickText(latestPopup(), detail.getString(R.string.Yesterday));
        waitForRequest("profit/index");
        // Exactly one profit/index request is allowed; a count of 2 means the period choice
        // reached more than one request.
        assertEquals(1, server.requests().stream().filter(r -> r.action.equals("profit/index")).count());
    }

    /** Lets a frame pass (the lists lay out their rows on the next frame). */
    private static boolean frame() {
        // idleFor moves the paused looper's clock forward 20 ms and runs what was posted for that
        // window, which a plain idle() would leave pending.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    /** Taps the store detail tab at this position. */
    private static void showTab(StoreDetailActivity detail, int position) {
        TabLayout tabs = detail.findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        idle();
    }

    private StoreDetailActivity openStoreAnsweringFrom(String folder) {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        // The folder switches after sign-in, so sign-in's answers still come from the default
        // folder and only the store's requests get the error answers.
        answerFrom(folder);
        // The first store row on the Amazon dashboard opens that store's detail.
        amazon.vgStoreDataListContainer.getChildAt(0).performClick();
        return follow(amazon.getActivity(), StoreDetailActivity.class);
    }
}
