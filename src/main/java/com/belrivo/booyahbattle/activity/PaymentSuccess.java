/*
 * Shows the paid amount from a static field with a BDT prefix, and wires one button to
 * ActivityActionClickListener action 8 with this activity.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belrivo.booyahbattle.R;

import app.listeners.ActivityActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the gateway redirects to its success address; the button returns home.
 */
public class PaymentSuccess extends AppCompatActivity {

    /**
     * The paid amount, copied from PaymentWebView before this screen starts.
     */
    public static String amount;
    public Context activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        activity = this;
        TextView amountView = findViewById(R.id.payment_amount);
        // Plain concatenation, so an amount of "250" shows as "BDT 250".
        amountView.setText("BDT " + amount);
        findViewById(R.id.payment_home).setOnClickListener(new ActivityActionClickListener(8, this));
    }
}
