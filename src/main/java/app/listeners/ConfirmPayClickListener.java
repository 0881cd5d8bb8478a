/*
 * Handles the two buttons of the confirm-and-pay screen. Id 0 opens a Telegram chat for the
 * activity's telegramUsername, and every other id returns to MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrivo.booyahbattle.activity.ConfirmandpayActivity;
import com.belrivo.booyahbattle.activity.MainActivity;

public final class ConfirmPayClickListener implements View.OnClickListener {
    public final int id;
    public final ConfirmandpayActivity activity;

    public ConfirmPayClickListener(ConfirmandpayActivity confirmandpayActivity, int i) {
        this.id = i;
        this.activity = confirmandpayActivity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmandpayActivity confirmandpayActivity = this.activity;
        switch (id) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                // The t.me link is built from telegramUsername as stored, and the system chooses
                // which app opens it.
                intent.setData(Uri.parse("https://t.me/" + confirmandpayActivity.telegramUsername));
                confirmandpayActivity.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(confirmandpayActivity.context, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
                // MainActivity cannot return to the payment screens. DeferredAction type 0 does
                // the same for the back key.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                confirmandpayActivity.startActivity(intent2);
                confirmandpayActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
        }
    }
}
