/*
 * Positive-button action for the contact dialogs. Id 0 opens the developer's Telegram chat, and
 * any other id opens DEVELOPER_URL, each as a VIEW intent started from the developer screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import api.ApiKeys;
import com.belrivo.booyahbattle.activity.DeveloperActivity;

public final class DeveloperLinkListener implements DialogInterface.OnClickListener {
    public final int id;
    public final DeveloperActivity activity;

    public DeveloperLinkListener(DeveloperActivity developerActivity, int i) {
        this.id = i;
        this.activity = developerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeveloperActivity developerActivity = this.activity;
        switch (id) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://t.me/" + ApiKeys.DEVELOPER_TELEGRAM));
                developerActivity.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(ApiKeys.DEVELOPER_URL));
                developerActivity.startActivity(intent2);
                return;
        }
    }
}
