/*
 * Checks the top-players screen against the local backend. Each test starts the app and adds
 * users, and the first test also adds match results. The test then signs in, opens the screen from
 * the Account tab and waits for the load to end before it reads the list or the empty layout. The
 * screen's views are read through static fields of TopPlayerActivity.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.TopPlayerActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import backend.AccountEndpoints;
import backend.MatchEndpoints;
import testsupport.AppRule;

/** Job 16: TopPlayerActivity lists the backend's top players, or shows the empty layout when there are none. */
@RunWith(RobolectricTestRunner.class)
public class TopPlayersTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Signs in as the given user with the id and token that the backend returned for them, and the
     * password that addUser set. It returns only once the loading animation is gone, so either the
     * list or the empty layout has been chosen.
     */
    private TopPlayerActivity open(JSONObject user) throws Exception {
        app.signIn(user.getString(ApiKeys.USER_NAME), "secret1", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
        TopPlayerActivity screen = AppRule.openFromAccountTab(R.id.topPlayersButton, TopPlayerActivity.class);
        AppRule.await(() -> TopPlayerActivity.loadingAnimation.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsThePlayersByTheirWinnings() throws Exception {
        app.startApp();
        JSONObject karim = AccountEndpoints.addUser(app.backend, "karim", "secret1", 0);
        JSONObject salma = AccountEndpoints.addUser(app.backend, "salma", "secret1", 0);
        // Match 1 pays 5 a kill and 200 to the first place.
        MatchEndpoints.addResult(app.backend, 1, karim.getString(ApiKeys.USER_ID), 1, 2, "", ApiKeys.NOT_GIVEN, 4);
        MatchEndpoints.addResult(app.backend, 1, salma.getString(ApiKeys.USER_ID), 1, 2, "", ApiKeys.NOT_GIVEN, 6);
        open(karim);

        RecyclerView list = TopPlayerActivity.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, TopPlayerActivity.emptyLayout.getVisibility());
        // The expected totals follow the rates above: salma gets 6 × 5 + 200 = 230 as first place
        // and karim gets 4 × 5 = 20. The rows come out highest winnings first, each as rank, name,
        // kills and BDT total.
        assertEquals("1. salma|Kills: 6|BDT 230\n2. karim|Kills: 4|BDT 20\n", TransactionHistoryTest.rows(list));
    }

    @Test
    public void noResultsShowTheEmptyLayout() throws Exception {
        app.startApp();
        // With no match results stored, the backend has no players to return, so the empty layout
        // replaces the list.
        open(AccountEndpoints.addUser(app.backend, "karim", "secret1", 0));
        assertEquals(View.VISIBLE, TopPlayerActivity.emptyLayout.getVisibility());
        assertEquals(View.GONE, TopPlayerActivity.recyclerView.getVisibility());
    }
}
