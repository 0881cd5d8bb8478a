/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the app's join and update screens.
 */
package backend;

import org.json.JSONObject;

import api.ApiKeys;

final class JoinEndpoints {

    static void register(Backend backend) {
        // A join of a signed-in user: the balance must cover the entry amount, which is charged; the join is stored.
        backend.route(ApiKeys.URL_JOIN_MATCH, form -> {
            JSONObject user = backend.find("users", ApiKeys.USER_ID, form.get(ApiKeys.KEY_USER_ID));
            if (user == null || !user.getString(ApiKeys.tokenKey).equals(form.get(ApiKeys.KEY_API))) {
                return Backend.refuse("Please sign in again");
            }
            if (backend.find("matches", ApiKeys.MATCH_ID, form.get(ApiKeys.KEY_MATCH_ID)) == null) {
                return Backend.refuse("No such match");
            }
            double amount = Double.parseDouble(form.get(ApiKeys.KEY_ENTRY_AMOUNT));
            if (amount > user.getDouble(ApiKeys.BALANCE)) {
                return Backend.refuse("Not enough balance");
            }
            user.put(ApiKeys.BALANCE, user.getDouble(ApiKeys.BALANCE) - amount);
            JSONObject join = new JSONObject();
            for (String key : new String[]{ApiKeys.KEY_MATCH_ID, ApiKeys.KEY_MATCH_NAME, ApiKeys.KEY_USER_ID, ApiKeys.KEY_JOIN_TYPE,
                    ApiKeys.KEY_ENTRY_AMOUNT, ApiKeys.KEY_PLAYER_1, ApiKeys.KEY_PLAYER_2, ApiKeys.KEY_PLAYER_3, ApiKeys.KEY_PLAYER_4}) {
                join.put(key, form.get(key));
            }
            backend.list("joins").put(join);
            return Backend.ok().put(ApiKeys.MESSAGE, "Joined the match");
        });
        // The update on offer, as stored.
        backend.route(ApiKeys.updateInfoEndpoint, form -> Backend.ok().put(ApiKeys.DATA, backend.state.getJSONObject("update")));
    }
}
