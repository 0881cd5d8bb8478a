/*
 * Seeds the backend's add_money and withdraws lists with records for two users, signs in as one of
 * them and checks what the transaction screen shows. On each tab the screen must list only that
 * user's records, in the order they were seeded. The file also provides rows, which lays out a
 * RecyclerView at a fixed size and reads the three texts of every child; TopPlayersTest reuses it.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 21: the Add Money and Withdraw tabs list the backend's records of the signed-in user only. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Builds one backend record. The detail goes under detailKey, which holds a transaction id for
     * add_money and a number for withdraws. Status and creation time are fixed, so the expected
     * row text can be written out in full.
     */
    private static JSONObject record(String userId, String amount, String method, String detailKey, String detail)
            throws Exception {
        return new JSONObject().put(ApiKeys.USER_ID, userId).put(ApiKeys.AMOUNT, amount).put(ApiKeys.KEY_METHOD, method)
                .put(detailKey, detail).put(ApiKeys.STATUS, "pending").put(ApiKeys.CREATED_AT, "2030-01-05 10:00:00");
    }

    /** The rows the list shows, as "title|detail|value" lines (also used by TopPlayersTest). */
    static String rows(RecyclerView list) {
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // forced to 480 × 800 pixels first. Only the rows that fit in that height become children,
        // which is enough for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes title|detail|value plus a newline: the separator is a newline only
            // after row_value, the last id.
            for (int id : new int[]{R.id.row_title, R.id.row_detail, R.id.row_value}) {
                // The cast requires every row to hold all three ids as TextViews; if one is
                // missing, findViewById gives null and the line throws.
                shown.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.row_value ? "\n" : "|");
            }
        }
        return shown.toString();
    }

    @Test
    public void bothTabsListTheUsersOwnRecords() throws Exception {
        app.startApp();
        JSONObject user = AccountEndpoints.addUser(app.backend, "karim", "secret1", 500);
        String mine = user.getString(ApiKeys.USER_ID);
        String other = AccountEndpoints.addUser(app.backend, "salma", "secret2", 500).getString(ApiKeys.USER_ID);
        // Two of the three add-money records belong to the signed-in user, and salma's TX2 sits
        // between them. It must be skipped while TX1 and TX3 keep their order.
        app.backend.list("add_money").put(record(mine, "500", "bKash", ApiKeys.KEY_TRANSACTION_ID, "TX1"))
                .put(record(other, "900", "Nagad", ApiKeys.KEY_TRANSACTION_ID, "TX2"))
                .put(record(mine, "200", "Rocket", ApiKeys.KEY_TRANSACTION_ID, "TX3"));
        app.backend.list("withdraws").put(record(other, "300", "bKash", ApiKeys.numberParam, "01800000000"))
                .put(record(mine, "150", "Nagad", ApiKeys.numberParam, "01711111111"));
        app.signIn("karim", "secret1", mine, user.getString(ApiKeys.tokenKey));

        TransactionhistoryActivity screen = AppRule.openFromAccountTab(R.id.transactionsButton, TransactionhistoryActivity.class);
        AppRule.await(() -> TransactionhistoryActivity.loadingAnimation.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, TransactionhistoryActivity.recyclerView.getVisibility());
        // The detail column is the transaction id, two spaces and the creation time. The title is
        // BDT, the stored amount string, a dash and the method.
        assertEquals("BDT 500 - bKash|TX1  2030-01-05 10:00:00|pending\nBDT 200 - Rocket|TX3  2030-01-05 10:00:00|pending\n",
                rows(TransactionhistoryActivity.recyclerView));

        // Switching tabs starts a new load. The animation and the swapped label colours are
        // checked before the wait, while the reply is still pending.
        screen.withdrawTab.performClick();
        assertEquals(View.VISIBLE, TransactionhistoryActivity.loadingAnimation.getVisibility());
        assertEquals(screen.getColor(R.color.tab_selected_text), screen.withdrawLabel.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.tab_unselected_text), screen.addMoneyLabel.getCurrentTextColor());
        AppRule.await(() -> TransactionhistoryActivity.loadingAnimation.getVisibility() == View.GONE);
        // Only the user's 150 withdraw remains, salma's 300 is filtered out, and the detail column
        // now shows the number in place of a transaction id.
        assertEquals("BDT 150 - Nagad|01711111111  2030-01-05 10:00:00|pending\n",
                rows(TransactionhistoryActivity.recyclerView));
    }
}
