/*
 * Stand-in for the app's server, which can't be had: a small HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1 that answers the endpoints api.ApiKeys names. It reads the form fields of each POST and writes JSON
 * under ApiKeys' own keys, computed from the state it keeps (users, matches, joins, money records, notifications,
 * results). Its first data comes from seed.json beside it. Each area's endpoints are registered by the
 * *Endpoints classes of this folder. It also serves the slider images its data names (images/slider/<image_path>),
 * plain placeholder images kept beside seed.json.
 *
 * Run alone: java -cp <app classes and android-all> backend.Backend [port]   (see README.md)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import api.ApiKeys;

public final class Backend {

    /** Where the app asks for slider images (ApiKeys.sliderImagesUrl, relative to the base address). */
    private static final String SLIDER_IMAGES = "/images/slider/";

    /** One endpoint: answers the form fields of a request. */
    public interface Endpoint {
        JSONObject answer(Map<String, String> form) throws JSONException;
    }

    /** The state, first read from seed.json: each key holds a JSONArray or JSONObject. */
    public final JSONObject state;

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer server;
    /** The folder of the seed file, which also holds the slider images. */
    private final Path folder;
    private int nextId = 1000;

    private Backend(JSONObject seed, Path folder, int port) throws IOException {
        state = seed;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        HomeEndpoints.register(this);
        AccountEndpoints.register(this);
        MatchEndpoints.register(this);
        JoinEndpoints.register(this);
        WalletEndpoints.register(this);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at {@code port} (0: a free one) with the seed file's data. */
    public static Backend start(int port) throws IOException, JSONException {
        Path seedFile = Paths.get(System.getProperty("booyah.seed", "stubs/backend/seed.json")).toAbsolutePath();
        String seed = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new Backend(new JSONObject(seed), seedFile.getParent(), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers requests to the endpoint path {@code path} (an ApiKeys value, relative to the base address). */
    public void route(String path, Endpoint endpoint) {
        routes.put("/" + path, endpoint);
    }

    /** The array kept under {@code key} in the state (created empty when absent). */
    public synchronized JSONArray list(String key) throws JSONException {
        if (!state.has(key)) {
            state.put(key, new JSONArray());
        }
        return state.getJSONArray(key);
    }

    /** The first object of list {@code key} whose {@code field} equals {@code value}, or null. */
    public synchronized JSONObject find(String key, String field, String value) throws JSONException {
        JSONArray items = list(key);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value != null && value.equals(item.optString(field, null))) {
                return item;
            }
        }
        return null;
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** A reply {success: true}. */
    public static JSONObject ok() throws JSONException {
        return new JSONObject().put(ApiKeys.SUCCESS, true);
    }

    /** A reply {success: false, message}. */
    public static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put(ApiKeys.SUCCESS, false).put(ApiKeys.MESSAGE, message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = routes.get(path);
            String image = path.startsWith(SLIDER_IMAGES) ? path.substring(SLIDER_IMAGES.length()) : null;
            if (endpoint == null && image != null && find("slider", ApiKeys.KEY_IMAGE_PATH, image) != null) {
                body = Files.readAllBytes(folder.resolve(image));
                type = "image/png";
            } else if (endpoint == null) {
                status = 404;
                body = refuse("No such endpoint").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> form = form(read(exchange.getRequestBody()));
                JSONObject answer;
                synchronized (this) {
                    answer = endpoint.answer(form);
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port() + "/");
    }
}
