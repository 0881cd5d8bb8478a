package com.belrivo.booyahbattle.activity;

import api.ApiKeys;
import util.DeviceInfo;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ActivityActionClickListener;
import app.listeners.JoinDetailsClickListener;
import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.belrivo.booyahbattle.R;

/**
 * Activity that lets the user review all join details before confirming the join.
 *
 * <p>Configuration fields (static) are set by the calling activity
 * ({@link JoinActivity}) before this screen is started.
 */
public class JoinDetailsActivity extends AppCompatActivity {

    // ── Configuration (populated before launch) ────────────────────────────────

    /** ID of the match being joined. */
    public static String matchId    = "";

    /** Name of the match. */
    public static String matchName  = "";

    /**
     * Team type for this join attempt, compared against
     * {@code TYPE_SOLO}, {@code TYPE_DUO} and {@code TYPE_SQUAD} in {@link ApiKeys}.
     */
    public static String joinType   = "";

    /** Name of player 1. */
    public static String player1Name = "";

    /** Name of player 2. */
    public static String player2Name = "";

    /** Name of player 3. */
    public static String player3Name = "";

    /** Name of player 4. */
    public static String player4Name = "";

    /** Text of the first label. */
    public static String entryFeeText  = "";

    /** Text of the second label. */
    public static String matchModeText = "";

    /** Prize value shown after the prize label. */
    public static String prizeText     = "";

    /** Total amount shown after the amount label. */
    public static String entryAmount   = "";

    /** Start time, per-kill prize, game version, map and joined player names, handed on to the confirmation. */
    public static String matchTime = "", perKill = "", matchVersion = "", matchMap = "", playerNames = "";

    // ── Internal activity reference ────────────────────────────────────────────

    /** Self-reference passed to {@link JoinDetailsClickListener}. */
    public JoinDetailsActivity activity;

    // ── UI references ──────────────────────────────────────────────────────────

    /** Screen title. */
    public TextView      titleText;

    /** Back-navigation button in the top bar. */
    public ImageView     backButton;

    /** Join button. */
    public Button        joinButton;

    /** Share button. */
    public Button        shareButton;

    /**
     * Four player-name text views.
     * Visible depending on {@link #joinType}:
     * <ul>
     *   <li>slot 1 – SOLO, DUO and SQUAD</li>
     *   <li>slot 2 – DUO and SQUAD</li>
     *   <li>slot 3 – SQUAD only</li>
     *   <li>slot 4 – SQUAD only</li>
     * </ul>
     */
    public TextView      slotText1, slotText2, slotText3, slotText4;

    /** Three row views shown according to the team type. */
    public View          slotRow1, slotRow2, slotRow3;

    /** Labels for the entry text, prize, amount and match-mode text. */
    public TextView      entryFeeLabel, prizeLabel, entryAmountLabel, matchModeLabel;

    /** Progress bar of the screen. */
    public ProgressBar   loadingBar;

    // ── onCreate ───────────────────────────────────────────────────────────────

    /**
     * Inflates the layout, binds UI references, wires click listeners, and calls
     * {@link #refreshDetails()} twice.
     *
     * @param savedInstanceState The previously saved state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen17);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(17));
        DeviceInfo.applyTheme(this);
        // activity must be set before the click listeners below receive it.
        activity = this;

        // ── Bind UI references ─────────────────────────────────────────────────
        titleText        = findViewById(R.id.titleText);
        backButton       = findViewById(R.id.menuButton);
        joinButton       = findViewById(R.id.joinButton);
        shareButton      = findViewById(R.id.shareButton);

        slotText1        = findViewById(R.id.slotText1);
        slotText2        = findViewById(R.id.slotText2);
        slotText3        = findViewById(R.id.slotText3);
        slotText4        = findViewById(R.id.slotText4);

        slotRow1         = findViewById(R.id.slotRow1);
        slotRow2         = findViewById(R.id.slotRow2);
        slotRow3         = findViewById(R.id.slotRow3);
        entryFeeLabel    = findViewById(R.id.entryLabel);
        prizeLabel       = findViewById(R.id.prizeLabel);
        // The amount label uses the amountText id, the same id JoinActivity uses for its amount
        // label.
        entryAmountLabel = findViewById(R.id.amountText);
        matchModeLabel   = findViewById(R.id.matchLabel);
        loadingBar       = findViewById(R.id.loadingBar);

        // ── Wire click listeners ───────────────────────────────────────────────
        titleText.setText(getString(R.string.join_details));

        // Back and join use JoinDetailsClickListener with actions 0 and 1; share uses a different
        // listener class.
        backButton.setOnClickListener(new JoinDetailsClickListener(activity, 0));
        joinButton.setOnClickListener(new JoinDetailsClickListener(activity, 1));

        shareButton.setOnClickListener(new ActivityActionClickListener(1, this));

        // Fill the labels; the second call repeats the first.
        refreshDetails();
        refreshDetails();
    }

    // ── refreshDetails ─────────────────────────────────────────────────────────

    /**
     * Populates all slot labels and info labels from the static configuration fields.
     *
     * <p>The number of visible slot labels depends on {@link #joinType}:
     * <ul>
     *   <li>{@code SOLO}  → only {@code slotText1} visible</li>
     *   <li>{@code DUO}   → {@code slotText1} + {@code slotText2} visible</li>
     *   <li>{@code SQUAD} → all 4 slot labels visible</li>
     * </ul>
     */
    public final void refreshDetails() {
        // Apply entry text, match mode, prize, and total amount labels.
        entryFeeLabel.setText(entryFeeText);
        // The labels are rebuilt from the static fields on every call, so calling refreshDetails
        // again is harmless.
        matchModeLabel.setText(matchModeText);
        prizeLabel.setText(getString(R.string.prize) + ": " + prizeText);
        // entryAmount arrives already multiplied by the team size, e.g. 300 for DUO with a base of
        // 150.
        entryAmountLabel.setText(getString(R.string.amount) + ": " + entryAmount);

        // Show the correct number of slot rows based on the selected team type.
        if (joinType.equals(ApiKeys.TYPE_SOLO)) {
            // SOLO: 1 slot only.
            slotText1.setVisibility(View.VISIBLE);
            // Visible rows always number one fewer than visible slots: SOLO 0 of 1, DUO 1 of 2,
            // SQUAD 3 of 4. An unmatched joinType leaves the layout's default visibility.
            slotText2.setVisibility(View.GONE);
            slotText3.setVisibility(View.GONE);
            slotText4.setVisibility(View.GONE);
            slotRow1.setVisibility(View.GONE);
            slotRow2.setVisibility(View.GONE);
            slotRow3.setVisibility(View.GONE);
        } else if (joinType.equals(ApiKeys.TYPE_DUO)) {
            // DUO: 2 slots.
            slotText1.setVisibility(View.VISIBLE);
            slotText2.setVisibility(View.VISIBLE);
            slotText3.setVisibility(View.GONE);
            slotText4.setVisibility(View.GONE);
            slotRow1.setVisibility(View.VISIBLE);
            slotRow2.setVisibility(View.GONE);
            slotRow3.setVisibility(View.GONE);
        } else if (joinType.equals(ApiKeys.TYPE_SQUAD)) {
            // SQUAD: all 4 slots.
            slotText1.setVisibility(View.VISIBLE);
            slotText2.setVisibility(View.VISIBLE);
            slotText3.setVisibility(View.VISIBLE);
            slotText4.setVisibility(View.VISIBLE);
            slotRow1.setVisibility(View.VISIBLE);
            slotRow2.setVisibility(View.VISIBLE);
            slotRow3.setVisibility(View.VISIBLE);
        }

        // Populate slot labels with the names passed in via the static fields.
        slotText1.setText(getString(R.string.player) + "1: " + player1Name);
        // All four texts are set even when hidden. The digit follows the player string directly,
        // so any space before it must come from the resource.
        slotText2.setText(getString(R.string.player) + "2: " + player2Name);
        slotText3.setText(getString(R.string.player) + "3: " + player3Name);
        slotText4.setText(getString(R.string.player) + "4: " + player4Name);
    }
}
