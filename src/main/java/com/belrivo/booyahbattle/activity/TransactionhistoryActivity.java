/*
 * Shows the user's add-money or withdrawal history behind two tabs. onCreate binds the views,
 * wires TransactionClickListener codes 0, 1 and 2 to the back icon and the two tabs, resets both
 * static item lists to empty and loads the "Add Money" tab. loadTransactions shows the loader,
 * then posts the user ID, an empty filter and the session token to the endpoint for the chosen
 * type. Finally it paints the given label as selected. It never clears the other label;
 * setTabColors does that by resetting both labels to the unselected colours.
 */
package com.belrivo.booyahbattle.activity;

import com.belrivo.booyahbattle.R;

import app.listeners.CompositeCallbacks;
import app.listeners.TransactionClickListener;

import androidx.core.view.ViewCompat;

import match.RowListAdapter;

import api.ApiClient;
import api.ApiKeys;

import util.DeviceInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsUtil;

import callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import handlers.CallbackHandler;

public class TransactionhistoryActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public CardView addMoneyTab, withdrawTab;
    public TextView addMoneyLabel, withdrawLabel;
    /**
     * These static fields are overwritten by each new instance and hold the views of the last one
     * created.
     */
    public static RecyclerView recyclerView;
    public static RowListAdapter addMoneyAdapter;
    public static RowListAdapter withdrawAdapter;
    /**
     * Both lists are recreated empty on every onCreate.
     */
    public static ArrayList addMoneyItems;
    public static ArrayList withdrawItems;
    public static TransactionhistoryActivity instance;
    public static LottieAnimationView loadingAnimation;
    public static LinearLayout emptyLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_transactionhistory);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(2));
        DeviceInfo.applyTheme(this);
        backButton = findViewById(R.id.back_icon);
        titleView = findViewById(R.id.screen_title);
        addMoneyTab = findViewById(R.id.add_money_tab);
        addMoneyLabel = findViewById(R.id.add_money_tab_label);
        withdrawTab=findViewById(R.id.withdraw_tab);
        withdrawLabel=findViewById(R.id.withdraw_tab_label);

        backButton.setOnClickListener(new TransactionClickListener(this, 0));
        addMoneyTab.setOnClickListener(new TransactionClickListener(this,1));
        withdrawTab.setOnClickListener(new TransactionClickListener(this,2));
        titleView.setText(getString(R.string.transaction_history_title));
        recyclerView = findViewById(R.id.list_recycler);
        loadingAnimation = findViewById(R.id.loader_animation);
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // instance must be set before loadTransactions, which passes it to ApiClient.post. If it
        // were set afterwards, the first request would get null or a previous activity.
        instance = this;
        addMoneyItems = new ArrayList<>();
        withdrawItems = new ArrayList<>();

// Default tab load
        loadTransactions(addMoneyLabel, "Add Money");
    }

    /**
     * type must equal "Add Money" or "Withdraw" exactly. Any other string sends nothing and leaves
     * the loader showing and the list hidden, yet still highlights the tab.
     */
    public final void loadTransactions(TextView tab, String type) {
        loadingAnimation.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        if (type.equals("Add Money")) {
            try {
                String userID = PrefsUtil.read(ApiKeys.userIdKey);
                SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                // A missing token reads as "" and is sent as an empty value, not left out.
                String token = sp.getString(ApiKeys.tokenKey, "");
                HashMap<String, String> params = new HashMap<>();
                params.put(ApiKeys.userIdParam, userID);
                params.put(ApiKeys.filterParam, "");
                params.put(ApiKeys.tokenKey, token);
                // Add-money responses go to CallbackHandler(12), while withdrawals go to
                // ResultCallback(13).
                ApiClient.post(instance, ApiKeys.addMoneyHistoryEndpoint, params, new CallbackHandler(12));
            } catch (Exception e) {
                // On failure the empty view appears, but the loader made visible above stays on.
                e.printStackTrace();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else if (type.equals("Withdraw")) {
            {
                loadingAnimation.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                try {
                    String userID = PrefsUtil.read(ApiKeys.userIdKey);
                    // Reads through instance, which is this activity once onCreate has run.
                    SharedPreferences sp = instance.getSharedPreferences(instance.getString(R.string.app_name), Context.MODE_PRIVATE);
                    String token = sp.getString(ApiKeys.tokenKey, "");

                    HashMap<String, String> params = new HashMap<>();
                    params.put(ApiKeys.userIdParam, userID);
                    params.put(ApiKeys.filterParam, "");
                    params.put(ApiKeys.tokenKey, token);
                    ApiClient.post(instance, ApiKeys.withdrawHistoryEndpoint, params, new ResultCallback(13));

                } catch (Exception e) {
                    e.printStackTrace();
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // The tab is highlighted after the request is sent, whether or not sending succeeded.
        tab.setBackgroundColor(getResources().getColor(R.color.bar_color_one));
        tab.setTextColor(getResources().getColor(R.color.tab_selected_text));
    }

    /**
     * Resets both labels to the unselected colours; calling it before loadTransactions leaves only
     * the newly loaded tab highlighted.
     */
    public final void setTabColors() {
        addMoneyLabel.setBackgroundColor(getResources().getColor(R.color.tab_unselected_bg));
        withdrawLabel.setBackgroundColor(getResources().getColor(R.color.tab_unselected_bg));
        addMoneyLabel.setTextColor(getResources().getColor(R.color.tab_unselected_text));
        withdrawLabel.setTextColor(getResources().getColor(R.color.tab_unselected_text));
    }
}
