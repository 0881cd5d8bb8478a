/*
 * Shows the top players list. onCreate binds the views, stores them and the activity in static
 * fields, requests the list through ApiClient.post with the stored user ID, and attaches a
 * RowListAdapter over players. The static loadTopPlayers reaches the screen only through those
 * fields, so onCreate must have run before it is called.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import app.listeners.ActivityActionClickListener;
import app.listeners.CompositeCallbacks;

import androidx.core.view.ViewCompat;

import match.RowListAdapter;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsUtil;

import callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class TopPlayerActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    /**
     * Static view fields are overwritten by each new instance and keep pointing at the last one
     * created.
     */
    public static RecyclerView recyclerView;
    public RowListAdapter adapter;
    /**
     * The same list object is handed to RowListAdapter, so the rows come from whatever this list
     * holds.
     */
    public final ArrayList players = new ArrayList<>();
    public static TopPlayerActivity instance;
    public static LottieAnimationView loadingAnimation;
    public static LinearLayout emptyLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_top_player);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(1));
        DeviceInfo.applyTheme(this);
        instance = this;
        backButton = findViewById(R.id.back_icon);
        titleView = findViewById(R.id.screen_title);
        recyclerView = findViewById(R.id.list_recycler);
        loadingAnimation = findViewById(R.id.loader_animation);
        emptyLayout = findViewById(R.id.empty_layout);

        backButton.setOnClickListener(new ActivityActionClickListener(9, this));
        titleView.setText(getString(R.string.top_players_title));
        // The request is issued before the adapter and layout manager are attached.
        loadTopPlayers();
        adapter = new RowListAdapter(instance, players);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        // Android calls onResume right after onCreate, so on first launch the list is requested
        // twice.
        loadTopPlayers();
        super.onResume();
    }

    public static void loadTopPlayers() {
        try {
            String userID = PrefsUtil.read(ApiKeys.userIdKey);
            HashMap<String, String> params = new HashMap<>();
            params.put(ApiKeys.userIdParam, userID);
            ApiClient.post(instance, ApiKeys.topPlayersEndpoint, params, new ResultCallback(12));
        } catch (Exception e) {
            // If building or sending the request throws, the loader and list are hidden and the
            // empty view is shown instead.
            loadingAnimation.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
