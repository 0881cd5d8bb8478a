package app.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemViewHolder;

/**
 * Holds child view references so each bind reuses them.
 */
public final class NotificationViewHolder extends ItemViewHolder {
    public ImageView imageView;

    public TextView messageView;

    public TextView titleView;
    public TextView dateView;
    public TextView timeView;

    public NotificationViewHolder(View view) {
        super(view);
    }
}
