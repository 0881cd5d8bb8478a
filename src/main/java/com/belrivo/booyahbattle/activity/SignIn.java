/*
 * Collects a username and password and hands each of the three buttons to a SignInClickListener.
 * onCreate assigns the public views before any listener is wired, so a click always finds them
 * set. After a successful sign-in, signedIn writes the credentials and the server's id and token
 * to the app's private preferences file. It then replaces the whole task with MainActivity.
 */
package com.belrivo.booyahbattle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrivo.booyahbattle.R;

import org.json.JSONObject;

import api.ApiKeys;

import app.listeners.SignInClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in form. SignInClickListener does the work by mode: 0 forgot password, 1 sign up, 2 sign
 * in (the username check, then CallbackHandler kind 6 goes on with the password).
 */
public class SignIn extends AppCompatActivity {

    public Context activity;
    public EditText emailInput, passwordInput;
    /**
     * The sign-in reply handling toggles these views: on an error it hides the progress bar and
     * shows errorText (CallbackHandler kind 6).
     */
    public View progressBar, errorText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        activity = this;
        emailInput = findViewById(R.id.sign_in_email);
        passwordInput = findViewById(R.id.sign_in_password);
        progressBar = findViewById(R.id.sign_in_progress);
        errorText = findViewById(R.id.sign_in_error);

        findViewById(R.id.sign_in_forgot).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.sign_in_sign_up).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.sign_in_button).setOnClickListener(new SignInClickListener(this, 2));
    }

    /**
     * Stores what MainActivity checks at start (username, password, no longer the first run) with
     * the user id and token of the server's {@code data}, then opens MainActivity in a new task.
     */
    public static void signedIn(Activity screen, String username, String password, JSONObject data) {
        // The file is named by the app_name string, the same file PrefsUtil.init opens, so
        // PrefsUtil.read sees these values.
        screen.getSharedPreferences(screen.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString(ApiKeys.PREF_USERNAME, username)
                .putString(ApiKeys.PREF_PASSWORD, password)
                .putBoolean(ApiKeys.PREF_FIRST_RUN, false)
                .putString(ApiKeys.userIdKey, data.optString(ApiKeys.USER_ID))
                .putString(ApiKeys.tokenKey, data.optString(ApiKeys.KEY_TOKEN))
                .apply();
        Intent intent = new Intent(screen, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops SignIn and every screen beneath it, so Back from
        // MainActivity cannot return to the form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(intent);
        screen.finish();
        // Set right after finish so the fade replaces the default transition of this switch.
        screen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
