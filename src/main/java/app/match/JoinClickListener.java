/*
 * Passes a match to JoinActivity through that activity's static fields and then starts it, so no
 * values travel in the Intent. Both constructors fill the same final fields. Only the join-button
 * constructor also copies perspective and map; otherwise they stay empty. Every click sets all the
 * fields, which overwrites whatever an earlier card left there.
 */
package app.match;

import android.content.Intent;
import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.JoinActivity;

import api.ApiKeys;
import model.MatchData;

/** Join button of a match card: hands the match's values to JoinActivity and opens it. */
public final class JoinClickListener implements View.OnClickListener {
    public final MatchListAdapter adapter;
    public final String matchId, title, date, prizePool, entryFee, awardPrize;
    /** Game version and map of the match; only the card's join button knows them. */
    public String perspective = "", map = "";

    /** The card's join button. */
    public JoinClickListener(MatchListAdapter adapter, MatchData item, String title, String date, String prizePool, String awardPrize, String matchId) {
        // The shared fields are filled first, then perspective and map. The entry fee comes from
        // the item, not from a parameter.
        this(adapter, matchId, title, date, prizePool, item.entryFee, awardPrize);
        this.perspective = item.perspective;
        this.map = item.map;
    }

    /** The whole card in read-only mode, where the match number names the match. */
    public JoinClickListener(MatchListAdapter adapter, String matchNo, String title, String date, String prizePool, String entryFee, String awardPrize) {
        this.adapter = adapter;
        this.matchId = matchNo;
        this.title = title;
        this.date = date;
        this.prizePool = prizePool;
        this.entryFee = entryFee;
        this.awardPrize = awardPrize;
    }

    @Override
    public final void onClick(View view) {
        JoinActivity.matchId = matchId;
        JoinActivity.matchName = title;
        // For example, an entry fee of "20" gives the localized label followed by ": 20 TK".
        JoinActivity.entryFeeText = adapter.context.getString(R.string.entry_fee) + ": " + entryFee + " TK";
        JoinActivity.matchModeText = title + " | " + date;
        JoinActivity.prizeText = prizePool;
        // The join type is always solo here.
        JoinActivity.joinType = ApiKeys.TYPE_SOLO;
        JoinActivity.entryAmount = entryFee;
        JoinActivity.matchTime = date;
        JoinActivity.perKill = awardPrize;
        JoinActivity.matchVersion = perspective;
        JoinActivity.matchMap = map;
        adapter.context.startActivity(new Intent(adapter.context, JoinActivity.class));
    }
}
