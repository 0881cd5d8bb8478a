/*
 * Broadcast receiver that serves several registrations; mode decides how onReceive reads the
 * intent and what type target is cast to. Mode 0 finishes the update screen's download dialog, and
 * mode 1 turns airplane-mode and connectivity broadcasts into handler messages. Mode 2 calls h()
 * on the target, and any other mode handles the measurement triggers action.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.measurement.X3;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;

import y1.f0_2;
import y1.i0_2;
import y1.y1_2;

public final class GenericReceiver extends BroadcastReceiver {

    public final int mode;
    /**
     * Object the current mode works on. Its runtime type must match that mode's cast, or onReceive
     * throws ClassCastException.
     */
    public final Object target;

    public GenericReceiver(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // A missing extra gives -1. Only a broadcast carrying the id stored when the
                // download was enqueued updates the screen, so other completed downloads are
                // ignored.
                long downloadId = intent.getLongExtra("extra_download_id", -1L);
                UpdateNowActivity updateActivity = (UpdateNowActivity) target;
                if (downloadId == updateActivity.downloadId) {
                    updateActivity.percentView.setText("Download complete!");
                    updateActivity.progressBar.setVisibility(View.GONE);
                    updateActivity.actionButton.setVisibility(View.VISIBLE);
                    updateActivity.actionButton.setOnClickListener(new ActivityActionClickListener(10, this));
                }
                return;
            case 1:
                U2.k_2 dispatcher = (U2.k_2) target;
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        if (intent.hasExtra("state")) {
                            // The boolean state travels as arg1 of message 10, 1 for on and 0 for
                            // off. An airplane broadcast without the extra sends nothing.
                            int state = intent.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = dispatcher.h;
                            handler.sendMessage(handler.obtainMessage(10, state, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                        // The active network may be null when there is none, and that null is
                        // passed on as the object of message 9.
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        Handler handler = dispatcher.h;
                        handler.sendMessage(handler.obtainMessage(9, networkInfo));
                    }
                }
                return;

            case 2:
                ((androidx.fragment.app.g) target).h();
                return;

            default:
                i0_2 measurement = (i0_2) target;
                // A null intent, a null action and an unknown action each log one line through the
                // target's logger and stop.
                if (intent == null) {
                    y1.I_2 logger = measurement.i;
                    i0_2.i(logger);
                    logger.i.d("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        y1.I_2 logger = measurement.i;
                        i0_2.i(logger);
                        logger.i.d("App receiver called with null action");
                    } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        y1.I_2 logger = measurement.i;
                        i0_2.i(logger);
                        logger.i.d("App receiver called with unknown action");
                    } else {
                        X3.a();
                        // For the triggers action, nothing more happens when this check on g with
                        // C0 returns false. Otherwise it logs, then hands a new y1_2, with p set
                        // to the target, to j.u.
                        if (!measurement.g.w(null, y1.v_2.C0)) {
                            return;
                        }
                        y1.I_2 logger = measurement.i;
                        i0_2.i(logger);
                        logger.n.d("App receiver notified triggers are available");
                        f0_2 service = measurement.j;
                        i0_2.i(service);
                        y1_2 runnable = new y1_2();
                        runnable.p = measurement;
                        service.u(runnable);
                    }
                }
        }
    }

    public GenericReceiver(Object target, int mode, boolean flag) {
        super();
        this.mode = mode;
        this.target = target;
    }

}
