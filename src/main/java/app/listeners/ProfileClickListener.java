/*
 * Handles two kinds of profile-screen click, picked by the mode given at construction. Mode 0
 * closes the screen. Any other mode checks the three password fields and, when the new password
 * and its confirmation match, hands the current and new passwords to
 * MyProfileActivity.changePassword.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.view.View;
import android.widget.Toast;

import com.belrivo.booyahbattle.activity.MyProfileActivity;

import prefs.PrefsUtil;

public final class ProfileClickListener implements View.OnClickListener {

    public final int mode;
    public final MyProfileActivity activity;

    public ProfileClickListener(MyProfileActivity ref, int i) {
        this.mode = i;
        this.activity = ref;
    }


    @Override
    public final void onClick(View v) {

        MyProfileActivity me = activity;

        if (mode == 0) {
            me.finish();
        }

        else {

            // All three fields are read before any check, straight from the inputs with no
            // trimming, so a password made only of spaces counts as filled.
            String currentPassword = me.currentPasswordInput.getText().toString();
            String newPassword = me.newPasswordInput.getText().toString();
            String confirmPassword = me.confirmPasswordInput.getText().toString();

            try {
                // Checks run in order and stop at the first failure, so only one field shows an
                // error at a time. currentPassword may be empty.
                if (newPassword.isEmpty()) {
                    me.newPasswordInput.requestFocus();
                    me.newPasswordInput.setError(me.getString(R.string.error_new_password));
                }

                else if (confirmPassword.isEmpty()) {
                    me.confirmPasswordInput.requestFocus();
                    me.confirmPasswordInput.setError(me.getString(R.string.error_confirm_password));
                }

                else if (newPassword.equals(confirmPassword)) {
                    // Only these two are sent, each passed through PrefsUtil.encode first.
                    me.changePassword(PrefsUtil.encode(currentPassword), PrefsUtil.encode(newPassword));
                }
                else {
                    // A mismatch puts focus on the confirmation field but shows a toast rather
                    // than a field error; for example "abc1" against "abc2" ends here.
                    me.confirmPasswordInput.requestFocus();
                    Toast.makeText(me.activity, "Password Not Match", Toast.LENGTH_SHORT).show();
                }

            }

            catch (Exception ex) {
                // Any exception from encoding or from changePassword leaves onClick wrapped in an
                // unchecked RuntimeException rather than being shown to the user.
                throw new RuntimeException(ex);
            }
        }

    }
}
