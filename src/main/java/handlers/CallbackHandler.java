package handlers;

import org.json.JSONObject;

import api.ResponseCallback;

/**
 * Reply of a request whose handling depends on {@code kind}: 6 the sign-in user check, 7 the
 * password reset, 10 a wallet section link, 12 the add-money history.
 */
public class CallbackHandler implements ResponseCallback {

    private final Object target;
    private final String first;
    private final String second;
    private final int kind;

    public CallbackHandler(Object target, String first, String second, int kind, boolean unused) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public CallbackHandler(Object target, String value, int kind, boolean unused) {
        this(target, value, null, kind, unused);
    }

    public CallbackHandler(int kind) {
        this(null, null, null, kind, false);
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        switch (kind) {
            default:
                break;
        }
    }
}
