/*
 * Click handler for the wallet screen; the action picks one of five responses. It closes with a
 * fade, opens AddMoneyActivity with a fade, or opens the activity's primary, secondary or tertiary
 * link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrivo.booyahbattle.activity.AddMoneyActivity;
import com.belrivo.booyahbattle.activity.WalletActivity;

public final class WalletClickListener implements View.OnClickListener {
    public final int action;
    public final WalletActivity activity;

    public WalletClickListener(WalletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;

            case 1:
                activity.startActivity(new Intent(activity, AddMoneyActivity.class));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;

            case 2:
                // Links open through ACTION_VIEW, so whichever installed app handles the URI's
                // scheme shows them.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(activity.primaryLink));
                activity.startActivity(intent2);
                return;

            case 3:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(activity.secondaryLink));
                activity.startActivity(intent3);
                return;

            default:
                // Any action above 3 lands here and opens the tertiary link.
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(activity.tertiaryLink));
                activity.startActivity(intent5);
                return;
        }
    }
}
