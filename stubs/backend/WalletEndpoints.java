/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the app's wallet screens. Add-money and
 * withdraw requests are stored as records of the user (status pending) and listed back; a withdraw takes its
 * amount off the user's balances. The top players are the users with results, by their winnings over all results
 * (kills x the match's per-kill prize, plus the prize pool for the first place, as MatchEndpoints' rewards).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiKeys;

public final class WalletEndpoints {

    static final String PENDING = "pending";

    /** The user with this user id, or null. */
    private static JSONObject user(Backend backend, String userId) throws JSONException {
        return backend.find("users", ApiKeys.USER_ID, userId);
    }

    /** Stores the request's fields as a new pending record of list {@code key}. */
    private static void record(Backend backend, String key, Map<String, String> form) throws JSONException {
        JSONObject record = new JSONObject(form).put(ApiKeys.ID, backend.newId()).put(ApiKeys.STATUS, PENDING)
                .put(ApiKeys.CREATED_AT, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        backend.list(key).put(record);
    }

    /** The records of list {@code key} that belong to the request's user. */
    private static JSONObject history(Backend backend, String key, Map<String, String> form) throws JSONException {
        JSONArray all = backend.list(key);
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(ApiKeys.USER_ID).equals(form.get(ApiKeys.userIdParam))) {
                mine.put(all.getJSONObject(i));
            }
        }
        return Backend.ok().put(ApiKeys.DATA, mine);
    }

    /** The users with results, highest winnings first, each with its name, kills and winnings. */
    private static JSONObject topPlayers(Backend backend) throws JSONException {
        Map<String, JSONObject> players = new LinkedHashMap<>();
        JSONArray results = backend.list("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            String number = result.getString(ApiKeys.MATCH_NUMBER);
            JSONObject match = backend.find("matches", ApiKeys.MATCH_NUMBER, number);
            boolean first = MatchEndpoints.total(MatchEndpoints.ranking(backend, number).get(0)) == MatchEndpoints.total(result);
            int kills = result.getInt(ApiKeys.KILLS);
            int winnings = kills * match.getInt(ApiKeys.PER_KILL) + (first ? match.getInt(ApiKeys.PRIZE_POOL) : 0);
            JSONObject player = players.get(result.getString(ApiKeys.USER_ID));
            if (player == null) {
                JSONObject user = user(backend, result.getString(ApiKeys.USER_ID));
                player = new JSONObject().put(ApiKeys.USER_NAME, user == null ? "" : user.getString(ApiKeys.USER_NAME));
                players.put(result.getString(ApiKeys.USER_ID), player);
            }
            player.put(ApiKeys.KILLS, player.optInt(ApiKeys.KILLS) + kills).put(ApiKeys.AMOUNT, player.optInt(ApiKeys.AMOUNT) + winnings);
        }
        List<JSONObject> rows = new ArrayList<>(players.values());
        rows.sort((a, b) -> b.optInt(ApiKeys.AMOUNT) - a.optInt(ApiKeys.AMOUNT));
        return Backend.ok().put(ApiKeys.DATA, new JSONArray(rows));
    }

    static void register(Backend backend) {
        backend.route(ApiKeys.balanceEndpoint, form -> {
            JSONObject user = user(backend, form.get(ApiKeys.userIdParam));
            if (user == null) {
                return Backend.refuse("User not found");
            }
            JSONObject data = new JSONObject(user.toString());
            data.remove(ApiKeys.KEY_PASSWORD);
            return Backend.ok().put(ApiKeys.DATA, data);
        });
        backend.route(ApiKeys.ADD_MONEY_URL, form -> {
            if (user(backend, form.get(ApiKeys.KEY_USER_ID)) == null) {
                return Backend.refuse("User not found");
            }
            record(backend, "add_money", form);
            return Backend.ok().put(ApiKeys.MESSAGE, "Add money request submitted");
        });
        backend.route(ApiKeys.withdrawUrl, form -> {
            JSONObject user = user(backend, form.get(ApiKeys.userParam));
            if (user == null) {
                return Backend.refuse("User not found");
            }
            double amount = Double.parseDouble(form.get(ApiKeys.amountParam));
            if (amount > user.getDouble(ApiKeys.WITHDRAW_BALANCE)) {
                return Backend.refuse("You don't have enough balance");
            }
            user.put(ApiKeys.WITHDRAW_BALANCE, user.getDouble(ApiKeys.WITHDRAW_BALANCE) - amount)
                    .put(ApiKeys.BALANCE, user.getDouble(ApiKeys.BALANCE) - amount);
            record(backend, "withdraws", form);
            return Backend.ok().put(ApiKeys.MESSAGE, "Withdraw request submitted");
        });
        backend.route(ApiKeys.addMoneyHistoryEndpoint, form -> history(backend, "add_money", form));
        backend.route(ApiKeys.withdrawHistoryEndpoint, form -> history(backend, "withdraws", form));
        backend.route(ApiKeys.topPlayersEndpoint, form -> topPlayers(backend));
    }
}
