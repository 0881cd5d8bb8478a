/*
 * Holds references to one notification row's views, filled in by
 * NotificationAdapter.onCreateViewHolder; imageView and dateView are never assigned there.
 */
package app.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import adapter.ItemViewHolder;

public final class NotificationViewHolder extends ItemViewHolder {
    public ImageView imageView;

    public TextView messageView;

    public TextView titleView;
    public TextView dateView;
    public TextView timeView;
    public CardView cardView;

    public NotificationViewHolder(View view) {
        super(view);
    }
}
