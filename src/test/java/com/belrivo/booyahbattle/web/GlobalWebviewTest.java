package com.belrivo.booyahbattle.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrivo.booyahbattle.activity.GlobalWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.listeners.ProgressWebChromeClient;
import app.listeners.ShellWebViewClient;

/** Job 23: GlobalWebview, opened the way its callers would, by setting pageTitle and pageUrl. */
@RunWith(RobolectricTestRunner.class)
public class GlobalWebviewTest {

    private static final String PAGE = "http://127.0.0.1/offer.html";

    private static GlobalWebview open(String url) {
        GlobalWebview.pageTitle = "Offer";
        GlobalWebview.pageUrl = url;
        return Robolectric.buildActivity(GlobalWebview.class).setup().get();
    }

    @Test
    public void loadsThePageRefreshesAndGoesBackInHistory() {
        GlobalWebview screen = open(PAGE);
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("Offer", screen.titleText.getText().toString());
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof ShellWebViewClient);
        assertTrue(web.getWebChromeClient() instanceof ProgressWebChromeClient);
        assertEquals(View.GONE, screen.noOfferLayout.getVisibility());

        // Loading shows the animation; pulling to refresh reloads; the finished page stops both.
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, screen.loadingAnimation.getVisibility());
        screen.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(screen.refreshLayout, "mListener")).onRefresh();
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
    public void showsTheEmptyAndNoInternetLayouts() {
        for (String none : new String[] {"", "#", "No Offer"}) {
            GlobalWebview screen = open(none);
            assertEquals(none, View.VISIBLE, screen.noOfferLayout.getVisibility());
            assertNull(none, shadowOf(screen.webView).getLastLoadedUrl());
            screen.backButton.performClick();
            assertTrue(screen.isFinishing());
        }

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GlobalWebview offline = open(PAGE);
        assertEquals(View.VISIBLE, offline.findViewById(com.belrivo.booyahbattle.R.id.noInternetLayout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(com.belrivo.booyahbattle.R.id.contentLayout).getVisibility());
    }
}
