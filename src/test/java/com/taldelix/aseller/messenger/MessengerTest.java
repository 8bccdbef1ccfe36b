/*
 * Robolectric tests walk the seller's mail flow: the inbox list and its search, then a mail's
 * detail with translation, then a reply drafted with the AI button and sent. openInbox waits for
 * the first sender to appear. openDetail opens the top row and waits for the WebView content, and
 * each test then asserts on the request fields the test server recorded.
 */
package com.taldelix.aseller.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;

public class MessengerTest extends AppTestBase {

    private MessengerActivity openInbox() {
        NavigationActivity navigation = signIn();
        navigation.findViewById(R.id.vg_mail).performClick();
        MessengerActivity inbox = follow(navigation, MessengerActivity.class);
        waitFor("inbox", () -> texts(inbox.findViewById(R.id.recycler_view)).contains("Jordan Lee"));
        return inbox;
    }

    private MessageDetailActivity openDetail(MessengerActivity inbox) {
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        // Clicks the first laid-out row, which is the top mail because the list was just loaded
        // and not scrolled.
        list.getChildAt(0).performClick();
        MessageDetailActivity detail = follow(inbox, MessageDetailActivity.class);
        waitFor("detail", () -> shadowOf(detail.wvMsgContent).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    @Test
    public void inboxListsMailsAndSearchesBySender() {
        MessengerActivity inbox = openInbox();
        // The first inbox request asks for page "1".
        assertEquals("1", sent("msg/seller-msg2").get("p"));
        waitForRequest("msg/seller-list");

        inbox.etSearch.setText("Jordan");
        // The search runs from the keyboard's send action, not from a button.
        inbox.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor("search", () -> "Jordan".equals(sent("msg/seller-msg2").get("search")));
    }

    @Test
    public void openingAMailMarksItReadAndShowsItTranslated() {
        MessageDetailActivity detail = openDetail(openInbox());
        // Opening the mail sends both a read request and a detail request, each with the mail's
        // id.
        assertEquals("88001", sent("msg/read").get("sns_id"));
        assertEquals("88001", sent("msg/detail").get("sns_id"));
        assertEquals("113-5550123-0001", detail.tvOrderId.getText().toString());

        detail.ivTranslate.performClick();
        // The translated text is loaded back into the same WebView, so the check reads its last
        // loaded data.
        waitFor("translation", () -> shadowOf(detail.wvMsgContent).getLastLoadDataWithBaseURL().data.contains("[en] Hola"));
    }

    @Test
    public void replyWithATemplateIsSent() {
        MessageDetailActivity detail = openDetail(openInbox());
        detail.ivReply.performClick();
        MessageReplyActivity reply = follow(detail, MessageReplyActivity.class);
        waitForRequest("mail/template-list");

        reply.ivSend.performClick();
        idle();
        // Sending with no text shows the warning and makes no add-reply request.
        assertEquals(reply.getString(R.string.ReplyEmptyWarning), tip(reply));
        assertNull(sent("msg/add-reply"));

        reply.tvChatGPT.performClick();
        // The AI draft is written into the input, and the send below uses that text.
        waitFor("AI draft", () -> reply.etInput.getText().toString().contains("ship tomorrow"));
        assertEquals("88001", sent("msg/chatgpt").get("sns_id"));

        reply.ivSend.performClick();
        waitForRequest("msg/add-reply");
        assertEquals("88001", sent("msg/add-reply").get("sns_id"));
        assertEquals("Re: Question about order 113-5550123-0001", sent("msg/add-reply").get("subject"));
        // The reply body is sent as HTML that wraps the drafted text.
        assertTrue(sent("msg/add-reply").get("html_embedded").contains("<html>"));
        assertTrue(sent("msg/add-reply").get("html_embedded").contains("ship tomorrow"));
    }
}
