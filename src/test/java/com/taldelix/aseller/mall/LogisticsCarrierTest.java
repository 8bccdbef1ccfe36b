/*
 * Tests logistics orders from both sides with canned server answers. A carrier, signed in under
 * the logistics-carrier answers, receives an order from the Mall hall, updates its tracking,
 * handles an interception fee, completes it with a photo and asks for more files. An owner,
 * reaching the order from the Me tab's bought orders, uploads the requested files, is told when
 * nothing is requested and starts paying an interception fee. A last test saves a new cargo
 * product with a photo. Helpers chain the carrier's navigation: carrierMall, then carrierDetail
 * for an in-transit order, then carrierTracking. Each test ends by reading the parameters of the
 * request it expected.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.Logistics.CargoDetailActivity;
import com.taldelix.aseller.Mall.Logistics.CargoListActivity;
import com.taldelix.aseller.Mall.Logistics.CreateLogiOrderActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderAddPlusActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderUpdateActivity;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.Mall.MallOrdersActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** The carrier's side of logistics orders (identity seller_tag 991), the owner's supplements and fees, cargo with photos. */
@Config(qualifiers = "w411dp-h2000dp")
public class LogisticsCarrierTest extends AppTestBase {

    /**
     * Collects every text under the activity's decor view, so checks see the whole screen rather
     * than one fragment.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static AlertDialog shownDialog() {
        // Only the newest dialog is checked; if that one is already dismissed, the wait goes on
        // until a new one shows.
        waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Used after tapping date and choice fields; idle() lets the confirmed choice be applied
     * before the next step.
     */
    private static void pickOk() {
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Signs in as the carrier and opens the Mall's logistics hall. */
    private MallFragment carrierMall(NavigationActivity[] nav) {
        // The answers are switched before sign-in, so the login and the hall both come from the
        // carrier's folder.
        answerFrom("logistics-carrier");
        nav[0] = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav[0]);
        // Row LSP7101 showing means the hall list has loaded.
        waitFor("hall rows", () -> texts(mall.getView()).contains("LSP7101"));
        return mall;
    }

    /** From the in-transit tab: the order's detail, then its tracking (the carrier's update button). */
    private LogiOrderRecordActivity carrierTracking(NavigationActivity nav, MallFragment mall, String order) {
        LogiOrderDetailActivity detail = carrierDetail(nav, mall, order);
        // The update button sits inside the detail's operation view and has to be visible to the
        // carrier on an in-transit order.
        View update = detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_update_record);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        LogiOrderRecordActivity record = follow(detail, LogiOrderRecordActivity.class);
        // The canned tracking node appearing marks the record screen as loaded.
        waitFor("track", () -> screen(record).contains("Departed Ningbo port"));
        return record;
    }

    private LogiOrderDetailActivity carrierDetail(NavigationActivity nav, MallFragment mall, String order) {
        // Switches the hall to its in-transit list; idle() lets the new list load.
        mall.getView().findViewById(R.id.tv_processing).performClick();
        idle();
        // clickShownRow returns false until the row exists on the shown page, so waitFor keeps
        // retrying until it can click it.
        waitFor("in-transit row", () -> clickShownRow(mall.getView(), "Order Id: " + order));
        idle();
        LogiOrderDetailActivity detail = follow(nav, LogiOrderDetailActivity.class);
        // The notes text showing marks the detail answer as applied.
        waitFor("detail", () -> detail.tvNotes.getText().toString().equals("Fragile"));
        return detail;
    }

    /** Clicks the row of the shown list page holding this text (the other pages hold the same rows). */
    private static boolean clickShownRow(View view, String text) {
        // Depth-first search that prunes subtrees not shown, since every child of a hidden view is
        // hidden too. This keeps identical rows on pages out of view from being clicked.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            // The click listener usually sits on the row container and not on the text, so the
            // search climbs to the nearest ancestor that has one.
            while (view != null && !view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            // performClick is true only if a listener ran; a match with no clickable ancestor
            // returns false, and the search goes on with later siblings.
            return view != null && view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            // Children are visited in index order, so the first shown match wins.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickShownRow(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void carrierReceivesAPaidOrderFromTheHall() {
        // carrierMall creates the navigation activity but returns the Mall, so the activity comes
        // back through this one-element array.
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierMall(nav);
        MallLogisticsTest.clickRow(mall.getView(), "LSP7101");
        LogiOrderDetailActivity detail = follow(nav[0], LogiOrderDetailActivity.class);
        waitFor("detail", () -> detail.tvNotes.getText().toString().equals("Fragile"));
        // The receive button is offered to the carrier on this order.
        assertEquals(View.VISIBLE, detail.tvReceive.getVisibility());
        detail.tvReceive.performClick();
        waitForRequest("lsp/newly/receive-orde");
        assertEquals("7101", sent("lsp/newly/receive-orde").get("orderId"));
        assertEquals("5302", sent("lsp/newly/receive-orde").get("maskId"));
        // A plain receive sends an empty address_id; the self-delivered order in the files test
        // sends the chosen address's id instead.
        assertEquals("", sent("lsp/newly/receive-orde").get("address_id"));
    }

    @Test
    public void carrierAddsTrackHandlesTheInterceptionAndCompletesWithAPhoto() throws Exception {
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierMall(nav);
        LogiOrderRecordActivity record = carrierTracking(nav[0], mall, "LSP901");
        // The record screen shows the carrier's update area, and the stop label offers
        // interception handling.
        assertEquals(View.VISIBLE, record.vgUpdate.getVisibility());
        assertEquals(record.getString(R.string.HandleInterception) + " >>", record.tvStop.getText().toString());

        // add a track node: the text is checked first
        record.tvUpdate.performClick();
        // An empty node gives the "please enter" tip followed by the field's name, and no request
        // is sent.
        assertEquals(record.getString(R.string.PleaseEnter) + "Tracking update", tip(record));
        assertNull(sent("lsp/newly/add-trajectory"));
        record.etUpdate.setText("Arrived Long Beach");
        record.tvUpdate.performClick();
        waitForRequest("lsp/newly/add-trajectory");
        assertEquals("901", sent("lsp/newly/add-trajectory").get("orderId"));
        assertEquals("Arrived Long Beach", sent("lsp/newly/add-trajectory").get("node"));
        // A free-text node is sent with notes "0"; the departure form's node uses "2".
        assertEquals("0", sent("lsp/newly/add-trajectory").get("notes"));

        // the owner's interception: confirmed with a fee, which must be given
        record.tvStop.performClick();
        // Confirming with the fee left empty only shows a tip.
        shownDialog().findViewById(R.id.rtv_confirm).performClick();
        idle();
        assertEquals(record.getString(R.string.PleaseEnterStopFee), tip(record));
        assertNull(sent("lsp/newly/confirm"));
        // A second tap opens a fresh dialog, where the amount is typed before confirming.
        record.tvStop.performClick();
        AlertDialog handle = shownDialog();
        ((EditText) handle.findViewById(R.id.tv_amount)).setText("300");
        handle.findViewById(R.id.rtv_confirm).performClick();
        waitForRequest("lsp/newly/confirm");
        assertEquals("901", sent("lsp/newly/confirm").get("orderId"));
        assertEquals("300", sent("lsp/newly/confirm").get("price"));
        // The confirm carries the typed fee as price and status "1".
        assertEquals("1", sent("lsp/newly/confirm").get("status"));

        // complete: asks for the delivery photo, uploads it and completes the order with it
        record.tvComplete.performClick();
        // The completion prompt's positive button is handed to the image-picking helper.
        MallTrademarkJobsTest.pickImage(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRequest("lsp/newly/complete");
        // The photo upload goes out with the carrier's maskId, the same one the receive request
        // uses.
        assertEquals("5302", sent("upload/index").get("maskId"));
        assertEquals("901", sent("lsp/newly/complete").get("orderId"));
        // attachments carries the uploaded file's id, 950 in these answers.
        assertEquals("950", sent("lsp/newly/complete").get("attachments"));
    }

    @Test
    public void carrierUpdateFormSendsTheDepartureNode() {
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierMall(nav);
        LogiOrderRecordActivity record = carrierTracking(nav[0], mall, "LSP7102");
        // The in-transit order LSP7102 offers the departure form as a second update button.
        assertEquals(View.VISIBLE, record.tvUpdate2.getVisibility());
        record.tvUpdate2.performClick();
        LogiOrderUpdateActivity update = follow(record, LogiOrderUpdateActivity.class);
        assertEquals(View.GONE, update.vgStep0.getVisibility());

        // Submitting without dates gives the "please select" tip naming the departure date, and
        // nothing is sent.
        update.rtvUpdate1.performClick();
        assertEquals(update.getString(R.string.PleaseSelect) + "Departure date", tip(update));
        // Each date field opens a picker, which is confirmed as shown.
        update.rtvStartDate.performClick();
        pickOk();
        update.rtvArrivalDate.performClick();
        pickOk();
        update.etInfo.setText("12");
        update.rtvUpdate1.performClick();
        waitForRequest("lsp/newly/add-trajectory");
        Map<String, String> node = sent("lsp/newly/add-trajectory");
        assertEquals("7102", node.get("orderId"));
        // notes "2" marks a departure node.
        assertEquals("2", node.get("notes"));
        String start = update.rtvStartDate.getText().toString();
        assertTrue(start.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The node joins start date, info and arrival date with commas, so with info 12 it reads
        // "<start>,12,<arrival>".
        assertEquals(start + ",12," + update.rtvArrivalDate.getText(), node.get("node"));
        // The form finishes once the node is sent.
        waitFor("form closed", update::isFinishing);
    }

    @Test
    public void carrierAsksTheOwnerForMoreFiles() {
        NavigationActivity[] nav = new NavigationActivity[1];
        MallFragment mall = carrierMall(nav);
        LogiOrderDetailActivity detail = carrierDetail(nav[0], mall, "LSP901");
        // The carrier's label offers to request files from the owner.
        assertEquals(detail.getString(R.string.ClickToRequestFile), detail.tvAddInfo.getText().toString());
        detail.tvAddInfo.performClick();
        LogiOrderAddPlusActivity plus = follow(detail, LogiOrderAddPlusActivity.class);
        plus.rtvSend.performClick();
        // Sending with an empty list gives a tip and no request.
        assertEquals("请输入需要补充的资料清单", tip(plus));
        assertNull(sent("lsp/newly/supplement"));
        plus.etContent.setText("Invoice and packing list");
        plus.rtvSend.performClick();
        waitForRequest("lsp/newly/supplement");
        assertEquals("901", sent("lsp/newly/supplement").get("orderId"));
        assertEquals("Invoice and packing list", sent("lsp/newly/supplement").get("certificate"));
        // The detail reloads after sending, so lsp/square/info is requested a second time after
        // the first load.
        waitFor("refreshed", () -> server.requests().stream().filter(r -> "lsp/square/info".equals(r.action)).count() >= 2);
    }

    /** Signs in as the owner and opens order LSP7003 (in transit) from the Me tab's orders, answered from the folder. */
    private LogiOrderDetailActivity ownerDetail(NavigationActivity nav, String folder) {
        // The orders are reached from the Me tab's bought-orders card.
        nav.vgMy.performClick();
        idle();
        nav.findViewById(R.id.cv_my_bought).performClick();
        MallOrdersActivity orders = follow(nav, MallOrdersActivity.class);
        waitFor("order row", () -> screen(orders).contains("LSP7003"));
        // The folder is switched only once the list shows, so the list came from the default
        // answers and only the detail onward uses the folder.
        answerFrom(folder);
        MallLogisticsTest.clickRow(orders.getWindow().getDecorView(), "LSP7003");
        return follow(orders, LogiOrderDetailActivity.class);
    }

    @Test
    public void ownerCompletesTheRequestedFilesWithAPhoto() throws Exception {
        NavigationActivity nav = signIn();
        LogiOrderDetailActivity asked = ownerDetail(nav, "logistics-owner");
        waitFor("detail", () -> asked.tvNotes.getText().toString().equals("Invoice pending"));
        // When the carrier has asked for files, the owner's label offers an upload.
        assertEquals(asked.getString(R.string.ClickToUploadFile), asked.tvAddInfo.getText().toString());
        asked.tvAddInfo.performClick();
        LogiOrderAddPlusActivity plus = follow(asked, LogiOrderAddPlusActivity.class);
        // The form opens with the carrier's request filled in and no send button, so the owner can
        // only upload.
        assertEquals("Need the invoice", plus.etContent.getText().toString());
        assertEquals(View.GONE, plus.rtvSend.getVisibility());
        MallTrademarkJobsTest.pickImage(plus.rtvUpload);
        waitForRequest("lsp/newly/completion");
        assertEquals("7003", sent("lsp/newly/completion").get("orderId"));
        // attachments lists the file ids joined by a comma.
        assertEquals("940,950", sent("lsp/newly/completion").get("attachments"));
    }

    @Test
    public void ownerWithNothingRequestedIsToldSo() {
        NavigationActivity nav = signIn();
        LogiOrderDetailActivity detail = ownerDetail(nav, "logistics");
        waitFor("detail", () -> detail.tvNotes.getText().toString().equals("Handle with care"));
        detail.tvAddInfo.performClick();
        // With nothing requested, tapping only shows a tip and starts no screen.
        assertEquals(detail.getString(R.string.NoNeedAddFileNow), tip(detail));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void ownerPaysTheInterceptionFee() {
        NavigationActivity nav = signIn();
        LogiOrderDetailActivity detail = ownerDetail(nav, "logistics-owner");
        // The owner reaches the tracking through the record button in the operation view.
        detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_record).performClick();
        LogiOrderRecordActivity record = follow(detail, LogiOrderRecordActivity.class);
        waitFor("track", () -> screen(record).contains("Interception fee due"));
        // For the owner the stop label offers to pay the interception fee.
        assertEquals(record.getString(R.string.PayInterceptionFees) + " >>", record.tvStop.getText().toString());
        record.tvStop.performClick();
        shownDialog().findViewById(R.id.rtv_confirm).performClick();
        waitForRequest("lsp/pay/add");
        // The pay request names the order with the key order_id.
        assertEquals("8801", sent("lsp/pay/add").get("order_id"));
        // the real WeChat SDK: WeChat is not installed here, so nothing is paid
        waitFor("WeChat absent", () -> tip(record).equals(record.getString(R.string.FailToWeChatPay)));
    }

    @Test
    public void newCargoProductIsSavedWithItsPhoto() throws Exception {
        // No folder is set, so sign-in and the Mall use the default answers.
        NavigationActivity nav = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav);
        // Row ONT8 showing means the Mall list has loaded.
        waitFor("order row", () -> texts(mall.getView()).contains("ONT8"));
        mall.getView().findViewById(R.id.tv_create).performClick();
        CreateLogiOrderActivity create = follow(nav, CreateLogiOrderActivity.class);
        // Origin and destination are picked by confirming each dialog as shown.
        create.tvFrom.performClick();
        pickOk();
        create.tvTo.performClick();
        pickOk();
        create.tvChannel.performClick();
        // Channel and shipping means are chosen from popup windows, found through the
        // application's latest popup.
        MallLogisticsTest.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "15-20 days");
        create.tvMeans.performClick();
        MallLogisticsTest.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Sea");
        // Next moves on to the cargo step, where the cargo entry opens the product list.
        create.tvNext.performClick();
        create.vgCargoContainer.findViewById(R.id.tv_cargo_content).performClick();
        CargoListActivity products = follow(create, CargoListActivity.class);
        waitFor("product row", () -> screen(products).contains("Phone stand"));

        // The title bar's right button opens a blank product form.
        products.findViewById(R.id.tv_activity_nav_right).performClick();
        CargoDetailActivity added = follow(products, CargoDetailActivity.class);
        added.etSKU.setText("LB-7");
        added.etBrand.setText("Acme");
        added.etCnName.setText("Lamp base");
        added.etMaterial.setText("Steel");
        added.etModel.setText("L7");
        // The description is chosen in a dialog confirmed as shown; its value is checked in the
        // request below.
        added.tvDescription.performClick();
        pickOk();
        added.etWeight.setText("1.2");
        added.etPurpose.setText("Light");
        added.etValue.setText("12");
        added.etCustomCode.setText("9405");
        added.etLink.setText("https://example.com/lb-7");
        MallTrademarkJobsTest.pickImage(added.ivAdd);
        // Picking a photo shows it in the first thumbnail.
        assertEquals(View.VISIBLE, added.iv1.getVisibility());
        added.rtvSave.performClick();
        waitForRequest("lsp/newly/add-product");
        // Under the default answers the upload carries maskId 5301.
        assertEquals("5301", sent("upload/index").get("maskId"));
        Map<String, String> product = sent("lsp/newly/add-product");
        assertEquals("LB-7", product.get("sku"));
        assertEquals("Lamp base", product.get("productName"));
        assertEquals("普货", product.get("description"));
        // attachments carries the uploaded photo's id, 880 in these answers.
        assertEquals("880", product.get("attachments"));
        // Confirms the success dialog; the form then finishes and the product list shows the new
        // product.
        pickOk();
        assertTrue(added.isFinishing());
        assertTrue(screen(products).contains("Lamp base"));
    }
}
