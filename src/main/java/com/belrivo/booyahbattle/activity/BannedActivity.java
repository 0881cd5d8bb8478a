/*
 * Displays a fixed layout only: it wires no listeners and sends no requests, so the screen offers
 * no way forward from its own views.
 */
package com.belrivo.booyahbattle.activity;

import android.os.Bundle;

import com.belrivo.booyahbattle.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown in a new task when the account is banned; MainActivity comes here at every start while the
 * ban flag is stored.
 */
public class BannedActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned);
    }
}
