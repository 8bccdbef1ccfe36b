/*
 * Runs the app once under Robolectric against a BackendServer that serves the folder named by
 * start.folder (stubs/backend-sample by default). It points the app's four address properties at
 * that server, then launches the activity the package manager reports as launcher and lets posted
 * work run. Finally it prints the texts of the screen and of any dialog showing, saves a
 * screenshot to target/start-screen.png, and stops the server.
 */
package com.taldelix.aseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/**
 * The app's host for the README's start command (not part of the test run):
 * starts the backend stand-in on stubs/backend-sample, points the server setting at it,
 * launches the manifest's launcher activity and shows the screen the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launcher) {
        try {
            // The launcher intent gives only a class name, so the class is loaded by name, and a
            // missing class becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws IOException {
        BackendServer server = new BackendServer(new File(System.getProperty("start.folder", "stubs/backend-sample")));
        // Port 0 lets the system pick a free port, and getAddress then reports the address
        // actually used.
        server.start(0);
        // All four addresses point at the one server, so every request the app makes, including
        // translations, reaches it.
        for (String name : new String[]{"interface_addr", "interface_addr_beta", "interface_addr_production", "translate_addr"}) {
            System.setProperty("aseller." + name, server.getAddress());
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        // In PAUSED looper mode posted work runs only when the main looper idles, so this is what
        // lets startup requests and dialogs finish.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        shown.append(AppTestBase.texts(screen));
        if (dialog != null && dialog.isShowing()) {
            shown.append("Dialog:\n").append(AppTestBase.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println(shown);

        // The width and height are at least 1, because createBitmap rejects a zero size before the
        // view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is drawn centred over the screen: a 1080-wide screen and a 900-wide
            // dialog give a shift of 90.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and its parent folder is created if
        // missing.
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
