/*
 * Wires four contact controls to DeveloperDialogClickListener, each with this activity and a
 * number. The screen loads nothing and holds no state.
 */
package com.belrivo.booyahbattle.activity;

import android.os.Bundle;

import com.belrivo.booyahbattle.R;

import app.listeners.DeveloperDialogClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Developer contact. DeveloperDialogClickListener does the work by id: 0 back, 1 website, 2
 * Telegram, 3 e-mail (each after a confirmation dialog).
 */
public class DeveloperActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        // The number alone selects the action, so swapping two numbers swaps what those controls
        // do.
        findViewById(R.id.back_icon).setOnClickListener(new DeveloperDialogClickListener(this, 0));
        findViewById(R.id.developer_website).setOnClickListener(new DeveloperDialogClickListener(this, 1));
        findViewById(R.id.developer_telegram).setOnClickListener(new DeveloperDialogClickListener(this, 2));
        findViewById(R.id.developer_email).setOnClickListener(new DeveloperDialogClickListener(this, 3));
    }
}
