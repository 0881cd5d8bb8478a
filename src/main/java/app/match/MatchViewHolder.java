/*
 * Holds the views of one match card as public fields, which the adapter and the card's listeners
 * fill and toggle. The constructor looks nothing up, so every field starts as null until it is
 * assigned.
 */
package app.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.ItemViewHolder;

/** Views of a match card row. */
public class MatchViewHolder extends ItemViewHolder {
    public ImageView leagueImage;
    public View matchCard, collapsedCard, openCard, upperScroll, buttonHolder, statusLayout;
    public TextView titleText, matchNumberText, dateText, prizePoolText, matchIdText, leaderboardText, entryFeeText;
    public TextView hostNameText, platformText, timeModeText, mapNameText, countdownText, lastText, interestSignUpText, joinButtonText;
    /** Joined part of the match's slots. */
    public ProgressBar loadingBar;

    public MatchViewHolder(View itemView) {
        super(itemView);
    }
}
