/*
 * Replaces the backend's notification list with four entries timed relative to now, then checks
 * how OnAppNotification renders each row's title, message and age. The screen shows "Just Now" for
 * current entries, "Nd ago" for entries a few days old, and a full date for the ten-day-old one.
 * Missing title and message fall back to fixed texts. The RecyclerView is measured and laid out by
 * hand because it binds no rows until it has a size.
 */
package com.belrivo.booyahbattle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.OnAppNotification;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import api.ApiKeys;
import testsupport.AppRule;

/** Job 4: OnAppNotification lists the backend's notifications with title, message and relative time. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * One day in milliseconds: 24 x 60 x 60 x 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void rowsShowTitleMessageAndRelativeTime() throws Exception {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        // The pattern the CREATED_AT values are written in, which the screen must parse back.
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        JSONArray notifications = app.backend.list("notifications");
        // Removes every seeded entry from the list the backend returns, so the screen receives
        // exactly the four entries added below.
        while (notifications.length() > 0) {
            notifications.remove(0);
        }
        notifications.put(notification("Room open", "The room id is ready.", stored.format(new Date(now))));
        notifications.put(notification("Result", "You placed 2nd.", stored.format(new Date(now - 3 * DAY))));
        // Carries no title or message keys at all, and is old enough to be shown as a full date.
        notifications.put(notification(null, null, stored.format(new Date(now - 10 * DAY))));
        // The last second of the day before yesterday: under 48 hours old, yet two calendar days back.
        Calendar twoDaysBack = Calendar.getInstance();
        twoDaysBack.add(Calendar.DAY_OF_MONTH, -2);
        // Set to 23:59:59 two days back. If it is 10:00 now, that is 34 hours ago, under 48, yet
        // the row must read "2d ago", so days are counted by calendar date rather than elapsed
        // time.
        twoDaysBack.set(Calendar.HOUR_OF_DAY, 23);
        twoDaysBack.set(Calendar.MINUTE, 59);
        twoDaysBack.set(Calendar.SECOND, 59);
        notifications.put(notification("Late", "Night match.", stored.format(twoDaysBack.getTime())));

        OnAppNotification screen = Robolectric.buildActivity(OnAppNotification.class).setup().get();
        // The list is fetched asynchronously; four items means the reply has reached the adapter.
        AppRule.await(() -> screen.adapter.getItemCount() == 4);
        RecyclerView list = screen.recycler;
        // An exact 480x800 size lets rows bind so findViewHolderForAdapterPosition returns them;
        // all four rows have to fit, or later holders would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertRow(list, 0, "Room open", "The room id is ready.", "Just Now");
        assertRow(list, 1, "Result", "You placed 2nd.", "3d ago");
        assertRow(list, 2, "No Title", "No Message",
                new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(now - 10 * DAY)));
        assertRow(list, 3, "Late", "Night match.", "2d ago");

        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    private static JSONObject notification(String title, String message, String createdAt) throws Exception {
        // Every entry starts unread, and title and message are added or left out together.
        JSONObject item = new JSONObject().put(ApiKeys.CREATED_AT, createdAt).put(ApiKeys.STATUS, ApiKeys.STATUS_UNREAD);
        return title == null ? item : item.put(ApiKeys.TITLE, title).put(ApiKeys.MESSAGE, message);
    }

    private static void assertRow(RecyclerView list, int position, String title, String message, String time) {
        // Throws NullPointerException if the row is not laid out, which is why the test lays the
        // list out first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        assertEquals(message, ((TextView) row.findViewById(R.id.notification_message)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.notification_time)).getText().toString());
    }
}
