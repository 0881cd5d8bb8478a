/*
 * Passes the typed amount to the payment web view and switches screens, finishing the amount
 * screen so that back does not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrivo.booyahbattle.activity.AutoAddMoney;
import com.belrivo.booyahbattle.webview.PaymentWebView;

public final class AutoAddMoneyClickListener implements View.OnClickListener {
    public final AutoAddMoney activity;
    public final EditText amountField;

    public AutoAddMoneyClickListener(AutoAddMoney autoAddMoney, EditText editText) {
        this.activity = autoAddMoney;
        this.amountField = editText;
    }

    @Override
    public final void onClick(View view) {
        String amount = amountField.getText().toString();
        AutoAddMoney autoAddMoney = this.activity;
        autoAddMoney.finish();
        // The amount travels through a static field rather than an Intent extra, so it is set
        // before the activity starts. It is passed exactly as typed, without trimming.
        PaymentWebView.amount = amount;
        autoAddMoney.startActivity(new Intent(autoAddMoney, PaymentWebView.class));
    }
}
