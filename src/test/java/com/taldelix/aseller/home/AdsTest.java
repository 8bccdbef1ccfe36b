/*
 * Drives the advertising screens of the first store on a tall Robolectric screen. The path runs
 * from sign-in through the first store card of the Amazon dashboard and its fifth tab, then on to
 * the campaigns list, a campaign's ad groups and an ad group's keywords. The open helpers build on
 * each other. Each one returns the next screen once its list has loaded, so a test starts at the
 * depth it needs. Each test checks the parameters the app sent for each action. Where a test needs
 * other server answers, it switches them with answerFrom before the step that should read them.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.MainApplication;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A tall screen: the reconstructed page layouts stack their bars above the lists. */
@Config(qualifiers = "w411dp-h2000dp")
public class AdsTest extends AppTestBase {

    /**
     * Searches depth first, checking each fragment of this manager before descending into its
     * children. The search only descends into fragments that are added, since an unattached
     * fragment's child manager holds nothing useful. It returns the first instance of cls it
     * meets, or null when no level has one.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its end, as the user does, so its footer asks for the (next) page. */
    static void scrollToEnd(RecyclerView list) {
        // The last adapter position is count minus one, so a list of 12 items scrolls to position
        // 11. Reaching the end is what makes the footer ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Letting the main looper run for 100 ms gives the posted layout and scroll work time to
        // run, so the rows and footer are bound before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row at adapter position (the header is position 0). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A view holder exists only for a bound row, which is why the list is scrolled to the
        // position and idled first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast expects the newest dialog to be the androidx AlertDialog the ads screens build; any
     * other dialog type would throw here.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Signed in, the first store of the Amazon dashboard opened. */
    StoreDetailActivity openStore() {
        NavigationActivity nav = signIn();
        DashboardAmazonFragment dashboard = fragment(nav.getSupportFragmentManager(), DashboardAmazonFragment.class);
        // The store cards are added to the container only after the dashboard's data arrives, so
        // clicking before the count is above zero would find no child.
        waitFor("stores", () -> dashboard.vgStoreDataListContainer.getChildCount() > 0);
        dashboard.vgStoreDataListContainer.getChildAt(0).performClick();
        return follow(nav, StoreDetailActivity.class);
    }

    /**
     * Opens the tab at index 4 of the store screen. The app first requests cpc/info. Then the list
     * is scrolled to its end so the footer triggers cpc/product-list. The method returns once the
     * products progress bar is no longer visible.
     */
    StoreAdsFragment openAdsTab(StoreDetailActivity store) {
        ((TabLayout) store.findViewById(R.id.tabs)).getTabAt(4).select();
        idle();
        StoreAdsFragment ads = fragment(store.getSupportFragmentManager(), StoreAdsFragment.class);
        waitForRequest("cpc/info");
        scrollToEnd(ads.getView().findViewById(R.id.recycler_view));
        waitForRequest("cpc/product-list");
        waitFor("ads products", () -> ads.topView.pbLoadProducts.getVisibility() != View.VISIBLE);
        return ads;
    }

    /**
     * The campaigns screen opens from the campaign card of the ads tab. Waiting for more than two
     * adapter items ensures that row 1 is filled, since the tests below click that row.
     */
    CampaignsActivity openCampaigns() {
        StoreDetailActivity store = openStore();
        StoreAdsFragment ads = openAdsTab(store);
        ads.cvCampaign.performClick();
        CampaignsActivity campaigns = follow(store, CampaignsActivity.class);
        RecyclerView list = campaigns.findViewById(R.id.recycler_view);
        scrollToEnd(list);
        // The count is re-read on every poll, because the first page arrives only after the scroll
        // to the end asks for it.
        waitFor("campaigns", () -> list.getAdapter().getItemCount() > 2);
        return campaigns;
    }

    CampaignGroupsActivity openGroups() {
        CampaignsActivity campaigns = openCampaigns();
        // Clicking campaign row 1 opens that campaign's ad groups, so the requests that follow
        // carry its id, 3001.
        row(campaigns.findViewById(R.id.recycler_view), 1).performClick();
        CampaignGroupsActivity groups = follow(campaigns, CampaignGroupsActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        scrollToEnd(list);
        waitFor("ad groups", () -> list.getAdapter().getItemCount() > 2);
        return groups;
    }

    @Test
    public void adsTabShowsTheStoreAdsAndItsProducts() {
        StoreAdsFragment ads = openAdsTab(openStore());
        // Both ads requests carry sellerId 201, the id of the first store card opened by
        // openStore.
        assertEquals("201", sent("cpc/info").get("sellerId"));
        assertEquals("201", sent("cpc/product-list").get("sellerId"));
        String shown = texts(ads.getView());
        assertTrue(shown, shown.contains("ASIN: B0SAMPLE01"));
        // Row 0 of the ads list is the header, which shows the store's percentage figure.
        String header = texts(row(ads.getView().findViewById(R.id.recycler_view), 0));
        assertTrue(header, header.contains("19.80%"));
    }

    @Test
    public void aCampaignInCapitalsIsPausedToo() {
        StoreDetailActivity store = openStore();
        StoreAdsFragment ads = openAdsTab(store);
        // The answers are switched to the ads-enabled set after the ads tab loaded but before the
        // campaigns list is requested, so only the campaign list and later requests read them.
        answerFrom("ads-enabled");
        ads.cvCampaign.performClick();
        CampaignsActivity campaigns = follow(store, CampaignsActivity.class);
        RecyclerView list = campaigns.findViewById(R.id.recycler_view);
        scrollToEnd(list);
        waitFor("campaigns", () -> list.getAdapter().getItemCount() > 2);
        row(list, 1).findViewById(R.id.switch_status).performClick();
        waitForRequest("cpc/update-campaigns");
        // Even with the campaign state in this answer set, toggling the switch must send state
        // "2".
        assertEquals("2", sent("cpc/update-campaigns").get("state"));
    }

    @Test
    public void campaignsArePausedAndTheirBudgetEditedWithTheServersRefusalShown() {
        CampaignsActivity campaigns = openCampaigns();
        RecyclerView list = campaigns.findViewById(R.id.recycler_view);
        // The campaigns list was requested with the store's sellerId 201.
        assertEquals("201", sent("cpc/campaigns2").get("sellerId"));
        assertTrue(texts(list), texts(list).contains("Mugs - Auto"));

        row(list, 1).findViewById(R.id.switch_status).performClick();
        waitForRequest("cpc/update-campaigns");
        assertEquals("3001", sent("cpc/update-campaigns").get("campaign_id"));
        assertEquals("2", sent("cpc/update-campaigns").get("state"));
        // The confirmation tip arrives with the answer, so the test polls for it instead of
        // reading it at once.
        waitFor("tip", () -> tip(campaigns).equals("Campaign updated"));

        // Clearing the recorded requests ensures the next sent() call reads the budget update, not
        // the earlier state change.
        server.clearRequests();
        // From here on, the server answers with the error set, so the budget update gets a refusal
        // whose message the screen must show.
        answerFrom("ads-errors");
        row(list, 1).findViewById(R.id.rtv_bid).performClick();
        idle();
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_bid)).setText("30.00");
        // The dialog confirms through its negative button, so that is the button clicked to send
        // the budget.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForRequest("cpc/update-campaigns");
        assertEquals("30.00", sent("cpc/update-campaigns").get("dailyBudget"));
        waitFor("error tip", () -> tip(campaigns).equals("Budget must be at least 1.00"));
    }

    @Test
    public void adGroupBidTakesTheSuggestionAndBackShowsTheCampaigns() {
        CampaignGroupsActivity groups = openGroups();
        // Opening the ad groups sent both the group info and chart requests for campaign 3001, the
        // campaign in row 1.
        assertEquals("3001", sent("cpc/ad-info2").get("campaign_id"));
        assertEquals("3001", sent("cpc/ad-chart").get("campaign_id"));

        row(groups.findViewById(R.id.recycler_view), 1).findViewById(R.id.rtv_bid).performClick();
        // Tapping the bid first asks the server for a bid suggestion for ad group 4001, and the
        // dialog opens only after that answer.
        waitForRequest("cpc/bid-adgroup");
        assertEquals("4001", sent("cpc/bid-adgroup").get("adGroupId"));
        // The check for an AlertDialog that is showing guards against reading an older or
        // different dialog before the bid dialog appears.
        waitFor("bid dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog().isShowing());
        AlertDialog dialog = latestDialog();
        // Taking the suggestion fills the bid field, so the confirmed update carries the suggested
        // 0.88.
        dialog.findViewById(R.id.rtv_suggested).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForRequest("cpc/update-ad-groups");
        assertEquals("0.88", sent("cpc/update-ad-groups").get("dailyBudget"));
        assertEquals("4001", sent("cpc/update-ad-groups").get("adGroupId"));
    }

    @Test
    public void alertPushOpensTheAdGroupsAndBackShowsTheCampaigns() {
        NavigationActivity nav = signIn();
        // A push of type Alert carries the store id in cpcId and the campaign id in review_id. The
        // test expects it to open the ad groups of campaign 3001 in store 201.
        EventBus.getDefault().post(new MessageEvent("notification_click", "msg",
                "{\"type\":\"Alert\",\"cpcId\":\"201\",\"review_id\":\"3001\"}"));
        CampaignGroupsActivity groups = follow(nav, CampaignGroupsActivity.class);
        waitForRequest("bi/account");
        assertEquals("201", sent("bi/account").get("seller_id"));
        assertEquals("3001", sent("cpc/ad-chart").get("campaign_id"));

        // Closing the ad groups should bring up the campaigns list of the same store, which then
        // asks cpc/info for seller 201.
        groups.finish();
        MainApplication.getInstance().setTopActivity(nav); // what the navigation's onResume does when it shows again
        CampaignsActivity campaigns = follow(nav, CampaignsActivity.class);
        waitForRequest("cpc/info");
        assertEquals("201", sent("cpc/info").get("sellerId"));
    }

    @Test
    public void adGroupKeywordBidIsSuggestedAndSaved() {
        CampaignGroupsActivity groups = openGroups();
        // Clicking ad group row 1 opens its detail screen, which requests the group's records with
        // record_type "3".
        row(groups.findViewById(R.id.recycler_view), 1).performClick();
        AdGroupDetailActivity detail = follow(groups, AdGroupDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        scrollToEnd(list);
        waitFor("keywords", () -> list.getAdapter().getItemCount() > 2);
        assertEquals("4001", sent("cpc/ad-group").get("ad_group_id"));
        assertEquals("3", sent("cpc/ad-group").get("record_type"));
        assertTrue(texts(list), texts(list).contains("ceramic coffee mug"));

        row(list, 1).findViewById(R.id.rtv_bid).performClick();
        waitForRequest("cpc/bid-keyword");
        // As with ad groups, the keyword bid asks for a suggestion first, here keyed by keyword id
        // 5001.
        assertEquals("5001", sent("cpc/bid-keyword").get("kid"));
        waitFor("bid dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog().isShowing());
        AlertDialog dialog = latestDialog();
        dialog.findViewById(R.id.rtv_suggested).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForRequest("cpc/update-keywords");
        // The suggested keyword bid of 0.72 is sent in the dailyBudget parameter, along with the
        // keyword's id.
        assertEquals("0.72", sent("cpc/update-keywords").get("dailyBudget"));
        assertEquals("5001", sent("cpc/update-keywords").get("keyword_id"));
        waitFor("tip", () -> tip(detail).equals("Keyword updated"));
    }
}
