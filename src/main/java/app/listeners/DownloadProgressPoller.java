/*
 * Polls the download manager for one download on a background thread. It mirrors the percentage
 * into the update screen's progress bar and label until the download succeeds, fails or
 * disappears.
 */
package app.listeners;

import android.app.DownloadManager;
import android.database.Cursor;

import com.belrivo.booyahbattle.activity.UpdateNowActivity;

public final class DownloadProgressPoller implements Runnable {
    public final UpdateNowActivity activity;
    /**
     * Id returned by DownloadManager.enqueue. Each poll filters its query by it, so only that
     * download's row is read.
     */
    public final long downloadId;
    public final DownloadManager downloadManager;

    public DownloadProgressPoller(UpdateNowActivity activity, long downloadId, DownloadManager downloadManager) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
    }

    @Override
    public final void run() {
        boolean downloading = true;
        // A successful or failed status ends the loop, and so does a download whose row is gone
        // (cancelled or removed).
        while (downloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int bytesDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // A total of -1 means the size is not known yet, and 0 would divide by zero. In
                // both cases the bar keeps its last value until a positive size arrives.
                if (total > 0) {
                    // The long multiply avoids int overflow: 52,428,800 of 104,857,600 bytes gives
                    // 5,242,880,000 / 104,857,600 = 50.
                    int progress = (int) ((100L * bytesDownloaded) / total);
                    // Views may only be touched on the UI thread, but this loop runs on the thread
                    // started by UpdateClickListener.
                    activity.runOnUiThread(() -> {
                        activity.progressBar.setProgress(progress);
                        activity.percentView.setText(progress + "%");
                    });
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }
            } else {
                downloading = false;
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                // The sleep also runs once after the final status, before the loop exits.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt stops the polling.
                return;
            }
        }
    }
}
