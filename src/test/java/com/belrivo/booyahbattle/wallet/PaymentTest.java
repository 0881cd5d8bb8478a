/*
 * Walks the online payment path: sign in, open AutoAddMoney from the Account tab, enter an amount
 * and pay. Paying finishes that screen and starts PaymentWebView on the gateway page for the
 * amount. The test then plays the gateway's redirect and builds whichever result screen it
 * started.
 */
package com.belrivo.booyahbattle.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.AutoAddMoney;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.PaymentCancel;
import com.belrivo.booyahbattle.activity.PaymentSuccess;
import com.belrivo.booyahbattle.webview.PaymentWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import testsupport.AppRule;

/**
 * Job 19: AutoAddMoney, opened by the Account tab's Pay online, opens the gateway's page in PaymentWebView; the
 * gateway's redirect (played here by the test, nothing is paid) to its success or cancel address opens PaymentSuccess
 * or PaymentCancel, whose button goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Rule
    public final AppRule app = new AppRule();

    /** Pays {@code amount} on AutoAddMoney, then the gateway redirects to {@code address}; returns the started Intent. */
    private Intent payAndRedirect(String amount, String address) {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        AutoAddMoney auto = AppRule.openFromAccountTab(R.id.payOnlineButton, AutoAddMoney.class);
        ((EditText) auto.findViewById(R.id.auto_add_amount)).setText(amount);
        auto.findViewById(R.id.auto_add_pay).performClick();
        // Paying both finishes AutoAddMoney and starts the web view.
        assertTrue(auto.isFinishing());
        Intent gateway = shadowOf(auto).getNextStartedActivity();
        assertEquals(PaymentWebView.class.getName(), gateway.getComponent().getClassName());

        PaymentWebView web = Robolectric.buildActivity(PaymentWebView.class, gateway).setup().get();
        // The gateway page address is the base URL with the amount appended, for example 300 in
        // the success test.
        assertEquals(ApiKeys.paymentGatewayUrl + amount, shadowOf(web.webView).getLastLoadedUrl());
        web.webView.loadUrl(address);
        // Robolectric's WebView does not run the page or call the client's callbacks, so the test
        // calls onPageStarted itself with the redirect address. The client picks the result screen
        // from that address.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, address, null);
        return shadowOf(web).getNextStartedActivity();
    }

    private static void assertButtonGoesHome(Activity screen) {
        screen.findViewById(R.id.payment_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags, so home opens as a new task with the old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void successAddressOpensPaymentSuccessWithTheAmountAndItsButtonGoesHome() {
        Intent result = payAndRedirect("300", "https://tzsmmpay.com/api/success?amount=300");
        assertEquals(PaymentSuccess.class.getName(), result.getComponent().getClassName());
        PaymentSuccess success = Robolectric.buildActivity(PaymentSuccess.class, result).setup().get();
        // The shown amount matches the 300 used in both the payment and the success address.
        assertEquals("BDT 300", ((TextView) success.findViewById(R.id.payment_amount)).getText().toString());
        assertButtonGoesHome(success);
    }

    @Test
    public void cancelAddressOpensPaymentCancelWhoseButtonGoesHome() {
        Intent result = payAndRedirect("150", "https://tzsmmpay.com/api/cancel");
        assertEquals(PaymentCancel.class.getName(), result.getComponent().getClassName());
        assertButtonGoesHome(Robolectric.buildActivity(PaymentCancel.class, result).setup().get());
    }
}
