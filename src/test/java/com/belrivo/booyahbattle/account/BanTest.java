/*
 * Checks that a banned account status from the backend sends the user to BannedActivity, both from
 * MainActivity and from WalletActivity. It also checks that the ban is remembered for the next
 * start. The helper start signs in a new user with a chosen status and opens a screen. A freshly
 * built MainActivity then shows what the device kept between starts.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.belrivo.booyahbattle.activity.BannedActivity;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 8: a banned status from the backend (user data, wallet) opens BannedActivity, now and at the next start. */
@RunWith(RobolectricTestRunner.class)
public class BanTest {

    @Rule
    public final AppRule app = new AppRule();

    private <T extends Activity> T start(String status, Class<T> screen) throws Exception {
        app.startApp();
        // The status is set on the new user's record before sign-in, ahead of the screen's first
        // load.
        JSONObject user = AccountEndpoints.addUser(app.backend, "rahim", "secret1", 0).put(ApiKeys.ACCOUNT_STATUS, status);
        app.signIn("rahim", "secret1", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void bannedStatusOpensBannedActivityAndTheNextStartGoesThereToo() throws Exception {
        MainActivity main = start(ApiKeys.BANNED, MainActivity.class);
        AppRule.await(main::isFinishing);
        Intent intent = Screens.next(main, BannedActivity.class);
        // These flags clear the task, so back cannot lead to the finished screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        // A new start with no further backend change must still go to BannedActivity, so the ban
        // is stored on the device.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(Screens.next(next, BannedActivity.class));
    }

    @Test
    public void bannedStatusOnTheWalletDoesTheSame() throws Exception {
        WalletActivity wallet = start(ApiKeys.BANNED, WalletActivity.class);
        AppRule.await(wallet::isFinishing);
        assertNotNull(Screens.next(wallet, BannedActivity.class));
        assertNotNull(Screens.next(Robolectric.buildActivity(MainActivity.class).setup().get(), BannedActivity.class));
    }

    @Test
    public void anActiveStatusClearsAnEarlierFlag() throws Exception {
        // The flag is preset, so the first start still opens BannedActivity. The backend's active
        // status then clears the flag, which the await waits for, and the next start stays put.
        Screens.prefs().edit().putString(ApiKeys.BANNED_KEY, ApiKeys.BANNED_KEY).commit();
        MainActivity main = start("active", MainActivity.class);
        assertNotNull(Screens.next(main, BannedActivity.class));
        AppRule.await(() -> Screens.prefs().getString(ApiKeys.BANNED_KEY, "").isEmpty());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(Screens.next(next, BannedActivity.class));
    }
}
