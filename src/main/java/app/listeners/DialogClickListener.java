/*
 * Acts on a dialog button press in one of two ways, picked by the mode given at construction. Mode
 * 0 asks for the notification permission through the MainActivity's launcher. Any other mode signs
 * the user out from an AccountFragment. The pressed button (which) is never consulted, so every
 * button of the dialog does the same thing.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import api.ApiKeys;
import app.ui.AccountFragment;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.SignIn;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Cast without a check to MainActivity in mode 0 and to AccountFragment in every other mode,
     * so a target of the wrong type throws ClassCastException on click.
     */
    public final Object target;
    public final int mode;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        if (mode == 0) {
            MainActivity activity = (MainActivity) target;
            activity.permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        else {
            // Log out: clear the stored credentials and go back to sign-in
            AccountFragment fragment = (AccountFragment) target;
            // Writes empty strings over the saved username and password in the private preferences
            // file named after app_name; apply() saves in the background and does not wait.
            fragment.requireActivity().getSharedPreferences(fragment.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putString(ApiKeys.KEY_PASSWORD, "").putString(ApiKeys.KEY_USERNAME, "").apply();
            Intent intent = new Intent(fragment.requireActivity(), SignIn.class);
            // CLEAR_TASK together with NEW_TASK empties the existing task, so Back from the
            // sign-in screen cannot return to the account screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            fragment.requireActivity().finish();
            fragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
