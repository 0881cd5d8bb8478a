package com.belrivo.booyahbattle.activity;

import util.DeviceInfo;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ActivityActionClickListener;
import app.match.MatchListAdapter;
import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;

/**
 * Activity that shows the reward list for one entry together with five header lines.
 *
 * <p>The list is loaded by {@link MatchListAdapter#loadRankings} in {@link #onCreate(Bundle)}
 * and loaded again in {@link #onResume()}.
 */
public class GiveRewardByAdmin extends AppCompatActivity {

    /** Static reference to the currently active instance; passed to {@link MatchListAdapter}. */
    public static GiveRewardByAdmin activeInstance = null;

    /** ID whose reward list is loaded. */
    public static String rewardId     = "";

    /** Texts of the five header lines. */
    public static String rewardLine1  = "";
    public static String rewardLine2  = "";
    public static String rewardLine3  = "";
    public static String rewardLine4  = "";
    public static String rewardLine5  = "";

    // ── UI references ──────────────────────────────────────────────────────────

    /** Back-navigation button. */
    public ImageView     backButton;

    /** Screen title. */
    public TextView      titleText;

    /** Five header lines. */
    public TextView      rewardLabel1, rewardLabel2, rewardLabel3, rewardLabel4, rewardLabel5;

    /** RecyclerView that is populated by {@link MatchListAdapter#loadRankings}. */
    public static RecyclerView          rewardList;

    /** Lottie animation passed to the list loader. */
    public static LottieAnimationView   loadingAnimation;

    /** Container passed to the list loader. */
    public static LinearLayout          emptyLayout;

    /** Further status texts of the screen. */
    public static TextView statusText1, statusText2, statusText3;

    /**
     * Inflates the layout, assigns the active-instance reference, binds all UI references,
     * triggers the ranking fetch and sets the header-line text from the static fields.
     *
     * @param savedInstanceState The previously saved instance state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The reward list loads twice on first launch: once below in onCreate and again in
        // onResume, which always follows onCreate.
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen14);
        // The layout must contain a view with id main, because the insets listener is attached to
        // it.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(14));
        DeviceInfo.applyTheme(this);

        // Store reference so static fetch methods can access context.
        activeInstance = GiveRewardByAdmin.this;

        // ── Bind UI references ─────────────────────────────────────────────────
        titleText        = findViewById(R.id.titleText);
        // The back button uses the menuButton id from this layout.
        backButton       = findViewById(R.id.menuButton);
        rewardLabel1     = findViewById(R.id.rewardLabel1);
        rewardLabel2     = findViewById(R.id.rewardLabel2);
        rewardLabel3     = findViewById(R.id.rewardLabel3);
        rewardLabel4     = findViewById(R.id.rewardLabel4);
        rewardLabel5     = findViewById(R.id.rewardLabel5);
        // These static view fields are replaced on every onCreate, so they always point at the
        // views of the most recently created instance.
        rewardList       = findViewById(R.id.rewardList);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        emptyLayout      = findViewById(R.id.emptyLayout);
        statusText1      = findViewById(R.id.statusText1);
        statusText2      = findViewById(R.id.statusText2);
        statusText3      = findViewById(R.id.statusText3);

        // ── Initial data fetch ─────────────────────────────────────────────────
        MatchListAdapter.loadRankings(activeInstance, rewardList, loadingAnimation, emptyLayout, rewardId);

        // ── Set header line text ───────────────────────────────────────────────
        rewardLabel1.setText(rewardLine1);
        // Header texts are read only here, so changing rewardLine1 to rewardLine5 while the screen
        // is open has no effect until the activity is created again.
        rewardLabel2.setText(rewardLine2);
        rewardLabel3.setText(rewardLine3);
        rewardLabel4.setText(rewardLine4);
        rewardLabel5.setText(rewardLine5);
        titleText.setText(getString(R.string.overall_rank_prize));

        // ── Back-button listener ───────────────────────────────────────────────
        backButton.setOnClickListener(new ActivityActionClickListener(0, this));
    }

    /**
     * Re-fetches the reward list each time the screen is resumed.
     */
    @Override
    public final void onResume() {
        // Loading runs before super.onResume() and reads rewardId at call time, so a rewardId
        // changed while the screen was paused is used on return.
        MatchListAdapter.loadRankings(activeInstance, rewardList, loadingAnimation, emptyLayout, rewardId);
        super.onResume();
    }
}
