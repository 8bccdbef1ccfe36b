/*
 * Robolectric tests of the account screens: sign-in by e-mail and by SMS, registration, forgotten
 * and initial passwords, expired logins and the server switch. Each test taps the real views and
 * then checks three things through AppTestBase helpers: the tip shown (tip), the request
 * parameters the server recorded (sent), and the activities the screen started (follow,
 * nextStarted). answerFrom picks the named set of server answers used from then on, so it is
 * called just before the action that should get errors. Checks that fail locally are asserted to
 * send nothing, by finding server.requests() empty.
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
import android.view.ViewGroup;

import com.taldelix.aseller.common.NetworkRequest;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.CongratulationsActivity;
import com.taldelix.aseller.login.ForgotPwdActivity;
import com.taldelix.aseller.login.LoginActivity;
import com.taldelix.aseller.login.RegisterActivity;
import com.taldelix.aseller.login.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Sign in (error paths, SMS), register, passwords, re-login and the server switch. */
public class AccountTest extends AppTestBase {

    private LoginActivity openLogin() {
        // The stored agreement version is set before launch so the login screen starts with that
        // value already in place.
        UserInfo.setAgreeVersion("130");
        return launch(LoginActivity.class);
    }

    /** Picks an entry of the latest popup list (area code selector, menus). */
    static void pickPopupItem(int index) {
        // The popup is the application's latest one; its entries are the children of vg_contains
        // in display order, and idle() runs the work the click posts.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) content.findViewById(R.id.vg_contains)).getChildAt(index).performClick();
        idle();
    }

    /** The next started activity of the given class, skipping the others the screen started before it. */
    @SuppressWarnings("unchecked")
    static Intent nextStarted(Activity from, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns, so non-matching intents are
        // consumed and lost. With queued intents [PlanActivity, ResetPwdActivity] and cls
        // ResetPwdActivity, the first is dropped and the second returned; an empty queue gives
        // null.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits until the screen starts an activity of the given class (skipping the others it starts). */
    static Intent waitForStarted(Activity from, Class<?> cls) {
        // A one-element array carries the match out of the lambda, which may only capture
        // effectively final locals; every poll calls nextStarted again and so keeps draining the
        // queue.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> (found[0] = nextStarted(from, cls)) != null);
        return found[0];
    }

    private static void waitForTip(Activity activity, String text) {
        // text.equals(...) is on the left so that a null tip simply fails the check instead of
        // throwing.
        waitFor("tip " + text, () -> text.equals(tip(activity)));
    }

    @Test
    public void emailSignInChecksItsFieldsAndShowsTheServerRefusal() {
        LoginActivity login = openLogin();
        // An empty form is checked for account, then password, then agreement, one tip per tap,
        // all without any request.
        login.tvLogin.performClick();
        assertEquals(login.getString(R.string.PleaseEnterAccount), tip(login));
        login.etEmail.setText("demo.seller@example.com");
        login.tvLogin.performClick();
        assertEquals(login.getString(R.string.PleaseEnterPwd), tip(login));
        login.etPwd.setText("secret");
        login.tvLogin.performClick();
        assertEquals(login.getString(R.string.PleaseAgreeFull), tip(login));
        assertTrue(server.requests().isEmpty());

        // The error answers are chosen only now, after the local checks, so the login request is
        // the first one to get them.
        answerFrom("account-errors");
        login.ivCheckbox.performClick();
        login.tvLogin.performClick();
        waitForTip(login, "Wrong e-mail or password");
        assertEquals("secret", sent("account/login").get("password"));
        // After the refusal the token stays empty and no activity is started.
        assertEquals("", UserInfo.getToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsSignInSendsTheCodeThenSignsIn() {
        LoginActivity login = openLogin();
        // tv_change1 swaps the e-mail inputs for the phone and code inputs.
        login.findViewById(R.id.tv_change1).performClick();
        assertEquals(View.VISIBLE, login.vgInputView2.getVisibility());
        assertEquals(View.GONE, login.vgInputView1.getVisibility());

        login.rtvSend.performClick();
        assertEquals(login.getString(R.string.PleaseEnterPhoneNumber), tip(login));
        assertTrue(server.requests().isEmpty());

        login.rtvAreaCode.performClick();
        // Entry 2 of the area code popup is the code "1", which is then sent as "global".
        pickPopupItem(2);
        assertEquals("1", login.rtvAreaCode.getText().toString());
        login.etPhoneNumber.setText("4155550188");
        login.rtvSend.performClick();
        // A disabled send button shows that the code was accepted and the resend countdown began.
        waitFor("the resend countdown", () -> !login.rtvSend.isEnabled());
        assertEquals("4155550188", sent("account/sendsms").get("phone"));
        assertEquals("1", sent("account/sendsms").get("global"));
        // Sign-in codes are sent with type "1"; the registration test expects "2".
        assertEquals("1", sent("account/sendsms").get("type"));

        login.tvLogin.performClick();
        assertEquals(login.getString(R.string.PleaseEnterVerifyCode), tip(login));
        login.etVerifyCode.setText("246810");
        login.ivCheckbox.performClick();
        login.tvLogin.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it
        // afterwards.
        waitFor("NavigationActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, NavigationActivity.class);
        assertEquals("246810", sent("account/login2").get("verifyCode"));
        assertEquals("1", sent("account/login2").get("global"));
        assertEquals("sms-token-7d31b0c2", UserInfo.getToken());
    }

    @Test
    public void smsCodeRefusedShowsTheServerMsg() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_change2).performClick();
        answerFrom("account-errors");
        login.etPhoneNumber.setText("12");
        login.rtvSend.performClick();
        waitForTip(login, "Invalid phone number");
        // After a refused code the send button stays enabled, so the user can try again.
        assertTrue(login.rtvSend.isEnabled());
    }

    @Test
    public void registerLeadsToCongratulationsThenPlansThenNavigation() {
        LoginActivity login = openLogin();
        login.tvCreate.performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);

        register.tvRegister.performClick();
        assertEquals(register.getString(R.string.PleaseEnterAccount), tip(register));
        register.etEmail.setText("new.seller@example.com");
        register.etPwd.setText("n3w-secret");
        register.tvRegister.performClick();
        // Register checks e-mail and password first, then phone, then code; the agreement is
        // checked only once all of these are filled in.
        assertEquals(register.getString(R.string.PleaseEnterPhoneNumber), tip(register));
        register.etPhoneNumber.setText("4155550177");
        register.tvRegister.performClick();
        assertEquals(register.getString(R.string.PleaseEnterVerifyCode), tip(register));
        assertTrue(server.requests().isEmpty());

        register.rtvAreaCode.performClick();
        // Entry 0 of the area code popup is sent as global "86".
        pickPopupItem(0);
        register.rtvSend.performClick();
        waitFor("the resend countdown", () -> !register.rtvSend.isEnabled());
        assertEquals("2", sent("account/sendsms").get("type"));
        assertEquals("86", sent("account/sendsms").get("global"));

        register.etVerifyCode.setText("135790");
        register.etInviteCode.setText("DEMO2024");
        register.tvRegister.performClick();
        assertEquals(register.getString(R.string.PleaseAgreeFull), tip(register));
        register.ivCheckbox.performClick();
        register.tvRegister.performClick();
        waitForTip(register, "Registration successful");
        assertEquals("new.seller@example.com", sent("account/register").get("e_email"));
        // The invite code is sent under the key "pap".
        assertEquals("DEMO2024", sent("account/register").get("pap"));
        assertEquals("135790", sent("account/register").get("verifyCode"));
        assertEquals("new-token-3a9e61f0", UserInfo.getToken());

        waitFor("CongratulationsActivity to start", () -> shadowOf(register).peekNextStartedActivity() != null);
        CongratulationsActivity congratulations = follow(register, CongratulationsActivity.class);
        congratulations.tvStart.performClick();
        // PlanActivity is started with startActivityIfNeeded, which Robolectric does not record: hand back its result
        shadowOf(congratulations).callOnActivityResult(10, Activity.RESULT_CANCELED, null);
        follow(congratulations, NavigationActivity.class);
    }

    @Test
    public void registerRefusedShowsTheServerMsg() {
        // The register screen is launched directly, without passing through login.
        RegisterActivity register = launch(RegisterActivity.class);
        answerFrom("account-errors");
        register.etEmail.setText("demo.seller@example.com");
        register.etPwd.setText("secret");
        register.etPhoneNumber.setText("4155550123");
        register.etVerifyCode.setText("111111");
        register.ivCheckbox.performClick();
        register.tvRegister.performClick();
        waitForTip(register, "This e-mail is already registered");
        assertEquals("", UserInfo.getToken());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() {
        LoginActivity login = openLogin();
        login.tvForgot.performClick();
        ForgotPwdActivity forgot = follow(login, ForgotPwdActivity.class);

        forgot.findViewById(R.id.cv_submit).performClick();
        assertEquals(forgot.getString(R.string.PleaseEnterYourLoginEmail), tip(forgot));
        assertTrue(server.requests().isEmpty());

        forgot.etEmail.setText("demo.seller@example.com");
        forgot.findViewById(R.id.cv_submit).performClick();
        // Success is shown as an AlertDialog, not as a tip; its positive button closes the screen.
        waitFor("the reset answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("demo.seller@example.com", sent("account/reset").get("e_email"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A reset link has been sent to your e-mail", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(forgot.isFinishing());

        // A second screen is launched after the first has finished, this time with error answers,
        // to check that a refusal leaves the screen open.
        ForgotPwdActivity again = launch(ForgotPwdActivity.class);
        answerFrom("account-errors");
        again.etEmail.setText("nobody@example.com");
        again.findViewById(R.id.cv_submit).performClick();
        waitForTip(again, "No account with this e-mail");
        assertFalse(again.isFinishing());
    }

    @Test
    public void numbersInTheAccountAreReadAsText() {
        answerFrom("account-numbers");
        // Sign-in with the account-numbers answers passes only if NavigationActivity still goes on
        // to start ResetPwdActivity from them.
        NavigationActivity navigation = signIn();
        waitForStarted(navigation, ResetPwdActivity.class);
    }

    @Test
    public void newAccountMustSetItsPassword() {
        answerFrom("new-account");
        NavigationActivity navigation = signIn();
        // The captured intent starts the real ResetPwdActivity; the answers are then switched back
        // to "api", so the password change succeeds.
        ResetPwdActivity reset = launch(ResetPwdActivity.class, waitForStarted(navigation, ResetPwdActivity.class));
        answerFrom("api");

        View submit = reset.findViewById(R.id.cv_submit);
        submit.performClick();
        assertEquals(reset.getString(R.string.PleaseEnterYourNewPassword), tip(reset));
        reset.etNewPwd.setText("n3w-secret");
        submit.performClick();
        assertEquals(reset.getString(R.string.PleaseReEnterYourNewPassword), tip(reset));
        reset.etReNewPwd.setText("other");
        submit.performClick();
        assertEquals(reset.getString(R.string.TwoPasswordDiff), tip(reset));
        // sent returns null when no request with that action was recorded, which proves that none
        // of the three failed checks sent anything.
        assertNull(sent("account/reset-new"));

        reset.etReNewPwd.setText("n3w-secret");
        submit.performClick();
        waitForTip(reset, "Password changed");
        assertEquals("n3w-secret", sent("account/reset-new").get("new_pass"));
        // The change is sent with the signed-in token, and afterwards the stored initialisation
        // flag becomes "0".
        assertEquals("sample-token-5f2c9a7e41", sent("account/reset-new").get("token"));
        assertEquals("0", UserInfo.getIsInitialization());
        waitFor("ResetPwdActivity to close", reset::isFinishing);
    }

    @Test
    public void expiredLoginSendsTheUserBackToSignIn() {
        NavigationActivity navigation = signIn();
        answerFrom("login-expired");
        // Requests are cleared so that sent and waitForRequest only see what happens after the
        // login expires.
        server.clearRequests();
        // The My tab's request is the one that gets the expired-login answer.
        navigation.vgMy.performClick();
        Intent relogin = waitForStarted(navigation, LoginActivity.class);
        answerFrom("api");
        LoginActivity login = launch(LoginActivity.class, relogin);
        assertEquals("Your login has expired\n Please re-login.", tip(login));
        assertEquals("", UserInfo.getToken());
        // After the sign-out, save-player is still sent, with player_id "0" and the old token,
        // even though the stored token is already empty.
        waitForRequest("setting/save-player");
        assertEquals("0", sent("setting/save-player").get("player_id"));
        assertEquals("sample-token-5f2c9a7e41", sent("setting/save-player").get("token"));
    }

    @Test
    public void typingBetaSwitchesTheServer() {
        // The beta address must be set before the login screen opens and the switch reads it.
        System.setProperty("aseller.interface_addr_beta", server.getAddress() + "/beta");
        LoginActivity login = openLogin();
        // Typing ".beta." as the e-mail and tapping Create switches the server instead of opening
        // registration, and clears the field.
        login.etEmail.setText(".beta.");
        login.tvCreate.performClick();
        idle();
        assertEquals("Changed to .beta.", tip(login));
        assertEquals("", login.etEmail.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(".beta.", UserInfo.getInterfaceType());
        assertEquals(server.getAddress() + "/beta", new NetworkRequest().getInterfaceAddr());

        login.etEmail.setText("demo.seller@example.com");
        login.etPwd.setText("secret");
        login.ivCheckbox.performClick();
        login.tvLogin.performClick();
        waitForRequest("account/login");
        // The login is the first request recorded on the beta prefix; the path is /v2/main/index,
        // so the action name is not part of the path.
        BackendServer.Recorded request = server.requests().get(0);
        assertEquals("/beta/v2/main/index", request.path);
    }
}
