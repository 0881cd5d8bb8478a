/*
 * Shows the wallet. onCreate binds the views, wires WalletClickListener codes 0 to 4 to the back
 * icon and the four cards, requests the balance with the stored token and user ID, and loads three
 * sections by type. Each loadSection call posts one request and hands its type to its own
 * CallbackHandler. onResume requests the balance again, so on first launch it is fetched twice.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import app.handler.DispatchHolder;
import app.listeners.CompositeCallbacks;
import app.listeners.WalletClickListener;

import androidx.core.view.ViewCompat;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import handlers.CallbackHandler;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsUtil;

import java.util.HashMap;

public class WalletActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public CardView menuCardOne, menuCardTwo, menuCardThree,menuCardFour;
    public TextView balanceView;
    /**
     * Unlike on the list screens, instance here is a non-static field. It only ever holds this
     * activity and serves as the context for loadWallet.
     */
    public WalletActivity instance;

    public String primaryLink;
    public String secondaryLink;
    public String tertiaryLink;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_wallet);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(4));
        DeviceInfo.applyTheme(this);
        instance = this;

        backButton = findViewById(R.id.back_icon);
        titleView = findViewById(R.id.screen_title);
        menuCardOne = findViewById(R.id.wallet_card_one);
        menuCardTwo = findViewById(R.id.wallet_card_two);
        menuCardThree = findViewById(R.id.wallet_card_three);
        menuCardFour = findViewById(R.id.wallet_card_four);
        balanceView = findViewById(R.id.wallet_balance);

        titleView.setText(getString(R.string.wallet_title));

        backButton.setOnClickListener(new WalletClickListener(this, 0));

        menuCardOne.setOnClickListener(new WalletClickListener(this, 1));
        menuCardTwo.setOnClickListener(new WalletClickListener(this, 2));
        menuCardThree.setOnClickListener(new WalletClickListener(this, 3));
        menuCardFour.setOnClickListener(new WalletClickListener(this, 4));

        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing token reads as "" and is still sent.
        String token = sp.getString(ApiKeys.tokenKey, "");

        try {
            // Any exception from loadWallet is rethrown unchecked, ending onCreate before the
            // sections are requested.
            loadWallet(token);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        loadSection(ApiKeys.sectionTypePrimary);
        loadSection(ApiKeys.sectionTypeSecondary);
        loadSection(ApiKeys.sectionTypeTertiary);
    }

    public final void loadSection(String type) {

        HashMap<String, String> params = new HashMap<>();
        // Every section request carries the same section value and only the type differs, e.g.
        // ApiKeys.sectionTypeSecondary for the second call in onCreate.
        params.put(ApiKeys.sectionParam, ApiKeys.sectionValue);
        params.put(ApiKeys.sectionTypeParam, type);

        ApiClient.post(this, ApiKeys.sectionEndpoint, params, new CallbackHandler(this, type, 10, false));
    }

    public final void loadWallet(String token) {
        // The key is ApiKeys.userIdKey, which SplashScreen fills.
        String userID = PrefsUtil.read(ApiKeys.userIdKey);
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.tokenKey, token);
        params.put(ApiKeys.userIdParam, userID);
        // Balance replies go to DispatchHolder code 14; WithdrawActivity uses 15 for the same
        // endpoint.
        ApiClient.post(instance, ApiKeys.balanceEndpoint, params, new DispatchHolder(14, this));
    }

    @Override
    public final void onResume() {
        // The token is reread on each resume, so a value changed while the screen was paused is
        // used.
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String token = sp.getString(ApiKeys.tokenKey, "");

        try {
            loadWallet(token);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        super.onResume();
    }
}
