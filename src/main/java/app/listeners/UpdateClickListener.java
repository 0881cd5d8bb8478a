/*
 * Click handler for the update screen. Action 0 builds the APK address and shows a non-cancelable
 * progress dialog. It then enqueues the download, starts a DownloadProgressPoller thread to fill
 * the dialog, and registers the activity's receiver for the completion broadcast. Any other action
 * opens the site with a VIEW intent.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import api.ApiKeys;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateNowActivity activity;

    public UpdateClickListener(UpdateNowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpdateNowActivity activity = this.activity;
        switch (action) {
            case 0:
                // The version part sits between a fixed prefix and the extension: a downloadUrl of
                // "2" gives siteUrl followed by "BooyahBattle_2.apk".
                String url = ApiKeys.siteUrl + "BooyahBattle_" + activity.downloadUrl + ".apk";
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.item_downloading, null);
                // These views are stored on the activity before the download starts, because both
                // the poller and the completion receiver reach them through it.
                activity.progressBar = dialogView.findViewById(R.id.progressBar);
                activity.percentView = dialogView.findViewById(R.id.percentText);
                activity.actionButton = dialogView.findViewById(R.id.actionButton);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                builder.setCancelable(false);
                builder.create().show();
                Uri downloadUri = Uri.parse(url);
                // The notification shows while the download runs. The file goes to
                // the app's external files directory as update.apk.
                DownloadManager.Request request = new DownloadManager.Request(downloadUri).setTitle("Downloading Update").setDescription("Please wait...").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE).setDestinationInExternalFilesDir(activity, null, "update.apk");
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
                if (downloadManager != null) {
                    // The id is saved on the activity first, since the receiver compares incoming
                    // broadcasts against it. Without a DownloadManager nothing is enqueued or
                    // polled, but the receiver is still registered.
                    long enqueuedId = activity.downloadId = downloadManager.enqueue(request);
                    new Thread(new DownloadProgressPoller(activity, enqueuedId, downloadManager)).start();
                }
                GenericReceiver receiver = activity.downloadReceiver;
                // From API 31 the registration goes through ContextCompat with an explicit export
                // flag, which lets the system's completion broadcast reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ContextCompat.registerReceiver(activity, receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), ContextCompat.RECEIVER_EXPORTED);
                } else {
                    activity.registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                }
                return;

            default:
                // Any action other than 0 opens the site URL itself.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(ApiKeys.siteUrl));
                activity.startActivity(intent);
                return;
        }
    }
}
