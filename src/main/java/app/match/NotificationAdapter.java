/*
 * Binds a list of NotificationData into notification cards. onCreateViewHolder inflates the row
 * and looks up its views once, and onBindViewHolder fills in the title, the message and a time
 * label, putting fixed text in place of a null title or message. The time label turns the stored
 * timestamp into a relative phrase for recent messages and a full date for older ones. If anything
 * in that conversion throws, the raw string is shown instead. The items list must be assigned
 * before the adapter is used, since its size and entries are read directly.
 */
package app.match;

import com.belrivo.booyahbattle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import adapter.ItemAdapterBase;
import adapter.ItemViewHolder;
import model.NotificationData;

public final class NotificationAdapter extends ItemAdapterBase {
    /**
     * Expected to hold NotificationData objects; position indexes straight into it.
     */
    public ArrayList items;

    public NotificationAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        NotificationViewHolder itemHolder = (NotificationViewHolder) holder;
        NotificationData item = (NotificationData) this.items.get(position);


        // A new animation is loaded and set on the card on every bind.
        Animation animation = AnimationUtils.loadAnimation(itemHolder.itemView.getContext(), R.anim.notification_card);
        itemHolder.cardView.setAnimation(animation);

        String title = item.title;
        if (title == null) {
            title = "No Title";
        }
        itemHolder.titleView.setText(title);

        String message = item.message;
        if (message == null) {
            message = "No Message";
        }
        itemHolder.messageView.setText(message);

        String inputTime = item.createdAt;
        // Shown as is when the timestamp can't be parsed
        String time = inputTime;

        try {
            java.text.SimpleDateFormat sdf =
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            java.util.Locale.getDefault());

            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault()); // Yesterday

            // Parsed in the default time zone. A null or differently shaped string throws here,
            // and the catch below keeps the raw text.
            Date msgTime = sdf.parse(inputTime);

            java.text.SimpleDateFormat todayFormat =
                    new java.text.SimpleDateFormat("yyyy-MM-dd",
                            java.util.Locale.getDefault());

            String today = todayFormat.format(new java.util.Date());
            String msgDate = todayFormat.format(msgTime);

            long now = System.currentTimeMillis();

            // Whole minutes by truncation: 59 seconds gives 0 and "Just Now", and 119 seconds
            // gives 1 and "1m ago".
            long diffMinutes =
                    (now - msgTime.getTime()) / 1000 / 60;

            long diffHours = diffMinutes / 60;

            // Calendar days between the message's day and today. For example, 23:59 of the day
            // before yesterday gives 2, however few hours ago it was.
            long diffDays = Math.round(
                    (todayFormat.parse(today).getTime() - todayFormat.parse(msgDate).getTime())
                            / (1000.0 * 60 * 60 * 24));

            String finalTime;

            // Same-day messages get minutes or hours; for example, 150 minutes ago gives diffHours
            // 2 and "2h ago".
            if (msgDate.equals(today)) {

                if (diffMinutes < 1) {
                    finalTime = "Just Now";
                } else if (diffMinutes == 1) {
                    finalTime = "1m ago";
                } else if (diffMinutes < 60) {
                    finalTime = diffMinutes + "m ago";
                } else if (diffHours == 1) {
                    finalTime = "1h ago";
                } else {
                    finalTime = diffHours + "h ago";
                }

            } else if (diffDays <= 1) {
                // Reached for a message from the day before today.
                finalTime = "Yesterday, " + timeFormat.format(msgTime);
            } else if (diffDays < 7) {
                // A message three calendar days back gives "3d ago"; seven or more days fall
                // through to the full date and time.
                finalTime = diffDays + "d ago";
            } else {
                finalTime = dateTimeFormat.format(msgTime);
            }

            time = finalTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        itemHolder.timeView.setText(time);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against parent so its layout params apply, without attaching it to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        holder.titleView = view.findViewById(R.id.title_view);
        holder.messageView = view.findViewById(R.id.notification_message);
        holder.timeView = view.findViewById(R.id.notification_time);
        holder.cardView = view.findViewById(R.id.notification_card);
        return holder;
    }
}
