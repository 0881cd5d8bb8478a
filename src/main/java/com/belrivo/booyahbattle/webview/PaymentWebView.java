/*
 * Shows the payment gateway inside the app for a preset amount. AutoAddMoneyClickListener must
 * assign the static amount before starting this screen, because onCreate appends it to the gateway
 * base address and loads the result at once. The WebView client is in place before the load, so it
 * watches every redirect.
 */
package com.belrivo.booyahbattle.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrivo.booyahbattle.R;

import api.ApiKeys;
import app.listeners.CompositeCallbacks;
import app.listeners.ShellWebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

/**
 * Loads the payment gateway's page for {@link #amount}. ShellWebViewClient (mode 1) opens
 * PaymentSuccess or PaymentCancel when the gateway redirects to its success or cancel address.
 */
public class PaymentWebView extends AppCompatActivity {

    /**
     * Set by AutoAddMoneyClickListener before this screen starts.
     */
    public static String amount;
    /**
     * The gateway address loaded for the amount.
     */
    public static String paymentUrl;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        // CompositeCallbacks kind 6 handles the window insets of the root view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.insets_root), new CompositeCallbacks(6));
        webView = findViewById(R.id.payment_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so the first page and every later navigation pass through this
        // client.
        webView.setWebViewClient(new ShellWebViewClient(this, 1));
        // Plain concatenation: an amount of "500" gives the base address with 500 appended,
        // unencoded, so amount must already be valid in a URL.
        paymentUrl = ApiKeys.paymentGatewayUrl + amount;
        webView.loadUrl(paymentUrl);
    }
}
