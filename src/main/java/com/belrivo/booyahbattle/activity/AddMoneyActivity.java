/*
 * Hosts a manual deposit form whose views are public fields, so AddMoneyClickListener, which
 * receives this activity, can reach them. onCreate looks up every view first, then wires the six
 * clickable views, then posts a request whose reply goes to DispatchHolder kind 8 with this
 * activity. selectedMethod starts empty, and showPaymentNumber writes the chosen method's
 * receiving number into numberText.
 */
package com.belrivo.booyahbattle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivo.booyahbattle.R;

import java.util.HashMap;

import api.ApiClient;
import api.ApiKeys;
import app.handler.DispatchHolder;
import app.listeners.AddMoneyClickListener;
import androidx.appcompat.app.AppCompatActivity;
import prefs.PrefsUtil;

/**
 * Manual deposit: the user picks one of three payment methods, sends money to the number shown,
 * and submits the amount with the transaction id. AddMoneyClickListener does the work by index:
 * 0 back, 1 to 3 the methods, 4 submit, 5 copy the number.
 */
public class AddMoneyActivity extends AppCompatActivity {

    public Context context;
    public View paymentLayout, progressBar, submitButton;
    public View firstMethodIndicator, secondMethodIndicator, thirdMethodIndicator;
    public View accentViewOne, accentViewTwo, accentViewThree, accentViewFour;
    public TextView titleText, subtitleText, numberText, linkView;
    public EditText amountInput, transactionIdInput;
    /**
     * The method sent with the request; the form only shows after a method is picked.
     */
    public String selectedMethod = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        context = this;
        paymentLayout = findViewById(R.id.payment_layout);
        progressBar = findViewById(R.id.add_money_progress);
        submitButton = findViewById(R.id.add_money_submit);
        firstMethodIndicator = findViewById(R.id.method_one_indicator);
        secondMethodIndicator = findViewById(R.id.method_two_indicator);
        thirdMethodIndicator = findViewById(R.id.method_three_indicator);
        accentViewOne = findViewById(R.id.payment_header);
        accentViewTwo = findViewById(R.id.number_row);
        accentViewThree = findViewById(R.id.copy_number);
        // accentViewFour is the same view as submitButton, not a separate one.
        accentViewFour = submitButton;
        titleText = findViewById(R.id.method_title);
        subtitleText = findViewById(R.id.method_subtitle);
        numberText = findViewById(R.id.method_number);
        linkView = findViewById(R.id.add_money_link);
        amountInput = findViewById(R.id.add_money_amount);
        transactionIdInput = findViewById(R.id.add_money_transaction_id);

        // Wired only after every field is assigned, since each listener holds this activity.
        findViewById(R.id.back_icon).setOnClickListener(new AddMoneyClickListener(this, 0));
        findViewById(R.id.method_one).setOnClickListener(new AddMoneyClickListener(this, 1));
        findViewById(R.id.method_two).setOnClickListener(new AddMoneyClickListener(this, 2));
        findViewById(R.id.method_three).setOnClickListener(new AddMoneyClickListener(this, 3));
        submitButton.setOnClickListener(new AddMoneyClickListener(this, 4));
        // Index 5 goes on the copy_number view, which is also accentViewThree.
        accentViewThree.setOnClickListener(new AddMoneyClickListener(this, 5));

        // The links reply (DispatchHolder kind 8) puts the last link into linkView.
        HashMap<String, String> params = new HashMap<>();
        // The user id is sent under PARAM_USER_ID, not under the userIdParam name the home tab
        // uses.
        params.put(ApiKeys.PARAM_ACTION, ApiKeys.ACTION_FETCH_MATCHES);
        params.put(ApiKeys.PARAM_USER_ID, PrefsUtil.read(ApiKeys.userIdKey));
        // DispatchHolder takes the kind first and the activity second.
        ApiClient.post(this, ApiKeys.URL_MATCHES, params, new DispatchHolder(8, this));
    }

    /**
     * Shows the receiving number of the chosen method.
     */
    public final void showPaymentNumber(String number) {
        numberText.setText(number);
    }
}
