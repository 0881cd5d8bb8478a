/*
 * Shows a summary of a joined match, built from static fields filled before launch. It wires three
 * exits: the Telegram control, the home control and system back, each handled by a listener
 * holding this activity. Edge-to-edge runs before the layout is set, insets on the root view go to
 * CompositeCallbacks kind 6, and DeviceInfo.applyTheme runs once the layout exists.
 */
package com.belrivo.booyahbattle.activity;

import api.ApiKeys;
import util.DeviceInfo;
import app.listeners.CompositeCallbacks;
import app.listeners.ConfirmPayClickListener;
import app.listeners.DeferredAction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.belrivo.booyahbattle.R;

/**
 * Shown after a successful join: the joined match and players, a Telegram control to contact the
 * organiser, and a home control. Back also returns home.
 *
 * <p>The static match fields are copied in by the join reply (DispatchHolder kind 9) before this
 * screen is started.
 */
public class ConfirmandpayActivity extends AppCompatActivity {

    /** Joined match, set before launch. */
    public static String matchTitle = "", matchTime = "", entryFee = "", winPrize = "", perKill = "",
            matchType = "", matchVersion = "", matchMap = "", playerNames = "";

    /** Telegram name opened by the Telegram control. */
    public String telegramUsername = ApiKeys.TELEGRAM_GROUP;

    /** This screen as a Context for the listeners. */
    public Context context;

    /**
     * Inflates the layout, shows the match fields and wires the Telegram, home and back controls.
     *
     * @param savedInstanceState The previously saved state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView, so the layout is drawn under the system bars;
        // CompositeCallbacks kind 6 receives the insets for R.id.main.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_confirmandpay);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(6));
        DeviceInfo.applyTheme(this);
        context = this;

        ((TextView) findViewById(R.id.titleText)).setText(matchTitle);
        ((TextView) findViewById(R.id.confirmDetails)).setText(getString(R.string.confirm_details,
                matchTime, entryFee, winPrize, perKill, matchType, matchVersion, matchMap, playerNames));

        Button telegramButton = findViewById(R.id.telegramButton);
        Button homeButton = findViewById(R.id.homeButton);
        telegramButton.setOnClickListener(new ConfirmPayClickListener(this, 0));
        homeButton.setOnClickListener(new ConfirmPayClickListener(this, 1));
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed; DeferredAction kind 0 handles back in place of the default
        // finish.
        getOnBackPressedDispatcher().addCallback(this, new DeferredAction(this, 0));
    }
}
