/*
 * Walks the My plan screen reached from the Me tab and each screen it links to, checking what the
 * lists show and the exact fields of the requests each tap sends. Every test starts from
 * openMyPlan, which signs in, opens the Me tab and taps the plan line. row and listText give a
 * RecyclerView a fixed 1080×1920 layout so that its rows have view holders, and the other test
 * classes reuse both. The over-plan cases call answerFrom before tapping save and expect an
 * upgrade offer whose positive button opens PlanActivity.
 */
package com.taldelix.aseller.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.R;
import com.taldelix.aseller.plan.PlanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My plan from the Me tab: bound stores, teammates, statements, invoices, review e-mails, the plan screen. */
public class PlanTest extends AppTestBase {

    /**
     * Set by openMyPlan to the Me tab fragment, whose activity is where the plan screen is
     * followed from.
     */
    private MineFragment mine;

    private MyPlanActivity openMyPlan() {
        mine = MeTabTest.openMe(signIn());
        mine.tvPlan.performClick();
        return follow(mine.getActivity(), MyPlanActivity.class);
    }

    /** The row at position pos of the screen's list, laid out as on a screen. */
    public static View row(Activity activity, int listId, int pos) {
        RecyclerView list = activity.findViewById(listId);
        // The list is measured exactly and laid out at 1080×1920 pixels so its adapter positions
        // get bound view holders; before a layout pass findViewHolderForAdapterPosition finds
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in the 1920-pixel height are bound, so a pos beyond them yields a
        // null holder and this line throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** What the screen's list shows once laid out. */
    public static String listText(Activity activity, int listId) {
        // Called only for its layout side effect, with the row discarded; while the list is still
        // empty this throws, which makes the caller's poll try again only if waitFor tolerates
        // exceptions.
        row(activity, listId, 0);
        return texts(activity.findViewById(listId));
    }

    @Test
    public void myPlanShowsUsageAndOpensUpgrade() {
        MyPlanActivity plan = openMyPlan();
        String shown = texts(plan.getWindow().getDecorView());
        // Usage appears as used/allowed pairs, and these three pairs come from the server's plan
        // answer.
        assertTrue(shown, shown.contains("2/10") && shown.contains("1/5") && shown.contains("37/500"));
        plan.findViewById(R.id.rtv_upgrade_plan).performClick();
        PlanActivity upgrade = follow(plan, PlanActivity.class);
        assertTrue(texts(upgrade.getWindow().getDecorView()).contains("Pro"));
    }

    @Test
    public void boundStoreRenamedTrackingSwitchedAndDeleted() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.vg1).performClick();
        BoundStoresActivity stores = follow(plan, BoundStoresActivity.class);
        waitForRequest("account/count-seller");
        // The rows bind only after the store answer arrives, so listText is polled, which redoes
        // the layout on each try.
        waitFor("stores", () -> listText(stores, R.id.recycler_view).contains("Northwind Home UK"));

        // Position 1 is the second store, whose seller id the rename must carry as 202; position
        // 0, used further down, is 201.
        row(stores, R.id.recycler_view, 1).performClick();
        StoreDialogActivity dialog = follow(stores, StoreDialogActivity.class);
        assertEquals("Northwind Home UK", dialog.etStoreName.getText().toString());
        // An empty name is refused on the screen with an error on the field before any update
        // request is made.
        dialog.etStoreName.setText("");
        dialog.findViewById(R.id.cv_save).performClick();
        assertEquals("Please enter store name.", dialog.etStoreName.getError().toString());

        dialog.etStoreName.setText("Northwind UK");
        dialog.findViewById(R.id.cv_save).performClick();
        waitForRequest("account/update-seller");
        assertEquals("202", sent("account/update-seller").get("sellerID"));
        assertEquals("Northwind UK", sent("account/update-seller").get("account_name"));
        TextView msg = dialog.findViewById(R.id.tv_msg);
        waitFor("renamed", () -> msg.getText().toString().equals("Store renamed"));

        row(stores, R.id.recycler_view, 0).performClick();
        StoreDialogActivity first = follow(stores, StoreDialogActivity.class);
        // Unchecking tracking on the first store and saving is expected to send account/change for
        // seller 201 with type 0.
        first.switchTracking.setChecked(false);
        first.findViewById(R.id.cv_save).performClick();
        waitForRequest("account/change");
        assertEquals("201", sent("account/change").get("sellerID"));
        assertEquals("0", sent("account/change").get("type"));

        // Removal reuses the same dialog and seller 201, so it runs after the tracking change on
        // that store.
        first.findViewById(R.id.iv_remove).performClick();
        waitForRequest("account/del-seller");
        assertEquals("201", sent("account/del-seller").get("sellerID"));
    }

    @Test
    public void trackingOverThePlanOffersTheUpgrade() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.vg1).performClick();
        BoundStoresActivity stores = follow(plan, BoundStoresActivity.class);
        waitFor("stores", () -> listText(stores, R.id.recycler_view).contains("Northwind Home UK"));
        row(stores, R.id.recycler_view, 0).performClick();
        StoreDialogActivity dialog = follow(stores, StoreDialogActivity.class);
        // The server's replies are switched before the save, so the tracking change meets the
        // over-plan answer instead of a success.
        answerFrom("over-plan");
        dialog.switchTracking.setChecked(false);
        dialog.findViewById(R.id.cv_save).performClick();
        // The offer dialog appears only once that answer arrives, hence the poll on the latest
        // dialog.
        waitFor("upgrade offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your plan tracks at most 10 stores", shadowOf(offer).getMessage().toString());
        // After the refusal the switch is back on, so the local change is undone when the plan
        // limit stops it.
        assertTrue(dialog.switchTracking.isChecked());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the button's handler run and start the plan screen before follow looks for it.
        idle();
        follow(dialog, PlanActivity.class);
    }

    @Test
    public void teammateInvitedEditedAndRemoved() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.vg2).performClick();
        TeammateListActivity teammates = follow(plan, TeammateListActivity.class);
        waitForRequest("account/sub-list");
        // Teammates are plain child views of vgSubAccounts, so texts reads them without a layout
        // pass.
        waitFor("teammates", () -> texts(teammates.vgSubAccounts).contains("packer@example.com"));

        // With no e-mail the field gets an error, and with an e-mail but no store a tip is shown;
        // neither case sends the sub-account request, as the assertNull below checks.
        teammates.findViewById(R.id.cv_save).performClick();
        assertTrue(teammates.etInviteEmail.getError().length() > 0);
        teammates.etInviteEmail.setText("picker@example.com");
        teammates.findViewById(R.id.cv_save).performClick();
        assertEquals(teammates.getString(R.string.SelectLeastStore), tip(teammates));
        assertNull(sent("account/sub-account"));

        // Child 1 is the second store, so the invitation carries only seller id 202.
        teammates.vgStoreItems.getChildAt(1).performClick();
        teammates.findViewById(R.id.cv_save).performClick();
        waitForRequest("account/sub-account");
        assertEquals("picker@example.com", sent("account/sub-account").get("e_email"));
        assertEquals("202", sent("account/sub-account").get("seller_ids"));
        waitFor("invited", () -> tip(teammates).equals("Invitation sent"));

        // Child 0 of the list is the teammate with sub id 3001; tapping the second store leads to
        // the pipe-joined ids 201|202 on save.
        teammates.vgSubAccounts.getChildAt(0).performClick();
        TeammateDialogActivity teammate = follow(teammates, TeammateDialogActivity.class);
        teammate.vgStoreItems.getChildAt(1).performClick();
        teammate.findViewById(R.id.cv_save).performClick();
        waitForRequest("account/update-sub");
        assertEquals("3001", sent("account/update-sub").get("user_sub_id"));
        assertEquals("201|202", sent("account/update-sub").get("seller_ids"));
        teammate.findViewById(R.id.iv_remove).performClick();
        waitForRequest("account/del-sub");
        assertEquals("3001", sent("account/del-sub").get("user_sub_id"));
    }

    @Test
    public void inviteOverThePlanOffersTheUpgrade() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.vg2).performClick();
        TeammateListActivity teammates = follow(plan, TeammateListActivity.class);
        waitForRequest("account/sub-list");
        // Switching to the over-plan answers before filling the form makes the invitation end in
        // the teammate-limit offer.
        answerFrom("over-plan");
        teammates.etInviteEmail.setText("picker@example.com");
        teammates.vgStoreItems.getChildAt(0).performClick();
        teammates.findViewById(R.id.cv_save).performClick();
        waitFor("upgrade offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your plan allows 5 teammates", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        follow(teammates, PlanActivity.class);
    }

    @Test
    public void statementRunAndSentByEmail() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.vg4).performClick();
        StatementActivity statement = follow(plan, StatementActivity.class);
        waitForRequest("setting/log");
        // Running without a chosen store is refused with a tip before any statement request goes
        // out.
        statement.findViewById(R.id.cv_run).performClick();
        assertEquals(statement.getString(R.string.PleaseChooseShop), tip(statement));

        statement.findViewById(R.id.vg_choose_store).performClick();
        // The store picker is a PopupWindow, found through the application shadow; its first entry
        // is the US store with seller id 201.
        PopupWindow stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) stores.getContentView().findViewById(R.id.vg_contains)).getChildAt(0).performClick();
        assertEquals("Northwind Home US", statement.tvChooseStore.getText().toString());
        statement.findViewById(R.id.vg_start).performClick();
        // The date dialog is accepted as shown, and end_time is checked against today's date on
        // the clock of the machine running the test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        statement.findViewById(R.id.cv_run).performClick();
        waitForRequest("setting/statement");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("201", sent("setting/statement").get("sellerID"));
        assertEquals(today, sent("setting/statement").get("end_time"));

        waitFor("log", () -> listText(statement, R.id.recycler_view).contains("Northwind Home US"));
        // The send icon on the first log row sends that log's id and file name from the server's
        // answer.
        row(statement, R.id.recycler_view, 0).findViewById(R.id.iv_send).performClick();
        waitForRequest("setting/send-log");
        assertEquals("901", sent("setting/send-log").get("log_id"));
        assertEquals("statement_201_2024-08.pdf", sent("setting/send-log").get("file_name"));
        waitFor("sent", () -> tip(statement).equals("Statement sent to your e-mail"));
    }

    @Test
    public void planInvoicesAndReviewMailsPerAsin() {
        MyPlanActivity plan = openMyPlan();
        plan.findViewById(R.id.tv_records).performClick();
        PlanRecordsActivity records = follow(plan, PlanRecordsActivity.class);
        waitForRequest("subscribe/invoices");
        // The invoice rows show the price and plan name from the subscribe/invoices answer.
        waitFor("invoice", () -> listText(records, R.id.recycler_view).contains("$29.99"));
        assertTrue(listText(records, R.id.recycler_view).contains("Pro"));

        plan.findViewById(R.id.vg3).performClick();
        AutoMsgActivity mails = follow(plan, AutoMsgActivity.class);
        waitForRequest("mail/asin-list");
        waitFor("asin", () -> listText(mails, R.id.recycler_view).contains("B0C1234567"));
        Switch onOff = row(mails, R.id.recycler_view, 0).findViewById(R.id.switch_status);
        // The switch is marked pressed before the click so the tap counts as a user's; the request
        // must then carry the first row's id 61 and type 1.
        onOff.setPressed(true);
        onOff.performClick();
        waitForRequest("mail/switch");
        assertEquals("61", sent("mail/switch").get("id"));
        assertEquals("1", sent("mail/switch").get("type"));
    }
}
