/*
 * Drives the withdraw form for a user whose balance is 500. openWithSecondMethod waits for the
 * balance, picks the second payment option and checks that only its icon and the form show; submit
 * fills both inputs and clicks the submit card. One test walks through the refusals and checks
 * that nothing reached the backend's withdraws list. The other submits 100 and checks the stored
 * record and the refreshed balance.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.WithdrawActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 20: WithdrawActivity's method choice, its refusals (an amount beyond int range too) and a valid request recorded with the balance shown again. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set by openWithSecondMethod so the valid-request test can compare it with the record's user
     * field.
     */
    private String userId;

    /** Opens the screen for a user with 500 to withdraw and picks the second method. */
    private WithdrawActivity openWithSecondMethod() throws Exception {
        app.startApp();
        JSONObject user = AccountEndpoints.addUser(app.backend, "karim", "secret1", 500);
        userId = user.getString(ApiKeys.USER_ID);
        app.signIn("karim", "secret1", userId, user.getString(ApiKeys.tokenKey));
        WithdrawActivity screen = AppRule.openFromAccountTab(R.id.withdrawButton, WithdrawActivity.class);
        // Waiting for the exact text, colon included, proves that the balance reply has been
        // applied.
        AppRule.await(() -> screen.balanceView.getText().toString().equals("BDT: 500"));
        // The form stays hidden until a method is picked.
        assertEquals(View.GONE, screen.withdrawForm.getVisibility());
        screen.optionLayoutTwo.performClick();
        assertEquals(View.VISIBLE, screen.withdrawForm.getVisibility());
        assertEquals(View.GONE, screen.optionIconOne.getVisibility());
        assertEquals(View.VISIBLE, screen.optionIconTwo.getVisibility());
        assertEquals(View.GONE, screen.optionIconThree.getVisibility());
        return screen;
    }

    private static void submit(WithdrawActivity screen, String number, String amount) {
        screen.numberInput.setText(number);
        screen.amountInput.setText(amount);
        screen.submitCard.performClick();
    }

    @Test
    public void emptyNumberZeroBelowTheMinimumAndOverTheBalanceAreRefused() throws Exception {
        WithdrawActivity screen = openWithSecondMethod();
        submit(screen, "", "200");
        assertEquals("Enter You mobile here", screen.numberInput.getError().toString());
        submit(screen, "01711111111", "0");
        assertEquals("Enter a amount here", screen.amountInput.getError().toString());
        // The overflow case below gives the same message as zero, so without this reset the check
        // would pass even if that case set no error.
        screen.amountInput.setError(null);
        // 99999999999 is larger than Integer.MAX_VALUE, 2147483647, so it cannot be read as an int
        // and is refused like zero, before any balance check.
        submit(screen, "01711111111", "99999999999");
        assertEquals("Enter a amount here", screen.amountInput.getError().toString());
        // The minimum is 100, so 99 is refused with a toast. Below, 501 is refused because it
        // exceeds the 500 balance by one.
        submit(screen, "01711111111", "99");
        assertEquals("Min withdraw limit is: 100", ShadowToast.getTextOfLatestToast());
        submit(screen, "01711111111", "501");
        assertEquals("You don't have enough balance", ShadowToast.getTextOfLatestToast());
        // No refusal shows the progress bar or posts a request, so the withdraws list stays empty.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(0, app.backend.list("withdraws").length());
    }

    @Test
    public void aValidRequestIsRecordedAndTheBalanceShownAgain() throws Exception {
        WithdrawActivity screen = openWithSecondMethod();
        submit(screen, "01711111111", "100");
        // 100 equals the minimum, so it is accepted: no amount error, and the progress bar shows
        // while the request is sent.
        assertNull(screen.amountInput.getError());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // The balance becomes 500 − 100 = 400 once the screen shows it again after the request is
        // recorded.
        AppRule.await(() -> screen.balanceView.getText().toString().equals("BDT: 400"));

        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals("Withdraw request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.backend.list("withdraws").length());
        JSONObject record = app.backend.list("withdraws").getJSONObject(0);
        assertEquals(userId, record.getString(ApiKeys.userParam));
        assertEquals("01711111111", record.getString(ApiKeys.numberParam));
        assertEquals("100", record.getString(ApiKeys.amountParam));
        // The method is the second one because openWithSecondMethod picked option two.
        assertEquals(ApiKeys.secondMethod, record.getString(ApiKeys.methodParam));
        assertEquals(ApiKeys.withdrawType, record.getString(ApiKeys.typeParam));
    }
}
