/*
 * Shows the user's referral code. It sends the same user-data request as the profile screen, built
 * by MyProfileActivity.userParams, but its reply goes to DispatchHolder kind 12 with this
 * activity. Back, copy, share and the code view itself go to ReferClickListener. referralCode
 * starts empty and is a public field, reachable through the activity that the handler and
 * listeners receive.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belrivo.booyahbattle.R;

import api.ApiClient;
import api.ApiKeys;
import app.handler.DispatchHolder;
import app.listeners.ReferClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's referral code (DispatchHolder kind 12). ReferClickListener: 0 back, 1 the copy button
 * and 2 the code itself copy it, 3 share.
 */
public class ReferActivity extends AppCompatActivity {

    public Context activity;
    public String referralCode = "";
    public TextView referralCodeView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        activity = this;
        referralCodeView = findViewById(R.id.refer_code);

        findViewById(R.id.back_icon).setOnClickListener(new ReferClickListener(this, 0));
        findViewById(R.id.refer_copy).setOnClickListener(new ReferClickListener(this, 1));
        // The code view is itself clickable, as action 2, alongside the separate copy button.
        referralCodeView.setOnClickListener(new ReferClickListener(this, 2));
        findViewById(R.id.refer_share).setOnClickListener(new ReferClickListener(this, 3));

        // The same fields as the profile request go out, so each call generates a fresh token.
        ApiClient.post(this, ApiKeys.URL_USER_DATA, MyProfileActivity.userParams(), new DispatchHolder(12, this));
    }
}
