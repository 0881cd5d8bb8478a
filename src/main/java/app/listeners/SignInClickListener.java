/*
 * Handles the sign-in screen's clicks, picked by the mode given at construction. Mode 0 opens the
 * forgotten-password screen and mode 1 opens sign-up. Any other mode validates the email and
 * password inputs and posts a username check to the server. The reply is handled by a
 * CallbackHandler that receives the password, so the password is not part of this first request.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.Intent;
import android.view.View;

import api.ApiClient;
import api.ApiKeys;
import com.belrivo.booyahbattle.activity.ForgotPassword;
import com.belrivo.booyahbattle.activity.SignIn;
import com.belrivo.booyahbattle.activity.SignUp;
import handlers.CallbackHandler;

import java.util.HashMap;
import java.util.Map;

public final class SignInClickListener implements View.OnClickListener {

    public final int mode;
    public final SignIn activity;

    public SignInClickListener(SignIn ref, int i) {
        this.mode = i;
        this.activity = ref;
    }


    @Override
    public final void onClick(View v) {

        SignIn me = activity;

        if (this.mode == 0) {
            me.startActivity(new Intent(me.activity, ForgotPassword.class));
            me.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        else if (mode == 1) {
            me.startActivity(new Intent(me.activity, SignUp.class));
            me.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        else {

            final String email = me.emailInput.getText().toString();
            final String password = me.passwordInput.getText().toString();

            // Email is checked before password, and only for emptiness, so text of spaces passes
            // and at most one field gets an error per click.
            if (email.isEmpty()) {
                me.emailInput.requestFocus();
                me.emailInput.setError(me.getString(R.string.error_email_required));
            }
            else if (password.isEmpty()) {
                me.passwordInput.requestFocus();
                me.passwordInput.setError(me.getString(R.string.error_password_required));
            }
            else {
                // The progress bar is shown and the old error text hidden only once both fields
                // are filled, just before the request goes out.
                me.progressBar.setVisibility(View.VISIBLE);
                me.errorText.setVisibility(View.GONE);

                Map<String, String> data = new HashMap<>();
                data.put(ApiKeys.KEY_USERNAME, email);
                data.put(ApiKeys.KEY_ACTION, "UserName Verify");
                ApiClient.post(me, ApiKeys.URL_VERIFY_USER, data, new CallbackHandler(me, password, email, 6, false));
            }


        }

    }
}
