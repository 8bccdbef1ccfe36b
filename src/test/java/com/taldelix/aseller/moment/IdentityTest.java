/*
 * Robolectric tests for the community identity. They cover editing the profile (name, phone with
 * its code, seller tags and avatar), paying the verification fee from the records screen in three
 * ways, validating the company form before upload, and switching identity from the in-test menu.
 * Dialog, popup and activity-result steps that Robolectric does not play out by itself are driven
 * by hand in the order the app expects them: the result is delivered with callOnActivityResult,
 * and the next screen is launched directly.
 */
package com.taldelix.aseller.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.R;
import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.my.AboutActivity;
import com.taldelix.aseller.my.ChangeMaskActivity;
import com.taldelix.aseller.my.InTestActivity;
import com.taldelix.aseller.my.MeTabTest;
import com.taldelix.aseller.my.MineFragment;
import com.taldelix.aseller.my.PlanTest;
import com.taldelix.aseller.my.SettingActivity;
import com.taldelix.aseller.plan.AddCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Community identity: profile, company verification and its fee, switching identity. */
public class IdentityTest extends AppTestBase {

    /**
     * Opens the profile from the avatar on the Me tab.
     */
    private CommunityProfileActivity openProfile() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.ivAvatar.performClick();
        return follow(mine.getActivity(), CommunityProfileActivity.class);
    }

    @Test
    public void profileNameAndPhoneChanged() {
        CommunityProfileActivity profile = openProfile();
        assertEquals("NorthwindSeller", profile.tvUsername.getText().toString());

        profile.findViewById(R.id.vg_username).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("NorthwindHome");
        input.findViewById(R.id.rtv_submit).performClick();
        waitForRequest("bbs/mask/update-info");
        // The new name is sent together with the current identity id.
        assertEquals("NorthwindHome", sent("bbs/mask/update-info").get("mask_name"));
        assertEquals("5301", sent("bbs/mask/update-info").get("maskId"));

        profile.findViewById(R.id.vg_phone).performClick();
        AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
        phone.findViewById(R.id.rtv_send_code).performClick();
        // Sending a code with no phone number only shows a toast, and the next line checks no SMS
        // request was made.
        assertEquals(profile.getString(R.string.PleaseEnterPhoneNumber), ShadowToast.getTextOfLatestToast());
        assertNull(sent("bbs/mask/sendsms"));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("4155550199");
        phone.findViewById(R.id.rtv_send_code).performClick();
        waitForRequest("bbs/mask/sendsms");
        assertEquals("4155550199", sent("bbs/mask/sendsms").get("phone"));
        ((EditText) phone.findViewById(R.id.et_code)).setText("6543");
        // Confirming the dialog sends the new phone together with the code that was typed.
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitForRequest("bbs/mask/change-phone");
        assertEquals("4155550199", sent("bbs/mask/change-phone").get("phone"));
        assertEquals("6543", sent("bbs/mask/change-phone").get("verifyCode"));

        // seller tags evaluated
        profile.findViewById(R.id.vg_level).performClick();
        // The second row of the popup menu sends the seller-tag request.
        menuItem(1).performClick();
        waitForRequest("bbs/notification/tag");
        assertEquals("5301", sent("bbs/notification/tag").get("maskId"));

        // avatar: gallery answer and crop given as the app asks for them (startActivityIfNeeded)
        profile.findViewById(R.id.vg_avatar).performClick();
        // The second row of the avatar menu opens the gallery, and its answer is delivered with
        // request code 11.
        menuItem(1).performClick();
        Uri picture = Uri.parse("android.resource://" + profile.getPackageName() + "/" + R.mipmap.default_moment);
        shadowOf(profile).callOnActivityResult(11, Activity.RESULT_OK, new Intent().setData(picture));
        // The crop screen is launched by hand with the picked picture's uri.
        PhotoViewActivity photo = launch(PhotoViewActivity.class,
                new Intent(profile, PhotoViewActivity.class).putExtra("uriStr", picture.toString()));
        photo.findViewById(R.id.rtv_ok).performClick();
        // The crop result goes back under request code 12, and the upload URL then arrives as the
        // portrait.
        shadowOf(profile).callOnActivityResult(12, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        waitFor("portrait saved", () -> sent("bbs/mask/update-info").containsKey("portrait"));
        assertEquals("https://example.com/upload/avatar_880.jpg", sent("bbs/mask/update-info").get("portrait"));
    }

    private static View menuItem(int index) {
        // Returns a row of the latest popup's container by position.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((ViewGroup) menu.getContentView().findViewById(R.id.vg_contains)).getChildAt(index);
    }

    @Test
    public void verificationFeePaidByWeChatOrCardStandIn() {
        CommunityProfileActivity profile = openProfile();
        profile.findViewById(R.id.tv_auth_record).performClick();
        AuthRecordsActivity records = follow(profile, AuthRecordsActivity.class);
        waitForRequest("bbs/mask/apply");
        assertEquals("5301", sent("bbs/mask/apply").get("maskId"));
        // The record row must be loaded before payWith clicks it.
        waitFor("record", () -> PlanTest.listText(records, R.id.recycler_view).contains("Northwind Logistics Ltd"));

        // the WeChat SDK's PayReq fails bytecode verification under Robolectric: its refused answer is shown instead
        answerFrom("pay-refused");
        payWith(records, "PayWithWeChat");
        waitForRequest("lsp/pay/add");
        assertEquals("AUTH-31", sent("lsp/pay/add").get("order_id"));
        waitFor("refusal", () -> tip(records).equals("This order has already been paid"));
        // Restores the normal answers for the next payment ways.
        answerFrom("api");

        payWith(records, "PayWithExistCard");
        waitForRequest("subscribe/deduction");
        // A saved card is charged through subscribe/deduction for the same order.
        assertEquals("AUTH-31", sent("subscribe/deduction").get("orderId"));

        // Cleared so the final null check proves the cancelled card path made no deduction.
        server.clearRequests();
        payWith(records, "AddCreditCard");
        // startActivityIfNeeded goes past Robolectric's record of started activities: launched here as the app asks
        Intent addCard = new Intent(records, AddCardActivity.class);
        AddCardActivity card = launch(AddCardActivity.class, addCard);
        // The card screen was left without input, so its result is cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        shadowOf(records).callOnActivityResult(0, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // A cancelled result shows the PaymentCancelled tip.
        assertEquals(records.getString(R.string.PaymentCancelled), tip(records));
        assertNull(sent("subscribe/deduction"));
    }

    private static void payWith(AuthRecordsActivity records, String way) {
        // Each payment opens the first record row and then picks the way by its view tag in the
        // dialog.
        PlanTest.row(records, R.id.recycler_view, 0).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(way).performClick();
        idle();
    }

    @Test
    public void companyVerificationChecksFieldsBeforeUploading() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.getView().findViewById(R.id.tv_apply).performClick();
        MoreInfoActivity info = follow(mine.getActivity(), MoreInfoActivity.class);
        info.rtvSubmit.performClick();
        // The toast is also passed as the assert message, so a failure shows the actual text.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .startsWith(info.getString(R.string.PleaseEnter)));
        info.etCompanyName.setText("Northwind Home Ltd");
        info.etAddress.setText("1 Harbor Road");
        info.etPhoneNum.setText("4155550123");
        info.rtvSubmit.performClick();
        // With the text fields filled, the next check is the missing license image, and nothing
        // has been uploaded or submitted yet.
        assertEquals(info.getString(R.string.PleaseSelect) + info.getString(R.string.BusinessLicense),
                ShadowToast.getTextOfLatestToast());
        assertNull(sent("upload/index"));
        assertNull(sent("setting/auth"));

        info.tvHistory.performClick();
        follow(info, AuthRecordsActivity.class);
    }

    @Test
    public void identitySwitchedFromTheInTestMenu() {
        MineFragment mine = MeTabTest.openMe(signIn());
        mine.ivSetting.performClick();
        SettingActivity settings = follow(mine.getActivity(), SettingActivity.class);
        settings.findViewById(R.id.vg_setting_about).performClick();
        AboutActivity about = follow(settings, AboutActivity.class);
        ((EditText) about.findViewById(R.id.et_in_test_code)).setText("888550");
        about.findViewById(R.id.rtv_in_test_submit).performClick();
        InTestActivity inTest = follow(about, InTestActivity.class);
        inTest.findViewById(R.id.tv_switch_mask).performClick();
        ChangeMaskActivity change = follow(inTest, ChangeMaskActivity.class);
        waitForRequest("bbs/mask/list");
        waitFor("identities", () -> PlanTest.listText(change, R.id.recycler_view).contains("NorthwindFactory"));

        server.clearRequests();
        // Picks the second identity, which sends its id "5302".
        PlanTest.row(change, R.id.recycler_view, 1).performClick();
        waitForRequest("bbs/mask/index");
        assertEquals("5302", sent("bbs/mask/index").get("maskId"));
        waitFor("switched", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // While the dialog is showing, the stored id is still the first identity's.
        assertEquals("5301", MyMask.getMaskId());
    }
}
