/*
 * Runs the join flow from JoinActivity through JoinDetailsActivity and the backend join request to
 * ConfirmandpayActivity. openJoin() seeds a user with a chosen balance, signs in, and fills
 * JoinActivity's static fields the way a match card would, using backend match "1", before
 * building the screen. The squad test walks through the team-type options, the name checks, the
 * charge and the stored join, and then the confirm screen's buttons. The second test shows that a
 * balance too small for the fee is refused without charging or storing anything. user and match
 * hold the backend's own records, so a balance read after the join reflects the charge.
 */
package com.belrivo.booyahbattle.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.ConfirmandpayActivity;
import com.belrivo.booyahbattle.activity.JoinActivity;
import com.belrivo.booyahbattle.activity.JoinDetailsActivity;
import com.belrivo.booyahbattle.activity.MainActivity;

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

/** Job 14: JoinActivity -> JoinDetailsActivity -> the join request -> ConfirmandpayActivity. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    @Rule
    public final AppRule app = new AppRule();

    private JSONObject user;
    private JSONObject match;

    /** A signed-in user with {@code balance} opens JoinActivity with what the match card hands over. */
    private JoinActivity openJoin(double balance) throws Exception {
        app.startApp();
        user = AccountEndpoints.addUser(app.backend, "rafi", "secret", balance);
        app.signIn("rafi", "secret", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
        match = app.backend.find("matches", ApiKeys.MATCH_ID, "1");
        // Static fields read when JoinActivity is created, so all of them must be set before it is
        // built.
        JoinActivity.matchId = match.getString(ApiKeys.MATCH_ID);
        JoinActivity.matchName = match.getString(ApiKeys.TITLE);
        // Display text only; the charged amount comes from entryAmount, the match's entry fee of
        // 10 per player.
        JoinActivity.entryFeeText = "Entry Fee: 10 TK";
        JoinActivity.matchModeText = "Solo";
        JoinActivity.prizeText = match.getString(ApiKeys.PRIZE_POOL);
        JoinActivity.joinType = ApiKeys.TYPE_SOLO;
        JoinActivity.entryAmount = match.getString(ApiKeys.ENTRY_FEE);
        JoinActivity.matchTime = "01 Jan 2030, 08:30 PM";
        JoinActivity.perKill = match.getString(ApiKeys.PER_KILL);
        JoinActivity.matchVersion = "TPP";
        JoinActivity.matchMap = "Bermuda";
        return Robolectric.buildActivity(JoinActivity.class).setup().get();
    }

    /**
     * Always fills all four inputs; a solo join checks only the first, as the second test shows.
     */
    private static void names(JoinActivity screen, String... names) {
        screen.nameInput1.setText(names[0]);
        screen.nameInput2.setText(names[1]);
        screen.nameInput3.setText(names[2]);
        screen.nameInput4.setText(names[3]);
    }

    @Test
    public void joinsAsSquadAndConfirms() throws Exception {
        JoinActivity screen = openJoin(100);
        String fee = screen.getString(R.string.entry_fee) + ": ";

        // Each team type shows its name slots and multiplies the entry amount by its size.
        screen.optionCard3.performClick();
        // optionCard3 picks a team of two: 10 x 2 = 20, with the fifth slot shown and the sixth
        // hidden.
        assertEquals(fee + 20, screen.amountText.getText().toString());
        assertEquals(View.VISIBLE, screen.slotCard5.getVisibility());
        assertEquals(View.GONE, screen.slotCard6.getVisibility());
        // optionCard2 is solo: 10, with the fifth slot hidden again.
        screen.optionCard2.performClick();
        assertEquals(fee + 10, screen.amountText.getText().toString());
        assertEquals(View.GONE, screen.slotCard5.getVisibility());
        // optionCard4 is the squad: 10 x 4 = 40, with the seventh slot shown.
        screen.optionCard4.performClick();
        assertEquals(fee + 40, screen.amountText.getText().toString());
        assertEquals(View.VISIBLE, screen.slotCard7.getVisibility());

        // A squad needs four names.
        names(screen, "Ana", "Bo", "", "Dee");
        // optionCard1 acts as the continue action. With the third name empty, it sets an error on
        // that input and starts nothing.
        screen.optionCard1.performClick();
        assertEquals(screen.getString(R.string.error_enter_name_3), screen.nameInput3.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        names(screen, "Ana", "Bo", "Cy", "Dee");
        screen.optionCard1.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JoinDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent JoinActivity started, so the details screen gets the four names;
        // the fourth appears in slot text 4.
        JoinDetailsActivity details = Robolectric.buildActivity(JoinDetailsActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, details.slotText4.getVisibility());
        assertEquals(details.getString(R.string.player) + "4: Dee", details.slotText4.getText().toString());
        // shareButton sends the join request. The confirm screen starts only after the reply,
        // hence the wait; peek does not consume the intent.
        details.shareButton.performClick();
        AppRule.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmandpayActivity.class.getName(), next.getComponent().getClassName());

        // The backend charged the squad's amount and stored the join with its players.
        assertEquals(60, user.getDouble(ApiKeys.BALANCE), 0);
        // The balance went from 100 to 60, a charge of 40 for four players. The join is the first
        // one stored, holding the squad type, the amount as text and each player's name.
        JSONObject join = app.backend.list("joins").getJSONObject(0);
        assertEquals(ApiKeys.TYPE_SQUAD, join.getString(ApiKeys.KEY_JOIN_TYPE));
        assertEquals("40", join.getString(ApiKeys.KEY_ENTRY_AMOUNT));
        assertEquals("Cy", join.getString(ApiKeys.KEY_PLAYER_3));

        ConfirmandpayActivity confirm = Robolectric.buildActivity(ConfirmandpayActivity.class, next).setup().get();
        assertEquals(match.getString(ApiKeys.TITLE), ((android.widget.TextView) confirm.findViewById(R.id.titleText)).getText().toString());
        // The details are split on newlines: index 1 is the entry-fee text passed in, 2 the prize,
        // and 7 the comma-joined players.
        String[] shown = ((android.widget.TextView) confirm.findViewById(R.id.confirmDetails)).getText().toString().split("\n");
        assertEquals("Entry Fee: 10 TK", shown[1]);
        assertEquals("Win prize: " + match.getString(ApiKeys.PRIZE_POOL), shown[2]);
        assertEquals("Players: Ana, Bo, Cy, Dee", shown[7]);
        confirm.findViewById(R.id.telegramButton).performClick();
        assertEquals("https://t.me/" + ApiKeys.TELEGRAM_GROUP, shadowOf(confirm).getNextStartedActivity().getDataString());
        // Both the home button and Back start MainActivity on a new cleared task.
        confirm.findViewById(R.id.homeButton).performClick();
        assertHome(shadowOf(confirm).getNextStartedActivity());
        confirm.getOnBackPressedDispatcher().onBackPressed();
        assertHome(shadowOf(confirm).getNextStartedActivity());
    }

    private static void assertHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void refusesEmptyNamesAndAJoinTheBalanceCannotPay() throws Exception {
        // A balance of 5 is below the solo fee of 10.
        JoinActivity screen = openJoin(5);
        names(screen, "", "", "", "");
        screen.optionCard1.performClick();
        assertEquals(screen.getString(R.string.error_enter_name_1), screen.nameInput1.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        names(screen, "Ana", "", "", "");
        screen.optionCard1.performClick();
        JoinDetailsActivity details = Robolectric.buildActivity(JoinDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        details.shareButton.performClick();
        // The button is disabled while the request is in flight and enabled again once the refusal
        // arrives.
        assertTrue(!details.shareButton.isEnabled());
        AppRule.await(() -> details.shareButton.isEnabled());

        // The refusal is shown, the button and the screen stay, nothing was charged or stored.
        assertEquals("Not enough balance", ShadowToast.getTextOfLatestToast());
        // The loading bar is hidden after the refusal, and no next screen was started.
        assertEquals(View.GONE, details.loadingBar.getVisibility());
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(5, user.getDouble(ApiKeys.BALANCE), 0);
        assertEquals(0, app.backend.list("joins").length());
    }
}
