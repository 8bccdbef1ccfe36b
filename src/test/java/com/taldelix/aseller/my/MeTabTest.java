/*
 * Drives the Me tab of the signed-in app and checks that its nickname, plan, reward counts and
 * order count come from the server's answers, and that its tiles open the orders and settings
 * screens. openMe is shared with PlanTest and RewardsTest. It counts the requests made before the
 * tap, waits for the tab's own four actions among the later ones and for their answers, then
 * returns the fragment.
 */
package com.taldelix.aseller.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.MallOrdersActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class MeTabTest extends AppTestBase {

    /** Opens the Me tab of the signed-in app once the tab's own answers have landed. */
    public static MineFragment openMe(NavigationActivity navigation) {
        // Requests already made during sign-in fall below this count and are skipped, so an
        // earlier profile call cannot satisfy the wait below.
        int asked = server.requests().size();
        navigation.findViewById(R.id.vg_nav_my).performClick();
        idle();
        // the tab's own answers (profile, stores, rewards, orders) land before a test reads or taps what they fill
        waitFor("the Me tab's requests", () -> server.requests().stream().skip(asked)
                .map(request -> request.action).collect(Collectors.toSet()).containsAll(List.of("setting/profile2",
                        "account/count-seller", "extension/withdrawal", "bbs/mask/plus")));
        waitForAnswers();
        return (MineFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagMineFragment");
    }

    @Test
    public void meTabShowsIdentityPlanRewardsAndOrders() {
        NavigationActivity navigation = signIn();
        MineFragment mine = openMe(navigation);
        // The reward and order counts are filled only after the answers arrive, so they are polled
        // rather than read at once.
        waitFor("rewards", () -> mine.tvRewardSent.getText().toString().equals("15"));
        waitFor("orders", () -> mine.tvAllOrders.getText().toString().equals("9"));
        assertEquals("NorthwindSeller", mine.tvNickname.getText().toString());
        assertEquals("88", mine.tvRewardReceived.getText().toString());
        assertEquals("120", mine.tvRewardAvailable.getText().toString());
        assertTrue(mine.tvPlan.getText().toString(), mine.tvPlan.getText().toString().contains("Pro"));
        assertEquals("5301", sent("extension/withdrawal").get("maskId"));
        assertEquals("5301", sent("bbs/mask/plus").get("maskId"));

        mine.cvMyBought.performClick();
        MallOrdersActivity orders = follow(navigation, MallOrdersActivity.class);
        // Role 2 is what the bought-orders tile passes; 0 is the fallback, so a missing extra
        // fails here distinctly.
        assertEquals(2, orders.getIntent().getIntExtra("role", 0));
        mine.ivSetting.performClick();
        follow(navigation, SettingActivity.class);
    }
}
