/*
 * Turns a backend date and time pair into a readable label, or hands back the raw text when it
 * cannot.
 */
package datetime;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date and time display helpers. */
public class DateTimeUtil {

    /**
     * Display form of a yyyy-MM-dd date and an HH:mm:ss time, e.g. "12 Jan 2025, 08:30 PM"; values
     * in another form are shown as they are.
     */
    public static String formatDateTime(String date, String time) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Date and time are joined with a space to fit the input pattern; month names and
            // AM/PM follow the default locale.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(in.parse(date + " " + time));
        } catch (Exception e) {
            // Any parse failure ends here, so the caller always gets a string.
            return date + " " + time;
        }
    }
}
