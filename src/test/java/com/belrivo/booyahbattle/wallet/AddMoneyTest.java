/*
 * Exercises AddMoneyActivity as a signed-in user. Picking one of three payment methods reveals the
 * payment panel with that method's number, title, indicator and accent colour. Copy puts the shown
 * number on the clipboard. Submit checks the amount and then the transaction id, and only with
 * both sends a request that the backend stores under add_money.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.AddMoneyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 18: AddMoneyActivity's method choice, copy, the empty-field refusals and the recorded request. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest {

    @Rule
    public final AppRule app = new AppRule();

    private String userId;

    private AddMoneyActivity open() throws Exception {
        // Starts the app before adding the user, then signs in. The await holds until the screen's
        // link text is filled, so later checks run on a loaded screen.
        app.startApp();
        JSONObject user = AccountEndpoints.addUser(app.backend, "karim", "secret1", 50);
        userId = user.getString(ApiKeys.USER_ID);
        app.signIn("karim", "secret1", userId, user.getString(ApiKeys.tokenKey));
        AddMoneyActivity screen = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        AppRule.await(() -> screen.linkView.getText().length() > 0);
        return screen;
    }

    @Test
    public void eachMethodShowsItsNumberAndColoursAndCopyPutsTheNumberOnTheClipboard() throws Exception {
        AddMoneyActivity screen = open();
        // No method is chosen on opening, so the panel starts hidden.
        assertEquals(View.GONE, screen.paymentLayout.getVisibility());
        int[] methods = {R.id.method_one, R.id.method_two, R.id.method_three};
        String[] numbers = {ApiKeys.FIRST_METHOD_NUMBER, ApiKeys.SECOND_METHOD_NUMBER, ApiKeys.THIRD_METHOD_NUMBER};
        String[] titles = {screen.getString(R.string.method_one_title), screen.getString(R.string.method_two_title),
                screen.getString(R.string.method_three_title)};
        int[] accents = {R.color.method_one_accent, R.color.method_two_accent, R.color.method_three_accent};
        View[] indicators = {screen.firstMethodIndicator, screen.secondMethodIndicator, screen.thirdMethodIndicator};
        for (int m = 0; m < 3; m++) {
            screen.findViewById(methods[m]).performClick();
            assertEquals(View.VISIBLE, screen.paymentLayout.getVisibility());
            assertEquals(numbers[m], screen.numberText.getText().toString());
            assertEquals(titles[m], screen.titleText.getText().toString());
            for (int i = 0; i < 3; i++) {
                // Only the chosen method's indicator is visible; the other two are gone.
                assertEquals(i == m ? View.VISIBLE : View.GONE, indicators[i].getVisibility());
            }
            int accent = screen.getColor(accents[m]);
            // The four accent views carry plain colour backgrounds and the amount field a tint,
            // all set to the chosen method's accent.
            for (View view : new View[]{screen.accentViewOne, screen.accentViewTwo, screen.accentViewThree, screen.accentViewFour}) {
                assertEquals(accent, ((ColorDrawable) view.getBackground()).getColor());
            }
            assertEquals(accent, screen.amountInput.getBackgroundTintList().getDefaultColor());
        }

        // The third method is still chosen from the loop's last pass, so this copies its number.
        screen.accentViewThree.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiKeys.THIRD_METHOD_NUMBER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedAndAFullRequestIsRecordedOnTheBackend() throws Exception {
        AddMoneyActivity screen = open();
        screen.findViewById(R.id.method_two).performClick();

        // An empty amount is refused first, and the transaction id is checked only once an amount
        // is present. Neither refusal records anything on the backend.
        screen.submitButton.performClick();
        assertEquals("Enter your amount here", screen.amountInput.getError().toString());
        screen.amountInput.setText("500");
        screen.submitButton.performClick();
        assertEquals("Transaction Id is required", screen.transactionIdInput.getError().toString());
        assertEquals(0, app.backend.list("add_money").length());

        screen.transactionIdInput.setText("TX123");
        screen.submitButton.performClick();
        // While the request is pending, the button is swapped for the progress bar. Its return is
        // the signal that the reply was handled.
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.submitButton.getVisibility());
        AppRule.await(() -> screen.submitButton.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals("Add money request submitted", ShadowToast.getTextOfLatestToast());
        JSONArray records = app.backend.list("add_money");
        assertEquals(1, records.length());
        JSONObject record = records.getJSONObject(0);
        assertEquals(userId, record.getString(ApiKeys.KEY_USER_ID));
        assertEquals("500", record.getString(ApiKeys.KEY_AMOUNT));
        assertEquals("TX123", record.getString(ApiKeys.KEY_TRANSACTION_ID));
        // The stored method is the second method's name, not its number, because method two was
        // chosen above.
        assertEquals(ApiKeys.SECOND_METHOD_NAME, record.getString(ApiKeys.KEY_METHOD));
        assertEquals(ApiKeys.TYPE_ADD_MONEY, record.getString(ApiKeys.KEY_TYPE));
    }
}
