/*
 * JUnit rule that every test here shares. Before each test it starts the backend and writes its
 * port into booyah.site, and after the test it stops the backend. Tests then call startApp so
 * SplashScreen's onCreate reads that setting, and signIn to store a session. They reach screens
 * with accountTab, tap or openFromAccountTab. await drives the main looper until a reply from the
 * backend has been applied.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SplashScreen;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import api.ApiKeys;
import backend.Backend;

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 for each test and points the app at it through the
 * native stand-in's setting (system property booyah.site), the way SplashScreen reads it.
 */
public final class AppRule extends ExternalResource {

    /**
     * Created anew in before, so each test gets its own backend; it is null until the rule runs.
     */
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        // The port actually chosen is read back with port() for the property below and for tests
        // that build expected addresses.
        backend = Backend.start(0);
        // The value has no scheme: host, colon, port and a trailing slash.
        System.setProperty("booyah.site", "127.0.0.1:" + backend.port() + "/");
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs SplashScreen's onCreate, which fills ApiKeys from the native settings, as every start does. */
    public void startApp() {
        // Only create runs; the activity is not started or resumed, and it is not kept.
        Robolectric.buildActivity(SplashScreen.class).create();
    }

    /** Stores what a successful sign-in stores, so a screen opens for a signed-in user. */
    public void signIn(String username, String password, String userId, String token) {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences file is named by the app_name string. commit writes synchronously, so a
        // screen opened right after sees the values.
        SharedPreferences.Editor prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).edit();
        prefs.putString(ApiKeys.PREF_USERNAME, username).putString(ApiKeys.PREF_PASSWORD, password)
                .putBoolean(ApiKeys.PREF_FIRST_RUN, false).putString(ApiKeys.userIdKey, userId)
                .putString(ApiKeys.tokenKey, token).commit();
    }

    /**
     * Opens MainActivity for the signed-in user, taps the Account tab and then its {@code button}, which must start
     * {@code screen}; returns that screen, built from the started Intent.
     */
    public static <T extends Activity> T openFromAccountTab(int button, Class<T> screen) {
        return tap(accountTab(), button, screen);
    }

    /** MainActivity, opened for the signed-in user, showing the Account tab. */
    public static MainActivity accountTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that creation posted before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is taken as the Account tab; every screen opened through this rule depends on
        // that position.
        main.bottomNavigation.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // What MainActivity started on its own (the permission request) is passed over.
        while (shadowOf(main).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** Taps {@code button} of {@code main}, which must start {@code screen}; returns that screen, built from the Intent. */
    public static <T extends Activity> T tap(MainActivity main, int button, Class<T> screen) {
        // If the button starts no activity, the intent below is null and getComponent throws,
        // failing the test.
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent so its extras reach onCreate; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until {@code condition} holds (replies of the backend arrive on it), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock time is used because the backend runs in real time. Each pass sleeps 20 ms
        // and idles the looper, until the condition holds or 10 000 ms pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; the deadline still ends the loop.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
