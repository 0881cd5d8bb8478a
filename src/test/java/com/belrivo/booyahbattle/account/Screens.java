/*
 * Helpers for the account tests: the app's private preferences, named after the app_name string,
 * and Robolectric's record of the activities a screen started. Both next methods take intents off
 * that record, while started only peeks, so it can serve as a wait condition without using up the
 * intent.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belrivo.booyahbattle.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import api.ApiKeys;

/** What the account tests look at: the app's preferences and the screens' started intents. */
final class Screens {

    static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The started intent that opens {@code screen} (the others, e.g. a permission request, are passed over). */
    static Intent next(Activity activity, Class<?> screen) {
        // Every intent read before the match is consumed and dropped; null comes back once the
        // record is empty.
        for (Intent intent; (intent = next(activity)) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** What MainActivity checks at start, stored for {@code user} of the backend. */
    static void assertSignedIn(String username, String password, JSONObject user) throws JSONException {
        assertEquals(username, prefs().getString(ApiKeys.PREF_USERNAME, null));
        assertEquals(password, prefs().getString(ApiKeys.PREF_PASSWORD, null));
        // The default of true makes a missing entry fail, so first run must have been stored as
        // done.
        assertFalse(prefs().getBoolean(ApiKeys.PREF_FIRST_RUN, true));
        assertEquals(user.getString(ApiKeys.USER_ID), prefs().getString(ApiKeys.userIdKey, null));
        assertEquals(user.getString(ApiKeys.tokenKey), prefs().getString(ApiKeys.tokenKey, null));
    }

    static boolean started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }
}
