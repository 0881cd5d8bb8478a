/*
 * Tests ForgotPassword's phone reset: the form sends a phone and a new password, and the backend
 * changes only the matching user's password. Two users are added so the test can tell that the
 * wrong record was not changed. An empty password is refused on the device. An unknown phone gives
 * the form back with a toast.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;

import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.ForgotPassword;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 7: ForgotPassword's reset form changes the password of the user with that phone number. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final AppRule app = new AppRule();

    private JSONObject rahim, karim;
    private ForgotPassword screen;

    @Before
    public void open() throws Exception {
        app.startApp();
        rahim = AccountEndpoints.addUser(app.backend, "rahim", "old1", 0);
        karim = AccountEndpoints.addUser(app.backend, "karim", "old2", 0);
        screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // Choosing the phone option swaps the options for the reset form, which every test fills.
        screen.findViewById(R.id.forgot_by_phone).performClick();
        assertEquals(View.GONE, screen.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.resetLayout.getVisibility());
    }

    private void submit(String phone, String password) {
        screen.phoneInput.setText(phone);
        screen.passwordInput.setText(password);
        screen.submitButton.performClick();
    }

    @Test
    public void resetChangesThePasswordAndReturnsToSignIn() throws Exception {
        submit(rahim.getString(ApiKeys.PHONE), "new pass 1");
        // Right after the click the request is under way: the button is off and progress shows.
        assertFalse(screen.submitButton.isEnabled());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        AppRule.await(() -> screen.isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("new pass 1", rahim.getString(ApiKeys.KEY_PASSWORD));
        // The other user keeps the old password, so the change reached only the user with that
        // phone.
        assertEquals("old2", karim.getString(ApiKeys.KEY_PASSWORD));
    }

    @Test
    public void emptyPasswordIsRefusedAndAnUnknownPhoneGivesTheFormBack() throws Exception {
        // An empty password is refused before any request: the field gets an error and progress
        // never shows.
        submit(rahim.getString(ApiKeys.PHONE), "");
        assertEquals(screen.getString(R.string.enter_password_text), screen.passwordInput.getError().toString());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        submit("01999999999", "new pass 1");
        // The wait ends when the button is enabled again, which is how the form comes back after
        // the refusal.
        AppRule.await(() -> screen.submitButton.isEnabled());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.VISIBLE, screen.submitText.getVisibility());
        assertEquals("This phone number is not registered", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("old1", rahim.getString(ApiKeys.KEY_PASSWORD));
    }
}
