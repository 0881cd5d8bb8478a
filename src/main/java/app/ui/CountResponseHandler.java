/*
 * Callback that, depending on the kind given at construction, either fills the six per-type count
 * labels of ContentFragment or toggles its unread indicator. Kind 0 uses lenient opt lookups that
 * fall back to defaults. Every other kind uses strict getters, whose JSONException ends in a
 * parse-error toast.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import api.ApiKeys;
import api.ResponseCallback;

import com.belrivo.booyahbattle.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the home tab: the match count of each type, or the unread indicator's
 * visibility by the notification status.
 */
public final class CountResponseHandler implements ResponseCallback {
    /**
     * 0 selects the count summary; any other value selects the notification status handling.
     */
    public final int kind;
    public final ContentFragment fragment;

    public CountResponseHandler(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override
    public final void onError(String error) {
        switch (this.kind) {
            case 0:
                // Kind 0 logs and prefixes the toast; other kinds show the error text as it is.
                Log.e("MatchCountSummary", "API Failed: " + error);
                Toast.makeText(fragment.context, "Failed: " + error, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(fragment.context, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.kind) {
            case 0:
                Log.d("MatchCountSummary", response.toString());
                // optBoolean gives false for a missing or unreadable flag, which falls through to
                // the error toast below.
                if (response.optBoolean(ApiKeys.KEY_SUCCESS)) {
                    JSONObject data = response.optJSONObject("data");
                    // Each count falls back to 0 when its key is missing or not a number. For
                    // example, data {"brMatch":3} shows 3 followed by the win string on the BR
                    // label, and 0 on the other five.
                    int br_match = data.optInt("brMatch", 0);
                    int cs_match = data.optInt("csMatch", 0);
                    int lw_match = data.optInt("lwMatch", 0);
                    int cs22_match = data.optInt("cs22Match", 0);
                    int lodo_match = data.optInt("lodoMatch", 0);
                    int free_match = data.optInt("freeMatch", 0);
                    this.fragment.brCountText.setText(br_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.csCountText.setText(cs_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.lwCountText.setText(lw_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.cs22CountText.setText(cs22_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.lodoCountText.setText(lodo_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.freeCountText.setText(free_match + " " + this.fragment.context.getString(R.string.win));
                    return;
                }
                // optString yields an empty string when message is missing, so the toast then
                // reads only the prefix.
                Toast.makeText(this.fragment.context, "Error: " + response.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            default:
                try {
                    if (response.getBoolean(ApiKeys.KEY_SUCCESS)) {
                        String status = response.getString(ApiKeys.KEY_STATUS);
                        // Only the exact unread status shows the indicator; any other status hides
                        // it.
                        if (status.equals(ApiKeys.STATUS_UNREAD)) {
                            fragment.unreadDot.setVisibility(View.VISIBLE);
                        } else {
                            fragment.unreadDot.setVisibility(View.GONE);
                        }
                        return;
                    }
                    String message = response.getString("message");
                    Toast.makeText(fragment.context, "Error: " + message, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.context, "Error parsing response", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
