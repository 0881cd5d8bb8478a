package com.belrivo.booyahbattle.activity;

import app.listeners.CompositeCallbacks;
import app.listeners.TransactionClickListener;

import views.ViewHelper;

import match.PrefsStore;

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

import host.ActivityHost;

import prefs.PrefsUtil;

import callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import handlers.CallbackHandler;

/**
 * Shows transaction history under two tabs, "Add Money" and "Withdraw". Each tab calls its own
 * endpoint with its own callback.
 */
public class TransactionhistoryActivity extends ActivityHost {

    public ImageView backButton;
    public TextView titleView;
    public CardView addMoneyTab, withdrawTab;
    public TextView addMoneyLabel, withdrawLabel;
    public static RecyclerView recyclerView;
    public static PrefsStore listAdapter;
    public static PrefsStore historyAdapter;
    public static ArrayList listItems;
    public static ArrayList historyItems;
    public static TransactionhistoryActivity instance;
    public static LottieAnimationView loadingAnimation;
    public static LinearLayout emptyLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(2131558459);
        ViewHelper.setWindowInsetsListener(findViewById(2131362205), new CompositeCallbacks(2));
        DeviceInfo.applyTheme(this);
        backButton = findViewById(2131361910);
        titleView = findViewById(2131362132);
        addMoneyTab = findViewById(2131362116);
        addMoneyLabel = findViewById(2131362117);
        withdrawTab=findViewById(2131361807);
        withdrawLabel=findViewById(2131361808);

        backButton.setOnClickListener(new TransactionClickListener(this, 0));
        addMoneyTab.setOnClickListener(new TransactionClickListener(this,1));
        withdrawTab.setOnClickListener(new TransactionClickListener(this,2));
        titleView.setText(getString(2131951897));
        recyclerView = findViewById(2131362387);
        loadingAnimation = findViewById(2131362378);
        emptyLayout = findViewById(2131362290);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // instance and both lists are replaced on every onCreate, so earlier static contents are
        // dropped.
        instance = this;
        listItems = new ArrayList<>();
        historyItems = new ArrayList<>();

// Default tab load
        loadTransactions(addMoneyLabel, "Add Money");
    }

    /**
     * type must be exactly "Add Money" or "Withdraw" (case-sensitive). Any other value sends no
     * request and leaves the loader showing, but still highlights the tab. A null type throws.
     */
    public final void loadTransactions(TextView tab, String type) {
        loadingAnimation.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        if (type.equals("Add Money")) {
            try {
                String userID = PrefsUtil.read(ApiKeys.userIdKey);
                SharedPreferences sp = getSharedPreferences(getString(2131951657), Context.MODE_PRIVATE);
                // A missing token is sent as an empty value rather than skipping the request.
                String token = sp.getString(ApiKeys.tokenKey, "");
                HashMap<String, String> params = new HashMap<>();
                params.put(ApiKeys.userIdParam, userID);
                // The filter is always sent empty, so the server gets no filtering value.
                params.put(ApiKeys.filterParam, "");
                params.put(ApiKeys.tokenKey, token);
                ApiClient.post(instance, ApiKeys.addMoneyHistoryEndpoint, params, new CallbackHandler(12));
            } catch (Exception e) {
                e.printStackTrace();
                // Only the empty layout is shown here; the loader stays visible.
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else if (type.equals("Withdraw")) {
            {
                loadingAnimation.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                try {
                    String userID = PrefsUtil.read(ApiKeys.userIdKey);
                    SharedPreferences sp = instance.getSharedPreferences(instance.getString(2131951657), Context.MODE_PRIVATE);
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

        // Only the given tab is recolored. setTabColors resets both labels, so calling it first
        // leaves just this tab highlighted.
        tab.setBackgroundColor(getResources().getColor(2131099683));
        tab.setTextColor(getResources().getColor(2131100441));
    }

    /**
     * Puts both tab labels back to the unselected colors.
     */
    public final void setTabColors() {
        addMoneyLabel.setBackgroundColor(getResources().getColor(2131099702));
        withdrawLabel.setBackgroundColor(getResources().getColor(2131099702));
        addMoneyLabel.setTextColor(getResources().getColor(2131100440));
        withdrawLabel.setTextColor(getResources().getColor(2131100440));
    }
}
