/*
 * Routes clicks from many unrelated screens through one listener. The constructor stores an action
 * number and a target object, and onClick casts the target to the type that action expects before
 * running that screen's handler. Most actions close an activity with a transition, and two restart
 * the main screen in a fresh task. Other actions post a match-join request, open a group link,
 * dismiss a dialog, hand a downloaded package to the installer, or drive text-field helpers.
 * Action and target must be paired correctly at construction, because a mismatch only surfaces as
 * a ClassCastException on click.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import api.ApiClient;
import api.ApiKeys;
import util.DeviceInfo;
import app.handler.DispatchHolder;
import prefs.PrefsUtil;
import app.textinput.DropdownMenuController;
import app.textinput.ClearTextController;
import app.textinput.PasswordToggleController;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.GiveRewardByAdmin;
import com.belrivo.booyahbattle.activity.JoinDetailsActivity;
import com.belrivo.booyahbattle.activity.LiveChaatActivity;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.Match_DetailsActivity;
import com.belrivo.booyahbattle.activity.OnAppNotification;
import com.belrivo.booyahbattle.activity.PaymentCancel;
import com.belrivo.booyahbattle.activity.PaymentSuccess;
import com.belrivo.booyahbattle.activity.TopPlayerActivity;
import com.belrivo.booyahbattle.activity.UpdateNowActivity;
import com.belrivo.booyahbattle.matches.B_R_PlayActivity;
import com.belrivo.booyahbattle.matches.CS_2_vs_CS_playActivity;
import com.belrivo.booyahbattle.matches.C_S_playActivity;
import com.belrivo.booyahbattle.matches.Free_matchActivity;
import com.belrivo.booyahbattle.matches.L_W_playActivity;
import com.belrivo.booyahbattle.matches.LodoActivity;

import java.io.File;
import java.util.HashMap;

public final class ActivityActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and stays fixed for the listener's lifetime.
     */
    private final int action;
    /**
     * Its runtime type must match the action: a Dialog for 4, a GenericReceiver for 10, a text
     * controller for 17 to 19, and the named activity for the others.
     */
    private final Object target;

    public ActivityActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared click handler for several screens, selected by action
        switch (action) {
            case 0:
                // SendUserBack Is Clicked
                GiveRewardByAdmin rewardActivity = (GiveRewardByAdmin) target;
                // back on previous activity|user history=remove
                rewardActivity.finish();
                // overridePendingTransition must follow finish() directly so the fade replaces the
                // default exit animation; every back action below repeats this order.
                rewardActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                // Join the match
                JoinDetailsActivity joinDetails = (JoinDetailsActivity) target;
                try {
                    // Show Loading
                    joinDetails.loadingBar.setVisibility(View.VISIBLE);
                    // The share button stays disabled while the request is out so a second tap
                    // cannot post a duplicate join. Within this method only the catch path
                    // re-enables it and hides the loading bar.
                    joinDetails.shareButton.setEnabled(false);

                    // Get user_id from SharedPreferences
                    SharedPreferences preferences = joinDetails.getSharedPreferences(joinDetails.getString(R.string.SHARED_PREF), Context.MODE_PRIVATE);
                    // A missing id yields an empty string rather than null, so the request is
                    // still sent, with an empty user id.
                    String user_id = preferences.getString(ApiKeys.KEY_USER_ID, "");
                    Log.d("purchaseMethod", "User ID: " + user_id); // Debug user_id

                    // Initialize and populate params Map
                    HashMap<String, String> params = new HashMap<>();
                    params.put(ApiKeys.KEY_API, PrefsUtil.read(ApiKeys.API_KEY)); // API KEY
                    // Match, fee and player values come from static fields on JoinDetailsActivity,
                    // so they must already be set when this click happens.
                    params.put(ApiKeys.KEY_MATCH_NAME, JoinDetailsActivity.matchName);
                    params.put(ApiKeys.KEY_USER_ID, user_id);
                    params.put(ApiKeys.KEY_MATCH_ID, JoinDetailsActivity.matchId);
                    params.put(ApiKeys.KEY_JOIN_TYPE, JoinDetailsActivity.joinType);
                    params.put(ApiKeys.KEY_ENTRY_AMOUNT, JoinDetailsActivity.entryAmount);
                    params.put(ApiKeys.KEY_BRAND, ApiKeys.BRAND); // API BRAND
                    params.put(ApiKeys.KEY_PLAYER_1, JoinDetailsActivity.player1Name);
                    params.put(ApiKeys.KEY_PLAYER_2, JoinDetailsActivity.player2Name);
                    params.put(ApiKeys.KEY_PLAYER_3, JoinDetailsActivity.player3Name);
                    params.put(ApiKeys.KEY_PLAYER_4, JoinDetailsActivity.player4Name);
                    params.put(ApiKeys.KEY_DEVICE_ID, DeviceInfo.getDeviceId());

                    // Send API request to Join Match
                    ApiClient.post(joinDetails.activity, ApiKeys.URL_JOIN_MATCH, params, new DispatchHolder(9,joinDetails));

                } catch (Exception e) {
                    Log.e("purchaseMethod", "Exception: " + e.getMessage());

                    joinDetails.loadingBar.setVisibility(View.GONE);
                    joinDetails.shareButton.setEnabled(true);
                    // After the UI is restored, the failure is rethrown unchecked, so it still
                    // propagates out of onClick.
                    throw new RuntimeException(e);
                }
                return;
            case 2:
                // SendUserBack Is Clicked
                LiveChaatActivity chatActivity = (LiveChaatActivity) target;
                // back on previous activity|user history=remove
                chatActivity.finish();
                chatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 3:
                // Open The Telegram Group Link
                MainActivity mainActivity = (MainActivity) target;
                // The link is the group name constant appended to a fixed base, opened with
                // ACTION_VIEW so any installed handler can take it.
                String telegramLink = "https://t.me/" + ApiKeys.TELEGRAM_GROUP;
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse(telegramLink));
                mainActivity.startActivity(telegramIntent);
                return;
            case 4:
                // Close Dialog Is Clicked
                Dialog dialog = (Dialog) target;
                // The Dialog itself is the target here; dismissing it leaves the owning activity
                // open.
                dialog.dismiss();
                return;
            case 5:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                Match_DetailsActivity detailsActivity = (Match_DetailsActivity) target;
                detailsActivity.finish();
                // This screen slides out to the right instead of fading, unlike the other back
                // actions.
                detailsActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                return;
            case 6:
                // SendUserBack Is Clicked
                OnAppNotification notificationActivity = (OnAppNotification) target;
                // back on previous activity|user history=remove
                notificationActivity.finish();
                notificationActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 7:
                // Back to MainActivity
                PaymentCancel cancelActivity = (PaymentCancel) target;
                // Start MainActivity in a fresh task
                Intent cancelIntent = new Intent(cancelActivity.activity, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // the main screen becomes the only entry and Back cannot return to the payment
                // flow; finish() then ends this screen as well.
                cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                cancelActivity.startActivity(cancelIntent);
                cancelActivity.finish();
                return;
            case 8:
                // Back to MainActivity
                PaymentSuccess successActivity = (PaymentSuccess) target;
                // Start MainActivity in a fresh task
                Intent successIntent = new Intent(successActivity.activity, MainActivity.class);
                // Same fresh-task restart as the cancel branch, reached from the success screen.
                successIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                successActivity.startActivity(successIntent);
                successActivity.finish();
                return;
            case 9:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                TopPlayerActivity topPlayerActivity = (TopPlayerActivity) target;
                topPlayerActivity.finish();
                topPlayerActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 10:
                // Install the downloaded update
                GenericReceiver receiver = (GenericReceiver) target;
                // The target is a GenericReceiver whose own target field holds the update
                // activity, so two casts are needed.
                UpdateNowActivity updateActivity = (UpdateNowActivity) receiver.target;
                // The package is looked for under a fixed name in the app's external files
                // directory; if it is absent, the click does nothing.
                File file = new File(updateActivity.getExternalFilesDir(null), "update.apk");
                if (file.exists()) {
                    // The authority is the package name plus a suffix and must match a
                    // FileProvider declared in the manifest; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(updateActivity, updateActivity.getPackageName() + ".provider", file);

                    // Create the install intent
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the receiving installer open the content URI. setFlags
                    // runs first, so this addFlags call keeps NEW_TASK.
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    updateActivity.startActivity(installIntent);
                }
                return;
            case 11:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                B_R_PlayActivity brPlayActivity = (B_R_PlayActivity) target;
                brPlayActivity.finish();
                brPlayActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 12:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                CS_2_vs_CS_playActivity cs2vsCsActivity = (CS_2_vs_CS_playActivity) target;
                cs2vsCsActivity.finish();
                cs2vsCsActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 13:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                C_S_playActivity csPlayActivity = (C_S_playActivity) target;
                csPlayActivity.finish();
                csPlayActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 14:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                Free_matchActivity freeMatchActivity = (Free_matchActivity) target;
                freeMatchActivity.finish();
                freeMatchActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 15:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                L_W_playActivity lwPlayActivity = (L_W_playActivity) target;
                lwPlayActivity.finish();
                lwPlayActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 16:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                LodoActivity lodoActivity = (LodoActivity) target;
                lodoActivity.finish();
                lodoActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 17:
                // Clear Text Is Clicked
                ClearTextController clearTextController = (ClearTextController) target;
                // Clears the text, then refreshes the icon state.
                final EditText field = clearTextController.editText;
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    // The icon refresh runs after clearing so it sees the empty text.
                    clearTextController.refreshIconState();
                }
                return;
            case 18:
                // Dropdown Is Clicked
                ((DropdownMenuController) target).toggleDropdown();
                return;
            default:
                ((com.google.android.material.datepicker.k_2) target).P();
                throw null;
            case 19:
                // TogglePassword Is Clicked
                PasswordToggleController passwordToggle = (PasswordToggleController) target;
                final TextView passwordField = passwordToggle.textField;
                if (passwordField != null) {
                    // The cursor position is saved first because swapping the transformation
                    // method can move it. getSelectionEnd returns -1 when there is no selection,
                    // and the check below skips that case.
                    int currentSelectionEnd = passwordField.getSelectionEnd();

                    if (passwordField != null && passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        // A masking method switches to plain text; any other current method,
                        // including none, switches back to masked.
                        passwordToggle.textField.setTransformationMethod(null);
                    } else {
                        passwordToggle.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (currentSelectionEnd >= 0) {
                        passwordToggle.textField.setSelection(currentSelectionEnd);
                    }

                    // Refreshing last lets the icon match the new masked or visible state.
                    passwordToggle.refreshIconState();
                }
        }
    }
}
