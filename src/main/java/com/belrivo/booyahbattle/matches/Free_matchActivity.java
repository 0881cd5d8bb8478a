/*
 * Play screen for free matches. onCreate inflates free_match, finds the views, sets the back and
 * help listeners and the title, and then loads joined matches through MatchListAdapter into the
 * recycler, loading animation and container. onResume triggers the same load again. It shares its
 * structure with the other play screens; only the layout, title string and listener codes 10, 14
 * and 4 differ.
 */
package com.belrivo.booyahbattle.matches;

import app.listeners.ActivityActionClickListener;
import app.listeners.CompositeCallbacks;

import androidx.core.view.ViewCompat;

import app.match.MatchListAdapter;

import ui.ButtonClickListener;

import api.ApiKeys;

import util.DeviceInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;

import androidx.appcompat.app.AppCompatActivity;

public class Free_matchActivity extends AppCompatActivity {
    /**
     * Static, so one value serves every instance. It starts empty and is read by both the
     * currentTab assignment and each load.
     */
    public static String matchId = "";
    /**
     * This and the views below belong to this instance, so each screen reloads its own list.
     */
    public Free_matchActivity activityInstance;
    public ImageView backButton, helpButton;
    public RecyclerView matchRecycler;
    public LottieAnimationView loadingAnimation;
    public TextView titleText;
    
    public LinearLayout listContainer;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The view lookups that follow need this layout to be set first, or they yield null.
        setContentView(R.layout.free_match);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(10));
        DeviceInfo.applyTheme(this);
        activityInstance = this;
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        matchRecycler = findViewById(R.id.matchRecycler);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        listContainer= findViewById(R.id.listContainer);
        helpButton = findViewById(R.id.helpButton);
        backButton.setOnClickListener(new ActivityActionClickListener(14,this));
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(new ButtonClickListener(4));
        // Free match text, a space, then the play text.
        titleText.setText(getString(R.string.free_match) + " " + getString(R.string.play_text));
        // Set right before the load because currentTab is a static field of the adapter, shared by
        // every screen that assigns it.
        MatchListAdapter.currentTab = matchId;
        MatchListAdapter.loadJoinedMatches(
                activityInstance,
                matchRecycler, loadingAnimation, listContainer,
                matchId, ApiKeys.FILTER_UPCOMING, ApiKeys.FILTER_OPEN);
        
    }
    @Override
    public final void onResume() {
        // Because onResume comes after onCreate as well, the list is loaded on first show and
        // again each time the screen is resumed, using the views bound in onCreate.
        MatchListAdapter.loadJoinedMatches(
                activityInstance,
                matchRecycler, loadingAnimation, listContainer,
                matchId, ApiKeys.FILTER_UPCOMING, ApiKeys.FILTER_OPEN);
        
        super.onResume();
    }
    
}
