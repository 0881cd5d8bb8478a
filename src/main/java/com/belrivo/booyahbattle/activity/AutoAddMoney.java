/*
 * Sets up an amount field and a pay button. The listener is handed the EditText itself, not its
 * text, so it can read whatever is typed when the button is tapped.
 */
package com.belrivo.booyahbattle.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrivo.booyahbattle.R;

import app.listeners.AutoAddMoneyClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Amount entry for the online payment gateway; the pay button opens PaymentWebView.
 */
public class AutoAddMoney extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_add_money);
        EditText amountEditText = findViewById(R.id.auto_add_amount);
        findViewById(R.id.auto_add_pay).setOnClickListener(new AutoAddMoneyClickListener(this, amountEditText));
    }
}
