/*
 * Robolectric tests for the community feed. They cover loading the next page when scrolled to the
 * end, pull-to-refresh going back to page one, the area selector, and an error answer. Answer sets
 * are switched with answerFrom before the feed opens. The page number "p" in each bbs/post/list
 * request is then checked through the test server's recorded fields.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The feed's paging, pull-to-refresh and area selector. */
@Config(qualifiers = "w411dp-h2000dp")
public class FeedPagingTest extends AppTestBase {

    private static int posts(MomentListFragment list) {
        // Counts the adapter's items, which includes posts not laid out on screen.
        return ((RecyclerView) list.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Pulls the list down, as the user's swipe does. */
    private static void pullToRefresh(MomentListFragment list) {
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipe_refresh_layout);
        try {
            // The refresh listener is read from SwipeRefreshLayout's private field, because a
            // swipe cannot be performed here.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Sets the spinner on first, as a swipe does, so the later wait for it to turn off
            // shows the refresh finished.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() {
        NavigationActivity navigation = signIn();
        answerFrom("moment-paging");
        MomentListFragment list = MomentActionsTest.openMoments(navigation, "Post number 7300");
        int firstPage = posts(list);
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        server.clearRequests();
        // Scrolling to the last post of the first page should trigger loading page "2".
        recycler.scrollToPosition(firstPage - 1);
        waitForRequest("bbs/post/list");
        assertEquals("2", sent("bbs/post/list").get("p"));
        // The "moment-paging" answers give the second page ten posts, so the count grows by
        // exactly ten.
        waitFor("second page", () -> posts(list) == firstPage + 10);

        server.clearRequests();
        pullToRefresh(list);
        waitForRequest("bbs/post/list");
        // Reads the first feed request after the clear, because more than one may be recorded.
        assertEquals("1", server.requests().stream().filter(r -> r.action.equals("bbs/post/list"))
                .findFirst().get().fields.get("p"));
        waitFor("refreshed", () -> !list.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void areaSelectorFiltersTheFeed() {
        NavigationActivity navigation = signIn();
        MomentListFragment list = MomentActionsTest.openMoments(navigation, "New mugs just landed");
        MomentsFragment moments = list.parentFragment;
        // The area label starts hidden until an area is chosen.
        assertEquals(View.GONE, moments.tvArea.getVisibility());
        server.clearRequests();
        moments.vgMenu.performClick();
        idle();
        MomentActionsTest.clickPopupItem(navigation.getString(R.string.AreaChina));
        waitForRequest("bbs/post/list");
        // Choosing China sends cn "1" and restarts paging at "1", and the choice is stored in
        // UserInfo.
        assertEquals("1", sent("bbs/post/list").get("cn"));
        assertEquals("1", sent("bbs/post/list").get("p"));
        assertEquals(navigation.getString(R.string.AreaChina), moments.tvArea.getText().toString());
        assertEquals("1", UserInfo.getMomentArea());
    }

    @Test
    public void feedErrorShowsTheServerMessage() {
        NavigationActivity navigation = signIn();
        answerFrom("moment-errors");
        navigation.vgMoment.performClick();
        idle();
        // The feed fragment is looked up by its tag after the moment tab is opened.
        MomentsFragment moments = (MomentsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMomentsFragment");
        // The list fragment and its view may not exist yet, so both are checked before the tip is
        // read.
        waitFor("error tip", () -> moments.listFragment1 != null && moments.listFragment1.getView() != null
                && MomentActionsTest.fragmentTip(moments.listFragment1).equals("The community is under maintenance"));
        // The error leaves at most two items in the list.
        assertTrue(posts(moments.listFragment1) <= 2);
    }
}
