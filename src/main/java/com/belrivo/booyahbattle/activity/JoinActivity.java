package com.belrivo.booyahbattle.activity;

import api.ApiKeys;
import androidx.core.content.ContextCompat;
import util.DeviceInfo;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.JoinActivityClickListener;
import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import com.belrivo.booyahbattle.R;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Activity that shows the match labels, the team type and the total amount before joining a match.
 *
 * <p>All match parameters ({@link #matchId}, {@link #entryFeeText}, {@link #prizeText},
 * etc.) are exposed as static fields so they can be set by the calling activity
 * before launching this screen.
 *
 * <p>Team types:
 * <ul>
 *   <li>{@code SOLO}  – amount = entry amount × 1</li>
 *   <li>{@code DUO}   – amount = entry amount × 2</li>
 *   <li>{@code SQUAD} – amount = entry amount × 4</li>
 * </ul>
 */
public class JoinActivity extends AppCompatActivity {

    // ── Configuration (populated before launch) ────────────────────────────────

    /** Match ID forwarded to {@link JoinDetailsActivity}. */
    public static String matchId = "";

    /** Match name forwarded to {@link JoinDetailsActivity}. */
    public static String matchName = "";

    /** Text of the first label. */
    public static String entryFeeText = "";

    /** Text of the second label. */
    public static String matchModeText = "";

    /** Prize value shown after the prize label. */
    public static String prizeText = "";

    /** Current team type: SOLO, DUO, or SQUAD. */
    public static String joinType = "";

    /** Base entry amount, multiplied by the team size. */
    public static String entryAmount = "";

    /** Start time, per-kill prize, game version and map of the match, forwarded to {@link JoinDetailsActivity}. */
    public static String matchTime = "", perKill = "", matchVersion = "", matchMap = "";

    // ── Internal state ─────────────────────────────────────────────────────────

    /** Amount for the current team type (= entryAmount × team size). */
    public String selectedAmount;

    /** Reference to this activity for context-dependent calls. */
    public JoinActivity activity;

    // ── UI references ──────────────────────────────────────────────────────────

    /** Back-navigation button. */
    public ImageView backButton;

    /** Screen title. */
    public TextView  titleText;

    /** Tappable option cards. */
    public CardView  optionCard1, optionCard2, optionCard3, optionCard4;

    /** Option texts highlighted according to the team type. */
    public TextView  optionText1, optionText2, optionText3;

    /** Label showing the total amount. */
    public TextView  amountText;

    /** Label showing {@link #entryFeeText}. */
    public TextView  entryFeeLabel;

    /** Label showing {@link #matchModeText}. */
    public TextView  matchModeLabel;

    /** Label showing {@link #prizeText}. */
    public TextView  prizeLabel;

    /** Cards shown or hidden according to the team type. */
    public CardView  slotCard1, slotCard2, slotCard3, slotCard4, slotCard5, slotCard6, slotCard7;

    /** Player-name input fields. */
    public EditText  nameInput1, nameInput2, nameInput3, nameInput4;

    // ── onCreate ───────────────────────────────────────────────────────────────

    /**
     * Inflates the layout, binds all view references, wires the click listeners, and sets
     * the display based on the current {@link #joinType} value.
     *
     * @param savedInstanceState The previously saved instance state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen16);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(16));
        DeviceInfo.applyTheme(this);
        // activity must be assigned before the click listeners below, because they receive it.
        activity = this;

        // ── Bind UI references ─────────────────────────────────────────────────
        titleText    = findViewById(R.id.titleText);
        backButton   = findViewById(R.id.menuButton);
        optionCard1  = findViewById(R.id.optionCard1);
        entryFeeLabel = findViewById(R.id.entryLabel);
        prizeLabel   = findViewById(R.id.prizeLabel);
        amountText   = findViewById(R.id.amountText);
        matchModeLabel = findViewById(R.id.matchLabel);
        slotCard1    = findViewById(R.id.slotCard1);
        slotCard2    = findViewById(R.id.slotCard2);
        slotCard3    = findViewById(R.id.slotCard3);
        optionCard2  = findViewById(R.id.optionCard2);
        optionCard3  = findViewById(R.id.optionCard3);
        optionCard4  = findViewById(R.id.optionCard4);

        nameInput1   = findViewById(R.id.nameInput1);
        nameInput2   = findViewById(R.id.nameInput2);
        nameInput3   = findViewById(R.id.nameInput3);
        nameInput4   = findViewById(R.id.nameInput4);
        slotCard4    = findViewById(R.id.slotCard4);
        slotCard5    = findViewById(R.id.slotCard5);
        slotCard6    = findViewById(R.id.slotCard6);
        slotCard7    = findViewById(R.id.slotCard7);

        optionText1  = findViewById(R.id.optText1);
        optionText2  = findViewById(R.id.optionText2);
        optionText3  = findViewById(R.id.optionText3);

        // ── Title and navigation ───────────────────────────────────────────────
        titleText.setText(getString(R.string.join_title));
        backButton.setOnClickListener(new JoinActivityClickListener(activity, 0));

        // ── Option-card click listeners ────────────────────────────────────────
        optionCard2.setOnClickListener(new JoinActivityClickListener(activity, 1));
        optionCard3.setOnClickListener(new JoinActivityClickListener(activity, 2));
        optionCard4.setOnClickListener(new JoinActivityClickListener(activity, 3));
        // optionCard1 maps to action 4, while optionCard2 to optionCard4 map to actions 1 to 3.
        optionCard1.setOnClickListener(new JoinActivityClickListener(activity, 4));


        // ── Default display labels ─────────────────────────────────────────────
        entryFeeLabel.setText(entryFeeText);
        matchModeLabel.setText(matchModeText);
        prizeLabel.setText(getString(R.string.prize) + ": " + prizeText);
        // This shows the unmultiplied entryAmount. DUO and SQUAD overwrite it below. If joinType
        // matches none of the three types, the text stays as is and selectedAmount stays null.
        amountText.setText(getString(R.string.amount) + ": " + entryAmount);

        // ── Apply the current team type ────────────────────────────────────────
        if (joinType.equals(ApiKeys.TYPE_SOLO)) {
            // SOLO: amount = entry × 1
            joinType = ApiKeys.TYPE_SOLO;

            // Show only slot card 1 and slot card 4.
            slotCard1.setVisibility(View.VISIBLE);
            // SOLO shows 2 of the 7 slot cards (1 and 4), DUO shows 4 (1, 2, 4, 5), and SQUAD
            // shows all 7.
            slotCard2.setVisibility(View.GONE);
            slotCard3.setVisibility(View.GONE);
            slotCard4.setVisibility(View.VISIBLE);
            slotCard5.setVisibility(View.GONE);
            slotCard6.setVisibility(View.GONE);
            slotCard7.setVisibility(View.GONE);

            // selectedAmount takes entryAmount unparsed, so SOLO accepts any text, while DUO and
            // SQUAD parse it.
            amountText.setText(getString(R.string.amount) + ": " + entryAmount);
            selectedAmount = entryAmount;

            // Highlight option text 1; reset the others.
            optionText1.setBackgroundColor(ContextCompat.getColor(activity, R.color.btn_color));
            // The selected option gets btn_color on white text, and the other two get
            // main_background on gray. Each branch sets all three options.
            optionText2.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText3.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText1.setTextColor(ContextCompat.getColor(activity, R.color.white));
            optionText2.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            optionText3.setTextColor(ContextCompat.getColor(activity, R.color.gray));

        } else if (joinType.equals(ApiKeys.TYPE_DUO)) {
            // DUO: amount = entry × 2
            joinType = ApiKeys.TYPE_DUO;

            slotCard1.setVisibility(View.VISIBLE);
            slotCard2.setVisibility(View.VISIBLE);
            slotCard3.setVisibility(View.GONE);
            slotCard4.setVisibility(View.VISIBLE);
            slotCard5.setVisibility(View.VISIBLE);
            slotCard6.setVisibility(View.GONE);
            slotCard7.setVisibility(View.GONE);

            // parseInt throws NumberFormatException for "", decimals or surrounding spaces, which
            // ends onCreate. Example: "150" gives 300. Values above 1073741823 overflow int and
            // wrap negative.
            int amount = Integer.parseInt(entryAmount) * 2;
            amountText.setText(getString(R.string.amount) + ": " + amount);
            selectedAmount = String.valueOf(amount);

            optionText1.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText2.setBackgroundColor(ContextCompat.getColor(activity, R.color.btn_color));
            optionText3.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText1.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            optionText2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            optionText3.setTextColor(ContextCompat.getColor(activity, R.color.gray));

        } else if (joinType.equals(ApiKeys.TYPE_SQUAD)) {
            // SQUAD: all slot cards, amount = entry × 4
            joinType = ApiKeys.TYPE_SQUAD;

            slotCard1.setVisibility(View.VISIBLE);
            slotCard2.setVisibility(View.VISIBLE);
            slotCard3.setVisibility(View.VISIBLE);
            slotCard4.setVisibility(View.VISIBLE);
            slotCard5.setVisibility(View.VISIBLE);
            slotCard6.setVisibility(View.VISIBLE);
            slotCard7.setVisibility(View.VISIBLE);

            // Example: "150" gives 600. Values above 536870911 overflow int when multiplied by 4.
            int amount = Integer.parseInt(entryAmount) * 4;
            amountText.setText(getString(R.string.amount) + ": " + amount);
            selectedAmount = String.valueOf(amount);

            optionText1.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText2.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_background));
            optionText3.setBackgroundColor(ContextCompat.getColor(activity, R.color.btn_color));
            optionText1.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            optionText2.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            optionText3.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }
    // ── openDetails ────────────────────────────────────────────────────────────

    /**
     * Forwards all collected data to {@link JoinDetailsActivity} and launches it.
     *
     * @param player1Name Name of player 1.
     * @param player2Name Name of player 2.
     * @param player3Name Name of player 3.
     * @param player4Name Name of player 4.
     */
    public final void openDetails(String player1Name,
                                  String player2Name,
                                  String player3Name,
                                  String player4Name) {
        // Populate the static config fields in JoinDetailsActivity before launching.
        JoinDetailsActivity.matchId      = matchId;
        // These are static fields, so they keep their values for later launches until overwritten.
        JoinDetailsActivity.matchName    = matchName;
        JoinDetailsActivity.joinType     = joinType;

        // Names are passed as given, with no check against how many players the team type needs.
        JoinDetailsActivity.player1Name  = player1Name;
        JoinDetailsActivity.player2Name  = player2Name;
        JoinDetailsActivity.player3Name  = player3Name;
        JoinDetailsActivity.player4Name  = player4Name;

        JoinDetailsActivity.entryFeeText  = entryFeeText;
        JoinDetailsActivity.matchModeText = matchModeText;
        JoinDetailsActivity.prizeText     = prizeText;
        JoinDetailsActivity.matchTime     = matchTime;
        JoinDetailsActivity.perKill       = perKill;
        JoinDetailsActivity.matchVersion  = matchVersion;
        JoinDetailsActivity.matchMap      = matchMap;
        JoinDetailsActivity.playerNames   = Stream.of(player1Name, player2Name, player3Name, player4Name)
                .filter(name -> !name.isEmpty()).collect(Collectors.joining(", "));

        // Pass the amount already multiplied by the team size.
        JoinDetailsActivity.entryAmount  = selectedAmount;

        // All static fields above must be written before startActivity, because
        // JoinDetailsActivity reads them in its onCreate.
        startActivity(new Intent(this, JoinDetailsActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
