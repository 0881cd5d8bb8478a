/*
 * Handles a players response by first hiding the loading view. It then toasts the server message
 * when success is false, shows the empty view when the players array is missing or empty, or
 * builds a PlayerData list and installs a new MatchListAdapter on the recycler view. The variant
 * chosen at construction picks the parsing: 0 reads only the id, name and image fields and uses
 * adapter mode 1, while any other value reads the full team, round and statistics fields and uses
 * mode 3. Errors hide the loading view and show a toast. Each response replaces the adapter rather
 * than adding to the current one.
 */
package app.match;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import model.PlayerData;

public final class PlayersResponseHandler implements ResponseCallback {

    /**
     * 0 selects the short player parse and adapter mode 1; any other value selects the full parse
     * and mode 3, in both onResponse and onError.
     */
    public final int variant;
    public final LottieAnimationView loadingView;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final Context context;

    public PlayersResponseHandler(LottieAnimationView loadingView, RecyclerView recyclerView, LinearLayout emptyView, Context context, int variant) {
        this.variant = variant;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (this.variant) {
            case 0:
                // Hidden first, so the spinner stops whatever the outcome below.
                loadingView.setVisibility(View.GONE);

                // optBoolean yields false when the key is absent or can't be read as a boolean, so
                // such responses go to the toast branch.
                if (response.optBoolean(ApiKeys.SUCCESS)) {
                    JSONArray playersArray = response.optJSONArray("players");

                    // optJSONArray gives null for a missing key or a non-array value. Both that
                    // case and an empty array show the empty view.
                    if (playersArray != null && playersArray.length() > 0) {
                        ArrayList<PlayerData> playerList = new ArrayList<>();

                        for (int i = 0; i < playersArray.length(); i++) {
                            // getJSONObject throws for an entry that is not an object. The catch
                            // logs it and skips only that entry, so the rest of the list still
                            // loads.
                            try {
                                JSONObject member = playersArray.getJSONObject(i);
                                PlayerData item = new PlayerData();

                                member.optInt(ApiKeys.ID);
                                // optInt and optString give 0 and an empty string for missing
                                // keys, so absent fields never leave nulls in these PlayerData
                                // fields.
                                item.playerId = member.optInt(ApiKeys.PLAYER_ID);
                                member.optInt(ApiKeys.USER_ID);
                                item.username = member.optString(ApiKeys.USERNAME);
                                item.profileImage = member.optString(ApiKeys.PROFILE_IMAGE);

                                playerList.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Shown even when every entry was skipped; the recycler then shows an
                        // empty list, and the empty view does not appear.
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // Mode 1 pairs with the short parse above; the adapter receives the list
                        // and the context through its fields before it is installed.
                        MatchListAdapter adapter = new MatchListAdapter(1);
                        adapter.items = playerList;
                        adapter.context = context;
                        recyclerView.setAdapter(adapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If the message key is missing, this variant shows an empty toast.
                    Toast.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
                break;

            // Any variant other than 0 lands here. It follows the same visibility steps as case 0
            // but reads the full field set and has a fallback toast text.
            default:
                loadingView.setVisibility(View.GONE);

                if (response.optBoolean(ApiKeys.SUCCESS)) {
                    JSONArray playersArray = response.optJSONArray("players");
                    if (playersArray != null && playersArray.length() > 0) {
                        ArrayList<PlayerData> list = new ArrayList<>();
                        for (int i = 0; i < playersArray.length(); i++) {
                            // Unlike variant 0, a non-object entry yields null here and is skipped
                            // without an exception.
                            JSONObject playerJson = playersArray.optJSONObject(i);
                            if (playerJson != null) {
                                PlayerData player = new PlayerData();
                                playerJson.optInt(ApiKeys.ID);
                                player.playerId = playerJson.optInt(ApiKeys.PLAYER_ID);

                                playerJson.optInt(ApiKeys.USER_ID);
                                player.username = playerJson.optString(ApiKeys.USERNAME);
                                player.profileImage = playerJson.optString(ApiKeys.PROFILE_IMAGE);
                                // Player number, then per-slot positions and kills for four
                                // players, read with literal keys; positions are strings and kills
                                // are ints.
                                player.playerNumber = playerJson.optInt("player_number");
                                playerJson.optString(ApiKeys.STATUS);
                                playerJson.optString(ApiKeys.TYPE);
                                playerJson.optDouble(ApiKeys.AMOUNT);

                                // The four player names are kept as strings and read from ApiKeys
                                // constants.
                                player.player1Name = playerJson.optString(ApiKeys.PLAYER_1_NAME);
                                player.player2Name = playerJson.optString(ApiKeys.PLAYER_2_NAME);
                                player.player3Name = playerJson.optString(ApiKeys.PLAYER_3_NAME);
                                player.player4Name = playerJson.optString(ApiKeys.PLAYER_4_NAME);
                                playerJson.optDouble(ApiKeys.ENTRY_FEE);
                                playerJson.optDouble(ApiKeys.PRIZE_POOL);
                                playerJson.optDouble(ApiKeys.PER_KILL);
                                playerJson.optString(ApiKeys.MODE);
                                playerJson.optDouble(ApiKeys.REWARD);

                                player.name = playerJson.optString(ApiKeys.NAME);
                                playerJson.optString(ApiKeys.CREATED_AT);
                                playerJson.optString(ApiKeys.DESCRIPTION);

                                player.player1Position = playerJson.optString("player_1_position");
                                player.player2Position = playerJson.optString("player_2_position");
                                player.player3Position = playerJson.optString("player_3_position");
                                player.player4Position = playerJson.optString("player_4_position");
                                player.player1Kill = playerJson.optInt("player_1_kill");
                                player.player2Kill = playerJson.optInt("player_2_kill");
                                player.player3Kill = playerJson.optInt("player_3_kill");
                                player.player4Kill = playerJson.optInt("player_4_kill");
                                playerJson.optInt("player_1_edited");
                                playerJson.optInt("player_2_edited");
                                playerJson.optInt("player_3_edited");
                                playerJson.optInt("player_4_edited");

                                playerJson.optString("pay_status");
                                playerJson.optString("request_by");
                                playerJson.optString("request_time");
                                playerJson.optString("accept_time");
                                playerJson.optString("updated_at");
                                // Team name and logo come next, then per-player game ids, captain
                                // name and per-player images.
                                player.teamName = playerJson.optString(ApiKeys.TEAM_NAME);
                                player.teamLogo = playerJson.optString(ApiKeys.TEAM_LOGO);
                                player.player1GameId = playerJson.optString(ApiKeys.PLAYER_1_GAME_ID);
                                player.player2GameId = playerJson.optString(ApiKeys.PLAYER_2_GAME_ID);
                                player.player3GameId = playerJson.optString(ApiKeys.PLAYER_3_GAME_ID);
                                player.player4GameId = playerJson.optString(ApiKeys.PLAYER_4_GAME_ID);
                                player.captainName = playerJson.optString(ApiKeys.CAPTAIN_NAME);
                                player.player1Image = playerJson.optString(ApiKeys.PLAYER_1_IMAGE);
                                player.player2Image = playerJson.optString(ApiKeys.PLAYER_2_IMAGE);
                                player.player3Image = playerJson.optString(ApiKeys.PLAYER_3_IMAGE);
                                player.player4Image = playerJson.optString(ApiKeys.PLAYER_4_IMAGE);
                                // Round number and the points for each stage are ints, 0 when
                                // absent; reward status, bonus type and stage status are strings,
                                // empty when absent.
                                player.round = playerJson.optInt(ApiKeys.ROUND);
                                player.zonalPoints = playerJson.optInt(ApiKeys.ZONAL_POINTS);
                                player.qualifierPoints = playerJson.optInt(ApiKeys.QUALIFIER_POINTS);
                                player.semiFinalPoints = playerJson.optInt(ApiKeys.SEMI_FINAL_POINTS);
                                player.finalPoints = playerJson.optInt(ApiKeys.FINAL_POINTS);
                                player.zonalRewardStatus = playerJson.optString(ApiKeys.ZONAL_REWARD_STATUS);
                                player.qualifierRewardStatus = playerJson.optString(ApiKeys.QUALIFIER_REWARD_STATUS);
                                player.semiFinalRewardStatus = playerJson.optString(ApiKeys.SEMI_FINAL_REWARD_STATUS);
                                player.finalRewardStatus = playerJson.optString(ApiKeys.FINAL_REWARD_STATUS);
                                player.zonalBonusType = playerJson.optString(ApiKeys.ZONAL_BONUS_TYPE);
                                player.qualifierBonusType = playerJson.optString(ApiKeys.QUALIFIER_BONUS_TYPE);
                                player.semiFinalBonusType = playerJson.optString(ApiKeys.SEMI_FINAL_BONUS_TYPE);
                                player.finalBonusType = playerJson.optString(ApiKeys.FINAL_BONUS_TYPE);
                                player.zonalStatus = playerJson.optString(ApiKeys.ZONAL_STATUS);
                                player.qualifierStatus = playerJson.optString(ApiKeys.QUALIFIER_STATUS);
                                player.semiFinalStatus = playerJson.optString(ApiKeys.SEMI_FINAL_STATUS);
                                player.finalStatus = playerJson.optString(ApiKeys.FINAL_STATUS);
                                // Statistics are kept as strings, so a JSON number such as 12 is
                                // read as "12".
                                player.wins = playerJson.optString(ApiKeys.WINS);
                                player.losses = playerJson.optString(ApiKeys.LOSSES);
                                player.assists = playerJson.optString(ApiKeys.ASSISTS);
                                player.quarters = playerJson.optString(ApiKeys.QUARTERS);
                                player.headShots = playerJson.optString(ApiKeys.HEAD_SHOTS);
                                player.kills = playerJson.optString(ApiKeys.KILLS);
                                player.badge = playerJson.optString(ApiKeys.BADGE);

                                list.add(player);
                            }
                        }
                        // Same visibility swap as variant 0: the list is shown and the empty view
                        // hidden, even when no entry was an object.
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // Mode 3 pairs with the full parse.
                        MatchListAdapter adapter = new MatchListAdapter(3);
                        adapter.items = list;
                        adapter.context = context;
                        recyclerView.setAdapter(adapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Falls back to a fixed message when the server sends none.
                    Toast.makeText(context, response.optString("message", "Something went wrong!"), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Every variant hides the loading view before the toast.
        switch (this.variant) {
            case 0:
                loadingView.setVisibility(View.GONE);
                // The error text is prefixed, so "timeout" is shown as "Error: timeout".
                Toast.makeText(context, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                break;
            default:
                loadingView.setVisibility(View.GONE);
                Toast.makeText(context, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
