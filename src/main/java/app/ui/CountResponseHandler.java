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
 * Спеціалізований обробник відповідей: кількість матчів кожного типу
 * або видимість індикатора залежно від статусу.
 */
public final class CountResponseHandler implements ResponseCallback {
    /**
     * kind 0 handles the per-type match counts; any other value handles the notification status
     * that drives the unread indicator.
     */
    public final int kind;
    public final ContentFragment fragment;

    public CountResponseHandler(ContentFragment contentFragment, int i) {
        this.kind = i;
        this.fragment = contentFragment;
    }

    @Override
    public final void onError(String str) {
        ContentFragment fragment;
        switch (this.kind) {
            case 0:
                Log.e("MatchCountSummary", "API Failed: " + str);
                fragment = this.fragment;
                Toast.makeText(fragment.context, "Failed: " + str, 0).show();
                return;
            default:
                fragment = this.fragment;
                Toast.makeText(fragment.context, str, 0).show();
        }
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.kind) {
            case 0:
                Log.d("MatchCountSummary", jSONObject.toString());
                // optBoolean makes a missing success flag count as failure instead of throwing.
                if (jSONObject.optBoolean(ApiKeys.KEY_SUCCESS)) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    // Each count defaults to 0 when its key is missing; e.g. brMatch 3 displays as
                    // "3 " followed by the win string.
                    int br_match = optJSONObject.optInt("brMatch", 0);
                    int cs_match = optJSONObject.optInt("csMatch", 0);
                    int lw_match = optJSONObject.optInt("lwMatch", 0);
                    int cs22_match = optJSONObject.optInt("cs22Match", 0);
                    int lodo_match = optJSONObject.optInt("lodoMatch", 0);
                    int free_match = optJSONObject.optInt("freeMatch", 0);
                    this.fragment.brCountText.setText(br_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.csCountText.setText(cs_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.lwCountText.setText(lw_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.cs22CountText.setText(cs22_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.lodoCountText.setText(lodo_match + " " + this.fragment.context.getString(R.string.win));
                    this.fragment.freeCountText.setText(free_match + " " + this.fragment.context.getString(R.string.win));
                    return;
                }
                Toast.makeText(this.fragment.context, "Error: " + jSONObject.optString("message"), 0).show();
                return;
            default:
                ContentFragment fragment = this.fragment;
                try {
                    if (jSONObject.getBoolean(ApiKeys.KEY_SUCCESS)) {
                        String string = jSONObject.getString(ApiKeys.KEY_STATUS);
                        // Only an exact STATUS_UNREAD match shows the indicator; any other status
                        // hides it, which also stops NotificationClickListener from sending the
                        // read request.
                        if (string.equals(ApiKeys.STATUS_UNREAD)) {
                            fragment.progressView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.progressView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // On failure the message key is required; without it the parse-error toast is
                    // shown instead.
                    String str = jSONObject.getString("message");
                    Toast.makeText(fragment.context, "Error: " + str, 0).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.context, "Error parsing response", 0).show();
                }
        }
    }
}
