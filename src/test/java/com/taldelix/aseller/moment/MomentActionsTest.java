/*
 * Acts on posts of the Moments feed and its detail screen against the test backend: commenting and
 * deleting a comment, rewarding and following an author, a refused reward, reporting, deleting
 * one's own post, opening pictures, video and notices, and following and sharing from the detail
 * screen. The static helpers open the feed, find a post row by its text, read the list's tip line
 * and click popup menu entries; PersonPageTest and PostMomentTest reuse them. The tall screen lets
 * the RecyclerView lay out rows further down the feed, since only laid-out rows exist as children
 * for item to find.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Acting on a post of the Moments feed and in its detail screen. */
@Config(qualifiers = "w411dp-h2000dp")
public class MomentActionsTest extends AppTestBase {

    /** Opens the Moments tab of the signed-in app and waits for the post with this text. */
    static MomentListFragment openMoments(NavigationActivity navigation, String postText) {
        navigation.vgMoment.performClick();
        // Runs the tab click's pending work so the fragment is added and can be found by its tag.
        idle();
        MomentsFragment moments = (MomentsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        // The list fragment and its rows arrive asynchronously, so this polls until the fragment
        // has a view showing the post text.
        waitFor("feed", () -> moments.listFragment1 != null && moments.listFragment1.getView() != null
                && texts(moments.listFragment1.getView()).contains(postText));
        return moments.listFragment1;
    }

    /** The feed item showing this text. */
    static View item(MomentListFragment list, String text) {
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // Only children holding vg_like count as post rows; the first one whose texts contain the
        // text is returned, so a short text picks the topmost matching post.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (child.findViewById(R.id.vg_like) != null && texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no post showing " + text);
    }

    /**
     * Results of actions such as reward and follow show in this tip line of the list fragment, not
     * in a toast.
     */
    static String fragmentTip(MomentListFragment list) {
        return ((TextView) list.getView().findViewById(R.id.tv_base_tip)).getText().toString();
    }

    /** Clicks the entry showing this text in the topmost window that has it (popup menus). */
    static void clickPopupItem(String text) {
        View item = null;
        try {
            // Popup menus live in their own windows, outside any activity's views, so every window
            // root is read by reflection from the window manager's list of views.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> roots = (java.util.List<?>) views.get(global);
            // Walking from the last root to the first finds the entry in the most recently added
            // window, the open popup.
            for (int i = roots.size() - 1; i >= 0 && item == null; i--) {
                item = find((View) roots.get(i), text);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (item == null) {
            throw new AssertionError("no menu entry " + text);
        }
        // The matched text view itself may have no listener; the clickable menu entry is one of
        // its ancestors.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given text, or
     * null if there is none; a longer text containing it also matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentOnAPostAndDeleteMyComment() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation, "New mugs just landed");
        // vg_comment opens an input dialog; an empty submission only shows a toast and sends
        // nothing.
        item(list, "New mugs").findViewById(R.id.vg_comment).performClick();
        idle();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.rtv_submit).performClick();
        idle();
        assertEquals(navigation.getString(R.string.CanNotSubmitEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(sent("bbs/reply/add"));

        ((TextView) box.findViewById(R.id.et_input)).setText("Great post");
        box.findViewById(R.id.rtv_submit).performClick();
        waitForRequest("bbs/reply/add");
        assertEquals("7001", sent("bbs/reply/add").get("postId"));
        assertEquals("0", sent("bbs/reply/add").get("replyId"));
        assertEquals("Great post", sent("bbs/reply/add").get("content"));
        // The row is looked up again on each check because the RecyclerView may rebind the post to
        // another child view.
        waitFor("new comment", () -> texts(item(list, "New mugs")).contains("Great post"));

        // Long-pressing a comment already in the feed data offers Delete; rid is that comment's
        // id.
        find(item(list, "New mugs"), "Nice colours!").performLongClick();
        idle();
        clickPopupItem(navigation.getString(R.string.Delete));
        waitForRequest("bbs/reply/del");
        assertEquals("9101", sent("bbs/reply/del").get("rid"));
        waitFor("comment gone", () -> !texts(item(list, "New mugs")).contains("Nice colours!"));
    }

    @Test
    public void rewardAndFollowTheAuthor() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation, "New mugs just landed");
        item(list, "New mugs").findViewById(R.id.vg_reward).performClick();
        idle();
        // Reward amounts are popup entries labelled with the amount followed by the points word.
        clickPopupItem("5 " + navigation.getString(R.string.Points));
        waitForRequest("bbs/post/reward");
        assertEquals("7001", sent("bbs/post/reward").get("pid"));
        assertEquals("5", sent("bbs/post/reward").get("num"));
        waitFor("reward tip", () -> fragmentTip(list).equals(navigation.getString(R.string.RewardSucceeded)));
        // The count rises by the reward: the feed shows 2, which stays unchanged in
        // refusedRewardShowsTheServerMessage, and 2 + 5 gives 7.
        assertEquals("7", ((TextView) item(list, "New mugs").findViewById(R.id.tv_reward_num)).getText().toString());

        View followButton = item(list, "New mugs").findViewById(R.id.rtv_follow);
        followButton.performClick();
        waitForRequest("follow/change");
        // fMaskId is the author's mask id; type 1 follows, while PersonPageTest shows 0 for
        // unfollowing.
        assertEquals("6402", sent("follow/change").get("fMaskId"));
        assertEquals("1", sent("follow/change").get("type"));
        waitFor("follow tip", () -> fragmentTip(list).equals(navigation.getString(R.string.FollowSuccess)));
        // After a follow the button is hidden rather than relabelled.
        assertEquals(View.GONE, followButton.getVisibility());
    }

    @Test
    public void refusedRewardShowsTheServerMessage() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation, "New mugs just landed");
        // Switched after the feed has loaded, so only the reward gets the error answer.
        answerFrom("moment-errors");
        item(list, "New mugs").findViewById(R.id.vg_reward).performClick();
        idle();
        clickPopupItem("2 " + navigation.getString(R.string.Points));
        waitFor("tip", () -> fragmentTip(list).equals("Not enough points today"));
        // The refused reward leaves the count at 2.
        assertEquals("2", ((TextView) item(list, "New mugs").findViewById(R.id.tv_reward_num)).getText().toString());
    }

    @Test
    public void reportAPostOfAnotherMember() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation, "New mugs just landed");
        // Long-pressing the text of another member's post offers Report.
        item(list, "New mugs").findViewById(R.id.tv_content).performLongClick();
        idle();
        clickPopupItem(navigation.getString(R.string.Report));
        ReportActivity report = follow(navigation, ReportActivity.class);
        // vg3 picks the third reason, sent as type 3; mid is the author's id prefixed with m.
        report.findViewById(R.id.vg3).performClick();
        report.etContent.setText("Copied photos");
        report.rtvReport.performClick();
        waitForRequest("bbs/mask/complain");
        assertEquals("m6402", sent("bbs/mask/complain").get("mid"));
        assertEquals("7001", sent("bbs/mask/complain").get("pid"));
        assertEquals("3", sent("bbs/mask/complain").get("type"));
        assertEquals("Copied photos", sent("bbs/mask/complain").get("content"));
        waitFor("tip", () -> tip(report).equals("Reported, thank you"));

        // A second report of the same post gets the error answer, whose message replaces the
        // thank-you tip.
        answerFrom("moment-errors");
        report.rtvReport.performClick();
        waitFor("error tip", () -> tip(report).equals("You already reported this post"));
    }

    @Test
    public void deleteMyOwnPost() {
        NavigationActivity navigation = signIn();
        // Chosen before the feed loads, so the feed contains a post of the signed-in user's own
        // mask, and that post offers Delete.
        answerFrom("moment-own");
        MomentListFragment list = openMoments(navigation, "Our own clearance sale");
        item(list, "clearance").findViewById(R.id.tv_content).performLongClick();
        idle();
        clickPopupItem(navigation.getString(R.string.Delete));
        // Delete asks for confirmation; the request goes out only after the positive button is
        // clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("bbs/post/del");
        assertEquals("7201", sent("bbs/post/del").get("pid"));
        assertEquals("5301", sent("bbs/post/del").get("maskId"));
        // The whole list is checked, since the removed row no longer exists for item to find.
        waitFor("post gone", () -> !texts(list.getView()).contains("clearance"));
    }

    @Test
    public void photosVideoAndNoticesFromTheFeed() {
        NavigationActivity navigation = signIn();
        answerFrom("moment-media");
        MomentListFragment list = openMoments(navigation, "Two colours of the new mugs");

        // The second picture of a two-picture post opens the pager at index 1.
        item(list, "Two colours").findViewById(R.id.iv2).performClick();
        PhotoPagerActivity photos = follow(navigation, PhotoPagerActivity.class);
        ViewPager pager = photos.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // A post with a single video shows it in iv_only1, which opens the player on the video
        // address from the feed data.
        item(list, "How we pack").findViewById(R.id.iv_only1).performClick();
        PlayAvActivity video = follow(navigation, PlayAvActivity.class);
        assertEquals("file:///nonexistent/moment-media/pack.mp4",
                shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString());

        // The notice line loads separately from the posts, so the test waits for it.
        waitFor("notice", () -> texts(list.getView()).contains("Community rules updated"));
        list.getView().findViewById(R.id.tv_notice).performClick();
        NoticeListActivity notices = follow(navigation, NoticeListActivity.class);
        String shown = texts(notices.findViewById(R.id.vg_container));
        assertTrue(shown.contains("Community rules updated"));
        assertTrue(shown.contains("Please keep posts about selling."));
    }

    @Test
    public void detailFollowsTheAuthorAndShares() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation, "New mugs just landed");
        item(list, "New mugs").performClick();
        MomentDetailV2Activity detail = follow(navigation, MomentDetailV2Activity.class);
        waitForRequest("bbs/post/info");
        // the post's own answer is in (its loading tip gone) before following, so it cannot undo the follow
        waitFor("detail loaded", () -> detail.findViewById(R.id.tip_view).getVisibility() == View.GONE
                && detail.findViewById(R.id.rtv_follow).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.rtv_follow).performClick();
        waitForRequest("follow/change");
        assertEquals("6402", sent("follow/change").get("fMaskId"));
        waitFor("followed", () -> detail.findViewById(R.id.rtv_follow).getVisibility() == View.GONE);

        // Sharing starts a chooser that wraps a send intent; the post text is the subject, and the
        // message text ends in the post's web address built from its id.
        detail.findViewById(R.id.iv_nav_share).performClick();
        idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("New mugs just landed in our warehouse #Kitchen#", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://m.app.example/forum/post/7001"));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }
}
