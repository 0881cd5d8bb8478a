/*
 * Turns a list reply into rows for one of two screens, chosen by the kind given at construction.
 * Kind 12 refills TopPlayerActivity's players and refreshes its existing adapter. Kind 13 refills
 * TransactionhistoryActivity's static withdraw list and sets a new adapter. Both reach their
 * screen only through static fields, so that screen must have set them up before the reply
 * arrives. Each row is a three-string array, and RowListAdapter.showList then chooses between the
 * list and the empty layout.
 */
package callbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiKeys;
import api.ResponseCallback;
import com.belrivo.booyahbattle.activity.TopPlayerActivity;
import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;
import match.RowListAdapter;

/** Reply of a list request for a screen's static views: 12 the top players, 13 the withdraw history. */
public class ResultCallback implements ResponseCallback {

    /**
     * 12 or 13 selects a screen; any other value makes both callbacks do nothing.
     */
    private final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 12: {
                // Top players into the screen's own list, reached through its static instance.
                TopPlayerActivity screen = TopPlayerActivity.instance;
                // Cleared before parsing, so a failed or empty reply leaves no rows and the empty
                // layout shows.
                screen.players.clear();
                // When success is false or DATA is absent, players is null and the loop never
                // runs.
                JSONArray players = response.optBoolean(ApiKeys.SUCCESS) ? response.optJSONArray(ApiKeys.DATA) : null;
                for (int i = 0; players != null && i < players.length(); i++) {
                    JSONObject player = players.optJSONObject(i);
                    // Ranks are 1-based from the array position: the entry at i = 2 becomes "3. "
                    // plus the name, followed by "Kills: " and "BDT " plus the amount.
                    screen.players.add(new String[]{(i + 1) + ". " + player.optString(ApiKeys.USER_NAME),
                            "Kills: " + player.optString(ApiKeys.KILLS), "BDT " + player.optString(ApiKeys.AMOUNT)});
                }
                screen.adapter.notifyDataSetChanged();
                // The last argument is true only when at least one row was added.
                RowListAdapter.showList(TopPlayerActivity.recyclerView, TopPlayerActivity.loadingAnimation, TopPlayerActivity.emptyLayout, !screen.players.isEmpty());
                break;
            }
            case 13: {
                // The user's withdraw requests, listed under the Withdraw tab.
                TransactionhistoryActivity.withdrawItems.clear();
                JSONArray records = response.optBoolean(ApiKeys.SUCCESS) ? response.optJSONArray(ApiKeys.DATA) : null;
                for (int i = 0; records != null && i < records.length(); i++) {
                    JSONObject record = records.optJSONObject(i);
                    // The first string joins amount and method, for example amount 500 gives "BDT
                    // 500 - " plus the method. The second joins number and creation time with two
                    // spaces, and the third is the status.
                    TransactionhistoryActivity.withdrawItems.add(new String[]{"BDT " + record.optString(ApiKeys.AMOUNT) + " - " + record.optString(ApiKeys.KEY_METHOD),
                            record.optString(ApiKeys.numberParam) + "  " + record.optString(ApiKeys.CREATED_AT), record.optString(ApiKeys.STATUS)});
                }
                // Unlike kind 12, a new adapter is built over the refilled list and set on the
                // recycler on every reply.
                TransactionhistoryActivity.withdrawAdapter = new RowListAdapter(TransactionhistoryActivity.instance, TransactionhistoryActivity.withdrawItems);
                TransactionhistoryActivity.recyclerView.setAdapter(TransactionhistoryActivity.withdrawAdapter);
                RowListAdapter.showList(TransactionhistoryActivity.recyclerView, TransactionhistoryActivity.loadingAnimation, TransactionhistoryActivity.emptyLayout, !TransactionhistoryActivity.withdrawItems.isEmpty());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        switch (kind) {
            case 12:
                // A failed request shows the empty layout but does not clear the list, so earlier
                // rows remain in memory.
                RowListAdapter.showList(TopPlayerActivity.recyclerView, TopPlayerActivity.loadingAnimation, TopPlayerActivity.emptyLayout, false);
                break;
            case 13:
                RowListAdapter.showList(TransactionhistoryActivity.recyclerView, TransactionhistoryActivity.loadingAnimation, TransactionhistoryActivity.emptyLayout, false);
                break;
            default:
                break;
        }
    }
}
