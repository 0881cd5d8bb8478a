/*
 * Checks the start-up route. SplashScreen waits two seconds and then starts MainActivity, which
 * reads the app's shared preferences. From them it sends a fresh install to SignUp, a signed-out
 * user to SignIn, and a user with a stored ban to BannedActivity. The class also holds helpers
 * used by other tests in this package: prefs() opens the same preferences file the app uses, and
 * next() and started() read which screen an activity started.
 */
package com.belrivo.booyahbattle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.BannedActivity;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SignIn;
import com.belrivo.booyahbattle.activity.SignUp;
import com.belrivo.booyahbattle.activity.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import api.ApiKeys;
import testsupport.AppRule;

/** Job 1: SplashScreen hands on to MainActivity after 2 s, which routes by what is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Opened by the app_name string in private mode; tests read and write through this so they
     * share the app's file.
     */
    static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** The screen the activity started last, passing over the permission request's intent. */
    static String next(android.app.Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Drains queued intents until one names a component. Intents with a null component, such as
     * the permission request's, are consumed and dropped. Returns null once the queue is empty.
     */
    static Intent started(android.app.Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void splashOpensMainActivityAfterTwoSecondsWhichSendsAFreshInstallToSignUp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // baseUrl must point at the local backend's port before any request goes out.
        assertEquals("http://127.0.0.1:" + app.backend.port() + "/", ApiKeys.baseUrl);
        // Nothing has started after 1900 ms; the further 100 ms reaches the 2-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(next(splash));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = started(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The splash's own intent is reused so MainActivity starts as it would after the splash.
        // With nothing stored, it treats the launch as a fresh install.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(SignUp.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        app.startApp();
        // With first-run cleared and no credentials stored, the user counts as returning but
        // signed out.
        prefs().edit().putBoolean(ApiKeys.PREF_FIRST_RUN, false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignIn.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedBanSendsTheNextStartToBannedActivity() {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        // The ban marker is stored under BANNED_KEY with the key itself as the value. A signed-in
        // user carrying it is sent to BannedActivity on a cleared task, with a toast.
        prefs().edit().putString(ApiKeys.BANNED_KEY, ApiKeys.BANNED_KEY).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = started(main);
        assertEquals(BannedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(main.isFinishing());
        assertTrue(ShadowToast.showedToast("You are banned!"));
    }
}
