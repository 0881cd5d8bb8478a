/*
 * Loads the profile by posting userParams to the user-data address with DispatchHolder kind 11 and
 * this activity. It wires profile_submit to ProfileClickListener action 1. userParams is public
 * and static so other screens can send the identical request. changePassword posts the username,
 * the stored token and both passwords, then shows any reply message or error as a short toast.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivo.booyahbattle.R;

import org.json.JSONObject;

import java.util.HashMap;

import api.ApiClient;
import api.ApiKeys;
import api.ResponseCallback;
import app.handler.DispatchHolder;
import app.listeners.ProfileClickListener;
import androidx.appcompat.app.AppCompatActivity;
import prefs.PrefsUtil;
import security.TokenUtil;

/**
 * The user's name, e-mail and phone (DispatchHolder kind 11) and the password change form.
 * ProfileClickListener: 0 back, 1 submit.
 */
public class MyProfileActivity extends AppCompatActivity {

    public Context activity;
    public TextView nameView, emailView, phoneView;
    public EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        activity = this;
        nameView = findViewById(R.id.profile_name);
        emailView = findViewById(R.id.profile_email);
        phoneView = findViewById(R.id.profile_phone);
        currentPasswordInput = findViewById(R.id.profile_current_password);
        newPasswordInput = findViewById(R.id.profile_new_password);
        confirmPasswordInput = findViewById(R.id.profile_confirm_password);

        findViewById(R.id.back_icon).setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(R.id.profile_submit).setOnClickListener(new ProfileClickListener(this, 1));

        ApiClient.post(this, ApiKeys.URL_USER_DATA, userParams(), new DispatchHolder(11, this));
    }

    /** The user-data request's fields, as MainActivity sends them: the stored username and the token. */
    public static HashMap<String, String> userParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.PREF_USERNAME, PrefsUtil.read(ApiKeys.PREF_USERNAME));
        try {
            // A fresh token is generated from TOKEN_SEED on every call instead of reusing the
            // stored one. Any failure is rethrown unchecked and so propagates out of the caller,
            // such as onCreate.
            params.put(ApiKeys.PARAM_TOKEN, TokenUtil.generateToken(ApiKeys.TOKEN_SEED));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return params;
    }

    /** Sends the password change (both values encoded) and shows the server's message. */
    public final void changePassword(String currentPassword, String newPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.PREF_USERNAME, PrefsUtil.read(ApiKeys.PREF_USERNAME));
        // Unlike userParams, this request sends the token stored in preferences under tokenKey,
        // not a newly generated one.
        params.put(ApiKeys.tokenKey, PrefsUtil.read(ApiKeys.tokenKey));
        params.put(ApiKeys.KEY_PASSWORD, currentPassword);
        params.put(ApiKeys.KEY_NEW_PASSWORD, newPassword);
        ApiClient.post(this, ApiKeys.URL_CHANGE_PASSWORD, params, new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Every reply, whether it succeeded or not, only shows its message; the password
                // inputs are left as they are.
                Toast.makeText(activity, response.optString(ApiKeys.MESSAGE), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                // The error text is shown unchanged.
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
