package app.ui;

import android.content.Intent;
import android.view.View;

import api.ApiClient;
import prefs.PrefsUtil;

import com.belrivo.booyahbattle.activity.OnAppNotification;

import java.util.HashMap;

import static api.ApiKeys.ENDPOINT_NOTIFICATION_READ;
import static api.ApiKeys.KEY_ID;
import static api.ApiKeys.KEY_TOKEN;
import static api.ApiKeys.USER_TOKEN_PREF;

/**
 * Відкриває {@link com.belrivo.booyahbattle.activity.OnAppNotification}; якщо індикатор
 * видимий, надсилає запит до API з ID сповіщення та токеном.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final ContentFragment fragment;
    public final String message;

    public NotificationClickListener(ContentFragment contentFragment, String str) {
        this.fragment = contentFragment;
        this.message = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.message;
        ContentFragment contentFragment = this.fragment;
        // The notification screen opens on every click; the read request below is sent only when
        // the unread indicator is shown.
        contentFragment.startActivity(new Intent(contentFragment.context, OnAppNotification.class));
        contentFragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // 0 is View.VISIBLE; CountResponseHandler shows this view for unread status, and
        // ResponseHandler kind 3 hides it once the read succeeds.
        if (contentFragment.progressView.getVisibility() == 0) {
            try {
                String string = PrefsUtil.read(USER_TOKEN_PREF);
                HashMap hashMap = new HashMap();
                hashMap.put(KEY_ID, str);
                hashMap.put(KEY_TOKEN, string);
                ApiClient.post(contentFragment.context, ENDPOINT_NOTIFICATION_READ, hashMap, new ResponseHandler(contentFragment, 3));
            } catch (Exception e) {
                // Any failure while building or posting the request is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
