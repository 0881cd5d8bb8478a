/*
 * Turns a Volley string reply into an address for an IpReceiver. The body is parsed as JSON and
 * its "ip" value is passed on. A network error, a body that is not JSON or a missing "ip" key each
 * pass "Unknown" instead. Both mode values lead to the same calls.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpResponseListener implements Response.Listener, Response.ErrorListener {

    public final IpReceiver callback;
    public final int mode;

    public IpResponseListener(IpReceiver callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        if (mode == 1) {
            callback.onIpReceived("Unknown");
        } else {
            callback.onIpReceived("Unknown");
        }
    }

    @Override
    public final void onResponse(Object response) {

        // The request must deliver its body as a String; any other type throws ClassCastException
        // here, before the JSON parsing that would fall back to "Unknown".
        String body = (String) response;

        // The response body carries the address under "ip"
        if (mode == 0) {
            try {
                JSONObject ipObject = new JSONObject(body);
                String ipAddress = ipObject.getString("ip");

                callback.onIpReceived(ipAddress);

            } catch (JSONException e) {
                callback.onIpReceived("Unknown");
            }
        } else {
            try {
                JSONObject ipObject = new JSONObject(body);
                callback.onIpReceived(ipObject.getString("ip"));

            } catch (JSONException e) {
                callback.onIpReceived("Unknown");
            }
        }
    }
}
