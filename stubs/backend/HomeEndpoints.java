/*
 * Part of the backend stand-in (see Backend.java): the endpoints of the app's home screens.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiKeys;

public final class HomeEndpoints {

    /** The notification status that is not STATUS_UNREAD. */
    static final String READ = "read";

    static void register(Backend backend) {
        backend.route(ApiKeys.URL_APP_DATA, form -> {
            JSONObject appData = backend.state.getJSONObject("app_data");
            return Backend.ok().put(ApiKeys.KEY_APP_LINK, appData.getString(ApiKeys.KEY_APP_LINK));
        });
        // ApiKeys.sectionEndpoint is this path too: one answer serves the home shell, the add-money screen and
        // the wallet's sections, each reading its own keys.
        backend.route(ApiKeys.URL_MATCHES, form -> {
            JSONArray links = backend.list("links");
            return Backend.ok().put(ApiKeys.KEY_STATUS, true).put(ApiKeys.KEY_DATA, links).put(ApiKeys.LINKS, links);
        });
        backend.route(ApiKeys.URL_WELCOME_TEXT, form -> Backend.ok()
                .put(ApiKeys.KEY_TEXT, backend.state.getJSONObject("welcome").getString(ApiKeys.KEY_TEXT)));
        backend.route(ApiKeys.URL_SLIDER, form -> Backend.ok().put(ApiKeys.KEY_SLIDER_LIST, backend.list("slider")));
        backend.route(ApiKeys.URL_HOME_USER, form -> {
            JSONObject user = backend.find("users", ApiKeys.USER_ID, form.get(ApiKeys.userIdParam));
            if (user == null) {
                return Backend.refuse("User not found");
            }
            JSONObject data = new JSONObject().put(ApiKeys.KEY_ID, user.getInt(ApiKeys.ID))
                    .put(ApiKeys.KEY_COINS, user.getDouble(ApiKeys.BALANCE));
            for (String key : new String[]{ApiKeys.KEY_NAME, ApiKeys.KEY_EMAIL, ApiKeys.KEY_PHONE, ApiKeys.KEY_AVATAR,
                    ApiKeys.KEY_COUNTRY, ApiKeys.KEY_LEVEL, ApiKeys.KEY_RANK, ApiKeys.KEY_ACCOUNT_STATUS,
                    ApiKeys.KEY_CREATED_AT, ApiKeys.KEY_UPDATED_AT, ApiKeys.KEY_REFERRAL, ApiKeys.KEY_BANK, ApiKeys.KEY_UPI,
                    ApiKeys.KEY_PAYTM, ApiKeys.KEY_DOB, ApiKeys.KEY_GENDER, ApiKeys.KEY_STATE, ApiKeys.KEY_CITY,
                    ApiKeys.KEY_ZIP, ApiKeys.KEY_USERNAME, ApiKeys.KEY_PROFILE_PIC}) {
                data.put(key, user.optString(key));
            }
            return Backend.ok().put(ApiKeys.KEY_USER_DATA, data);
        });
        backend.route(ApiKeys.URL_MATCH_COUNTS, form -> {
            String[][] types = {{"brMatch", ApiKeys.BR_MATCH_ID}, {"csMatch", ApiKeys.CS_MATCH_ID},
                    {"lwMatch", ApiKeys.LW_MATCH_ID}, {"cs22Match", ApiKeys.CS22_MATCH_ID},
                    {"lodoMatch", ApiKeys.LODO_MATCH_ID}, {"freeMatch", ApiKeys.FREE_MATCH_ID}};
            JSONArray matches = backend.list("matches");
            JSONObject counts = new JSONObject();
            for (String[] type : types) {
                int count = 0;
                for (int i = 0; i < matches.length(); i++) {
                    if (type[1].equals(matches.getJSONObject(i).getString(ApiKeys.CATEGORY))) {
                        count++;
                    }
                }
                counts.put(type[0], count);
            }
            return Backend.ok().put(ApiKeys.DATA, counts);
        });
        backend.route(ApiKeys.URL_NOTIFICATION_STATUS, form -> {
            JSONArray notifications = backend.list("notifications");
            String status = READ;
            for (int i = 0; i < notifications.length(); i++) {
                if (ApiKeys.STATUS_UNREAD.equals(notifications.getJSONObject(i).getString(ApiKeys.STATUS))) {
                    status = ApiKeys.STATUS_UNREAD;
                }
            }
            return Backend.ok().put(ApiKeys.KEY_STATUS, status);
        });
        backend.route(ApiKeys.ENDPOINT_NOTIFICATION_READ, form -> {
            JSONArray notifications = backend.list("notifications");
            for (int i = 0; i < notifications.length(); i++) {
                notifications.getJSONObject(i).put(ApiKeys.STATUS, READ);
            }
            return Backend.ok();
        });
        backend.route(ApiKeys.URL_NOTIFICATIONS, form -> Backend.ok().put(ApiKeys.DATA, backend.list("notifications")));
    }
}
