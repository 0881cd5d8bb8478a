package callbacks;

import org.json.JSONObject;

import api.ResponseCallback;

/** Reply of a list request for a screen's static views: 12 the top players, 13 the withdraw history. */
public class ResultCallback implements ResponseCallback {

    private final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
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
