/*
 * Registration screen. onCreate binds the form, wires submit and the link to SignIn, and at once
 * requests the sign-up info, so the two fields above stay empty strings until that reply lands.
 * submit checks the form locally, then locks the button and shows progress before the asynchronous
 * messaging-token request. The rest of the account creation runs in FcmTokenSignUpListener. It
 * works on copies of every field read at submit time, so edits made while waiting are not sent.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrivo.booyahbattle.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import api.ApiClient;
import api.ApiKeys;
import app.handler.DispatchHolder;
import app.listeners.FcmTokenSignUpListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Registration form, shown on the first start. Submit checks the fields, then fetches the messaging
 * token; FcmTokenSignUpListener looks up the IP and PendingSignUp creates the account.
 */
public class SignUp extends AppCompatActivity {

    /** Sign-up bonus and app version from the sign-up info (DispatchHolder kind 13). */
    public String signUpBonus = "", appVersion = "";
    public EditText nameInput, emailInput, phoneInput, countryInput, referralInput, passwordInput, confirmInput;
    public RadioGroup genderGroup;
    public View progressBar, submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        nameInput = findViewById(R.id.sign_up_name);
        emailInput = findViewById(R.id.sign_up_email);
        phoneInput = findViewById(R.id.sign_up_phone);
        countryInput = findViewById(R.id.sign_up_country);
        referralInput = findViewById(R.id.sign_up_referral);
        passwordInput = findViewById(R.id.sign_up_password);
        confirmInput = findViewById(R.id.sign_up_confirm);
        genderGroup = findViewById(R.id.sign_up_gender);
        progressBar = findViewById(R.id.sign_up_progress);
        submitButton = findViewById(R.id.sign_up_button);

        submitButton.setOnClickListener(v -> submit());
        // Finishing this screen on the way to SignIn means Back from SignIn does not reopen the
        // form.
        findViewById(R.id.sign_up_sign_in).setOnClickListener(v -> {
            startActivity(new Intent(this, SignIn.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        // Sent with no parameters before any input; if the user submits before the reply arrives,
        // signUpBonus and appVersion still hold their empty initial values.
        ApiClient.post(this, ApiKeys.URL_SIGN_UP_INFO, new HashMap<String, String>(), new DispatchHolder(13, this));
    }

    /** Refuses an empty field or a differing confirmation; otherwise the sign-up goes on. */
    public final void submit() {
        // Referral is left out of this list, so it is the only field that may stay empty. The
        // first empty field in this order gets focus and the error, and the method returns there,
        // so one tap shows one error.
        for (EditText input : new EditText[]{nameInput, emailInput, phoneInput, countryInput, passwordInput, confirmInput}) {
            if (input.getText().toString().isEmpty()) {
                input.requestFocus();
                input.setError(getString(R.string.account_field_required));
                return;
            }
        }
        String password = passwordInput.getText().toString();
        // Compared exactly, so trailing spaces count; this check runs only once every field is
        // non-empty.
        if (!password.equals(confirmInput.getText().toString())) {
            confirmInput.requestFocus();
            confirmInput.setError(getString(R.string.account_password_mismatch));
            return;
        }
        // Nothing in this file enables the button again, so a second tap cannot start a second
        // token request while this one runs.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        // The label text of the checked radio button is sent, not its id.
        String gender = ((RadioButton) findViewById(genderGroup.getCheckedRadioButtonId())).getText().toString();
        // The token arrives asynchronously. The listener gets every value as a string read now,
        // the confirmation included, and carries on from there.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenSignUpListener(this,
                nameInput.getText().toString(), emailInput.getText().toString(), phoneInput.getText().toString(),
                countryInput.getText().toString(), referralInput.getText().toString(), gender,
                password, confirmInput.getText().toString()));
    }
}
