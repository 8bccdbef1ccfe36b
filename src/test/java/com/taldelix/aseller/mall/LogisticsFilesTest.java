/*
 * Signs in with the order-files answers, opens the Mall's logistics hall and covers two carrier
 * paths. A completed order's tracking screen opens its files in a photo pager. Before that, the
 * error answers make the server refuse and nothing opens. A self-delivered order, when received,
 * goes through the address book and a confirmation dialog before any receive request is sent.
 * clickShownRow searches only shown views and clicks the nearest clickable ancestor of the
 * matching text.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.Logistics.AddressBookActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.moment.PhotoPagerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The carrier's files of a completed logistics order, and taking a self-delivered order at an address of the book. */
@Config(qualifiers = "w411dp-h2000dp")
public class LogisticsFilesTest extends AppTestBase {

    private MallFragment carrierHall(NavigationActivity[] nav) {
        answerFrom("order-files");
        nav[0] = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav[0]);
        // The wait uses findText on an exact row text, which the receive test then clicks.
        waitFor("hall rows", () -> findText(mall.getView(), "Order Id: LSP7103") != null);
        return mall;
    }

    /** Clicks the row of the shown list page holding this text (the other pages hold the same rows). */
    private static boolean clickShownRow(View view, String text) {
        // A view that is not shown hides its whole subtree, so rows on other list pages are
        // skipped.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // The click listener is on a row container, so the search climbs from the text to the
            // nearest ancestor with one.
            while (view != null && !view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view != null && view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickShownRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void completedOrderShowsItsFiles() {
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierHall(nav);
        // Switches the hall to its completed list; idle() lets it load.
        mall.getView().findViewById(R.id.tv_complete).performClick();
        idle();
        // Retries until the completed row is on the shown page and has been clicked.
        waitFor("completed row", () -> clickShownRow(mall.getView(), "Order Id: LSP7104"));
        idle();
        LogiOrderDetailActivity detail = follow(nav[0], LogiOrderDetailActivity.class);
        waitFor("detail", () -> detail.tvNotes.getText().toString().equals("Fragile"));
        View record = detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_record);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.performClick();
        LogiOrderRecordActivity track = follow(detail, LogiOrderRecordActivity.class);
        waitFor("track", () -> track.tvRecords.getText().toString().contains("Delivered to ONT8"));
        // A completed order's tracking offers its files.
        assertEquals(View.VISIBLE, track.rtvViewFile.getVisibility());

        // the server's refusal is shown and nothing opens
        answerFrom("order-files-error");
        track.rtvViewFile.performClick();
        waitFor("refusal", () -> tip(track).equals("Files are not ready yet"));
        // peek leaves the started-intent queue as it is, and this asserts nothing was started.
        assertNull(org.robolectric.Shadows.shadowOf(track).peekNextStartedActivity());

        answerFrom("order-files");
        // Clearing keeps the refused attempt from being read in place of this click's request.
        server.clearRequests();
        track.rtvViewFile.performClick();
        waitForRequest("lsp/square/order-node");
        // The order id is that of LSP7104.
        assertEquals("7104", sent("lsp/square/order-node").get("orderId"));
        assertEquals("5302", sent("lsp/square/order-node").get("maskId"));
        // The pager starts only after the file answer arrives, so the test waits for the intent
        // before following it.
        waitFor("files shown", () -> org.robolectric.Shadows.shadowOf(track).peekNextStartedActivity() != null);
        PhotoPagerActivity files = follow(track, PhotoPagerActivity.class);
        androidx.viewpager.widget.ViewPager pager = files.findViewById(R.id.pager);
        // The answer holds two files, so the pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // The files go to the pager as the initInfo string extra, which includes the receipt
        // image's address.
        assertTrue(files.getIntent().getStringExtra("initInfo").contains("https://example.com/upload/receipt_961.jpg"));
    }

    @Test
    public void carrierReceivesASelfDeliveredOrderAtAnAddressOfTheBook() {
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierHall(nav);
        clickText(mall.getView(), "Order Id: LSP7103");
        LogiOrderDetailActivity detail = follow(nav[0], LogiOrderDetailActivity.class);
        waitFor("detail", () -> detail.tvNotes.getText().toString().equals("Fragile"));
        assertEquals(View.VISIBLE, detail.tvReceive.getVisibility());
        detail.tvReceive.performClick();
        // For a self-delivered order, receiving first opens the address book titled for choosing a
        // receive address, instead of sending a request.
        AddressBookActivity book = follow(detail, AddressBookActivity.class);
        assertEquals(book.getString(R.string.SelectReceiveAddress), ((TextView) book.findViewById(R.id.tv_activity_title)).getText().toString());
        waitFor("address row", () -> findText(book.getWindow().getDecorView(), "Li Lei") != null);
        // Nothing is sent until an address is chosen and confirmed.
        assertNull(sent("lsp/newly/receive-orde"));

        clickText(book.getWindow().getDecorView(), "Li Lei");
        // Choosing a row closes the book and leaves a confirmation dialog on the detail.
        assertTrue(book.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The dialog fills its template with the chosen address, whose province, city and district
        // are joined by slashes before the street.
        assertEquals(String.format(detail.getString(R.string.ReceiveSelfDeliveryOrderTip), "广东省/深圳市/龙岗区/No. 8 Bantian Rd"),
                org.robolectric.Shadows.shadowOf(ask).getMessage().toString());
        assertNull(sent("lsp/newly/receive-orde"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("lsp/newly/receive-orde");
        assertEquals("7103", sent("lsp/newly/receive-orde").get("orderId"));
        assertEquals("5302", sent("lsp/newly/receive-orde").get("maskId"));
        // address_id is the chosen address's id, where a plain receive sends an empty one.
        assertEquals("31", sent("lsp/newly/receive-orde").get("address_id"));
    }
}
