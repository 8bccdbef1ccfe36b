/*
 * Checks the mall's trademark, proof and business lists after sign-in: opening a row's detail,
 * chatting about a trademark, form checks when listing one, and the lists' requests after the
 * screen is recreated. openTab sets the mall flag in UserInfo, opens the mall and selects a tab by
 * index; the tests use 1 for trademarks, 2 for proofs and 3 for businesses. Rows come from network
 * answers, so each test polls for a row's text before tapping it, and details are followed from
 * the navigation activity that starts them.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.Mall.Proof.ProofDetailActivity;
import com.taldelix.aseller.Mall.Trademark.CreateTrademarkActivity;
import com.taldelix.aseller.Mall.Trademark.TrademarkDetailActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1600dp")
public class MallTradeProofTest extends AppTestBase {

    private MallFragment openTab(NavigationActivity nav, int tab) {
        // The flag is set before the mall opens, so the mall sees it when it is built.
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav);
        ((TabLayout) mall.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        return mall;
    }

    @Test
    public void trademarkFromTheHallOpensItsDetailAndChatsWithTheSeller() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1);
        // The trademark list arrives from the network; its price text is awaited before the row is
        // tapped.
        waitFor("trademark row", () -> texts(mall.getView()).contains("$ 2500"));
        MallLogisticsTest.clickRow(mall.getView(), "$ 2500");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("United States"));

        // Chat sends the trademark owner's maskId together with the signed-in user's own as
        // ownMaskId.
        detail.rtvChat.performClick();
        waitForRequest("bbs/mask/info");
        assertEquals("6001", sent("bbs/mask/info").get("maskId"));
        assertEquals("5301", sent("bbs/mask/info").get("ownMaskId"));
    }

    @Test
    public void listingATrademarkChecksTheRequiredFields() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1);
        mall.getView().findViewById(R.id.tv_create).performClick();
        CreateTrademarkActivity create = follow(nav, CreateTrademarkActivity.class);
        // Submitting the empty form must stop at the first required field: a toast starting with
        // the PleaseEnter text, and neither an upload nor a brand/add request (sent returns null
        // for an action never requested).
        create.findViewById(R.id.rtv_submit).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(create.getString(R.string.PleaseEnter)));
        assertNull(sent("upload/index"));
        assertNull(sent("lsp/brand/add"));
    }

    @Test
    public void theBusinessTabShowsNoCreateButton() {
        MallFragment mall = openTab(signIn(), 3);
        assertEquals(View.GONE, mall.getView().findViewById(R.id.tv_create).getVisibility());
    }

    @Test
    public void theMallListsKeepTheirKindAfterTheScreenIsRecreated() {
        NavigationActivity nav = signIn();
        // Every list is visited before recreating, and the log is cleared once the last one has
        // asked, so the check below sees only requests from the recreated screen.
        showTabs(openTab(nav, 1));
        waitForRequest("lsp/business/list");
        server.clearRequests();
        // the lists come back without being made anew; a hidden list asks once it is shown
        showTabs(MallLogisticsTest.openMall(recreate(nav)));
        // the logistics orders in process, the trademarks being traded, the proof hall and the businesses sold
        waitFor("each list asking for its own kind", () -> server.requests().stream().anyMatch(r -> r.action.equals("lsp/square/index") && "3".equals(r.fields.get("status")))
                && sent("lsp/square/my-going") != null && sent("lsp/proof/list") != null
                && server.requests().stream().anyMatch(r -> r.action.equals("lsp/business/list") && "0".equals(r.fields.get("all"))));
    }

    private static void showTabs(MallFragment mall) {
        // Tabs 1 to 3 are selected in turn with an idle after each, so each hidden list is shown
        // and gets to ask.
        for (int tab = 1; tab <= 3; tab++) {
            ((TabLayout) mall.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
            idle();
        }
    }

    @Test
    public void proofFromTheListOpensItsDetail() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 2);
        waitFor("proof row", () -> texts(mall.getView()).contains("Amazon"));
        MallLogisticsTest.clickRow(mall.getView(), "Amazon");
        ProofDetailActivity detail = follow(nav, ProofDetailActivity.class);
        waitForRequest("lsp/proof/info");
        // The proof detail asks with the tapped row's id under proof_id.
        assertEquals("901", sent("lsp/proof/info").get("proof_id"));
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("CPC certificate"));
    }
}
