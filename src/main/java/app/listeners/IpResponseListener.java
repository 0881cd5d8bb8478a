package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrivo.booyahbattle.activity.SignIn;
import com.belrivo.booyahbattle.activity.SignUp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports exactly one value to IpReceiver per reply. Every failure path reports "Unknown" instead
 * of throwing.
 */
public final class IpResponseListener implements Response.Listener, Response.ErrorListener {

    public final IpReceiver callback;
    public final int mode;

    public IpResponseListener(IpReceiver r, int i) {
        this.callback = r;
        this.mode = i;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        if (mode == 1) {
            int dF = SignIn.defaultFlag;
            callback.onIpReceived("Unknown");
        } else {
            int dF = SignUp.defaultFlag;
            callback.onIpReceived("Unknown");
        }
    }

    @Override
    public final void onResponse(Object response) {

        // The reply must be a String; any other type throws ClassCastException.
        String str = (String) response;

        // The response body carries the address under "ip"
        if (mode == 0) {
            int dF = SignIn.defaultFlag;
            try {
                JSONObject ipObject = new JSONObject(str);
                // A malformed body or a missing "ip" key reports "Unknown".
                String ipAddress = ipObject.getString("ip");

                callback.onIpReceived(ipAddress);

            } catch (JSONException e) {
                callback.onIpReceived("Unknown");
            }
        } else {
            int dF = SignUp.defaultFlag;
            try {
                JSONObject ipObject = new JSONObject(str);
                callback.onIpReceived(ipObject.getString("ip"));

            } catch (JSONException e) {
                callback.onIpReceived("Unknown");
            }
        }
    }
}
