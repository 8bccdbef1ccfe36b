/*
 * Simulates taps on push notifications by broadcasting the push library's feedback intent with an
 * action type and custom JSON, then reads the activity the app started from the navigation
 * screen's shadow. The JSON type picks the target. A bare type of the first five opens its
 * notification centre tab, while an id opens the item itself, whose screen is launched so that the
 * request it sends can be checked. Deleted notifications, unknown types and id-less types for item
 * screens start nothing. Each test runs after signIn in the @Before method.
 */
package com.taldelix.aseller.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.home.CampaignGroupsActivity;
import com.taldelix.aseller.home.NotificationCenterActivity;
import com.taldelix.aseller.home.NotificationDataView;
import com.taldelix.aseller.home.StoreDetailActivity;
import com.taldelix.aseller.home.SysMsgDetailActivity;
import com.taldelix.aseller.messenger.MessageDetailActivity;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.MyMomentMsgActivity;
import com.taldelix.aseller.products.ReviewDetailActivity;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A click on a push notification reaches MessageReceiver, which hands it to MainApplication to open the screen. */
public class PushNotificationTest extends AppTestBase {
    /**
     * This activity's shadow records the intents started after each broadcast.
     */
    private NavigationActivity nav;

    @Before
    public void signedIn() {
        nav = signIn();
    }

    private Intent click(String customContent, int actionType) {
        // The broadcast is limited to the app's own package; the feedback type marks a
        // notification click, and actionType separates a click from a delete.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, actionType)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // idle lets the receiver and the app's handling run before the next started activity is
        // read, which is null when nothing was started.
        idle();
        return shadowOf(nav).getNextStartedActivity();
    }

    private Intent click(String customContent) {
        return click(customContent, NotificationAction.clicked.getType());
    }

    /** Opens the screen the click started, as the system would, and returns the fields of its request. */
    private <T extends Activity> String opened(String customContent, Class<T> screen, String action, String field) {
        Intent intent = click(customContent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Requests from earlier clicks are cleared so that sent(action) reads the one made by this
        // screen.
        server.clearRequests();
        // The shadow only records the intent, so the screen is started with it here.
        launch(screen, intent);
        waitForRequest(action);
        return sent(action).get(field);
    }

    private static void assertCentreTab(Intent intent, int type) {
        assertEquals(NotificationCenterActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the fallback for a missing defaultType extra, so its absence fails distinctly.
        assertEquals(type, intent.getIntExtra("defaultType", -1));
    }

    @Test
    public void sellerNotificationsOpenTheirNotificationCentreTab() {
        assertCentreTab(click("{\"type\":\"Order\"}"), NotificationDataView.Notification_Type_Order);
        assertCentreTab(click("{\"type\":\"Review\"}"), NotificationDataView.Notification_Type_Review);
        assertCentreTab(click("{\"type\":\"Alert\"}"), NotificationDataView.Notification_Type_Alert);
        assertCentreTab(click("{\"type\":\"Hijacked\"}"), NotificationDataView.Notification_Type_Hijack);
        assertCentreTab(click("{\"type\":\"Buy box\"}"), NotificationDataView.Notification_Type_BuyBox);

        // A Review with a review_id goes to the review detail instead of the tab, with the id
        // re-wrapped as reviewId JSON.
        Intent review = click("{\"type\":\"Review\",\"review_id\":\"R77\"}");
        assertEquals(ReviewDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("{\"reviewId\":\"R77\"}", review.getStringExtra("jsonInitInfo"));
    }

    @Test
    public void notificationsWithAnIdOpenThatItem() {
        // An Alert with a cpcId opens the campaign chart for that seller, with the review_id sent
        // as campaign_id.
        assertEquals("C5", opened("{\"type\":\"Alert\",\"cpcId\":\"201\",\"review_id\":\"C5\"}",
                CampaignGroupsActivity.class, "cpc/ad-chart", "campaign_id"));
        assertEquals("201", sent("cpc/ad-chart").get("sellerId"));
        assertEquals("S9", opened("{\"type\":\"Sns\",\"review_id\":\"S9\"}", MessageDetailActivity.class, "msg/detail", "sns_id"));
        assertEquals("N3", opened("{\"type\":\"Notice\",\"review_id\":\"N3\"}", SysMsgDetailActivity.class, "message/info", "id"));
        assertEquals("P4", opened("{\"type\":\"Bbs\",\"review_id\":\"P4\"}", MomentDetailV2Activity.class, "bbs/post/info", "pid"));
        // A Bbs without an id opens the account's moment messages, which are asked for with mask
        // id 5301.
        assertEquals("5301", opened("{\"type\":\"Bbs\"}", MyMomentMsgActivity.class, "bbs/notification/list", "maskId"));
        assertEquals("P6", opened("{\"type\":\"Reward\",\"review_id\":\"P6\"}", MomentDetailV2Activity.class, "bbs/post/info", "pid"));
        assertEquals("201", opened("{\"type\":\"Pfms\",\"review_id\":\"201\"}", StoreDetailActivity.class, "bi/pfms", "seller_id"));
        assertEquals("L1", opened("{\"type\":\"LspOrder\",\"review_id\":\"L1\"}", LogiOrderDetailActivity.class, "lsp/square/info", "id"));
        assertEquals("L2", opened("{\"type\":\"Interception\",\"review_id\":\"L2\"}", LogiOrderRecordActivity.class, "lsp/square/trajectory", "orderId"));
    }

    @Test
    public void clearedUnknownOrIdlessNotificationsOpenNothing() {
        // The delete action type starts nothing, even for a type that opens a tab when clicked.
        assertNull(click("{\"type\":\"Order\"}", NotificationAction.delete.getType()));
        assertNull(click("{\"type\":\"Coupon\"}"));
        // These types need an id, so without one no screen opens.
        for (String type : new String[]{"Sns", "Notice", "Pfms", "Reward", "LspOrder", "Interception"}) {
            assertNull(type, click("{\"type\":\"" + type + "\"}"));
        }
    }
}
