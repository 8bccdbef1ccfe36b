/*
 * Checks the Me tab's reward records, the withdrawal flow, the invitation QR code and the
 * affiliate earnings, each entered by tapping a view on the Me tab and following the started
 * activity. Lists and figures come from the network, so tests wait for a request and then poll for
 * the shown text. The withdrawal test first saves with an empty account, then switches the answer
 * folder, so the rest of the flow gets the withdraw answers. Saving the QR code is caught through
 * Robolectric's content resolver: an output stream is registered for the expected image Uri and
 * the insert's values are read back.
 */
package com.taldelix.aseller.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.R;
import com.taldelix.aseller.moment.MomentDetailV2Activity;
import com.taldelix.aseller.plan.PlanListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

/** Rewards, withdrawal, invitation and affiliate earnings from the Me tab. */
public class RewardsTest extends AppTestBase {

    @Test
    public void rewardRecordsOpenTheMoment() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.tvRewardReceived.performClick();
        RewardRecordActivity records = follow(mine.getActivity(), RewardRecordActivity.class);
        View decor = records.getWindow().getDecorView();
        // The window is given a fixed 1080×1920 size by hand so the list has room to lay out its
        // rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        waitForRequest("bbs/notification/reward-list");
        assertEquals("5301", sent("bbs/notification/reward-list").get("maskId"));
        // At least one reward-list request must carry type 2, the value the received tab asks
        // with.
        assertTrue(server.requests().stream().anyMatch(r -> r.action.equals("bbs/notification/reward-list")
                && "2".equals(r.fields.get("type"))));
        waitFor("reward", () -> PlanTest.listText(records, R.id.recyclerView).contains("HarborGoods"));
        // The fourth text of the first row opens the rewarded moment.
        PlanTest.row(records, R.id.recyclerView, 0).findViewById(R.id.tv_4).performClick();
        // The started intent is checked rather than launched: its class and an initInfo extra that
        // must contain 7001.
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(MomentDetailV2Activity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("initInfo").contains("7001"));
    }

    @Test
    public void theReceivedTabStillListsReceivedRewardsAfterTheScreenIsRecreated() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.tvRewardReceived.performClick();
        RewardRecordActivity records = follow(mine.getActivity(), RewardRecordActivity.class);
        waitForRequest("bbs/notification/reward-list");
        server.clearRequests();
        // After recreation the received tab must ask again with type 2; the clear above keeps the
        // earlier request from counting.
        recreate(records);
        waitFor("the received rewards", () -> server.requests().stream().anyMatch(r -> r.action.equals("bbs/notification/reward-list")
                && "2".equals(r.fields.get("type"))));
    }

    @Test
    public void withdrawalAccountSavedThenPointsWithdrawn() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.getView().findViewById(R.id.rtv_withdraw).performClick();
        WithdrawActivity withdraw = follow(mine.getActivity(), WithdrawActivity.class);
        // A user without a saved account sees the update view first.
        assertEquals(View.VISIBLE, withdraw.vgUpdate.getVisibility());
        // Saving with an empty account only shows the tip and sends no extension/plus request.
        withdraw.findViewById(R.id.rtv_save).performClick();
        assertEquals(withdraw.getString(R.string.UpdateWithdrawAccount), tip(withdraw));
        assertNull(sent("extension/plus"));

        // From here on the server answers from the withdraw folder.
        answerFrom("withdraw");
        withdraw.etAccount.setText("6222000011112222");
        withdraw.findViewById(R.id.rtv_save).performClick();
        waitForRequest("extension/plus");
        assertEquals("6222000011112222", sent("extension/plus").get("account_number"));
        assertEquals("5301", sent("extension/plus").get("maskId"));
        // The saved account swaps in the withdraw view, with 88 available from the answer.
        waitFor("withdraw view", () -> withdraw.vgWithdraw.getVisibility() == View.VISIBLE
                && withdraw.tvAvailable.getText().toString().equals("88"));

        // 100 is over the 88 available, so only the tip is shown; 50 is within it and brings up
        // the confirm dialog.
        withdraw.etAmount.setText("100");
        withdraw.findViewById(R.id.rtv_submit).performClick();
        assertEquals(withdraw.getString(R.string.UnableWithdrawMore), tip(withdraw));
        withdraw.etAmount.setText("50");
        withdraw.findViewById(R.id.rtv_submit).performClick();
        // Confirming the dialog sends the withdrawal; idle runs the click before the request is
        // awaited.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitForRequest("extension/add-withdrawal");
        assertEquals("50", sent("extension/add-withdrawal").get("num"));
    }

    @Test
    public void invitationQrCodeSavedAndAffiliateEarnings() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.ivQRCode.performClick();
        InviteActivity invite = follow(mine.getActivity(), InviteActivity.class);
        String shown = texts(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains("register?pap=DEMO2024"));
        ImageView qr = invite.findViewById(R.id.iv_qr);
        // The QR code is drawn as a bitmap 500 pixels wide.
        assertEquals(500, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The Uri is the one Robolectric gives the first insert into the images collection, so the
        // saved PNG bytes land in gallery.
        shadowOf(invite.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        invite.findViewById(R.id.rtv_save).performClick();
        assertEquals(invite.getString(R.string.save_success), tip(invite));
        // The saved image is named after the invite code with a .png ending.
        assertEquals("DEMO2024.png", shadowOf(invite.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertTrue(gallery.size() > 0);

        // Both plan links only need to start PlanListActivity; follow fails if another activity
        // starts.
        invite.findViewById(R.id.tv_view_plans).performClick();
        follow(invite, PlanListActivity.class);
        invite.findViewById(R.id.tv_invite_record).performClick();
        AffiliateActivity affiliate = follow(invite, AffiliateActivity.class);
        waitForRequest("extension/estimate");
        // Income and the indicator count come from the estimate answer, so income is polled before
        // both are read.
        waitFor("earnings", () -> affiliate.tvIncome.getText().toString().equals("$62"));
        assertEquals("1250", affiliate.tvIndicator.getText().toString());
        affiliate.findViewById(R.id.tv_view_plans).performClick();
        follow(affiliate, PlanListActivity.class);
    }
}
