/*
 * Toggles a card's expandable part. A tap hides it when it is shown; otherwise the tap fills its
 * time, mode and map text from the match and then shows it.
 */
package app.match;

import android.view.View;

import model.MatchData;

/** Tap on a match card: opens or closes the card's mode and map part. */
public final class MatchItemClickListener implements View.OnClickListener {
    public final MatchViewHolder holder;
    public final MatchData item;

    public MatchItemClickListener(MatchListAdapter adapter, String title, MatchViewHolder holder, String matchNo, String matchId,
                                  MatchData item, String date, String entryFee, String awardPrize) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The text is refreshed on every open, so a reused holder shows this item's values.
        if (holder.collapsedCard.getVisibility() == View.VISIBLE) {
            holder.collapsedCard.setVisibility(View.GONE);
            return;
        }
        holder.timeModeText.setText(item.matchTime + " | " + item.perspective);
        holder.mapNameText.setText(item.map);
        holder.collapsedCard.setVisibility(View.VISIBLE);
    }
}
