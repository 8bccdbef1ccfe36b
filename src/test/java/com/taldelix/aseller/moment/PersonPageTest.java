/*
 * Checks a member's page reached from the moments feed: another member's page, with one tab,
 * following, unfollowing and reporting, and one's own page, with three tabs for posts, likes and
 * comments. Pages are opened by tapping an avatar or nickname in the feed, or a name in the
 * follows list, then followed from the activity that started them. Because sent returns only the
 * latest request for an action, the tests clear the server's log before repeating an action, so
 * waitForRequest waits for the new request instead of returning on the old one. The recreate test
 * checks that the followers tab still asks with the same fields.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.moment.PersonPage.PersonPageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A member's page from the feed: another member's posts; one's own posts, likes and comments. */
@Config(qualifiers = "w411dp-h2000dp")
public class PersonPageTest extends AppTestBase {

    @Test
    public void anotherMembersPageListsTheirPostsAndReports() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = MomentActionsTest.openMoments(navigation, "New mugs just landed");
        // The avatar on the "New mugs" post opens that post's author's page.
        MomentActionsTest.item(list, "New mugs").findViewById(R.id.iv_avatar).performClick();
        PersonPageActivity page = follow(navigation, PersonPageActivity.class);
        waitForRequest("bbs/post/my-post");
        assertEquals("6402", sent("bbs/post/my-post").get("maskId"));
        // The page's first request asks for page 1 of the member's posts.
        assertEquals("1", sent("bbs/post/my-post").get("p"));
        View root = page.getWindow().getDecorView();
        waitFor("posts", () -> texts(root).contains("New mugs just landed"));
        assertTrue(texts(root).contains("HarborGoods"));
        // Another member's page has a single tab; one's own page has three.
        assertEquals(1, ((TabLayout) page.findViewById(R.id.tabLayout)).getTabCount());

        TextView followButton = page.findViewById(R.id.rtv_follow);
        followButton.performClick();
        waitForRequest("follow/change");
        assertEquals("6402", sent("follow/change").get("fMaskId"));
        // type 1 follows; after the clear below, the second tap must send type 0 to unfollow.
        assertEquals("1", sent("follow/change").get("type"));
        waitFor("following", () -> followButton.getText().toString().equals(page.getString(R.string.Status_Following)));
        // Without this clear, waitForRequest would return at once on the first follow/change still
        // in the log.
        server.clearRequests();
        followButton.performClick();
        waitForRequest("follow/change");
        assertEquals("0", sent("follow/change").get("type"));
        waitFor("unfollowed", () -> followButton.getText().toString().equals(page.getString(R.string.AddFollow)));

        page.findViewById(R.id.vg_report).performClick();
        ReportActivity report = follow(page, ReportActivity.class);
        report.rtvReport.performClick();
        waitForRequest("bbs/mask/complain");
        // The complaint sends the same member number with an m in front as mid, and type 1.
        assertEquals("m6402", sent("bbs/mask/complain").get("mid"));
        assertEquals("1", sent("bbs/mask/complain").get("type"));
    }

    /** Signed in, my own page opened from my name in the feed. */
    private PersonPageActivity openMyPage() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = MomentActionsTest.openMoments(navigation, "New mugs just landed");
        // findViewById returns the first nickname in the feed, which in these answers is the
        // signed-in user's own.
        list.getView().findViewById(R.id.tv_nickname).performClick();
        return follow(navigation, PersonPageActivity.class);
    }

    @Test
    public void myOwnPageListsMyPostsLikesAndComments() {
        PersonPageActivity page = openMyPage();
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tabLayout)).getTabCount());
        // Each of the three tabs asks on its own, all with the user's maskId.
        waitForRequest("bbs/post/my-post");
        waitForRequest("bbs/notification/up");
        waitForRequest("bbs/reply/my-reply");
        assertEquals("5301", sent("bbs/post/my-post").get("maskId"));
        assertEquals("5301", sent("bbs/notification/up").get("maskId"));
        assertEquals("5301", sent("bbs/reply/my-reply").get("maskId"));
        View root = page.getWindow().getDecorView();
        waitFor("liked post", () -> texts(root).contains("Packing tips that save postage"));
        waitFor("my comment", () -> texts(root).contains("Nice colours!"));
    }

    @Test
    public void theFollowersTabStillListsTheFollowersAfterTheScreenIsRecreated() {
        PersonPageActivity mine = openMyPage();
        mine.findViewById(R.id.vg_following).performClick();
        FollowsActivity follows = follow(mine, FollowsActivity.class);
        waitForRequest("follow/index");
        // Cleared so that only requests made by the recreated screen can satisfy the check below.
        server.clearRequests();
        recreate(follows);
        // the followers tab asks with fMaskId mine and maskId 0
        waitFor("the followers list", () -> server.requests().stream().anyMatch(r -> "follow/index".equals(r.action)
                && "0".equals(r.fields.get("maskId")) && "5301".equals(r.fields.get("fMaskId"))));
    }

    @Test
    public void myFollowingListOpensTheFollowedMembersPage() {
        PersonPageActivity mine = openMyPage();
        mine.findViewById(R.id.vg_following).performClick();
        FollowsActivity follows = follow(mine, FollowsActivity.class);
        // the members I follow: maskId is mine, fMaskId 0 (the followers tab asks the other way round)
        waitFor("my following list", () -> server.requests().stream().anyMatch(r -> "follow/index".equals(r.action)
                && "5301".equals(r.fields.get("maskId")) && "0".equals(r.fields.get("fMaskId"))));
        View root = follows.getWindow().getDecorView();
        // The followed member's name is awaited before tapping, since the list fills from the
        // network.
        waitFor("followed member", () -> findText(root, "BayTraders") != null);
        // Cleared so the my-post request waited on next is the one from the member's page, not the
        // earlier one from my own.
        server.clearRequests();
        clickText(root, "BayTraders");
        PersonPageActivity theirs = follow(follows, PersonPageActivity.class);
        waitForRequest("bbs/post/my-post");
        assertEquals("7710", sent("bbs/post/my-post").get("maskId"));
        // A followed member's page is still another member's page, so it shows one tab.
        assertEquals(1, ((TabLayout) theirs.findViewById(R.id.tabLayout)).getTabCount());
    }
}
