/*
 * Drives the Mall's logistics screens end to end under Robolectric: creating a logistics order
 * over its three steps, editing the cargo's products and the address book, paying an unpaid order,
 * listing bought businesses and intercepting an order in transit. Each test signs in and moves
 * through the app by clicking real views. It then checks the text on screen and the parameters of
 * the requests the app sent to the test server. The shared helpers confirm the latest alert
 * dialog, pick popup rows by their text and search view trees for text or a wheel. Where a later
 * screen must get its answers from another folder, answerFrom is called before the click that
 * opens that screen.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.Logistics.AddressBookActivity;
import com.taldelix.aseller.Mall.Logistics.AddressDetailActivity;
import com.taldelix.aseller.Mall.Logistics.CargoDetailActivity;
import com.taldelix.aseller.Mall.Logistics.CargoListActivity;
import com.taldelix.aseller.Mall.Logistics.CreateLogiOrderActivity;
import com.taldelix.aseller.Mall.Logistics.LogiOrderDetailActivity;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.plan.AddCardActivity;
import com.stripe.android.Stripe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tall screen gives the stacked form sections, lists and dialogs room to lay out the rows
 * these tests look for.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class LogisticsOrderTest extends AppTestBase {

    /** Signs in, opens the Mall and waits for the logistics parameters of lsp/square/index. */
    private MallFragment openMall(NavigationActivity nav) {
        // Mall visibility must be switched on before the tab opens; without it the tabs stay empty
        // and the create button is hidden, as MallLogisticsTest checks.
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav);
        // ONT8 is the destination in the index answer, so once it shows, the logistics parameters
        // the create form depends on have arrived.
        waitFor("order row", () -> texts(mall.getView()).contains("ONT8"));
        return mall;
    }

    private static void pickOk() {
        // Accepts the newest alert dialog with its positive button, so a picker keeps its default
        // choice, then idles so the click's work runs before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickMenu(String text) {
        // Uses the popup most recently shown by the application, so it must follow the click that
        // opened the menu, and clicks the row whose text contains the given label.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MallLogisticsTest.clickRow(menu, text);
    }

    /**
     * The id must name an EditText inside root; any other view fails with a cast error.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String screen(Activity activity) {
        // Reads only the activity's own window; dialogs and popups live in windows of their own
        // and are not part of this text.
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void createLogisticsOrderFromTheMallAndGoToPay() {
        NavigationActivity nav = signIn();
        MallFragment mall = openMall(nav);
        mall.getView().findViewById(R.id.tv_create).performClick();
        CreateLogiOrderActivity create = follow(nav, CreateLogiOrderActivity.class);

        // step 1: from, to, channel, means
        create.tvNext.performClick();
        // Next with nothing chosen is refused at once with a "Please select" tip, before any other
        // check.
        assertTrue(tip(create).startsWith("Please select"));
        create.tvFrom.performClick();
        pickOk();
        create.tvTo.performClick();
        pickOk();
        // The default destination shows as "United States(US) / ONT8", and both of its parts reach
        // the add request later.
        assertEquals("United States(US) / ONT8", create.tvTo.getText().toString());
        create.tvChannel.performClick();
        pickMenu("15-20 days");
        create.tvMeans.performClick();
        pickMenu("Air");
        create.tvNext.performClick();
        // The second section becoming visible is the only sign that step 1 was accepted.
        assertEquals(View.VISIBLE, create.vgContainer2.getVisibility());

        // step 2: the cargo, its product picked from the product list
        create.tvNext.performClick();
        // An empty cargo row stops step 2 with the generic complete-the-information tip.
        assertEquals(create.getString(R.string.PleaseCompleteTheInformation), tip(create));
        View cargo = create.vgCargoContainer;
        fillCargo(cargo);
        cargo.findViewById(R.id.tv_cargo_content).performClick();
        CargoListActivity products = follow(create, CargoListActivity.class);
        waitFor("product row", () -> screen(products).contains("Phone stand"));
        // Every list in these tests is fetched for the signed-in account, whose maskId is 5301.
        assertEquals("5301", sent("lsp/newly/product-list").get("maskId"));
        MallLogisticsTest.clickRow(products.getWindow().getDecorView(), "Phone stand");
        // Picking a product closes the list and writes its SKU into the cargo row that opened it.
        assertTrue(products.isFinishing());
        assertTrue(((TextView) cargo.findViewById(R.id.tv_cargo_content)).getText().toString().contains("SKU: PS-1"));
        create.tvNext.performClick();

        // step 3: the bid suggestion, pickup time, address and price
        waitFor("suggestion", () -> create.tvSuggest.getText().toString().contains("100"));
        // Entering step 3 asks for a bid with the destination from step 1, and the suggestion
        // shows 100.
        assertEquals("ONT8", sent("lsp/newly/bid").get("destination"));
        create.rtvCreateOrder.performClick();
        // Creating the order is refused until a pickup time is chosen.
        assertTrue(tip(create).startsWith("Please select"));
        create.tvWhen.performClick();
        pickOk();
        create.tvAddressBook.performClick();
        AddressBookActivity book = follow(create, AddressBookActivity.class);
        waitFor("address row", () -> screen(book).contains("Li Lei"));
        MallLogisticsTest.clickRow(book.getWindow().getDecorView(), "Li Lei");
        // Picking an address returns to the form with that contact filled in.
        assertEquals("Li Lei", create.tvContactName.getText().toString());
        create.etPrice.setText("80");
        create.rtvCreateOrder.performClick();
        // A target price of 80, under the suggested 100, is refused with PriceLowerTip and no add
        // request goes out. The following 120 passes.
        assertEquals(create.getString(R.string.PriceLowerTip), tip(create));
        assertNull(sent("lsp/newly/add"));

        create.etPrice.setText("120");
        create.rtvCreateOrder.performClick();
        waitForRequest("lsp/newly/add");
        java.util.Map<String, String> order = sent("lsp/newly/add");
        // The add request carries each earlier choice: the default departure, US and ONT8 from the
        // destination, channel 1 for the "15-20 days" row, means 2 for Air, address 31 for Li Lei,
        // price 120, and the pickup time exactly as shown.
        assertEquals("深圳", order.get("departure"));
        assertEquals("US", order.get("marketplace_country"));
        assertEquals("ONT8", order.get("destination"));
        assertEquals("1", order.get("channel"));
        assertEquals("2", order.get("means"));
        assertEquals("31", order.get("address_id"));
        assertEquals("120", order.get("target_price"));
        assertEquals(create.tvWhen.getText().toString(), order.get("pick_up_time"));
        // cargo_info is sent as a JSON text that includes the picked product's logistics id 61.
        assertTrue(order.get("cargo_info").contains("\"product_logistics_id\":\"61\""));

        // the created order opens its detail, which asks for the payment detail
        answerFrom("logistics");
        // The detail starts only after the add answer arrives, so the test waits until a started
        // activity is recorded.
        waitFor("order detail", () -> shadowOf(nav).peekNextStartedActivity() != null);
        follow(nav, LogiOrderDetailActivity.class);
        waitForRequest("lsp/pay/add-init");
        // The detail asks for pay-init with 7010, the order id returned for the created order.
        assertEquals("7010", sent("lsp/pay/add-init").get("order_id"));
    }

    /**
     * Fills every input of one cargo row but leaves its product empty, since the product can come
     * only from the product list; the 40 in et_num2 lets a reopened form be recognised.
     */
    private static void fillCargo(View cargo) {
        type(cargo, R.id.et_long, "50");
        type(cargo, R.id.et_width, "40");
        type(cargo, R.id.et_height, "30");
        type(cargo, R.id.et_weight, "12");
        type(cargo, R.id.et_count, "4");
        type(cargo, R.id.et_shippment_id, "FBA15X");
        type(cargo, R.id.et_reference_id, "REF9");
        type(cargo, R.id.et_num1, "10");
        type(cargo, R.id.et_num2, "40");
    }

    /** Opens the create form from the Mall and fills step 1. */
    private CreateLogiOrderActivity createStep2(NavigationActivity nav) {
        MallFragment mall = openMall(nav);
        mall.getView().findViewById(R.id.tv_create).performClick();
        CreateLogiOrderActivity create = follow(nav, CreateLogiOrderActivity.class);
        create.tvFrom.performClick();
        pickOk();
        create.tvTo.performClick();
        pickOk();
        create.tvChannel.performClick();
        pickMenu("15-20 days");
        create.tvMeans.performClick();
        pickMenu("Sea");
        // Leaves the form on step 2 without checking that the section appeared.
        create.tvNext.performClick();
        return create;
    }

    /**
     * Expects a form already on step 2, whose cargo row holds the product field that opens the
     * list.
     */
    private CargoListActivity openProducts(CreateLogiOrderActivity create) {
        create.vgCargoContainer.findViewById(R.id.tv_cargo_content).performClick();
        CargoListActivity products = follow(create, CargoListActivity.class);
        waitFor("product row", () -> screen(products).contains("Phone stand"));
        return products;
    }

    @Test
    public void aCargoWithoutItsProductIsRefusedAfterTheFormIsReopened() {
        NavigationActivity nav = signIn();
        CreateLogiOrderActivity create = createStep2(nav);
        View cargo = create.vgCargoContainer;
        fillCargo(cargo);
        create.finish();
        create.finish();
        // The reopened form shows the 40 typed into the first one, so the cargo values outlive
        // that screen.
        CreateLogiOrderActivity again = createStep2(nav);
        assertEquals("40", ((TextView) again.vgCargoContainer.findViewById(R.id.et_num2)).getText().toString());
        again.tvNext.performClick();
        // The restored cargo still has no product, so Next is refused and no bid request is sent.
        assertEquals(again.getString(R.string.PleaseCompleteTheInformation), tip(again));
        assertNull(sent("lsp/newly/bid"));
    }

    @Test
    public void productsOfTheCargoAreAddedChangedAndDeleted() {
        NavigationActivity nav = signIn();
        CargoListActivity products = openProducts(createStep2(nav));

        // a new product: the fields are checked, then it needs pictures before anything is uploaded
        products.findViewById(R.id.tv_activity_nav_right).performClick();
        CargoDetailActivity added = follow(products, CargoDetailActivity.class);
        added.rtvSave.performClick();
        // With nothing entered, Save names SKU first in its refusal.
        assertEquals(added.getString(R.string.PleaseEnter) + "SKU", tip(added));
        added.etSKU.setText("LB-7");
        added.etBrand.setText("Acme");
        added.etCnName.setText("Lamp base");
        added.etMaterial.setText("Steel");
        added.etModel.setText("L7");
        added.tvDescription.performClick();
        pickOk();
        // Accepting the description picker's default shows "General cargo".
        assertEquals("General cargo", added.tvDescription.getText().toString());
        added.etWeight.setText("1.2");
        added.etPurpose.setText("Light");
        added.etValue.setText("12");
        added.etCustomCode.setText("9405");
        added.etLink.setText("https://example.com/lb-7");
        added.rtvSave.performClick();
        // With every field filled, the product is still refused until it has pictures, and neither
        // the upload nor the add request goes out.
        assertEquals(added.getString(R.string.PleaseSelectProductPictures), tip(added));
        assertNull(sent("upload/index"));
        assertNull(sent("lsp/newly/add-product"));

        // an existing product: changed with its pictures kept
        products.findViewById(R.id.tv_edit).performClick();
        CargoDetailActivity changed = follow(products, CargoDetailActivity.class);
        assertEquals("PS-1", changed.etSKU.getText().toString());
        changed.etSKU.setText("PS-2");
        changed.rtvSave.performClick();
        waitForRequest("lsp/newly/update-product");
        assertEquals("61", sent("lsp/newly/update-product").get("id"));
        assertEquals("PS-2", sent("lsp/newly/update-product").get("sku"));
        // The description goes out as the server's own value, not as the label shown on screen,
        // and attachments 901 are the kept pictures.
        assertEquals("普货", sent("lsp/newly/update-product").get("description"));
        assertEquals("901", sent("lsp/newly/update-product").get("attachments"));
        // Success is reported in an alert dialog; confirming it closes the editor and the list
        // shows the new SKU.
        waitFor("saved", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pickOk();
        assertTrue(changed.isFinishing());
        assertTrue(screen(products).contains("SKU: PS-2"));

        // and deleted
        products.findViewById(R.id.tv_edit).performClick();
        CargoDetailActivity deleted = follow(products, CargoDetailActivity.class);
        // Delete first asks for confirmation, and only then sends del-product for id 61.
        deleted.rtvDelete.performClick();
        pickOk();
        waitForRequest("lsp/newly/del-product");
        assertEquals("61", sent("lsp/newly/del-product").get("id"));
        waitFor("deleted", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pickOk();
        assertTrue(!screen(products).contains("Phone stand"));
    }

    @Test
    public void addressBookAddsChangesAndDeletesAddresses() {
        NavigationActivity nav = signIn();
        CreateLogiOrderActivity create = createStep2(nav);
        create.tvAddressBook.performClick();
        AddressBookActivity book = follow(create, AddressBookActivity.class);
        waitFor("address row", () -> screen(book).contains("Li Lei"));
        // The address book is loaded for account 5301.
        assertEquals("5301", sent("lsp/newly/address-list").get("maskId"));

        book.findViewById(R.id.tv_activity_nav_right).performClick();
        AddressDetailActivity added = follow(book, AddressDetailActivity.class);
        added.etContactName.setText("Han Mei");
        added.etContactPhone.setText("13900000000");
        added.rtvSave.performClick();
        // With name and phone given, the area is the next required field checked.
        assertEquals(added.getString(R.string.PleaseEnter) + added.getString(R.string.Area), tip(added));
        added.tvArea.performClick();
        // the area picker offers the provinces of the app's address data
        String provinces = java.util.Arrays.toString(
                firstWheel(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).getDisplayedValues());
        // The first wheel of the area picker lists the three provinces of the address data.
        assertEquals("[北京市, 广东省, 浙江省]", provinces);
        // Accepting the picker's defaults gives the area that prefixes the saved address.
        pickOk();
        added.etAddress.setText("No. 1 Huanan Rd");
        added.rtvSave.performClick();
        waitForRequest("lsp/newly/add-address");
        // The address is sent as the area and the street joined by slashes.
        assertEquals("广东省/深圳市/龙岗区/No. 1 Huanan Rd", sent("lsp/newly/add-address").get("address"));
        assertEquals("Han Mei", sent("lsp/newly/add-address").get("contacts"));
        waitFor("added", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pickOk();
        assertTrue(screen(book).contains("Han Mei"));

        // the second row (Li Lei, from the list) changed
        android.view.ViewGroup rows = book.findViewById(R.id.recycler_view);
        // rows is looked up once, and its child 1 is Li Lei's row both for the change and the
        // delete below.
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddressDetailActivity changed = follow(book, AddressDetailActivity.class);
        // The edit form splits the stored address back into the area and the street, and the
        // street from the list, No. 8 Bantian Rd, is sent back unchanged.
        assertEquals("广东省/深圳市/龙岗区", changed.tvArea.getText().toString());
        changed.etContactPhone.setText("13811111111");
        changed.rtvSave.performClick();
        waitForRequest("lsp/newly/change-address");
        assertEquals("31", sent("lsp/newly/change-address").get("address_id"));
        assertEquals("广东省/深圳市/龙岗区/No. 8 Bantian Rd", sent("lsp/newly/change-address").get("address"));
        waitFor("changed", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pickOk();
        // After the change is confirmed, the list shows the new phone number.
        assertTrue(screen(book).contains("13811111111"));

        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Confirming the delete dialog sends del-address for id 31, and the row then leaves the
        // list.
        pickOk();
        waitForRequest("lsp/newly/del-address");
        assertEquals("31", sent("lsp/newly/del-address").get("address_id"));
        waitFor("row gone", () -> !screen(book).contains("Li Lei"));
    }

    /**
     * Mall visibility is not switched on here; the user's own orders still list. The folder is
     * switched before the row is clicked, so the detail answers from the logistics folder.
     */
    private LogiOrderDetailActivity openMyUnpaidOrder(NavigationActivity nav) {
        MallFragment mall = MallLogisticsTest.openMall(nav);
        mall.getView().findViewById(R.id.tv_mine).performClick();
        waitFor("my order row", () -> texts(mall.getView()).contains("LSP7002"));
        answerFrom("logistics");
        MallLogisticsTest.clickRow(mall.getView(), "LSP7002");
        return follow(nav, LogiOrderDetailActivity.class);
    }

    private static void payWith(LogiOrderDetailActivity detail, String way) {
        // The pay button opens a payment-detail dialog; the wait holds until that dialog shows its
        // confirm button.
        detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_pay).performClick();
        waitFor("pay detail", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rtv_confirm) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rtv_confirm).performClick();
        // Confirming opens the chooser of payment ways, which is looked up as any dialog, not only
        // as an alert dialog.
        idle();
        // The way names the tag of the option view to click, such as PayWithWeChat or
        // AddCreditCard.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(way).performClick();
        idle();
    }

    @Test
    public void unpaidOrderIsPaidByWeChatOrCard() {
        NavigationActivity nav = signIn();
        LogiOrderDetailActivity detail = openMyUnpaidOrder(nav);
        // "Handle with care" shows only once the order detail has loaded.
        waitFor("detail", () -> screen(detail).contains("Handle with care"));

        // the real WeChat SDK: WeChat is not installed here, so it takes no payment
        payWith(detail, "PayWithWeChat");
        waitForRequest("lsp/pay/add");
        // Choosing WeChat first creates the payment for order 7002 and only then reports the
        // failure tip.
        assertEquals("7002", sent("lsp/pay/add").get("order_id"));
        waitFor("WeChat absent", () -> tip(detail).equals(detail.getString(R.string.FailToWeChatPay)));

        payWith(detail, "PayWithExistCard");
        waitForRequest("subscribe/deduction");
        assertEquals("7002", sent("subscribe/deduction").get("orderId"));
        // An existing card is charged through subscribe/deduction with type 2 for this order.
        assertEquals("2", sent("subscribe/deduction").get("type"));

        // Clearing the recorded requests makes the later check that no deduction was sent apply
        // only to the new-card attempt.
        server.clearRequests();
        payWith(detail, "AddCreditCard");
        // startActivityIfNeeded goes past Robolectric's record: AddCardActivity launched here as the app asks
        AddCardActivity card = launch(AddCardActivity.class, new android.content.Intent(detail, AddCardActivity.class));
        card.findViewById(R.id.rtv_next).performClick();
        assertEquals(card.getString(R.string.PleaseEnterCard), tip(card));
        enterCard(card);
        card.findViewById(R.id.rtv_next).performClick();
        // billing is not rebuilt: the Stripe stand-in gives no token by itself
        assertEquals("Card payments are not available in this build", tip(card));
        // The card screen's result goes back to the detail under request code 100. Without a token
        // the detail reports that the payment was cancelled and charges nothing.
        shadowOf(detail).callOnActivityResult(100, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(detail.getString(R.string.PaymentCancelled), tip(detail));
        assertNull(sent("subscribe/deduction"));

        // The token setting is static, so the finally block clears it again and later tests see no
        // token.
        Stripe.giveTokenForTests("tok_test_visa");
        try {
            payWith(detail, "AddCreditCard");
            AddCardActivity paid = launch(AddCardActivity.class, new android.content.Intent(detail, AddCardActivity.class));
            enterCard(paid);
            paid.findViewById(R.id.rtv_next).performClick();
            // With a token available, the card screen finishes by itself and its result goes back
            // under the same code 100.
            assertTrue(paid.isFinishing());
            shadowOf(detail).callOnActivityResult(100, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
            waitForRequest("subscribe/deduction");
            assertEquals("tok_test_visa", sent("subscribe/deduction").get("stripeId"));
            // The deduction carries the token and the last four digits of the entered number, 4242
            // from "4242 4242 4242 4242".
            assertEquals("4242", sent("subscribe/deduction").get("last4"));
        } finally {
            Stripe.giveTokenForTests(null);
        }
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the tree
     * has none.
     */
    private static android.widget.NumberPicker firstWheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        // The instanceof test runs on every pass, so a leaf view that is not a picker ends the
        // loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.NumberPicker found = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Relies on the card input's first three children being the number, expiry and CVC fields, in
     * that order.
     */
    private static void enterCard(AddCardActivity card) {
        ((EditText) card.txtCardInput.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) card.txtCardInput.getChildAt(1)).setText("12/30");
        ((EditText) card.txtCardInput.getChildAt(2)).setText("123");
    }

    @Test
    public void boughtBusinessesListTheUsersPurchases() {
        NavigationActivity nav = signIn();
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav);
        ((com.google.android.material.tabs.TabLayout) mall.getView().findViewById(R.id.tabs)).getTabAt(3).select();
        // Tab 3 holds businesses, and the 88000 row shows the list has loaded.
        waitFor("business row", () -> texts(mall.getView()).contains("88000"));
        // The bought switch asks for the user's purchases, which list the 64000 row.
        mall.getView().findViewById(R.id.tv_bought).performClick();
        waitForRequest("lsp/business/purchase");
        assertEquals("5301", sent("lsp/business/purchase").get("maskId"));
        waitFor("bought row", () -> texts(mall.getView()).contains("64000"));
    }

    @Test
    public void orderInTransitShowsItsTrackAndAsksForInterception() {
        NavigationActivity nav = signIn();
        // Order LSP7003 is reached here through the Me tab's bought orders instead of the Mall.
        nav.vgMy.performClick();
        idle();
        nav.findViewById(R.id.cv_my_bought).performClick();
        com.taldelix.aseller.Mall.MallOrdersActivity orders = follow(nav, com.taldelix.aseller.Mall.MallOrdersActivity.class);
        waitFor("order row", () -> screen(orders).contains("LSP7003"));
        // The folder switch comes before the row is clicked, so the detail and its track answer
        // from the logistics folder.
        answerFrom("logistics");
        MallLogisticsTest.clickRow(orders.getWindow().getDecorView(), "LSP7003");
        LogiOrderDetailActivity detail = follow(orders, LogiOrderDetailActivity.class);
        detail.findViewById(R.id.layout_operation_view).findViewById(R.id.rtv_record).performClick();
        com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity record =
                follow(detail, com.taldelix.aseller.Mall.Logistics.LogiOrderRecordActivity.class);
        waitFor("track", () -> screen(record).contains("Picked up in Shenzhen"));
        // The track is requested for order 7003.
        assertEquals("7003", sent("lsp/square/trajectory").get("orderId"));

        record.findViewById(R.id.tv_stop).performClick();
        idle();
        android.app.AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting an empty reason is refused with a tip and sends no interception.
        stop.findViewById(R.id.rtv_submit).performClick();
        assertEquals(record.getString(R.string.PleaseEnterStopReason), tip(record));
        assertNull(sent("lsp/newly/interception"));
        ((EditText) stop.findViewById(R.id.et_content)).setText("Wrong labels");
        stop.findViewById(R.id.rtv_submit).performClick();
        waitForRequest("lsp/newly/interception");
        assertEquals("7003", sent("lsp/newly/interception").get("orderId"));
        // The typed reason is sent as the certificate field.
        assertEquals("Wrong labels", sent("lsp/newly/interception").get("certificate"));
    }
}
