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
 * Opens {@link com.belrivo.booyahbattle.activity.OnAppNotification}; if the unread indicator is
 * shown, it also sends the read request with the user's id and token.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final ContentFragment fragment;
    public final String userId;

    public NotificationClickListener(ContentFragment contentFragment, String userId) {
        this.fragment = contentFragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        // The notification screen opens on every click; the read request below is sent only when
        // the unread indicator is shown.
        fragment.startActivity(new Intent(fragment.context, OnAppNotification.class));
        fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // CountResponseHandler shows this view for unread status, and ResponseHandler kind 3 hides
        // it once the read succeeds.
        if (fragment.unreadDot.getVisibility() == View.VISIBLE) {
            try {
                String token = PrefsUtil.read(USER_TOKEN_PREF);
                HashMap params = new HashMap();
                params.put(KEY_ID, userId);
                params.put(KEY_TOKEN, token);
                ApiClient.post(fragment.context, ENDPOINT_NOTIFICATION_READ, params, new ResponseHandler(fragment, 3));
            } catch (Exception e) {
                // Any failure while building or posting the request is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
