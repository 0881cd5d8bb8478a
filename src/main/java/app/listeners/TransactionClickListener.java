/*
 * Click handler for the transaction history screen, with the action fixed at construction. Action
 * 0 closes the screen with a fade, 1 loads Add Money entries, and any other value loads Withdraw
 * entries.
 */
package app.listeners;

import android.view.View;

import com.belrivo.booyahbattle.activity.TransactionhistoryActivity;

public final class TransactionClickListener implements View.OnClickListener {
    public final int action;
    public final TransactionhistoryActivity activity;

    public TransactionClickListener(TransactionhistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TransactionhistoryActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;

            case 1:
                // Both tab actions share this sequence and differ only in the label view and
                // filter text they pass to loadTransactions.
                activity.setTabColors();
                activity.loadTransactions(activity.addMoneyLabel, "Add Money");
                return;

            default:
                activity.setTabColors();
                activity.loadTransactions(activity.withdrawLabel, "Withdraw");
                return;
        }
    }
}
