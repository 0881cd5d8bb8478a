/*
 * Passes page-load progress from a WebView to the GlobalWebview screen, showing its loading
 * animation while a page is below full progress.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrivo.booyahbattle.activity.GlobalWebview;

public final class ProgressWebChromeClient extends WebChromeClient {

    private final GlobalWebview webview;

    public ProgressWebChromeClient(GlobalWebview webview) {
        this.webview = webview;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // a callback function is provided by WebChromeClient
        // to notify the host application of the current progress
        // of loading a page|ex:60%,90%

        // Always call the super method first to ensure default behavior is maintained
        super.onProgressChanged(view, newProgress);

        // Reaching 100 does nothing here; ShellWebViewClient hides the animation in onPageFinished
        // for action 0.
        if (newProgress < 100) {
            // show progress until newProgress == 100
            webview.loadingAnimation.setVisibility(View.VISIBLE);
        }
    }


}
