/*
 * Covers the basic Moments feed on a phone-sized screen: the list request and its rows, liking
 * from a row and from the post detail, translating a post through its popup menu, searching posts,
 * and opening the notifications from the feed header. The feed opener, the first-row finder and
 * the popup clicker here are private counterparts of the helpers MomentActionsTest shares.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.other.TranslaterActivity;
import com.taldelix.aseller.search.SearchMomentsActivity;

import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A phone-sized screen (the default one is too short for the feed under its header). */
@Config(qualifiers = "w411dp-h891dp")
public class MomentsTest extends AppTestBase {

    /** Opens the Moments tab of the signed-in app; returns the first list. */
    private MomentListFragment openMoments(NavigationActivity navigation) {
        // Clicking the Moments tab and idling adds the fragment so it can be found by its tag.
        navigation.vgMoment.performClick();
        idle();
        MomentsFragment moments = (MomentsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        // The feed request answers asynchronously, so this waits until the first list fragment
        // shows the known post.
        waitFor("feed", () -> moments.listFragment1 != null && moments.listFragment1.getView() != null
                && texts(moments.listFragment1.getView()).contains("New mugs just landed"));
        return moments.listFragment1;
    }

    private static View firstItem(MomentListFragment list) {
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // Children without vg_like are skipped; the first child that has it is taken as the first
        // post row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (child.findViewById(R.id.vg_like) != null) {
                return child;
            }
        }
        throw new AssertionError("no post in the feed");
    }

    @Test
    public void feedShowsPostsOfTheMomentsTab() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation);
        assertEquals("5301", sent("bbs/post/list").get("maskId"));
        // The feed asks for page 1 with the signed-in user's mask id.
        assertEquals("1", sent("bbs/post/list").get("p"));
        assertTrue(texts(list.getView()).contains("HarborGoods"));
    }

    @Test
    public void likeAPostInTheFeed() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation);
        View item = firstItem(list);
        item.findViewById(R.id.vg_like).performClick();
        waitForRequest("bbs/post/up");
        assertEquals("7001", sent("bbs/post/up").get("pid"));
        // t is sent as 1 for this like, and the row is then polled until it shows the new count.
        assertEquals("1", sent("bbs/post/up").get("t"));
        waitFor("like count", () -> texts(firstItem(list)).contains("5"));
    }

    /** Clicks the entry of the popup menu that shows this text. */
    private static void clickPopupItem(String text) {
        View item = null;
        try {
            // The popup menu is a separate window outside the activity's views, so window roots
            // are read by reflection, starting with the last one.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> roots = (java.util.List<?>) views.get(global);
            for (int i = roots.size() - 1; i >= 0 && item == null; i--) {
                item = findText((View) roots.get(i), text);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The clickable ancestor of the found text is the menu entry that takes the click.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    @Test
    public void translateAPostFromTheFeed() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation);
        firstItem(list).findViewById(R.id.tv_content).performLongClick();
        idle();
        // Translate is offered in the long-press popup of a post's text.
        clickPopupItem(navigation.getString(R.string.Translate));
        TranslaterActivity translater = follow(navigation, TranslaterActivity.class);
        // The translation runs asynchronously, so the result field is polled; the target language
        // sent is en.
        waitFor("translation", () -> translater.tvResult.getText().toString().startsWith("[en] New mugs just landed"));
        assertEquals("en", server.lastRequest("translate").get("to"));
    }

    @Test
    public void postDetailLoadsAndLikes() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation);
        firstItem(list).performClick();
        MomentDetailV2Activity detail = follow(navigation, MomentDetailV2Activity.class);
        // The detail screen loads its post by id before the like is tried.
        waitForRequest("bbs/post/info");
        assertEquals("7001", sent("bbs/post/info").get("pid"));
        detail.ivLike.performClick();
        waitForRequest("bbs/post/up");
        assertEquals("7001", sent("bbs/post/up").get("pid"));
    }

    @Test
    public void searchPostsFromTheMomentsTab() {
        NavigationActivity navigation = signIn();
        openMoments(navigation);
        navigation.findViewById(R.id.iv_search).performClick();
        SearchMomentsActivity search = follow(navigation, SearchMomentsActivity.class);
        // Clears the feed's own list request, so sent below sees only requests made by the search
        // screen.
        server.clearRequests();

        // Sending with an empty field shows a tip and makes no request.
        search.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(search.getString(R.string.PleaseEnterSearchContent), tip(search));
        assertNull(sent("bbs/post/list"));

        search.etSearch.setText("mugs");
        search.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitForRequest("bbs/post/list");
        assertEquals("mugs", sent("bbs/post/list").get("search"));
        waitFor("results", () -> texts(search.findViewById(R.id.recycler_view)).contains("New mugs just landed"));
    }

    @Test
    public void myCommunityNotificationsFromTheFeedHeader() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = openMoments(navigation);
        // rtv_unread in the feed header opens the user's community notifications, which are
        // requested with the user's mask id.
        list.getView().findViewById(R.id.rtv_unread).performClick();
        MyMomentMsgActivity notices = follow(navigation, MyMomentMsgActivity.class);
        waitForRequest("bbs/notification/list");
        assertEquals("5301", sent("bbs/notification/list").get("maskId"));
        waitFor("notification", () -> texts(notices.getWindow().getDecorView()).contains("Love these mugs!"));
    }
}
