package com.belrivo.booyahbattle.activity;

import androidx.core.content.ContextCompat;
import app.listeners.CompositeCallbacks;
import androidx.appcompat.app.AppCompatActivity;
import input.RefreshAndPermissionCallback;
import app.listeners.ProgressWebChromeClient;
import app.listeners.ShellWebViewClient;
import tab.BackClickListener;
import androidx.core.view.ViewCompat;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belrivo.booyahbattle.R;

/**
 * Activity that displays a web page loaded from a remote URL.
 *
 * <p>The URL is supplied via the static {@code pageUrl} field before launch.
 * If no URL is provided, or the value {@code "#"} / {@code "No Offer"} is set,
 * the empty-state layout is shown instead of loading the page.
 *
 * <p>Features:
 * <ul>
 *   <li><b>Swipe-to-refresh</b> – a refresh listener is set on the {@link SwipeRefreshLayout}.</li>
 *   <li><b>Back navigation</b> – if the WebView has history, {@link #onBackPressed()} navigates
 *       back within the WebView; otherwise the default back handling runs with a fade transition.</li>
 *   <li><b>Network check</b> – on launch, the connectivity state is checked; if no network is
 *       available the "no internet" layout is shown instead of the content layout.</li>
 * </ul>
 */
public class GlobalWebview extends AppCompatActivity {

    // ── Configuration (populated before launch) ────────────────────────────────

    /** Title displayed in the toolbar. */
    public static String pageTitle = "";

    /** URL to load inside the WebView. Use {@code "#"} or {@code "No Offer"} to show the empty state. */
    public static String pageUrl   = "";

    // ── UI references ──────────────────────────────────────────────────────────

    /** Back-navigation button. */
    public ImageView         backButton;

    /** Displays {@link #pageTitle} in the toolbar. */
    public TextView          titleText;

    /** Empty-state layout shown when no valid URL is available. */
    public LinearLayout      noOfferLayout;

    /** WebView used to render the remote page. */
    public WebView           webView;

    /** Pull-to-refresh wrapper around the WebView. */
    public SwipeRefreshLayout refreshLayout;

    /** Lottie animation of the web screen. */
    public LottieAnimationView loadingAnimation;

    /**
     * Handles the Android system Back button.
     *
     * <p>If the WebView has a back history, navigates backward within the WebView.
     * Otherwise calls the default {@link AppCompatActivity#onBackPressed()} followed by a
     * fade transition.
     */
    @Override
    public final void onBackPressed() {
        // canGoBack() is also false when a sentinel URL meant nothing was loaded, so Back then
        // leaves the screen instead of staying in the WebView.
        if (!webView.canGoBack()) {
            super.onBackPressed();
            // The fade is applied only on the path that leaves the activity, not on in-page back
            // navigation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            webView.goBack();
        }
    }

    /**
     * Inflates the layout, configures the toolbar, and either:
     * <ul>
     *   <li>Shows the no-offer layout if {@link #pageUrl} is empty or a sentinel value, or</li>
     *   <li>Initialises the WebView with a {@link ShellWebViewClient} and
     *       {@link ProgressWebChromeClient}, loads the URL and sets the refresh listener.</li>
     * </ul>
     * Also performs an initial network connectivity check.
     *
     * @param savedInstanceState The previously saved instance state, or null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_screen15);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CompositeCallbacks(15));

        // Status bar uses the main background colour.
        getWindow().setStatusBarColor(ContextCompat.getColor(GlobalWebview.this, R.color.main_background));

        // ── Bind toolbar views ──────────────────────────────────────────────────
        backButton = findViewById(R.id.menuButton);
        titleText  = findViewById(R.id.titleText);

        // The toolbar is bound and wired before the URL branch, so the back button works in both
        // the empty and the loaded state.
        backButton.setOnClickListener(new BackClickListener(3, this));

        // Use the static title set by the caller.
        titleText.setText(pageTitle);

        // Bind remaining UI components.
        noOfferLayout    = findViewById(R.id.emptyLayout);
        // The WebView is bound before the URL branch, so onBackPressed can call canGoBack() even
        // when no page was loaded.
        webView          = findViewById(R.id.webview);
        refreshLayout    = findViewById(R.id.swipeRefreshLayout);
        loadingAnimation = findViewById(R.id.webLoadingAnimation);

        // ── Load URL or show empty state ────────────────────────────────────────
        if (pageUrl.equals("No Offer") || pageUrl.isEmpty()) {
            // Explicit "no offer" sentinel or blank URL — show empty state.
            noOfferLayout.setVisibility(View.VISIBLE);
        } else if (pageUrl.equals("#")) {
            // Hash sentinel — also treated as no offer.
            noOfferLayout.setVisibility(View.VISIBLE);
        } else {
            // Valid URL — configure and load the WebView.
            webView.getSettings().setJavaScriptEnabled(true);
            // Reached only when pageUrl is non-empty and not exactly "No Offer" or "#". The match
            // is case-sensitive and untrimmed, so " #" or "no offer" is passed to loadUrl.
            webView.setWebViewClient(new ShellWebViewClient(this, 0));
            // Both clients and JavaScript are set before loadUrl, so the first page load already
            // runs through them.
            webView.setWebChromeClient(new ProgressWebChromeClient(this));
            webView.loadUrl(pageUrl);

            // The refresh listener is attached only here, so for sentinel URLs the swipe gesture
            // has no refresh listener.
            refreshLayout.setOnRefreshListener(new RefreshAndPermissionCallback(1, this));
        }

        // ── Network connectivity check ──────────────────────────────────────────
        ConstraintLayout noInternetLayout = findViewById(R.id.noInternetLayout);
        RelativeLayout   contentLayout    = findViewById(R.id.contentLayout);
        // This check runs after loadUrl, so the page load has already started even when the
        // content layout is hidden below.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any non-null active NetworkInfo counts as connected; its connection state is not read.
        boolean isConnected = (activeNetwork != null);

        if (!isConnected) {
            // No network — show no-internet layout, hide content.
            Log.d("a", "no internet connection");
            // The two layouts are set to opposite visibility on each path, so exactly one of them
            // is shown.
            noInternetLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            // Network available — show content layout, hide no-internet layout.
            Log.d("a", " internet connection available...");
            noInternetLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
