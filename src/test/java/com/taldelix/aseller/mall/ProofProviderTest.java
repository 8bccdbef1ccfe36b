/*
 * Tests a service provider quoting a proof request. openQuotation switches the test server to
 * provider answers before signing in, opens the proof row and presses the detail screen's quote
 * button to reach the quotation screen. The fill helper enters every field the form checks, so
 * each test decides only when to submit and which answers the server gives.
 */
package com.taldelix.aseller.mall;

import static com.taldelix.aseller.mall.MallTrademarkJobsTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.Mall.MallFragment;
import com.taldelix.aseller.Mall.Proof.ProofDetailActivity;
import com.taldelix.aseller.Mall.Proof.ProofQuotationActivity;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A service provider (seller_tag 991) quotes a proof request. */
@Config(qualifiers = "w411dp-h2000dp")
public class ProofProviderTest extends AppTestBase {

    private ProofQuotationActivity openQuotation() {
        // Must come before signIn, so the signed-in user comes from the provider answers.
        answerFrom("provider");
        NavigationActivity nav = signIn();
        MallFragment mall = openTab(nav, 2, "Amazon");
        MallLogisticsTest.clickRow(mall.getView(), "Amazon");
        ProofDetailActivity detail = follow(nav, ProofDetailActivity.class);
        waitForRequest("lsp/proof/info");
        // The button is pressed only after it shows the quote label and is enabled, which follows
        // the proof info request.
        waitFor("the quote button", () -> detail.rtvOpt.getText().toString().equals("立即报价") && detail.rtvOpt.isEnabled());
        detail.rtvOpt.performClick();
        return follow(detail, ProofQuotationActivity.class);
    }

    private static void fill(ProofQuotationActivity quotation) {
        quotation.et_quotation.setText("650");
        quotation.et_weekdays.setText("6");
        quotation.et_list.setText("CPC, ASTM F963");
        quotation.et_contact.setText("Lab Wu");
        quotation.et_phone.setText("02155501");
        quotation.et_address.setText("8 Test Park Rd");
    }

    @Test
    public void providerAddsAQuotation() {
        ProofQuotationActivity quotation = openQuotation();
        // The country shown comes from the proof, with its code written in quotes.
        assertTrue(quotation.tvCountry.getText().toString().contains("\"US\""));

        quotation.rtvSubmit.performClick();
        idle();
        // The first empty field checked is the all-inclusive price, and no quotation request is
        // sent.
        assertEquals("Please enter All-inclusive price incl. tax (RMB)", ShadowToast.getTextOfLatestToast());
        assertNull(sent("lsp/proof/quotation"));

        fill(quotation);
        quotation.rtvSubmit.performClick();
        waitForRequest("lsp/proof/quotation");
        Map<String, String> sentQuote = sent("lsp/proof/quotation");
        assertEquals("5301", sentQuote.get("maskId"));
        assertEquals("901", sentQuote.get("proof_id"));
        assertEquals("650", sentQuote.get("quotation"));
        assertEquals("6", sentQuote.get("weekday"));
        // Country US and platform 1 are not typed in; they come from the proof, as does proof_id
        // 901.
        assertEquals("US", sentQuote.get("country"));
        assertEquals("1", sentQuote.get("platform"));
        assertEquals("CPC, ASTM F963", sentQuote.get("certificate"));
        assertEquals("Lab Wu", sentQuote.get("contacts"));
        assertEquals("02155501", sentQuote.get("phone"));
        assertEquals("8 Test Park Rd", sentQuote.get("address"));
        waitFor("the screen closes", quotation::isFinishing);
    }

    @Test
    public void quotationShowsTheServersRefusal() {
        ProofQuotationActivity quotation = openQuotation();
        fill(quotation);
        // Switched after fill and just before submitting, so only the quotation request is
        // refused.
        answerFrom("factory-provider-errors");
        quotation.rtvSubmit.performClick();
        waitForRequest("lsp/proof/quotation");
        waitFor("the refusal", () -> tip(quotation).equals("Quotation period has ended"));
        // A refusal leaves the quotation screen open.
        assertTrue(!quotation.isFinishing());
    }
}
