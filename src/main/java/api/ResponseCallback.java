package api;

import org.json.JSONObject;

/** Receives the reply of a request sent with {@link ApiClient}, on the main thread. */
public interface ResponseCallback {

    /** The reply, parsed as a JSON object. */
    void onResponse(JSONObject response);

    /** The request failed, or its reply was no JSON object. */
    void onError(String error);
}
