/*
 * Starts the app the way a home screen does, using the launch intent that the package manager
 * resolves from the manifest. It then follows three paths: agreeing to the terms leads to
 * LoginActivity, declining closes MainActivity, and a start with a token and a current launch
 * advert shows the advert before NavigationActivity. Started activities are checked through the
 * shadow's queue of started intents.
 */
package com.taldelix.aseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.taldelix.aseller.base.WebViewActivity;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class LaunchTest extends AppTestBase {

    /**
     * Failing here means the manifest's launcher entry no longer points at MainActivity; the
     * launch reuses that exact intent.
     */
    private MainActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taldelix.aseller");
        assertNotNull("the manifest names a launcher", launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(MainActivity.class, launcher);
    }

    @Test
    public void freshInstallAgreesThenSignsIn() {
        MainActivity main = start();
        // The agreement dialog is expected when no accepted agreement version is stored.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.tv_service).performClick();
        // The terms link opens WebViewActivity without closing the dialog, so the agreement can
        // still be accepted afterwards.
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(main.getString(R.string.TermsOfService), terms.getStringExtra("Title"));

        agreement.findViewById(R.id.tv_agree).performClick();
        // Accepting stores "130", the same value that signIn and the signed-in start set to skip
        // the dialog.
        assertEquals("130", UserInfo.getAgreeVersion());
        follow(main, LoginActivity.class);
    }

    @Test
    public void notAgreeingClosesTheApp() {
        MainActivity main = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not).performClick();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedInStartShowsTheLaunchAdvertThenNavigation() {
        UserInfo.setAgreeVersion("130");
        UserInfo.setToken("token-1");
        // Times are in seconds, and the window from now - 60 to now + 60 keeps the advert current
        // while this runs.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> adv = new HashMap<>();
        adv.put("start_time", now - 60);
        adv.put("end_time", now + 60);
        adv.put("banner_url", "www.app.example/sale");
        adv.put("banner_type", 1);
        adv.put("banner_name", "Sale");
        UserInfo.setLaunchAdvInfo(adv);

        MainActivity main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.vg_adv).getVisibility());
        main.findViewById(R.id.vg_adv).performClick();
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("https://www.app.example/sale", advert.getStringExtra("URL"));
        // The advert intent was already taken from the queue above, so NavigationActivity must be
        // the next start.
        follow(main, NavigationActivity.class);
    }
}
