/*
 * Keeps one static handle to the app's private preferences file, so code without a Context can
 * read stored values. init must run before read, or read dereferences a null handle; encode does
 * not use the handle.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.belrivo.booyahbattle.R;

import java.nio.charset.StandardCharsets;

/** Reads the app's stored values without a Context; set up once by the Application. */
public class PrefsUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** The value stored under {@code key}, or "" when there is none. */
    public static String read(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The Base64 form (UTF-8, no line breaks) of a value typed by the user, so that any character
     * reaches the server intact; the server decodes it before comparing or storing.
     */
    public static String encode(String value) {
        // NO_WRAP keeps the result on one line; a long value would otherwise get a line break
        // every 76 characters.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
