package com.rentato.qianbaobusiness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qbstub.StubServer;

/**
 * Base of the tests that run the app against the stand-in server: the server starts before the application does,
 * and qb.api.host points the app at it. Each test starts from the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("qb.api.host", server.host());
    }

    /**
     * Replies and images that arrive after a test's last step are handled while the test's screens still live: posted in the
     * next test's start, they would lay out a screen of this one before that test has its application.
     */
    @After
    public void handleLateReplies() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 3 && i < 20; i++) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        server.reset();
        // FileProvider keeps the storage roots of the first test that used it; each test has its own folders
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        // a late reply to a screen of an earlier test must not reach the crash reporter, which ends the JVM
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the app to start an activity of the given class and returns the intent. */
    public static Intent waitForStart(Class<? extends Activity> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs in through the login screen with the SMS code the server sends; returns the intent that opens the home screen. */
    public static Intent login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText(phone);
        waitFor(login.findViewById(R.id.login_count)::hasOnClickListeners);
        login.findViewById(R.id.login_count).performClick();
        waitFor(() -> server.lastSms(phone) != null);
        ((EditText) login.findViewById(R.id.login_verificationcode)).setText(server.lastSms(phone));
        waitFor(login.findViewById(R.id.login)::hasOnClickListeners);
        login.findViewById(R.id.login).performClick();
        return waitForStart(HomeActivity.class);
    }

    /** The visible texts of a view tree, in layout order, joined by " | ". */
    /** Whether the view has a size and lies wholly inside its window. */
    public static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        return v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Screens of earlier tests are never destroyed and stay subscribed to the default EventBus: each test gets a fresh one. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** ButterKnife's click debounce is a static flag that a posted task turns back on; a test that ends right after a click drops that task. */
    @Before
    public void enableButterKnifeClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
