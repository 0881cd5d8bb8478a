/*
 * Shows a fixed layout and wires its one button to ActivityActionClickListener action 7 with this
 * activity; no data is read or sent.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.os.Bundle;

import com.belrivo.booyahbattle.R;

import app.listeners.ActivityActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the gateway redirects to its cancel address; the button returns home.
 */
public class PaymentCancel extends AppCompatActivity {

    public Context activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cancel);
        activity = this;
        findViewById(R.id.payment_home).setOnClickListener(new ActivityActionClickListener(7, this));
    }
}
