/*
 * Shows update details. onCreate posts an empty request to the update info endpoint with
 * ResponseHandler(12, this), then binds the title, description, card and size views. It attaches
 * UpdateClickListener codes 0 and 1 to the card and the size view. onDestroy unregisters
 * downloadReceiver.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import app.listeners.CompositeCallbacks;
import app.listeners.GenericReceiver;
import app.listeners.UpdateClickListener;

import androidx.core.view.ViewCompat;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ResponseHandler;

import java.util.HashMap;

public class UpdateNowActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView percentView;
    public Button actionButton;
    public TextView titleView, descriptionView, sizeView;
    public CardView updateCard;

    public String downloadUrl, releaseNotes, versionName;
    public long downloadId;

    public final GenericReceiver downloadReceiver = new GenericReceiver(0, this);



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_update_now);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(3));
        DeviceInfo.applyThemeColor(this,R.color.bar_color_one);


        HashMap<String, String> params = new HashMap<>();
        // The request is sent before the text views and card are bound, so those fields are still
        // null at the moment of the call.
        ApiClient.post(UpdateNowActivity.this, ApiKeys.updateInfoEndpoint, params, new ResponseHandler(12, this));

        titleView = findViewById(R.id.title_view);
        descriptionView =  findViewById(R.id.update_description);
        updateCard =  findViewById(R.id.update_card);
        sizeView =  findViewById(R.id.update_size);

        updateCard.setOnClickListener(new UpdateClickListener(this, 0));
        sizeView.setOnClickListener(new UpdateClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; swallowing it means closing the screen does not crash in that case.
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
    }
}
