/*
 * Handles a server reply in one of two ways, picked by the mode given at construction. Mode 0 logs
 * the outcome of an update tagged with key. Any other mode copies links from the reply into
 * ApiKeys static fields, choosing primaryLink, secondaryLink or alternateLink by key. That second
 * path reads replies the same way as the nonzero modes of LinkResponseHandler but fills
 * alternateLink where that one fills tertiaryLink.
 */
package app.listeners;

import android.util.Log;

import api.ApiKeys;
import api.ResponseCallback;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponseHandler implements ResponseCallback {

    public final String key;
    public final int mode;

    public UpdateResponseHandler(String key, int mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public final void onError(String error) {
        // Mode 0 drops the error text and logs the key instead; "Update Failed" and key are joined
        // with no space, so key "name" logs "Update Failedname".
        if (mode == 0)
            Log.d("Update Status: ", "Update Failed" + key);
        else
            Log.d("Error msg", error);
    }

    @Override
    public final void onResponse(JSONObject response) {

        if (mode == 0) {
            try {
                // With message "Updated" and key "name" this logs "Updated name".
                Log.d("Update Status: ", response.getString(ApiKeys.KEY_MESSAGE) + " " + key);
            } catch (JSONException e) {
                // A reply without a message is logged as a failed update, the same as onError in
                // mode 0.
                Log.d("Update Status: ", "Update Failed" + key);
                e.printStackTrace();
            }
        }
        else {

            try {

                if (response.getBoolean(ApiKeys.KEY_STATUS)) {

                    JSONArray linksArray = response.getJSONArray(ApiKeys.KEY_DATA);

                    for (int i = 0; i< linksArray.length(); i++) {

                        JSONObject linkObject = linksArray.getJSONObject(i);

                        // A missing key in any of these reads throws JSONException, ending the
                        // loop and leaving earlier entries' links stored.
                        int Id = linkObject.getInt(ApiKeys.KEY_LINK_ID);
                        String linkType = linkObject.getString(ApiKeys.KEY_LINK_TYPE);
                        String link = linkObject.getString(ApiKeys.KEY_LINK);
                        String isActive = linkObject.getString(ApiKeys.KEY_ACTION);
                        String lastUpdated = linkObject.getString(ApiKeys.KEY_UPDATED_AT);

                        // Do something with the link data
                        if (key.equals(ApiKeys.LINK_TYPE_PRIMARY)) {
                            // The slot is chosen by key for every entry, not by linkType, so with
                            // several entries the last entry's link is kept.
                            ApiKeys.primaryLink = link;
                        }
                        else if (key.equals(ApiKeys.LINK_TYPE_SECONDARY)) {
                            ApiKeys.secondaryLink = link;
                        }
                        else if (key.equals(ApiKeys.LINK_TYPE_ALTERNATE)) {
                            ApiKeys.alternateLink = link;
                        }

                        Log.d("TAG", "Link ID: " + Id +
                                ", Link Type: " + linkType +
                                ", Link: " + link);
                    }

                } else {
                    // Handle JSON request failure
                    String apiMessage = response.getString(ApiKeys.KEY_MESSAGE); // API error message
                    Log.d("Error msg", apiMessage);
                }

            } catch (JSONException e) {
                // Handle JSON parsing error here
                String evMsg = e.getMessage();
                // A JSONException without a message makes requireNonNull throw
                // NullPointerException out of onResponse instead of logging.
                Objects.requireNonNull(evMsg);
                Log.d("JSON parsing error: ", evMsg);
                e.printStackTrace();
            }
        }
    }
}
