/*
 * String building for display.
 */
package text;

import android.widget.TextView;

/** Small text helpers. */
public class TextUtil {

    /** Shows {@code prefix} followed by {@code value} on {@code target}. */
    public static void setNumber(String prefix, int value, TextView target) {
        // The int is appended in decimal, e.g. "#" and 7 show "#7".
        target.setText(prefix + value);
    }

    /** Joins the three parts into one string. */
    public static String concat(String first, String second, String third) {
        // A null part appears as the text null.
        return first + second + third;
    }
}
