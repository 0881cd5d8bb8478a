/*
 * Turns a JSON API response into rows for a RecyclerView, in one of two shapes chosen by the
 * integer mode: mode 0 reads a "matches" array into MatchData rows, and any other mode reads the
 * DATA array into MatchStats rows. Each response path first hides the progress animation, appends
 * the parsed rows to the caller's list, installs a new MatchListAdapter over that same list, and
 * then reveals either the list or the empty view. onError treats both modes alike: it hides the
 * spinner and list, shows the empty view, logs the error and shows a toast. The list is only ever
 * appended to here, so rows from an earlier response stay unless the caller clears it.
 */
package app.match;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import model.MatchData;
import model.MatchStats;

/**
 * Callback that fills the global match list from API responses.
 */
public final class GlobalMatchCallback implements ResponseCallback {

    /**
     * Picks the parser and adapter view type: 0 gives match rows with adapter type 0, and any
     * other value gives stats rows with adapter type 2.
     */
    public final int mode;
    public final LottieAnimationView progressView;
    /**
     * Raw list that holds MatchData in mode 0 and MatchStats otherwise; the adapter is handed this
     * same reference, so later additions show up in it.
     */
    public final ArrayList matches;
    public final Context context;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;

    /**
     * Only stores references; no view changes until onResponse or onError runs.
     */
    public GlobalMatchCallback(LottieAnimationView progressView, ArrayList matches, Context context, RecyclerView recyclerView, LinearLayout emptyView, int mode) {
        this.mode = mode;
        this.progressView = progressView;
        this.matches = matches;
        this.context = context;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                // The spinner is hidden before any parsing, so every path below leaves it gone.
                this.progressView.setVisibility(View.GONE);
                Log.d("GlobalMatchHelper", response.toString());
                try {
                    // optBoolean yields false when the status key is absent, so a response without
                    // it shows the empty view and leaves the list hidden.
                    if (!response.optBoolean(ApiKeys.STATUS)) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A missing array throws, and the catch below shows the empty view.
                    JSONArray matchArray = response.getJSONArray("matches");
                    for (int i = 0; i < matchArray.length(); i++) {
                        JSONObject matchJson = matchArray.getJSONObject(i);
                        MatchData m = new MatchData();
                        // -1 marks an absent id, while matchId further down reads the same key as
                        // text, so a value of 17 gives id 17 and matchId "17".
                        m.id = matchJson.optInt(ApiKeys.MATCH_ID, -1);
                        m.category = matchJson.optString(ApiKeys.CATEGORY, "Unknown");
                        m.title = matchJson.optString(ApiKeys.TITLE, "Untitled");
                        m.date = matchJson.optString(ApiKeys.DATE, "N/A");
                        m.time = matchJson.optString(ApiKeys.TIME, "N/A");
                        matchJson.optString(ApiKeys.DESCRIPTION, "");
                        matchJson.optString(ApiKeys.NAME, "");
                        
                        m.teamOneScore = matchJson.optString(ApiKeys.TEAM_ONE_SCORE, "0");
                        m.teamTwoScore = matchJson.optString(ApiKeys.TEAM_TWO_SCORE, "0");
                        m.status = matchJson.optInt(ApiKeys.MATCH_STATUS, 0);
                        m.teamOnePoints = matchJson.optString(ApiKeys.TEAM_ONE_POINTS, "0");
                        m.teamTwoPoints = matchJson.optString(ApiKeys.TEAM_TWO_POINTS, "0");
                        m.teamOneWins = matchJson.optString(ApiKeys.TEAM_ONE_WINS, "0");
                        m.teamTwoWins = matchJson.optString(ApiKeys.TEAM_TWO_WINS, "0");
                        m.teamOneLosses = matchJson.optString(ApiKeys.TEAM_ONE_LOSSES, "0");
                        m.teamTwoLosses = matchJson.optString(ApiKeys.TEAM_TWO_LOSSES, "0");
                        m.teamOneName = matchJson.optString(ApiKeys.TEAM_ONE_NAME, "Unknown");
                        m.teamTwoName = matchJson.optString(ApiKeys.TEAM_TWO_NAME, "Unknown");
                        m.venue = matchJson.optString(ApiKeys.VENUE, "Unknown");
                        m.teamOneLogo = matchJson.optString(ApiKeys.TEAM_ONE_LOGO, "");
                        m.teamTwoLogo = matchJson.optString(ApiKeys.TEAM_TWO_LOGO, "");
                        matchJson.optString(ApiKeys.IMAGE, "");
                        // Without explicit defaults, optInt gives 0 and optString gives an empty
                        // string when a key is absent.
                        m.number = matchJson.optInt(ApiKeys.MATCH_NUMBER);
                        m.matchId = matchJson.optString(ApiKeys.MATCH_ID);
                        m.perspective = matchJson.optString(ApiKeys.PERSPECTIVE);
                        m.map = matchJson.optString(ApiKeys.MAP);
                        m.matchTime = matchJson.optString(ApiKeys.MATCH_TIME);
                        m.slot = matchJson.optString(ApiKeys.SLOT);
                        m.region = matchJson.optString(ApiKeys.REGION);
                        m.entryFee = matchJson.optString(ApiKeys.ENTRY_FEE);
                        m.prizePool = matchJson.optString(ApiKeys.PRIZE_POOL);
                        m.awardPrize = matchJson.optString(ApiKeys.PER_KILL);
                        m.hostName = matchJson.optString(ApiKeys.HOST_NAME);
                        
                        // Rows are appended in array order, after any rows already in the list.
                        matches.add(m);
                    }
                    
                    // A fresh adapter is built for each response rather than notifying an existing
                    // one.
                    MatchListAdapter adapter = new MatchListAdapter(0);
                    adapter.items = matches;
                    adapter.context = context;
                    recyclerView.setAdapter(adapter);
                    
                    // A successful but empty array still installs the adapter but shows the empty
                    // view instead of the list.
                    if (matches.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("GlobalMatchHelper", message);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            // Handles every mode other than 0.
            default:
                this.progressView.setVisibility(View.GONE);
                Log.d("GlobalMatchHelper", response.toString());
                if (response.optBoolean(ApiKeys.STATUS)) {
                    // optJSONArray returns null for a missing or non-array value instead of
                    // throwing, so this path has no JSONException handling.
                    JSONArray statsArray = response.optJSONArray(ApiKeys.DATA);
                    // Null and zero-length arrays both end at the empty view, which guarantees
                    // that the loop below adds at least one row.
                    if (statsArray == null || statsArray.length() <= 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    for (int i = 0; i < statsArray.length(); i++) {
                        JSONObject statsJson = statsArray.optJSONObject(i);
                        MatchStats matchStats = new MatchStats();
                        statsJson.optInt(ApiKeys.USER_ID);
                        // Rank is kept as text; an absent rank becomes "0".
                        matchStats.rank = String.valueOf(statsJson.optInt(ApiKeys.RANK));
                        matchStats.matchId = statsJson.optString(ApiKeys.MATCH_ID);
                        matchStats.name = statsJson.optString(ApiKeys.NAME);
                        statsJson.optString(ApiKeys.GAME);
                        statsJson.optDouble(ApiKeys.RATING);
                        statsJson.optString(ApiKeys.LEVEL);
                        statsJson.optString(ApiKeys.TIER);
                        statsJson.optString(ApiKeys.CLAN);
                        statsJson.optString(ApiKeys.COUNTRY);
                        matchStats.kills = statsJson.optDouble(ApiKeys.TOTAL_KILLS);
                        statsJson.optDouble(ApiKeys.TOTAL_DEATHS);
                        // optDouble gives NaN for an absent key, and the float cast keeps NaN; a
                        // value of 0.625 becomes 0.625f. kdRatio and prize follow the same rule.
                        matchStats.winRate = (float) statsJson.optDouble(ApiKeys.WIN_RATE);
                        statsJson.optString(ApiKeys.JOIN_DATE);
                        statsJson.optString(ApiKeys.LAST_ACTIVE);
                        matchStats.kdRatio = (float) statsJson.optDouble(ApiKeys.KD_RATIO);
                        statsJson.optString(ApiKeys.VENUE);
                        statsJson.optString(ApiKeys.GENDER);
                        statsJson.optString(ApiKeys.BIO);
                        matchStats.username = statsJson.optString(ApiKeys.USERNAME);
                        matchStats.profileImage = statsJson.optString(ApiKeys.PROFILE_IMAGE);
                        matchStats.prize = statsJson.optDouble(ApiKeys.REWARD);
                        matchStats.matchType = statsJson.optString(ApiKeys.MATCH_TYPE);
                        matchStats.date = statsJson.optString(ApiKeys.DATE);
                        matchStats.time = statsJson.optString(ApiKeys.TIME);
                        this.matches.add(matchStats);
                    }
                    // View type 2 tells the adapter to lay these rows out as stats.
                    MatchListAdapter adapter = new MatchListAdapter(2);
                    adapter.items = this.matches;
                    adapter.context = this.context;
                    this.recyclerView.setAdapter(adapter);
                    // Shown without an emptiness check, because the length test above ensures at
                    // least one row was added.
                    this.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                // A false or missing status leaves the list and adapter untouched and only reveals
                // the empty view.
                this.emptyView.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onError(String error) {
        // Both branches do the same thing, so an error looks identical whatever the mode.
        switch (this.mode) {
            case 0:
                this.progressView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                // Unlike onResponse, this explicitly hides the list, so a list made visible by an
                // earlier response is covered by the empty view.
                this.recyclerView.setVisibility(View.GONE);
                Log.e("GlobalMatchHelper", "API Failed: " + error);
                // The error text is shown to the user as a short toast, built with the stored
                // context.
                Toast.makeText(this.context, "Failed to fetch data: " + error, Toast.LENGTH_SHORT).show();
                return;
            default:
                this.progressView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                Log.e("GlobalMatchHelper", "API Failed: " + error);
                Toast.makeText(this.context, "Failed to fetch data: " + error, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
