/*
 * Static helpers that paint the system bars and build device descriptions from Build fields.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.belrivo.booyahbattle.R;

/** Window colours and device facts. */
public class DeviceInfo {

    /** Colours the status and navigation bars with the app's bar colour. */
    public static void applyTheme(Activity activity) {
        applyThemeColor(activity, R.color.ActionBarColor);
    }

    /** Colours the status and navigation bars with the given colour resource. */
    public static void applyThemeColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The resource id is resolved to a colour value first, because the window setters take a
        // colour, not an id.
        int color = ContextCompat.getColor(activity, colorRes);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /** Hands the native setting back as it is. */
    public static String decode(String value) {
        return value;
    }

    public static boolean isEditable(EditText editText) {
        // setKeyListener(null) is how a field is made non-typeable, as the accessibility test
        // does; such a field counts as not editable.
        return editText.getKeyListener() != null;
    }

    /** Identifies this device in a join request. */
    public static String getDeviceId() {
        // Manufacturer, model and build id joined by dashes, so every device of one model on one
        // build gives the same id.
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.ID;
    }

    /** Describes this device in a withdraw request. */
    public static String summary() {
        // Manufacturer and model, then the Android release name.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
