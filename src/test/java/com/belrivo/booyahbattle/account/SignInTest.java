/*
 * Tests SignIn: a user name or an email with the right password stores the credentials and opens
 * MainActivity in a new task. A wrong password or an unknown user shows the error text and stores
 * nothing. Empty fields are refused before any request. Two users are added so that one user's
 * password can be tried on the other. The helper submit builds a fresh screen for each attempt.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.ForgotPassword;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SignIn;
import com.belrivo.booyahbattle.activity.SignUp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 6: SignIn checks the username, then signs in with the password and stores the credentials. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final AppRule app = new AppRule();

    private JSONObject rahim;

    @Before
    public void users() throws Exception {
        app.startApp();
        rahim = AccountEndpoints.addUser(app.backend, "rahim", "secret1", 50);
        AccountEndpoints.addUser(app.backend, "karim", "other22", 0);
    }

    private SignIn submit(String login, String password) {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        signIn.emailInput.setText(login);
        signIn.passwordInput.setText(password);
        signIn.findViewById(R.id.sign_in_button).performClick();
        return signIn;
    }

    @Test
    public void userNameOrEmailWithThePasswordStoresTheCredentialsAndOpensMain() throws Exception {
        for (String login : new String[]{"rahim", "rahim@example.com"}) {
            // Preferences are cleared each round, so the stored credentials come from this sign-in
            // alone.
            Screens.prefs().edit().clear().commit();
            SignIn signIn = submit(login, "secret1");
            assertEquals(View.VISIBLE, signIn.progressBar.getVisibility());
            // Sign-in finishes later; started only peeks, so the intent is still there for next
            // below.
            AppRule.await(() -> Screens.started(signIn));
            Intent intent = Screens.next(signIn, MainActivity.class);
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
            assertTrue(signIn.isFinishing());
            // The stored username is the login as typed, whether user name or email.
            Screens.assertSignedIn(login, "secret1", rahim);
        }
    }

    @Test
    public void wrongPasswordOrUnknownUserShowsTheError() {
        // The first attempt uses the other user's password, and the second a user that does not
        // exist.
        for (String[] attempt : new String[][]{{"rahim", "other22"}, {"nobody", "secret1"}}) {
            SignIn signIn = submit(attempt[0], attempt[1]);
            // Right after the click the error is still hidden; it shows only when the answer comes
            // back.
            assertEquals(View.GONE, signIn.errorText.getVisibility());
            AppRule.await(() -> signIn.errorText.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, signIn.progressBar.getVisibility());
            assertNull(Screens.next(signIn));
        }
        // Neither failed attempt stored a user name.
        assertFalse(Screens.prefs().contains(ApiKeys.PREF_USERNAME));
    }

    @Test
    public void emptyEmailOrPasswordIsRefused() {
        SignIn signIn = submit("", "secret1");
        assertEquals(signIn.getString(R.string.error_email_required), signIn.emailInput.getError().toString());
        signIn = submit("rahim", "");
        assertEquals(signIn.getString(R.string.error_password_required), signIn.passwordInput.getError().toString());
        // Both refusals happen before any request, so progress never shows.
        assertEquals(View.GONE, signIn.progressBar.getVisibility());
    }

    @Test
    public void linksOpenForgotPasswordAndSignUp() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        signIn.findViewById(R.id.sign_in_forgot).performClick();
        assertNotNull(Screens.next(signIn, ForgotPassword.class));
        signIn.findViewById(R.id.sign_in_sign_up).performClick();
        assertNotNull(Screens.next(signIn, SignUp.class));
    }
}
