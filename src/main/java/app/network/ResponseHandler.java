package app.network;

import org.json.JSONObject;

import api.ResponseCallback;

/**
 * Reply of a request whose handling depends on {@code kind}: 7 add money, 9 the app data of the
 * home shell, 12 the update info, 13 withdraw, 15 a view's request.
 */
public class ResponseHandler implements ResponseCallback {

    private final int kind;
    private final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
