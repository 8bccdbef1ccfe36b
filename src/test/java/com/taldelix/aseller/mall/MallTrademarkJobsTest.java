/*
 * Robolectric tests for trademark work in the Mall: the user's own and trading trademarks, listing
 * a new trademark, buying as a company or a person, putting one up for transfer, changing its
 * price, pulling it and uploading a transfer receipt. The static helpers are shared with other
 * test classes: openTab reaches a tab and waits for a row, pickImage feeds a picked image through
 * the picker library's callback, and clickShown and the popup and dialog helpers press views by
 * text, index or id. Tests that need refusals or other answers call answerFrom before the action.
 * server.clearRequests is used where a later waitForRequest must see a fresh request rather than
 * an earlier one.
 */
package com.taldelix.aseller.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.Mall.Trademark.CreateTrademarkActivity;
import com.taldelix.aseller.Mall.Trademark.TrademarkBuyerInfoActivity;
import com.taldelix.aseller.Mall.Trademark.TrademarkDetailActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The wider, tall screen keeps list rows and dialog fields laid out so they can be found and
 * clicked.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class MallTrademarkJobsTest extends AppTestBase {

    /** Signs in, opens the Mall's tab (1 trademarks, 2 proofs) and waits for its first row. */
    static MallFragment openTab(NavigationActivity nav, int tab, String row) {
        // Turned on before openMall so the Mall is reachable from the navigation screen.
        UserInfo.setMallVisible(true);
        MallFragment mall = MallLogisticsTest.openMall(nav);
        ((TabLayout) mall.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        // Waiting for the row's text, not just idling, covers a list that is answered later; a row
        // that never appears fails the wait under this label.
        waitFor("row " + row, () -> texts(mall.getView()).contains(row));
        return mall;
    }

    /** Clicks the view that opens PictureSelector, then hands a small real JPEG to the app's callback as the picker would. */
    static void pickImage(View opener) throws Exception {
        // DoubleUtils keeps the time of the last click in this static field to drop quick repeats;
        // setting it far in the past lets the opener's click through even when an image was picked
        // moments earlier in the same test.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE rather than Long.MIN_VALUE itself, so a difference such as now
        // minus this value stays within long instead of overflowing to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
        opener.performClick();
        idle();
        // Takes, and so removes, the next started activity; the check below fails if the click
        // started anything other than the picker screen.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
        // A real 40 by 30 JPEG on disk, so code that reads or uploads the picked path finds a
        // decodable file.
        File image = File.createTempFile("pick", ".jpg");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the result listener that the opener's click set in the shared selector config,
        // with a one-item list as the picker would return; this only works after that click.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
    }

    /** Clicks the shown text view with this text (rows of hidden pages hold the same labels). */
    static void clickShown(View view, String text) {
        if (!clickShownIn(view, text)) {
            throw new AssertionError("no shown " + text);
        }
        idle();
    }

    /**
     * A depth-first search that skips a hidden subtree at once. A matching text view counts only
     * when performClick reports that a click listener ran; otherwise the search goes on to later
     * siblings, so the first clickable match in order is pressed.
     */
    private static boolean clickShownIn(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickShownIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The app-wide latest popup, so the helpers act on whichever popup opened last, whatever
     * screen owns it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Options are the children of vg_contains in order, so index 0 is the first option.
     */
    static void pickInPopup(int index) {
        ((ViewGroup) popup().getContentView().findViewById(R.id.vg_contains)).getChildAt(index).performClick();
        idle();
    }

    static void okLatestDialog() {
        // Accepts the most recent alert dialog, such as a date picker, with what it currently
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Looks only in the most recent alert dialog, and gives null when that dialog has no view with
     * this id.
     */
    private static View inDialog(int id) {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Clicks one of the fragment's own tabs by view id and waits for a row of that tab; the
     * fragment's root is returned so later lookups search all its pages.
     */
    private View mineTab(MallFragment mall, int tabId, String row) {
        mall.getView().findViewById(tabId).performClick();
        idle();
        waitFor("row " + row, () -> texts(mall.getView()).contains(row));
        return mall.getView();
    }

    @Test
    public void myTrademarksListOwnAndTradingTrademarks() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        View root = mineTab(mall, R.id.tv_mine, "一键转让");
        // The own-trademarks list is asked for with the user's maskId and with page p starting at
        // 1.
        assertEquals("5301", sent("lsp/square/my-brand").get("maskId"));
        assertEquals("1", sent("lsp/square/my-brand").get("p"));

        mineTab(mall, R.id.tv_order, "$ 1800");
        // Opening the trading tab asks with type 0 before any filter is chosen.
        assertEquals("0", sent("lsp/square/my-going").get("type"));
        assertTrue(texts(root).contains("我出售的"));
        assertTrue(texts(root).contains("$ 3200"));

        // the type filter asks again for the chosen type
        server.clearRequests();
        // Hidden pages hold their own tv_filter views, so only the first one that is shown gets
        // the click.
        for (View v : root.getTouchables()) {
            if (v.getId() == R.id.tv_filter && v.isShown()) {
                v.performClick();
                break;
            }
        }
        idle();
        // The third option, index 2, makes the list ask again with type 2.
        pickInPopup(2);
        waitForRequest("lsp/square/my-going");
        assertEquals("2", sent("lsp/square/my-going").get("type"));
    }

    @Test
    public void listingATrademarkUploadsTheLicenceAndOpensTheNewTrademark() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        mall.getView().findViewById(R.id.tv_create).performClick();
        CreateTrademarkActivity create = follow(nav, CreateTrademarkActivity.class);
        create.rb.performClick();
        create.etTrademarkName.setText("BRIGHTLEAF");
        create.etTrademarkNameEn.setText("Brightleaf");
        create.etApplyId.setText("A-1001");
        create.etRegisterId.setText("R-2002");
        create.etApplicant.setText("Northwind Trading");
        create.etLawyer.setText("J. Park");
        create.etPhone.setText("4155550123");
        create.etEmail.setText("tm@northwind.example");
        create.etWebsite.setText("https://northwind.example");
        create.findViewById(R.id.vg_kind).performClick();
        idle();
        // The first kind option is the one sent as category 25.
        pickInPopup(0);
        // The kind popup needs its tv_submit pressed to take the choice; the location popup below
        // takes the choice alone.
        popup().getContentView().findViewById(R.id.tv_submit).performClick();
        create.findViewById(R.id.vg_location).performClick();
        idle();
        // The first location option is the one sent as trademarkLocation US.
        pickInPopup(0);
        create.findViewById(R.id.vg_apply_date).performClick();
        // Both date dialogs are accepted as shown, which is today, so both dates are expected to
        // be today's date.
        okLatestDialog();
        create.findViewById(R.id.vg_register_date).performClick();
        okLatestDialog();
        pickImage(create.ivTrademark);

        create.rtvSubmit.performClick();
        waitForRequest("lsp/brand/add");
        // The licence image is uploaded first with the user's maskId, and the id that upload gives
        // back, 880, is what the add request carries in attachments.
        assertEquals("5301", sent("upload/index").get("maskId"));
        Map<String, String> add = sent("lsp/brand/add");
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the parts are joined without zero padding,
        // so the ninth day of March reads as year-3-9.
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals("BRIGHTLEAF", add.get("productName"));
        assertEquals("Brightleaf", add.get("productNameEn"));
        assertEquals("25", add.get("category"));
        assertEquals("US", add.get("trademarkLocation"));
        assertEquals(date, add.get("applicationDate"));
        assertEquals(date, add.get("registerDate"));
        assertEquals("1", add.get("brandType"));
        assertEquals("880", add.get("attachments"));
        // Polled because the success text appears only after the add answer arrives.
        waitFor("the tip", () -> tip(create).equals("Trademark listed"));

        // peek leaves the start in place, so follow can still take it once the detail screen has
        // been started.
        waitFor("the new trademark", () -> shadowOf(nav).peekNextStartedActivity() != null);
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        assertTrue(screen(detail).contains("BRIGHTLEAF"));
        // Once the new trademark is opened, the listing screen closes.
        assertTrue(create.isFinishing());
    }

    /**
     * instrumentedPackages lets Robolectric load the WeChat SDK package inside its sandbox, since
     * buying reaches the payment step.
     */
    @Test
    @Config(instrumentedPackages = {"com.tencent.mm.opensdk"})
    public void buyingATrademarkSendsTheBuyersInformation() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        MallLogisticsTest.clickRow(mall.getView(), "$ 2500");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        detail.tvBuy.performClick();
        idle();
        // The second type switches the dialog to the company fields filled below and makes the
        // request carry type 2.
        inDialog(R.id.tv_type2).performClick();
        ((EditText) inDialog(R.id.et_company_cn)).setText("湖畔贸易");
        ((EditText) inDialog(R.id.et_company_en)).setText("Lakeside Trading LLC");
        ((EditText) inDialog(R.id.et_phone)).setText("2065550188");
        ((EditText) inDialog(R.id.et_email)).setText("buyer@lakeside.example");
        ((EditText) inDialog(R.id.et_address_cn)).setText("西雅图码头街12号");
        ((EditText) inDialog(R.id.et_address_en)).setText("12 Pier St, Seattle");
        ((EditText) inDialog(R.id.et_company_id_num)).setText("91310000X");
        // Looked up once and reused, as the same dialog stays open across both presses.
        View pay = inDialog(R.id.rtv_pay);

        // the licence photo is required
        pay.performClick();
        idle();
        // With every company field set, only the licence photo is missing, and this check runs
        // before any upload.
        assertEquals(detail.getString(R.string.PleaseSelect) + "营业执照照片", ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));

        pickImage(inDialog(R.id.iv_license));
        pay.performClick();
        waitForRequest("lsp/brand/buyer");
        Map<String, String> buyer = sent("lsp/brand/buyer");
        // The orderId is not typed in the dialog; it belongs to the trademark the detail screen
        // shows.
        assertEquals("7701", buyer.get("orderId"));
        assertEquals("2", buyer.get("type"));
        assertEquals("Lakeside Trading LLC", buyer.get("name"));
        // The Chinese company name goes out as name_cn and the English one as name, and the
        // company id number as code_name.
        assertEquals("湖畔贸易", buyer.get("name_cn"));
        assertEquals("91310000X", buyer.get("code_name"));
        assertEquals("880", buyer.get("attachments"));
        // no WeChat here: the payment does not start by itself
        waitFor("the pay tip", () -> tip(detail).equals("跳转到微信支付失败。"));
    }

    @Test
    public void buyingShowsTheServersRefusal() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        MallLogisticsTest.clickRow(mall.getView(), "$ 2500");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        detail.tvBuy.performClick();
        idle();
        View pay = inDialog(R.id.rtv_pay);
        pay.performClick();
        idle();
        // Left on its default type, the dialog first asks for the Name field.
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_name)).setText("Ana Ruiz");
        ((EditText) inDialog(R.id.et_phone)).setText("2065550100");
        ((EditText) inDialog(R.id.et_email)).setText("ana@example.com");
        ((EditText) inDialog(R.id.et_address_cn)).setText("西雅图");
        ((EditText) inDialog(R.id.et_address_en)).setText("Seattle");
        ((EditText) inDialog(R.id.et_id_num)).setText("X1234567");
        pickImage(inDialog(R.id.iv_id_1));
        pickImage(inDialog(R.id.iv_id_2));
        // Switched before paying, so the buyer request is answered with a refusal.
        answerFrom("proof-trademark-errors");
        pay.performClick();
        waitForRequest("lsp/brand/buyer");
        assertEquals("1", sent("lsp/brand/buyer").get("type"));
        // Each of the two ID photos is uploaded and gives back 880, and their ids are joined with
        // a comma.
        assertEquals("880,880", sent("lsp/brand/buyer").get("attachments"));
        waitFor("the refusal", () -> tip(detail).equals("This trademark is already sold"));
    }

    @Test
    public void ownerPutsATrademarkUpForTransfer() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        View root = mineTab(mall, R.id.tv_mine, "一键转让");
        // The label also appears on hidden pages, hence clickShown; the click opens the detail
        // screen with the transfer dialog already up.
        clickShown(root, "一键转让");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        View submit = inDialog(R.id.rtv_submit);
        submit.performClick();
        idle();
        // An empty price is refused before any request is sent.
        assertEquals("请输入大于0的转让价格", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_price)).setText("900");
        submit.performClick();
        waitForRequest("lsp/brand/release");
        assertEquals("802", sent("lsp/brand/release").get("trademarksId"));
        assertEquals("900", sent("lsp/brand/release").get("targetPrice"));
        // way 1 comes from the dialog's default choice, as no radio button is touched here.
        assertEquals("1", sent("lsp/brand/release").get("way"));
        waitFor("the selling state", () -> detail.tvSell.getText().toString().equals("取消转让"));
    }

    @Test
    public void sellerChangesThePriceAndPullsTheListing() {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        View root = mineTab(mall, R.id.tv_order, "$ 1800");
        MallLogisticsTest.clickRow(root, "$ 1800");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        assertEquals("$ 1800", detail.tvPrice.getText().toString());

        // The first price change is refused, and the shown price must stay at $ 1800.
        answerFrom("proof-trademark-errors");
        detail.tvModify.performClick();
        idle();
        ((EditText) inDialog(R.id.et_price)).setText("1500");
        inDialog(R.id.rtv_submit).performClick();
        waitFor("the refusal", () -> tip(detail).equals("The price cannot be changed now"));
        assertEquals("$ 1800", detail.tvPrice.getText().toString());
        // Back to the normal answers for the second try.
        answerFrom("api");

        detail.tvModify.performClick();
        idle();
        EditText price = (EditText) inDialog(R.id.et_price);
        // The dialog starts with the current price, written with two decimals.
        assertEquals("1800.00", price.getText().toString());
        price.setText("1500");
        ((android.widget.RadioButton) inDialog(R.id.rb2)).setChecked(true);
        inDialog(R.id.rtv_submit).performClick();
        waitForRequest("lsp/brand/change-order");
        assertEquals("7702", sent("lsp/brand/change-order").get("orderId"));
        assertEquals("1500", sent("lsp/brand/change-order").get("targetPrice"));
        assertEquals("2", sent("lsp/brand/change-order").get("way"));
        waitFor("the new price", () -> detail.tvPrice.getText().toString().equals("$ 1500"));

        // Pressed only once tvSell is shown again, after loading ends.
        waitFor("loading ends", () -> detail.tvSell.isShown());
        detail.tvSell.performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The pulled request is sent only after the positive button of the confirmation dialog.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("lsp/brand/pulled");
        assertEquals("7702", sent("lsp/brand/pulled").get("orderId"));
        waitFor("the unlisted state", () -> detail.tvSell.getText().toString().equals("一键转让"));
    }

    @Test
    public void sellerUploadsTheTransferReceiptAndSeesTheBuyer() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 1, "$ 2500");
        View root = mineTab(mall, R.id.tv_order, "$ 3200");
        // Switched before the row is opened, so the order info answer is a sold order and the
        // screen shows the order block and the upload-receipt button.
        answerFrom("trademark-sold");
        MallLogisticsTest.clickRow(root, "$ 3200");
        TrademarkDetailActivity detail = follow(nav, TrademarkDetailActivity.class);
        waitForRequest("lsp/square/info");
        assertEquals("7703", sent("lsp/square/info").get("id"));
        waitFor("the paid order", () -> detail.vgOrderInfo.isShown());
        assertEquals("上传转让回执", detail.rtvUploadReceipt.getText().toString());

        // Cleared so the later waitForRequest on order info sees the read after the receipt, not
        // the first one.
        server.clearRequests();
        // The receipt button opens the picker; the picked image is uploaded and its id goes out as
        // attachments with node 1.
        pickImage(detail.rtvUploadReceipt);
        waitForRequest("lsp/brand/add-trajectory");
        Map<String, String> receipt = sent("lsp/brand/add-trajectory");
        assertEquals("7703", receipt.get("orderId"));
        assertEquals("1", receipt.get("node"));
        assertEquals("880", receipt.get("attachments"));
        waitForRequest("lsp/square/info"); // the order read again after the receipt

        detail.tvViewRecord1.performClick();
        // Followed from the detail screen, which is the activity that starts the buyer-info
        // screen.
        TrademarkBuyerInfoActivity buyer = follow(detail, TrademarkBuyerInfoActivity.class);
        assertTrue(screen(buyer).contains("Lakeside Trading LLC"));
        assertTrue(screen(buyer).contains("buyer@lakeside.example"));
    }
}
