/*
 * Tests MyProfileActivity: after sign-in it loads the user's name, email and phone, and its form
 * changes the password through the backend. The helper submit fills current, new and confirmation
 * fields and presses submit. Local checks refuse empty or differing new passwords. The backend
 * refuses a wrong current password.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.assertEquals;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MyProfileActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 10: MyProfileActivity shows the user's data and changes the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final AppRule app = new AppRule();

    private JSONObject rahim;
    private MyProfileActivity profile;

    @Before
    public void open() throws Exception {
        app.startApp();
        rahim = AccountEndpoints.addUser(app.backend, "rahim", "old pass", 0);
        app.signIn("rahim", "old pass", rahim.getString(ApiKeys.USER_ID), rahim.getString(ApiKeys.tokenKey));
        profile = AppRule.openFromAccountTab(R.id.profileButton, MyProfileActivity.class);
        // The user's data arrives after the screen opens; a filled phone field shows it has
        // loaded.
        AppRule.await(() -> profile.phoneView.length() > 0);
    }

    private void submit(String current, String password, String confirm) {
        // Clearing toasts first lets the awaits below tell a new toast from an earlier one.
        ShadowToast.reset();
        profile.currentPasswordInput.setText(current);
        profile.newPasswordInput.setText(password);
        profile.confirmPasswordInput.setText(confirm);
        profile.findViewById(R.id.profile_submit).performClick();
    }

    @Test
    public void showsTheUsersDataAndChangesThePassword() throws Exception {
        assertEquals("rahim", profile.nameView.getText().toString());
        assertEquals(rahim.getString(ApiKeys.EMAIL), profile.emailView.getText().toString());
        assertEquals(rahim.getString(ApiKeys.PHONE), profile.phoneView.getText().toString());

        // The space, ë, &, = and + check that the new password reaches the backend unchanged.
        submit("old pass", "nëu pass&=+1", "nëu pass&=+1");
        AppRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("nëu pass&=+1", rahim.getString(ApiKeys.KEY_PASSWORD));
    }

    @Test
    public void refusesMissingOrDifferentNewPasswordsAndAWrongCurrentOne() throws Exception {
        // These three are refused on the device: an empty new password, an empty confirmation,
        // then a mismatch whose toast shows at once without waiting.
        submit("old pass", "", "x");
        assertEquals(profile.getString(R.string.error_new_password), profile.newPasswordInput.getError().toString());
        submit("old pass", "x", "");
        assertEquals(profile.getString(R.string.error_confirm_password), profile.confirmPasswordInput.getError().toString());
        submit("old pass", "x", "y");
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());

        // A wrong current password passes the local checks and is refused by the backend, which
        // leaves the stored password as it was.
        submit("wrong", "x", "x");
        AppRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong current password", ShadowToast.getTextOfLatestToast());
        assertEquals("old pass", rahim.getString(ApiKeys.KEY_PASSWORD));
    }
}
