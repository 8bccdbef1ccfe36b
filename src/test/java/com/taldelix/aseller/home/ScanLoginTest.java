/*
 * Scans QR codes from the Home tab. scan taps the scan icon, agrees to the camera if asked, and
 * takes the capture intent the app started. scanned then hands that intent back with a code, as
 * the capture screen would. The test expects a code starting with aSellerScan to open a
 * web-console sign-in screen, which sends the code as sign, first to scan-tips and then to scan on
 * confirm. Any other code should only show a tip.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScanLoginTest extends HomeTabTestBase {

    /** Taps scan, agrees to the camera, and returns the capture intent that the app started. */
    private Intent scan(NavigationActivity navigation, DashboardsFragment home) {
        home.getView().findViewById(R.id.iv_scan).performClick();
        idle();
        AlertDialog agree = ShadowAlertDialog.getLatestAlertDialog();
        // The agreement dialog is answered only when one is showing, so the helper works whether
        // or not the app asks first.
        if (agree != null && agree.isShowing()) {
            agree.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Taking the next started activity also removes it from the record. That lets the test
        // below check that no further activity was started.
        Intent capture = shadowOf(navigation).getNextStartedActivity();
        assertEquals(CustomCaptureActivity.class.getName(), capture.getComponent().getClassName());
        return capture;
    }

    private static void scanned(NavigationActivity navigation, Intent capture, String code) {
        // The scanned text goes back in the Intents.Scan.RESULT extra with RESULT_OK, as the
        // capture screen returns it.
        shadowOf(navigation).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        idle();
    }

    @Test
    public void scannedConsoleCodeSignsInTheWebConsole() {
        NavigationActivity navigation = signIn();
        DashboardsFragment home = home(navigation);
        Intent capture = scan(navigation, home);
        scanned(navigation, capture, "aSellerScan-7f3e21");

        AuthWebLoginActivity confirm = follow(navigation, AuthWebLoginActivity.class);
        waitForRequest("account/scan-tips");
        // The code goes to scan-tips unchanged as sign, with type "1".
        assertEquals("aSellerScan-7f3e21", sent("account/scan-tips").get("sign"));
        assertEquals("1", sent("account/scan-tips").get("type"));

        confirm.findViewById(R.id.rtv_login).performClick();
        waitFor("login answer", () -> tip(confirm).equals("Signed in to the web console"));
        assertEquals("aSellerScan-7f3e21", sent("account/scan").get("sign"));
    }

    @Test
    public void otherCodesAndRefusedSignInShowTheirMessage() {
        NavigationActivity navigation = signIn();
        DashboardsFragment home = home(navigation);
        // A link that is not a console code only shows the unsupported-code tip on the Home tab.
        scanned(navigation, scan(navigation, home), "https://example.com/x");
        assertEquals(home.getString(R.string.NotSupportScanCode), fragmentTip(home));
        assertTrue(shadowOf(navigation).getNextStartedActivity() == null);

        // The expired answers are switched in before the second scan, so the sign-in confirmed
        // below is refused with the server's message.
        answerFrom("home/scan-expired");
        scanned(navigation, scan(navigation, home), "aSellerScan-old");
        AuthWebLoginActivity confirm = follow(navigation, AuthWebLoginActivity.class);
        confirm.findViewById(R.id.rtv_login).performClick();
        waitFor("refusal", () -> tip(confirm).equals("The code has expired"));
    }
}
