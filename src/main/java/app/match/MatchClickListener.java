/*
 * Hands a match's details to Match_DetailsActivity through that activity's static fields and then
 * starts it. The values are captured when the listener is built, so a click shows them as they
 * were at that time.
 */
package app.match;

import android.content.Intent;
import android.view.View;

import com.belrivo.booyahbattle.activity.Match_DetailsActivity;

/** Open button of a match card: shows the match's details in Match_DetailsActivity. */
public final class MatchClickListener implements View.OnClickListener {
    public final MatchListAdapter adapter;
    public final String title, perspective, map, matchTime, slot, region, entryFee, prizePool;

    public MatchClickListener(MatchListAdapter adapter, MatchViewHolder holder, String title, String perspective, String map,
                              String matchTime, String slot, String region, String entryFee, String prizePool) {
        this.adapter = adapter;
        this.title = title;
        this.perspective = perspective;
        this.map = map;
        this.matchTime = matchTime;
        this.slot = slot;
        this.region = region;
        this.entryFee = entryFee;
        this.prizePool = prizePool;
    }

    @Override
    public final void onClick(View view) {
        // All eight fields are written on every click, so nothing from a previously opened match
        // carries over. They are set before startActivity because the Intent carries no extras.
        Match_DetailsActivity.matchTitle = title;
        Match_DetailsActivity.perspective = perspective;
        Match_DetailsActivity.map = map;
        Match_DetailsActivity.matchTime = matchTime;
        Match_DetailsActivity.slot = slot;
        Match_DetailsActivity.region = region;
        Match_DetailsActivity.entryFee = entryFee;
        Match_DetailsActivity.prizePool = prizePool;
        adapter.context.startActivity(new Intent(adapter.context, Match_DetailsActivity.class));
    }
}
