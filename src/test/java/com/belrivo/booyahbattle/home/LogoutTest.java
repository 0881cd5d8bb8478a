/*
 * Follows a log-out from the account tab. A signed-in user opens MainActivity, taps the fifth bar
 * item, presses the log-out button and confirms the dialog. Afterwards the stored username and
 * password are empty strings, SignIn is started on a new cleared task, and MainActivity finishes.
 * A further MainActivity then goes straight to SignIn, which shows that start-up reads the cleared
 * values.
 */
package com.belrivo.booyahbattle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiKeys;
import testsupport.AppRule;

/** Job 9: AccountFragment's log-out dialog clears the stored credentials and opens SignIn. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void confirmClearsTheCredentialsAndOpensSignIn() {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is the account tab; idling commits its fragment so the log-out button exists.
        main.bottomNavigation.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.logoutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work queued by the confirm click before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Empty strings, not removed keys: with null as the default, a missing key would read null
        // and fail these checks.
        assertEquals("", StartTest.prefs().getString(ApiKeys.PREF_USERNAME, null));
        assertEquals("", StartTest.prefs().getString(ApiKeys.PREF_PASSWORD, null));
        Intent intent = StartTest.started(main);
        assertEquals(SignIn.class.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly new-task plus clear-task, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(main.isFinishing());

        // A fresh start after log-out finds no credentials and routes to SignIn.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignIn.class.getName(), StartTest.next(next));
    }
}
