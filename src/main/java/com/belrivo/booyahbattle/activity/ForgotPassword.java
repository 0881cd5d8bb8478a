/*
 * Runs a two-step reset screen. It starts on the options layout and swaps to the reset form either
 * through the listener or after the Google account picker returns with request code 1001. The
 * views are public fields so ForgotPasswordClickListener, which holds this activity, can toggle
 * them and read the phone and password inputs.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrivo.booyahbattle.R;

import app.listeners.ForgotPasswordClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Password reset. ForgotPasswordClickListener does the work by action: 0 and 4 back, 1 the reset
 * form, 2 the Google account picker, 3 submit (reply: CallbackHandler kind 7).
 */
public class ForgotPassword extends AppCompatActivity {

    public Context activity;
    public View optionsLayout, resetLayout, progressBar, submitText, submitButton;
    public EditText phoneInput, passwordInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = this;
        optionsLayout = findViewById(R.id.forgot_options);
        resetLayout = findViewById(R.id.forgot_reset);
        progressBar = findViewById(R.id.forgot_progress);
        submitText = findViewById(R.id.forgot_submit_text);
        submitButton = findViewById(R.id.forgot_submit);
        phoneInput = findViewById(R.id.forgot_phone);
        passwordInput = findViewById(R.id.forgot_password);

        // Actions 0 and 4 both go back: one on the back icon, one on the sign-in link.
        findViewById(R.id.back_icon).setOnClickListener(new ForgotPasswordClickListener(this, 0));
        findViewById(R.id.forgot_by_phone).setOnClickListener(new ForgotPasswordClickListener(this, 1));
        findViewById(R.id.forgot_by_google).setOnClickListener(new ForgotPasswordClickListener(this, 2));
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this, 3));
        findViewById(R.id.forgot_sign_in).setOnClickListener(new ForgotPasswordClickListener(this, 4));
    }

    /** An account picked with the Google picker (request 1001) leads on to the reset form. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled picker leaves the options
        // layout showing. The returned data is not read here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            optionsLayout.setVisibility(View.GONE);
            resetLayout.setVisibility(View.VISIBLE);
        }
    }
}
