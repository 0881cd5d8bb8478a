/*
 * Applies a server reply about one match's join state to the card that a MatchListAdapter bound
 * for it. The adapter, the match and the view holder are captured at construction, so the reply
 * writes into that holder. The slot total comes from the match's slot text and the joined count
 * from the reply. A reply without success, or an error, leaves the card as it was.
 */
package handler;

import com.belrivo.booyahbattle.R;

import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import app.match.MatchListAdapter;
import app.match.MatchViewHolder;
import model.MatchData;

/**
 * Kind 8: the join status of one match card. Fills the card's slot bar, the joined and left counts
 * and the join button: "Joined" when the user has joined, "Full" when no slot is left, else "Join".
 */
public final class JoinViewHandler implements ResponseCallback {
    public final MatchListAdapter adapter;
    public final MatchData item;
    public final MatchViewHolder holder;

    public JoinViewHandler(MatchListAdapter adapter, MatchData item, MatchViewHolder holder, int kind, boolean flag) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!response.optBoolean(ApiKeys.SUCCESS)) {
            return;
        }
        // slot must be plain integer text; anything else, such as "", makes parseInt throw
        // NumberFormatException.
        int slots = Integer.parseInt(item.slot);
        int joined = response.optInt(ApiKeys.TOTAL_JOINED);
        holder.loadingBar.setMax(slots);
        holder.loadingBar.setProgress(joined);
        holder.interestSignUpText.setText(adapter.context.getString(R.string.match_joined_count, joined, slots));
        // Slots minus joined, e.g. 48 slots and 45 joined show 3 left.
        holder.lastText.setText(adapter.context.getString(R.string.match_spots_left, slots - joined));
        boolean isJoined = response.optBoolean(ApiKeys.JOINED);
        // Joined takes precedence over Full: a joined user sees Joined even in a full match, while
        // 48 of 48 with joined false shows Full.
        holder.joinButtonText.setText(isJoined ? R.string.match_joined : joined >= slots ? R.string.match_full : R.string.match_join);
        // Enabled only for a user not yet joined while a slot remains, the same case that shows
        // the Join label.
        holder.buttonHolder.setEnabled(!isJoined && joined < slots);
    }

    @Override
    public void onError(String error) {
        // The card keeps what its bind showed.
    }
}
