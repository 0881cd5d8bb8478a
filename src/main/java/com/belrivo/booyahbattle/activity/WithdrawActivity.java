/*
 * Runs the withdrawal screen. onCreate binds the views, sends the back icon to
 * BackClickListener(5), gives the three option layouts WithdrawClickListener codes 0 to 2 and the
 * submit card code 3, then hides the form and requests the balance. The balance request posts the
 * stored token and user ID and hands the reply to DispatchHolder(15). onResume repeats that
 * request, so the first launch fetches the balance twice.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import app.handler.DispatchHolder;
import app.listeners.CompositeCallbacks;
import app.listeners.WithdrawClickListener;

import tab.BackClickListener;

import androidx.core.view.ViewCompat;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsUtil;

import java.util.HashMap;

public class WithdrawActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public CardView submitCard;
    public LinearLayout optionLayoutOne, optionLayoutTwo, optionLayoutThree, withdrawForm;
    public TextView balanceView;
    /**
     * A plain field set to this, used as the context for loadBalance.
     */
    public WithdrawActivity instance;
    public ImageView optionIconOne, optionIconTwo, optionIconThree;
    public EditText numberInput, amountInput;
    public ProgressBar progressBar;

    public String selectedMethod;
    public int balance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_withdraw);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(5));
        DeviceInfo.applyTheme(this);
        instance = this;
        backButton = findViewById(R.id.back_icon);
        titleView = findViewById(R.id.screen_title);
        CardView unusedCard = findViewById(R.id.withdraw_card);
        optionLayoutOne = findViewById(R.id.option_layout_one);
        optionLayoutTwo = findViewById(R.id.option_layout_two);
        optionLayoutThree = findViewById(R.id.option_layout_three);
        withdrawForm = findViewById(R.id.withdraw_form);
        optionIconOne = findViewById(R.id.option_icon_one);
        optionIconTwo = findViewById(R.id.option_icon_two);
        optionIconThree = findViewById(R.id.option_icon_three);
        submitCard = findViewById(R.id.withdraw_submit);
        numberInput = findViewById(R.id.withdraw_number);
        amountInput = findViewById(R.id.withdraw_amount);
        progressBar = findViewById(R.id.withdraw_progress);
        TextView unusedLabel = findViewById(R.id.withdraw_note);
        balanceView = findViewById(R.id.withdraw_balance);

        backButton.setOnClickListener(new BackClickListener(5, this));
        titleView.setText(getString(R.string.withdraw_title));

        // Each option layout gets its own code, 0 to 2 in layout order, and the submit card gets
        // 3, all on the same listener class.
        optionLayoutOne.setOnClickListener(new WithdrawClickListener(this, 0));
        optionLayoutTwo.setOnClickListener(new WithdrawClickListener(this, 1));
        optionLayoutThree.setOnClickListener(new WithdrawClickListener(this, 2));
        submitCard.setOnClickListener(new WithdrawClickListener(this, 3));

        // withdrawForm starts hidden here, whatever the layout file declares.
        withdrawForm.setVisibility(View.GONE);

        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing token reads as "" and is still sent with the request.
        String token = sp.getString(ApiKeys.tokenKey, "");

        try {
            // Any exception from loadBalance is rethrown unchecked and ends the launch.
            loadBalance(token);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    public final void loadBalance(String token) {
        // The user ID comes from PrefsUtil under ApiKeys.userIdKey, which SplashScreen sets.
        String userID = PrefsUtil.read(ApiKeys.userIdKey);

        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.tokenKey, token);
        params.put(ApiKeys.userIdParam, userID);
        // Same endpoint and parameters as WalletActivity.loadWallet; only the DispatchHolder code
        // differs, 15 here against 14 there.
        ApiClient.post(instance, ApiKeys.balanceEndpoint, params, new DispatchHolder(15, this));

    }

    @Override
    public final void onResume() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // The token is reread on each resume, so a value changed while the screen was paused is
        // sent.
        String token = sp.getString(ApiKeys.tokenKey, "");

        try {
            loadBalance(token);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The balance request goes out before super.onResume runs.
        super.onResume();
    }

}
