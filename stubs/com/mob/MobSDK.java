// Stand-in for Mob's MobSDK (com.mob, served only from Mob's own repository): the application context the Mob
// SDKs work with (upstream gets it from a ContentProvider at start-up; here from the running process) and the
// user's answer to the privacy policy, which sharing needs.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static Context getContext() {
        try {
            // android.app.ActivityThread.currentApplication() is not in the public SDK, hence reflection
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

}
