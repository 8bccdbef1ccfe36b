/*
 * Drives the Me tab's settings screens end to end. Each test signs in through AppTestBase, opens
 * SettingActivity, then follows started intents into the screen being checked. It asserts on what
 * the app sent to the backend (sent), the tips it shows and the dialogs it raises. answerFrom
 * switches later answers to another folder, giving error answers or a different profile.
 * server.clearRequests before an action lets assertNull(sent(...)) show that local validation kept
 * that action from reaching the server. Helpers idle the main looper after taps so that dialogs
 * and started activities exist before assertions read them.
 */
package com.taldelix.aseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;
import com.taldelix.aseller.my.AboutActivity;
import com.taldelix.aseller.my.BindPhoneNumberActivity;
import com.taldelix.aseller.my.CancellationActivity;
import com.taldelix.aseller.my.ChangeMaskActivity;
import com.taldelix.aseller.my.CurrencyActivity;
import com.taldelix.aseller.my.FeedbackActivity;
import com.taldelix.aseller.my.InTestActivity;
import com.taldelix.aseller.my.MeTabTest;
import com.taldelix.aseller.my.NotificationSettingActivity;
import com.taldelix.aseller.my.PasswordActivity;
import com.taldelix.aseller.my.SecurityActivity;
import com.taldelix.aseller.my.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, sign out, push types, currency, security, about and feedback from the Me tab. */
public class SettingsTest extends AppTestBase {

    /** Signs in, opens the Me tab and its settings button. */
    private SettingActivity openSettings() {
        // "api" is the folder that @Before already set, so this overload changes nothing for the
        // Me tab.
        return openSettings("api");
    }

    /** The same, the Me tab answered from the given folder. */
    private SettingActivity openSettings(String folder) {
        NavigationActivity navigation = signIn();
        // The switch comes after signIn, which has waited for its own start answers, so only the
        // Me tab's later answers use the given folder.
        answerFrom(folder);
        // the Me tab stores its profile answer (UserInfo.setMyInfo): openMe lets it land before a test signs out or reads it
        MeTabTest.openMe(navigation);
        navigation.findViewById(R.id.iv_setting).performClick();
        return launch(SettingActivity.class, AccountTest.waitForStarted(navigation, SettingActivity.class));
    }

    /**
     * The idle runs handlers the click posted; follow then requires the next started activity to
     * be cls and launches it.
     */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        idle();
        return follow(from, cls);
    }

    /**
     * Returns the dialog it clicked so callers can wait for a different one, as
     * securityClosesTheAccount does.
     */
    private static AlertDialog clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
        return dialog;
    }

    private static void waitForTip(Activity activity, String text) {
        waitFor("tip " + text, () -> text.equals(tip(activity)));
    }

    /**
     * A real tap leaves the button pressed while its click runs, and the pressed state is set
     * around performClick to match that.
     */
    private static void toggle(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
    }

    @Test
    public void signOutClearsTheLoginAndOpensSignIn() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rtv_logout).performClick();
        idle();
        // The message is the label, a colon, a newline and the e-mail that signIn typed.
        assertEquals(settings.getString(R.string.CurrentLoginAccount) + ":\ndemo.seller@example.com",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(settings, LoginActivity.class);
        // Signing out leaves empty strings rather than nulls for the token and e-mail.
        assertEquals("", UserInfo.getToken());
        assertEquals("", UserInfo.getEmail());
    }

    @Test
    public void pushTypesAreSavedPerSwitch() {
        SettingActivity settings = openSettings();
        // The switches read the push settings stored from the profile answer, so the screen is
        // opened only after they have landed.
        waitFor("the profile's push settings", () -> !UserInfo.getPushInfo().isEmpty());
        NotificationSettingActivity push = open(settings, R.id.vg_setting_notification, NotificationSettingActivity.class);
        // These starting states come from the profile answer: orders on, buy box off.
        assertTrue(push.switchOrder.isChecked());
        assertFalse(push.switchBuyBox.isChecked());

        // Turning the buy box on saves at once, with no dialog, sending buybox "1".
        toggle(push.switchBuyBox);
        waitForRequest("setting/save-push");
        assertEquals("1", sent("setting/save-push").get("buybox"));

        // Clearing here makes the assertNull below see only requests made after this point.
        server.clearRequests();
        toggle(push.switchOrder);
        // Turning orders off asks first; the neutral button cancels, the switch returns to checked
        // and nothing is sent.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(push.switchOrder.isChecked());
        assertNull(sent("setting/save-push"));

        toggle(push.switchOrder);
        // Confirming sends orders "0" together with the token from the session.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("setting/save-push");
        assertEquals("0", sent("setting/save-push").get("orders"));
        assertEquals("sample-token-5f2c9a7e41", sent("setting/save-push").get("token"));
    }

    @Test
    public void displayCurrencyComesFromTheProfile() {
        // The alternate folder answers the Me tab with a profile in euros; the currency is stored
        // in UserInfo and is waited for before CurrencyActivity reads it.
        SettingActivity settings = openSettings("profile-in-euros");
        waitFor("the profile's currency", () -> "€".equals(UserInfo.getCurrency()));
        CurrencyActivity currency = open(settings, R.id.vg_setting_currency, CurrencyActivity.class);
        assertEquals("€", ((TextView) currency.findViewById(R.id.tv_currency)).getText().toString());
    }

    @Test
    public void securityChangesThePhoneNumber() {
        SettingActivity settings = openSettings();
        SecurityActivity security = open(settings, R.id.vg_account, SecurityActivity.class);
        assertEquals("demo.seller@example.com", ((TextView) security.findViewById(R.id.tv_email)).getText().toString());
        // The phone number is shown masked.
        assertEquals("415****123", ((TextView) security.findViewById(R.id.tv_phone_number)).getText().toString());

        security.findViewById(R.id.vg_phone_number).performClick();
        // The phone screen is started for a result, and its intent is kept so the result can be
        // delivered back by hand below.
        Intent bindIntent = shadowOf(security).getNextStartedActivityForResult().intent;
        BindPhoneNumberActivity bind = launch(BindPhoneNumberActivity.class, bindIntent);
        assertEquals(bind.getString(R.string.ModifyPhone), bind.tvOper.getText().toString());

        server.clearRequests();
        // Sending with no phone number stops at a tip and sends nothing.
        bind.rtvSend.performClick();
        assertEquals(bind.getString(R.string.PleaseEnterPhoneNumber), tip(bind));
        bind.rtvAreaCode.performClick();
        // The area code comes from a popup, and item 2 is picked.
        AccountTest.pickPopupItem(2);
        bind.etPhoneNumber.setText("4155550199");
        bind.rtvSave.performClick();
        // Saving without a code stops at its own tip, and nothing has reached account/sendsms yet.
        assertEquals(bind.getString(R.string.PleaseEnterVerifyCode), tip(bind));
        assertNull(sent("account/sendsms"));

        bind.rtvSend.performClick();
        // The countdown starts only after sending, so a disabled button shows that the SMS request
        // went out; its type is "2".
        waitFor("the resend countdown", () -> !bind.rtvSend.isEnabled());
        assertEquals("2", sent("account/sendsms").get("type"));
        bind.etVerifyCode.setText("864200");
        bind.rtvSave.performClick();
        // The success tip text comes from the server's answer, which arrives on a network thread,
        // hence the wait.
        waitForTip(bind, "Phone number changed");
        assertEquals("4155550199", sent("setting/change-phone").get("phone"));
        assertEquals("1", sent("setting/change-phone").get("global"));
        assertEquals("864200", sent("setting/change-phone").get("verifyCode"));
        waitFor("BindPhoneNumberActivity to close", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not pass results between separately launched activities, so RESULT_OK
        // is handed to SecurityActivity directly, and it then closes.
        shadowOf(security).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(security.isFinishing());
    }

    @Test
    public void wrongPhoneCodeShowsTheServerMsg() {
        SettingActivity settings = openSettings();
        SecurityActivity security = open(settings, R.id.vg_account, SecurityActivity.class);
        security.findViewById(R.id.vg_phone_number).performClick();
        BindPhoneNumberActivity bind = launch(BindPhoneNumberActivity.class,
                shadowOf(security).getNextStartedActivityForResult().intent);
        // The switch comes after launch, so only the change-phone answer is an error, and its
        // message becomes the tip.
        answerFrom("account-errors");
        bind.etPhoneNumber.setText("4155550199");
        bind.etVerifyCode.setText("000000");
        bind.rtvSave.performClick();
        waitForTip(bind, "Wrong verification code");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void securityChangesThePassword() {
        SettingActivity settings = openSettings();
        SecurityActivity security = open(settings, R.id.vg_account, SecurityActivity.class);
        PasswordActivity password = open(security, R.id.vg_password, PasswordActivity.class);
        View save = password.findViewById(R.id.cv_save);
        server.clearRequests();

        // Each empty or mismatched field is caught locally, in order: current, new, re-entered,
        // then mismatch. The mismatch differs by one character.
        save.performClick();
        assertEquals(password.getString(R.string.EnterCurrentPassword), tip(password));
        password.etOldPwd.setText("secret");
        save.performClick();
        assertEquals(password.getString(R.string.EnterNewPassword), tip(password));
        password.etNewPwd.setText("n3w-secret");
        save.performClick();
        assertEquals(password.getString(R.string.ReEnterNewPassword), tip(password));
        password.etRePwd.setText("n3w-secre");
        save.performClick();
        assertEquals(password.getString(R.string.TwoPasswordDiff), tip(password));
        assertNull(sent("account/reset-new"));

        password.etRePwd.setText("n3w-secret");
        save.performClick();
        waitForTip(password, "Password changed");
        // The request carries old_pass, new_pass and is_main "1".
        assertEquals("secret", sent("account/reset-new").get("old_pass"));
        assertEquals("n3w-secret", sent("account/reset-new").get("new_pass"));
        assertEquals("1", sent("account/reset-new").get("is_main"));

        answerFrom("account-errors");
        // The same filled form is sent again; with error answers the server's message becomes the
        // tip.
        save.performClick();
        waitForTip(password, "The current password is wrong");
    }

    @Test
    public void securityClosesTheAccount() {
        SettingActivity settings = openSettings();
        SecurityActivity security = open(settings, R.id.vg_account, SecurityActivity.class);
        CancellationActivity cancel = open(security, R.id.vg_cancellation, CancellationActivity.class);
        server.clearRequests();

        cancel.findViewById(R.id.rtv_submit).performClick();
        idle();
        // The neutral button on the confirmation backs out, and no message is posted.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertNull(sent("msg/add-reply"));

        cancel.findViewById(R.id.rtv_submit).performClick();
        idle();
        AlertDialog ask = clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The success dialog appears only after the answer arrives, so the wait is for a dialog
        // other than the one just clicked.
        waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        // Closing the account posts a message through msg/add-reply with sns_id "0", the same
        // request feedback uses.
        assertEquals("0", sent("msg/add-reply").get("sns_id"));
        assertEquals("注销账号，Cancellation", sent("msg/add-reply").get("html_embedded"));
        assertEquals(cancel.getString(R.string.CancellationSuccess),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(cancel.isFinishing());

        // A fresh screen launched directly shows that a failed post leaves a tip instead of the
        // success dialog.
        CancellationActivity again = launch(CancellationActivity.class);
        answerFrom("account-errors");
        again.findViewById(R.id.rtv_submit).performClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForTip(again, "Message could not be saved");
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        SettingActivity settings = openSettings();
        AboutActivity about = open(settings, R.id.vg_setting_about, AboutActivity.class);
        TextView msg = about.findViewById(R.id.tv_msg);
        // The version check runs when the screen opens, and tv_msg stays empty until its answer
        // lands.
        waitFor("the version check", () -> msg.getText().length() > 0);
        assertEquals(about.getString(R.string.NowLatestVersionMsg), msg.getText().toString());
        // The label reads as the Version string, a colon, then the version name with the code in
        // parentheses.
        assertEquals(about.getString(R.string.Version) + ": 3.4.3 (130)",
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("sample-token-5f2c9a7e41", sent("account/version").get("token"));

        // With a newer version in the answer, a check shows a dialog holding the server's notes,
        // and the positive button opens the download page through ACTION_VIEW.
        answerFrom("newer-version");
        about.findViewById(R.id.vg_check).performClick();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version with faster dashboards.", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.company.example/aSeller_scanDownload.html", download.getDataString());

        // The terms and privacy links both open WebViewActivity, told apart by their Title extra.
        about.findViewById(R.id.tv_service).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(about.getString(R.string.TermsOfService), terms.getStringExtra("Title"));
        about.findViewById(R.id.tv_privacy).performClick();
        assertEquals(about.getString(R.string.PrivacyAgreement),
                shadowOf(about).getNextStartedActivity().getStringExtra("Title"));
    }

    @Test
    public void aboutSharesTheRequestLogAndClearsIt() {
        SettingActivity settings = openSettings();
        AboutActivity about = open(settings, R.id.vg_setting_about, AboutActivity.class);
        // Waiting lets the version check's answer land before the log and cache are touched.
        waitForRequest("account/version");
        View log = about.findViewById(R.id.tv_log);
        assertEquals(View.GONE, log.getVisibility());
        // A long press on the clean-cache row reveals the hidden log entry.
        about.findViewById(R.id.vg_clean_cache).performLongClick();
        assertEquals(View.VISIBLE, log.getVisibility());

        log.performClick();
        idle();
        // Popup item 0 shares the log: a chooser wraps an ACTION_SEND whose stream points at a
        // log_ file.
        AccountTest.pickPopupItem(0);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains("log_"));

        // The first clean reports success; the second finds nothing left and shows NoClean.
        about.findViewById(R.id.vg_clean_cache).performClick();
        assertEquals(about.getString(R.string.CleanCacheSuccess), tip(about));
        about.findViewById(R.id.vg_clean_cache).performClick();
        assertEquals(about.getString(R.string.NoClean), tip(about));
    }

    @Test
    public void feedbackIsSent() {
        SettingActivity settings = openSettings();
        AboutActivity about = open(settings, R.id.vg_setting_about, AboutActivity.class);
        FeedbackActivity feedback = open(about, R.id.vg_feedback, FeedbackActivity.class);
        server.clearRequests();

        feedback.findViewById(R.id.rtv_submit).performClick();
        // Empty feedback is refused locally, and nothing is posted.
        assertEquals(feedback.getString(R.string.PleaseEnterFeedback), tip(feedback));
        assertNull(sent("msg/add-reply"));

        feedback.etFeedback.setText("Please add a dark mode.");
        feedback.findViewById(R.id.rtv_submit).performClick();
        // The thanks dialog waits on the answer; the typed text travels as html_embedded.
        waitFor("the thanks dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please add a dark mode.", sent("msg/add-reply").get("html_embedded"));
        assertEquals("0", sent("msg/add-reply").get("sns_id"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());

        // A fresh launch with error answers shows the server's failure message as a tip.
        FeedbackActivity again = launch(FeedbackActivity.class);
        answerFrom("account-errors");
        again.etFeedback.setText("Hello");
        again.findViewById(R.id.rtv_submit).performClick();
        waitForTip(again, "Message could not be saved");
    }

    @Test
    public void hiddenTestCodeOpensTheTestMenu() {
        SettingActivity settings = openSettings();
        AboutActivity about = open(settings, R.id.vg_setting_about, AboutActivity.class);
        View inTest = about.findViewById(R.id.vg_in_test);
        assertEquals(View.GONE, inTest.getVisibility());
        // A long press on the title reveals the code field and its submit button.
        about.findViewById(R.id.tv_title).performLongClick();
        assertEquals(View.VISIBLE, inTest.getVisibility());

        EditText code = about.findViewById(R.id.et_in_test_code);
        code.setText("#$:aSeller-setting=ServiceVisible$#");
        about.findViewById(R.id.rtv_in_test_submit).performClick();
        idle();
        // This code asks for confirmation first, and confirming makes the mall visible.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(UserInfo.getMallVisible());

        code.setText("888550");
        // A numeric code opens InTestActivity instead and clears the field.
        InTestActivity menu = open(about, R.id.rtv_in_test_submit, InTestActivity.class);
        assertEquals("", code.getText().toString());
        menu.findViewById(R.id.tv_service_mall).performClick();
        idle();
        // In the service-mall popup, item 1 hides the mall again.
        AccountTest.pickPopupItem(1);
        assertFalse(UserInfo.getMallVisible());

        // The switch-mask entry starts ChangeMaskActivity.
        menu.findViewById(R.id.tv_switch_mask).performClick();
        assertEquals(ChangeMaskActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
