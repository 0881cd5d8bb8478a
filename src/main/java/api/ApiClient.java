/*
 * Sends form-encoded POST requests through one shared Volley queue and turns each text reply into
 * a JSONObject for a ResponseCallback. Keys and values of any type are turned into strings for the
 * form. A relative path gets the base address put in front, and caching is off. The queue is built
 * lazily from the application context and is rebuilt only when that context changes.
 */
package api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Sends the app's requests: a form POST through Volley, the JSON reply handed to a callback. */
public class ApiClient {

    /**
     * Shared by all calls and guarded by the synchronized queue(Context).
     */
    private static RequestQueue queue;
    private static Context queueContext;

    /**
     * Posts {@code params} as form fields to {@code url}, joined to {@link ApiKeys#baseUrl} when it
     * is a relative path, and calls {@code callback} with the parsed reply or the error text.
     */
    public static void post(Context context, String url, Map<?, ?> params, ResponseCallback callback) {
        // Copies into a new map that getParams returns, so later changes to params do not reach
        // the request. A null value becomes "" and a null key becomes "null".
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            form.put(String.valueOf(entry.getKey()), Objects.toString(entry.getValue(), ""));
        }
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : ApiKeys.baseUrl + url;
        StringRequest request = new StringRequest(Request.Method.POST, address, reply -> {
            JSONObject response;
            try {
                response = new JSONObject(reply);
            } catch (JSONException e) {
                callback.onError(e.getMessage());
                return;
            }
            callback.onResponse(response);
        }, error -> callback.onError(String.valueOf(error.getMessage() != null ? error.getMessage() : error))) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        request.setShouldCache(false);
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        Context application = context.getApplicationContext();
        if (queue == null || queueContext != application) {
            queue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        return queue;
    }
}
