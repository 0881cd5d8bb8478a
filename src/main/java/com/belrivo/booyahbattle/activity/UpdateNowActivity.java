package com.belrivo.booyahbattle.activity;

import app.listeners.CompositeCallbacks;
import app.listeners.GenericReceiver;
import app.listeners.UpdateClickListener;

import views.ViewHelper;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;

import host.ActivityHost;

import app.network.ResponseHandler;

import java.util.HashMap;

/**
 * Fetches update information and shows it, with the card and size view as click targets.
 */
public class UpdateNowActivity extends ActivityHost {

    public ProgressBar progressBar;
    public TextView percentView;
    public Button actionButton;
    public TextView titleView, descriptionView, sizeView;
    public CardView updateCard;

    public String downloadUrl, releaseNotes, versionName;
    public long downloadId;

    /**
     * ZERO is a compile-time constant, so using it here before its declaration is valid.
     */
    public final GenericReceiver downloadReceiver = new GenericReceiver(ZERO, this);
    public static final int ZERO = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(2131558460);
        ViewHelper.setWindowInsetsListener(findViewById(2131362205), new CompositeCallbacks(3));
        DeviceInfo.applyThemeColor(this,2131099683);


        HashMap<String, String> params = new HashMap<>();
        // titleView and the other views below are still null when this request is sent.
        ApiClient.post(UpdateNowActivity.this, ApiKeys.updateInfoEndpoint, params, new ResponseHandler(12, this));

        titleView = findViewById(2131362544);
        descriptionView =  findViewById(2131362029);
        updateCard =  findViewById(2131362581);
        sizeView =  findViewById(2131362048);

        updateCard.setOnClickListener(new UpdateClickListener(this, ZERO));
        sizeView.setOnClickListener(new UpdateClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered. The empty catch covers that case.
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
    }
}
