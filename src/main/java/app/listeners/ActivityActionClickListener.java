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
import app.textinput.EditTextController;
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

    private final int action;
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
                GiveRewardByAdmin g1 = (GiveRewardByAdmin) target;
                // back on previous activity|user history=remove
                g1.finish();
                g1.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                // Join the match
                JoinDetailsActivity j1 = (JoinDetailsActivity) target;
                try {
                    // Show Loading
                    j1.loadingBar.setVisibility(View.VISIBLE);
                    j1.shareButton.setEnabled(false);

                    // Get user_id from SharedPreferences
                    SharedPreferences preferences = j1.getSharedPreferences(j1.getString(R.string.SHARED_PREF), Context.MODE_PRIVATE);
                    String user_id = preferences.getString(ApiKeys.KEY_USER_ID, "");
                    Log.d("purchaseMethod", "User ID: " + user_id); // Debug user_id

                    // Initialize and populate params Map
                    HashMap<String, String> params = new HashMap<>();
                    params.put(ApiKeys.KEY_API, PrefsUtil.read(ApiKeys.API_KEY)); // API KEY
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
                    ApiClient.post(j1.activity, ApiKeys.URL_JOIN_MATCH, params, new DispatchHolder(9,j1));

                } catch (Exception e) {
                    Log.e("purchaseMethod", "Exception: " + e.getMessage());

                    j1.loadingBar.setVisibility(View.GONE);
                    j1.shareButton.setEnabled(true);
                    throw new RuntimeException(e);
                }
                return;
            case 2:
                // SendUserBack Is Clicked
                LiveChaatActivity l2 = (LiveChaatActivity) target;
                // back on previous activity|user history=remove
                l2.finish();
                l2.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 3:
                // Open The Telegram Group Link
                MainActivity m3 = (MainActivity) target;
                String telegramLink = "https://t.me/" + ApiKeys.TELEGRAM_GROUP;
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse(telegramLink));
                m3.startActivity(telegramIntent);
                return;
            case 4:
                // Close Dialog Is Clicked
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            case 5:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                Match_DetailsActivity m5 = (Match_DetailsActivity) target;
                m5.finish();
                m5.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                return;
            case 6:
                // SendUserBack Is Clicked
                OnAppNotification n6 = (OnAppNotification) target;
                // back on previous activity|user history=remove
                n6.finish();
                n6.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 7:
                // Back to MainActivity
                PaymentCancel p7 = (PaymentCancel) target;
                // Start MainActivity in a fresh task
                Intent cancelIntent = new Intent(p7.activity, MainActivity.class);
                cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                p7.startActivity(cancelIntent);
                p7.finish();
                return;
            case 8:
                // Back to MainActivity
                PaymentSuccess p8 = (PaymentSuccess) target;
                // Start MainActivity in a fresh task
                Intent successIntent = new Intent(p8.activity, MainActivity.class);
                successIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                p8.startActivity(successIntent);
                p8.finish();
                return;
            case 9:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                TopPlayerActivity t9 = (TopPlayerActivity) target;
                t9.finish();
                t9.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 10:
                // Install the downloaded update
                GenericReceiver g10 = (GenericReceiver) target;
                UpdateNowActivity u = (UpdateNowActivity) g10.target;
                File file = new File(u.getExternalFilesDir(null), "update.apk");
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(u, u.getPackageName() + ".provider", file);

                    // Create the install intent
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    u.startActivity(installIntent);
                }
                return;
            case 11:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                B_R_PlayActivity b11 = (B_R_PlayActivity) target;
                b11.finish();
                b11.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 12:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                CS_2_vs_CS_playActivity c12 = (CS_2_vs_CS_playActivity) target;
                c12.finish();
                c12.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 13:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                C_S_playActivity c13 = (C_S_playActivity) target;
                c13.finish();
                c13.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 14:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                Free_matchActivity f14 = (Free_matchActivity) target;
                f14.finish();
                f14.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 15:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                L_W_playActivity l15 = (L_W_playActivity) target;
                l15.finish();
                l15.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 16:
                // SendUserBack Is Clicked
                // back on previous activity | user history = remove
                LodoActivity l16 = (LodoActivity) target;
                l16.finish();
                l16.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 17:
                // EditTextController Is Clicked
                EditTextController e17 = (EditTextController) target;
                // Clears the text, then refreshes the icon state.
                final EditText field = e17.editText;
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    e17.refreshIconState();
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
                PasswordToggleController t = (PasswordToggleController) target;
                final TextView passwordField = t.textField;
                if (passwordField != null) {
                    int currentSelectionEnd = passwordField.getSelectionEnd();

                    final TextView field2 = t.textField;
                    if (field2 != null && field2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        t.textField.setTransformationMethod(null);
                    } else {
                        t.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (currentSelectionEnd >= 0) {
                        t.textField.setSelection(currentSelectionEnd);
                    }

                    t.refreshIconState();
                }
        }
    }
}
