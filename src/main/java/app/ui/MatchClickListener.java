/*
 * Maps a match type number to one of six match activities and opens it from the hosting fragment
 * with a fade transition. Each branch resets MatchListAdapter.currentMode to an empty string,
 * stores the type's id in the target activity's static matchId field, then starts the activity.
 * The id travels only through that static field, as the Intent carries no extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.match.MatchListAdapter;

import com.belrivo.booyahbattle.matches.B_R_PlayActivity;
import com.belrivo.booyahbattle.matches.CS_2_vs_CS_playActivity;
import com.belrivo.booyahbattle.matches.C_S_playActivity;
import com.belrivo.booyahbattle.matches.Free_matchActivity;
import com.belrivo.booyahbattle.matches.L_W_playActivity;
import com.belrivo.booyahbattle.matches.LodoActivity;

import static api.ApiKeys.BR_MATCH_ID;
import static api.ApiKeys.CS22_MATCH_ID;
import static api.ApiKeys.CS_MATCH_ID;
import static api.ApiKeys.FREE_MATCH_ID;
import static api.ApiKeys.LODO_MATCH_ID;
import static api.ApiKeys.LW_MATCH_ID;

/**
 * Opens the match screen of the chosen type.
 */
public final class MatchClickListener implements View.OnClickListener {
    /**
     * 0 opens B_R_PlayActivity, 1 C_S_playActivity, 2 L_W_playActivity, 3 CS_2_vs_CS_playActivity
     * and 4 LodoActivity. Any other value, negative ones included, opens Free_matchActivity.
     */
    public final int matchType;
    public final ContentFragment fragment;

    public MatchClickListener(ContentFragment contentFragment, int matchType) {
        this.matchType = matchType;
        this.fragment = contentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (matchType) {
            case 0:
                // matchId is assigned before startActivity, so the static field holds this type's
                // id by the time the activity is launched.
                MatchListAdapter.currentMode = "";
                B_R_PlayActivity.matchId = BR_MATCH_ID;
                // requireContext() and requireActivity() throw IllegalStateException if the
                // fragment is no longer attached, so a click arriving after detach fails here.
                fragment.startActivity(new Intent(fragment.requireContext(), B_R_PlayActivity.class));
                // The fade applies to the activity transition just started, so it has to follow
                // startActivity().
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                MatchListAdapter.currentMode = "";
                C_S_playActivity.matchId = CS_MATCH_ID;
                fragment.startActivity(new Intent(fragment.requireContext(), C_S_playActivity.class));
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 2:
                MatchListAdapter.currentMode = "";
                L_W_playActivity.matchId = LW_MATCH_ID;
                fragment.startActivity(new Intent(fragment.requireContext(), L_W_playActivity.class));
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 3:
                MatchListAdapter.currentMode = "";
                CS_2_vs_CS_playActivity.matchId = CS22_MATCH_ID;
                fragment.startActivity(new Intent(fragment.requireContext(), CS_2_vs_CS_playActivity.class));
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 4:
                MatchListAdapter.currentMode = "";
                LodoActivity.matchId = LODO_MATCH_ID;
                fragment.startActivity(new Intent(fragment.requireContext(), LodoActivity.class));
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            // The fallback also takes out-of-range types, so an unexpected value still opens a
            // screen.
            default:
                MatchListAdapter.currentMode = "";
                Free_matchActivity.matchId = FREE_MATCH_ID;
                fragment.startActivity(new Intent(fragment.requireContext(), Free_matchActivity.class));
                fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
