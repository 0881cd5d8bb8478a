/*
 * Ticks once a second from the time left until a match starts and writes the remainder into the
 * card's countdown text. At zero it writes the match-started message instead.
 */
package app.match;

import android.os.CountDownTimer;

import com.belrivo.booyahbattle.R;

/** Counts a match card down to the start of its match, then shows that it has started. */
public class CountdownTimer extends CountDownTimer {
    public final MatchListAdapter adapter;
    public final MatchViewHolder holder;

    public CountdownTimer(MatchListAdapter adapter, long millisUntilStart, MatchViewHolder holder) {
        super(millisUntilStart, 1000);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // For example, 90061000 ms is 90061 s and shows as "1d 1h 1m 1s". The days part has no
        // upper limit.
        holder.countdownText.setText((seconds / 86400) + "d " + (seconds / 3600 % 24) + "h " + (seconds / 60 % 60) + "m " + (seconds % 60) + "s");
    }

    @Override
    public void onFinish() {
        holder.countdownText.setText(adapter.context.getString(R.string.match_start_already_start));
    }
}
