/*
 * Public slots for a reward row's text views; they stay null until the adapter assigns them.
 */
package app.match;

import android.view.View;
import android.widget.TextView;

import adapter.ItemViewHolder;

/** Views of a reward row of the rewards tab. */
public class RankViewHolder extends ItemViewHolder {
    public TextView positionText, leagueText, dateText, prizeText, rankText, killText;

    public RankViewHolder(View itemView) {
        super(itemView);
    }
}
