/*
 * Drives proof requests from the Mall's proof tab. It covers creating a request (its checks, the
 * image upload, the fields sent and a refusal from the server) and the proof detail for each role:
 * the creator accepting a quotation, paying it and sending the sample, and the receiver adding
 * production progress. The role comes from the answer folder set before the proof row is clicked.
 * Helpers shared with MallTrademarkJobsTest open a tab, pick images and popup entries and confirm
 * dialogs.
 */
package com.taldelix.aseller.mall;

import static com.taldelix.aseller.mall.MallTrademarkJobsTest.okLatestDialog;
import static com.taldelix.aseller.mall.MallTrademarkJobsTest.openTab;
import static com.taldelix.aseller.mall.MallTrademarkJobsTest.pickImage;
import static com.taldelix.aseller.mall.MallTrademarkJobsTest.pickInPopup;
import static com.taldelix.aseller.mall.MallTrademarkJobsTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.Mall.Proof.ProofAddProgressActivity;
import com.taldelix.aseller.Mall.Proof.ProofCreateActivity;
import com.taldelix.aseller.Mall.Proof.ProofDetailActivity;
import com.taldelix.aseller.Mall.Proof.ProofQuotationActivity;
import com.taldelix.aseller.Mall.Proof.ProofSendSampleActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

@Config(qualifiers = "w411dp-h2000dp")
public class MallProofJobsTest extends AppTestBase {

    /** Opens the proof from the Mall's proof list, the detail answering from the folder of that role. */
    private ProofDetailActivity openProof(NavigationActivity nav, String folder) {
        // Tab 2 is the proof list, and the row showing "Amazon" is the proof that is opened.
        MallFragment mall = openTab(nav, 2, "Amazon");
        // The folder is switched before the click, so the detail and its info request answer for
        // the chosen role.
        answerFrom(folder);
        MallLogisticsTest.clickRow(mall.getView(), "Amazon");
        ProofDetailActivity detail = follow(nav, ProofDetailActivity.class);
        // Waiting for the info request means the detail has started loading before the caller
        // checks its buttons.
        waitForRequest("lsp/proof/info");
        return detail;
    }

    /**
     * Takes the first entry of the country popup and then of the platform popup; each popup needs
     * its submit click. These choices are sent as country US and platform 1.
     */
    private void pickCountryAndPlatform(ProofCreateActivity create) {
        create.tvCountry.performClick();
        idle();
        pickInPopup(0);
        popup().getContentView().findViewById(R.id.tv_submit).performClick();
        create.tvPlatform.performClick();
        idle();
        pickInPopup(0);
        popup().getContentView().findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Puts the same text into every EditText in the tree so that the text checks pass; tests then
     * overwrite the fields whose values they assert.
     */
    private static void fillAll(View view, String text) {
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fillAll(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void askingForAProofUploadsTheImagesAndSendsTheRequest() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 2, "Amazon");
        mall.getView().findViewById(R.id.tv_create).performClick();
        ProofCreateActivity create = follow(nav, ProofCreateActivity.class);
        fillAll(create.getWindow().getDecorView(), "x");
        create.etName1.setText("Mia Chen");
        create.etProductNameEn.setText("Silicone lid");

        create.rtvSubmit.performClick();
        idle();
        // The country check comes before any image upload, so the refusal happens with nothing
        // uploaded.
        assertEquals("Please select Target countries/regions", ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));

        pickCountryAndPlatform(create);
        pickImage(create.iv1);
        pickImage(create.iv2);
        // Picking one image into the second slot shows a count of one.
        assertEquals("已选1", create.tvImgNum2.getText().toString());
        create.tvEndTime.performClick();
        okLatestDialog();
        Calendar now = Calendar.getInstance();
        // The end-time picker's default is today. Calendar.MONTH counts from zero, so +1 gives the
        // printed month, and %02d pads it, e.g. 3 to 03.
        assertTrue(create.tvEndTime.getText().toString().startsWith(String.format("%d-%02d-%02d ",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))));

        create.rtvSubmit.performClick();
        waitForRequest("lsp/proof/add");
        Map<String, String> add = sent("lsp/proof/add");
        assertEquals("5301", add.get("maskId"));
        assertEquals("Mia Chen", add.get("a_contacts"));
        assertEquals("Silicone lid", add.get("product_name_en"));
        assertEquals("US", add.get("country"));
        assertEquals("1", add.get("platform"));
        // The upload answers with id 880, which both the product image and the attachments carry.
        assertEquals("880", add.get("product_image"));
        assertEquals("880", add.get("attachments"));
        assertEquals(create.tvEndTime.getText().toString(), add.get("application_date"));
        // Success shows a tip and then closes the form.
        waitFor("the tip", () -> tip(create).equals("Proof request created"));
        waitFor("the screen closes", create::isFinishing);
    }

    @Test
    public void reopenedRequestAsksForTheCountryAgain() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 2, "Amazon");
        mall.getView().findViewById(R.id.tv_create).performClick();
        ProofCreateActivity create = follow(nav, ProofCreateActivity.class);
        pickCountryAndPlatform(create);
        create.finish();

        mall.getView().findViewById(R.id.tv_create).performClick();
        // The second form does not keep the country chosen in the first, so its submit is refused
        // with the same toast.
        ProofCreateActivity again = follow(nav, ProofCreateActivity.class);
        fillAll(again.getWindow().getDecorView(), "x");
        pickImage(again.iv1);
        pickImage(again.iv2);
        again.tvEndTime.performClick();
        okLatestDialog();
        again.rtvSubmit.performClick();
        idle();
        assertEquals("Please select Target countries/regions", ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));
    }

    @Test
    public void askingForAProofShowsTheServersRefusal() throws Exception {
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 2, "Amazon");
        mall.getView().findViewById(R.id.tv_create).performClick();
        ProofCreateActivity create = follow(nav, ProofCreateActivity.class);
        fillAll(create.getWindow().getDecorView(), "x");
        pickCountryAndPlatform(create);
        pickImage(create.iv1);
        pickImage(create.iv2);
        create.tvEndTime.performClick();
        okLatestDialog();
        // The error folder is set just before submit, so only the add request is refused, and the
        // form stays open showing the server's message.
        answerFrom("proof-trademark-errors");
        create.rtvSubmit.performClick();
        waitForRequest("lsp/proof/add");
        waitFor("the refusal", () -> tip(create).equals("Deadline must be in the future"));
        assertTrue(!create.isFinishing());
    }

    @Test
    public void creatorAcceptsAQuotation() {
        NavigationActivity nav = signIn();
        ProofDetailActivity detail = openProof(nav, "proof-creator");
        // The quotations view gets its click listener only once the detail has loaded.
        waitFor("the quotations", () -> detail.tvQuotations.hasOnClickListeners());
        detail.tvQuotations.performClick();
        idle();
        // The quotations are buttons in a FlexboxLayout inside the dialog; the first one shows 800
        // and opens that quotation.
        ViewGroup flex = findFlex(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(((android.widget.TextView) flex.getChildAt(0)).getText().toString().contains("800"));
        flex.getChildAt(0).performClick();
        ProofQuotationActivity quotation = follow(detail, ProofQuotationActivity.class);
        assertEquals("报价1", quotation.tvNavTitle.getText().toString());
        assertEquals("Lab Chen", quotation.et_contact.getText().toString());
        assertEquals("接受此报价", quotation.rtvSubmit.getText().toString());

        quotation.rtvSubmit.performClick();
        idle();
        okLatestDialog();
        waitForRequest("lsp/proof/accept");
        // Accepting, after the confirm dialog, sends proof 901 and quotation 31 for account 5301.
        assertEquals("901", sent("lsp/proof/accept").get("proof_id"));
        assertEquals("31", sent("lsp/proof/accept").get("quotation_id"));
        assertEquals("5301", sent("lsp/proof/accept").get("maskId"));
    }

    /**
     * Depth-first search that returns the first FlexboxLayout in child order, or null when there
     * is none.
     */
    private static ViewGroup findFlex(View view) {
        if (view instanceof com.google.android.flexbox.FlexboxLayout) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findFlex(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = {"com.tencent.mm.opensdk"})
    public void creatorPaysTheAcceptedQuotation() {
        NavigationActivity nav = signIn();
        ProofDetailActivity detail = openProof(nav, "proof-unpaid");
        waitFor("the pay button", () -> detail.rtvOpt.getText().toString().equals("去支付"));
        detail.rtvOpt.performClick();
        waitForRequest("lsp/pay/add");
        // The pay request for order 7801 goes out before the payment fails to start.
        assertEquals("7801", sent("lsp/pay/add").get("order_id"));
        // no WeChat here: the payment does not start by itself
        waitFor("the pay tip", () -> tip(detail).equals("跳转到微信支付失败。"));
    }

    @Test
    public void creatorSendsTheSample() throws Exception {
        NavigationActivity nav = signIn();
        ProofDetailActivity detail = openProof(nav, "proof-paid");
        waitFor("the send link", () -> detail.tvProgress.getText().toString().contains("寄出样品"));
        Spanned progress = (Spanned) detail.tvProgress.getText();
        // The send-sample action is a clickable span in the progress text, so the last span's
        // onClick is called directly instead of a view click.
        ClickableSpan[] links = progress.getSpans(0, progress.length(), ClickableSpan.class);
        links[links.length - 1].onClick(detail.tvProgress);
        ProofSendSampleActivity send = follow(detail, ProofSendSampleActivity.class);
        assertTrue(send.tvDesc.getText().toString().contains("Shanghai Lab Rd 1"));

        send.rtvSubmit.performClick();
        idle();
        assertEquals("Please enter Courier company", ShadowToast.getTextOfLatestToast());
        // The courier company is checked first, and nothing is sent while it is empty.
        assertNull(sent("lsp/proof/add-trajectory"));

        send.etExpress.setText("SF Express");
        send.etExpressNum.setText("SF1029384756");
        pickImage(send.imageView);
        send.rtvSubmit.performClick();
        waitForRequest("lsp/proof/add-trajectory");
        Map<String, String> record = sent("lsp/proof/add-trajectory");
        assertEquals("7801", record.get("orderId"));
        assertEquals("SF Express", record.get("express"));
        assertEquals("SF1029384756", record.get("number"));
        // The sample record carries the courier, the tracking number and the uploaded image id
        // 880.
        assertEquals("880", record.get("attachments"));
    }

    @Test
    public void receiverAddsProductionProgress() throws Exception {
        NavigationActivity nav = signIn();
        ProofDetailActivity detail = openProof(nav, "proof-receiver");
        waitFor("the progress button", () -> detail.rtvOpt.getText().toString().equals("更新进度"));
        detail.rtvOpt.performClick();
        idle();
        // The receiver's button opens a dialog whose update option opens the progress form for
        // order LSP7801.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_update).performClick();
        ProofAddProgressActivity add = follow(detail, ProofAddProgressActivity.class);
        assertEquals("订单：LSP7801", add.tvOrderNum.getText().toString());

        add.etContent.setText("Sample in testing");
        add.rtvSubmit.performClick();
        waitForRequest("lsp/proof/add-trajectory");
        assertEquals("Sample in testing", sent("lsp/proof/add-trajectory").get("node"));
        assertEquals("7801", sent("lsp/proof/add-trajectory").get("orderId"));

        // finishing: the certificate photos are required, then uploaded with the shipping
        server.clearRequests();
        add.checkBox.setChecked(true);
        add.etExpress.setText("DHL");
        add.etExpressNum.setText("DHL778");
        add.rtvSubmit.performClick();
        idle();
        // Once finishing is ticked, the certificate pictures are required, and the refusal names
        // them.
        assertEquals(add.getString(R.string.PleaseSelect) + "证书图片", ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));
        pickImage(add.imageView);
        add.rtvSubmit.performClick();
        waitForRequest("lsp/proof/add-trajectory");
        assertEquals("880", sent("lsp/proof/add-trajectory").get("attachments"));
        // The finishing node is built from a fixed text followed by the courier and the tracking
        // number.
        assertEquals("样品及证书已寄出，DHL，单号：DHL778", sent("lsp/proof/add-trajectory").get("node"));
    }
}
