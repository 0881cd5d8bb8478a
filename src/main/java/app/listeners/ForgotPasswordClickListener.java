/*
 * Handles the clicks on the password-reset screen, with one listener per button chosen by the
 * action number given at construction. Back actions close the screen, and one action swaps the
 * options panel for the reset form. Another opens the system account chooser, and submit checks
 * the new password and posts a reset request whose reply goes to a CallbackHandler.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import android.accounts.AccountManager;
import api.ApiClient;
import api.ApiKeys;
import prefs.PrefsUtil;

import handlers.CallbackHandler;
import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.ForgotPassword;

import java.util.HashMap;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    private final int action;
    private final ForgotPassword activity;

    public ForgotPasswordClickListener(ForgotPassword activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ForgotPassword a = activity;
        switch (action) {
            case 0:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                a.finish();
                a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                // Switch to the reset form
                a.optionsLayout.setVisibility(View.GONE);
                a.resetLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                // Open account picker
                Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
                // The choice comes back to the activity's onActivityResult under request code
                // 1001, which must match there.
                a.startActivityForResult(intent, 1001);
                return;
            case 3:
                // Only the password is checked for emptiness; the phone number is sent as typed,
                // even if empty.
                String phone = a.phoneInput.getText().toString();
                String password = a.passwordInput.getText().toString();

                if (password.isEmpty()) {
                    a.passwordInput.requestFocus();
                    a.passwordInput.setError(a.getString(R.string.enter_password_text));
                } else {
                    // Wrap the network request in a try-catch block
                    try {
                        a.progressBar.setVisibility(View.VISIBLE);
                        a.submitText.setVisibility(View.GONE);
                        a.submitButton.setEnabled(false);

                        // get API KEY
                        // Initialize params Map
                        HashMap<String, String> params = new HashMap<>();
                        params.put(ApiKeys.KEY_API, PrefsUtil.read(ApiKeys.API_KEY));// API KEY
                        params.put(ApiKeys.KEY_PHONE, phone); // Phone number parameter
                        params.put(ApiKeys.KEY_PASSWORD, password);// New password parameter
                        params.put(ApiKeys.KEY_NAME, "");
                        params.put(ApiKeys.KEY_EMAIL, "");
                        params.put(ApiKeys.KEY_REFER_CODE, "");
                        params.put(ApiKeys.KEY_OTP, "");

                        // Send a request to reset the password
                        ApiClient.post(a.activity, ApiKeys.URL_RESET_PASSWORD, params, new CallbackHandler(a, password, 7, false));
                    } catch (Exception e) {
                        // A failure here is not rethrown. The form is restored and a toast is
                        // shown, so the user can submit again.
                        Log.e("passwordResetRequest", "Exception: " + e.getMessage());
                        a.progressBar.setVisibility(View.GONE);
                        a.submitText.setVisibility(View.VISIBLE);
                        a.submitButton.setEnabled(true);
                        Toast.makeText(a.activity, "An unexpected error occurred.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            // Action 4 and any unknown number close the screen the same way as action 0.
            case 4:
            default:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                a.finish();
                a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
        }
    }
}
