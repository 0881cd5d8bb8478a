/*
 * Tests ReferActivity for two users signed in one after the other, so the code shown must follow
 * whoever is signed in now. Here the code equals the user name. Both the copy button and the code
 * view put the code on the clipboard. Share starts a chooser around a send intent whose text ends
 * with the code.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.ReferActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.ClipData;

import api.ApiKeys;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 11: ReferActivity shows the signed-in user's refer code, copies it and shares it. */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void showsCopiesAndSharesTheUsersCode() throws Exception {
        app.startApp();
        for (String name : new String[]{"rahim", "karim"}) {
            JSONObject user = AccountEndpoints.addUser(app.backend, name, "secret1", 0);
            app.signIn(name, "secret1", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
            ReferActivity refer = AppRule.openFromAccountTab(R.id.referButton, ReferActivity.class);
            // The code arrives after the screen opens, so the test waits for the field to fill.
            AppRule.await(() -> refer.referralCodeView.length() > 0);
            assertEquals(name, refer.referralCodeView.getText().toString());

            ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
            for (int copy : new int[]{R.id.refer_copy, R.id.refer_code}) {
                // The clipboard is blanked before each click, so a copy left by the earlier click
                // cannot make this one pass.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                refer.findViewById(copy).performClick();
                assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            }

            refer.findViewById(R.id.refer_share).performClick();
            Intent chooser = Screens.next(refer);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text ends with the share string, a space and the code.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(refer.getString(R.string.share_refer_code) + " " + name));
        }
    }
}
