package com.belrivo.booyahbattle.activity;

import util.DeviceInfo;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ActivityActionClickListener;
import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.belrivo.booyahbattle.R;

/**
 * Activity that hosts the live chat screen.
 *
 * <p>This class handles only the edge-to-edge setup, the window colour
 * and the back-navigation button.
 */
public class LiveChaatActivity extends AppCompatActivity {

    // ── onCreate ───────────────────────────────────────────────────────────────

    /**
     * Inflates the layout, applies the window colour, and wires the back-navigation button.
     *
     * @param savedInstanceState The previously saved instance state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen18);
        // The layout must provide a view with id main, because the insets listener is attached to
        // it.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(18));

        // Apply the button colour to the window.
        DeviceInfo.applyThemeColor(this, R.color.btn_color);

        // ── Back-navigation button ─────────────────────────────────────────────
        ImageView backButton = findViewById(R.id.menuButton);
        // Only the back button is wired here. It reuses ActivityActionClickListener with action 2
        // and this activity as the target.
        backButton.setOnClickListener(new ActivityActionClickListener(2, this));
    }
}
