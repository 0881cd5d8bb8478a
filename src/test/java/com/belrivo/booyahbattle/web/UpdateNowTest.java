/*
 * Opens the update screen from the Account tab and waits until its title is filled from the
 * backend's update entry. The first test follows the whole flow. The size text opens the backend's
 * site, and the update card enqueues a download with DownloadManager. The test marks that download
 * successful and writes the file itself; a completion broadcast then reveals the install button,
 * and install starts the package installer. The second test checks that DownloadProgressPoller,
 * run on its own thread, ends once its download is removed.
 */
package com.belrivo.booyahbattle.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import api.ApiKeys;
import app.listeners.DownloadProgressPoller;
import testsupport.AppRule;

/** Job 22: UpdateNowActivity shows the backend's update, downloads it and starts the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNowTest {

    @Rule
    public final AppRule app = new AppRule();

    private UpdateNowActivity openUpdate() throws Exception {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        UpdateNowActivity screen = AppRule.openFromAccountTab(R.id.updateButton, UpdateNowActivity.class);
        // The title stays empty until the update reply is applied, so its length shows that the
        // load has finished.
        AppRule.await(() -> screen.titleView.getText().length() > 0);
        return screen;
    }

    @Test
    public void downloadsTheUpdateAndInstallsIt() throws Exception {
        UpdateNowActivity screen = openUpdate();
        JSONObject update = app.backend.state.getJSONObject("update");
        assertEquals(update.getString(ApiKeys.VERSION_NAME), screen.titleView.getText().toString());
        assertEquals(update.getString(ApiKeys.RELEASE_NOTES), screen.descriptionView.getText().toString());
        assertEquals(update.getString(ApiKeys.UPDATE_SIZE), screen.sizeView.getText().toString());
        String site = "http://127.0.0.1:" + app.backend.port() + "/";

        // The size text opens the site.
        screen.sizeView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(site, page.getDataString());

        // The card enqueues the apk's download, which the test then completes.
        screen.updateCard.performClick();
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        // Robolectric's DownloadManager keeps each request under its id, and the screen stores
        // that id in downloadId, so the test can look the request up.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(screen.downloadId));
        // The apk address is the site, then BooyahBattle_, then the backend's DOWNLOAD_URL value,
        // then .apk.
        assertEquals(site + "BooyahBattle_" + update.getString(ApiKeys.DOWNLOAD_URL) + ".apk", request.getUri().toString());
        // Nothing is downloaded under Robolectric. The test sets the success status itself and
        // writes a one-byte update.apk into the app's external files directory, the file the
        // install intent points at.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        try (FileOutputStream apk = new FileOutputStream(new File(screen.getExternalFilesDir(null), "update.apk"))) {
            apk.write(1);
        }

        // Another download's completion is ignored; this one's shows the install button.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId + 1));
        // Broadcasts are delivered on the main looper, so it is idled before each check. A
        // completion for an id one above the screen's own must leave the install button hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.actionButton.getVisibility());
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());
        assertEquals("Download complete!", screen.percentView.getText().toString());

        // Install starts the package installer on the app's FileProvider address of update.apk.
        screen.actionButton.performClick();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.belrivo.booyahbattle.provider/external_files/update.apk", install.getDataString());
        // Without the read grant, the installer could not open the content URI, so the flag must
        // be set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aRemovedDownloadEndsItsPolling() throws Exception {
        UpdateNowActivity screen = openUpdate();
        screen.updateCard.performClick();
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        // The download is removed before the poller starts, so the poller never finds it running.
        downloads.remove(screen.downloadId);
        // The poller runs on a plain thread. join waits at most 5000 ms, and a thread still alive
        // after that means its loop never ended.
        Thread poller = new Thread(new DownloadProgressPoller(screen, screen.downloadId, downloads));
        poller.start();
        poller.join(5000);
        assertFalse(poller.isAlive());
    }
}
