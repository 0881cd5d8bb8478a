/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the app's match screens. The match list of a
 * category; a card's join status from the stored joins (a Duo join takes 2 slots, a Squad join 4); the rankings of
 * a match and the user's rewards from the stored results. A result holds a match number, a user id, its round
 * (1 zonal .. 4 final) with that round's points, bonus type, reward status and status, and the counters (kills,
 * wins, ...). Its total is kills x points + the counter its bonus type names; the ranking is by total, and a reward
 * is kills x the match's per-kill prize, plus the prize pool for the first place.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.ApiKeys;

public final class MatchEndpoints {

    /** Adds a result of {@code userId} in match {@code number}, round {@code round}, and returns it to be filled. */
    public static JSONObject addResult(Backend backend, int number, String userId, int round, int points, String bonusType,
                                       String rewardStatus, int kills) throws JSONException {
        JSONObject result = new JSONObject().put(ApiKeys.MATCH_NUMBER, number).put(ApiKeys.USER_ID, userId)
                .put(ApiKeys.ROUND, round).put(key(POINTS, round), points).put(key(BONUS_TYPES, round), bonusType)
                .put(key(REWARD_STATUSES, round), rewardStatus).put(key(STATUSES, round), "").put(ApiKeys.KILLS, kills)
                .put(ApiKeys.BADGE, "");
        for (String counter : new String[]{ApiKeys.WINS, ApiKeys.LOSSES, ApiKeys.ASSISTS, ApiKeys.QUARTERS, ApiKeys.HEAD_SHOTS}) {
            result.put(counter, 0);
        }
        backend.list("results").put(result);
        return result;
    }

    static final String[] POINTS = {ApiKeys.ZONAL_POINTS, ApiKeys.QUALIFIER_POINTS, ApiKeys.SEMI_FINAL_POINTS, ApiKeys.FINAL_POINTS};
    static final String[] BONUS_TYPES = {ApiKeys.ZONAL_BONUS_TYPE, ApiKeys.QUALIFIER_BONUS_TYPE, ApiKeys.SEMI_FINAL_BONUS_TYPE,
            ApiKeys.FINAL_BONUS_TYPE};
    static final String[] REWARD_STATUSES = {ApiKeys.ZONAL_REWARD_STATUS, ApiKeys.QUALIFIER_REWARD_STATUS,
            ApiKeys.SEMI_FINAL_REWARD_STATUS, ApiKeys.FINAL_REWARD_STATUS};
    static final String[] STATUSES = {ApiKeys.ZONAL_STATUS, ApiKeys.QUALIFIER_STATUS, ApiKeys.SEMI_FINAL_STATUS, ApiKeys.FINAL_STATUS};

    private static String key(String[] keys, int round) {
        return keys[round - 1];
    }

    /** Kills x the round's points + the counter the round's bonus type names. */
    static int total(JSONObject result) {
        int round = result.optInt(ApiKeys.ROUND);
        String bonus = result.optString(key(BONUS_TYPES, round));
        String[][] counters = {{ApiKeys.WIN_BONUS, ApiKeys.WINS}, {ApiKeys.LOSS_BONUS, ApiKeys.LOSSES},
                {ApiKeys.ASSIST_BONUS, ApiKeys.ASSISTS}, {ApiKeys.QUARTER_BONUS, ApiKeys.QUARTERS},
                {ApiKeys.HEADSHOT_BONUS, ApiKeys.HEAD_SHOTS}};
        int total = result.optInt(ApiKeys.KILLS) * result.optInt(key(POINTS, round));
        for (String[] counter : counters) {
            if (counter[0].equals(bonus)) {
                total += result.optInt(counter[1]);
            }
        }
        return total;
    }

    /** The results of match {@code number}, highest total first, each with its player's name. */
    static List<JSONObject> ranking(Backend backend, String number) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray results = backend.list("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            if (result.optString(ApiKeys.MATCH_NUMBER).equals(number)) {
                JSONObject user = backend.find("users", ApiKeys.USER_ID, result.getString(ApiKeys.USER_ID));
                rows.add(new JSONObject(result.toString()).put(ApiKeys.NAME, user == null ? "" : user.getString(ApiKeys.NAME)));
            }
        }
        rows.sort((a, b) -> total(b) - total(a));
        return rows;
    }

    static void register(Backend backend) {
        backend.route(ApiKeys.JOINED_MATCHES_URL, form -> {
            JSONArray matches = new JSONArray();
            JSONArray all = backend.list("matches");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString(ApiKeys.CATEGORY).equals(form.get(ApiKeys.MATCH_TYPE))) {
                    matches.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put(ApiKeys.STATUS, true).put("matches", matches);
        });
        backend.route(ApiKeys.JOIN_STATUS_URL, form -> {
            JSONObject match = backend.find("matches", ApiKeys.MATCH_NUMBER, form.get(ApiKeys.MATCH_NUMBER));
            if (match == null || !match.getString(ApiKeys.CATEGORY).equals(form.get(ApiKeys.MATCH_TYPE))) {
                return Backend.refuse("No such match");
            }
            int joined = 0;
            boolean mine = false;
            JSONArray joins = backend.list("joins");
            for (int i = 0; i < joins.length(); i++) {
                JSONObject join = joins.getJSONObject(i);
                if (join.optString(ApiKeys.KEY_MATCH_ID).equals(match.getString(ApiKeys.MATCH_ID))) {
                    String type = join.optString(ApiKeys.KEY_JOIN_TYPE);
                    joined += type.equals(ApiKeys.TYPE_SQUAD) ? 4 : type.equals(ApiKeys.TYPE_DUO) ? 2 : 1;
                    mine |= join.optString(ApiKeys.KEY_USER_ID).equals(form.get(ApiKeys.USER_ID));
                }
            }
            return Backend.ok().put(ApiKeys.TOTAL_JOINED, joined).put(ApiKeys.JOINED, mine);
        });
        backend.route(ApiKeys.RANKINGS_URL, form ->
                Backend.ok().put("players", new JSONArray(ranking(backend, form.get(ApiKeys.MATCH_NUMBER)))));
        backend.route(ApiKeys.USER_REWARDS_URL, form -> {
            JSONArray rewards = new JSONArray();
            JSONArray results = backend.list("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                if (!result.getString(ApiKeys.USER_ID).equals(form.get(ApiKeys.USER_ID))) {
                    continue;
                }
                JSONObject match = backend.find("matches", ApiKeys.MATCH_NUMBER, result.getString(ApiKeys.MATCH_NUMBER));
                int rank = 1;
                for (JSONObject other : ranking(backend, result.getString(ApiKeys.MATCH_NUMBER))) {
                    rank += total(other) > total(result) ? 1 : 0;
                }
                int kills = result.getInt(ApiKeys.KILLS);
                rewards.put(new JSONObject().put(ApiKeys.MATCH_ID, match.getString(ApiKeys.MATCH_ID))
                        .put(ApiKeys.NAME, match.getString(ApiKeys.TITLE)).put(ApiKeys.RANK, rank)
                        .put(ApiKeys.TOTAL_KILLS, kills).put(ApiKeys.MATCH_TYPE, match.getString(ApiKeys.CATEGORY))
                        .put(ApiKeys.DATE, match.getString(ApiKeys.DATE)).put(ApiKeys.TIME, match.getString(ApiKeys.TIME))
                        .put(ApiKeys.REWARD, kills * match.getInt(ApiKeys.PER_KILL) + (rank == 1 ? match.getInt(ApiKeys.PRIZE_POOL) : 0)));
            }
            return new JSONObject().put(ApiKeys.STATUS, true).put(ApiKeys.DATA, rewards);
        });
    }
}
