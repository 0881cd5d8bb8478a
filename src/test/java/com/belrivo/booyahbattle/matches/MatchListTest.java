/*
 * Drives the six match screens through Robolectric against the test backend. Each test seeds or
 * alters the backend's stored matches and joins, then opens a screen by setting its static match
 * type and building it. It waits through the Answers counter for both list loads, lays the list
 * out so rows bind, and reads the cards. A row's join count arrives later than the row itself, so
 * row() waits for it separately. Backend changes are made before the load that should see them.
 */
package com.belrivo.booyahbattle.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.JoinActivity;
import com.belrivo.booyahbattle.activity.Match_DetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import app.match.MatchViewHolder;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Jobs 12 and 13: the six match lists, their cards, the details and the join button. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest {

    @Rule
    public final AppRule app = new AppRule();

    private String userId;
    /**
     * Created after sign-in, so requests made while signing in are not counted.
     */
    private Answers answers;

    @Before
    public void signIn() throws Exception {
        JSONObject user = AccountEndpoints.addUser(app.backend, "alice", "secret", 100);
        userId = user.getString(ApiKeys.USER_ID);
        app.startApp();
        app.signIn("alice", "secret", userId, user.getString(ApiKeys.tokenKey));
        answers = new Answers();
    }

    /** Opens a match screen of type {@code matchId} as the home tab's card does. */
    private static Activity open(Class<? extends Activity> screen, String matchId) throws ReflectiveOperationException {
        // The screen takes its match type from a public static field, not from its Intent, so the
        // field is set before the activity is built and its create-time load runs.
        screen.getField("matchId").set(null, matchId);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The list once both loads (create and resume) have answered, laid out so its rows are bound. */
    private RecyclerView loaded(Activity screen) {
        answers.await(ApiKeys.JOINED_MATCHES_URL);
        RecyclerView list = screen.findViewById(R.id.matchRecycler);
        // RecyclerView creates and binds view holders only during layout. Without this measured
        // 480 by 800 pass, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Row {@code position}, once its join status has arrived. */
    private static MatchViewHolder row(RecyclerView list, int position) {
        MatchViewHolder row = (MatchViewHolder) list.findViewHolderForAdapterPosition(position);
        // The join count is filled by a later reply after binding, so empty text means that reply
        // has not been handled yet. The wait runs the main looper until it has.
        AppRule.await(() -> row.interestSignUpText.length() > 0);
        return row;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenListsItsMatches() throws Exception {
        // Each entry holds the screen class, the match type it is opened with and its card title
        // prefix. Every type is expected to hold two stored matches, the second one titled with
        // its prefix and 2.
        Object[][] screens = {{B_R_PlayActivity.class, ApiKeys.BR_MATCH_ID, "Battle Royale #"},
                {C_S_playActivity.class, ApiKeys.CS_MATCH_ID, "Clash Squad #"}, {L_W_playActivity.class, ApiKeys.LW_MATCH_ID, "Lone Wolf #"},
                {CS_2_vs_CS_playActivity.class, ApiKeys.CS22_MATCH_ID, "CS 2 vs 2 #"}, {LodoActivity.class, ApiKeys.LODO_MATCH_ID, "Ludo #"},
                {Free_matchActivity.class, ApiKeys.FREE_MATCH_ID, "Free Match #"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0], (String) screen[1]);
            RecyclerView list = loaded(activity);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(screen[2] + "2", row(list, 1).titleText.getText().toString());
            assertTrue(text(activity, R.id.title_text).endsWith(" Play"));
        }

        // Opens the Battle Royale screen again to check every field of its first card. With no
        // joins stored, the count reads 0/48 and all 48 spots are left, so the button offers Join
        // and stays enabled.
        Activity screen = open(B_R_PlayActivity.class, ApiKeys.BR_MATCH_ID);
        MatchViewHolder card = row(loaded(screen), 0);
        assertEquals("Battle Royale Play", text(screen, R.id.title_text));
        assertEquals("#1", card.matchNumberText.getText().toString());
        assertEquals("Battle Royale #1", card.titleText.getText().toString());
        assertEquals("01 Jan 2030, 08:30 PM", card.dateText.getText().toString());
        assertEquals("200", card.prizePoolText.getText().toString());
        assertEquals("5 TK", card.leaderboardText.getText().toString());
        assertEquals("10 TK", card.entryFeeText.getText().toString());
        assertEquals("Admin", card.hostNameText.getText().toString());
        // The countdown ticks, so only its days, hours, minutes and seconds shape is checked, not
        // its value.
        assertTrue(card.countdownText.getText().toString().matches("\\d+d \\d+h \\d+m \\d+s"));
        assertEquals("0/48", card.interestSignUpText.getText().toString());
        assertEquals("Only 48 spots are left", card.lastText.getText().toString());
        assertEquals("Join", card.joinButtonText.getText().toString());
        assertTrue(card.buttonHolder.isEnabled());

        screen.findViewById(R.id.helpButton).performClick();
        // ShadowDialog keeps the last dialog shown, so the help dialog is read from there rather
        // than from the screen.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(screen.getString(R.string.rules_battle_royale),
                ((TextView) help.findViewById(android.R.id.message)).getText().toString());

        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cardsShowStartedMatchesAndJoinStatus() throws Exception {
        JSONArray matches = app.backend.list("matches");
        // Gives the third stored match a past date so it reads as started, and the fourth only 4
        // slots so one squad join fills it.
        matches.getJSONObject(2).put(ApiKeys.DATE, "2020-01-03");
        matches.getJSONObject(3).put(ApiKeys.SLOT, 4);
        JSONArray joins = app.backend.list("joins");
        // Two joins on match 3, the signed-in user's duo and user 7's squad, make 6 seats (2 + 4).
        // One squad join on match 4 takes all 4 of its slots.
        joins.put(new JSONObject().put(ApiKeys.KEY_MATCH_ID, "3").put(ApiKeys.KEY_USER_ID, userId).put(ApiKeys.KEY_JOIN_TYPE, ApiKeys.TYPE_DUO));
        joins.put(new JSONObject().put(ApiKeys.KEY_MATCH_ID, "3").put(ApiKeys.KEY_USER_ID, "7").put(ApiKeys.KEY_JOIN_TYPE, ApiKeys.TYPE_SQUAD));
        joins.put(new JSONObject().put(ApiKeys.KEY_MATCH_ID, "4").put(ApiKeys.KEY_USER_ID, "7").put(ApiKeys.KEY_JOIN_TYPE, ApiKeys.TYPE_SQUAD));

        RecyclerView list = loaded(open(C_S_playActivity.class, ApiKeys.CS_MATCH_ID));
        MatchViewHolder started = row(list, 0);
        assertEquals("Match already started", started.countdownText.getText().toString());
        assertEquals("6/48", started.interestSignUpText.getText().toString());
        // 48 slots less the 6 taken gives the 42 spots left. The signed-in user's own join turns
        // the button into a disabled Joined.
        assertEquals("Only 42 spots are left", started.lastText.getText().toString());
        assertEquals("Joined", started.joinButtonText.getText().toString());
        assertFalse(started.buttonHolder.isEnabled());
        MatchViewHolder full = row(list, 1);
        assertEquals("4/4", full.interestSignUpText.getText().toString());
        // Full takes the place of Join once taken seats reach the slot count, 4 of 4 here.
        assertEquals("Full", full.joinButtonText.getText().toString());
        assertFalse(full.buttonHolder.isEnabled());
    }

    @Test
    public void emptyListShowsTheEmptyLayout() throws Exception {
        JSONArray matches = app.backend.list("matches");
        // Walks from the end so that removing an entry does not shift the ones still to be
        // checked.
        for (int i = matches.length() - 1; i >= 0; i--) {
            if (matches.getJSONObject(i).getString(ApiKeys.CATEGORY).equals(ApiKeys.LODO_MATCH_ID)) {
                matches.remove(i);
            }
        }
        Activity screen = open(LodoActivity.class, ApiKeys.LODO_MATCH_ID);
        // With no Ludo matches the list is empty: the loading animation is hidden and the list
        // container is shown.
        assertEquals(0, loaded(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listContainer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingAnimation).getVisibility());

        // A reply with a true status but no matches array shows the empty layout too.
        app.backend.route(ApiKeys.JOINED_MATCHES_URL, form -> new JSONObject().put(ApiKeys.STATUS, true));
        // Opened after the route change, so both its loads get the status-only reply. The wait is
        // on the counter rather than on rows, since no rows are ever bound.
        Activity noArray = open(Free_matchActivity.class, ApiKeys.FREE_MATCH_ID);
        answers.await(ApiKeys.JOINED_MATCHES_URL);
        assertEquals(View.VISIBLE, noArray.findViewById(R.id.listContainer).getVisibility());
        assertEquals(View.GONE, noArray.findViewById(R.id.loadingAnimation).getVisibility());
    }

    @Test
    public void aScreenBackInFrontReloadsItsOwnMatches() throws Exception {
        // Opened by hand through a controller so the same instance can later be paused, stopped,
        // restarted and resumed.
        L_W_playActivity.matchId = ApiKeys.LW_MATCH_ID;
        ActivityController<L_W_playActivity> first = Robolectric.buildActivity(L_W_playActivity.class).setup();
        assertEquals(2, loaded(first.get()).getAdapter().getItemCount());
        first.pause().stop();
        // A second one opened and closed meanwhile; the first one's reload is its own, of its match type.
        Robolectric.buildActivity(L_W_playActivity.class).setup().pause().stop().destroy();
        answers.await(ApiKeys.JOINED_MATCHES_URL);
        // Adds a copy of a stored Lone Wolf match, made by a JSON text round trip so it is a
        // separate object. This lifts that type to three matches.
        app.backend.list("matches").put(new JSONObject(app.backend.find("matches", ApiKeys.CATEGORY, ApiKeys.LW_MATCH_ID).toString()));
        // Resuming queues the reload at once, so the counter is non-zero again before loaded()
        // starts waiting. The wait ends only with the reply that carries three matches.
        first.restart().resume();
        assertEquals(3, loaded(first.get()).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsTheMessage() throws Exception {
        // Every reply to this endpoint throws, so the request fails and the screen takes its error
        // path.
        app.backend.route(ApiKeys.JOINED_MATCHES_URL, form -> {
            throw new JSONException("down");
        });
        Activity screen = open(Free_matchActivity.class, ApiKeys.FREE_MATCH_ID);
        answers.await(ApiKeys.JOINED_MATCHES_URL);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to fetch data: "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listContainer).getVisibility());
        // On failure the list container is shown and the recycler is hidden, alongside the toast
        // with the error text.
        assertEquals(View.GONE, screen.findViewById(R.id.matchRecycler).getVisibility());
    }

    @Test
    public void cardOpensDetailsAndJoin() throws Exception {
        Activity screen = open(B_R_PlayActivity.class, ApiKeys.BR_MATCH_ID);
        MatchViewHolder card = row(loaded(screen), 1);

        // Tapping the card expands it, showing match 2's time with its mode and its map.
        card.matchCard.performClick();
        assertEquals(View.VISIBLE, card.collapsedCard.getVisibility());
        assertEquals("20:30:00 | TPP", card.timeModeText.getText().toString());
        assertEquals("Bermuda", card.mapNameText.getText().toString());

        card.openCard.performClick();
        // Robolectric records started Intents without launching them, so each target screen is
        // built by hand from the recorded Intent.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Match_DetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity detailsScreen = Robolectric.buildActivity(Match_DetailsActivity.class, details).setup().get();
        assertEquals("Battle Royale #2", text(detailsScreen, R.id.titleText));
        assertEquals("Mode: TPP\nMap: Bermuda\nTime: 20:30:00\nSlots: 48\nRegion: BD\nEntry fee: 20 TK\nWin prize: 400",
                text(detailsScreen, R.id.detailsText));
        detailsScreen.findViewById(R.id.menuButton).performClick();
        assertTrue(detailsScreen.isFinishing());

        card.buttonHolder.performClick();
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        // The join screen's match data sits in static fields that are filled before it starts, so
        // these are checked on the class, not on the Intent.
        assertEquals("2", JoinActivity.matchId);
        assertEquals("Battle Royale #2", JoinActivity.matchName);
        assertEquals("20", JoinActivity.entryAmount);
        assertEquals("400", JoinActivity.prizeText);
        assertEquals("5", JoinActivity.perKill);
        assertEquals(ApiKeys.TYPE_SOLO, JoinActivity.joinType);
        Activity joinScreen = Robolectric.buildActivity(JoinActivity.class, join).setup().get();
        assertEquals("Entry Fee: 20 TK", text(joinScreen, R.id.entryLabel));
    }
}
