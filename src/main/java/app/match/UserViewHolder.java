/*
 * Public slots for a leaderboard row's rank, name and score texts; each is null until assigned.
 */
package app.match;

import android.view.View;
import android.widget.TextView;

import adapter.ItemViewHolder;

/** Views of a leaderboard row. */
public class UserViewHolder extends ItemViewHolder {
    public TextView rankText, usernameText, scoreText;

    public UserViewHolder(View itemView) {
        super(itemView);
    }
}
