/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the app's account screens. A user signs in
 * with the user name or the e-mail; the user name is also the refer code.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import api.ApiKeys;

public final class AccountEndpoints {

    /** The account status that is not ApiKeys.BANNED. */
    static final String ACTIVE = "active";

    /**
     * Adds a user with the given user name, password and balance (e-mail "name@example.com", a phone number of
     * its own, a token, status active) and returns its record.
     */
    public static JSONObject addUser(Backend backend, String username, String password, double balance)
            throws JSONException {
        int id = backend.newId();
        JSONObject user = new JSONObject().put(ApiKeys.ID, id).put(ApiKeys.USER_ID, String.valueOf(id))
                .put(ApiKeys.USER_NAME, username).put(ApiKeys.NAME, username)
                .put(ApiKeys.EMAIL, username + "@example.com").put(ApiKeys.PHONE, "0170000" + id)
                .put(ApiKeys.KEY_PASSWORD, password).put(ApiKeys.tokenKey, UUID.randomUUID().toString())
                .put(ApiKeys.BALANCE, balance).put(ApiKeys.DEPOSIT_BALANCE, balance).put(ApiKeys.WITHDRAW_BALANCE, balance)
                .put(ApiKeys.REWARD_BALANCE, 0).put(ApiKeys.ACCOUNT_STATUS, ACTIVE);
        for (String key : new String[]{ApiKeys.GENDER, ApiKeys.COUNTRY, ApiKeys.OTP, ApiKeys.JOIN_DATE, ApiKeys.PROMO,
                ApiKeys.KILLS, ApiKeys.RANKS, ApiKeys.WINS, ApiKeys.ATTEMPTS, ApiKeys.LIFE_ATTEMPTS, ApiKeys.LIFE_KILLS,
                ApiKeys.LIFE_WINS, ApiKeys.REFERRER, ApiKeys.VIP, ApiKeys.USER_BONUS, ApiKeys.VERSION, ApiKeys.DEVICE_ID}) {
            user.put(key, "");
        }
        backend.list("users").put(user);
        return user;
    }

    /** The user whose user name or e-mail is {@code login}, or null. */
    static JSONObject user(Backend backend, String login) throws JSONException {
        JSONObject user = backend.find("users", ApiKeys.USER_NAME, login);
        return user != null ? user : backend.find("users", ApiKeys.EMAIL, login);
    }

    /** What a sign-in or sign-up hands the app to store. */
    private static JSONObject signedIn(JSONObject user) throws JSONException {
        return Backend.ok().put(ApiKeys.DATA, new JSONObject().put(ApiKeys.USER_ID, user.getString(ApiKeys.USER_ID))
                .put(ApiKeys.KEY_TOKEN, user.getString(ApiKeys.tokenKey)));
    }

    private static String decode(String value) {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    static void register(Backend backend) {
        backend.route(ApiKeys.URL_VERIFY_USER, form -> user(backend, form.get(ApiKeys.KEY_USERNAME)) == null
                ? Backend.refuse("User not found") : Backend.ok().put(ApiKeys.MESSAGE, "User found"));
        backend.route(ApiKeys.URL_SIGN_IN, form -> {
            JSONObject user = user(backend, form.get(ApiKeys.KEY_USERNAME));
            if (user == null || !user.getString(ApiKeys.KEY_PASSWORD).equals(form.get(ApiKeys.KEY_PASSWORD))) {
                return Backend.refuse("Wrong username or password");
            }
            return signedIn(user);
        });
        backend.route(ApiKeys.URL_SIGN_UP_INFO, form -> {
            JSONObject info = backend.state.getJSONObject("sign_up");
            return Backend.ok().put(ApiKeys.BONUS, info.getString(ApiKeys.BONUS)).put(ApiKeys.VERSION, info.getString(ApiKeys.VERSION));
        });
        // The new user gets the sign-up bonus as balance; a user name, e-mail or phone in use is refused.
        backend.route(ApiKeys.URL_SIGN_UP, form -> {
            for (String key : new String[]{ApiKeys.KEY_NAME, ApiKeys.KEY_EMAIL, ApiKeys.KEY_PHONE}) {
                String field = key.equals(ApiKeys.KEY_NAME) ? ApiKeys.USER_NAME : key;
                if (backend.find("users", field, form.get(key)) != null) {
                    return Backend.refuse("This " + key + " is already registered");
                }
            }
            JSONObject user = addUser(backend, form.get(ApiKeys.KEY_NAME), form.get(ApiKeys.KEY_PASSWORD),
                    Double.parseDouble(backend.state.getJSONObject("sign_up").getString(ApiKeys.BONUS)));
            for (String key : new String[]{ApiKeys.KEY_EMAIL, ApiKeys.KEY_PHONE, ApiKeys.KEY_COUNTRY, ApiKeys.KEY_GENDER,
                    ApiKeys.KEY_FCM_TOKEN, ApiKeys.KEY_IP, ApiKeys.KEY_DEVICE_ID}) {
                user.put(key, form.get(key));
            }
            return signedIn(user.put(ApiKeys.REFERRER, form.get(ApiKeys.KEY_REFER_CODE)));
        });
        backend.route(ApiKeys.URL_RESET_PASSWORD, form -> {
            JSONObject user = backend.find("users", ApiKeys.PHONE, form.get(ApiKeys.KEY_PHONE));
            if (user == null) {
                return Backend.refuse("This phone number is not registered");
            }
            user.put(ApiKeys.KEY_PASSWORD, form.get(ApiKeys.KEY_PASSWORD));
            return Backend.ok().put(ApiKeys.MESSAGE, "Password changed");
        });
        // Both passwords come Base64-encoded (PrefsUtil.encode).
        backend.route(ApiKeys.URL_CHANGE_PASSWORD, form -> {
            JSONObject user = user(backend, form.get(ApiKeys.PREF_USERNAME));
            if (user == null || !user.getString(ApiKeys.KEY_PASSWORD).equals(decode(form.get(ApiKeys.KEY_PASSWORD)))) {
                return Backend.refuse("Wrong current password");
            }
            user.put(ApiKeys.KEY_PASSWORD, decode(form.get(ApiKeys.KEY_NEW_PASSWORD)));
            return Backend.ok().put(ApiKeys.MESSAGE, "Password changed");
        });
        backend.route(ApiKeys.URL_USER_DATA, form -> {
            JSONObject user = user(backend, form.get(ApiKeys.PREF_USERNAME));
            if (user == null) {
                return Backend.refuse("User not found");
            }
            JSONObject data = new JSONObject(user.toString());
            data.remove(ApiKeys.KEY_PASSWORD);
            return Backend.ok().put(ApiKeys.DATA, data);
        });
    }
}
