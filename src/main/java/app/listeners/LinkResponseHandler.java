/*
 * Copies link URLs from an API reply into static fields of ApiKeys, picking the field by the key
 * given at construction. It also serves as a p_2 whose c method compares a text span with that
 * key. Mode 0 fills otherLink; any other mode fills primaryLink, secondaryLink or tertiaryLink, or
 * nothing if the key matches none of them. Because the results land in shared static fields, code
 * that reads those fields sees the links only after onResponse has run.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.p_2;
import androidx.emoji2.text.w_2;

import api.ApiKeys;
import api.ResponseCallback;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LinkResponseHandler implements ResponseCallback, p_2 {

    public final String key;
    public final int mode;

    public LinkResponseHandler(String key, int mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        return this;
    }

    @Override
    public boolean c(CharSequence input, int start, int end, w_2 metadata) {

        // Only an exact match of the span from start to end against key counts; for example key
        // "ab" in "xaby" with start 1 and end 3 matches.
        if (TextUtils.equals(input.subSequence(start, end), key)){
            int hash = metadata.c;
            hash = hash & 3;
            // Keeps the low two bits of metadata.c and sets the 4 bit: a c of 9 becomes 1 | 4 = 5,
            // and a c of 7 stays 7. The method returns false only in this matching case and true
            // otherwise.
            metadata.c = hash | 4;
            return false;
        }

        return true;
    }


    @Override
    public final void onError(String error) {
        if (mode == 0)
            Log.d("Error msg", error);
        else
            Log.d("Error msg", error);
    }

    @Override
    public final void onResponse(JSONObject response) {

        if (mode == 0) {
            try {

                if (response.getBoolean(ApiKeys.KEY_STATUS)) {

                    JSONArray linksArray = response.getJSONArray(ApiKeys.KEY_DATA);

                    for (int i = 0; i< linksArray.length(); i++) {

                        JSONObject linkObject = linksArray.getJSONObject(i);

                        // Each of these reads throws JSONException if its key is absent, which
                        // ends the loop and skips the remaining entries while links stored from
                        // earlier entries stay set.
                        int Id = linkObject.getInt(ApiKeys.KEY_LINK_ID);
                        String linkType = linkObject.getString(ApiKeys.KEY_LINK_TYPE);
                        // The target is chosen by key, not by the entry's linkType. So when key
                        // matches, every entry writes otherLink and the last entry's link is the
                        // one kept.
                        String link = linkObject.getString(ApiKeys.KEY_LINK);
                        String isActive = linkObject.getString(ApiKeys.KEY_ACTION);
                        String lastUpdated = linkObject.getString(ApiKeys.KEY_UPDATED_AT);

                        // Do something with the link data
                        if (key.equals(ApiKeys.LINK_TYPE_OTHER)) ApiKeys.otherLink = link;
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
                // A JSONException with no message makes requireNonNull throw NullPointerException
                // out of onResponse instead of logging.
                Objects.requireNonNull(evMsg);
                Log.d("JSON parsing error: ", evMsg);
                e.printStackTrace();
            }
        }
        else {

            try {

                if (response.getBoolean(ApiKeys.KEY_STATUS)) {

                    JSONArray linksArray = response.getJSONArray(ApiKeys.KEY_DATA);

                    for (int i = 0; i< linksArray.length(); i++) {

                        JSONObject linkObject = linksArray.getJSONObject(i);

                        int Id = linkObject.getInt(ApiKeys.KEY_LINK_ID);
                        String linkType = linkObject.getString(ApiKeys.KEY_LINK_TYPE);
                        String link = linkObject.getString(ApiKeys.KEY_LINK);
                        String isActive = linkObject.getString(ApiKeys.KEY_ACTION);
                        String lastUpdated = linkObject.getString(ApiKeys.KEY_UPDATED_AT);

                        // Do something with the link data
                        if (key.equals(ApiKeys.LINK_TYPE_PRIMARY)) {
                            // As in mode 0, the slot is chosen by key for every entry, so with
                            // several entries the last one's link is kept.
                            ApiKeys.primaryLink = link;
                        }
                        else if (key.equals(ApiKeys.LINK_TYPE_SECONDARY)) {
                            ApiKeys.secondaryLink = link;
                        }
                        else if (key.equals(ApiKeys.LINK_TYPE_TERTIARY)) {
                            ApiKeys.tertiaryLink = link;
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
                Objects.requireNonNull(evMsg);
                Log.d("JSON parsing error: ", evMsg);
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // Only mode 3 gives the bracketed form, for example key "abc" prints as "<abc>";
        // onResponse treats mode 3 like any nonzero mode.
        if (mode == 3)
            return "<" + key + ">";
        return super.toString();
    }
}
