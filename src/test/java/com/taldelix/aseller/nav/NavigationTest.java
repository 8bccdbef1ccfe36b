package com.taldelix.aseller.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.DraggableView;
import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.Ai.AiKeywordActivity;
import com.taldelix.aseller.common.ObjectUtil;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.moment.MaskAddActivity;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.moment.PostAdvActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTestBase {

    /**
     * Reads only frame_layout, where the tabs are shown, so text in the bottom bar cannot match.
     */
    private static void waitForScreen(NavigationActivity nav, String text) {
        waitFor("\"" + text + "\" on the screen", () -> texts(nav.findViewById(R.id.frame_layout)).contains(text));
    }

    @Test
    public void bottomBarSwitchesAmongTheTabs() {
        NavigationActivity nav = signIn();
        // The Home tab shows first after sign-in, with the store name on it.
        waitForScreen(nav, "Northwind Home US");

        nav.vgMall.performClick();
        waitForScreen(nav, "Business Transfer");
        nav.vgChat.performClick();
        waitForScreen(nav, "No conversations");
        nav.vgMoment.performClick();
        waitForScreen(nav, "NorthwindSeller");
        nav.vgMy.performClick();
        waitForScreen(nav, "$29.99/month(Pro)");
        // Switching tabs must hide the Mall tab's content, not leave it under the Me tab.
        assertFalse(texts(nav.findViewById(R.id.frame_layout)).contains("Business Transfer"));
        nav.vgHome.performClick();
        waitForScreen(nav, "Northwind Home US");
    }

    @Test
    public void mallWithoutCommunityIdentitySetsItUpThenMomentsOpen() {
        // Set before sign-in so the account has no community identity. The Mall tap then opens
        // MaskAddActivity instead of the Mall tab.
        answerFrom("no-mask");
        NavigationActivity nav = signIn();
        nav.vgMall.performClick();
        MaskAddActivity add = follow(nav, MaskAddActivity.class);
        assertFalse(texts(nav.findViewById(R.id.frame_layout)).contains("Business Transfer"));

        // once the identity is made (AddMaskSuccess), the Moments tab opens
        answerFrom("api");
        add.etNickname.setText("NorthwindSeller");
        add.etPhoneNumber.setText("4155550123");
        add.etVerifyCode.setText("123456");
        add.findViewById(R.id.rtv_save).performClick();
        idle();
        // The agreement dialog must be accepted before bbs/mask/add is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        waitForRequest("bbs/mask/add");
        waitFor("the completed dialog", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(nav, "NorthwindSeller");
    }

    @Test
    public void startSavesStoresCategoriesAdvertAndShowsTheMomentsBadge() {
        NavigationActivity nav = signIn();
        TextView badge = nav.findViewById(R.id.rtv_moment_badge);
        // The badge shows the unread count of 3 from bbs/notification/unread for mask 5301.
        waitFor("the moments badge", () -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()));
        assertEquals("5301", sent("bbs/notification/unread").get("maskId"));
        waitFor("the launch advert", () -> UserInfo.getLaunchAdvInfo().size() > 0);
        assertEquals("https://www.company.example/prime-day-guide", ObjectUtil.getString(UserInfo.getLaunchAdvInfo(), "banner_url"));
        waitFor("the stores", () -> UserInfo.getStoreList().size() == 2);
        waitFor("the categories", () -> UserInfo.getCategories().size() == 4);
        assertEquals("sample-token-5f2c9a7e41", sent("account/version").get("token"));
        // With the current version, no update dialog appears; compare newerVersionOffersTheUpdate.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // Set before sign-in because the version check runs as the app starts.
        answerFrom("newer-version-at-sign-in");
        NavigationActivity nav = signIn();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster dashboards and a new AI tool.", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.company.example/aSeller_scanDownload.html", download.getDataString());
    }

    // the IM SDK's native library is not on the JVM: instrumenting com.tencent.imsdk lets its native calls do nothing
    @Test
    @Config(instrumentedPackages = {"com.tencent.imsdk"})
    public void pushTokenReachesTheServer() {
        // The token arrives before sign-in. It must still reach setting/save-player once signed
        // in, sent with the signed-in user's token.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, "tpns-device-7"));
        idle();
        signIn();
        waitFor("the push token saved", () -> sent("setting/save-player") != null
                && "tpns-device-7".equals(sent("setting/save-player").get("player_id")));
        assertEquals("1", sent("setting/save-player").get("is_en"));
        assertEquals("sample-token-5f2c9a7e41", sent("setting/save-player").get("token"));
        assertEquals("tpns-device-7", MainApplication.getInstance().getRunningPushToken());
    }

    @Test
    public void aiButtonOpensAiKeywordsAndLongPressHidesIt() {
        NavigationActivity nav = signIn();
        ViewGroup content = nav.findViewById(android.R.id.content);
        DraggableView ai = null;
        // The AI button is found as the DraggableView child of content. The last match wins. With
        // no match, ai stays null and the next line throws.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DraggableView) {
                ai = (DraggableView) content.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, ai.getVisibility());
        ai.performClick();
        follow(nav, AiKeywordActivity.class);

        // A long press asks to hide the button. Confirming hides it and stores the choice in
        // UserInfo.
        ai.performLongClick();
        AlertDialog hide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(nav.getString(R.string.AiToolsVisibleTip), shadowOf(hide).getMessage().toString());
        hide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, ai.getVisibility());
        assertFalse(UserInfo.getAiToolVisible());
    }

    @Test
    public void linksOpenTheMomentsTabAndAMoment() {
        signIn();
        // Signed in first so the link lands in a signed-in app.
        NavigationActivity nav = openLink("https://m.app.example/navigation?fragment=moment");
        waitForScreen(nav, "NorthwindSeller");
        assertTrue(texts(nav.findViewById(R.id.frame_layout)).contains("Following"));

        NavigationActivity linked = openLink("https://m.app.example/momentdetail?postId=77");
        follow(linked, MomentDetailV2Activity.class);
        waitForRequest("bbs/post/info");
        assertEquals("77", sent("bbs/post/info").get("pid"));
    }

    /** A link as a browser hands it on: the system finds the activity through the manifest's intent filters. */
    private NavigationActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Asserting the resolved class checks the manifest's intent filter, not just
        // NavigationActivity's handling.
        assertEquals(NavigationActivity.class.getName(), target.activityInfo.name);
        // The class is set explicitly so the launch goes to exactly the activity the filter
        // resolved.
        return launch(NavigationActivity.class, intent.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    @Test
    public void postButtonShowsThePostViewAndAdvertOpensPostAdv() {
        NavigationActivity nav = signIn();
        nav.vgMoment.performClick();
        waitForScreen(nav, "NorthwindSeller");
        View postView = nav.findViewById(R.id.post_view);
        nav.findViewById(R.id.iv_post).performClick();
        idle();
        // The first tap on post needs its dialog confirmed before the post view shows. The tap
        // below shows it with no dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, postView.getVisibility());

        // Advertise hides the post view and opens PostAdvActivity.
        postView.findViewById(R.id.tv_advertise).performClick();
        idle();
        assertEquals(View.GONE, postView.getVisibility());
        follow(nav, PostAdvActivity.class);

        nav.findViewById(R.id.iv_post).performClick();
        idle();
        assertEquals(View.VISIBLE, postView.getVisibility());
        ((TextView) postView.findViewById(R.id.et_content)).setText("Prime Day tips for sellers");
        // Posting hides the post view and sends the typed text as content.
        postView.findViewById(R.id.rtv_post).performClick();
        idle();
        assertEquals(View.GONE, postView.getVisibility());
        waitForRequest("bbs/post/add");
        assertEquals("Prime Day tips for sellers", sent("bbs/post/add").get("content"));
    }
}
