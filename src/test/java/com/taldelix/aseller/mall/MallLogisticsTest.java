/*
 * Tests the Mall tab itself: the logistics list with its banner and create button, the trademark,
 * proof and business tabs, the empty state when the Mall is not enabled, and the user's own
 * logistics orders with cancelling. It also provides openMall and clickRow, which the other Mall
 * test classes call. Each test signs in and clicks through real views. It then checks the text on
 * screen and the parameters of the requests sent to the test server.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.Logistics.BannerDetailActivity;
import com.taldelix.aseller.Mall.Logistics.CreateLogiOrderActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// the rebuilt layouts stack every view: a tall screen leaves room for the lists
@Config(qualifiers = "w360dp-h1600dp")
public class MallLogisticsTest extends AppTestBase {

    /** Opens the Mall tab of the signed-in app. */
    static MallFragment openMall(NavigationActivity nav) {
        // Opens the tab without enabling the Mall; callers that need the lists call
        // UserInfo.setMallVisible(true) first. The fragment is found by its tag, so the result is
        // null if no fragment carries that tag.
        nav.vgMall.performClick();
        idle();
        return (MallFragment) nav.getSupportFragmentManager().findFragmentByTag("tagMallFragment");
    }

    @Test
    public void mallTabListsLogisticsOrdersAndOpensBannerAndCreate() {
        NavigationActivity nav = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = openMall(nav);
        // The index request is sent for account 5301.
        waitForRequest("lsp/square/index");
        assertEquals("5301", sent("lsp/square/index").get("maskId"));
        waitFor("order row", () -> texts(mall.getView()).contains("ONT8"));
        assertTrue(texts(mall.getView()).contains("128"));
        // The index answer also fills the logistics timeliness kept in UserInfo, read here as
        // "20".
        assertEquals("20", UserInfo.getLogiTimeliness());

        XBanner banner = mall.getView().findViewById(R.id.x_banner);
        // The first banner page sits three levels down inside the XBanner, so this path depends on
        // that library's view layout.
        View first = ((ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getChildAt(0);
        first.performClick();
        BannerDetailActivity detail = follow(nav, BannerDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Ship for less"));

        mall.getView().findViewById(R.id.tv_create).performClick();
        follow(nav, CreateLogiOrderActivity.class);
    }

    @Test
    public void mallTabsShowTrademarksProofsAndBusinessesAndCreateByTab() {
        NavigationActivity nav = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = openMall(nav);
        TabLayout tabs = mall.getView().findViewById(R.id.tabs);
        View create = mall.getView().findViewById(R.id.tv_create);

        // Each tab changes which screen the same create button opens: tab 1 opens trademarks, tab
        // 2 proofs, and tab 3 businesses.
        tabs.getTabAt(1).select();
        waitFor("trademark row", () -> texts(mall.getView()).contains("$ 2500"));
        assertEquals("5301", sent("lsp/square/trademarks").get("maskId"));
        create.performClick();
        follow(nav, com.taldelix.aseller.Mall.Trademark.CreateTrademarkActivity.class);

        tabs.getTabAt(2).select();
        waitForRequest("lsp/proof/list");
        create.performClick();
        follow(nav, com.taldelix.aseller.Mall.Proof.ProofCreateActivity.class);

        tabs.getTabAt(3).select();
        waitFor("business row", () -> texts(mall.getView()).contains("88000"));
    }

    @Test
    public void mallTabsStayEmptyWhenTheMallIsNotEnabled() {
        NavigationActivity nav = signIn();
        MallFragment mall = openMall(nav);
        ((TabLayout) mall.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        // When the Mall is not enabled, switching tabs hides the create button and no trademark
        // request is sent.
        assertEquals(View.GONE, mall.getView().findViewById(R.id.tv_create).getVisibility());
        assertEquals(null, sent("lsp/square/trademarks"));
    }

    /** Clicks the row (the nearest clickable parent) showing the text. */
    static void clickRow(View root, String text) {
        // Finds the first TextView in depth-first order whose text contains the given text, so a
        // short label can match a longer text.
        View view = find(root, text);
        // Climbs to the nearest ancestor that has a click listener, since rows usually listen on
        // their container and not on the text.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no clickable row with " + text);
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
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

    /**
     * The "mine" switch lists the user's own orders. No folder is switched here, so the detail
     * answers from the current folder.
     */
    private LogiOrderDetailActivity openMyOrder(NavigationActivity nav) {
        MallFragment mall = openMall(nav);
        mall.getView().findViewById(R.id.tv_mine).performClick();
        waitFor("my order row", () -> texts(mall.getView()).contains("LSP7002"));
        clickRow(mall.getView(), "LSP7002");
        return follow(nav, LogiOrderDetailActivity.class);
    }

    @Test
    public void myLogisticsOrderOpensItsDetailAndCancels() {
        NavigationActivity nav = signIn();
        LogiOrderDetailActivity detail = openMyOrder(nav);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("LGB8"));
        detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_cancel).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("lsp/newly/cancel-order");
        assertEquals("7002", sent("lsp/newly/cancel-order").get("orderId"));
        // Confirming the cancel sends order 7002 with status 99.
        assertEquals("99", sent("lsp/newly/cancel-order").get("status"));
        // the cancel reloads the order: that answer lands before the next ones come from the error folder
        waitFor("reloaded", () -> server.requests().stream().filter(r -> "lsp/square/info".equals(r.action)).count() >= 2);
        waitForAnswers();

        // From here the server answers from the error folder, so the second cancel is refused and
        // its message shows as the tip.
        answerFrom("mall-errors");
        detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_cancel).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("error tip", () -> tip(detail).equals("The order has been picked up"));
    }

    @Test
    public void myMallOrdersFromTheMeTabOpenTheLogisticsDetail() {
        NavigationActivity nav = signIn();
        nav.vgMy.performClick();
        idle();
        nav.findViewById(R.id.cv_my_bought).performClick();
        com.taldelix.aseller.Mall.MallOrdersActivity orders = follow(nav, com.taldelix.aseller.Mall.MallOrdersActivity.class);
        waitFor("order row", () -> texts(orders.getWindow().getDecorView()).contains("LSP7003"));
        // The bought orders on the Me tab are loaded for account 5301 and open the same logistics
        // detail.
        assertEquals("5301", sent("lsp/setting/orders").get("maskId"));
        clickRow(orders.getWindow().getDecorView(), "LSP7003");
        LogiOrderDetailActivity detail = follow(orders, LogiOrderDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("ONT8"));
    }
}
