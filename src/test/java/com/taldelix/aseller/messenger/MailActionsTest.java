/*
 * Robolectric tests drive the inbox screen through real view clicks and then check two things: the
 * fields of the requests the test server recorded, and the visible result. Each test signs in,
 * opens the mail tab and waits for the list to show the expected sender. It then acts on the first
 * row. The helpers run in a fixed order: openInbox comes before firstMail and pickMenu, and
 * openDetail comes before openPurchaseHistory. Some tests switch the server's answers with
 * answerFrom just before an action, so that only the later request meets the error answers.
 */
package com.taldelix.aseller.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The very tall screen gives the recycler room to lay out its rows, so getChildAt(0) has a bound
 * view to click.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class MailActionsTest extends AppTestBase {

    /**
     * Returns only after the list text contains expected, so the first row is bound before any
     * caller reads it.
     */
    private MessengerActivity openInbox(String expected) {
        NavigationActivity navigation = signIn();
        navigation.findViewById(R.id.vg_mail).performClick();
        MessengerActivity inbox = follow(navigation, MessengerActivity.class);
        waitFor("inbox", () -> texts(inbox.findViewById(R.id.recycler_view)).contains(expected));
        return inbox;
    }

    /**
     * Takes the first laid-out child, which is the top mail only while the list has not been
     * scrolled.
     */
    private static View firstMail(MessengerActivity inbox) {
        return ((RecyclerView) inbox.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    /** Long-presses the first mail and picks the entry of its menu. */
    private static void pickMenu(MessengerActivity inbox, String title) {
        firstMail(inbox).performLongClick();
        // Lets the long-click handler build and show its PopupMenu before the shadow reads the
        // latest one.
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                // Calls the stored listener with the matched item, as a tap on that entry would,
                // and stops at the first title that matches.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        // Reached only when no entry carries the title, so a renamed string fails here and names
        // the missing title.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Content view of the last PopupWindow the app showed, used below to pick a language from the
     * translate chooser.
     */
    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void openingAnUnreadMailClearsItsMark() {
        MessengerActivity inbox = openInbox("Jordan Lee");
        // The icon view is kept across the click, so the later check sees the same row's icon
        // change in place.
        View unread = firstMail(inbox).findViewById(R.id.iv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        firstMail(inbox).performClick();
        idle();
        assertEquals(View.INVISIBLE, unread.getVisibility());
        // The request is awaited separately, because the icon change alone does not show that the
        // read call went out.
        waitForRequest("msg/read");
        assertEquals("88001", sent("msg/read").get("sns_id"));
    }

    @Test
    public void favouriteFromTheLongPressMenu() {
        MessengerActivity inbox = openInbox("Jordan Lee");
        assertEquals(View.INVISIBLE, firstMail(inbox).findViewById(R.id.iv_collection).getVisibility());
        pickMenu(inbox, inbox.getString(R.string.AddFavorites));
        waitFor("favourite", () -> tip(inbox).equals("Added to favourites"));
        assertEquals("88001", sent("msg/collection").get("sns_id"));
        // "up" is "1" when adding; the removal below must send "-1" on the same endpoint.
        assertEquals("1", sent("msg/collection").get("up"));
        assertEquals(View.VISIBLE, firstMail(inbox).findViewById(R.id.iv_collection).getVisibility());

        // Clears the recorded requests so the checks that follow can only match the removal
        // request, not the earlier add.
        server.clearRequests();
        pickMenu(inbox, inbox.getString(R.string.RemoveFavorites));
        waitForRequest("msg/collection");
        assertEquals("-1", sent("msg/collection").get("up"));
    }

    @Test
    public void deleteFromTheLongPressMenu() {
        MessengerActivity inbox = openInbox("Jordan Lee");
        pickMenu(inbox, inbox.getString(R.string.Delete));
        waitFor("deleted", () -> tip(inbox).equals("Deleted"));
        assertEquals("88001", sent("msg/del-sns").get("sns_id"));
        // The row has to leave the list once the server confirms the delete, and not only after a
        // reload.
        assertFalse(texts(inbox.findViewById(R.id.recycler_view)).contains("Jordan Lee"));
    }

    @Test
    public void refusedDeleteKeepsTheMailAndShowsTheServerMessage() {
        MessengerActivity inbox = openInbox("Jordan Lee");
        // Switched after the inbox has loaded, so only the delete request gets the error answers.
        answerFrom("ai-mail-errors");
        pickMenu(inbox, inbox.getString(R.string.Delete));
        // The tip shows the server's own message, and the following check confirms the row stays.
        waitFor("tip", () -> tip(inbox).equals("Mail already removed"));
        assertTrue(texts(inbox.findViewById(R.id.recycler_view)).contains("Jordan Lee"));
    }

    private MessageDetailActivity openDetail(MessengerActivity inbox) {
        firstMail(inbox).performClick();
        MessageDetailActivity detail = follow(inbox, MessageDetailActivity.class);
        // The detail counts as ready once its WebView has received content through
        // loadDataWithBaseURL.
        waitFor("detail", () -> shadowOf(detail.wvMsgContent).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    /** Opens the order of the mail and clicks the buyer's purchase count. */
    private PurchaseHistoryActivity openPurchaseHistory(MessageDetailActivity detail, boolean failing) {
        detail.tvOrderId.performClick();
        idle();
        // The order dialog is the latest dialog; its text must include the buyer's email before
        // the count is clicked.
        View order = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(order).contains("jordan@example.com"));
        if (failing) {
            // Swaps the answers only after the order dialog has loaded, so only the purchase-list
            // request fails.
            answerFrom("ai-mail-errors");
        }
        // The count label is the number followed by the Times string, for example "2" plus that
        // resource.
        clickText(order, "2" + detail.getString(R.string.Times));
        return follow(detail, PurchaseHistoryActivity.class);
    }

    @Test
    public void purchaseHistoryOfTheBuyer() {
        MessageDetailActivity detail = openDetail(openInbox("Jordan Lee"));
        PurchaseHistoryActivity history = openPurchaseHistory(detail, false);
        assertEquals("jordan@example.com", history.tvCustomEmail.getText().toString());
        waitFor("records", () -> texts(history.vgItems).contains("MUG-SET-4"));
        // The history screen asks for records by the buyer's email taken from the order.
        assertEquals("jordan@example.com", sent("msg/buy-list").get("buy_email"));
        assertTrue(texts(history.vgItems).contains("113-5550123-0001"));
        // The date shows in the app's display format, so this checks formatting as well as data.
        assertTrue(texts(history.vgItems).contains("May 30,2025 01:00 PDT"));
    }

    @Test
    public void purchaseHistoryErrorShowsTheServerMessage() {
        MessageDetailActivity detail = openDetail(openInbox("Jordan Lee"));
        PurchaseHistoryActivity history = openPurchaseHistory(detail, true);
        waitFor("tip", () -> tip(history).equals("No purchases for this buyer"));
        // On failure the refresh link is shown, so the user can retry the list.
        assertEquals(View.VISIBLE, history.tvRefresh.getVisibility());
    }

    @Test
    public void firstMessageToTheBuyer() {
        NavigationActivity navigation = signIn();
        // Set before the mail tab opens, so the inbox itself loads from the "mail" answers.
        answerFrom("mail");
        navigation.findViewById(R.id.vg_mail).performClick();
        MessengerActivity inbox = follow(navigation, MessengerActivity.class);
        waitFor("hello mail", () -> texts(inbox.findViewById(R.id.recycler_view)).contains("Hello from Northwind Home"));
        firstMail(inbox).performClick();
        MessageFirstActivity first = follow(inbox, MessageFirstActivity.class);
        assertTrue(texts(first.getWindow().getDecorView()).contains("Hello from Northwind Home"));

        first.findViewById(R.id.cv_reply).performClick();
        first.findViewById(R.id.tv_send).performClick();
        idle();
        // An empty reply is refused with a tip, and the next check proves no add-reply request was
        // made.
        assertEquals("You cannot reply empty text.", tip(first));
        assertNull(sent("msg/add-reply"));

        first.etReply.setText("Thank you for your order!");
        first.findViewById(R.id.tv_send).performClick();
        waitFor("sent", () -> tip(first).equals("Sent"));
        assertEquals("88100", sent("msg/add-reply").get("sns_id"));
        assertEquals("Thank you for your order!", sent("msg/add-reply").get("html_embedded"));
        // The input is emptied once the send succeeds.
        assertEquals("", first.etReply.getText().toString());
    }

    @Test
    public void replyTextTranslatedAndInserted() {
        MessageDetailActivity detail = openDetail(openInbox("Jordan Lee"));
        detail.ivReply.performClick();
        MessageReplyActivity reply = follow(detail, MessageReplyActivity.class);

        reply.ivTranslate.performClick();
        idle();
        // Translating empty input only shows a tip, and the next line checks no translate request
        // was sent.
        assertEquals(reply.getString(R.string.TranslateEmptyReply), tip(reply));
        assertNull(server.lastRequest("translate"));

        reply.etInput.setText("Your mugs ship tomorrow");
        reply.ivTranslate.performClick();
        idle();
        // The language is chosen from the popup that the second translate tap opens.
        clickText(latestPopup(), reply.getString(R.string.Japanese));
        // The latest dialog can still be null while the translation is pending, so the null check
        // comes first.
        waitFor("translation", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "[jp] Your mugs ship tomorrow".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("jp", server.lastRequest("translate").get("to"));
        assertEquals("Your mugs ship tomorrow", server.lastRequest("translate").get("q"));

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[jp] Your mugs ship tomorrow", shadowOf(result).getMessage().toString());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The input equals the translation alone, so the positive button replaces the text rather
        // than appending to it.
        assertEquals("[jp] Your mugs ship tomorrow", reply.etInput.getText().toString());
    }
}
