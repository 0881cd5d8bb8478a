/*
 * Tests SignUp: a filled form creates the user on the backend with the chosen gender, the
 * referrer, the IP fallback, a push token and the sign-up bonus as balance. It then stores the
 * credentials and opens MainActivity. An existing user serves as the referral, and also as the
 * taken email. The helper fill sets every field, and each test then spoils one or submits as is.
 * No refused form adds a user to the backend.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SignUp;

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

/** Job 5: SignUp creates the account on the backend (IP lookup offline: "Unknown") and signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final AppRule app = new AppRule();

    private SignUp signUp;

    @Before
    public void open() throws Exception {
        app.startApp();
        AccountEndpoints.addUser(app.backend, "rahim", "secret1", 0);
        signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        // Tests submit only after the screen has filled in appVersion.
        AppRule.await(() -> !signUp.appVersion.isEmpty());
    }

    private void fill(String email, String password, String confirm) {
        signUp.nameInput.setText("sumon");
        signUp.emailInput.setText(email);
        signUp.phoneInput.setText("01811111111");
        signUp.countryInput.setText("Bangladesh");
        signUp.referralInput.setText("rahim");
        signUp.passwordInput.setText(password);
        signUp.confirmInput.setText(confirm);
    }

    @Test
    public void createsTheAccountStoresTheCredentialsAndOpensMain() throws Exception {
        fill("sumon@example.com", "pass1234", "pass1234");
        signUp.findViewById(R.id.sign_up_female).performClick();
        signUp.submitButton.performClick();
        AppRule.await(() -> Screens.started(signUp));
        assertNotNull(Screens.next(signUp, MainActivity.class));
        assertTrue(signUp.isFinishing());

        // The new record is looked up by the email given in the form.
        JSONObject user = app.backend.find("users", ApiKeys.EMAIL, "sumon@example.com");
        assertEquals("sumon", user.getString(ApiKeys.USER_NAME));
        assertEquals("Female", user.getString(ApiKeys.GENDER));
        assertEquals("rahim", user.getString(ApiKeys.REFERRER));
        assertEquals("Unknown", user.getString(ApiKeys.KEY_IP));
        assertFalse(user.getString(ApiKeys.KEY_FCM_TOKEN).isEmpty());
        // The starting balance must equal the bonus the screen loaded, parsed from its text.
        assertEquals(Double.parseDouble(signUp.signUpBonus), user.getDouble(ApiKeys.BALANCE), 0);

        // The email is what is stored as the username.
        Screens.assertSignedIn("sumon@example.com", "pass1234", user);
    }

    @Test
    public void emptyFieldsAndADifferentConfirmationAreRefused() throws Exception {
        // Referral is not in this list, so this test does not require it.
        EditText[] required = {signUp.nameInput, signUp.emailInput, signUp.phoneInput, signUp.countryInput,
                signUp.passwordInput, signUp.confirmInput};
        for (EditText field : required) {
            // The form is refilled each round, so only one field is empty at a time.
            fill("sumon@example.com", "pass1234", "pass1234");
            field.setText("");
            signUp.submitButton.performClick();
            assertEquals(signUp.getString(R.string.account_field_required), field.getError().toString());
        }
        fill("sumon@example.com", "pass1234", "pass4321");
        signUp.submitButton.performClick();
        assertEquals(signUp.getString(R.string.account_password_mismatch), signUp.confirmInput.getError().toString());
        assertEquals(View.GONE, signUp.progressBar.getVisibility());
        // Only the user added in setup exists, so no refused form reached the backend.
        assertEquals(1, app.backend.list("users").length());
    }

    @Test
    public void aTakenEmailIsRefusedAndTheFormComesBack() throws Exception {
        fill("rahim@example.com", "pass1234", "pass1234");
        signUp.submitButton.performClick();
        // The button is off while the request runs and comes back on when it is refused.
        assertFalse(signUp.submitButton.isEnabled());
        AppRule.await(() -> signUp.submitButton.isEnabled());
        assertEquals(View.GONE, signUp.progressBar.getVisibility());
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(signUp));
        assertEquals(1, app.backend.list("users").length());
    }
}
