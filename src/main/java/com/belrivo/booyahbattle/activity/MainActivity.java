package com.belrivo.booyahbattle.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;
import api.ApiKeys;
import androidx.core.content.ContextCompat;
import app.ui.ContentFragment;
import util.DeviceInfo;
import app.handler.DispatchHolder;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import input.RefreshAndPermissionCallback;
import app.listeners.ActivityActionClickListener;
import app.listeners.DeferredAction;
import app.listeners.DialogClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.LinkResponseHandler;
import app.listeners.TabSwitchListener;
import app.network.ResponseHandler;
import prefs.PrefsUtil;
import security.TokenUtil;
import androidx.core.view.ViewCompat;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.belrivo.booyahbattle.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * Application home-shell activity.
 *
 * <p>Responsibilities:
 * <ol>
 *   <li>Inflates the edge-to-edge home layout and applies the status / navigation
 *       bar colours.</li>
 *   <li>Fills the {@link MeowBottomNavigation} with five items and adds
 *       {@link ContentFragment}.</li>
 *   <li>Displays a one-time reward dialog
 *       (controlled by the static {@link #showRewardDialog} flag).</li>
 *   <li>Redirects to SignUp, SignIn or the banned screen according to the stored preferences.</li>
 *   <li>Sends the start-up requests to the server.</li>
 *   <li>Requests the POST_NOTIFICATIONS permission on Android 13+ if not yet granted.</li>
 *   <li>Registers a callback on the back-press dispatcher.</li>
 * </ol>
 */
public class MainActivity extends AppCompatActivity {

    // ── Configuration ──────────────────────────────────────────────────────────

    /** Amount string shown in the reward dialog. */
    public static String rewardAmount = "";

    /**
     * One-shot flag that causes the reward dialog to be displayed in {@link #onCreate(Bundle)}.
     * Reset to {@code false} as soon as the dialog is shown.
     */
    public static boolean showRewardDialog = false;

    // ── UI references ──────────────────────────────────────────────────────────

    /** Button in the top bar. */
    public ImageView  menuButton;

    /** Reference to this activity used as context. */
    public MainActivity activity;

    /** Bottom-navigation bar. */
    public MeowBottomNavigation bottomNavigation;

    /** Text labels beneath the bottom navigation. */
    public TextView navLabel1, navLabel2, navLabel3, navLabel4, navLabel5;

    // ── Cached credentials ─────────────────────────────────────────────────────

    public String savedUsername;

    public String savedPassword;

    // ── Runtime permission launcher ────────────────────────────────────────────

    /** Launcher used to request the {@code POST_NOTIFICATIONS} runtime permission. */
    public final ActivityResultLauncher<String> permissionRequester;

    /**
     * Registers the permission request; this must happen before the activity is started.
     */
    public MainActivity() {
        // Registration happens in the constructor, which also satisfies the final field and
        // registers the launcher before the activity starts.
        permissionRequester = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), new RefreshAndPermissionCallback(2, this));
    }

    // ── onCreate ───────────────────────────────────────────────────────────────

    /**
     * Main entry point for the home-shell activity.
     *
     * @param savedInstanceState The previously saved instance state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen20);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(19));

        // ── Status bar and navigation bar colour ───────────────────────────────
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.ActionBarColor));
        window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.ActionBarColor));

        // ── Bind top-bar views ─────────────────────────────────────────────────
        menuButton = findViewById(R.id.settingsButton);

        // ── Bind bottom-navigation views ───────────────────────────────────────
        activity = this;
        bottomNavigation = findViewById(R.id.bottomNavigation);
        navLabel1 = findViewById(R.id.media_1);
        navLabel2 = findViewById(R.id.media_2);
        navLabel3 = findViewById(R.id.media_3);
        navLabel4 = findViewById(R.id.media_4);
        navLabel5 = findViewById(R.id.media_5);

        menuButton.setOnClickListener(new ActivityActionClickListener(3, this));

        // ── Bottom-navigation items ────────────────────────────────────────────
        bottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.drawable_49));
        bottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.drawable_43));
        bottomNavigation.add(new MeowBottomNavigation.Model(3, R.drawable.android_drawable_8));
        bottomNavigation.add(new MeowBottomNavigation.Model(4, R.drawable.drawable_35));
        bottomNavigation.add(new MeowBottomNavigation.Model(5, R.drawable.drawable_20));

        // ── ContentFragment transaction ────────────────────────────────────────
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, new ContentFragment());
        transaction.commit();

        bottomNavigation.setOnClickMenuListener(new TabSwitchListener(this));

        // Select item 3 on launch.
        bottomNavigation.show(3, true);

        // Only label 3 is coloured, matching item 3 selected on launch. The other labels keep
        // their layout colours.
        navLabel3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.btn_color));

        // ── Reward dialog ──────────────────────────────────────────────────────
        // If showRewardDialog was set before this activity was started,
        // display the reward dialog once and reset the flag.
        if (showRewardDialog) {
            // The static flag is cleared before the dialog is built, so a later recreation of this
            // activity does not show the dialog again.
            showRewardDialog = false;

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.reward);
            Window dialogWindow = dialog.getWindow();
            // If the dialog has no window, this throws NullPointerException before the background
            // is set.
            Objects.requireNonNull(dialogWindow);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Populate the reward amount label.
            TextView rewardText = dialog.findViewById(R.id.rewardtext);
            // Example: a rewardAmount of "50" yields the congratulations text, then " 50 TK ",
            // then the win_reward text.
            rewardText.setText(getString(R.string.congratulations)
                    + " " + rewardAmount +
                    " TK " + getString(R.string.win_reward));

            CardView okButton = dialog.findViewById(R.id.okbtn);
            okButton.setOnClickListener(new ActivityActionClickListener(4, dialog));
        }

        // ── Credential check ───────────────────────────────────────────────────
        SharedPreferences authPrefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String cachedUsername = authPrefs.getString(ApiKeys.PREF_USERNAME, "");
        String cachedPassword = authPrefs.getString(ApiKeys.PREF_PASSWORD, "");
        // The flag defaults to true when the key is absent, so a fresh install is sent to SignUp.
        boolean isFirstRun = authPrefs.getBoolean(ApiKeys.PREF_FIRST_RUN, true);

        // If this is the very first launch, send the user to the SignUp screen.
        if (isFirstRun) {
            // finish() does not return from onCreate. The banned check, requests, permission
            // prompt and callbacks below still run after this redirect.
            startActivity(new Intent(activity, SignUp.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (cachedUsername.isEmpty() && cachedPassword.isEmpty()) {
            // Both stored values are empty — redirect to SignIn.
            startActivity(new Intent(activity, SignIn.class));
            // This is reached only when both stored values are empty. If only one is empty, the
            // user stays on this screen.
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        // ── Banned check ───────────────────────────────────────────────────────
        // The stored value equal to the key itself marks the account as banned.
        String bannedValue = authPrefs.getString(ApiKeys.BANNED_KEY, "");
        // This check runs even after a redirect above. The clear-task flags then remove the whole
        // task, including any screen started earlier.
        if (bannedValue.equals(ApiKeys.BANNED_KEY)) {
            Intent bannedIntent = new Intent(activity, BannedActivity.class);
            bannedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(bannedIntent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // The toast is shown after finish() has been called.
            Toast.makeText(this, "You are banned!", Toast.LENGTH_SHORT).show();
        }

        // ── Start-up requests ──────────────────────────────────────────────────
        // Request without parameters.
        HashMap<String, String> emptyParams = new HashMap<>();
        // This request always runs, whatever the credential and banned checks above decided.
        ApiClient.post(this, ApiKeys.URL_APP_DATA, emptyParams, new ResponseHandler(9, this));

        // Request with the stored user value and a generated token.
        try {
            String token = TokenUtil.generateToken(ApiKeys.TOKEN_SEED);
            HashMap<String, String> userParams = new HashMap<>();
            // cachedUsername is "" when no value is stored, and the request is still sent with it.
            userParams.put(ApiKeys.PREF_USERNAME, cachedUsername);
            userParams.put(ApiKeys.PARAM_TOKEN, token);
            ApiClient.post(activity, ApiKeys.URL_USER_DATA, userParams, new DispatchHolder(10, this));
        } catch (Exception e) {
            // Any failure in token generation or in the request call is rethrown unchecked, so it
            // ends onCreate with an exception.
            throw new RuntimeException(e);
        }

        // ── Notification permission (Android 13+) ──────────────────────────────
        // Show a rationale dialog if needed; otherwise request the permission directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            // When a rationale is needed, only the dialog is shown here. The permission launcher
            // is not called on this path.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS)) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getString(R.string.notification_permission))
                        .setMessage(getString(R.string.please_enable_notifications))
                        .setPositiveButton(getString(R.string.retry),
                                new DialogClickListener(0, this))
                        .setNegativeButton(getString(R.string.cancel),
                                new DismissDialogListener(6))
                        .create()
                        .show();
            } else {
                // This uses the launcher registered in the constructor. The grant result goes to
                // the RefreshAndPermissionCallback given there.
                permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        // ── Back-press callback ────────────────────────────────────────────────
        getOnBackPressedDispatcher().addCallback(
                this,
                new DeferredAction(this, 1));

        // ── Match request ──────────────────────────────────────────────────────
        String userId = PrefsUtil.read(ApiKeys.PREF_USER_ID);
        HashMap<String, String> matchParams = new HashMap<>();
        matchParams.put(ApiKeys.PARAM_ACTION, ApiKeys.ACTION_FETCH_MATCHES);
        matchParams.put(ApiKeys.PARAM_USER_ID, userId);
        // The handler keeps the link of the "other" type.
        ApiClient.post(this, ApiKeys.URL_MATCHES, matchParams, new LinkResponseHandler(ApiKeys.LINK_TYPE_OTHER, 0));
    }
}
