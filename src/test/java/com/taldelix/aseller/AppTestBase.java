package com.taldelix.aseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldelix.aseller.common.MyMask;
import com.taldelix.aseller.common.TempInfo;
import com.taldelix.aseller.common.UserInfo;
import com.taldelix.aseller.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app as its host does, against the backend stand-in answering from src/test/resources/api. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            server = new BackendServer(new File("src/test/resources/api"));
            server.start(0);
        }
        server.setFolder(new File("src/test/resources/api"));
        server.clearRequests();
        for (String name : new String[]{"interface_addr", "interface_addr_beta", "interface_addr_production", "translate_addr"}) {
            System.setProperty("aseller." + name, server.getAddress());
        }
        UserInfo.clearInfo();
        MyMask.updateMaskInfo(new HashMap());
        TempInfo.getInstance().clear();
    }

    @After
    public void closeApp() {
        // answers still on their way land in this test, not in the next one's UserInfo or main looper
        waitForAnswers();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // a fresh EventBus for the next test: the app's subscribers must not outlive their test, and the bus's
        // main-thread poster must not stay waiting on a message that Robolectric dropped with this test's looper
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers from another folder under src/test/resources (error answers). */
    protected void answerFrom(String folder) {
        server.setFolder(new File("src/test/resources/" + folder));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that the app started last, launched as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /** Recreates the activity as the system does after a rotation; returns the new instance. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError(activity + " was not launched by this test");
    }

    /** Signs in through LoginActivity with e-mail and password, as a user does; returns the NavigationActivity it opens. */
    protected NavigationActivity signIn() {
        UserInfo.setAgreeVersion("130");
        LoginActivity login = launch(LoginActivity.class);
        login.etEmail.setText("demo.seller@example.com");
        login.etPwd.setText("secret");
        login.ivCheckbox.performClick();
        login.tvLogin.performClick();
        waitFor("NavigationActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        NavigationActivity navigation = follow(login, NavigationActivity.class);
        // the start's answers (stores, categories, identity, profile) land before a test reads or taps what they fill
        for (String action : new String[]{"account/count-seller", "account/version", "bbs/mask/param-category",
                "tools/banner", "bbs/mask/index", "setting/profile2"}) {
            waitForRequest(action);
        }
        return navigation;
    }

    /** The text of the screen's tip (BaseActivity.showMessage). */
    protected static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_base_tip)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (network answers come on other threads);
     * a condition that throws (the view or dialog is not there yet) does not hold yet.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has had this request and the app every answer that has arrived (this one's too). */
    protected static void waitForRequest(String action) {
        waitFor("request " + action, () -> server.lastRequest(action) != null);
        waitForAnswers();
    }

    /** Waits until every answer that has arrived has been handed to the app (the network threads are idle again). */
    protected static void waitForAnswers() {
        waitFor("the network threads to hand on their answers", () -> Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("NetworkRequest-"))
                .allMatch(thread -> thread.getState() == Thread.State.TIMED_WAITING));
        idle();
    }

    protected static Map<String, String> sent(String action) {
        return server.lastRequest(action);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text: the nearest clickable view around it. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Every visible text under the view, for assertions on what the user sees. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
