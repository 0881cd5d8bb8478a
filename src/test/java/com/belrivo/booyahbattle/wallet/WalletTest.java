/*
 * Opens the wallet for a user holding 250.75 and waits until both the section links and the
 * balance have arrived. It checks the balance text and that the first card starts
 * AddMoneyActivity. It then checks that the other three cards each open, with ACTION_VIEW, the
 * link the backend stores for their section type, in the order primary, secondary, tertiary.
 * Finally the back button must finish the screen.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.cardview.widget.CardView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.AddMoneyActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 17: the wallet's balance, its Add Money card and the three section links its other cards open. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void showsTheBalanceAndTheCardsOpenAddMoneyAndTheSectionLinks() throws Exception {
        app.startApp();
        JSONObject user = AccountEndpoints.addUser(app.backend, "karim", "secret1", 250.75);
        app.signIn("karim", "secret1", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
        WalletActivity wallet = AppRule.openFromAccountTab(R.id.walletButton, WalletActivity.class);
        // The links and the balance arrive as separate replies, so the wait covers all four before
        // any card is clicked.
        AppRule.await(() -> wallet.primaryLink != null && wallet.secondaryLink != null
                && wallet.tertiaryLink != null && wallet.balanceView.getText().length() > 0);

        // 250.75 is shown as BDT 250, so the fraction is dropped rather than rounded; rounding
        // would give 251.
        assertEquals("BDT 250", wallet.balanceView.getText().toString());

        wallet.menuCardOne.performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent its own click started.
        assertEquals(AddMoneyActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        CardView[] cards = {wallet.menuCardTwo, wallet.menuCardThree, wallet.menuCardFour};
        String[] types = {ApiKeys.sectionTypePrimary, ApiKeys.sectionTypeSecondary, ApiKeys.sectionTypeTertiary};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            Intent opened = shadowOf(wallet).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The expected link is read from the backend's links table by its type rather than
            // written here, so the test follows whatever links the backend holds.
            String link = app.backend.find("links", ApiKeys.KEY_LINK_TYPE, types[i]).getString(ApiKeys.KEY_LINK);
            assertEquals(Uri.parse(link), opened.getData());
        }

        wallet.backButton.performClick();
        assertTrue(wallet.isFinishing());
    }
}
