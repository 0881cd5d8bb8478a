/*
 * Serves two hosts chosen by the action number. For action 0, the general web screen stops its
 * pull-to-refresh spinner and hides the loading animation when a page finishes. For action 1, the
 * payment screen keeps every navigation inside the WebView and checks each page start for the
 * success or cancel address, opening the matching result screen. The host is cast on use, so it
 * must be the type its action expects.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belrivo.booyahbattle.activity.GlobalWebview;
import com.belrivo.booyahbattle.activity.PaymentCancel;
import com.belrivo.booyahbattle.activity.PaymentSuccess;
import com.belrivo.booyahbattle.webview.PaymentWebView;

/**
 * Custom WebViewClient that extends the base Android WebViewClient.
 * Provides a hook into the core browsing lifecycle, allowing us to control
 * UI elements like progress bars during page loads and managing navigation logic.
 */
public final class ShellWebViewClient extends WebViewClient {

    private final int action; // action type: 0=GlobalWebView, 1=Payment
    private final AppCompatActivity host;

    public ShellWebViewClient(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (action) {

            case 0:
                // Always call the super method first to ensure default behavior is maintained
                super.onPageFinished(view, url);

                // Stop Refreshing
                GlobalWebview g = (GlobalWebview) host;
                // Both indicators are cleared only when a page finishes, while
                // ProgressWebChromeClient shows the animation during loading.
                g.refreshLayout.setRefreshing(false);
                g.loadingAnimation.setVisibility(View.GONE);
                return;

            case 1:
            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        switch (action) {

            case 0:
            default:
                // GlobalWebview
                super.onPageStarted(view, url, favicon);
                return;

            case 1:

                PaymentWebView p = (PaymentWebView) host;
                // The check reads the WebView's current URL rather than the url argument, and does
                // nothing when that is null.
                String currentUrl = p.webView.getUrl();

                if (currentUrl != null) {
                    if (currentUrl.startsWith("https://tzsmmpay.com/api/success")) {
                        // The amount is copied into the static field before the success screen
                        // starts, so it is in place when that screen opens.
                        PaymentSuccess.amount = PaymentWebView.amount;

                        Intent i = new Intent(p, PaymentSuccess.class);
                        p.startActivity(i);

                    } else if (currentUrl.startsWith("https://tzsmmpay.com/api/cancel")) {
                        Intent i = new Intent(p, PaymentCancel.class);
                        p.startActivity(i);
                    }
                }
                // The base method runs after the checks, whether or not a result screen was
                // opened.
                super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        switch (action) {

            case 0:
            default:
                // GlobalWebview
                return super.shouldOverrideUrlLoading(view, request);

            case 1:
                // Loading the request in the same view and returning true keeps payment redirects
                // inside this WebView, where onPageStarted can check them.
                view.loadUrl(request.getUrl().toString());
                return true;
        }
    }

    @Override
    // Older versions: handle all URLs in the current WebView.
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (action) {

            case 0:
            default:
                // This overload has one path for every action, including 1: it loads the URL in
                // place and reports it as handled.
                view.loadUrl(url);
                return true;
        }
    }

}
