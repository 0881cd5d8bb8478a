/*
 * Checks the rewards tab and the rankings screen against results stored on the test backend. The
 * tab is hosted in a bare FragmentActivity, Answers waits until its rewards request has settled,
 * and the list is laid out so rows are bound. Tapping a reward row opens GiveRewardByAdmin for
 * that row's match. That screen repeats the row's texts in its header and loads the match's
 * rankings from a second endpoint. Results are added before the tab or screen is created, because
 * their loads read them.
 */
package com.belrivo.booyahbattle.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.GiveRewardByAdmin;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiKeys;
import app.match.MatchListAdapter;
import app.match.RankViewHolder;
import app.match.RewardViewHolder;
import app.ui.RewardsFragment;
import backend.AccountEndpoints;
import backend.MatchEndpoints;
import testsupport.AppRule;

/** Job 15: the rewards tab and GiveRewardByAdmin's rankings, from the backend's stored results. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Rule
    public final AppRule app = new AppRule();

    private String alice, bob, carol;
    private Answers answers;

    @Before
    public void signIn() throws Exception {
        JSONObject user = AccountEndpoints.addUser(app.backend, "alice", "secret", 100);
        alice = user.getString(ApiKeys.USER_ID);
        bob = AccountEndpoints.addUser(app.backend, "bob", "secret", 100).getString(ApiKeys.USER_ID);
        carol = AccountEndpoints.addUser(app.backend, "carol", "secret", 100).getString(ApiKeys.USER_ID);
        app.startApp();
        app.signIn("alice", "secret", alice, user.getString(ApiKeys.tokenKey));
        answers = new Answers();
    }

    /** List {@code id} once both loads (create and resume) to {@code path} have answered, laid out so its rows are bound. */
    private RecyclerView loaded(Activity screen, int id, String path) {
        answers.await(path);
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static FragmentActivity rewardsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view and its rewards load exist when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RewardsFragment()).commitNow();
        return host;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int image(ImageView view) {
        // Compares drawables by the resource they were created from, since image views hold
        // drawable objects rather than ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rewardsTabListsTheUsersRewards() throws Exception {
        // Match 1 (per kill 5, prize pool 200): bob 5 x 2 = 10 beats alice 4 x 2 + 1 win = 9. Match 3: alice alone.
        MatchEndpoints.addResult(app.backend, 1, alice, 1, 2, ApiKeys.WIN_BONUS, ApiKeys.REWARD_GIVEN, 4).put(ApiKeys.WINS, 1);
        MatchEndpoints.addResult(app.backend, 1, bob, 1, 2, "", ApiKeys.NOT_GIVEN, 5);
        MatchEndpoints.addResult(app.backend, 3, alice, 1, 1, "", ApiKeys.NOT_GIVEN, 1);

        FragmentActivity host = rewardsTab();
        RecyclerView list = loaded(host, R.id.recycler, ApiKeys.USER_REWARDS_URL);
        assertEquals(2, list.getAdapter().getItemCount());
        // Match 1, where the signed-in user ranks second, comes first in the list. Its prize
        // counts kills only: 4 kills at 5 TK each make 20 TK.
        RankViewHolder second = (RankViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("1", text(second.positionText));
        assertEquals("Prize: 20 TK", text(second.prizeText));
        assertEquals("#2", text(second.rankText));
        assertEquals("4", text(second.killText));
        assertEquals("Campaign League", text(second.leagueText));
        assertEquals("01 Jan 2030, 08:30 PM", text(second.dateText));
        // The match 3 row is rank 1, as the only result there, and carries a different league and
        // a larger prize.
        RankViewHolder first = (RankViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Prize: 205 TK", text(first.prizeText));
        assertEquals("#1", text(first.rankText));
        assertEquals("Classical League", text(first.leagueText));
    }

    @Test
    public void rewardsTabWithoutResultsShowsTheBanner() throws Exception {
        FragmentActivity host = rewardsTab();
        // With no results stored, the reply holds no rewards, and the tab shows its banner layout
        // instead of the animation.
        answers.await(ApiKeys.USER_REWARDS_URL);
        assertEquals(View.VISIBLE, host.findViewById(R.id.banner_apered_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.bannerAnimation).getVisibility());
    }

    @Test
    public void rankingsShowTotalsAndRewardImages() throws Exception {
        // Three results go in match 2, plus one in match 1 for the third user. Only match 2 gives
        // the signed-in user a reward row, and the rankings list only match 2's three players.
        MatchEndpoints.addResult(app.backend, 2, alice, 1, 2, ApiKeys.WIN_BONUS, ApiKeys.REWARD_GIVEN, 4)
                .put(ApiKeys.WINS, 1).put(ApiKeys.ZONAL_STATUS, "Winner");
        MatchEndpoints.addResult(app.backend, 2, bob, 2, 3, ApiKeys.HEADSHOT_BONUS, ApiKeys.NOT_GIVEN, 5).put(ApiKeys.HEAD_SHOTS, 2);
        MatchEndpoints.addResult(app.backend, 2, carol, 4, 1, ApiKeys.BADGE_BONUS, "", 2).put(ApiKeys.BADGE, "Gold");
        MatchEndpoints.addResult(app.backend, 1, carol, 1, 9, "", "", 9);
        // Alice's one reward row, of match 2, opens that match's rankings headed by what the row shows.
        FragmentActivity host = rewardsTab();
        RankViewHolder row = (RankViewHolder) loaded(host, R.id.recycler, ApiKeys.USER_REWARDS_URL)
                .findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GiveRewardByAdmin.class.getName(), opened.getComponent().getClassName());
        // The chosen match is handed over in a static field, which is checked here before the
        // screen is built.
        assertEquals("2", GiveRewardByAdmin.rewardId);

        Activity screen = Robolectric.buildActivity(GiveRewardByAdmin.class, opened).setup().get();
        assertEquals("Overall Rank Prize", text(screen.findViewById(R.id.titleText)));
        // Header labels 1 to 5 must equal the row's league, date, rank, prize and kills texts, in
        // that order.
        TextView[] shown = {row.leagueText, row.dateText, row.rankText, row.prizeText, row.killText};
        int[] labels = {R.id.rewardLabel1, R.id.rewardLabel2, R.id.rewardLabel3, R.id.rewardLabel4, R.id.rewardLabel5};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(text(shown[i]), text(screen.findViewById(labels[i])));
        }
        // The rankings come from their own endpoint, so this waits on it rather than on the
        // rewards one.
        RecyclerView list = loaded(screen, R.id.rewardList, ApiKeys.RANKINGS_URL);
        assertEquals(3, list.getAdapter().getItemCount());

        // Rows come in the order 17, then 9, then the badge holder, whose total cell shows the
        // badge name instead of a number.
        RewardViewHolder bobRow = (RewardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("bob ", text(bobRow.nameText));
        assertEquals("1", text(bobRow.positionText));
        assertEquals("3", text(bobRow.amountText));
        assertEquals("17", text(bobRow.totalText));
        assertEquals(ApiKeys.HEADSHOT_BONUS, text(bobRow.prizeTypeText));
        // A NOT_GIVEN status shows the not-given image, and so does the empty status on the third
        // row.
        assertEquals(R.drawable.img_reward_not_given, image(bobRow.statusImage));
        assertEquals(View.VISIBLE, bobRow.statusImage.getVisibility());

        RewardViewHolder aliceRow = (RewardViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("9", text(aliceRow.totalText));
        assertEquals(R.drawable.img_reward_given, image(aliceRow.statusImage));
        assertEquals(View.VISIBLE, aliceRow.statusImage.getVisibility());
        // The signed-in user's own standing in this match also fills three static texts on the
        // screen: zonal status, total and a third value.
        assertEquals("Winner", text(GiveRewardByAdmin.statusText1));
        assertEquals("9", text(GiveRewardByAdmin.statusText2));
        assertEquals("2", text(GiveRewardByAdmin.statusText3));

        RewardViewHolder carolRow = (RewardViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Gold", text(carolRow.totalText));
        assertEquals(R.drawable.img_reward_not_given, image(carolRow.statusImage));

        screen.findViewById(R.id.menuButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedPlayersLoadHidesTheSpinner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LottieAnimationView spinner = new LottieAnimationView(host);
        // Calls the list loader directly with throwaway views. The wait is on the leaderboard
        // endpoint, which this loader requests.
        MatchListAdapter.loadMatches(host, new RecyclerView(host), spinner, new LinearLayout(host), ApiKeys.BR_MATCH_ID);
        answers.await(ApiKeys.LEADERBOARD_URL);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // On this error branch the spinner is hidden as well as the toast being shown.
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
