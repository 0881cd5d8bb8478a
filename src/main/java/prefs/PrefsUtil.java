package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrivo.booyahbattle.R;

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
}
