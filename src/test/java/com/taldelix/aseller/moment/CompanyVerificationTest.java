/*
 * Robolectric tests for company verification. They open the verification form, fill its fields,
 * and feed images into it through the PictureSelector library's result callback instead of its
 * picker screen. Submitting checks the fields first and makes no upload until they pass. After
 * that, each picked image is uploaded and the setting/auth request carries the returned URLs
 * together with the typed fields. For a factory, the app then opens the records screen and offers
 * payment of the fee, and the test pays with WeChat.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.R;
import com.taldelix.aseller.my.MeTabTest;
import com.taldelix.aseller.my.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

/** Company verification: the factory application with its images, then the fee paid by WeChat. */
public class CompanyVerificationTest extends AppTestBase {

    /** Clicks the view that opens PictureSelector (agreeing to the photo notice when the app asks), then hands a small JPEG to the app's callback. */
    private static void pickImage(View opener) throws Exception {
        // Resets the library's double-click guard so that repeated opener clicks within one test
        // are not dropped. The value lies far in the past and is halved, so subtracting it from
        // the current time stays inside long range.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        opener.performClick();
        idle();
        // Null here means the app showed its photo notice first instead of starting the picker.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (picker == null) { // the photo notice comes first
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Confirms the picker activity was requested, which also means the selector config that
        // holds the callback has been set up.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
        File image = File.createTempFile("pick", ".jpg");
        image.deleteOnExit();
        // Writes a real 40 by 30 JPEG, so any code that reads the file gets an image it can
        // decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Hands the result to the listener the app registered, as the picker would when it
        // finishes; it only works after the opener click above.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
    }

    private static void fillCompany(MoreInfoActivity info) throws Exception {
        info.etCompanyName.setText("Northwind Factory Ltd");
        info.etAddress.setText("9 Mill Road, Ningbo");
        info.etPhoneNum.setText("4155550123");
        info.etWebsite.setText("https://factory.example");
        info.etBrand.setText("NORTHWIND");
        // Three images go in: the license and two ID images, in that order.
        pickImage(info.findViewById(R.id.vg_license));
        pickImage(info.ivId1);
        pickImage(info.ivId2);
    }

    private static long uploads() {
        // Counts upload requests, one per picked image.
        return server.requests().stream().filter(r -> "upload/index".equals(r.action)).count();
    }

    @Test
    public void factoryVerificationSubmittedAndItsFeePaidByWeChat() throws Exception {
        // Set before signing in, so every screen in this test loads from the "factory" answers.
        answerFrom("factory");
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.ivAvatar.performClick();
        CommunityProfileActivity profile = follow(mine.getActivity(), CommunityProfileActivity.class);
        View factory = profile.findViewById(R.id.tv_improve_factory);
        // The factory link is clicked only once it is shown.
        waitFor("the verification links", factory::isShown);
        factory.performClick();
        MoreInfoActivity info = follow(profile, MoreInfoActivity.class);
        assertEquals(info.getString(R.string.BecomingFactory), ((TextView) info.findViewById(R.id.tv_title)).getText().toString());

        fillCompany(info);
        pickImage(info.ivCertificate);
        info.checkbox.setChecked(true);
        // a factory must give its category and bank account
        info.rtvSubmit.performClick();
        assertEquals("Please enter Category", ShadowToast.getTextOfLatestToast());
        // Validation stops the submit before any upload starts.
        assertNull(sent("upload/index"));

        info.findViewById(R.id.vg_category).performClick();
        idle();
        PopupWindow selector = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) selector.getContentView().findViewById(R.id.vg_contains)).getChildAt(1).performClick();
        selector.getContentView().findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("Electronics", info.tvCategory.getText().toString());
        info.etBank.setText("Bank of Ningbo");
        info.etAccountName.setText("Northwind Factory Ltd");
        info.etAccountNumber.setText("6222000011112222");

        info.rtvSubmit.performClick();
        waitForRequest("setting/auth");
        // Four uploads: license, two IDs and the certificate.
        assertEquals(4, uploads());
        Map<String, String> auth = sent("setting/auth");
        assertEquals("5301", auth.get("maskId"));
        assertEquals("992", auth.get("seller_tag"));
        assertEquals("Northwind Factory Ltd", auth.get("company"));
        assertEquals("9 Mill Road, Ningbo", auth.get("business_address"));
        // Every upload gets the same answer, so license, legal and legal2 all hold one URL, and
        // attachments holds its id "880".
        assertEquals("https://example.com/upload/avatar_880.jpg", auth.get("license"));
        assertEquals("https://example.com/upload/avatar_880.jpg", auth.get("legal"));
        assertEquals("https://example.com/upload/avatar_880.jpg", auth.get("legal2"));
        assertEquals("880", auth.get("attachments"));
        assertEquals("2", auth.get("seller_category"));
        assertEquals("https://factory.example", auth.get("www"));
        assertEquals("Bank of Ningbo", auth.get("bank"));
        assertEquals("Northwind Factory Ltd", auth.get("account_name"));
        assertEquals("6222000011112222", auth.get("account"));
        assertEquals("4155550123", auth.get("phone"));
        assertEquals("NORTHWIND", auth.get("brand"));
        waitFor("the tip", () -> tip(info).equals("Verification submitted"));

        // the fee: the records screen opens on the new order and asks how to pay
        waitFor("the records", () -> shadowOf(info).peekNextStartedActivity() != null);
        AuthRecordsActivity records = follow(info, AuthRecordsActivity.class);
        assertTrue(info.isFinishing());
        // The pay choices are found by view tag in the dialog shown over the records screen.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("PayWithWeChat").performClick();
        waitForRequest("lsp/pay/add");
        assertEquals("AUTH-32", sent("lsp/pay/add").get("order_id"));
        assertEquals("5301", sent("lsp/pay/add").get("maskId"));
        // no WeChat here: the payment does not start by itself
        waitFor("the pay tip", () -> tip(records).equals(records.getString(R.string.FailToWeChatPay)));
    }

    @Test
    public void sellerVerificationNeedsTheAgreementAndShowsTheServersRefusal() throws Exception {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.tvApply.performClick();
        MoreInfoActivity info = follow(mine.getActivity(), MoreInfoActivity.class);
        fillCompany(info);
        info.rtvSubmit.performClick();
        // The agreement toast is PleaseCheckedBox with its underscore replaced by the literal the
        // app inserts there.
        assertEquals(info.getString(R.string.PleaseCheckedBox).replace("_", "《服务和隐私协议》"), ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));

        info.checkbox.setChecked(true);
        answerFrom("factory-provider-errors");
        info.rtvSubmit.performClick();
        waitForRequest("setting/auth");
        // Three uploads, because no certificate was picked for a seller.
        assertEquals(3, uploads());
        // The seller path sends tag "993" where the factory path sent "992".
        assertEquals("993", sent("setting/auth").get("seller_tag"));
        waitFor("the refusal", () -> tip(info).equals("Company name already verified"));
        // After the refusal the form stays open, so the user can correct it.
        assertTrue(!info.isFinishing());
    }
}
