/*
 * Checks the offers web screen. open first stores the given URL as the backend's other link. It
 * then starts the app, signs in and waits until the Account tab has put that link into
 * ApiKeys.otherLink, and only then taps Offers. One test drives loading, pull-to-refresh, page
 * finish and back navigation through the WebView's Robolectric shadow. The other checks that empty
 * or placeholder links show the no-offer layout and that a missing network shows the no-internet
 * layout.
 */
package com.belrivo.booyahbattle.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.GlobalWebview;
import com.belrivo.booyahbattle.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import api.ApiKeys;
import app.listeners.ProgressWebChromeClient;
import app.listeners.ShellWebViewClient;
import testsupport.AppRule;

/** Job 23: GlobalWebview, opened by the Account tab's Offers with the other link of the start-up links request. */
@RunWith(RobolectricTestRunner.class)
public class GlobalWebviewTest {

    /**
     * Never fetched: the shadow WebView only records the URL it is asked to load.
     */
    private static final String PAGE = "http://127.0.0.1/offer.html";

    @Rule
    public final AppRule app = new AppRule();

    private GlobalWebview open(String url) throws Exception {
        // The link is changed in the backend before the app starts, so the links reply already
        // carries it.
        app.backend.find("links", ApiKeys.KEY_LINK_TYPE, ApiKeys.LINK_TYPE_OTHER).put(ApiKeys.KEY_LINK, url);
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        // otherLink is static and keeps its value between opens within one test, so it is reset to
        // a value no link has. Otherwise the wait below could pass on the previous open's link
        // before the new reply arrives.
        ApiKeys.otherLink = "unset";
        MainActivity main = AppRule.accountTab();
        AppRule.await(() -> ApiKeys.otherLink.equals(url));
        return AppRule.tap(main, R.id.offersButton, GlobalWebview.class);
    }

    @Test
    public void loadsThePageRefreshesAndGoesBackInHistory() throws Exception {
        GlobalWebview screen = open(PAGE);
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals(screen.getString(R.string.account_offers), screen.titleText.getText().toString());
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof ShellWebViewClient);
        assertTrue(web.getWebChromeClient() instanceof ProgressWebChromeClient);
        assertEquals(View.GONE, screen.noOfferLayout.getVisibility());

        // Loading shows the animation; pulling to refresh reloads; the finished page stops both.
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, screen.loadingAnimation.getVisibility());
        screen.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(screen.refreshLayout, "mListener")).onRefresh();
        // The refresh handler reloads the page, so the shadow counts exactly one reload.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(screen.webView, PAGE);
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(View.GONE, screen.loadingAnimation.getVisibility());

        // Back goes back in the page history first, then leaves the screen.
        web.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        web.setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheEmptyAndNoInternetLayouts() throws Exception {
        // Empty text, a lone # and the literal No Offer all count as no offer: nothing is loaded
        // and the no-offer layout shows. The value is passed as the assertion message so a failure
        // names its case.
        for (String none : new String[] {"", "#", "No Offer"}) {
            GlobalWebview screen = open(none);
            assertEquals(none, View.VISIBLE, screen.noOfferLayout.getVisibility());
            assertNull(none, shadowOf(screen.webView).getLastLoadedUrl());
            screen.backButton.performClick();
            assertTrue(screen.isFinishing());
        }

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screen shows the no-internet layout and hides the content.
        // Only Android's reported connectivity changes here, and the wait inside open still passes
        // on the links reply.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GlobalWebview offline = open(PAGE);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.contentLayout).getVisibility());
    }
}
