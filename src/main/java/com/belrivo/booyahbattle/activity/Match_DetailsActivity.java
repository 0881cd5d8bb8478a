/*
 * Displays one match from static strings set before the screen starts. The title is shown on its
 * own, and the rest is formatted into one string resource. The back control is
 * ActivityActionClickListener action 5 with this activity.
 */
package com.belrivo.booyahbattle.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.belrivo.booyahbattle.R;

import app.listeners.ActivityActionClickListener;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import util.DeviceInfo;
import androidx.core.view.ViewCompat;

/** Details of one match, set by the match card's open button before this screen starts. */
public class Match_DetailsActivity extends AppCompatActivity {
    /**
     * Empty by default, so opening the screen before these are set shows blank values rather than
     * null.
     */
    public static String matchTitle = "", perspective = "", map = "", matchTime = "", slot = "", region = "", entryFee = "", prizePool = "";

    public ImageView backButton;
    public TextView titleText, detailsText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_match_details);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(6));
        DeviceInfo.applyTheme(this);
        // The back control is the view with id menuButton.
        backButton = findViewById(R.id.menuButton);
        titleText = findViewById(R.id.titleText);
        detailsText = findViewById(R.id.detailsText);
        titleText.setText(matchTitle);
        // The seven values fill the resource's format arguments in this order: perspective, map,
        // time, slot, region, entry fee, prize pool.
        detailsText.setText(getString(R.string.match_details_text, perspective, map, matchTime, slot, region, entryFee, prizePool));
        backButton.setOnClickListener(new ActivityActionClickListener(5, this));
    }
}
